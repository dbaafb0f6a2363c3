/*
 * Binds the four required children of R.layout.fragment_workshop (two progress bars, a
 * RecyclerView and a retry ImageView) under a RelativeLayout root. Every ID must resolve;
 * otherwise bind throws a NullPointerException naming the first absent ID, and no instance is
 * created.
 */
package com.miravan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miravan.R;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public final class FragmentWorkshopBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Declared with the same MaterialProgressBar type as progressBar, so only the ID in the layout
   * decides which view ends up in which field.
   */
  @NonNull
  public final MaterialProgressBar loadMore;

  @NonNull
  public final MaterialProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final ImageView retry;

  private FragmentWorkshopBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialProgressBar loadMore, @NonNull MaterialProgressBar progressBar,
      @NonNull RecyclerView recyclerview, @NonNull ImageView retry) {
    this.rootView = rootView;
    this.loadMore = loadMore;
    this.progressBar = progressBar;
    this.recyclerview = recyclerview;
    this.retry = retry;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWorkshopBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes null and false, so the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWorkshopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the layout root that bind expects instead of parent. Attaching
    // is a separate addView step that requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_workshop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWorkshopBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A break from this block leaves id on the failed lookup. The error therefore names the
    // earliest of loadMore, progressBar, recyclerview and retry that is absent.
    missingId: {
      id = R.id.loadMore;
      MaterialProgressBar loadMore = ViewBindings.findChildViewById(rootView, id);
      if (loadMore == null) {
        break missingId;
      }

      id = R.id.progressBar;
      MaterialProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.retry;
      ImageView retry = ViewBindings.findChildViewById(rootView, id);
      if (retry == null) {
        break missingId;
      }

      return new FragmentWorkshopBinding((RelativeLayout) rootView, loadMore, progressBar,
          recyclerview, retry);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
