package com.miravan;

public final class R {
  private R() {}

  public static final class anim {
    public static final int blinking_animation = 0x7f04000c;

    private anim() {}
  }

  public static final class attr {
    public static final int colorOnBackground = 0x7f010100;

    private attr() {}
  }

  public static final class array {
    public static final int filterSpinner = 0x7f030000;

    public static final int sortSpinner = 0x7f030001;

    private array() {}
  }

  public static final class color {
    public static final int ProgressBarLoadingColor = 0x7f060000;

    public static final int active_bottom_navigation = 0x7f06001c;

    public static final int black = 0x7f060024;

    public static final int bottom_nav_color = 0x7f060025;

    public static final int colorAccent = 0x7f060032;

    public static final int colorPrimary = 0x7f060037;

    public static final int colorPrimaryDark = 0x7f060038;

    public static final int completed = 0x7f060044;

    public static final int default_inactive = 0x7f060047;

    public static final int disableButton = 0x7f060075;

    public static final int done_toast = 0x7f060077;

    public static final int done_toast_text = 0x7f060078;

    public static final int hcv = 0x7f060083;

    public static final int inactive_bottom_navigation = 0x7f060086;

    public static final int karshenasi_chart = 0x7f060088;

    public static final int personal_chart = 0x7f060310;

    public static final int processing = 0x7f060319;

    public static final int purple_200 = 0x7f06031a;

    public static final int purple_500 = 0x7f06031b;

    public static final int purple_700 = 0x7f06031c;

    public static final int ratingBar = 0x7f06031d;

    public static final int red_dark_primary_color = 0x7f06031e;

    public static final int red_light_primary_color = 0x7f06031f;

    public static final int red_primary_color = 0x7f060320;

    public static final int red_text_icon_color = 0x7f060321;

    public static final int seenStory = 0x7f060328;

    public static final int service_chart = 0x7f060329;

    public static final int statusBarColor = 0x7f06032a;

    public static final int teal_200 = 0x7f060332;

    public static final int teal_700 = 0x7f060333;

    public static final int undone_chart = 0x7f060336;

    public static final int unseenStory = 0x7f060337;

    public static final int white = 0x7f060339;

    private color() {}
  }

  public static final class drawable {
    public static final int add = 0x7f080078;

    public static final int add_customer = 0x7f080079;

    public static final int address_activity_image = 0x7f08007a;

    public static final int address_bottom_sheet_dialog = 0x7f08007b;

    public static final int advertising = 0x7f08007c;

    public static final int alarm = 0x7f08007d;

    public static final int aparat = 0x7f08007e;

    public static final int archive = 0x7f08007f;

    public static final int avatar = 0x7f080080;

    public static final int back1 = 0x7f080083;

    public static final int back2 = 0x7f080084;

    public static final int backup = 0x7f080088;

    public static final int backup_icon = 0x7f080089;

    public static final int bank = 0x7f08008b;

    public static final int bank_icon = 0x7f08008c;

    public static final int bank_icon2 = 0x7f08008d;

    public static final int bazaar = 0x7f08008e;

    public static final int bg = 0x7f08008f;

    public static final int books = 0x7f080090;

    public static final int border1 = 0x7f080091;

    public static final int border2 = 0x7f080092;

    public static final int border3 = 0x7f080093;

    public static final int border4 = 0x7f080094;

    public static final int border5 = 0x7f080095;

    public static final int border6 = 0x7f080096;

    public static final int bottom_navigation_bg = 0x7f080097;

    public static final int bottom_sheet_corners_background = 0x7f080098;

    public static final int box = 0x7f080099;

    public static final int buildrealestate = 0x7f0800a2;

    public static final int button_background = 0x7f0800a9;

    public static final int calculator = 0x7f0800b0;

    public static final int calender = 0x7f0800b1;

    public static final int card_corner_radius = 0x7f0800b2;

    public static final int cardview_alarm = 0x7f0800b3;

    public static final int cart = 0x7f0800b4;

    public static final int chart = 0x7f0800b5;

    public static final int chat = 0x7f0800b6;

    public static final int chat_icon = 0x7f0800b7;

    public static final int check = 0x7f0800b8;

    public static final int clear = 0x7f0800b9;

    public static final int clock = 0x7f0800ba;

    public static final int close = 0x7f0800bb;

    public static final int cnb = 0x7f0800bc;

    public static final int completed_bg = 0x7f0800d0;

    public static final int contactus = 0x7f0800d2;

    public static final int contract_icon = 0x7f0800d3;

    public static final int contracts = 0x7f0800d4;

    public static final int copy = 0x7f0800d5;

    public static final int coursecpodcast = 0x7f0800d6;

    public static final int coursecvideo = 0x7f0800d7;

    public static final int customer_list = 0x7f0800d9;

    public static final int delete = 0x7f0800dd;

    public static final int delete_user = 0x7f0800de;

    public static final int description_bg = 0x7f0800df;

    public static final int dialog_design = 0x7f0800e5;

    public static final int discount = 0x7f0800e6;

    public static final int discount_icon = 0x7f0800e7;

    public static final int discountcode = 0x7f0800e8;

    public static final int document = 0x7f0800e9;

    public static final int done = 0x7f0800ea;

    public static final int done2 = 0x7f0800eb;

    public static final int done_task = 0x7f0800ec;

    public static final int dots = 0x7f0800ed;

    public static final int down = 0x7f0800ee;

    public static final int edit = 0x7f0800ef;

    public static final int edit_user = 0x7f0800f0;

    public static final int edittext_bg = 0x7f0800f1;

    public static final int esaalat = 0x7f0800f5;

    public static final int esalat = 0x7f0800f6;

    public static final int expired = 0x7f0800f7;

    public static final int faq = 0x7f0800f8;

    public static final int faraagahi = 0x7f0800f9;

    public static final int miravan = 0x7f0800fa;

    public static final int miravan2 = 0x7f0800fb;

    public static final int faraz = 0x7f0800fc;

    public static final int farsijani = 0x7f0800fd;

    public static final int features_bg = 0x7f0800fe;

    public static final int filter = 0x7f0800ff;

    public static final int fnb = 0x7f080100;

    public static final int follow_up = 0x7f080101;

    public static final int followup = 0x7f080102;

    public static final int forms = 0x7f080103;

    public static final int freepodcast = 0x7f080104;

    public static final int freevideo = 0x7f080105;

    public static final int gmail = 0x7f080106;

    public static final int gradient = 0x7f080109;

    public static final int gradient_bg = 0x7f08010a;

    public static final int griditem = 0x7f08010b;

    public static final int guide_bg = 0x7f08010c;

    public static final int guide_title_bg = 0x7f08010d;

    public static final int header_bcg = 0x7f08010e;

    public static final int header_bg = 0x7f08010f;

    public static final int help = 0x7f080110;

    public static final int home = 0x7f080111;

    public static final int ic__follow_vector = 0x7f080112;

    public static final int ic_back = 0x7f080116;

    public static final int ic_clear = 0x7f080117;

    public static final int ic_launcher_background = 0x7f08011d;

    public static final int ic_launcher_foreground = 0x7f08011e;

    public static final int ic_pin_vector = 0x7f080126;

    public static final int img_refresh = 0x7f08012d;

    public static final int inquiry = 0x7f080131;

    public static final int inquiry_document = 0x7f080132;

    public static final int instagram = 0x7f080133;

    public static final int instagram_icon = 0x7f080134;

    public static final int judicial = 0x7f080135;

    public static final int judicial_icon = 0x7f080136;

    public static final int justice = 0x7f080137;

    public static final int justice_icon = 0x7f080138;

    public static final int justice_logo = 0x7f080139;

    public static final int karshenasi = 0x7f08013a;

    public static final int left = 0x7f08013b;

    public static final int legalbook = 0x7f08013c;

    public static final int linear_bg = 0x7f08013d;

    public static final int linearlayout_bg = 0x7f08013e;

    public static final int location = 0x7f08013f;

    public static final int lock = 0x7f080140;

    public static final int login_back = 0x7f080141;

    public static final int logo = 0x7f080142;

    public static final int logout = 0x7f080143;

    public static final int marketingbook = 0x7f08014f;

    public static final int message = 0x7f08015e;

    public static final int microphone = 0x7f08015f;

    public static final int minus = 0x7f080160;

    public static final int more = 0x7f080161;

    public static final int motivationalbook = 0x7f080162;

    public static final int msg = 0x7f080163;

