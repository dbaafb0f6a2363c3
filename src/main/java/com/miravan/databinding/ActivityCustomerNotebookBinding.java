/*
 * Builds an object holding ten required views of the activity_customer_notebook screen, including
 * a nested binding for its bottom bar, or throws when one is absent. Either inflate method creates
 * the tree and passes its root to bind; bind may also be called on a tree inflated elsewhere. The
 * lookups run in the constructor's argument order, so the error names the earliest missing id in
 * that order even if several are absent.
 */
package com.miravan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miravan.R;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

/**
 * Holds typed references to the views of activity_customer_notebook: the range and notebook
 * choosers, the retry button and progress bar, and the bottom navigation.
 */
public final class ActivityCustomerNotebookBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ActivityBottomNavigationViewBinding included;

  @NonNull
  public final MaterialProgressBar progressBar;

  @NonNull
  public final LinearLayout rent;

  @NonNull
  public final Button retry;

  @NonNull
  public final LinearLayout selectNotebookLayout;

  @NonNull
  public final Button selectRange;

  @NonNull
  public final LinearLayout sell;

  @NonNull
  public final TextView welcomeText;

  /**
   * Private; bind is its only caller and passes views that have already passed the null checks, so
   * the ten fields stay non-null.
   */
  private ActivityCustomerNotebookBinding(@NonNull RelativeLayout rootView, @NonNull TextView descriptionText, @NonNull ImageView image, @NonNull ActivityBottomNavigationViewBinding included, @NonNull MaterialProgressBar progressBar, @NonNull LinearLayout rent, @NonNull Button retry, @NonNull LinearLayout selectNotebookLayout, @NonNull Button selectRange, @NonNull LinearLayout sell, @NonNull TextView welcomeText) {
    this.rootView = rootView;
    this.descriptionText = descriptionText;
    this.image = image;
    this.included = included;
    this.progressBar = progressBar;
    this.rent = rent;
    this.retry = retry;
    this.selectNotebookLayout = selectNotebookLayout;
    this.selectRange = selectRange;
    this.sell = sell;
    this.welcomeText = welcomeText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCustomerNotebookBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): no parent for layout params and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCustomerNotebookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_customer_notebook, parent, false);
    // An attachToParent of true with a null parent throws at addView; the inflater itself never
    // attaches because it was given false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCustomerNotebookBinding bind(@NonNull View rootView) {
    int id;
    // Every successful lookup falls through to the next, and any null result breaks out of this
    // block, skipping the return below.
    missingId: {
      id = R.id.descriptionText;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.included;
      View included = ViewBindings.findChildViewById(rootView, id);
      if (included == null) {
        break missingId;
      }
      // The included view is found as a plain View and handed to the bar's own bind, which throws
      // its own exception if one of its tab views is missing.
      ActivityBottomNavigationViewBinding binding_included = ActivityBottomNavigationViewBinding.bind(included);

      id = R.id.progressBar;
      MaterialProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rent;
      LinearLayout rent = ViewBindings.findChildViewById(rootView, id);
      if (rent == null) {
        break missingId;
      }

      id = R.id.retry;
      // retry is typed Button here, so a view with this id of another class fails with
      // ClassCastException on assignment rather than at the null check.
      Button retry = ViewBindings.findChildViewById(rootView, id);
      if (retry == null) {
        break missingId;
      }

      id = R.id.selectNotebookLayout;
      LinearLayout selectNotebookLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectNotebookLayout == null) {
        break missingId;
      }

      id = R.id.selectRange;
      Button selectRange = ViewBindings.findChildViewById(rootView, id);
      if (selectRange == null) {
        break missingId;
      }

      id = R.id.sell;
      LinearLayout sell = ViewBindings.findChildViewById(rootView, id);
      if (sell == null) {
        break missingId;
      }

      id = R.id.welcomeText;
      TextView welcomeText = ViewBindings.findChildViewById(rootView, id);
      if (welcomeText == null) {
        break missingId;
      }

      return new ActivityCustomerNotebookBinding((RelativeLayout) rootView, descriptionText, image, binding_included, progressBar, rent, retry, selectNotebookLayout, selectRange, sell, welcomeText);
    }
    // Example: if both selectRange and welcomeText are absent, id is R.id.selectRange at the break
    // because that lookup runs first, and only that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
