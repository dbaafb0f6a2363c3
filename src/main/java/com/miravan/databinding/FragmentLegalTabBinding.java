/*
 * Binds the fragment_legal_tab hierarchy: two MaterialProgressBars, a list and a retry image under
 * a RelativeLayout root. The inflate overloads build the views and call bind. bind checks
 * loadMore, progressBar, recyclerview and retry in that order, and constructs the wrapper only
 * when all four are found. Otherwise it throws naming the first missing id.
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

/**
 * Typed references to the list, its progress bars and retry image of R.layout.fragment_legal_tab.
 */
public final class FragmentLegalTabBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialProgressBar loadMore;

  @NonNull
  public final MaterialProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final ImageView retry;

  private FragmentLegalTabBinding(@NonNull RelativeLayout rootView,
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
  public static FragmentLegalTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLegalTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given to the inflater for layout params only; attaching happens through the
    // explicit addView, which throws NullPointerException when parent is null and attachToParent
    // is true.
    View root = inflater.inflate(R.layout.fragment_legal_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLegalTabBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is left early on the first null lookup, with id still holding that view's
    // id for the message built after it.
    missingId: {
      id = R.id.loadMore;
      MaterialProgressBar loadMore = ViewBindings.findChildViewById(rootView, id);
      if (loadMore == null) {
        break missingId;
      }

      id = R.id.progressBar;
      // Assigned through the generic lookup, so a widget other than MaterialProgressBar under this
      // id throws ClassCastException at this point.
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

      // Reached only when all four views were found; rootView must be a RelativeLayout or the cast
      // throws.
      return new FragmentLegalTabBinding((RelativeLayout) rootView, loadMore, progressBar,
          recyclerview, retry);
    }
    // For example, if progressBar and retry are both absent, the message names progressBar, since
    // it is looked up before retry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
