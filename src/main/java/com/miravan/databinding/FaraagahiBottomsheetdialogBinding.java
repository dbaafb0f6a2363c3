/*
 * Holds typed references to the views of the faraagahi_bottomsheetdialog layout. It uses the same
 * field names, types and lookup order as ExtensionBottomsheetdialogBinding, but reads a different
 * layout resource. An inflate overload inflates the layout and calls bind. bind resolves
 * twenty-two child IDs one after another and builds the instance only if all are present.
 * Otherwise it throws a NullPointerException carrying the resource name of the first ID it could
 * not find.
 */
package com.miravan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miravan.R;

/**
 * Implements ViewBinding for the getRoot contract. The constructor is private and reachable only
 * from bind, which checks every lookup, so no public field of an instance is ever null.
 */
public final class FaraagahiBottomsheetdialogBinding implements ViewBinding {
  /**
   * The inflated root, exposed only by getRoot as a LinearLayout. bind casts to that type, so the
   * layout's root must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The numbered CardView, ImageView, newPrice and oldPrice fields are each found on their own.
   * This class sets no relation between equal numbers across these groups.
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
  public final TextView check;

  /**
   * Typed EditText, so the generic lookup result is cast on assignment in bind. A non-EditText
   * view under R.id.discount fails there with ClassCastException.
   */
  @NonNull
  public final EditText discount;

  /**
   * These three LinearLayouts have distinct IDs but the same type. Their order in the constructor
   * call must match this parameter order, or the fields receive the wrong views without any
   * compile error.
   */
  @NonNull
  public final LinearLayout discountCollapseLayout;

  @NonNull
  public final LinearLayout discountLayout;

  @NonNull
  public final LinearLayout discountLinearLayout;

  @NonNull
  public final ImageView down2;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final TextView newPrice1;

  @NonNull
  public final TextView newPrice2;

  @NonNull
  public final TextView newPrice3;

  @NonNull
  public final TextView newPrice4;

  @NonNull
  public final TextView oldPrice1;

  @NonNull
  public final TextView oldPrice2;

  @NonNull
  public final TextView oldPrice3;

  @NonNull
  public final TextView oldPrice4;

  /**
   * Stores the twenty-two views and the root without checks; non-null values are guaranteed by
   * bind. Adjacent parameters often share a type, so reordering parameters here requires the same
   * change in bind's return statement.
   */
  private FaraagahiBottomsheetdialogBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cardView1, @NonNull CardView cardView2, @NonNull CardView cardView3,
      @NonNull CardView cardView4, @NonNull TextView check, @NonNull EditText discount,
      @NonNull LinearLayout discountCollapseLayout, @NonNull LinearLayout discountLayout,
      @NonNull LinearLayout discountLinearLayout, @NonNull ImageView down2,
      @NonNull ImageView imageView1, @NonNull ImageView imageView2, @NonNull ImageView imageView3,
      @NonNull ImageView imageView4, @NonNull TextView newPrice1, @NonNull TextView newPrice2,
      @NonNull TextView newPrice3, @NonNull TextView newPrice4, @NonNull TextView oldPrice1,
      @NonNull TextView oldPrice2, @NonNull TextView oldPrice3, @NonNull TextView oldPrice4) {
    this.rootView = rootView;
    this.cardView1 = cardView1;
    this.cardView2 = cardView2;
    this.cardView3 = cardView3;
    this.cardView4 = cardView4;
    this.check = check;
    this.discount = discount;
    this.discountCollapseLayout = discountCollapseLayout;
    this.discountLayout = discountLayout;
    this.discountLinearLayout = discountLinearLayout;
    this.down2 = down2;
    this.imageView1 = imageView1;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.imageView4 = imageView4;
    this.newPrice1 = newPrice1;
    this.newPrice2 = newPrice2;
    this.newPrice3 = newPrice3;
    this.newPrice4 = newPrice4;
    this.oldPrice1 = oldPrice1;
    this.oldPrice2 = oldPrice2;
    this.oldPrice3 = oldPrice3;
    this.oldPrice4 = oldPrice4;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is passed, so the root is neither attached nor given layout params from a container.
   * The caller adds it to a hierarchy.
   */
  @NonNull
  public static FaraagahiBottomsheetdialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater receives parent only to create layout params, with attachToRoot false; attaching
   * is done by the addView call below. attachToParent true with a null parent throws a
   * NullPointerException from addView.
   */
  @NonNull
  public static FaraagahiBottomsheetdialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.faraagahi_bottomsheetdialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView. A missing child therefore throws while the root is
    // already a child of parent.
    return bind(root);
  }

  /**
   * Accepts any view inflated from this layout. The existing comment covers missing children. The
   * LinearLayout cast on the root comes last, so a wrong root type raises ClassCastException only
   * after all lookups pass.
   */
  @NonNull
  public static FaraagahiBottomsheetdialogBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one leaves the block and is reported.
    int id;
    // Because id is reassigned before each lookup, a break leaves it at the failed ID. Example: if
    // only R.id.imageView3 is missing, the first twelve lookups succeed, id holds R.id.imageView3,
    // and the message names it.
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

      id = R.id.imageView1;
      ImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.imageView3;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.imageView4;
      ImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.new_price1;
      TextView newPrice1 = ViewBindings.findChildViewById(rootView, id);
      if (newPrice1 == null) {
        break missingId;
      }

      id = R.id.new_price2;
      TextView newPrice2 = ViewBindings.findChildViewById(rootView, id);
      if (newPrice2 == null) {
        break missingId;
      }

      id = R.id.new_price3;
      TextView newPrice3 = ViewBindings.findChildViewById(rootView, id);
      if (newPrice3 == null) {
        break missingId;
      }

      id = R.id.new_price4;
      TextView newPrice4 = ViewBindings.findChildViewById(rootView, id);
      if (newPrice4 == null) {
        break missingId;
      }

      id = R.id.old_price1;
      TextView oldPrice1 = ViewBindings.findChildViewById(rootView, id);
      if (oldPrice1 == null) {
        break missingId;
      }

      id = R.id.old_price2;
      TextView oldPrice2 = ViewBindings.findChildViewById(rootView, id);
      if (oldPrice2 == null) {
        break missingId;
      }

      id = R.id.old_price3;
      TextView oldPrice3 = ViewBindings.findChildViewById(rootView, id);
      if (oldPrice3 == null) {
        break missingId;
      }

      id = R.id.old_price4;
      TextView oldPrice4 = ViewBindings.findChildViewById(rootView, id);
      if (oldPrice4 == null) {
        break missingId;
      }

      // Reached only when all twenty-two children were found.
      return new FaraagahiBottomsheetdialogBinding((LinearLayout) rootView, cardView1, cardView2,
          cardView3, cardView4, check, discount, discountCollapseLayout, discountLayout,
          discountLinearLayout, down2, imageView1, imageView2, imageView3, imageView4, newPrice1,
          newPrice2, newPrice3, newPrice4, oldPrice1, oldPrice2, oldPrice3, oldPrice4);
    }
    // getResourceName converts the numeric ID into a package:id/entry string for the message. An
    // ID unknown to the resources makes this call throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
