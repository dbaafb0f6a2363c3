// Stands in for SlantedTextView (com.haozhang.lib): shows its text as a plain TextView, not slanted.
package com.haozhang.lib;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class SlantedTextView extends AppCompatTextView {

    public SlantedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTextSize(int size) {
        super.setTextSize(size);
    }
}
