/*
 * Binds the activity_forms_list layout to typed fields for the nested bottom bar, two separate
 * progress bars, the list and a retry image. inflate creates the tree and calls bind. bind
 * resolves the five ids in order and throws, naming the first one missing, instead of returning a
 * partial object. The two progress bars are distinct views under distinct ids, so code can drive
 * them independently.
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
 * Typed references to the list, its progress bars, retry image and bottom bar of
 * R.layout.activity_forms_list.
 */
public final class ActivityFormsListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ActivityBottomNavigationViewBinding included;

  /**
   * Found under R.id.loadMore; a separate view from progressBar below, though both are
   * MaterialProgressBar.
   */
  @NonNull
  public final MaterialProgressBar loadMore;

  /**
   * Found under R.id.progressBar and looked up after loadMore, so if both are absent the error
   * names loadMore.
   */
  @NonNull
  public final MaterialProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final ImageView retry;

  private ActivityFormsListBinding(@NonNull RelativeLayout rootView,
      @NonNull ActivityBottomNavigationViewBinding included, @NonNull MaterialProgressBar loadMore,
      @NonNull MaterialProgressBar progressBar, @NonNull RecyclerView recyclerview,
      @NonNull ImageView retry) {
    this.rootView = rootView;
    this.included = included;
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
  public static ActivityFormsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFormsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so bind receives it rather than the parent; the parent only
    // sets its layout params, and addView attaches it when asked, which requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_forms_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFormsListBinding bind(@NonNull View rootView) {
    int id;
    // The order is included, loadMore, progressBar, recyclerview, retry; a break leaves id on the
    // failed one. For example, if recyclerview is missing, the message names recyclerview and
    // retry is never looked up.
    missingId: {
      id = R.id.included;
      View included = ViewBindings.findChildViewById(rootView, id);
      if (included == null) {
        break missingId;
      }
      // The include is wrapped in its own binding before any of the other four lookups run.
      ActivityBottomNavigationViewBinding binding_included = ActivityBottomNavigationViewBinding.bind(included);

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

      // Reached only when all five lookups succeeded; the root must be a RelativeLayout or this
      // cast throws ClassCastException.
      return new ActivityFormsListBinding((RelativeLayout) rootView, binding_included, loadMore,
          progressBar, recyclerview, retry);
    }
    // getResourceName turns the id of the first missing view into a package:id/name string for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
