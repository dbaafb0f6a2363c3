/*
 * Binds the activity_discount_code layout. The inflate overloads build the tree, and bind walks it
 * by id and packs the views it finds into one immutable holder. Lookups run in a fixed order, and
 * the first view that is absent stops the whole bind with a NullPointerException carrying that
 * view's resource name. The included bottom-navigation part arrives as its own binding object. The
 * root must be a RelativeLayout for the final cast to succeed.
 */
package com.miravan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miravan.R;

/**
 * Instances come only from bind, whether called directly or through inflate, so every public field
 * is non-null once an object exists.
 */
public final class ActivityDiscountCodeBinding implements ViewBinding {
  /**
   * Returned by getRoot; every other view here was found beneath it.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each of the six cards is required on its own, so bind fails if any one of their ids is absent.
   */
  @NonNull
  public final CardView cardView1;

  @NonNull
  public final CardView cardView2;

  @NonNull
  public final CardView cardView3;

  @NonNull
  public final CardView cardView4;

  @NonNull
  public final CardView cardView5;

  @NonNull
  public final CardView cardView6;

  @NonNull
  public final TextView daryaft;

  @NonNull
  public final TextView daryafti;

  @NonNull
  public final TextView header;

  /**
   * A nested binding, not a View; the included layout's inner views are read through its fields.
   */
  @NonNull
  public final ActivityBottomNavigationViewBinding included;

  @NonNull
  public final LinearLayout linear1;

  @NonNull
  public final LinearLayout linear2;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final LinearLayout notCode;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView score;

  @NonNull
  public final LinearLayout scoreLayout;

  @NonNull
  public final TextView textView;

  /**
   * Several parameters share the CardView, TextView or LinearLayout type, so bind must pass its
   * views in exactly this order; a misplaced argument would still compile and would quietly store
   * the wrong view in a field.
   */
  private ActivityDiscountCodeBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView cardView1, @NonNull CardView cardView2, @NonNull CardView cardView3,
      @NonNull CardView cardView4, @NonNull CardView cardView5, @NonNull CardView cardView6,
      @NonNull TextView daryaft, @NonNull TextView daryafti, @NonNull TextView header,
      @NonNull ActivityBottomNavigationViewBinding included, @NonNull LinearLayout linear1,
      @NonNull LinearLayout linear2, @NonNull LinearLayout linearLayout,
      @NonNull LinearLayout notCode, @NonNull RecyclerView recyclerView, @NonNull TextView score,
      @NonNull LinearLayout scoreLayout, @NonNull TextView textView) {
    this.rootView = rootView;
    this.cardView1 = cardView1;
    this.cardView2 = cardView2;
    this.cardView3 = cardView3;
    this.cardView4 = cardView4;
    this.cardView5 = cardView5;
    this.cardView6 = cardView6;
    this.daryaft = daryaft;
    this.daryafti = daryafti;
    this.header = header;
    this.included = included;
    this.linear1 = linear1;
    this.linear2 = linear2;
    this.linearLayout = linearLayout;
    this.notCode = notCode;
    this.recyclerView = recyclerView;
    this.score = score;
    this.scoreLayout = scoreLayout;
    this.textView = textView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDiscountCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDiscountCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching so that the inflated layout root, not parent, is what gets
    // bound, while parent still supplies LayoutParams.
    View root = inflater.inflate(R.layout.activity_discount_code, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws, the root has already been added to parent when attachToParent was true.
    return bind(root);
  }

  @NonNull
  public static ActivityDiscountCodeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Trace: if cardView1 through cardView5 resolve but cardView6 does not, id holds
    // R.id.cardView6 at the break, the message names cardView6, and later ids such as textView are
    // never searched.
    missingId: {
      id = R.id.cardView1;
      CardView cardView1 = ViewBindings.findChildViewById(rootView, id);
      if (cardView1 == null) {
        break missingId;
      }

      id = R.id.cardView2;
      CardView cardView2 = ViewBindings.findChildViewById(rootView, id);
      if (cardView2 == null) {
        break missingId;
      }

      id = R.id.cardView3;
      CardView cardView3 = ViewBindings.findChildViewById(rootView, id);
      if (cardView3 == null) {
        break missingId;
      }

      id = R.id.cardView4;
      CardView cardView4 = ViewBindings.findChildViewById(rootView, id);
      if (cardView4 == null) {
        break missingId;
      }

      id = R.id.cardView5;
      CardView cardView5 = ViewBindings.findChildViewById(rootView, id);
      if (cardView5 == null) {
        break missingId;
      }

      id = R.id.cardView6;
      CardView cardView6 = ViewBindings.findChildViewById(rootView, id);
      if (cardView6 == null) {
        break missingId;
      }

      id = R.id.daryaft;
      TextView daryaft = ViewBindings.findChildViewById(rootView, id);
      if (daryaft == null) {
        break missingId;
      }

      id = R.id.daryafti;
      TextView daryafti = ViewBindings.findChildViewById(rootView, id);
      if (daryafti == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.included;
      // Only the existence of the included root is checked here; the nested bind on the next
      // statement checks that layout's own required views.
      View included = ViewBindings.findChildViewById(rootView, id);
      if (included == null) {
        break missingId;
      }
      ActivityBottomNavigationViewBinding binding_included = ActivityBottomNavigationViewBinding.bind(included);

      id = R.id.linear1;
      LinearLayout linear1 = ViewBindings.findChildViewById(rootView, id);
      if (linear1 == null) {
        break missingId;
      }

      id = R.id.linear2;
      LinearLayout linear2 = ViewBindings.findChildViewById(rootView, id);
      if (linear2 == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.notCode;
      LinearLayout notCode = ViewBindings.findChildViewById(rootView, id);
      if (notCode == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.score;
      TextView score = ViewBindings.findChildViewById(rootView, id);
      if (score == null) {
        break missingId;
      }

      id = R.id.scoreLayout;
      LinearLayout scoreLayout = ViewBindings.findChildViewById(rootView, id);
      if (scoreLayout == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout, even after every child
      // lookup has succeeded.
      return new ActivityDiscountCodeBinding((RelativeLayout) rootView, cardView1, cardView2,
          cardView3, cardView4, cardView5, cardView6, daryaft, daryafti, header, binding_included,
          linear1, linear2, linearLayout, notCode, recyclerView, score, scoreLayout, textView);
    }
    // Reached only through a break, with id still holding the first id that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    // Turns a missing view into an immediate failure that carries the resource's package:id/entry
    // name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
