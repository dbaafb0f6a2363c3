/*
 * Gives typed access to the content_main hierarchy. It holds groups of progress bar, list and
 * retry image (two of these groups also have a container), plus several plain containers, two text
 * views, and the included bottom-navigation block wrapped in its own nested binding. inflate
 * builds the views and passes the root to bind. bind resolves 21 ids one after another, stops at
 * the first one not found and throws with its resource name; otherwise it passes all 21 views to
 * the private constructor. AppBarMainBinding reaches this class by calling bind on its contentmain
 * child, so a missing id here also fails that outer bind.
 */
package com.miravan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miravan.R;

/**
 * Typed access to the views of R.layout.content_main, all non-null once bind()
 * succeeds.
 */
public final class ContentMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout articleLayout;

  @NonNull
  public final ProgressBar articleProgressBar;

  @NonNull
  public final RecyclerView articleRecyclerview;

  @NonNull
  public final ImageView articleRetry;

  @NonNull
  public final LinearLayout bestsellingLayout;

  @NonNull
  public final ProgressBar bestsellingProgressBar;

  @NonNull
  public final RecyclerView bestsellingRecyclerview;

  @NonNull
  public final ImageView bestsellingRetry;

  @NonNull
  public final LinearLayout customerNotebook;

  @NonNull
  public final LinearLayout faraagahi;

  @NonNull
  public final LinearLayout fileNotebook;

  @NonNull
  public final LinearLayout form;

  @NonNull
  public final LinearLayout header;

  /**
   * Nested binding for the included block, created inside bind from the view found under
   * R.id.included.
   */
  @NonNull
  public final ActivityBottomNavigationViewBinding included;

  @NonNull
  public final LinearLayout inquiry;

  @NonNull
  public final TextView notification;

  @NonNull
  public final LinearLayout panel;

  @NonNull
  public final ProgressBar storyProgressBar;

  @NonNull
  public final RecyclerView storyRecyclerView;

  @NonNull
  public final ImageView storyRetry;

  @NonNull
  public final TextView textView;

  /**
   * Parameters are positional, and many share the type LinearLayout, ProgressBar or RecyclerView.
   * A reordering that drifts out of step with the call at the end of bind still compiles but
   * stores views in the wrong fields, so keep both lists in the same order.
   */
  private ContentMainBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout articleLayout,
      @NonNull ProgressBar articleProgressBar, @NonNull RecyclerView articleRecyclerview,
      @NonNull ImageView articleRetry, @NonNull LinearLayout bestsellingLayout,
      @NonNull ProgressBar bestsellingProgressBar, @NonNull RecyclerView bestsellingRecyclerview,
      @NonNull ImageView bestsellingRetry, @NonNull LinearLayout customerNotebook,
      @NonNull LinearLayout faraagahi, @NonNull LinearLayout fileNotebook,
      @NonNull LinearLayout form, @NonNull LinearLayout header,
      @NonNull ActivityBottomNavigationViewBinding included, @NonNull LinearLayout inquiry,
      @NonNull TextView notification, @NonNull LinearLayout panel,
      @NonNull ProgressBar storyProgressBar, @NonNull RecyclerView storyRecyclerView,
      @NonNull ImageView storyRetry, @NonNull TextView textView) {
    this.rootView = rootView;
    this.articleLayout = articleLayout;
    this.articleProgressBar = articleProgressBar;
    this.articleRecyclerview = articleRecyclerview;
    this.articleRetry = articleRetry;
    this.bestsellingLayout = bestsellingLayout;
    this.bestsellingProgressBar = bestsellingProgressBar;
    this.bestsellingRecyclerview = bestsellingRecyclerview;
    this.bestsellingRetry = bestsellingRetry;
    this.customerNotebook = customerNotebook;
    this.faraagahi = faraagahi;
    this.fileNotebook = fileNotebook;
    this.form = form;
    this.header = header;
    this.included = included;
    this.inquiry = inquiry;
    this.notification = notification;
    this.panel = panel;
    this.storyProgressBar = storyProgressBar;
    this.storyRecyclerView = storyRecyclerView;
    this.storyRetry = storyRetry;
    this.textView = textView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToParent is applied with addView after inflation, so with attachToParent true a null
    // parent throws NullPointerException. With it false, parent only supplies layout params.
    View root = inflater.inflate(R.layout.content_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentMainBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id, so the break under any failed check leaves the block with
    // id naming that view. For example, if both form and panel are absent, form is checked first
    // and is the one reported.
    missingId: {
      id = R.id.articleLayout;
      LinearLayout articleLayout = ViewBindings.findChildViewById(rootView, id);
      if (articleLayout == null) {
        break missingId;
      }

      id = R.id.articleProgressBar;
      ProgressBar articleProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (articleProgressBar == null) {
        break missingId;
      }

      id = R.id.articleRecyclerview;
      RecyclerView articleRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (articleRecyclerview == null) {
        break missingId;
      }

      id = R.id.articleRetry;
      ImageView articleRetry = ViewBindings.findChildViewById(rootView, id);
      if (articleRetry == null) {
        break missingId;
      }

      id = R.id.bestsellingLayout;
      LinearLayout bestsellingLayout = ViewBindings.findChildViewById(rootView, id);
      if (bestsellingLayout == null) {
        break missingId;
      }

      id = R.id.bestsellingProgressBar;
      ProgressBar bestsellingProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (bestsellingProgressBar == null) {
        break missingId;
      }

      id = R.id.bestsellingRecyclerview;
      RecyclerView bestsellingRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (bestsellingRecyclerview == null) {
        break missingId;
      }

      id = R.id.bestsellingRetry;
      ImageView bestsellingRetry = ViewBindings.findChildViewById(rootView, id);
      if (bestsellingRetry == null) {
        break missingId;
      }

      id = R.id.customerNotebook;
      LinearLayout customerNotebook = ViewBindings.findChildViewById(rootView, id);
      if (customerNotebook == null) {
        break missingId;
      }

      id = R.id.faraagahi;
      LinearLayout faraagahi = ViewBindings.findChildViewById(rootView, id);
      if (faraagahi == null) {
        break missingId;
      }

      id = R.id.fileNotebook;
      LinearLayout fileNotebook = ViewBindings.findChildViewById(rootView, id);
      if (fileNotebook == null) {
        break missingId;
      }

      id = R.id.form;
      LinearLayout form = ViewBindings.findChildViewById(rootView, id);
      if (form == null) {
        break missingId;
      }

      id = R.id.header;
      LinearLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      // Looked up as a plain View because it is handed on to
      // ActivityBottomNavigationViewBinding.bind rather than stored directly.
      id = R.id.included;
      View included = ViewBindings.findChildViewById(rootView, id);
      if (included == null) {
        break missingId;
      }
      // The nested binding is built before inquiry and the remaining views are checked, so it is
      // simply dropped when a later id turns out to be missing.
      ActivityBottomNavigationViewBinding binding_included = ActivityBottomNavigationViewBinding.bind(included);

      id = R.id.inquiry;
      LinearLayout inquiry = ViewBindings.findChildViewById(rootView, id);
      if (inquiry == null) {
        break missingId;
      }

      id = R.id.notification;
      TextView notification = ViewBindings.findChildViewById(rootView, id);
      if (notification == null) {
        break missingId;
      }

      id = R.id.panel;
      LinearLayout panel = ViewBindings.findChildViewById(rootView, id);
      if (panel == null) {
        break missingId;
      }

      id = R.id.storyProgressBar;
      ProgressBar storyProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (storyProgressBar == null) {
        break missingId;
      }

      id = R.id.storyRecyclerView;
      RecyclerView storyRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (storyRecyclerView == null) {
        break missingId;
      }

      id = R.id.storyRetry;
      ImageView storyRetry = ViewBindings.findChildViewById(rootView, id);
      if (storyRetry == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // Reached only when all 21 lookups succeeded. The cast requires rootView to be a
      // RelativeLayout and throws ClassCastException otherwise.
      return new ContentMainBinding((RelativeLayout) rootView, articleLayout, articleProgressBar,
          articleRecyclerview, articleRetry, bestsellingLayout, bestsellingProgressBar,
          bestsellingRecyclerview, bestsellingRetry, customerNotebook, faraagahi, fileNotebook,
          form, header, binding_included, inquiry, notification, panel, storyProgressBar,
          storyRecyclerView, storyRetry, textView);
    }
    // Converts the id left over from the failed lookup into its resource name for the message, so
    // the error names the first view that could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
