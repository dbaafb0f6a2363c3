/*
 * Binds the about-screen layout to typed view references: inflate builds the tree from
 * R.layout.activity_about and passes it to bind, which looks up each required child by id. The
 * view under R.id.included is wrapped in its own ActivityBottomNavigationViewBinding. Fields are
 * final and set once by the private constructor, so instances come only from inflate or bind. A
 * missing child stops bind with a NullPointerException naming that resource.
 */
package com.miravan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miravan.R;

/**
 * Use the {@link #inflate} or
 * {@link #inflate} methods to construct an instance directly from a
 * layout inflater.
 */
public final class ActivityAboutBinding implements ViewBinding {
  /**
   * Root of the inflated tree; bind casts the passed view to RelativeLayout, so any other root
   * type fails there.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView about;

  @NonNull
  public final TextView header;

  @NonNull
  public final ActivityBottomNavigationViewBinding included;

  private ActivityAboutBinding(@NonNull RelativeLayout rootView, @NonNull TextView about,
      @NonNull TextView header, @NonNull ActivityBottomNavigationViewBinding included) {
    this.rootView = rootView;
    this.about = about;
    this.header = header;
    this.included = included;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_about, parent, false);
    // The inflater is always told not to attach, so this addView is the only way the root joins
    // parent; a true flag needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.about;
      TextView about = ViewBindings.findChildViewById(rootView, id);
      if (about == null) {
        break missingId;
      }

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
      ActivityBottomNavigationViewBinding binding_included = ActivityBottomNavigationViewBinding.bind(included);

      return new ActivityAboutBinding((RelativeLayout) rootView, about, header, binding_included);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
