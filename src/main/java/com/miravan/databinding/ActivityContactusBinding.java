/*
 * Binds the views of the activity_contactus layout to typed fields. Both inflate overloads inflate
 * the layout detached and pass the root to bind, which looks up eight views by id in a fixed order
 * and wraps the included one in an ActivityBottomNavigationViewBinding. An instance is built only
 * when every lookup succeeds; otherwise bind throws a NullPointerException naming the first id it
 * could not find.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miravan.R;

public final class ActivityContactusBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout gmail;

  @NonNull
  public final TextView header;

  @NonNull
  public final ActivityBottomNavigationViewBinding included;

  @NonNull
  public final LinearLayout instagram;

  @NonNull
  public final LinearLayout site;

  @NonNull
  public final LinearLayout tel2;

  @NonNull
  public final LinearLayout telegram;

  @NonNull
  public final LinearLayout whatsapp;

  /**
   * Reached only from bind once each argument is non-null; several LinearLayout parameters sit
   * side by side, so swapping two in that call would still build but bind the wrong views.
   */
  private ActivityContactusBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout gmail,
      @NonNull TextView header, @NonNull ActivityBottomNavigationViewBinding included,
      @NonNull LinearLayout instagram, @NonNull LinearLayout site, @NonNull LinearLayout tel2,
      @NonNull LinearLayout telegram, @NonNull LinearLayout whatsapp) {
    this.rootView = rootView;
    this.gmail = gmail;
    this.header = header;
    this.included = included;
    this.instagram = instagram;
    this.site = site;
    this.tel2 = tel2;
    this.telegram = telegram;
    this.whatsapp = whatsapp;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityContactusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContactusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching even when a parent is given, so the inflater returns the root
    // itself and not the parent; attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_contactus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityContactusBinding bind(@NonNull View rootView) {
    // Each missing view breaks out of the block with its id, which is then reported.
    int id;
    missingId: {
      // Each lookup overwrites id, so with gmail present and both site and whatsapp missing, id
      // holds R.id.site when the block is left and only site is named.
      id = R.id.gmail;
      LinearLayout gmail = ViewBindings.findChildViewById(rootView, id);
      if (gmail == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.included;
      View included = ViewBindings.findChildViewById(rootView, id);
      if (included == null) {
        break missingId;
      }
      // Any view missing inside the included layout throws from this nested bind, before instagram
      // and the later ids are tried.
      ActivityBottomNavigationViewBinding binding_included =
          ActivityBottomNavigationViewBinding.bind(included);

      id = R.id.instagram;
      LinearLayout instagram = ViewBindings.findChildViewById(rootView, id);
      if (instagram == null) {
        break missingId;
      }

      id = R.id.site;
      LinearLayout site = ViewBindings.findChildViewById(rootView, id);
      if (site == null) {
        break missingId;
      }

      id = R.id.tel2;
      LinearLayout tel2 = ViewBindings.findChildViewById(rootView, id);
      if (tel2 == null) {
        break missingId;
      }

      id = R.id.telegram;
      LinearLayout telegram = ViewBindings.findChildViewById(rootView, id);
      if (telegram == null) {
        break missingId;
      }

      id = R.id.whatsapp;
      LinearLayout whatsapp = ViewBindings.findChildViewById(rootView, id);
      if (whatsapp == null) {
        break missingId;
      }

      // All eight lookups succeeded to get here; the cast still throws ClassCastException if the
      // root is not a RelativeLayout.
      return new ActivityContactusBinding((RelativeLayout) rootView, gmail, header,
          binding_included, instagram, site, tel2, telegram, whatsapp);
    }
    // The message carries the resource name, for example "com.miravan:id/gmail", so the failing
    // view can be identified.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