    public static final int new_update = 0x7f08018b;

    public static final int no_connection = 0x7f08018c;

    public static final int no_internet = 0x7f08018d;

    public static final int no_message = 0x7f08018e;

    public static final int no_search_result = 0x7f08018f;

    public static final int not_user = 0x7f080190;

    public static final int notif_alarm = 0x7f080191;

    public static final int offices = 0x7f08019e;

    public static final int offline = 0x7f08019f;

    public static final int online = 0x7f0801a0;

    public static final int onlineconsulting = 0x7f0801a1;

    public static final int onlineworkshop = 0x7f0801a2;

    public static final int onnline = 0x7f0801a3;

    public static final int optionmenu = 0x7f0801a4;

    public static final int panel = 0x7f0801a5;

    public static final int pdf = 0x7f0801a6;

    public static final int petition_icon = 0x7f0801a7;

    public static final int petitions = 0x7f0801a8;

    public static final int phone = 0x7f0801a9;

    public static final int phone_bg = 0x7f0801aa;

    public static final int pin = 0x7f0801ab;

    public static final int pin2 = 0x7f0801ac;

    public static final int plus = 0x7f0801ad;

    public static final int podcast = 0x7f0801ae;

    public static final int popular = 0x7f0801af;

    public static final int popular_search_item_bg = 0x7f0801b0;

    public static final int presence = 0x7f0801b1;

    public static final int presenceconsulting = 0x7f0801b2;

    public static final int presenceworkshop = 0x7f0801b3;

    public static final int processing_bg = 0x7f0801b4;

    public static final int product_back_design = 0x7f0801b5;

    public static final int progressbar = 0x7f0801b6;

    public static final int radial_gradient = 0x7f0801b7;

    public static final int realestate_regitration_logo = 0x7f0801b8;

    public static final int realtor = 0x7f0801b9;

    public static final int register_back = 0x7f0801ba;

    public static final int registeration = 0x7f0801bb;

    public static final int registration_icon = 0x7f0801bc;

    public static final int remove = 0x7f0801bd;

    public static final int restore = 0x7f0801be;

    public static final int retry = 0x7f0801bf;

    public static final int retry_bg = 0x7f0801c0;

    public static final int sadface = 0x7f0801c2;

    public static final int sanad = 0x7f0801c3;

    public static final int search = 0x7f0801c4;

    public static final int search2 = 0x7f0801c5;

    public static final int search_bg = 0x7f0801c6;

    public static final int search_btn_bg = 0x7f0801c7;

    public static final int search_gif = 0x7f0801c8;

    public static final int search_item_bg = 0x7f0801c9;

    public static final int select_range_bottomsheet = 0x7f0801ca;

    public static final int send = 0x7f0801cb;

    public static final int service = 0x7f0801cc;

    public static final int shakhsi = 0x7f0801cd;

    public static final int share = 0x7f0801ce;

    public static final int shop = 0x7f0801cf;

    public static final int shop_basket_design = 0x7f0801d0;

    public static final int shopping = 0x7f0801d1;

    public static final int shopping_bag = 0x7f0801d2;

    public static final int site = 0x7f0801d3;

    public static final int star = 0x7f0801d4;

    public static final int statistic = 0x7f0801d5;

    public static final int story = 0x7f0801d6;

    public static final int subscription_status = 0x7f0801d7;

    public static final int success = 0x7f0801d8;

    public static final int support = 0x7f0801db;

    public static final int taavon = 0x7f0801dc;

    public static final int tab_bg = 0x7f0801dd;

    public static final int table_bg = 0x7f0801de;

    public static final int tax = 0x7f0801df;

    public static final int tax_icon = 0x7f0801e0;

    public static final int tax_logo = 0x7f0801e1;

    public static final int techbook = 0x7f0801e2;

    public static final int telegram = 0x7f0801e3;

    public static final int telegram_icon = 0x7f0801e4;

    public static final int telephonic = 0x7f0801e5;

    public static final int telephonyconsulting = 0x7f0801e6;

    public static final int terminated = 0x7f0801e7;

    public static final int terminated_bg = 0x7f0801e8;

    public static final int textview_disign = 0x7f0801ea;

    public static final int top_border = 0x7f0801ed;

    public static final int transfer_to_visit = 0x7f0801ef;

    public static final int undone_task_alert = 0x7f0801f1;

    public static final int unlock = 0x7f0801f2;

    public static final int up = 0x7f0801f3;

    public static final int updating = 0x7f0801f4;

    public static final int user = 0x7f0801f5;

    public static final int user_not_found = 0x7f0801f6;

    public static final int user_rate = 0x7f0801f7;

    public static final int vekaalatname = 0x7f0801f8;

    public static final int vekalatname = 0x7f0801f9;

    public static final int verify_back = 0x7f0801fa;

    public static final int video_camera = 0x7f0801fb;

    public static final int vpn = 0x7f0801fc;

    public static final int waiting = 0x7f0801fd;

    public static final int waiting_bg = 0x7f0801fe;

    public static final int whatsapp = 0x7f080201;

    public static final int whatsapp_icon = 0x7f080202;

    public static final int word = 0x7f080203;

    public static final int youtube = 0x7f080204;

    public static final int zoom_user = 0x7f080205;

    private drawable() {}
  }

  public static final class font {
    public static final int dana_bold = 0x7f090000;

    public static final int dana_bold_fanum = 0x7f090001;

    public static final int dana_medium = 0x7f090002;

    public static final int dana_medium_fanum = 0x7f090003;

    public static final int dana_regular = 0x7f090004;

    public static final int dana_regular_fanum = 0x7f090005;

    private font() {}
  }

  public static final class id {
    public static final int about = 0x7f0a002f;

    public static final int account = 0x7f0a0052;

    public static final int active = 0x7f0a0069;

    public static final int ad_desc = 0x7f0a006b;

    public static final int add = 0x7f0a006c;

    public static final int addCustomer = 0x7f0a006d;

    public static final int addToCart = 0x7f0a006e;

    public static final int add_customer = 0x7f0a006f;

    public static final int address = 0x7f0a0070;

    public static final int advertiser = 0x7f0a0073;

    public static final int age = 0x7f0a0074;

    public static final int ageSpinner = 0x7f0a0075;

    public static final int anbari = 0x7f0a007d;

    public static final int answer = 0x7f0a0081;

    public static final int answerCard = 0x7f0a0082;

    public static final int aparat = 0x7f0a0085;

    public static final int apartment = 0x7f0a0086;

    public static final int appBarLayout = 0x7f0a0087;

    public static final int appbarmain = 0x7f0a0088;

    public static final int apply = 0x7f0a0089;

    public static final int archive = 0x7f0a008b;

    public static final int area = 0x7f0a008c;

    public static final int articleLayout = 0x7f0a008d;

    public static final int articleProgressBar = 0x7f0a008e;

    public static final int articleRecyclerview = 0x7f0a008f;

    public static final int articleRetry = 0x7f0a0090;

    public static final int asansor = 0x7f0a0092;

    public static final int asli = 0x7f0a0093;

    public static final int asli_help = 0x7f0a0094;

    public static final int avatar = 0x7f0a009a;

    public static final int back = 0x7f0a009b;

    public static final int backup = 0x7f0a009d;

    public static final int bank = 0x7f0a009e;

    public static final int bestsellingLayout = 0x7f0a00a5;

    public static final int bestsellingProgressBar = 0x7f0a00a6;

    public static final int bestsellingRecyclerview = 0x7f0a00a7;

    public static final int bestsellingRetry = 0x7f0a00a8;

    public static final int bookLegal = 0x7f0a00aa;

    public static final int bookMarketing = 0x7f0a00ab;

    public static final int bookMotivational = 0x7f0a00ac;

    public static final int bookTechnical = 0x7f0a00ad;

    public static final int books = 0x7f0a00ae;

    public static final int both_chb = 0x7f0a00af;

    public static final int btn1 = 0x7f0a00b5;

    public static final int btnShowComments = 0x7f0a00b6;

    public static final int budge = 0x7f0a00b7;

    public static final int buildingAge = 0x7f0a00b8;

    public static final int calculate = 0x7f0a00bb;

    public static final int calender = 0x7f0a00bc;

    public static final int cancel = 0x7f0a00bf;

    public static final int cardView = 0x7f0a00c2;

    public static final int cardView1 = 0x7f0a00c3;

    public static final int cardView2 = 0x7f0a00c4;

