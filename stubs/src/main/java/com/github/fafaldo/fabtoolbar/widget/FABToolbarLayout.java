// Stands in for FABToolbar's FABToolbarLayout: show() swaps the floating button for the toolbar beside it, hide() swaps back.
package com.github.fafaldo.fabtoolbar.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class FABToolbarLayout extends RelativeLayout {

    public FABToolbarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        hide();
    }

    /**
     * Swaps visibility at once, with no animation, unlike the FABToolbar library, whose show()
     * animates the button opening out into the toolbar.
     */
    public void show() {
        swap(true);
    }

    public void hide() {
        swap(false);
    }

    // The toolbar is the first other child of the button's parent.
    private void swap(boolean showToolbar) {
        View fab = findFab(this);
        if (fab == null) return;
        ViewGroup parent = (ViewGroup) fab.getParent();
        fab.setVisibility(showToolbar ? INVISIBLE : VISIBLE);
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (child != fab) {
                child.setVisibility(showToolbar ? VISIBLE : GONE);
                return;
            }
        }
    }

    private static View findFab(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof FloatingActionButton) return child;
            if (child instanceof ViewGroup) {
                View found = findFab((ViewGroup) child);
                if (found != null) return found;
            }
        }
        return null;
    }
}
