/*
 * Gives an activity typed handles on the register screen's views: one button, two text fields and
 * an image. Both inflate overloads build the view tree and pass it to bind, which can also wrap a
 * tree that was inflated elsewhere. bind looks up each required id in turn and stops at the first
 * one it cannot find, throwing with that id's name.
 */
package com.miravan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miravan.R;

/**
 * Typed access to the views of R.layout.activity_register, all non-null once bind()
 * succeeds.
 */
public final class ActivityRegisterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button continue1;

  @NonNull
  public final EditText email;

  @NonNull
  public final EditText name;

  @NonNull
  public final ImageView refresh;

  private ActivityRegisterBinding(@NonNull RelativeLayout rootView, @NonNull Button continue1,
      @NonNull EditText email, @NonNull EditText name, @NonNull ImageView refresh) {
    this.rootView = rootView;
    this.continue1 = continue1;
    this.email = email;
    this.name = name;
    this.refresh = refresh;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attach is always false here, so the inflater returns the layout's own root rather than
    // parent, while parent still supplies the root's layout params. When attachToParent is true,
    // parent must not be null, since addView is then called on it.
    View root = inflater.inflate(R.layout.activity_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegisterBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so when a break leaves this block it still holds the
    // failing id. For example, if only name is absent, continue1 and email pass and the message
    // names R.id.name.
    missingId: {
      id = R.id.continue1;
      Button continue1 = ViewBindings.findChildViewById(rootView, id);
      if (continue1 == null) {
        break missingId;
      }

      id = R.id.email;
      EditText email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.name;
      EditText name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.refresh;
      ImageView refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      return new ActivityRegisterBinding((RelativeLayout) rootView, continue1, email, name,
          refresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