    public static final int cardView3 = 0x7f0a00c5;

    public static final int cardView4 = 0x7f0a00c6;

    public static final int cardView5 = 0x7f0a00c7;

    public static final int cardView6 = 0x7f0a00c8;

    public static final int cardview = 0x7f0a00c9;

    public static final int cart = 0x7f0a00cb;

    public static final int cartFragment = 0x7f0a00cc;

    public static final int cartIcon = 0x7f0a00cd;

    public static final int cartTxt = 0x7f0a00ce;

    public static final int check = 0x7f0a00d8;

    public static final int checkBox = 0x7f0a00d9;

    public static final int checkbox = 0x7f0a00da;

    public static final int checkmarkLayout = 0x7f0a00dc;

    public static final int city = 0x7f0a00e0;

    public static final int close = 0x7f0a00e6;

    public static final int code = 0x7f0a00e8;

    public static final int codemelli_help = 0x7f0a00e9;

    public static final int collapse = 0x7f0a00ea;

    public static final int collapseLayout = 0x7f0a00ec;

    public static final int collapse_guide = 0x7f0a00ed;

    public static final int completed = 0x7f0a00ef;

    public static final int conditionsSpinner = 0x7f0a00f1;

    public static final int confirm = 0x7f0a00f2;

    public static final int constraint = 0x7f0a00f5;

    public static final int consulting = 0x7f0a00f6;

    public static final int consultingBuild = 0x7f0a00f7;

    public static final int consultingOnline = 0x7f0a00f8;

    public static final int consultingPresence = 0x7f0a00f9;

    public static final int consultingTelephony = 0x7f0a00fa;

    public static final int contactus = 0x7f0a00fb;

    public static final int container = 0x7f0a00fc;

    public static final int content = 0x7f0a00fd;

    public static final int contentmain = 0x7f0a00ff;

    public static final int continue1 = 0x7f0a0101;

    public static final int continueBtn = 0x7f0a0102;

    public static final int continuee = 0x7f0a0103;

    public static final int continueframe = 0x7f0a0104;

    public static final int contract = 0x7f0a0106;

    public static final int copy = 0x7f0a0108;

    public static final int count = 0x7f0a010a;

    public static final int courses = 0x7f0a010c;

    public static final int coursesName = 0x7f0a010d;

    public static final int coursesPodcast = 0x7f0a010e;

    public static final int coursesVideo = 0x7f0a010f;

    public static final int credentials_card = 0x7f0a0111;

    public static final int currentMonth = 0x7f0a0112;

    public static final int customerNotebook = 0x7f0a0116;

    public static final int customer_name = 0x7f0a0117;

    public static final int customer_phone = 0x7f0a0118;

    public static final int daryaft = 0x7f0a011e;

    public static final int daryafti = 0x7f0a011f;

    public static final int date = 0x7f0a0121;

    public static final int day_left = 0x7f0a0129;

    public static final int dbname = 0x7f0a012b;

    public static final int default_ads = 0x7f0a0132;

    public static final int delete = 0x7f0a0139;

    public static final int deposit = 0x7f0a013c;

    public static final int description = 0x7f0a013d;

    public static final int descriptionText = 0x7f0a013e;

    public static final int difault = 0x7f0a0146;

    public static final int discount = 0x7f0a014d;

    public static final int discountCodeLinear = 0x7f0a014e;

    public static final int discount_collapse_layout = 0x7f0a014f;

    public static final int discount_layout = 0x7f0a0150;

    public static final int discount_linearLayout = 0x7f0a0151;

    public static final int discount_price = 0x7f0a0152;

    public static final int district = 0x7f0a0154;

    public static final int document = 0x7f0a0155;

    public static final int documentType = 0x7f0a0156;

    public static final int document_type = 0x7f0a0157;

    public static final int done = 0x7f0a0158;

    public static final int doneTask = 0x7f0a0159;

    public static final int down = 0x7f0a015b;

    public static final int down2 = 0x7f0a015c;

    public static final int download = 0x7f0a015d;

    public static final int drawer = 0x7f0a0166;

    public static final int e_daftar = 0x7f0a016a;

    public static final int e_daftar_help = 0x7f0a016b;

    public static final int edit = 0x7f0a0170;

    public static final int editAvatar = 0x7f0a0171;

    public static final int edtSearch = 0x7f0a0173;

    public static final int electronicNumber = 0x7f0a0175;

    public static final int electronic_numberEdittext = 0x7f0a0176;

    public static final int elevatorCheckBox = 0x7f0a0177;

    public static final int email = 0x7f0a0178;

    public static final int emptyLinear = 0x7f0a017a;

    public static final int end_date = 0x7f0a017d;

    public static final int esalat = 0x7f0a0183;

    public static final int expand = 0x7f0a0185;

    public static final int expiredDateLayout = 0x7f0a0188;

    public static final int extension = 0x7f0a0189;

    public static final int fab = 0x7f0a018a;

    public static final int fabToolbar = 0x7f0a018b;

    public static final int fabtoolbarToolbar = 0x7f0a018c;

    public static final int fabtoolbar_container = 0x7f0a018d;

    public static final int fabtoolbar_fab = 0x7f0a018e;

    public static final int faq = 0x7f0a0190;

    public static final int faraagahi = 0x7f0a0191;

    public static final int miravan = 0x7f0a0192;

    public static final int faraz = 0x7f0a0193;

    public static final int farei = 0x7f0a0194;

    public static final int farei_help = 0x7f0a0195;

    public static final int features = 0x7f0a0196;

    public static final int featuresLayout = 0x7f0a0197;

    public static final int featuresProgressLoading = 0x7f0a0198;

    public static final int featuresRecyclerView = 0x7f0a0199;

    public static final int fileNotebook = 0x7f0a019a;

    public static final int filter = 0x7f0a019f;

    public static final int filterLayout = 0x7f0a01a0;

    public static final int filterSpinner = 0x7f0a01a1;

    public static final int filterSpinnerLayout = 0x7f0a01a2;

    public static final int finalAd = 0x7f0a01a3;

    public static final int five = 0x7f0a01a9;

    public static final int flashButton = 0x7f0a01ab;

    public static final int floor = 0x7f0a01ae;

    public static final int floorEdt = 0x7f0a01af;

    public static final int floorLayout = 0x7f0a01b0;

    public static final int floorSpinner = 0x7f0a01b1;

    public static final int floor_edt = 0x7f0a01b2;

    public static final int follow = 0x7f0a01b3;

    public static final int form = 0x7f0a01b5;

    public static final int format = 0x7f0a01b6;

    public static final int four = 0x7f0a01b7;

    public static final int frameLayout = 0x7f0a01b9;

    public static final int frameLayout2 = 0x7f0a01ba;

    public static final int free = 0x7f0a01bb;

    public static final int freePodcast = 0x7f0a01bc;

    public static final int freeVideo = 0x7f0a01bd;

    public static final int from_customers_list = 0x7f0a01be;

    public static final int gmail = 0x7f0a01cf;

    public static final int goHome = 0x7f0a01d0;

    public static final int goNext = 0x7f0a01d1;

    public static final int gridView = 0x7f0a01d5;

    public static final int guide = 0x7f0a01d9;

    public static final int habitableCheckBox = 0x7f0a01da;

    public static final int haveCheckBox = 0x7f0a01db;

    public static final int hcv = 0x7f0a01dc;

    public static final int header = 0x7f0a01dd;

    public static final int help = 0x7f0a01df;

    public static final int home = 0x7f0a01e1;

    public static final int homeFragment = 0x7f0a01e3;

    public static final int homeIcon = 0x7f0a01e4;

    public static final int homeTxt = 0x7f0a01e5;

    public static final int icon = 0x7f0a01eb;

    public static final int image = 0x7f0a01f1;

    public static final int image2 = 0x7f0a01f2;

    public static final int imageView = 0x7f0a01f3;

    public static final int imageView1 = 0x7f0a01f4;

    public static final int imageView2 = 0x7f0a01f5;

    public static final int imageView3 = 0x7f0a01f6;

    public static final int imageView4 = 0x7f0a01f7;

    public static final int img = 0x7f0a01f8;

    public static final int imgAuthorAvatarPic = 0x7f0a01f9;

    public static final int imgClear = 0x7f0a01fa;

    public static final int img_logo = 0x7f0a01fb;

    public static final int inactive = 0x7f0a01fe;

    public static final int included = 0x7f0a01ff;

