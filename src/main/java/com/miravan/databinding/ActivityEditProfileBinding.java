/*
 * Gives the profile-editing screen typed handles on its four text inputs, its submit button and
 * the nested bottom bar. Callers get an instance either from inflate, which creates the tree from
 * the layout and passes its root on, or from bind on a tree inflated elsewhere. bind checks the
 * six ids in order and either returns a complete object or throws on the first one it cannot find.
 */
package com.miravan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miravan.R;

/**
 * Typed access to the views of R.layout.activity_edit_profile, all non-null once bind()
 * succeeds.
 */
public final class ActivityEditProfileBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText address;

  @NonNull
  public final EditText email;

  @NonNull
  public final ActivityBottomNavigationViewBinding included;

  @NonNull
  public final EditText phone;

  @NonNull
  public final Button submit;

  @NonNull
  public final EditText username;

  private ActivityEditProfileBinding(@NonNull RelativeLayout rootView, @NonNull EditText address,
      @NonNull EditText email, @NonNull ActivityBottomNavigationViewBinding included,
      @NonNull EditText phone, @NonNull Button submit, @NonNull EditText username) {
    this.rootView = rootView;
    this.address = address;
    this.email = email;
    this.included = included;
    this.phone = phone;
    this.submit = submit;
    this.username = username;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToParent is applied after inflation through addView, so the return value is always the
    // inflated root; passing true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_edit_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditProfileBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order address, email, included, phone, submit, username, and id tracks
    // the current one so the code after the block knows which was missing: if only phone is
    // absent, the message names phone. A view of another type under one of these ids fails with
    // ClassCastException at its lookup, not with this message.
    missingId: {
      id = R.id.address;
      EditText address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.email;
      EditText email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.included;
      View included = ViewBindings.findChildViewById(rootView, id);
      if (included == null) {
        break missingId;
      }
      // The found include root becomes a nested binding, so the bottom bar's views are reached as
      // fields of included.
      ActivityBottomNavigationViewBinding binding_included = ActivityBottomNavigationViewBinding.bind(included);

      id = R.id.phone;
      EditText phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.submit;
      Button submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.username;
      EditText username = ViewBindings.findChildViewById(rootView, id);
      if (username == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the root must be a RelativeLayout for this cast
      // to pass.
      return new ActivityEditProfileBinding((RelativeLayout) rootView, address, email,
          binding_included, phone, submit, username);
    }
    // The name comes from the id left in id by the failed lookup, turned into readable form by
    // getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
