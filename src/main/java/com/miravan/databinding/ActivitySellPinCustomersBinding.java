/*
 * Gives typed access to the six children of the activity_sell_pin_customers layout: the
 * add_customer and noCustomer_layout views, a progress bar, a list, a refresh layout and the
 * bottom navigation. The inflate overloads produce the tree and call bind. bind fetches the
 * children by id in declaration order and wraps the included navigation in its own binding. It
 * builds the holder only if every child is present; a missing child throws NullPointerException
 * naming its id.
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
 * Fields are final and set only by the private constructor, which only bind calls, so a holder
 * never changes after it is made.
 */
public final class ActivitySellPinCustomersBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout addCustomer;

  @NonNull
  public final ActivityBottomNavigationViewBinding included;

  @NonNull
  public final RelativeLayout noCustomerLayout;

  @NonNull
  public final MaterialProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  private ActivitySellPinCustomersBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout addCustomer, @NonNull ActivityBottomNavigationViewBinding included, @NonNull RelativeLayout noCustomerLayout, @NonNull MaterialProgressBar progressBar, @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.addCustomer = addCustomer;
    this.included = included;
    this.noCustomerLayout = noCustomerLayout;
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
  public static ActivitySellPinCustomersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true the parent must not be null, since addView is called on it. The
   * layout is inflated with attach false so that the call returns the layout root for bind, not
   * the parent.
   */
  @NonNull
  public static ActivitySellPinCustomersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_sell_pin_customers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySellPinCustomersBinding bind(@NonNull View rootView) {
    int id;
    // break skips to the error code with id set to the failed lookup. If add_customer and included
    // exist but noCustomer_layout does not, the message names R.id.noCustomer_layout.
    missingId: {
      id = R.id.add_customer;
      LinearLayout addCustomer = ViewBindings.findChildViewById(rootView, id);
      if (addCustomer == null) {
        break missingId;
      }

      id = R.id.included;
      View included = ViewBindings.findChildViewById(rootView, id);
      if (included == null) {
        break missingId;
      }
      ActivityBottomNavigationViewBinding binding_included = ActivityBottomNavigationViewBinding.bind(included);

      // The lookup id keeps the underscore and mixed case of noCustomer_layout, while the field
      // drops them; the layout must use this exact id.
      id = R.id.noCustomer_layout;
      RelativeLayout noCustomerLayout = ViewBindings.findChildViewById(rootView, id);
      if (noCustomerLayout == null) {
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

      // Reached only after all six lookups succeed; the cast throws ClassCastException for a root
      // that is not a RelativeLayout.
      return new ActivitySellPinCustomersBinding((RelativeLayout) rootView, addCustomer, binding_included, noCustomerLayout, progressBar, recyclerView, refreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
