/*
 * Binds an app_bar_main hierarchy: the toolbar, a search image, and the content_main block exposed
 * as its own nested ContentMainBinding. inflate creates the views and defers to bind. bind looks
 * up each id in turn and either returns a complete instance or throws, naming the first id it
 * could not find.
 */
package com.miravan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miravan.R;

/**
 * Typed access to the views of R.layout.app_bar_main, all non-null once bind()
 * succeeds.
 */
public final class AppBarMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ContentMainBinding contentmain;

  @NonNull
  public final ImageView search;

  @NonNull
  public final Toolbar toolbar;

  private AppBarMainBinding(@NonNull LinearLayout rootView, @NonNull ContentMainBinding contentmain,
      @NonNull ImageView search, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.contentmain = contentmain;
    this.search = search;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppBarMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppBarMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent gives the root matching layout params without attaching it; the optional
    // addView that follows does the attaching.
    View root = inflater.inflate(R.layout.app_bar_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppBarMainBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run contentmain, then search, then toolbar. The first null breaks out with id still
    // holding that view's id, so a call reports one missing view at most.
    missingId: {
      id = R.id.contentmain;
      View contentmain = ViewBindings.findChildViewById(rootView, id);
      if (contentmain == null) {
        break missingId;
      }
      // This nested bind runs before search and toolbar are checked, so a failure inside
      // content_main is raised even if later views are also absent.
      ContentMainBinding binding_contentmain = ContentMainBinding.bind(contentmain);

      id = R.id.search;
      ImageView search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // rootView must be a LinearLayout for this cast to succeed.
      return new AppBarMainBinding((LinearLayout) rootView, binding_contentmain, search, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
