package pl.melraro.multilevellistview;

/**
 * R class.
 */
public final class R {

    private R() { }

    /**
     * Attr class.
     */
    public static final class attr {

        private attr() { }

        public static final int alwaysExtended = 0x7f040035;
        public static final int list = 0x7f0402e1;
        public static final int nestType = 0x7f040396;
    }

    /**
     * Id class.
     */
    public static final class id {

        private id() { }

        public static final int multiple = 0x7f0a02b8;
        public static final int single = 0x7f0a03e9;
    }

    /**
     * String class.
     */
    public static final class string {

        private string() { }

        public static final int app_name = 0x7f130021;
    }

    /**
     * Styleable class.
     */
    public static final class styleable {

        private styleable() { }

        public static final int[] MultiLevelListView = {0x7f040035, 0x7f0402e1,
                                                        0x7f040396};
        public static final int MultiLevelListView_alwaysExtended = 0;
        public static final int MultiLevelListView_list = 1;
        public static final int MultiLevelListView_nestType = 2;
    }
}