    public static final int info = 0x7f0a0201;

    public static final int informMe = 0x7f0a0203;

    public static final int inquiry = 0x7f0a0204;

    public static final int inquiry_code = 0x7f0a0205;

    public static final int instagram = 0x7f0a0207;

    public static final int issueCode = 0x7f0a020b;

    public static final int item = 0x7f0a020d;

    public static final int judicial = 0x7f0a0213;

    public static final int justice = 0x7f0a0216;

    public static final int karshenasi = 0x7f0a0217;

    public static final int karshenasi2 = 0x7f0a0218;

    public static final int karshenasi_count = 0x7f0a0219;

    public static final int karshenasi_count2 = 0x7f0a021a;

    public static final int karshenasi_filter = 0x7f0a021b;

    public static final int key = 0x7f0a021c;

    public static final int keyword = 0x7f0a021d;

    public static final int label = 0x7f0a021e;

    public static final int land = 0x7f0a0220;

    public static final int layout = 0x7f0a0221;

    public static final int layout1 = 0x7f0a0222;

    public static final int length = 0x7f0a0229;

    public static final int lineChart = 0x7f0a022d;

    public static final int lineChart2 = 0x7f0a022e;

    public static final int linear = 0x7f0a022f;

    public static final int linear1 = 0x7f0a0230;

    public static final int linear11 = 0x7f0a0231;

    public static final int linear2 = 0x7f0a0232;

    public static final int linear3 = 0x7f0a0233;

    public static final int linear4 = 0x7f0a0234;

    public static final int linear5 = 0x7f0a0235;

    public static final int linear6 = 0x7f0a0236;

    public static final int linear7 = 0x7f0a0237;

    public static final int linear8 = 0x7f0a0238;

    public static final int linearLayout = 0x7f0a0239;

    public static final int linearLayout1 = 0x7f0a023a;

    public static final int linearLayout10 = 0x7f0a023b;

    public static final int linearLayout11 = 0x7f0a023c;

    public static final int linearLayout12 = 0x7f0a023d;

    public static final int linearLayout13 = 0x7f0a023e;

    public static final int linearLayout14 = 0x7f0a023f;

    public static final int linearLayout15 = 0x7f0a0240;

    public static final int linearLayout16 = 0x7f0a0241;

    public static final int linearLayout17 = 0x7f0a0242;

    public static final int linearLayout18 = 0x7f0a0243;

    public static final int linearLayout2 = 0x7f0a0244;

    public static final int linearLayout3 = 0x7f0a0245;

    public static final int linearLayout4 = 0x7f0a0246;

    public static final int linearLayout5 = 0x7f0a0247;

    public static final int linearLayout6 = 0x7f0a0248;

    public static final int linearLayout7 = 0x7f0a0249;

    public static final int linearLayout8 = 0x7f0a024a;

    public static final int linearLayout9 = 0x7f0a024b;

    public static final int linearLayoutDeposit = 0x7f0a024c;

    public static final int linearLayoutRent = 0x7f0a024d;

    public static final int linearLayout_age = 0x7f0a024e;

    public static final int linearLayout_area = 0x7f0a024f;

    public static final int linearLayout_budge = 0x7f0a0250;

    public static final int linearLayout_floor = 0x7f0a0251;

    public static final int linearLayout_switch = 0x7f0a0252;

    public static final int list = 0x7f0a0253;

    public static final int loadMore = 0x7f0a0259;

    public static final int lock = 0x7f0a025b;

    public static final int logout = 0x7f0a025c;

    public static final int main = 0x7f0a025e;

    public static final int mainEdittext = 0x7f0a025f;

    public static final int mainScroll = 0x7f0a0260;

    public static final int marqueeText = 0x7f0a0264;

    public static final int maxAgeClear = 0x7f0a027d;

    public static final int maxAreaClear = 0x7f0a027e;

    public static final int maxBudgeClear = 0x7f0a027f;

    public static final int maxDepositClear = 0x7f0a0280;

    public static final int maxFloorClear = 0x7f0a0281;

    public static final int maxRentClear = 0x7f0a0282;

    public static final int message = 0x7f0a0284;

    public static final int messages = 0x7f0a0285;

    public static final int messagesLayout = 0x7f0a0286;

    public static final int meters = 0x7f0a0287;

    public static final int microphone = 0x7f0a0288;

    public static final int minAgeClear = 0x7f0a028a;

    public static final int minAreaClear = 0x7f0a028b;

    public static final int minBudgeClear = 0x7f0a028c;

    public static final int minDepositClear = 0x7f0a028d;

    public static final int minFloorClear = 0x7f0a028e;

    public static final int minRentClear = 0x7f0a028f;

    public static final int monthLayout = 0x7f0a0295;

    public static final int monthOfDate = 0x7f0a0296;

    public static final int more = 0x7f0a029e;

    public static final int mostaqellat = 0x7f0a029f;

    public static final int name = 0x7f0a02ba;

    public static final int name_giver = 0x7f0a02bb;

    public static final int name_layout = 0x7f0a02bc;

    public static final int name_receiver = 0x7f0a02bd;

    public static final int nationalCode = 0x7f0a02be;

    public static final int national_code = 0x7f0a02bf;

    public static final int national_codeEdittext = 0x7f0a02c0;

    public static final int nav_discount = 0x7f0a02c1;

    public static final int nav_offices = 0x7f0a02c2;

    public static final int nav_qadrsahm = 0x7f0a02c3;

    public static final int newPrice = 0x7f0a02ce;

    public static final int newToman = 0x7f0a02cf;

    public static final int new_customer = 0x7f0a02d0;

    public static final int new_price = 0x7f0a02d1;

    public static final int new_price1 = 0x7f0a02d2;

    public static final int new_price2 = 0x7f0a02d3;

    public static final int new_price3 = 0x7f0a02d4;

    public static final int new_price4 = 0x7f0a02d5;

    public static final int new_price_linear = 0x7f0a02d6;

    public static final int new_time = 0x7f0a02d7;

    public static final int next = 0x7f0a02d8;

    public static final int no = 0x7f0a02d9;

    public static final int noCustomerLayout = 0x7f0a02da;

    public static final int noCustomer_layout = 0x7f0a02db;

    public static final int noFilterResult = 0x7f0a02dc;

    public static final int noMessage = 0x7f0a02dd;

    public static final int noResult = 0x7f0a02de;

    public static final int noSearchResult = 0x7f0a02e0;

    public static final int no_complete_order = 0x7f0a02e2;

    public static final int no_customer = 0x7f0a02e3;

    public static final int no_internet = 0x7f0a02e4;

    public static final int no_processing_order = 0x7f0a02e5;

    public static final int no_search_result = 0x7f0a02e6;

    public static final int not = 0x7f0a02ea;

    public static final int notCode = 0x7f0a02eb;

    public static final int not_now = 0x7f0a02ec;

    public static final int note = 0x7f0a02ed;

    public static final int notes = 0x7f0a02ee;

    public static final int nothave_checkBox = 0x7f0a02ef;

    public static final int notification = 0x7f0a02f0;

    public static final int number = 0x7f0a02f5;

    public static final int officeCodeEdt = 0x7f0a02f7;

    public static final int officeNameEdt = 0x7f0a02f8;

    public static final int office_address = 0x7f0a02f9;

    public static final int office_code = 0x7f0a02fa;

    public static final int office_name = 0x7f0a02fb;

    public static final int offline = 0x7f0a02fc;

    public static final int oldBuilding = 0x7f0a02fe;

    public static final int oldPrice = 0x7f0a02ff;

    public static final int oldToman = 0x7f0a0300;

    public static final int old_price = 0x7f0a0301;

    public static final int old_price1 = 0x7f0a0302;

    public static final int old_price2 = 0x7f0a0303;

    public static final int old_price3 = 0x7f0a0304;

    public static final int old_price4 = 0x7f0a0305;

    public static final int old_price_linear = 0x7f0a0306;

    public static final int one = 0x7f0a030b;

    public static final int online = 0x7f0a030c;

    public static final int optionMenu = 0x7f0a030d;

    public static final int orders = 0x7f0a030e;

    public static final int ostan_help = 0x7f0a030f;

    public static final int page_number = 0x7f0a0315;

    public static final int page_numberEdittext = 0x7f0a0316;

    public static final int pager = 0x7f0a0317;

    public static final int panel = 0x7f0a0318;

    public static final int parking = 0x7f0a031f;

