/*
 * Wraps one inflated post-detail layout in an object whose public final fields point at its child
 * views, so callers skip repeated lookups and casts. Both inflate overloads lead into bind. bind
 * looks up each required id in turn and builds the object only when every lookup succeeds;
 * otherwise it throws, naming the first id not found. The nested bottom-bar section is exposed as
 * its own binding object rather than as a plain view. All fields are set once in the private
 * constructor.
 */
package com.miravan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miravan.R;

import io.github.ixronex.Library.HtmlTextView.HtmlTextView;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

/**
 * Typed references to the post, its comments and the bottom bar of R.layout.activity_detail_blog.
 */
public final class ActivityDetailBlogBinding implements ViewBinding {
  /**
   * Root of the bound tree, kept private and returned by getRoot; bind casts the given root to
   * RelativeLayout, so a root of another type fails with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnShowComments;

  @NonNull
  public final HtmlTextView content;

  @NonNull
  public final ImageView image;

  /**
   * Binding for the section found under R.id.included; its own views are reached through this
   * object's fields.
   */
  @NonNull
  public final ActivityBottomNavigationViewBinding included;

  @NonNull
  public final MaterialProgressBar progressLoading;

  @NonNull
  public final RecyclerView recyclerComments;

  @NonNull
  public final TextView title;

  private ActivityDetailBlogBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnShowComments, @NonNull HtmlTextView content, @NonNull ImageView image,
      @NonNull ActivityBottomNavigationViewBinding included,
      @NonNull MaterialProgressBar progressLoading, @NonNull RecyclerView recyclerComments,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.btnShowComments = btnShowComments;
    this.content = content;
    this.image = image;
    this.included = included;
    this.progressLoading = progressLoading;
    this.recyclerComments = recyclerComments;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDetailBlogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDetailBlogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflated root gets layout params suited to it. Attaching is
    // left false so inflate returns the new root itself rather than the parent, and attachment is
    // done below by addView.
    View root = inflater.inflate(R.layout.activity_detail_blog, parent, false);
    // With attachToParent true the parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDetailBlogBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id in id, and any failure breaks out of this labeled block to
    // the throw below. For example, if btnShowComments and content are found but image is absent,
    // id still holds R.id.image and the message names that view.
    missingId: {
      id = R.id.btnShowComments;
      Button btnShowComments = ViewBindings.findChildViewById(rootView, id);
      if (btnShowComments == null) {
        break missingId;
      }

      id = R.id.content;
      HtmlTextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.included;
      View included = ViewBindings.findChildViewById(rootView, id);
      if (included == null) {
        break missingId;
      }
      // The included root is handed to ActivityBottomNavigationViewBinding.bind so the nested
      // section is stored as a typed binding, not a bare View.
      ActivityBottomNavigationViewBinding binding_included = ActivityBottomNavigationViewBinding.bind(included);

      id = R.id.progressLoading;
      MaterialProgressBar progressLoading = ViewBindings.findChildViewById(rootView, id);
      if (progressLoading == null) {
        break missingId;
      }

      id = R.id.recyclerComments;
      RecyclerView recyclerComments = ViewBindings.findChildViewById(rootView, id);
      if (recyclerComments == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned non-null; the constructor takes the views in
      // field order.
      return new ActivityDetailBlogBinding((RelativeLayout) rootView, btnShowComments, content,
          image, binding_included, progressLoading, recyclerComments, title);
    }
    // getResourceName turns the numeric id into a readable name of the form package:id/name for
    // the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
