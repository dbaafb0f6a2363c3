/*
 * Wraps the activity_inquiry_vekalatname layout so callers reach its views through typed final
 * fields instead of repeated lookups. Both inflate overloads end in bind. bind finds every
 * required child under the root, wraps the included subtree in its own binding and hands
 * everything to the private constructor. A built binding never changes and keeps references to the
 * same views that sit in the layout tree.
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

public final class ActivityInquiryVekalatnameBinding implements ViewBinding {
  /**
   * The layout's top view. bind casts the root it receives to RelativeLayout, so a layout with any
   * other root type fails there with a ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView header;

  /**
   * A nested binding for the child with id included, built by
   * ActivityBottomNavigationViewBinding.bind rather than stored as a raw View.
   */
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
   * Private, so bind is the only path to an instance, and each argument has already passed its
   * null check there.
   */
  private ActivityInquiryVekalatnameBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView header, @NonNull ActivityBottomNavigationViewBinding included,
      @NonNull LinearLayout linear1, @NonNull LinearLayout linear2, @NonNull ImageView ramzHelp,
      @NonNull Button send, @NonNull ImageView shenaseHelp,
      @NonNull TextInputEditText textInputEdittext1, @NonNull TextInputEditText textInputEdittext2,
      @NonNull TextInputLayout textInputLayout1, @NonNull TextInputLayout textInputLayout2) {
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

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInquiryVekalatnameBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInquiryVekalatnameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so the parent only supplies layout params. Attaching happens
    // separately below, which lets bind receive the inflated root itself rather than the parent
    // that inflate returns when it attaches.
    View root = inflater.inflate(R.layout.activity_inquiry_vekalatname, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInquiryVekalatnameBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // Each failed lookup breaks out of this labelled block with id still holding the view it
    // wanted, skipping the return and falling through to the throw. If header exists but included
    // does not, the message names included even when later views are missing too.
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
      // The nested bind runs before the later lookups, so any exception it raises surfaces before
      // linear1 and the rest are checked.
      ActivityBottomNavigationViewBinding binding_included = ActivityBottomNavigationViewBinding.bind(included);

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

      id = R.id.ramz_help;
      ImageView ramzHelp = ViewBindings.findChildViewById(rootView, id);
      if (ramzHelp == null) {
        break missingId;
      }

      id = R.id.send;
      Button send = ViewBindings.findChildViewById(rootView, id);
      if (send == null) {
        break missingId;
      }

      id = R.id.shenase_help;
      ImageView shenaseHelp = ViewBindings.findChildViewById(rootView, id);
      if (shenaseHelp == null) {
        break missingId;
      }

      id = R.id.textInputEdittext1;
      // findChildViewById is generic. A view with this id but of another class fails with a
      // ClassCastException at this assignment instead of returning null.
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

      // Reached only when all eleven lookups succeed.
      return new ActivityInquiryVekalatnameBinding((RelativeLayout) rootView, header,
          binding_included, linear1, linear2, ramzHelp, send, shenaseHelp, textInputEdittext1,
          textInputEdittext2, textInputLayout1, textInputLayout2);
    }
    // getResourceName turns the numeric id into its package:id/name form so the message says which
    // view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