    public static final int parkingCheckBox = 0x7f0a0320;

    public static final int parkingEdt = 0x7f0a0321;

    public static final int parkingSpinner = 0x7f0a0322;

    public static final int parking_layout = 0x7f0a0323;

    public static final int participation = 0x7f0a0324;

    public static final int payment = 0x7f0a0328;

    public static final int personal = 0x7f0a032b;

    public static final int personal2 = 0x7f0a032c;

    public static final int personal_count = 0x7f0a032d;

    public static final int personal_count2 = 0x7f0a032e;

    public static final int personal_filter = 0x7f0a032f;

    public static final int petition = 0x7f0a0330;

    public static final int phone = 0x7f0a0331;

    public static final int phone_giver = 0x7f0a0332;

    public static final int phone_layout = 0x7f0a0333;

    public static final int phone_receiver = 0x7f0a0334;

    public static final int pin = 0x7f0a0335;

    public static final int popularLayout = 0x7f0a0337;

    public static final int popularRecyclerview = 0x7f0a0338;

    public static final int postcode = 0x7f0a033b;

    public static final int prd_name = 0x7f0a033c;

    public static final int pre = 0x7f0a033d;

    public static final int presell = 0x7f0a033e;

    public static final int previous_time = 0x7f0a0340;

    public static final int price = 0x7f0a0341;

    public static final int priceLayout = 0x7f0a0342;

    public static final int priorityFeaturesSpinner = 0x7f0a0343;

    public static final int priority_features = 0x7f0a0344;

    public static final int privacy_policy = 0x7f0a0345;

    public static final int processing = 0x7f0a0346;

    public static final int profile = 0x7f0a0347;

    public static final int profileFragment = 0x7f0a0348;

    public static final int profileIcon = 0x7f0a0349;

    public static final int profileTxt = 0x7f0a034a;

    public static final int progressBar = 0x7f0a034b;

    public static final int progressLoading = 0x7f0a034c;

    public static final int province = 0x7f0a034f;

    public static final int question = 0x7f0a0350;

    public static final int questionCard = 0x7f0a0351;

    public static final int radioGroup = 0x7f0a0353;

    public static final int radioGroupLinear = 0x7f0a0354;

    public static final int ramz = 0x7f0a0355;

    public static final int ramzHelp = 0x7f0a0356;

    public static final int ramz_help = 0x7f0a0357;

    public static final int rate = 0x7f0a0358;

    public static final int ratingValue = 0x7f0a0359;

    public static final int ratingbar = 0x7f0a035a;

    public static final int record = 0x7f0a035c;

    public static final int record_archive = 0x7f0a035d;

    public static final int record_key = 0x7f0a035e;

    public static final int record_taavon = 0x7f0a035f;

    public static final int recyclerComments = 0x7f0a0362;

    public static final int recyclerView = 0x7f0a0363;

    public static final int recyclerView2 = 0x7f0a0364;

    public static final int recyclerview = 0x7f0a0366;

    public static final int reduce = 0x7f0a0367;

    public static final int refresh = 0x7f0a0368;

    public static final int refreshLayout = 0x7f0a0369;

    public static final int region = 0x7f0a036a;

    public static final int region_layout = 0x7f0a036b;

    public static final int registration = 0x7f0a036c;

    public static final int registrationUnit = 0x7f0a036d;

    public static final int relative = 0x7f0a036e;

    public static final int remove = 0x7f0a036f;

    public static final int rent = 0x7f0a0370;

    public static final int rent_chb = 0x7f0a0371;

    public static final int repeat = 0x7f0a0372;

    public static final int repeatSpinner = 0x7f0a0373;

    public static final int repeat_spinner = 0x7f0a0374;

    public static final int resend = 0x7f0a0375;

    public static final int reservation = 0x7f0a0376;

    public static final int reservationLayout = 0x7f0a0377;

    public static final int restore = 0x7f0a0378;

    public static final int retry = 0x7f0a0379;

    public static final int rltvContainer = 0x7f0a0382;

    public static final int room = 0x7f0a0383;

    public static final int roomSpinner = 0x7f0a0384;

    public static final int roomTextview1 = 0x7f0a0385;

    public static final int roomTextview2 = 0x7f0a0386;

    public static final int row = 0x7f0a0389;

    public static final int rtlNavigationView = 0x7f0a038b;

    public static final int s1 = 0x7f0a038c;

    public static final int s2 = 0x7f0a038d;

    public static final int s3 = 0x7f0a038e;

    public static final int s4 = 0x7f0a038f;

    public static final int s5 = 0x7f0a0390;

    public static final int safhe = 0x7f0a0391;

    public static final int safhe_help = 0x7f0a0392;

    public static final int save = 0x7f0a0393;

    public static final int score = 0x7f0a0399;

    public static final int scoreLayout = 0x7f0a039a;

    public static final int scrollView = 0x7f0a039f;

    public static final int search = 0x7f0a03a1;

    public static final int searchGifLayout = 0x7f0a03a2;

    public static final int searchLayout = 0x7f0a03a3;

    public static final int searchResultRecyclerview = 0x7f0a03a4;

    public static final int search_gif = 0x7f0a03ab;

    public static final int search_gif_layout = 0x7f0a03ac;

    public static final int search_layout = 0x7f0a03ae;

    public static final int search_result_item = 0x7f0a03b1;

    public static final int see = 0x7f0a03c1;

    public static final int see_answer = 0x7f0a03c2;

    public static final int select = 0x7f0a03c3;

    public static final int selectNotebookLayout = 0x7f0a03c4;

    public static final int selectRange = 0x7f0a03c5;

    public static final int selectedBank = 0x7f0a03c8;

    public static final int selectedProvince = 0x7f0a03c9;

    public static final int selected_time = 0x7f0a03ca;

    public static final int sell = 0x7f0a03cc;

    public static final int sell_chb = 0x7f0a03cd;

    public static final int send = 0x7f0a03ce;

    public static final int sendPrice = 0x7f0a03cf;

    public static final int sendPriceLinear = 0x7f0a03d0;

    public static final int service = 0x7f0a03d2;

    public static final int service2 = 0x7f0a03d3;

    public static final int serviceLinearLayout = 0x7f0a03d4;

    public static final int service_count = 0x7f0a03d5;

    public static final int service_count2 = 0x7f0a03d6;

    public static final int service_filter = 0x7f0a03d7;

    public static final int share = 0x7f0a03d8;

    public static final int shenase = 0x7f0a03db;

    public static final int shenaseHelp = 0x7f0a03dc;

    public static final int shenase_help = 0x7f0a03dd;

    public static final int shop = 0x7f0a03de;

    public static final int shopFragment = 0x7f0a03df;

    public static final int shopIcon = 0x7f0a03e0;

    public static final int shopLinear = 0x7f0a03e1;

    public static final int shopTxt = 0x7f0a03e2;

    public static final int shop_linear = 0x7f0a03e3;

    public static final int site = 0x7f0a03ea;

    public static final int sms = 0x7f0a03ee;

    public static final int social_textview = 0x7f0a03f3;

    public static final int specialFeaturesSpinner = 0x7f0a03f6;

    public static final int special_features = 0x7f0a03f8;

    public static final int spin_kit = 0x7f0a03f9;

    public static final int start = 0x7f0a0404;

    public static final int start_date = 0x7f0a0408;

    public static final int stateSpinner = 0x7f0a0409;

    public static final int state_spinner = 0x7f0a040a;

    public static final int statistic = 0x7f0a040d;

    public static final int storyItem = 0x7f0a0410;

    public static final int storyProgressBar = 0x7f0a0411;

    public static final int storyRecyclerView = 0x7f0a0412;

    public static final int storyRetry = 0x7f0a0413;

    public static final int subStatus = 0x7f0a0415;

    public static final int subject = 0x7f0a0416;

    public static final int submit = 0x7f0a0418;

    public static final int subscription_status = 0x7f0a041a;

    public static final int subsidiary = 0x7f0a041b;

    public static final int subsidiaryEdittext = 0x7f0a041c;

    public static final int supportLayout = 0x7f0a041e;

    public static final int taavon = 0x7f0a0421;

    public static final int taavonRecyclerView = 0x7f0a0422;

    public static final int taavon_name = 0x7f0a0423;

    public static final int tabLayout = 0x7f0a0424;

    public static final int table_header = 0x7f0a0426;

    public static final int tax = 0x7f0a0434;

    public static final int tel = 0x7f0a0435;

