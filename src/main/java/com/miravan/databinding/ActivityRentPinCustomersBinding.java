/*
 * Gives typed handles to the views of the activity_rent_pin_customers layout, whose root must be a
 * RelativeLayout. Both inflate methods end in bind, and bind can also be called on a root that is
 * already inflated. bind looks up each required child by ID and wraps the included
 * bottom-navigation view in its own binding. It builds an instance only when every lookup
 * succeeds, and otherwise throws with the name of the first missing view.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miravan.R;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public final class ActivityRentPinCustomersBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout addCustomer;

  @NonNull
  public final TextView header;

  @NonNull
  public final ImageView image;

  /**
   * A nested binding rather than a raw view; the included layout's own views are reached through
   * its fields.
   */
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

  @NonNull
  public final TextView textview1;

  @NonNull
  public final TextView textview2;

  /**
   * Private, so instances come only from bind, after every view has been found.
   */
  private ActivityRentPinCustomersBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout addCustomer, @NonNull TextView header, @NonNull ImageView image,
      @NonNull ActivityBottomNavigationViewBinding included,
      @NonNull RelativeLayout noCustomerLayout, @NonNull MaterialProgressBar progressBar,
      @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout refreshLayout,
      @NonNull TextView textview1, @NonNull TextView textview2) {
    this.rootView = rootView;
    this.addCustomer = addCustomer;
    this.header = header;
    this.image = image;
    this.included = included;
    this.noCustomerLayout = noCustomerLayout;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.textview1 = textview1;
    this.textview2 = textview2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRentPinCustomersBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout_ attributes are not applied and the caller must
    // attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRentPinCustomersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. The parent is still passed so the root gets layout params
    // suited to it, and attaching is done by hand below so that bind receives the inflated root
    // rather than the parent.
    View root = inflater.inflate(R.layout.activity_rent_pin_customers, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRentPinCustomersBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each search, so breaking out leaves it holding the first ID not found and
    // skips the rest. For example, if add_customer and header exist but image does not, id is
    // R.id.image when the throw is reached.
    missingId: {
      id = R.id.add_customer;
      LinearLayout addCustomer = ViewBindings.findChildViewById(rootView, id);
      if (addCustomer == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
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
      // Built as soon as its view is found, before the remaining lookups run.
      ActivityBottomNavigationViewBinding binding_included = ActivityBottomNavigationViewBinding.bind(included);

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

      id = R.id.textview1;
      TextView textview1 = ViewBindings.findChildViewById(rootView, id);
      if (textview1 == null) {
        break missingId;
      }

      id = R.id.textview2;
      TextView textview2 = ViewBindings.findChildViewById(rootView, id);
      if (textview2 == null) {
        break missingId;
      }

      // The cast runs only after all lookups succeed, so a root that is not a RelativeLayout fails
      // here with ClassCastException instead of the missing-view error.
      return new ActivityRentPinCustomersBinding((RelativeLayout) rootView, addCustomer, header,
          image, binding_included, noCustomerLayout, progressBar, recyclerView, refreshLayout,
          textview1, textview2);
    }
    // Resolves the numeric ID to its resource name so the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
