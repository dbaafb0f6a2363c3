/*
 * Binds the advertising layout: a RecyclerView, a MaterialProgressBar, several LinearLayout
 * containers such as tel, whatsapp, supportLayout and collapseLayout, and the included
 * bottom-navigation binding. inflate builds the tree from R.layout.activity_advertising and passes
 * it to bind. bind looks up each required id in a fixed order and constructs the object only after
 * every lookup succeeds. A missing id aborts bind with a NullPointerException naming that id, so
 * no partly filled binding is ever returned.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miravan.R;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public final class ActivityAdvertisingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Bound as a LinearLayout container, as are tel, whatsapp and supportLayout below, so a listener
   * or visibility change set on one of these fields acts on the container as a whole.
   */
  @NonNull
  public final LinearLayout collapseLayout;

  @NonNull
  public final ImageView down;

  @NonNull
  public final ActivityBottomNavigationViewBinding included;

  @NonNull
  public final LinearLayout linearLayout;

  /**
   * Typed as MaterialProgressBar; if a view of a different class carries this id, assigning the
   * lookup result throws ClassCastException.
   */
  @NonNull
  public final MaterialProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout supportLayout;

  @NonNull
  public final LinearLayout tel;

  @NonNull
  public final TextView text;

  @NonNull
  public final LinearLayout whatsapp;

  private ActivityAdvertisingBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout collapseLayout, @NonNull ImageView down,
      @NonNull ActivityBottomNavigationViewBinding included,
      @NonNull LinearLayout linearLayout, @NonNull MaterialProgressBar progressBar,
      @NonNull RecyclerView recyclerView, @NonNull LinearLayout supportLayout,
      @NonNull LinearLayout tel, @NonNull TextView text, @NonNull LinearLayout whatsapp) {
    this.rootView = rootView;
    this.collapseLayout = collapseLayout;
    this.down = down;
    this.included = included;
    this.linearLayout = linearLayout;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.supportLayout = supportLayout;
    this.tel = tel;
    this.text = text;
    this.whatsapp = whatsapp;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAdvertisingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent supplies layout parameters during inflation, and attaching is left to addView so that
   * bind receives the inflated root; a null parent with attachToParent true throws at addView.
   */
  @NonNull
  public static ActivityAdvertisingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_advertising, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order collapseLayout, down, included, linearLayout, progressBar,
   * recyclerView, supportLayout, tel, text, whatsapp. If, say, both tel and text are absent, only
   * tel is reported, because it is checked first.
   */
  @NonNull
  public static ActivityAdvertisingBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.collapseLayout;
      LinearLayout collapseLayout = ViewBindings.findChildViewById(rootView, id);
      if (collapseLayout == null) {
        break missingId;
      }

      id = R.id.down;
      ImageView down = ViewBindings.findChildViewById(rootView, id);
      if (down == null) {
        break missingId;
      }

      id = R.id.included;
      View included = ViewBindings.findChildViewById(rootView, id);
      if (included == null) {
        break missingId;
      }
      // The raw included view is wrapped by the nested binding's bind, and that wrapper is what
      // the included field stores.
      ActivityBottomNavigationViewBinding binding_included = ActivityBottomNavigationViewBinding
          .bind(included);

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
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

      id = R.id.supportLayout;
      LinearLayout supportLayout = ViewBindings.findChildViewById(rootView, id);
      if (supportLayout == null) {
        break missingId;
      }

      id = R.id.tel;
      LinearLayout tel = ViewBindings.findChildViewById(rootView, id);
      if (tel == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.whatsapp;
      LinearLayout whatsapp = ViewBindings.findChildViewById(rootView, id);
      if (whatsapp == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned non-null; the RelativeLayout cast throws
      // ClassCastException if the root is of another type.
      return new ActivityAdvertisingBinding((RelativeLayout) rootView, collapseLayout, down,
          binding_included, linearLayout, progressBar, recyclerView, supportLayout, tel, text,
          whatsapp);
    }
    // getResourceName turns the id into package:type/name form, so the message names the XML id
    // rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