    public static final int tel2 = 0x7f0a0436;

    public static final int telegram = 0x7f0a0437;

    public static final int text = 0x7f0a0438;

    public static final int textInputEdittext1 = 0x7f0a043b;

    public static final int textInputEdittext2 = 0x7f0a043c;

    public static final int textInputEdittextAddress = 0x7f0a043d;

    public static final int textInputEdittextAgeMax = 0x7f0a043e;

    public static final int textInputEdittextAgeMin = 0x7f0a043f;

    public static final int textInputEdittextArea = 0x7f0a0440;

    public static final int textInputEdittextAreaMax = 0x7f0a0441;

    public static final int textInputEdittextAreaMin = 0x7f0a0442;

    public static final int textInputEdittextBudgeMax = 0x7f0a0443;

    public static final int textInputEdittextBudgeMin = 0x7f0a0444;

    public static final int textInputEdittextBudget = 0x7f0a0445;

    public static final int textInputEdittextDate = 0x7f0a0446;

    public static final int textInputEdittextDeposit = 0x7f0a0447;

    public static final int textInputEdittextDepositMax = 0x7f0a0448;

    public static final int textInputEdittextDepositMin = 0x7f0a0449;

    public static final int textInputEdittextFloor = 0x7f0a044a;

    public static final int textInputEdittextFloorMax = 0x7f0a044b;

    public static final int textInputEdittextFloorMin = 0x7f0a044c;

    public static final int textInputEdittextName = 0x7f0a044d;

    public static final int textInputEdittextPhone = 0x7f0a044e;

    public static final int textInputEdittextRegion = 0x7f0a044f;

    public static final int textInputEdittextRent = 0x7f0a0450;

    public static final int textInputEdittextRentMax = 0x7f0a0451;

    public static final int textInputEdittextRentMin = 0x7f0a0452;

    public static final int textInputEdittextTime = 0x7f0a0453;

    public static final int textInputEdittextTitle = 0x7f0a0454;

    public static final int textInputEdittext_name = 0x7f0a0455;

    public static final int textInputLayout1 = 0x7f0a0456;

    public static final int textInputLayout2 = 0x7f0a0457;

    public static final int textInputLayoutBudget = 0x7f0a0458;

    public static final int textInputLayoutFloor = 0x7f0a0459;

    public static final int textInputLayout_address = 0x7f0a045a;

    public static final int textInputLayout_age_max = 0x7f0a045b;

    public static final int textInputLayout_age_min = 0x7f0a045c;

    public static final int textInputLayout_area = 0x7f0a045d;

    public static final int textInputLayout_area_max = 0x7f0a045e;

    public static final int textInputLayout_area_min = 0x7f0a045f;

    public static final int textInputLayout_budge_max = 0x7f0a0460;

    public static final int textInputLayout_budge_min = 0x7f0a0461;

    public static final int textInputLayout_date = 0x7f0a0462;

    public static final int textInputLayout_deposit = 0x7f0a0463;

    public static final int textInputLayout_deposit_max = 0x7f0a0464;

    public static final int textInputLayout_deposit_min = 0x7f0a0465;

    public static final int textInputLayout_floor_max = 0x7f0a0466;

    public static final int textInputLayout_floor_min = 0x7f0a0467;

    public static final int textInputLayout_name = 0x7f0a0468;

    public static final int textInputLayout_phone = 0x7f0a0469;

    public static final int textInputLayout_region = 0x7f0a046a;

    public static final int textInputLayout_rent = 0x7f0a046b;

    public static final int textInputLayout_rent_max = 0x7f0a046c;

    public static final int textInputLayout_rent_min = 0x7f0a046d;

    public static final int textInputLayout_time = 0x7f0a046e;

    public static final int textInputLayout_title = 0x7f0a046f;

    public static final int textView = 0x7f0a0474;

    public static final int textView1 = 0x7f0a0475;

    public static final int textView2 = 0x7f0a0476;

    public static final int textView3 = 0x7f0a0477;

    public static final int textView4 = 0x7f0a0478;

    public static final int textView5 = 0x7f0a0479;

    public static final int textView6 = 0x7f0a047a;

    public static final int textView7 = 0x7f0a047b;

    public static final int textView8 = 0x7f0a047c;

    public static final int textView9 = 0x7f0a047d;

    public static final int textview = 0x7f0a0488;

    public static final int textview1 = 0x7f0a0489;

    public static final int textview2 = 0x7f0a048a;

    public static final int three = 0x7f0a048c;

    public static final int time = 0x7f0a048d;

    public static final int timer = 0x7f0a0493;

    public static final int title = 0x7f0a0494;

    public static final int title_layout = 0x7f0a0496;

    public static final int today = 0x7f0a0499;

    public static final int todayLayout = 0x7f0a049a;

    public static final int toolbar = 0x7f0a049c;

    public static final int totalPrice = 0x7f0a049f;

    public static final int township = 0x7f0a04a1;

    public static final int tract = 0x7f0a04a2;

    public static final int transactions = 0x7f0a04a3;

    public static final int transactionsLayout = 0x7f0a04a4;

    public static final int transfer = 0x7f0a04a5;

    public static final int transport_price = 0x7f0a04ad;

    public static final int two = 0x7f0a04b2;

    public static final int txt = 0x7f0a04b3;

    public static final int txtAuthorComment = 0x7f0a04b4;

    public static final int txtAuthorCommentDate = 0x7f0a04b5;

    public static final int txtAuthorName = 0x7f0a04b6;

    public static final int unavailable = 0x7f0a04b7;

    public static final int undone = 0x7f0a04b9;

    public static final int undone2 = 0x7f0a04ba;

    public static final int undone_count = 0x7f0a04bb;

    public static final int undone_count2 = 0x7f0a04bc;

    public static final int unit = 0x7f0a04be;

    public static final int unitArea = 0x7f0a04bf;

    public static final int unitSpinner = 0x7f0a04c0;

    public static final int unit_linear = 0x7f0a04c1;

    public static final int units = 0x7f0a04c2;

    public static final int useSpinner = 0x7f0a04c6;

    public static final int username = 0x7f0a04c7;

    public static final int vahed_help = 0x7f0a04c8;

    public static final int value = 0x7f0a04c9;

    public static final int vekalatname = 0x7f0a04ca;

    public static final int versionName = 0x7f0a04cb;

    public static final int videoView = 0x7f0a04ce;

    public static final int view = 0x7f0a04cf;

    public static final int villa = 0x7f0a04d8;

    public static final int villaei = 0x7f0a04d9;

    public static final int waiting = 0x7f0a04dc;

    public static final int warehouseCheckBox = 0x7f0a04dd;

    public static final int warehouseEdt = 0x7f0a04de;

    public static final int warehouseSpinner = 0x7f0a04df;

    public static final int warehouse_layout = 0x7f0a04e0;

    public static final int webView = 0x7f0a04e2;

    public static final int welcomeText = 0x7f0a04e3;

    public static final int whatsapp = 0x7f0a04e5;

    public static final int width = 0x7f0a04e7;

    public static final int workshop = 0x7f0a04eb;

    public static final int workshopOnline = 0x7f0a04ec;

    public static final int workshopPresence = 0x7f0a04ed;

    public static final int write_myself = 0x7f0a04f2;

    public static final int yes = 0x7f0a04f5;

    public static final int youtube = 0x7f0a04f6;

    public static final int zoom = 0x7f0a04f7;

    private id() {}
  }

  public static final class layout {
    public static final int activity_about = 0x7f0d001c;

    public static final int activity_add_customer = 0x7f0d001d;

    public static final int activity_add_new_service = 0x7f0d001e;

    public static final int activity_address = 0x7f0d001f;

    public static final int activity_advertiser = 0x7f0d0020;

    public static final int activity_advertising = 0x7f0d0021;

    public static final int activity_archive = 0x7f0d0022;

    public static final int activity_bank_branches_list = 0x7f0d0023;

    public static final int activity_best_selling = 0x7f0d0024;

    public static final int activity_bottom_navigation_view = 0x7f0d0025;

    public static final int activity_calender = 0x7f0d0026;

    public static final int activity_cart = 0x7f0d0027;

    public static final int activity_contactus = 0x7f0d0028;

    public static final int activity_counseling = 0x7f0d0029;

    public static final int activity_counseling_payment = 0x7f0d002a;

    public static final int activity_customer_notebook = 0x7f0d002b;

