/*
 * Binds four required children of R.layout.fragment_technical_tab (two MaterialProgressBar views,
 * a RecyclerView and a retry ImageView) under a RelativeLayout root. inflate creates the tree,
 * attaches it to parent only when asked, and passes the root to bind. bind returns a fully
 * populated instance or throws naming the first missing ID.
 */
package com.miravan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miravan.R;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public final class FragmentTechnicalTabBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * loadMore and progressBar share a type, so bind tells them apart only by ID; swapping their IDs
   * in the layout would still bind without error.
   */
  @NonNull
  public final MaterialProgressBar loadMore;

  @NonNull
  public final MaterialProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final ImageView retry;

  private FragmentTechnicalTabBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialProgressBar loadMore, @NonNull MaterialProgressBar progressBar,
      @NonNull RecyclerView recyclerview, @NonNull ImageView retry) {
    this.rootView = rootView;
    this.loadMore = loadMore;
    this.progressBar = progressBar;
    this.recyclerview = recyclerview;
    this.retry = retry;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTechnicalTabBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, giving a detached root with no container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTechnicalTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_technical_tab, parent, false);
    if (attachToParent) {
      // addView runs only when attachToParent is true, and parent must then be non-null. bind
      // follows, so a missing view still throws after the root has been added.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTechnicalTabBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Checks run in the order loadMore, progressBar, recyclerview, retry, and id tracks the
    // current one. A layout lacking only retry fails after the other three were found.
    missingId: {
      id = R.id.loadMore;
      MaterialProgressBar loadMore = ViewBindings.findChildViewById(rootView, id);
      if (loadMore == null) {
        break missingId;
      }

      id = R.id.progressBar;
      MaterialProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.retry;
      ImageView retry = ViewBindings.findChildViewById(rootView, id);
      if (retry == null) {
        break missingId;
      }

      return new FragmentTechnicalTabBinding((RelativeLayout) rootView, loadMore, progressBar,
          recyclerview, retry);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
