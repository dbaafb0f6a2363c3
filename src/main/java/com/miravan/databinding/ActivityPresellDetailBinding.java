/*
 * Binds the views of a screen that has a header, a RecyclerView, a progress bar, pre and next
 * buttons, a linear2 container and the included bottom navigation. Both inflate overloads end in
 * bind. bind resolves the ids in declaration order and either returns a fully populated object or
 * throws a NullPointerException naming the first id it could not find. The included view is
 * wrapped in its own binding before the remaining lookups run.
 */
package com.miravan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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

/**
 * All fields are final and non-null, so callers reach views directly, as binding.recyclerView,
 * with no further lookups.
 */
public final class ActivityPresellDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView header;

  /**
   * Typed as the nested binding rather than as a View.
   */
  @NonNull
  public final ActivityBottomNavigationViewBinding included;

  @NonNull
  public final LinearLayout linear2;

  @NonNull
  public final Button next;

  @NonNull
  public final Button pre;

  @NonNull
  public final MaterialProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  private ActivityPresellDetailBinding(@NonNull RelativeLayout rootView, @NonNull TextView header,
      @NonNull ActivityBottomNavigationViewBinding included, @NonNull LinearLayout linear2,
      @NonNull Button next, @NonNull Button pre, @NonNull MaterialProgressBar progressBar,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.header = header;
    this.included = included;
    this.linear2 = linear2;
    this.next = next;
    this.pre = pre;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for the three-argument form with a null parent and no attachment.
   */
  @NonNull
  public static ActivityPresellDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPresellDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here even when attachToParent is true, because inflating with attach
    // returns the parent, and bind must receive this layout's own root.
    View root = inflater.inflate(R.layout.activity_presell_detail, parent, false);
    // Requires a non-null parent when true, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPresellDetailBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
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
      ActivityBottomNavigationViewBinding binding_included = ActivityBottomNavigationViewBinding.bind(included);

      id = R.id.linear2;
      LinearLayout linear2 = ViewBindings.findChildViewById(rootView, id);
      if (linear2 == null) {
        break missingId;
      }

      id = R.id.next;
      Button next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.pre;
      Button pre = ViewBindings.findChildViewById(rootView, id);
      if (pre == null) {
        break missingId;
      }

      // The declared type fixes the cast. If the view found under progressBar is not a
      // MaterialProgressBar, the assignment throws a ClassCastException rather than breaking out.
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

      return new ActivityPresellDetailBinding((RelativeLayout) rootView, header, binding_included,
          linear2, next, pre, progressBar, recyclerView);
    }
    // Only reached via break, so id names exactly the lookup that came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
