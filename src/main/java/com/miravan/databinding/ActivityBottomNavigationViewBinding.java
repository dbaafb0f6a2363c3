/*
 * Binds the bottom navigation bar that the screen layouts include. It has four tabs (cart, home,
 * profile and shop), each with a LinearLayout container, an ImageView icon and a TextView label.
 * The screen bindings call bind on their included view rather than inflating this layout, so these
 * checks run inside theirs, and a missing tab view aborts the outer bind too. bind makes twelve
 * lookups in alphabetical order of id name and reports the first that fails.
 */
package com.miravan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miravan.R;

/**
 * Typed access to the views of R.layout.activity_bottom_navigation_view, all non-null once bind()
 * succeeds.
 */
public final class ActivityBottomNavigationViewBinding implements ViewBinding {
  /**
   * Unlike the screen bindings, whose root is a RelativeLayout, this root is a LinearLayout, and
   * bind casts to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout cart;

  @NonNull
  public final ImageView cartIcon;

  @NonNull
  public final TextView cartTxt;

  @NonNull
  public final LinearLayout home;

  @NonNull
  public final ImageView homeIcon;

  @NonNull
  public final TextView homeTxt;

  @NonNull
  public final LinearLayout profile;

  @NonNull
  public final ImageView profileIcon;

  @NonNull
  public final TextView profileTxt;

  @NonNull
  public final LinearLayout shop;

  @NonNull
  public final ImageView shopIcon;

  @NonNull
  public final TextView shopTxt;

  /**
   * Private, so instances come only from bind once all twelve views are found.
   */
  private ActivityBottomNavigationViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout cart, @NonNull ImageView cartIcon, @NonNull TextView cartTxt,
      @NonNull LinearLayout home, @NonNull ImageView homeIcon, @NonNull TextView homeTxt,
      @NonNull LinearLayout profile, @NonNull ImageView profileIcon, @NonNull TextView profileTxt,
      @NonNull LinearLayout shop, @NonNull ImageView shopIcon, @NonNull TextView shopTxt) {
    this.rootView = rootView;
    this.cart = cart;
    this.cartIcon = cartIcon;
    this.cartTxt = cartTxt;
    this.home = home;
    this.homeIcon = homeIcon;
    this.homeTxt = homeTxt;
    this.profile = profile;
    this.profileIcon = profileIcon;
    this.profileTxt = profileTxt;
    this.shop = shop;
    this.shopIcon = shopIcon;
    this.shopTxt = shopTxt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBottomNavigationViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is returned
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBottomNavigationViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // With attachToRoot false the inflater returns the new LinearLayout itself, which bind needs;
    // passing true would return the parent instead.
    View root = inflater.inflate(R.layout.activity_bottom_navigation_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBottomNavigationViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookups start with the cart container; if it is missing, id still equals R.id.cart
      // when the break jumps to the error path.
      id = R.id.cart;
      LinearLayout cart = ViewBindings.findChildViewById(rootView, id);
      if (cart == null) {
        break missingId;
      }

      id = R.id.cartIcon;
      ImageView cartIcon = ViewBindings.findChildViewById(rootView, id);
      if (cartIcon == null) {
        break missingId;
      }

      id = R.id.cartTxt;
      TextView cartTxt = ViewBindings.findChildViewById(rootView, id);
      if (cartTxt == null) {
        break missingId;
      }

      id = R.id.home;
      LinearLayout home = ViewBindings.findChildViewById(rootView, id);
      if (home == null) {
        break missingId;
      }

      id = R.id.homeIcon;
      ImageView homeIcon = ViewBindings.findChildViewById(rootView, id);
      if (homeIcon == null) {
        break missingId;
      }

      id = R.id.homeTxt;
      TextView homeTxt = ViewBindings.findChildViewById(rootView, id);
      if (homeTxt == null) {
        break missingId;
      }

      id = R.id.profile;
      LinearLayout profile = ViewBindings.findChildViewById(rootView, id);
      if (profile == null) {
        break missingId;
      }

      id = R.id.profileIcon;
      ImageView profileIcon = ViewBindings.findChildViewById(rootView, id);
      if (profileIcon == null) {
        break missingId;
      }

      id = R.id.profileTxt;
      TextView profileTxt = ViewBindings.findChildViewById(rootView, id);
      if (profileTxt == null) {
        break missingId;
      }

      id = R.id.shop;
      LinearLayout shop = ViewBindings.findChildViewById(rootView, id);
      if (shop == null) {
        break missingId;
      }

      id = R.id.shopIcon;
      ImageView shopIcon = ViewBindings.findChildViewById(rootView, id);
      if (shopIcon == null) {
        break missingId;
      }

      id = R.id.shopTxt;
      TextView shopTxt = ViewBindings.findChildViewById(rootView, id);
      if (shopTxt == null) {
        break missingId;
      }

      // Reaching this line means all twelve lookups returned non-null; the cast fails with
      // ClassCastException if the root is not a LinearLayout.
      return new ActivityBottomNavigationViewBinding((LinearLayout) rootView, cart, cartIcon,
          cartTxt, home, homeIcon, homeTxt, profile, profileIcon, profileTxt, shop, shopIcon,
          shopTxt);
    }
    // getResourceName gives the package:id/name form, so a missing homeTxt, say, is reported by
    // that name rather than by its integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