    public static final int activity_default = 0x7f0d002c;

    public static final int activity_default_sell_apartment = 0x7f0d002d;

    public static final int activity_default_villa_tab = 0x7f0d002e;

    public static final int activity_detail_blog = 0x7f0d002f;

    public static final int activity_detail_free = 0x7f0d0030;

    public static final int activity_detail_product = 0x7f0d0031;

    public static final int activity_discount_code = 0x7f0d0032;

    public static final int activity_download_form = 0x7f0d0033;

    public static final int activity_edit_profile = 0x7f0d0034;

    public static final int activity_factor = 0x7f0d0035;

    public static final int activity_faqactivity = 0x7f0d0036;

    public static final int activity_faraagahi = 0x7f0d0037;

    public static final int activity_farablog = 0x7f0d0038;

    public static final int activity_faraz = 0x7f0d0039;

    public static final int activity_filter_customer = 0x7f0d003a;

    public static final int activity_final_ad = 0x7f0d003b;

    public static final int activity_form = 0x7f0d003c;

    public static final int activity_forms_list = 0x7f0d003d;

    public static final int activity_grid_view_items = 0x7f0d003e;

    public static final int activity_home = 0x7f0d003f;

    public static final int activity_inquiry = 0x7f0d0040;

    public static final int activity_inquiry_document = 0x7f0d0041;

    public static final int activity_inquiry_esalat = 0x7f0d0042;

    public static final int activity_inquiry_payment = 0x7f0d0043;

    public static final int activity_inquiry_vekalatname = 0x7f0d0044;

    public static final int activity_judicial = 0x7f0d0045;

    public static final int activity_justice = 0x7f0d0046;

    public static final int activity_karshenasi = 0x7f0d0047;

    public static final int activity_login = 0x7f0d0048;

    public static final int activity_message = 0x7f0d0049;

    public static final int activity_office_branch = 0x7f0d004a;

    public static final int activity_old_land_detail = 0x7f0d004b;

    public static final int activity_orders = 0x7f0d004c;

    public static final int activity_payment_result = 0x7f0d004d;

    public static final int activity_personal_work = 0x7f0d004e;

    public static final int activity_presell_detail = 0x7f0d004f;

    public static final int activity_profile = 0x7f0d0050;

    public static final int activity_qadrsahm = 0x7f0d0051;

    public static final int activity_register = 0x7f0d0052;

    public static final int activity_registration = 0x7f0d0053;

    public static final int activity_rent_apartment_detail = 0x7f0d0054;

    public static final int activity_rent_customer_main = 0x7f0d0055;

    public static final int activity_rent_office_detail = 0x7f0d0056;

    public static final int activity_rent_pin_customers = 0x7f0d0057;

    public static final int activity_rent_villa_detail = 0x7f0d0058;

    public static final int activity_rent_villaei_detail = 0x7f0d0059;

    public static final int activity_result_subscription = 0x7f0d005a;

    public static final int activity_search = 0x7f0d005b;

    public static final int activity_search_customer = 0x7f0d005c;

    public static final int activity_search_tasks = 0x7f0d005d;

    public static final int activity_select_bank = 0x7f0d005e;

    public static final int activity_sell_apartment_detail = 0x7f0d005f;

    public static final int activity_sell_customer_main = 0x7f0d0060;

    public static final int activity_sell_office_detail = 0x7f0d0061;

    public static final int activity_sell_pin_customers = 0x7f0d0062;

    public static final int activity_sell_villa_detail = 0x7f0d0063;

    public static final int activity_sell_villaei_detail = 0x7f0d0064;

    public static final int activity_service_customers_list_rent = 0x7f0d0065;

    public static final int activity_service_customers_list_sell = 0x7f0d0066;

    public static final int activity_shop = 0x7f0d0067;

    public static final int activity_splash = 0x7f0d0068;

    public static final int activity_statistics = 0x7f0d0069;

    public static final int activity_story_player = 0x7f0d006a;

    public static final int activity_tab = 0x7f0d006b;

    public static final int activity_tax = 0x7f0d006c;

    public static final int activity_thanks = 0x7f0d006d;

    public static final int activity_title_apartment = 0x7f0d006e;

    public static final int activity_title_office = 0x7f0d006f;

    public static final int activity_title_old_building = 0x7f0d0070;

    public static final int activity_title_villa = 0x7f0d0071;

    public static final int activity_updating = 0x7f0d0072;

    public static final int activity_verify_code = 0x7f0d0073;

    public static final int activity_write_myself = 0x7f0d0074;

    public static final int activity_write_myself_rent_villa_tab = 0x7f0d0075;

    public static final int activity_write_myself_sell_apartment_tab = 0x7f0d0076;

    public static final int activity_write_myself_sell_villa_tab = 0x7f0d0077;

    public static final int add_from_customers_list_rent = 0x7f0d0078;

    public static final int add_from_customers_list_sell = 0x7f0d0079;

    public static final int ads_detail_list_item = 0x7f0d007a;

    public static final int ads_item_list = 0x7f0d007b;

    public static final int advertiser_bottomsheet_land = 0x7f0d007c;

    public static final int advertiser_bottomsheet_sell_apartment = 0x7f0d007d;

    public static final int advertiser_bottomsheet_villa = 0x7f0d007e;

    public static final int advertising_item = 0x7f0d007f;

    public static final int app_bar_main = 0x7f0d0080;

    public static final int archive_dialog = 0x7f0d0081;

    public static final int archive_list_item = 0x7f0d0082;

    public static final int article_list = 0x7f0d0083;

    public static final int backup_dialog = 0x7f0d0084;

    public static final int bank_item = 0x7f0d0085;

    public static final int bank_table_item = 0x7f0d0086;

    public static final int blog_items = 0x7f0d0087;

    public static final int book_item = 0x7f0d0088;

    public static final int code_help_bottomsheet = 0x7f0d0089;

    public static final int comment_item = 0x7f0d008a;

    public static final int content_main = 0x7f0d008c;

    public static final int counseling_messages_list_item = 0x7f0d008d;

    public static final int customer_bottom_sheet_dialog_rent = 0x7f0d0091;

    public static final int customer_bottom_sheet_dialog_sell = 0x7f0d0092;

    public static final int customers_more_bottom_sheet_dialog = 0x7f0d0093;

    public static final int default_ad_items = 0x7f0d0094;

    public static final int discount_code_dialog = 0x7f0d00a5;

    public static final int discount_code_list_item = 0x7f0d00a6;

    public static final int download_notification = 0x7f0d00a7;

    public static final int extension_bottomsheetdialog = 0x7f0d00aa;

    public static final int factor_list = 0x7f0d00ab;

    public static final int faq_item = 0x7f0d00ac;

    public static final int faraagahi_bottomsheetdialog = 0x7f0d00ad;

    public static final int filter_bottomsheetdialog = 0x7f0d00ae;

    public static final int filter_list_item = 0x7f0d00af;

    public static final int filter_region_list_item = 0x7f0d00b0;

    public static final int form_item = 0x7f0d00b1;

    public static final int fragment_all_products = 0x7f0d00b2;

    public static final int fragment_books = 0x7f0d00b3;

    public static final int fragment_consulting = 0x7f0d00b4;

    public static final int fragment_courses = 0x7f0d00b5;

    public static final int fragment_default_presell_apartment = 0x7f0d00b6;

    public static final int fragment_default_sell_apartment = 0x7f0d00b7;

    public static final int fragment_default_villa = 0x7f0d00b8;

    public static final int fragment_default_villaei = 0x7f0d00b9;

    public static final int fragment_free_courses = 0x7f0d00ba;

    public static final int fragment_legal_blog = 0x7f0d00bb;

    public static final int fragment_legal_tab = 0x7f0d00bc;

    public static final int fragment_motivational_blog = 0x7f0d00bd;

    public static final int fragment_statistics = 0x7f0d00be;

    public static final int fragment_taavon = 0x7f0d00bf;

    public static final int fragment_technical_blog = 0x7f0d00c0;

    public static final int fragment_technical_tab = 0x7f0d00c1;

    public static final int fragment_workshop = 0x7f0d00c2;

    public static final int fragment_write_myself_presell_apartment = 0x7f0d00c3;

    public static final int fragment_write_myself_rent_villa = 0x7f0d00c4;

    public static final int fragment_write_myself_rent_villaei = 0x7f0d00c5;

    public static final int fragment_write_myself_sell_apartment = 0x7f0d00c6;

