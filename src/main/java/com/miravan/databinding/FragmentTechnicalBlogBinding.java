/*
 * Binds the three required children of R.layout.fragment_technical_blog (a progress bar, a retry
 * ImageView and a RecyclerView) under a RelativeLayout root. Both inflate overloads end in bind,
 * which checks each ID in turn and throws on the first one that is absent. A returned instance
 * therefore never holds a null field.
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

public final class FragmentTechnicalBlogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialProgressBar articleProgressBar;

  @NonNull
  public final ImageView articleRetry;

  @NonNull
  public final RecyclerView recyclerview;

  private FragmentTechnicalBlogBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialProgressBar articleProgressBar, @NonNull ImageView articleRetry,
      @NonNull RecyclerView recyclerview) {
    this.rootView = rootView;
    this.articleProgressBar = articleProgressBar;
    this.articleRetry = articleRetry;
    this.recyclerview = recyclerview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTechnicalBlogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and stays detached until the caller
    // adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTechnicalBlogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout root itself. Attaching
    // is done by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_technical_blog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTechnicalBlogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is assigned before each lookup, so on a break it holds the ID that was not found. If
    // articleRetry is missing, the lookup of recyclerview is never reached.
    missingId: {
      id = R.id.articleProgressBar;
      MaterialProgressBar articleProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (articleProgressBar == null) {
        break missingId;
      }

      id = R.id.articleRetry;
      ImageView articleRetry = ViewBindings.findChildViewById(rootView, id);
      if (articleRetry == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      // The ID lookups do not check the root's type, so a layout with a different root type fails
      // here with ClassCastException.
      return new FragmentTechnicalBlogBinding((RelativeLayout) rootView, articleProgressBar,
          articleRetry, recyclerview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
