/*
 * Binds the views of the activity_calender layout to typed fields so callers reach them without
 * their own lookups. Both inflate overloads inflate the layout detached and hand the root to bind.
 * bind looks up thirty views by id in a fixed order, wraps the one with id included in its own
 * ActivityBottomNavigationViewBinding, and passes everything to the private constructor. It stops
 * at the first view it cannot find and throws a NullPointerException naming that id, so any
 * instance it returns has every field set.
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
import com.github.fafaldo.fabtoolbar.widget.FABToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import ir.obreno.PersianHorizontalCalendarView.PersianCalendar;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

/**
 * Implements ViewBinding so code written against that interface can call getRoot; instances come
 * only from bind, since the constructor is private.
 */
public final class ActivityCalenderBinding implements ViewBinding {
  /**
   * The view handed to bind, narrowed to RelativeLayout; every other field was found beneath it,
   * and getRoot returns this same object.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView archive;

  @NonNull
  public final FABToolbarLayout fabToolbar;

  @NonNull
  public final RelativeLayout fabtoolbarContainer;

  @NonNull
  public final FloatingActionButton fabtoolbarFab;

  @NonNull
  public final LinearLayout fabtoolbarToolbar;

  @NonNull
  public final ImageView filter;

  @NonNull
  public final LinearLayout filterLayout;

  @NonNull
  public final LinearLayout fromCustomersList;

  @NonNull
  public final PersianCalendar hcv;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView image2;

  /**
   * Holds a nested binding rather than a View: bind finds the view with id included and binds it
   * with ActivityBottomNavigationViewBinding, so its children are reached through this field.
   */
  @NonNull
  public final ActivityBottomNavigationViewBinding included;

  @NonNull
  public final LinearLayout karshenasi;

  @NonNull
  public final LinearLayout karshenasiFilter;

  @NonNull
  public final TextView marqueeText;

  @NonNull
  public final LinearLayout newCustomer;

  @NonNull
  public final RelativeLayout noCustomer;

  @NonNull
  public final RelativeLayout noFilterResult;

  @NonNull
  public final LinearLayout personal;

  @NonNull
  public final LinearLayout personalFilter;

  @NonNull
  public final MaterialProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final ImageView search;

  @NonNull
  public final LinearLayout service;

  @NonNull
  public final LinearLayout serviceFilter;

  @NonNull
  public final LinearLayout serviceLinearLayout;

  @NonNull
  public final ImageView statistic;

  @NonNull
  public final RecyclerView taavonRecyclerView;

  @NonNull
  public final LinearLayout toolbar;

