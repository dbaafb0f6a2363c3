/*
 * Exposes the views of the office rental detail screen as final fields: a header TextView, pre and
 * next buttons, a RecyclerView, a MaterialProgressBar and the bottom-navigation include as its own
 * binding. Both inflate overloads produce the tree from activity_rent_office_detail and finish in
 * bind. bind checks header, included, next, pre, progressBar and recyclerView in that order. The
 * first null result jumps past the constructor to the code that throws.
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

/**
 * Holds the views of the activity_rent_office_detail layout. All fields are non-null once bind has
 * returned.
 */
public final class ActivityRentOfficeDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView header;

  @NonNull
  public final ActivityBottomNavigationViewBinding included;

  @NonNull
  public final Button next;

  @NonNull
  public final Button pre;

  @NonNull
  public final MaterialProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  private ActivityRentOfficeDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView header, @NonNull ActivityBottomNavigationViewBinding included,
      @NonNull Button next, @NonNull Button pre, @NonNull MaterialProgressBar progressBar,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.header = header;
    this.included = included;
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

  @NonNull
  public static ActivityRentOfficeDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attach set to false, so the addView branch is never
    // reached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRentOfficeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_rent_office_detail, parent, false);
    if (attachToParent) {
      // Attaching is done here rather than by the inflater so that the returned root is the
      // layout's own root; parent must be non-null on this path.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRentOfficeDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out of this labeled block, and success returns from inside it, so
    // the code after the block runs only on failure.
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
      // The bare included View is not kept; only the binding made from it is passed to the
      // constructor.
      ActivityBottomNavigationViewBinding binding_included = ActivityBottomNavigationViewBinding.bind(included);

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

      return new ActivityRentOfficeDetailBinding((RelativeLayout) rootView, header,
          binding_included, next, pre, progressBar, recyclerView);
    }
    // The message is the fixed prefix followed by the package:type/entry form of the failing id
    // that getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
