/*
 * Collects the views of the activity_login layout into final fields that are all non-null once
 * built: a phone field, a checkbox, a continue button, a privacy-policy text and a refresh image.
 * Instances come only from inflate or bind, because the constructor is private. bind finds each
 * view under the given root by id and throws a NullPointerException naming the first id it cannot
 * find.
 */
package com.miravan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miravan.R;

/**
 * Typed access to the views of R.layout.activity_login, all non-null once bind()
 * succeeds.
 */
public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final Button continue1;

  @NonNull
  public final EditText phone;

  @NonNull
  public final TextView privacyPolicy;

  @NonNull
  public final ImageView refresh;

  private ActivityLoginBinding(@NonNull RelativeLayout rootView, @NonNull CheckBox checkBox,
      @NonNull Button continue1, @NonNull EditText phone, @NonNull TextView privacyPolicy,
      @NonNull ImageView refresh) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.continue1 = continue1;
    this.phone = phone;
    this.privacyPolicy = privacyPolicy;
    this.refresh = refresh;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent; the result stays detached until it is added to a container
    // elsewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens on the next lines, and
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error below. If phone and
    // refresh are both missing, checkBox and continue1 are found, the break fires with id equal to
    // R.id.phone, and refresh is never looked up.
    missingId: {
      id = R.id.checkBox;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.continue1;
      Button continue1 = ViewBindings.findChildViewById(rootView, id);
      if (continue1 == null) {
        break missingId;
      }

      id = R.id.phone;
      EditText phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      // The field is privacyPolicy but the layout id is privacy_policy, so an error for this view
      // names the underscore form.
      id = R.id.privacy_policy;
      TextView privacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicy == null) {
        break missingId;
      }

      id = R.id.refresh;
      ImageView refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the layout's top element is not a
      // RelativeLayout.
      return new ActivityLoginBinding((RelativeLayout) rootView, checkBox, continue1, phone,
          privacyPolicy, refresh);
    }
    // The numeric id becomes a package:type/entry name so the message says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
