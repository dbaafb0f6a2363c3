/*
 * Gives typed access to the views of the activity_inquiry_payment layout. The inflate methods
 * build that layout and pass its root to bind, which looks up each required id in a fixed order
 * and only then calls the private constructor. A missing id aborts binding with a
 * NullPointerException naming it, so every returned instance has all eleven public fields set. The
 * bottom navigation include is stored as a nested ActivityBottomNavigationViewBinding.
 */
package com.miravan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miravan.R;

public final class ActivityInquiryPaymentBinding implements ViewBinding {
    /**
     * Private root of the inflated tree, returned by getRoot; typed RelativeLayout to match the
     * cast in bind.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final CardView cardView;

    @NonNull
    public final ImageView image;

    /**
     * A nested binding, not a View; the bottom bar's views are reached through its own fields.
     */
    @NonNull
    public final ActivityBottomNavigationViewBinding included;

    @NonNull
    public final LinearLayout messages;

    @NonNull
    public final TextView newPrice;

    @NonNull
    public final TextView newToman;

    @NonNull
    public final TextView oldPrice;

    @NonNull
    public final TextView oldToman;

    @NonNull
    public final LinearLayout priceLayout;

    @NonNull
    public final Button start;

    @NonNull
    public final TextView textView;

    /**
     * Only bind calls this, after every lookup has succeeded. Several parameters are TextView, so
     * the order in the call must match exactly or the fields would be crossed without a compile
     * error.
     */
    private ActivityInquiryPaymentBinding(@NonNull RelativeLayout rootView, @NonNull CardView cardView,
            @NonNull ImageView image, @NonNull ActivityBottomNavigationViewBinding included,
            @NonNull LinearLayout messages, @NonNull TextView newPrice, @NonNull TextView newToman,
            @NonNull TextView oldPrice, @NonNull TextView oldToman, @NonNull LinearLayout priceLayout,
            @NonNull Button start, @NonNull TextView textView) {
        this.rootView = rootView;
        this.cardView = cardView;
        this.image = image;
        this.included = included;
        this.messages = messages;
        this.newPrice = newPrice;
        this.newToman = newToman;
        this.oldPrice = oldPrice;
        this.oldToman = oldToman;
        this.priceLayout = priceLayout;
        this.start = start;
        this.textView = textView;
    }

    /**
     * Narrows the return type to RelativeLayout so callers need no cast.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Same as the three-argument form with a null parent, so the root's layout_ attributes are not
     * applied until it is placed in a container.
     */
    @NonNull
    public static ActivityInquiryPaymentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityInquiryPaymentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach stays false and the root is added by hand below, so the method returns the
        // layout's own root and never parent.
        View root = inflater.inflate(R.layout.activity_inquiry_payment, parent, false);
        // Requires a non-null parent when true; otherwise addView throws a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityInquiryPaymentBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing view; id then names it in the exception.
        int id;
        missingId: {
            id = R.id.cardView;
            CardView cardView = ViewBindings.findChildViewById(rootView, id);
            if (cardView == null) {
                break missingId;
            }

            id = R.id.image;
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = R.id.included;
            View included = ViewBindings.findChildViewById(rootView, id);
            if (included == null) {
                break missingId;
            }
            // Built before messages and the later views are checked; if R.id.messages is missing,
            // the exception names messages even though the nested binding has already been
            // created.
            ActivityBottomNavigationViewBinding includedBinding = ActivityBottomNavigationViewBinding.bind(included);

            id = R.id.messages;
            LinearLayout messages = ViewBindings.findChildViewById(rootView, id);
            if (messages == null) {
                break missingId;
            }

            id = R.id.newPrice;
            TextView newPrice = ViewBindings.findChildViewById(rootView, id);
            if (newPrice == null) {
                break missingId;
            }

            id = R.id.newToman;
            TextView newToman = ViewBindings.findChildViewById(rootView, id);
            if (newToman == null) {
                break missingId;
            }

            id = R.id.oldPrice;
            TextView oldPrice = ViewBindings.findChildViewById(rootView, id);
            if (oldPrice == null) {
                break missingId;
            }

            id = R.id.oldToman;
            TextView oldToman = ViewBindings.findChildViewById(rootView, id);
            if (oldToman == null) {
                break missingId;
            }

            id = R.id.priceLayout;
            LinearLayout priceLayout = ViewBindings.findChildViewById(rootView, id);
            if (priceLayout == null) {
                break missingId;
            }

            id = R.id.start;
            Button start = ViewBindings.findChildViewById(rootView, id);
            if (start == null) {
                break missingId;
            }

            id = R.id.textView;
            TextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            // The cast fails with ClassCastException if the layout's root element is not a
            // RelativeLayout.
            return new ActivityInquiryPaymentBinding((RelativeLayout) rootView, cardView, image, includedBinding,
                    messages, newPrice, newToman, oldPrice, oldToman, priceLayout, start, textView);
        }
        // Only reached through a break, with id still holding the constant whose lookup returned
        // null; the name is resolved only at that point, so binding that succeeds never touches
        // resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
