/*
 * Inflates the fragment_motivational_blog layout and looks up its progress bar, retry image and
 * list as typed fields. Both inflate overloads end in bind. bind is the only caller of the private
 * constructor, so a binding is built only after all three lookups succeed. getRoot hands back the
 * same RelativeLayout that bind was given.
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

/**
 * Typed references to the progress bar, retry image and list of
 * R.layout.fragment_motivational_blog.
 */
public final class FragmentMotivationalBlogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialProgressBar articleProgressBar;

  @NonNull
  public final ImageView articleRetry;

  @NonNull
  public final RecyclerView recyclerview;

  private FragmentMotivationalBlogBinding(@NonNull RelativeLayout rootView,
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
  public static FragmentMotivationalBlogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMotivationalBlogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the view parent's layout params, and inflate still returns
    // the layout's own root, which bind needs. Attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_motivational_blog, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMotivationalBlogBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it names the view that was missing. Example:
    // with no articleRetry, the message names articleRetry and recyclerview is never looked up.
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

      // This cast fails if the layout's root is not a RelativeLayout.
      return new FragmentMotivationalBlogBinding((RelativeLayout) rootView, articleProgressBar,
          articleRetry, recyclerview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
