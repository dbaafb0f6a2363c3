/*
 * Binds the GridView and progress bar of R.layout.fragment_write_myself_presell_apartment under a
 * RelativeLayout root. inflate builds the tree and calls bind, which finds both children by ID.
 * bind returns an instance only when both exist; otherwise it throws naming the missing one.
 */
package com.miravan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miravan.R;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public final class FragmentWriteMyselfPresellApartmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final GridView gridView;

  @NonNull
  public final MaterialProgressBar progressBar;

  private FragmentWriteMyselfPresellApartmentBinding(@NonNull RelativeLayout rootView,
      @NonNull GridView gridView, @NonNull MaterialProgressBar progressBar) {
    this.rootView = rootView;
    this.gridView = gridView;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWriteMyselfPresellApartmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent and no attach give a free-standing root without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWriteMyselfPresellApartmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root. When attachToParent is
    // true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_write_myself_presell_apartment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWriteMyselfPresellApartmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // gridView is checked first, so if both children are absent, the error names gridView and
    // progressBar is never looked up.
    missingId: {
      id = R.id.gridView;
      GridView gridView = ViewBindings.findChildViewById(rootView, id);
      if (gridView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      MaterialProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new FragmentWriteMyselfPresellApartmentBinding((RelativeLayout) rootView, gridView,
          progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
