// Stands in for the missing IntentUtility of io.github.ixronex.Library: opens web pages, share, mail, Instagram and Telegram through Android intents.
package io.github.ixronex.Library.Utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class IntentUtility {

    public static void browseWebsite(Context context, String url) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    public static void share(Context context, String text, String subject, String chooserTitle) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        context.startActivity(Intent.createChooser(intent, chooserTitle));
    }

    public static void sendEmail(Context context, String address, String subject, String chooserTitle) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + address));
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        context.startActivity(Intent.createChooser(intent, chooserTitle));
    }

    public static void InstagramIntent(Context context, String username) {
        browseWebsite(context, "https://instagram.com/_u/" + username);
    }

    public static void TelegramIntent(Context context, String id) {
        browseWebsite(context, "https://t.me/" + id);
    }
}
