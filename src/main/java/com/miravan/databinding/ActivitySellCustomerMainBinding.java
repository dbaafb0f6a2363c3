/*
 * Gives typed access to the views of the activity_sell_customer_main layout. Both inflate
 * overloads inflate that layout and hand the root to bind, which can also wrap a tree built
 * elsewhere. bind resolves thirteen required children in a fixed order, the fourth being the
 * included bottom navigation, which it wraps in its own binding. Only when all are found does it
 * build the holder, whose fields are final and never change afterwards. The first missing id ends
 * the search with a NullPointerException that names it.
 */
package com.miravan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miravan.R;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

/**
 * Every view field is public, final and set once by the private constructor, which only bind
 * calls, so a holder always reflects the tree it was bound to.
 */
public final class ActivitySellCustomerMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView calender;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final ImageView filter;

  /**
   * A nested binding for the bottom navigation, made in bind from the view under the included id,
   * not a plain view.
   */
  @NonNull
  public final ActivityBottomNavigationViewBinding included;

  @NonNull
  public final LinearLayout noCustomer;

  @NonNull
  public final LinearLayout noFilterResult;

  @NonNull
  public final ImageView optionMenu;

  @NonNull
  public final ImageView pin;

  @NonNull
  public final MaterialProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final ImageView search;

  @NonNull
  public final RecyclerView taavonRecyclerView;

  private ActivitySellCustomerMainBinding(@NonNull RelativeLayout rootView, @NonNull ImageView calender, @NonNull FloatingActionButton fab, @NonNull ImageView filter, @NonNull ActivityBottomNavigationViewBinding included, @NonNull LinearLayout noCustomer, @NonNull LinearLayout noFilterResult, @NonNull ImageView optionMenu, @NonNull ImageView pin, @NonNull MaterialProgressBar progressBar, @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout refreshLayout, @NonNull ImageView search, @NonNull RecyclerView taavonRecyclerView) {
    this.rootView = rootView;
    this.calender = calender;
    this.fab = fab;
    this.filter = filter;
    this.included = included;
    this.noCustomer = noCustomer;
    this.noFilterResult = noFilterResult;
    this.optionMenu = optionMenu;
    this.pin = pin;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.search = search;
    this.taavonRecyclerView = taavonRecyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySellCustomerMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, as the root is added with addView. Passing false
   * to inflate and adding afterwards makes inflate return the layout root itself, not parent, so
   * bind always receives the root it expects.
   */
  @NonNull
  public static ActivitySellCustomerMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_sell_customer_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySellCustomerMainBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup leaves this block by break with id still holding the view just tried. For
    // example, if calender, fab and filter are found but included is not, the error names
    // R.id.included.
    missingId: {
      id = R.id.calender;
      ImageView calender = ViewBindings.findChildViewById(rootView, id);
      if (calender == null) {
        break missingId;
      }

      id = R.id.fab;
      // findChildViewById is generic, so the found view is cast to FloatingActionButton on
      // assignment; a view of another type under this id throws ClassCastException rather than the
      // missing-view error.
      FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.filter;
      ImageView filter = ViewBindings.findChildViewById(rootView, id);
      if (filter == null) {
        break missingId;
      }

      id = R.id.included;
      View included = ViewBindings.findChildViewById(rootView, id);
      if (included == null) {
        break missingId;
      }
      ActivityBottomNavigationViewBinding binding_included = ActivityBottomNavigationViewBinding.bind(included);

      // The field is named noCustomer, but the lookup uses the id no_customer, which is what the
      // layout must define.
      id = R.id.no_customer;
      LinearLayout noCustomer = ViewBindings.findChildViewById(rootView, id);
      if (noCustomer == null) {
        break missingId;
      }

      id = R.id.noFilterResult;
      LinearLayout noFilterResult = ViewBindings.findChildViewById(rootView, id);
      if (noFilterResult == null) {
        break missingId;
      }

      id = R.id.optionMenu;
      ImageView optionMenu = ViewBindings.findChildViewById(rootView, id);
      if (optionMenu == null) {
        break missingId;
      }

      id = R.id.pin;
      ImageView pin = ViewBindings.findChildViewById(rootView, id);
      if (pin == null) {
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

      id = R.id.search;
      ImageView search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      id = R.id.taavonRecyclerView;
      RecyclerView taavonRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (taavonRecyclerView == null) {
        break missingId;
      }

      // Reached only once all thirteen views are found; the cast requires the layout root to be a
      // RelativeLayout.
      return new ActivitySellCustomerMainBinding((RelativeLayout) rootView, calender, fab, filter, binding_included, noCustomer, noFilterResult, optionMenu, pin, progressBar, recyclerView, refreshLayout, search, taavonRecyclerView);
    }
    // getResourceName turns the numeric id back into its full resource name, so the message names
    // the missing view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
