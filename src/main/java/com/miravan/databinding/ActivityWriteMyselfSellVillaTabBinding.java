/*
 * Wraps an inflated activity_write_myself_sell_villa_tab hierarchy so callers reach its pager, its
 * tab strip and the included bottom-navigation block through typed fields instead of repeated
 * lookups. Either inflate overload creates the views and hands the root to bind; a caller that
 * already holds the root can call bind directly. bind resolves each id in a fixed order and builds
 * an instance only when every view is found. The fields are final, so one instance stays tied to
 * the single hierarchy it was bound to.
 */
package com.miravan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.miravan.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Holds the views of the activity_write_myself_sell_villa_tab layout. All fields are non-null once bind has
 * returned.
 */
public final class ActivityWriteMyselfSellVillaTabBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ActivityBottomNavigationViewBinding included;

  @NonNull
  public final ViewPager pager;

  @NonNull
  public final TabLayout tabLayout;

  private ActivityWriteMyselfSellVillaTabBinding(@NonNull RelativeLayout rootView,
      @NonNull ActivityBottomNavigationViewBinding included, @NonNull ViewPager pager,
      @NonNull TabLayout tabLayout) {
    this.rootView = rootView;
    this.included = included;
    this.pager = pager;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWriteMyselfSellVillaTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWriteMyselfSellVillaTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater only so the root gets layout params suited to it. Attaching
    // is left false here and done by addView below, which throws NullPointerException when
    // attachToParent is true but parent is null.
    View root = inflater.inflate(R.layout.activity_write_myself_sell_villa_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWriteMyselfSellVillaTabBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before every lookup, so when a check fails and the break leaves the block,
    // id still names the missing view. For example, a layout lacking the pager reports the pager's
    // id even though included was found.
    missingId: {
      id = R.id.included;
      View included = ViewBindings.findChildViewById(rootView, id);
      if (included == null) {
        break missingId;
      }
      ActivityBottomNavigationViewBinding binding_included = ActivityBottomNavigationViewBinding.bind(included);

      id = R.id.pager;
      ViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // The cast fails with ClassCastException when bind is given a root that is not a
      // RelativeLayout.
      return new ActivityWriteMyselfSellVillaTabBinding((RelativeLayout) rootView, binding_included,
          pager, tabLayout);
    }
    // getResourceName turns the numeric id into its resource name for the message, and throws on
    // its own if the id has no resource entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
