/*
 * Gives typed access to two TextViews, count and name, in the factor_list layout, whose root is a
 * LinearLayout. An inflate overload loads the layout and calls bind. bind finds both children by
 * ID and builds the instance, or throws a NullPointerException naming the first ID it could not
 * find.
 */
package com.miravan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miravan.R;

public final class FactorListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView count;

  @NonNull
  public final TextView name;

  private FactorListBinding(@NonNull LinearLayout rootView, @NonNull TextView count,
      @NonNull TextView name) {
    this.rootView = rootView;
    this.count = count;
    this.name = name;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FactorListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because addView is called on it.
   * Otherwise parent only supplies layout params to the inflater.
   */
  @NonNull
  public static FactorListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.factor_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FactorListBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one leaves the block and is reported.
    int id;
    // count is checked before name, so if both are missing the message names R.id.count.
    missingId: {
      id = R.id.count;
      TextView count = ViewBindings.findChildViewById(rootView, id);
      if (count == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // The cast happens only after both lookups succeed. A root that is not a LinearLayout throws
      // ClassCastException here.
      return new FactorListBinding((LinearLayout) rootView, count, name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
