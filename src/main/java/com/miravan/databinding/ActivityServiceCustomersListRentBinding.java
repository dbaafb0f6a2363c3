/*
 * Binds the activity_service_customers_list_rent layout to typed fields. Either inflate overload
 * builds the tree and calls bind, which may also be given an existing tree. bind resolves five
 * children in order, starting with the included bottom navigation, which it wraps in its own
 * binding. It returns a new holder only when all are present. A missing child ends it with a
 * NullPointerException naming that id, and the holder's fields are final and never reassigned.
 */
package com.miravan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miravan.R;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

/**
 * Holds typed references to the views of activity_service_customers_list_rent: the customer
 * list, its refresh layout, the empty view and progress bar, and the bottom navigation.
 */
public final class ActivityServiceCustomersListRentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A nested binding, built in bind from the view under the included id.
   */
  @NonNull
  public final ActivityBottomNavigationViewBinding included;

  @NonNull
  public final LinearLayout noCustomer;

  @NonNull
  public final MaterialProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  private ActivityServiceCustomersListRentBinding(@NonNull RelativeLayout rootView, @NonNull ActivityBottomNavigationViewBinding included, @NonNull LinearLayout noCustomer, @NonNull MaterialProgressBar progressBar, @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.included = included;
    this.noCustomer = noCustomer;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityServiceCustomersListRentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, since addView is called on it. Inflating with
   * attach false returns the layout root itself, which bind needs, while parent still lends its
   * layout parameters.
   */
  @NonNull
  public static ActivityServiceCustomersListRentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_service_customers_list_rent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityServiceCustomersListRentBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out with id set to the view that failed. If included and no_customer
    // are found but progressBar is not, the message names R.id.progressBar.
    missingId: {
      id = R.id.included;
      View included = ViewBindings.findChildViewById(rootView, id);
      if (included == null) {
        break missingId;
      }
      ActivityBottomNavigationViewBinding binding_included = ActivityBottomNavigationViewBinding.bind(included);

      id = R.id.no_customer;
      LinearLayout noCustomer = ViewBindings.findChildViewById(rootView, id);
      if (noCustomer == null) {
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

      id = R.id.refreshLayout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed; the cast needs a RelativeLayout root.
      return new ActivityServiceCustomersListRentBinding((RelativeLayout) rootView, binding_included, noCustomer, progressBar, recyclerView, refreshLayout);
    }
    // getResourceName turns the failed numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
