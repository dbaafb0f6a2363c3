/*
 * Binds the registration screen: a spinner, a list, a progress bar, a search row and a nested
 * bottom-navigation layout. inflate creates the tree from activity_registration and hands it to
 * bind. bind resolves the ids in a fixed order, wraps the included layout in its own binding, and
 * only then constructs this object. If any id is not found, no instance is made and a
 * NullPointerException names the missing resource.
 */
package com.miravan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miravan.R;

/**
 * Typed access to the views of R.layout.activity_registration, all non-null once bind()
 * succeeds.
 */
public final class ActivityRegistrationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds the binding for the included bottom-navigation layout rather than its root View, so that
   * layout's child views are reached through this field.
   */
  @NonNull
  public final ActivityBottomNavigationViewBinding included;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Spinner province;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final LinearLayout searchLayout;

  private ActivityRegistrationBinding(@NonNull RelativeLayout rootView,
      @NonNull ActivityBottomNavigationViewBinding included, @NonNull ProgressBar progressBar,
      @NonNull Spinner province, @NonNull RecyclerView recyclerview,
      @NonNull LinearLayout searchLayout) {
    this.rootView = rootView;
    this.included = included;
    this.progressBar = progressBar;
    this.province = province;
    this.recyclerview = recyclerview;
    this.searchLayout = searchLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegistrationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and the root gets no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegistrationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_registration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegistrationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.included;
      // The include is fetched as a plain View because it is handed to
      // ActivityBottomNavigationViewBinding.bind, which runs before progressBar and the later ids
      // are looked up.
      View included = ViewBindings.findChildViewById(rootView, id);
      if (included == null) {
        break missingId;
      }
      ActivityBottomNavigationViewBinding binding_included = ActivityBottomNavigationViewBinding.bind(included);

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.province;
      Spinner province = ViewBindings.findChildViewById(rootView, id);
      if (province == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.searchLayout;
      LinearLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout; any other root type raises
      // ClassCastException here, after every lookup has already passed.
      return new ActivityRegistrationBinding((RelativeLayout) rootView, binding_included,
          progressBar, province, recyclerview, searchLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
