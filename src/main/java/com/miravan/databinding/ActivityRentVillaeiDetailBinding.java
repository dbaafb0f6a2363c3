/*
 * Binds the views of the activity_rent_villaei_detail layout to typed public fields. It has the
 * same seven child views and RelativeLayout root as ActivityRentVillaDetailBinding but uses its
 * own layout resource. Each inflate method creates the root from that resource and passes it to
 * bind. bind finds every child in field order, wraps the included view in a bottom-navigation
 * binding, and throws if any child is absent.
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

public final class ActivityRentVillaeiDetailBinding implements ViewBinding {
  /**
   * Returned by getRoot typed as RelativeLayout, so callers need no cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView header;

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

  /**
   * Only bind constructs this, so every field is non-null as annotated.
   */
  private ActivityRentVillaeiDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView header, @NonNull ActivityBottomNavigationViewBinding included,
      @NonNull LinearLayout linear2, @NonNull Button next, @NonNull Button pre,
      @NonNull MaterialProgressBar progressBar, @NonNull RecyclerView recyclerView) {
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

  @NonNull
  public static ActivityRentVillaeiDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attachment, leaving the caller to place getRoot() in a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRentVillaeiDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params. Attaching stays false here so that root is the
    // inflated view itself, and the optional addView below requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_rent_villaei_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRentVillaeiDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A lookup that returns null breaks out with id naming it, so only the first missing view is
    // reported. For example, if pre is missing, next has already been found, but progressBar and
    // recyclerView are never searched.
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
      // Reached only once the included view exists; the included field stores this nested binding.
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

      // A root that is not a RelativeLayout fails this cast with ClassCastException after all the
      // lookups pass.
      return new ActivityRentVillaeiDetailBinding((RelativeLayout) rootView, header,
          binding_included, linear2, next, pre, progressBar, recyclerView);
    }
    // Turns the ID left in id into a readable resource name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
