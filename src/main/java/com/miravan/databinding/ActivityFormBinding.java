/*
 * Gives the activity_form layout typed access to its two cards and the nested bottom bar. inflate
 * builds the tree and hands the root to bind. bind looks up contract, then the include, then
 * petition, and throws on the first one that is absent, so a returned instance always holds all
 * three.
 */
package com.miravan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miravan.R;

/**
 * Typed references to the two form cards and the bottom bar of R.layout.activity_form.
 */
public final class ActivityFormBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView contract;

  @NonNull
  public final ActivityBottomNavigationViewBinding included;

  @NonNull
  public final CardView petition;

  private ActivityFormBinding(@NonNull RelativeLayout rootView, @NonNull CardView contract,
      @NonNull ActivityBottomNavigationViewBinding included, @NonNull CardView petition) {
    this.rootView = rootView;
    this.contract = contract;
    this.included = included;
    this.petition = petition;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps the inflated root as the value passed to bind; when
    // attachToParent is true, addView attaches it and the parent must not be null.
    View root = inflater.inflate(R.layout.activity_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFormBinding bind(@NonNull View rootView) {
    int id;
    // id records each lookup before it runs, so a break names the missing view: with contract
    // present but no include, the message names included and petition is not looked up.
    missingId: {
      id = R.id.contract;
      CardView contract = ViewBindings.findChildViewById(rootView, id);
      if (contract == null) {
        break missingId;
      }

      id = R.id.included;
      View included = ViewBindings.findChildViewById(rootView, id);
      if (included == null) {
        break missingId;
      }
      // The include's root is wrapped in its own binding here, between the two card lookups.
      ActivityBottomNavigationViewBinding binding_included = ActivityBottomNavigationViewBinding.bind(included);

      id = R.id.petition;
      CardView petition = ViewBindings.findChildViewById(rootView, id);
      if (petition == null) {
        break missingId;
      }

      // Runs only once both cards and the include were found; the root is cast to RelativeLayout
      // at this point.
      return new ActivityFormBinding((RelativeLayout) rootView, contract, binding_included,
          petition);
    }
    // The readable name of the failing id is built from the id left in id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