    public static final int fragment_write_myself_sell_villa = 0x7f0d00c7;

    public static final int fragment_write_myself_sell_villaei = 0x7f0d00c8;

    public static final int free_post_item = 0x7f0d00c9;

    public static final int gridview_item = 0x7f0d00ca;

    public static final int inflate = 0x7f0d00cc;

    public static final int judicial_table_item = 0x7f0d00cf;

    public static final int karshenasi_bottom_sheet_dialog = 0x7f0d00d0;

    public static final int karshenasi_list_item = 0x7f0d00d1;

    public static final int meeting_dialog = 0x7f0d00ef;

    public static final int message_item_list1 = 0x7f0d00f0;

    public static final int message_item_list2 = 0x7f0d00f1;

    public static final int nav_header = 0x7f0d0113;

    public static final int no_internrt_dialog = 0x7f0d0114;

    public static final int notification_layout = 0x7f0d0117;

    public static final int office_table_item = 0x7f0d0125;

    public static final int online_offline_dialog = 0x7f0d0126;

    public static final int options_menu = 0x7f0d0127;

    public static final int order_item = 0x7f0d0128;

    public static final int personal_bottom_sheet_dialog = 0x7f0d0129;

    public static final int personalwork_list_item = 0x7f0d012a;

    public static final int popular_search_item = 0x7f0d012b;

    public static final int post_item = 0x7f0d012c;

    public static final int privacy_policy_dialog = 0x7f0d012d;

    public static final int product_features_item = 0x7f0d012e;

    public static final int product_item = 0x7f0d012f;

    public static final int qadrsahm_dialog = 0x7f0d0130;

    public static final int qadrsahm_item_box = 0x7f0d0131;

    public static final int rating_dialog = 0x7f0d0132;

    public static final int rent_customers_list_item = 0x7f0d0135;

    public static final int rent_pin_customers_list_item = 0x7f0d0136;

    public static final int repeat_spinner_item = 0x7f0d0137;

    public static final int restore_dialog = 0x7f0d0138;

    public static final int search_item = 0x7f0d013a;

    public static final int search_item_list = 0x7f0d013b;

    public static final int search_task_item_list = 0x7f0d013c;

    public static final int select_range_bottomsheet_layout = 0x7f0d0140;

    public static final int sell_customers_list_item = 0x7f0d0141;

    public static final int sell_pin_customers_list_item = 0x7f0d0142;

    public static final int service_bottom_sheet_dialog_rent = 0x7f0d0143;

    public static final int service_bottom_sheet_dialog_sell = 0x7f0d0144;

    public static final int service_key_dialog = 0x7f0d0145;

    public static final int service_more_bottom_sheet_dialog = 0x7f0d0146;

    public static final int service_rent_customers_list = 0x7f0d0147;

    public static final int service_sell_customers_list = 0x7f0d0148;

    public static final int shop_basket_list = 0x7f0d0149;

    public static final int show_ad_dialog = 0x7f0d014a;

    public static final int spinner_item = 0x7f0d014c;

    public static final int story_item = 0x7f0d014d;

    public static final int subscription_status_bottomsheetdialog = 0x7f0d014e;

    public static final int taavon_customer_more = 0x7f0d0151;

    public static final int taavon_dialog = 0x7f0d0152;

    public static final int taavon_rent_list_item = 0x7f0d0153;

    public static final int taavon_sell_list_item = 0x7f0d0154;

    public static final int taavon_service_more = 0x7f0d0155;

    public static final int taavon_statistics = 0x7f0d0156;

    public static final int taavon_zoom_more = 0x7f0d0157;

    public static final int title_dialog = 0x7f0d0158;

    public static final int transactions_list_item = 0x7f0d0159;

    public static final int transfer_tomorrow_dialog = 0x7f0d015a;

    public static final int undone_task_dialog = 0x7f0d015b;

    public static final int update_dialog = 0x7f0d015c;

    public static final int vpn_dialog = 0x7f0d015e;

    public static final int zoom_more_bottom_sheet_dialog = 0x7f0d0160;

    private layout() {}
  }

  public static final class menu {
    public static final int activity_main_drawer = 0x7f0f0000;

    public static final int bottom_nav_menu = 0x7f0f0001;

    private menu() {}
  }

  public static final class mipmap {
    public static final int ic_launcher = 0x7f100000;

    public static final int ic_launcher_round = 0x7f100001;

    private mipmap() {}
  }

  public static final class raw {
    public static final int delete = 0x7f120000;

    public static final int cat = 0x7f120001;

    public static final int notif_tone = 0x7f120002;

    public static final int todo = 0x7f120003;

    private raw() {}
  }

  public static final class string {
    public static final int about_miravan = 0x7f13001b;

    public static final int about_faraz = 0x7f13001c;

    public static final int advertiser_text = 0x7f13001e;

    public static final int alert = 0x7f13001f;

    public static final int app_name = 0x7f130021;

    public static final int bank = 0x7f130023;

    public static final int compose_shortcut_short_label1 = 0x7f130040;

    public static final int compose_shortcut_short_label2 = 0x7f130041;

    public static final int compose_shortcut_short_label3 = 0x7f130042;

    public static final int contract = 0x7f130043;

    public static final int crash_report = 0x7f130044;

    public static final int crash_title = 0x7f130045;

    public static final int default_web_client_id = 0x7f130046;

    public static final int document = 0x7f130048;

    public static final int esalat = 0x7f13004b;

    public static final int gcm_defaultSenderId = 0x7f130050;

    public static final int google_api_key = 0x7f130051;

    public static final int google_app_id = 0x7f130052;

    public static final int google_crash_reporting_api_key = 0x7f130053;

    public static final int google_storage_bucket = 0x7f130054;

    public static final int hello_blank_fragment = 0x7f130055;

    public static final int inquiry1 = 0x7f130058;

    public static final int inquiry2 = 0x7f130059;

    public static final int inquiry3 = 0x7f13005a;

    public static final int judicial = 0x7f13005c;

    public static final int justice = 0x7f13005d;

    public static final int large_text = 0x7f13005e;

    public static final int my_string = 0x7f1300e7;

    public static final int navigation_drawer_close = 0x7f1300e8;

    public static final int navigation_drawer_open = 0x7f1300e9;

    public static final int petition = 0x7f1300ef;

    public static final int project_id = 0x7f1300f0;

    public static final int registration = 0x7f1300f1;

    public static final int string1 = 0x7f1300f9;

    public static final int string2 = 0x7f1300fa;

    public static final int string3 = 0x7f1300fb;

    public static final int tab = 0x7f1300fc;

    public static final int tax = 0x7f1300fd;

    public static final int vekalatname = 0x7f1300fe;

    private string() {}
  }

  public static final class style {
    public static final int AppCompatAlertDialogStyle = 0x7f14000d;

    public static final int AppTheme_AppBarOverlay = 0x7f14000f;

    public static final int AppTheme_PopupOverlay = 0x7f140010;

    public static final int BottomNavigationViewTextStyle = 0x7f140121;

    public static final int BottomSheetDialog = 0x7f140122;

    public static final int ButtonStyle = 0x7f140123;

    public static final int HCVTextStyle = 0x7f14012d;

    public static final int MyHintStyle = 0x7f140142;

    public static final int MyTabTextAppearance = 0x7f140143;

    public static final int MyTextViewStyle = 0x7f140144;

    public static final int ShapeAppearanceOverlay_App_CornerSize50Percent = 0x7f140188;

    public static final int TextAppearance_FontPath = 0x7f140217;

    public static final int TextInputLayoutStyle = 0x7f140250;

    public static final int TextViewStyle = 0x7f140251;

    public static final int ThemeOverlay_AppCompat_navTheme = 0x7f1402c2;

    public static final int Theme_AppCompat_Light_NoActionBar = 0x7f140266;

    public static final int Theme_Miravan = 0x7f14026e;

    public static final int bottomSheetStyleWrapper = 0x7f1404a7;

    public static final int myCustomTabLayout = 0x7f1404b0;

    public static final int myCustomTabLayout2 = 0x7f1404b1;

    public static final int roundedCornerStyle = 0x7f1404b2;

    public static final int roundedCornersImageView = 0x7f1404b3;

    private style() {}
  }

  public static final class xml {
    public static final int backup_rules = 0x7f160000;

    public static final int data_extraction_rules = 0x7f160001;

    public static final int provider_paths = 0x7f160002;

    private xml() {}
  }
}
