/*
 * Binds the views of the activity_cart layout to typed fields. Both inflate overloads inflate the
 * layout detached and pass the root to bind, which looks up seven views by id, wraps the included
 * one in an ActivityBottomNavigationViewBinding and builds an instance only when every lookup
 * succeeds. Otherwise it throws a NullPointerException naming the first id it could not find.
 */
package com.miravan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miravan.R;

public final class ActivityCartBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout emptyLinear;

  @NonNull
  public final Button goNext;

  @NonNull
  public final ActivityBottomNavigationViewBinding included;

  @NonNull
  public final ScrollView mainScroll;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView sendPrice;

  @NonNull
  public final LinearLayout shopLinear;

  /**
   * Only bind calls this, after every argument passed its null check; the order must match that
   * call, as several parameters share a type.
   */
  private ActivityCartBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout emptyLinear,
      @NonNull Button goNext, @NonNull ActivityBottomNavigationViewBinding included,
      @NonNull ScrollView mainScroll, @NonNull RecyclerView recyclerView,
      @NonNull TextView sendPrice, @NonNull LinearLayout shopLinear) {
    this.rootView = rootView;
    this.emptyLinear = emptyLinear;
    this.goNext = goNext;
    this.included = included;
    this.mainScroll = mainScroll;
    this.recyclerView = recyclerView;
    this.sendPrice = sendPrice;
    this.shopLinear = shopLinear;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies the root's layout params; attaching is done by hand so
    // bind receives the inflated root, and a null parent with attachToParent true throws at
    // addView.
    View root = inflater.inflate(R.layout.activity_cart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCartBinding bind(@NonNull View rootView) {
    // Each missing view breaks out of the block with its id, which is then reported.
    int id;
    missingId: {
      // Lookups run in this order and stop at the first null, so if emptyLinear and sendPrice are
      // both missing, only emptyLinear is reported.
      id = R.id.emptyLinear;
      LinearLayout emptyLinear = ViewBindings.findChildViewById(rootView, id);
      if (emptyLinear == null) {
        break missingId;
      }

      id = R.id.goNext;
      Button goNext = ViewBindings.findChildViewById(rootView, id);
      if (goNext == null) {
        break missingId;
      }

      id = R.id.included;
      View included = ViewBindings.findChildViewById(rootView, id);
      if (included == null) {
        break missingId;
      }
      // The nested bind checks the included layout's own views and throws from there if one is
      // missing, before mainScroll and the views after it are looked up.
      ActivityBottomNavigationViewBinding binding_included =
          ActivityBottomNavigationViewBinding.bind(included);

      id = R.id.mainScroll;
      ScrollView mainScroll = ViewBindings.findChildViewById(rootView, id);
      if (mainScroll == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.sendPrice;
      TextView sendPrice = ViewBindings.findChildViewById(rootView, id);
      if (sendPrice == null) {
        break missingId;
      }

      id = R.id.shopLinear;
      LinearLayout shopLinear = ViewBindings.findChildViewById(rootView, id);
      if (shopLinear == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout; binding_included is passed
      // instead of the raw included view.
      return new ActivityCartBinding((RelativeLayout) rootView, emptyLinear, goNext,
          binding_included, mainScroll, recyclerView, sendPrice, shopLinear);
    }
    // Reports the id's resource name, for example "com.miravan:id/goNext", rather than the bare
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
