/*
 * Binds the filter_bottomsheetdialog layout, rooted in a RelativeLayout, to five typed fields: a
 * Button, a MaterialProgressBar from the me.zhanghai library, a RecyclerView, a TextView and a
 * plain View. The inflate overloads load the layout and delegate to bind. bind requires all five
 * children and builds the instance, or throws a NullPointerException naming the first missing ID.
 */
package com.miravan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miravan.R;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public final class FilterBottomsheetdialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button confirm;

  @NonNull
  public final MaterialProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView title;

  /**
   * Typed as plain View, so any widget under R.id.view satisfies the lookup. Unlike the other
   * fields, no narrower cast can fail for it.
   */
  @NonNull
  public final View view;

  /**
   * Only stores the references; bind has already checked each one for null. Parameter order must
   * match the argument order in bind.
   */
  private FilterBottomsheetdialogBinding(@NonNull RelativeLayout rootView, @NonNull Button confirm,
      @NonNull MaterialProgressBar progressBar, @NonNull RecyclerView recyclerView,
      @NonNull TextView title, @NonNull View view) {
    this.rootView = rootView;
    this.confirm = confirm;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.title = title;
    this.view = view;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterBottomsheetdialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, because addView is called on it. bind
   * runs after that call, so a missing child leaves the root attached.
   */
  @NonNull
  public static FilterBottomsheetdialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.filter_bottomsheetdialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterBottomsheetdialogBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one leaves the block and is reported.
    int id;
    // Example: if R.id.recyclerView is absent, confirm and progressBar are found first, id stays
    // at R.id.recyclerView, and that name goes into the message.
    missingId: {
      id = R.id.confirm;
      Button confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.progressBar;
      // Assigning the result to MaterialProgressBar casts the found view. Any other widget type
      // under R.id.progressBar throws ClassCastException here rather than the missing-ID error.
      MaterialProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded. A root that is not a RelativeLayout fails
      // this cast with ClassCastException.
      return new FilterBottomsheetdialogBinding((RelativeLayout) rootView, confirm, progressBar,
          recyclerView, title, view);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
