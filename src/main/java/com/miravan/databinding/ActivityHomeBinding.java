/*
 * Binds the activity_home layout, whose root is itself the drawer, to typed fields: the included
 * app bar as its own binding and the navigation view. inflate builds the tree and calls bind. bind
 * finds the app bar and wraps it with AppBarMainBinding, then casts the root to DrawerLayout, then
 * finds the navigation view. A missing id ends in a NullPointerException that names it.
 */
package com.miravan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miravan.R;
import com.google.android.material.navigation.NavigationView;

/**
 * Typed access to the views of R.layout.activity_home, all non-null once bind()
 * succeeds.
 */
public final class ActivityHomeBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final AppBarMainBinding appbarmain;

  /**
   * Same object as the root returned by getRoot, exposed under a second name.
   */
  @NonNull
  public final DrawerLayout drawer;

  @NonNull
  public final NavigationView rtlNavigationView;

  private ActivityHomeBinding(@NonNull DrawerLayout rootView, @NonNull AppBarMainBinding appbarmain,
      @NonNull DrawerLayout drawer, @NonNull NavigationView rtlNavigationView) {
    this.rootView = rootView;
    this.appbarmain = appbarmain;
    this.drawer = drawer;
    this.rtlNavigationView = rtlNavigationView;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attaching is left to the lines below; attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.activity_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeBinding bind(@NonNull View rootView) {
    int id;
    // A break can only happen after id has been set, so the message below always names the lookup
    // that failed.
    missingId: {
      id = R.id.appbarmain;
      View appbarmain = ViewBindings.findChildViewById(rootView, id);
      if (appbarmain == null) {
        break missingId;
      }
      AppBarMainBinding binding_appbarmain = AppBarMainBinding.bind(appbarmain);

      // No lookup is needed for the drawer because it is the root. This cast runs before the
      // navigation view check, so a root that is not a DrawerLayout throws ClassCastException even
      // when rtlNavigationView is also missing.
      DrawerLayout drawer = (DrawerLayout) rootView;

      id = R.id.rtlNavigationView;
      NavigationView rtlNavigationView = ViewBindings.findChildViewById(rootView, id);
      if (rtlNavigationView == null) {
        break missingId;
      }

      return new ActivityHomeBinding((DrawerLayout) rootView, binding_appbarmain, drawer,
          rtlNavigationView);
    }
    // Reached only through a break; id is either appbarmain or rtlNavigationView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
