/*
 * Binds the invoice screen's layout so calling code can reach the item list, the discount input
 * and panels, the price texts and the pay button as typed fields. inflate creates the tree and
 * delegates to bind. bind resolves thirteen ids one after another, stops at the first one that no
 * view under the root carries, and calls the private constructor only after all are found. Every
 * public field is final and set from those lookups, so an instance always reflects the single tree
 * it was bound to.
 */
package com.miravan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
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

/**
 * Typed references to the invoice rows, discount box, prices, pay button and bottom bar of
 * R.layout.activity_factor.
 */
public final class ActivityFactorBinding implements ViewBinding {
  /**
   * Not looked up by id: this is the view passed to bind, cast to RelativeLayout, and getRoot
   * returns it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView check;

  @NonNull
  public final EditText discount;

  @NonNull
  public final LinearLayout discountCodeLinear;

  /**
   * Field names are camel-cased from the ids: discountCollapseLayout, discountLayout and
   * discountLinearLayout come from discount_collapse_layout, discount_layout and
   * discount_linearLayout, while discountCodeLinear matches its id as is.
   */
  @NonNull
  public final LinearLayout discountCollapseLayout;

  @NonNull
  public final LinearLayout discountLayout;

  @NonNull
  public final LinearLayout discountLinearLayout;

  @NonNull
  public final ImageView down2;

  /**
   * The bottom-bar section as its own binding, built in bind from the view that carries
   * R.id.included.
   */
  @NonNull
  public final ActivityBottomNavigationViewBinding included;

  @NonNull
  public final Button payment;

  @NonNull
  public final TextView price;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout sendPriceLinear;

  @NonNull
  public final TextView totalPrice;

  private ActivityFactorBinding(@NonNull RelativeLayout rootView, @NonNull TextView check,
      @NonNull EditText discount, @NonNull LinearLayout discountCodeLinear,
      @NonNull LinearLayout discountCollapseLayout, @NonNull LinearLayout discountLayout,
      @NonNull LinearLayout discountLinearLayout, @NonNull ImageView down2,
      @NonNull ActivityBottomNavigationViewBinding included, @NonNull Button payment,
      @NonNull TextView price, @NonNull RecyclerView recyclerView,
      @NonNull LinearLayout sendPriceLinear, @NonNull TextView totalPrice) {
    this.rootView = rootView;
    this.check = check;
    this.discount = discount;
    this.discountCodeLinear = discountCodeLinear;
    this.discountCollapseLayout = discountCollapseLayout;
    this.discountLayout = discountLayout;
    this.discountLinearLayout = discountLinearLayout;
    this.down2 = down2;
    this.included = included;
    this.payment = payment;
    this.price = price;
    this.recyclerView = recyclerView;
    this.sendPriceLinear = sendPriceLinear;
    this.totalPrice = totalPrice;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFactorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFactorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed without attaching, so its layout params apply while inflate still
    // returns the inflated root; if attachment is requested, addView follows.
    View root = inflater.inflate(R.layout.activity_factor, parent, false);
    // A true flag with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFactorBinding bind(@NonNull View rootView) {
    int id;
    // Lookups follow the field order, and id is overwritten before each one, so a break leaves it
    // naming the view that was not found. Example: if check through down2 are found but payment is
    // absent, included has already been bound, id equals R.id.payment, and the exception names
    // payment; price and the later lookups never run.
    missingId: {
      id = R.id.check;
      TextView check = ViewBindings.findChildViewById(rootView, id);
      if (check == null) {
        break missingId;
      }

      id = R.id.discount;
      EditText discount = ViewBindings.findChildViewById(rootView, id);
      if (discount == null) {
        break missingId;
      }

      id = R.id.discountCodeLinear;
      LinearLayout discountCodeLinear = ViewBindings.findChildViewById(rootView, id);
      if (discountCodeLinear == null) {
        break missingId;
      }

      // Here the id is in snake_case while the local and the field keep a camel-case name; a
      // missing-view message reports the id's name, not the field's.
      id = R.id.discount_collapse_layout;
      LinearLayout discountCollapseLayout = ViewBindings.findChildViewById(rootView, id);
      if (discountCollapseLayout == null) {
        break missingId;
      }

      id = R.id.discount_layout;
      LinearLayout discountLayout = ViewBindings.findChildViewById(rootView, id);
      if (discountLayout == null) {
        break missingId;
      }

      id = R.id.discount_linearLayout;
      LinearLayout discountLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (discountLinearLayout == null) {
        break missingId;
      }

      id = R.id.down2;
      ImageView down2 = ViewBindings.findChildViewById(rootView, id);
      if (down2 == null) {
        break missingId;
      }

      id = R.id.included;
      View included = ViewBindings.findChildViewById(rootView, id);
      if (included == null) {
        break missingId;
      }
      // Only the nested binding is kept; the bare included View is not stored in any field.
      ActivityBottomNavigationViewBinding binding_included = ActivityBottomNavigationViewBinding.bind(included);

      id = R.id.payment;
      Button payment = ViewBindings.findChildViewById(rootView, id);
      if (payment == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.sendPriceLinear;
      LinearLayout sendPriceLinear = ViewBindings.findChildViewById(rootView, id);
      if (sendPriceLinear == null) {
        break missingId;
      }

      id = R.id.totalPrice;
      TextView totalPrice = ViewBindings.findChildViewById(rootView, id);
      if (totalPrice == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups found a view; the arguments follow the same order
      // as the fields.
      return new ActivityFactorBinding((RelativeLayout) rootView, check, discount,
          discountCodeLinear, discountCollapseLayout, discountLayout, discountLinearLayout, down2,
          binding_included, payment, price, recyclerView, sendPriceLinear, totalPrice);
    }
    // The resource name comes from the last id tried, so the message always names the first
    // missing view and never a later one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
