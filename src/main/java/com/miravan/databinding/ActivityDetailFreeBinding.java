/*
 * Binds the web-view layout. inflate builds the tree and hands its root to bind, which finds the
 * progress bar and the web view by id and returns them together with the root in one object whose
 * fields never change. A missing view aborts binding with an exception that names it.
 */
package com.miravan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miravan.R;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

/**
 * Typed references to the web view and progress bar of R.layout.activity_detail_free.
 */
public final class ActivityDetailFreeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialProgressBar progressBar;

  @NonNull
  public final WebView webView;

  private ActivityDetailFreeBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialProgressBar progressBar, @NonNull WebView webView) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDetailFreeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDetailFreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching, so the call returns the new root rather than the
    // parent, while the parent still shapes the root's layout params. addView attaches it when
    // asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_detail_free, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDetailFreeBinding bind(@NonNull View rootView) {
    int id;
    // The progress bar is looked up before the web view, so when both are absent the error names
    // progressBar.
    missingId: {
      id = R.id.progressBar;
      MaterialProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root; any other root type throws ClassCastException
      // here.
      return new ActivityDetailFreeBinding((RelativeLayout) rootView, progressBar, webView);
    }
    // Reached only through a break, with id still holding the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
