/*
 * Gives typed access to the activity_orders layout through final fields: two TextViews, three
 * LinearLayout containers, a retry image, a progress bar, a RecyclerView and the included bottom
 * bar as its own binding. inflate builds the view tree and runs bind on it; bind can also be
 * called directly on an existing tree. bind checks the nine required ids in a fixed order. It
 * returns only when every one is found and otherwise throws a NullPointerException naming the
 * first id that is missing.
 */
package com.miravan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miravan.R;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

/**
 * Typed references to the tabs, empty states, list and bottom bar of R.layout.activity_orders.
 */
public final class ActivityOrdersBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView completed;

  /**
   * A nested binding built from the included view, not that view; its fields come from
   * ActivityBottomNavigationViewBinding.bind.
   */
  @NonNull
  public final ActivityBottomNavigationViewBinding included;

  /**
   * The three LinearLayout fields are whole containers rather than single widgets; bind needs each
   * of their ids to be present.
   */
  @NonNull
  public final LinearLayout noCompleteOrder;

  @NonNull
  public final LinearLayout noInternet;

  @NonNull
  public final LinearLayout noProcessingOrder;

  @NonNull
  public final TextView processing;

  @NonNull
  public final MaterialProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView retry;

  private ActivityOrdersBinding(@NonNull RelativeLayout rootView, @NonNull TextView completed,
      @NonNull ActivityBottomNavigationViewBinding included, @NonNull LinearLayout noCompleteOrder,
      @NonNull LinearLayout noInternet, @NonNull LinearLayout noProcessingOrder,
      @NonNull TextView processing, @NonNull MaterialProgressBar progressBar,
      @NonNull RecyclerView recyclerView, @NonNull ImageView retry) {
    this.rootView = rootView;
    this.completed = completed;
    this.included = included;
    this.noCompleteOrder = noCompleteOrder;
    this.noInternet = noInternet;
    this.noProcessingOrder = noProcessingOrder;
    this.processing = processing;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.retry = retry;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOrdersBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the returned root must be added to a container
    // elsewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrdersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params to the inflater; the manual addView below throws on a
    // null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_orders, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrdersBinding bind(@NonNull View rootView) {
    int id;
    // Nine lookups run in the order completed, included, no_complete_order, no_internet,
    // no_processing_order, processing, progressBar, recyclerView, retry. If no_internet and retry
    // are both absent, the break happens at no_internet, so the message names it and the five
    // later ids are never searched.
    missingId: {
      id = R.id.completed;
      TextView completed = ViewBindings.findChildViewById(rootView, id);
      if (completed == null) {
        break missingId;
      }

      id = R.id.included;
      View included = ViewBindings.findChildViewById(rootView, id);
      if (included == null) {
        break missingId;
      }
      ActivityBottomNavigationViewBinding binding_included = ActivityBottomNavigationViewBinding.bind(included);

      // Layout ids here use underscores (no_complete_order) while the fields use camelCase, so
      // error messages show the underscore form.
      id = R.id.no_complete_order;
      // The found view is assigned to a LinearLayout variable, so a different view class under
      // this id would fail with ClassCastException rather than a missing-id error.
      LinearLayout noCompleteOrder = ViewBindings.findChildViewById(rootView, id);
      if (noCompleteOrder == null) {
        break missingId;
      }

      id = R.id.no_internet;
      LinearLayout noInternet = ViewBindings.findChildViewById(rootView, id);
      if (noInternet == null) {
        break missingId;
      }

      id = R.id.no_processing_order;
      LinearLayout noProcessingOrder = ViewBindings.findChildViewById(rootView, id);
      if (noProcessingOrder == null) {
        break missingId;
      }

      id = R.id.processing;
      TextView processing = ViewBindings.findChildViewById(rootView, id);
      if (processing == null) {
        break missingId;
      }

      id = R.id.progressBar;
      MaterialProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.retry;
      ImageView retry = ViewBindings.findChildViewById(rootView, id);
      if (retry == null) {
        break missingId;
      }

      // Ten constructor arguments follow field declaration order; the root cast to RelativeLayout
      // is the final step and throws if the root has another type.
      return new ActivityOrdersBinding((RelativeLayout) rootView, completed, binding_included,
          noCompleteOrder, noInternet, noProcessingOrder, processing, progressBar, recyclerView,
          retry);
    }
    // id holds the value from the last assignment before the break, which is the id whose lookup
    // failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
