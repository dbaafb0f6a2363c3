/*
 * Resolves the views of the activity_write_myself layout: a grid, a progress bar and the included
 * bottom bar. The result is one object whose fields are fixed at construction. inflate creates the
 * tree and calls bind. Bind checks gridView, included and progressBar in that order and wraps the
 * included bar in its own binding. It throws, naming the first absent id, or returns a complete
 * binding.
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

/**
 * Holds the views of the activity_write_myself layout. All fields are non-null once bind has
 * returned.
 */
public final class ActivityWriteMyselfBinding implements ViewBinding {
  /**
   * Returned by getRoot; its RelativeLayout type relies on the cast at the end of bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Only the GridView reference is stored; no adapter is set here.
   */
  @NonNull
  public final GridView gridView;

  /**
   * Nested binding over the included bottom bar, so its children are reachable without further
   * lookups.
   */
  @NonNull
  public final ActivityBottomNavigationViewBinding included;

  /**
   * Must be a MaterialProgressBar in the layout, or the lookup in bind throws ClassCastException.
   */
  @NonNull
  public final MaterialProgressBar progressBar;

  private ActivityWriteMyselfBinding(@NonNull RelativeLayout rootView, @NonNull GridView gridView,
      @NonNull ActivityBottomNavigationViewBinding included,
      @NonNull MaterialProgressBar progressBar) {
    this.rootView = rootView;
    this.gridView = gridView;
    this.included = included;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWriteMyselfBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand with a null parent: the root is not attached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWriteMyselfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root matching layout params, and the
    // inflater still returns the layout's own top view.
    View root = inflater.inflate(R.layout.activity_write_myself, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWriteMyselfBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // On any failed lookup the break leaves id at the failing id. For example, with gridView and
    // included present but progressBar missing, id is R.id.progressBar.
    missingId: {
      id = R.id.gridView;
      GridView gridView = ViewBindings.findChildViewById(rootView, id);
      if (gridView == null) {
        break missingId;
      }

      id = R.id.included;
      View included = ViewBindings.findChildViewById(rootView, id);
      if (included == null) {
        break missingId;
      }
      // This runs before progressBar is checked, so the nested binding is built even when that
      // last lookup fails.
      ActivityBottomNavigationViewBinding binding_included = ActivityBottomNavigationViewBinding.bind(included);

      id = R.id.progressBar;
      MaterialProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // gridView, binding_included and progressBar are all non-null here; the cast is the only way
      // this step can still fail.
      return new ActivityWriteMyselfBinding((RelativeLayout) rootView, gridView, binding_included,
          progressBar);
    }
    // The message carries the resource name of the id stored at the failing step, not its integer
    // value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
