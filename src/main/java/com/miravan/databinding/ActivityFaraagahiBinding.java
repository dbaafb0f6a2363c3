/*
 * Ties the activity_faraagahi layout to typed fields for its text, its start button and the nested
 * bottom bar. Either inflate overload creates the view tree and passes the root to bind. bind
 * finds the three ids in order and throws on the first one that is absent, so a returned object
 * always has every field set.
 */
package com.miravan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miravan.R;

/**
 * Typed references to the text, start button and bottom bar of R.layout.activity_faraagahi.
 */
public final class ActivityFaraagahiBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ActivityBottomNavigationViewBinding included;

  @NonNull
  public final Button start;

  @NonNull
  public final TextView textView;

  private ActivityFaraagahiBinding(@NonNull RelativeLayout rootView,
      @NonNull ActivityBottomNavigationViewBinding included, @NonNull Button start,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.included = included;
    this.start = start;
    this.textView = textView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFaraagahiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFaraagahiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so the inflated root is what bind receives; the parent only
    // supplies layout params, and addView runs when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_faraagahi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFaraagahiBinding bind(@NonNull View rootView) {
    int id;
    // The include is resolved first, then start, then textView; id follows along, so if start is
    // missing the message names start even when textView is missing too.
    missingId: {
      id = R.id.included;
      View included = ViewBindings.findChildViewById(rootView, id);
      if (included == null) {
        break missingId;
      }
      // The include root is turned into a nested binding straight away, before the later lookups
      // are tried.
      ActivityBottomNavigationViewBinding binding_included = ActivityBottomNavigationViewBinding.bind(included);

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

      // Reached only with all three views found; the root itself must be a RelativeLayout for the
      // cast to succeed.
      return new ActivityFaraagahiBinding((RelativeLayout) rootView, binding_included, start,
          textView);
    }
    // The name of the failed id, in package:id/name form, goes into the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
