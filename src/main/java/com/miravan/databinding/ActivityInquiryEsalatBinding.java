/*
 * Gives typed access to the views of the activity_inquiry_esalat layout. The inflate methods build
 * that layout and pass its root to bind, which finds each required id in turn and only then calls
 * the private constructor. The first id that cannot be found aborts binding with a
 * NullPointerException, so every returned instance has all eleven public fields set. R.id.included
 * is kept as a nested ActivityBottomNavigationViewBinding, built partway through the lookups.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miravan.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class ActivityInquiryEsalatBinding implements ViewBinding {
    /**
     * Private root of the inflated tree, returned by getRoot; typed RelativeLayout to match the
     * cast in bind.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView header;

    @NonNull
    public final ActivityBottomNavigationViewBinding included;

    @NonNull
    public final LinearLayout linear1;

    @NonNull
    public final LinearLayout linear2;

    @NonNull
    public final ImageView ramzHelp;

    @NonNull
    public final Button send;

    @NonNull
    public final ImageView shenaseHelp;

    @NonNull
    public final TextInputEditText textInputEdittext1;

    @NonNull
    public final TextInputEditText textInputEdittext2;

    @NonNull
    public final TextInputLayout textInputLayout1;

    @NonNull
    public final TextInputLayout textInputLayout2;

    /**
     * Called only from bind once all eleven lookups succeed. The two TextInputEditText and the two
     * TextInputLayout parameters sit side by side, so swapping textInputEdittext1 and
     * textInputEdittext2 in the call would compile and silently cross the fields.
     */
    private ActivityInquiryEsalatBinding(@NonNull RelativeLayout rootView, @NonNull TextView header,
            @NonNull ActivityBottomNavigationViewBinding included, @NonNull LinearLayout linear1,
            @NonNull LinearLayout linear2, @NonNull ImageView ramzHelp, @NonNull Button send,
            @NonNull ImageView shenaseHelp, @NonNull TextInputEditText textInputEdittext1,
            @NonNull TextInputEditText textInputEdittext2, @NonNull TextInputLayout textInputLayout1,
            @NonNull TextInputLayout textInputLayout2) {
        this.rootView = rootView;
        this.header = header;
        this.included = included;
        this.linear1 = linear1;
        this.linear2 = linear2;
        this.ramzHelp = ramzHelp;
        this.send = send;
        this.shenaseHelp = shenaseHelp;
        this.textInputEdittext1 = textInputEdittext1;
        this.textInputEdittext2 = textInputEdittext2;
        this.textInputLayout1 = textInputLayout1;
        this.textInputLayout2 = textInputLayout2;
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
    public static ActivityInquiryEsalatBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityInquiryEsalatBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is always false here; the manual addView below means the returned root is the
        // layout's top view rather than parent, while parent still shapes the root's layout
        // params.
        View root = inflater.inflate(R.layout.activity_inquiry_esalat, parent, false);
        // A null parent with attachToParent true throws a NullPointerException on addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityInquiryEsalatBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing view; id then names it in the exception.
        int id;
        missingId: {
            id = R.id.header;
            TextView header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }

            id = R.id.included;
            View included = ViewBindings.findChildViewById(rootView, id);
            if (included == null) {
                break missingId;
            }
            // Built right after its view is found, before linear1 and the rest are checked, so it
            // exists even if a later lookup fails and bind throws.
            ActivityBottomNavigationViewBinding includedBinding = ActivityBottomNavigationViewBinding.bind(included);

            id = R.id.linear1;
            LinearLayout linear1 = ViewBindings.findChildViewById(rootView, id);
            if (linear1 == null) {
                break missingId;
            }

            id = R.id.linear2;
            LinearLayout linear2 = ViewBindings.findChildViewById(rootView, id);
            if (linear2 == null) {
                break missingId;
            }

            id = R.id.ramzHelp;
            ImageView ramzHelp = ViewBindings.findChildViewById(rootView, id);
            if (ramzHelp == null) {
                break missingId;
            }

            id = R.id.send;
            Button send = ViewBindings.findChildViewById(rootView, id);
            if (send == null) {
                break missingId;
            }

            id = R.id.shenaseHelp;
            ImageView shenaseHelp = ViewBindings.findChildViewById(rootView, id);
            if (shenaseHelp == null) {
                break missingId;
            }

            // The edit texts and their TextInputLayouts are each searched from the root by their
            // own ids; no field is derived from another, so each view needs its own id in the
            // layout.
            id = R.id.textInputEdittext1;
            TextInputEditText textInputEdittext1 = ViewBindings.findChildViewById(rootView, id);
            if (textInputEdittext1 == null) {
                break missingId;
            }

            id = R.id.textInputEdittext2;
            TextInputEditText textInputEdittext2 = ViewBindings.findChildViewById(rootView, id);
            if (textInputEdittext2 == null) {
                break missingId;
            }

            id = R.id.textInputLayout1;
            TextInputLayout textInputLayout1 = ViewBindings.findChildViewById(rootView, id);
            if (textInputLayout1 == null) {
                break missingId;
            }

            id = R.id.textInputLayout2;
            TextInputLayout textInputLayout2 = ViewBindings.findChildViewById(rootView, id);
            if (textInputLayout2 == null) {
                break missingId;
            }

            // The cast fails with ClassCastException if the layout's root element is not a
            // RelativeLayout.
            return new ActivityInquiryEsalatBinding((RelativeLayout) rootView, header, includedBinding, linear1,
                    linear2, ramzHelp, send, shenaseHelp, textInputEdittext1, textInputEdittext2, textInputLayout1,
                    textInputLayout2);
        }
        // id still holds the value whose lookup returned null. The name lookup yields text like
        // "com.miravan:id/header".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
