// Stands in for Notifierce (com.icedtealabs.notifierce): shows the title and message in a plain Toast; colours are not applied.
package com.icedtealabs.notifierce;

import android.app.Activity;
import android.widget.Toast;

public class Notifierce {

    private final Activity activity;
    private final String text;

    private Notifierce(Activity activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    public static Builder builder(Activity activity) {
        return new Builder(activity);
    }

    public void show() {
        Toast.makeText(activity, text, Toast.LENGTH_LONG).show();
    }

    public static class Builder {
        private final Activity activity;
        private String title = "";
        private String message = "";

        Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setTitleColor(int colorRes) {
            return this;
        }

        public Builder setMessageColor(int colorRes) {
            return this;
        }

        public Builder setBackgroundColor(int colorRes) {
            return this;
        }

        public Builder autoHide(boolean autoHide) {
            return this;
        }

        public Notifierce build() {
            return new Notifierce(activity, (title + "\n" + message).trim());
        }
    }
}
