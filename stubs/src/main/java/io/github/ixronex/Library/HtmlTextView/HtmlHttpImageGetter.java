// Stands in for the missing HtmlHttpImageGetter of io.github.ixronex.Library: loads each <img src> URL in the background, then redraws the text.
package io.github.ixronex.Library.HtmlTextView;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.text.Html;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class HtmlHttpImageGetter implements Html.ImageGetter {

    private final TextView view;

    public HtmlHttpImageGetter(TextView view) {
        this.view = view;
    }

    @Override
    public Drawable getDrawable(String source) {
        InsetDrawable holder = new InsetDrawable(null, 0);
        new Thread(() -> {
            try (InputStream in = new URL(source).openStream()) {
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                if (bitmap == null) return;
                view.post(() -> {
                    Drawable image = new BitmapDrawable(view.getResources(), bitmap);
                    int width = view.getWidth() > 0 ? Math.min(view.getWidth(), bitmap.getWidth()) : bitmap.getWidth();
                    int height = bitmap.getHeight() * width / bitmap.getWidth();
                    image.setBounds(0, 0, width, height);
                    holder.setDrawable(image);
                    holder.setBounds(0, 0, width, height);
                    view.setText(view.getText());
                });
            } catch (IOException e) {
                // The image stays empty.
            }
        }).start();
        return holder;
    }
}
