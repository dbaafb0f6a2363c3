/*
 * Binds the activity_verify_code layout: a code field, a confirm button, a frame, a number label,
 * a refresh icon, a resend label and a timer label. inflate inflates the layout and calls bind.
 * Bind finds the seven children in a fixed order and returns an instance holding them all. If any
 * id is missing, it throws an exception that names the first missing one.
 */
package com.miravan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miravan.R;

/**
 * Typed access to the views of R.layout.activity_verify_code, all non-null once bind()
 * succeeds.
 */
public final class ActivityVerifyCodeBinding implements ViewBinding {
  /**
   * Private and returned by getRoot; bind casts the root to RelativeLayout before storing it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText code;

  @NonNull
  public final Button confirm;

  /**
   * A FrameLayout is held, not its children; anything inside it is reached through this reference.
   */
  @NonNull
  public final FrameLayout continueframe;

  /**
   * number, resend and timer share the TextView type, so their order in the constructor call is
   * the only thing that keeps them apart.
   */
  @NonNull
  public final TextView number;

  @NonNull
  public final ImageView refresh;

  @NonNull
  public final TextView resend;

  @NonNull
  public final TextView timer;

  /**
   * Private, so instances come only from bind, after every argument has passed its null check.
   */
  private ActivityVerifyCodeBinding(@NonNull RelativeLayout rootView, @NonNull EditText code,
      @NonNull Button confirm, @NonNull FrameLayout continueframe, @NonNull TextView number,
      @NonNull ImageView refresh, @NonNull TextView resend, @NonNull TextView timer) {
    this.rootView = rootView;
    this.code = code;
    this.confirm = confirm;
    this.continueframe = continueframe;
    this.number = number;
    this.refresh = refresh;
    this.resend = resend;
    this.timer = timer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVerifyCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates unattached with no parent, so the root carries no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVerifyCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent, when given, is used only for layout params here; attachment happens in the next
    // step.
    View root = inflater.inflate(R.layout.activity_verify_code, parent, false);
    if (attachToParent) {
      // NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVerifyCodeBinding bind(@NonNull View rootView) {
    int id;
    // Order of checks: code, confirm, continueframe, number, refresh, resend, timer. If only timer
    // is absent, six lookups succeed and id is R.id.timer when the break happens.
    missingId: {
      id = R.id.code;
      EditText code = ViewBindings.findChildViewById(rootView, id);
      if (code == null) {
        break missingId;
      }

      id = R.id.confirm;
      Button confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.continueframe;
      FrameLayout continueframe = ViewBindings.findChildViewById(rootView, id);
      if (continueframe == null) {
        break missingId;
      }

      id = R.id.number;
      TextView number = ViewBindings.findChildViewById(rootView, id);
      if (number == null) {
        break missingId;
      }

      id = R.id.refresh;
      // If the child with this id is not an ImageView, this throws ClassCastException rather than
      // reaching the named-id error.
      ImageView refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.resend;
      TextView resend = ViewBindings.findChildViewById(rootView, id);
      if (resend == null) {
        break missingId;
      }

      id = R.id.timer;
      TextView timer = ViewBindings.findChildViewById(rootView, id);
      if (timer == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned non-null, so no field of the new binding is
      // null.
      return new ActivityVerifyCodeBinding((RelativeLayout) rootView, code, confirm, continueframe,
          number, refresh, resend, timer);
    }
    // getResourceName turns the stored id into its package:type/entry name for the message, such
    // as one ending in id/confirm.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
