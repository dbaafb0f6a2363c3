/*
 * Gives typed access to the advertiser layout's header, image, text, start button and included
 * bottom-navigation binding. inflate creates the tree from R.layout.activity_advertiser and hands
 * it to bind. bind resolves the ids header, img, included, start and txt in that order and builds
 * the object only when all are present; otherwise it throws an exception naming the first missing
 * id.
 */
package com.miravan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miravan.R;

public final class ActivityAdvertiserBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView header;

  @NonNull
  public final ImageView img;

  /**
   * A nested binding rather than a View; its fields give access to the views of the included
   * layout.
   */
  @NonNull
  public final ActivityBottomNavigationViewBinding included;

  @NonNull
  public final Button start;

  @NonNull
  public final TextView txt;

  private ActivityAdvertiserBinding(@NonNull RelativeLayout rootView, @NonNull TextView header,
      @NonNull ImageView img, @NonNull ActivityBottomNavigationViewBinding included,
      @NonNull Button start, @NonNull TextView txt) {
    this.rootView = rootView;
    this.header = header;
    this.img = img;
    this.included = included;
    this.start = start;
    this.txt = txt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAdvertiserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, a non-null parent is required, because addView is called on it
   * directly; the inflater itself never attaches the root.
   */
  @NonNull
  public static ActivityAdvertiserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_advertiser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAdvertiserBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.included;
      View included = ViewBindings.findChildViewById(rootView, id);
      if (included == null) {
        break missingId;
      }
      // Wraps the included subtree only after it has been found, so a missing include is reported
      // under its own id before the nested bind runs.
      ActivityBottomNavigationViewBinding binding_included = ActivityBottomNavigationViewBinding.bind(included);

      id = R.id.start;
      Button start = ViewBindings.findChildViewById(rootView, id);
      if (start == null) {
        break missingId;
      }

      id = R.id.txt;
      TextView txt = ViewBindings.findChildViewById(rootView, id);
      if (txt == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new ActivityAdvertiserBinding((RelativeLayout) rootView, header, img, binding_included,
          start, txt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