  private ActivityCalenderBinding(@NonNull RelativeLayout rootView, @NonNull ImageView archive,
      @NonNull FABToolbarLayout fabToolbar, @NonNull RelativeLayout fabtoolbarContainer,
      @NonNull FloatingActionButton fabtoolbarFab, @NonNull LinearLayout fabtoolbarToolbar,
      @NonNull ImageView filter, @NonNull LinearLayout filterLayout,
      @NonNull LinearLayout fromCustomersList, @NonNull PersianCalendar hcv,
      @NonNull ImageView image, @NonNull ImageView image2,
      @NonNull ActivityBottomNavigationViewBinding included, @NonNull LinearLayout karshenasi,
      @NonNull LinearLayout karshenasiFilter, @NonNull TextView marqueeText,
      @NonNull LinearLayout newCustomer, @NonNull RelativeLayout noCustomer,
      @NonNull RelativeLayout noFilterResult, @NonNull LinearLayout personal,
      @NonNull LinearLayout personalFilter, @NonNull MaterialProgressBar progressBar,
      @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout refreshLayout,
      @NonNull ImageView search, @NonNull LinearLayout service,
      @NonNull LinearLayout serviceFilter, @NonNull LinearLayout serviceLinearLayout,
      @NonNull ImageView statistic, @NonNull RecyclerView taavonRecyclerView,
      @NonNull LinearLayout toolbar) {
    this.rootView = rootView;
    this.archive = archive;
    this.fabToolbar = fabToolbar;
    this.fabtoolbarContainer = fabtoolbarContainer;
    this.fabtoolbarFab = fabtoolbarFab;
    this.fabtoolbarToolbar = fabtoolbarToolbar;
    this.filter = filter;
    this.filterLayout = filterLayout;
    this.fromCustomersList = fromCustomersList;
    this.hcv = hcv;
    this.image = image;
    this.image2 = image2;
    this.included = included;
    this.karshenasi = karshenasi;
    this.karshenasiFilter = karshenasiFilter;
    this.marqueeText = marqueeText;
    this.newCustomer = newCustomer;
    this.noCustomer = noCustomer;
    this.noFilterResult = noFilterResult;
    this.personal = personal;
    this.personalFilter = personalFilter;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.search = search;
    this.service = service;
    this.serviceFilter = serviceFilter;
    this.serviceLinearLayout = serviceLinearLayout;
    this.statistic = statistic;
    this.taavonRecyclerView = taavonRecyclerView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout params come only from its own attributes and the
   * tree is left unattached.
   */
  @NonNull
  public static ActivityCalenderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because it is dereferenced to add the
   * view.
   */
  @NonNull
  public static ActivityCalenderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false here: a non-null parent still supplies layout params for the root, but
    // the inflater would return the parent instead of the root if asked to attach, and bind needs
    // the root.
    View root = inflater.inflate(R.layout.activity_calender, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after any attaching, so if a view is missing the exception is thrown while the root is
    // already a child of parent.
    return bind(root);
  }

  /**
   * Accepts any view whose tree holds every listed id, however it was inflated; the view itself
   * must be a RelativeLayout, or the cast at the end throws ClassCastException after all lookups
   * succeed.
   */
  @NonNull
  public static ActivityCalenderBinding bind(@NonNull View rootView) {
    // Each missing view breaks out of the block with its id, which is then reported.
    int id;
    missingId: {
      // id is rewritten before each lookup, so when several views are missing only the first in
      // this order is named; for example, with archive present but fabToolbar and hcv both absent,
      // id still holds R.id.fabToolbar when the block is left.
      id = R.id.archive;
      // The lookup searches beneath rootView, and its generic result is cast to the declared type
      // on assignment, so a view of another class under this id throws ClassCastException instead
      // of taking the null branch.
      ImageView archive = ViewBindings.findChildViewById(rootView, id);
      if (archive == null) {
        break missingId;
      }

      id = R.id.fabToolbar;
      FABToolbarLayout fabToolbar = ViewBindings.findChildViewById(rootView, id);
      if (fabToolbar == null) {
        break missingId;
      }

      id = R.id.fabtoolbar_container;
      RelativeLayout fabtoolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (fabtoolbarContainer == null) {
        break missingId;
      }

      id = R.id.fabtoolbar_fab;
      FloatingActionButton fabtoolbarFab = ViewBindings.findChildViewById(rootView, id);
      if (fabtoolbarFab == null) {
        break missingId;
      }

      id = R.id.fabtoolbarToolbar;
      LinearLayout fabtoolbarToolbar = ViewBindings.findChildViewById(rootView, id);
      if (fabtoolbarToolbar == null) {
        break missingId;
      }

      id = R.id.filter;
      ImageView filter = ViewBindings.findChildViewById(rootView, id);
      if (filter == null) {
        break missingId;
      }

      id = R.id.filterLayout;
      LinearLayout filterLayout = ViewBindings.findChildViewById(rootView, id);
      if (filterLayout == null) {
        break missingId;
      }

      id = R.id.from_customers_list;
      LinearLayout fromCustomersList = ViewBindings.findChildViewById(rootView, id);
      if (fromCustomersList == null) {
        break missingId;
      }

      id = R.id.hcv;
      PersianCalendar hcv = ViewBindings.findChildViewById(rootView, id);
      if (hcv == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.image2;
      ImageView image2 = ViewBindings.findChildViewById(rootView, id);
      if (image2 == null) {
        break missingId;
      }

      id = R.id.included;
      // Only the presence of this view is checked here; its own contents are checked by the nested
      // bind below.
      View included = ViewBindings.findChildViewById(rootView, id);
      if (included == null) {
        break missingId;
      }
      // This nested bind runs before karshenasi and every later id, so a view missing inside the
      // included layout throws from there first, ahead of any view missing further down this list.
      ActivityBottomNavigationViewBinding binding_included =
          ActivityBottomNavigationViewBinding.bind(included);

      id = R.id.karshenasi;
      LinearLayout karshenasi = ViewBindings.findChildViewById(rootView, id);
      if (karshenasi == null) {
        break missingId;
      }

      id = R.id.karshenasi_filter;
      LinearLayout karshenasiFilter = ViewBindings.findChildViewById(rootView, id);
      if (karshenasiFilter == null) {
        break missingId;
      }

      id = R.id.marqueeText;
      TextView marqueeText = ViewBindings.findChildViewById(rootView, id);
      if (marqueeText == null) {
        break missingId;
      }

      id = R.id.new_customer;
      LinearLayout newCustomer = ViewBindings.findChildViewById(rootView, id);
      if (newCustomer == null) {
        break missingId;
      }

      id = R.id.no_customer;
      RelativeLayout noCustomer = ViewBindings.findChildViewById(rootView, id);
      if (noCustomer == null) {
        break missingId;
      }

      id = R.id.noFilterResult;
      RelativeLayout noFilterResult = ViewBindings.findChildViewById(rootView, id);
      if (noFilterResult == null) {
        break missingId;
      }

      id = R.id.personal;
      LinearLayout personal = ViewBindings.findChildViewById(rootView, id);
      if (personal == null) {
        break missingId;
      }

      id = R.id.personal_filter;
      LinearLayout personalFilter = ViewBindings.findChildViewById(rootView, id);
      if (personalFilter == null) {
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

      id = R.id.service;
      LinearLayout service = ViewBindings.findChildViewById(rootView, id);
      if (service == null) {
        break missingId;
      }

      id = R.id.service_filter;
      LinearLayout serviceFilter = ViewBindings.findChildViewById(rootView, id);
      if (serviceFilter == null) {
        break missingId;
      }

      id = R.id.serviceLinearLayout;
      LinearLayout serviceLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (serviceLinearLayout == null) {
        break missingId;
      }

      id = R.id.statistic;
      ImageView statistic = ViewBindings.findChildViewById(rootView, id);
      if (statistic == null) {
        break missingId;
      }

      id = R.id.taavonRecyclerView;
      RecyclerView taavonRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (taavonRecyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      LinearLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all thirty lookups succeeded; binding_included takes the place of the
      // raw included view in the argument list.
      return new ActivityCalenderBinding((RelativeLayout) rootView, archive, fabToolbar,
          fabtoolbarContainer, fabtoolbarFab, fabtoolbarToolbar, filter, filterLayout,
          fromCustomersList, hcv, image, image2, binding_included, karshenasi, karshenasiFilter,
          marqueeText, newCustomer, noCustomer, noFilterResult, personal, personalFilter,
          progressBar, recyclerView, refreshLayout, search, service, serviceFilter,
          serviceLinearLayout, statistic, taavonRecyclerView, toolbar);
    }
    // Turns the numeric id into its resource name so the message names the view, for example
    // "com.miravan:id/archive".
    String missingId = rootView.getResources().getResourceName(id);
    // Here the exception signals a layout that lacks a required id, not a null argument passed by
    // the caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
