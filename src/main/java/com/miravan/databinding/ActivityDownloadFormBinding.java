/*
 * Collects the views of the activity_download_form layout into one object with a typed, non-null
 * field for each. inflate builds the tree with an optional parent and passes its root to bind.
 * bind looks up each required id in a fixed order and stops at the first miss, throwing a
 * NullPointerException with that id's resource name. The included bottom-navigation block is bound
 * through its own binding class and stored as that object. The root view is cast to
 * RelativeLayout, so the layout must have one at the top.
 */
package com.miravan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miravan.R;

import io.github.ixronex.Library.HtmlTextView.HtmlTextView;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

/**
 * Immutable once built: each field is final, and the only constructor is private and is called
 * from bind after every lookup has succeeded.
 */
public final class ActivityDownloadFormBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; bind guarantees it is a RelativeLayout by casting it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnShowComments;

  @NonNull
  public final HtmlTextView content;

  @NonNull
  public final ConstraintLayout credentialsCard;

  @NonNull
  public final TextView description;

  @NonNull
  public final LinearLayout download;

  @NonNull
  public final TextView features;

  @NonNull
  public final LinearLayout featuresLayout;

  @NonNull
  public final MaterialProgressBar featuresProgressLoading;

  @NonNull
  public final RecyclerView featuresRecyclerView;

  @NonNull
  public final ImageView format;

  @NonNull
  public final ImageView image;

  /**
   * Stores the nested binding produced by ActivityBottomNavigationViewBinding.bind, so the inner
   * views are reached through included's own fields.
   */
  @NonNull
  public final ActivityBottomNavigationViewBinding included;

  @NonNull
  public final LinearLayout linearLayout6;

  @NonNull
  public final MaterialProgressBar progressLoading;

  @NonNull
  public final RecyclerView recyclerComments;

  @NonNull
  public final RelativeLayout rltvContainer;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView unavailable;

  /**
   * Takes views without checking them; bind supplies them in this exact order. Many parameters
   * share TextView, ImageView or LinearLayout types, so a swapped argument would compile yet bind
   * the wrong view.
   */
  private ActivityDownloadFormBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnShowComments, @NonNull HtmlTextView content,
      @NonNull ConstraintLayout credentialsCard, @NonNull TextView description,
      @NonNull LinearLayout download, @NonNull TextView features,
      @NonNull LinearLayout featuresLayout, @NonNull MaterialProgressBar featuresProgressLoading,
      @NonNull RecyclerView featuresRecyclerView, @NonNull ImageView format, @NonNull ImageView image,
      @NonNull ActivityBottomNavigationViewBinding included, @NonNull LinearLayout linearLayout6,
      @NonNull MaterialProgressBar progressLoading, @NonNull RecyclerView recyclerComments,
      @NonNull RelativeLayout rltvContainer, @NonNull TextView title,
      @NonNull TextView unavailable) {
    this.rootView = rootView;
    this.btnShowComments = btnShowComments;
    this.content = content;
    this.credentialsCard = credentialsCard;
    this.description = description;
    this.download = download;
    this.features = features;
    this.featuresLayout = featuresLayout;
    this.featuresProgressLoading = featuresProgressLoading;
    this.featuresRecyclerView = featuresRecyclerView;
    this.format = format;
    this.image = image;
    this.included = included;
    this.linearLayout6 = linearLayout6;
    this.progressLoading = progressLoading;
    this.recyclerComments = recyclerComments;
    this.rltvContainer = rltvContainer;
    this.title = title;
    this.unavailable = unavailable;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDownloadFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDownloadFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root rather than parent; parent,
    // when given, only shapes the root's LayoutParams.
    View root = inflater.inflate(R.layout.activity_download_form, parent, false);
    // A true attachToParent with a null parent fails at addView, so callers must pair true with a
    // real container.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing-view exception from bind happens after the optional addView, so parent may
    // already hold the new root.
    return bind(root);
  }

  @NonNull
  public static ActivityDownloadFormBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Because id is written before each search, a break reports the exact failing view: if
    // download were absent, id would hold R.id.download, and format, image and the rest would not
    // be searched.
    missingId: {
      id = R.id.btnShowComments;
      // findChildViewById looks beneath rootView, not at rootView itself, and returns null on no
      // match, which is what each check below tests.
      Button btnShowComments = ViewBindings.findChildViewById(rootView, id);
      if (btnShowComments == null) {
        break missingId;
      }

      id = R.id.content;
      HtmlTextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.credentials_card;
      ConstraintLayout credentialsCard = ViewBindings.findChildViewById(rootView, id);
      if (credentialsCard == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.download;
      LinearLayout download = ViewBindings.findChildViewById(rootView, id);
      if (download == null) {
        break missingId;
      }

      id = R.id.features;
      TextView features = ViewBindings.findChildViewById(rootView, id);
      if (features == null) {
        break missingId;
      }

      id = R.id.featuresLayout;
      LinearLayout featuresLayout = ViewBindings.findChildViewById(rootView, id);
      if (featuresLayout == null) {
        break missingId;
      }

      id = R.id.featuresProgressLoading;
      MaterialProgressBar featuresProgressLoading = ViewBindings.findChildViewById(rootView, id);
      if (featuresProgressLoading == null) {
        break missingId;
      }

      id = R.id.featuresRecyclerView;
      RecyclerView featuresRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (featuresRecyclerView == null) {
        break missingId;
      }

      id = R.id.format;
      ImageView format = ViewBindings.findChildViewById(rootView, id);
      if (format == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.included;
      // Fetched as a plain View because the nested binding's bind deals with the included layout's
      // own root type.
      View included = ViewBindings.findChildViewById(rootView, id);
      if (included == null) {
        break missingId;
      }
      // Called only once the included view is found; any error it raises comes from the nested
      // binding, not from this block's missingId exit.
      ActivityBottomNavigationViewBinding binding_included = ActivityBottomNavigationViewBinding.bind(included);

      id = R.id.linearLayout6;
      LinearLayout linearLayout6 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout6 == null) {
        break missingId;
      }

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

      id = R.id.rltvContainer;
      RelativeLayout rltvContainer = ViewBindings.findChildViewById(rootView, id);
      if (rltvContainer == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.unavailable;
      TextView unavailable = ViewBindings.findChildViewById(rootView, id);
      if (unavailable == null) {
        break missingId;
      }

      // Only this path returns an instance; it runs after all required views have been found. The
      // cast throws ClassCastException if the root is not a RelativeLayout.
      return new ActivityDownloadFormBinding((RelativeLayout) rootView, btnShowComments, content,
          credentialsCard, description, download, features, featuresLayout, featuresProgressLoading,
          featuresRecyclerView, format, image, binding_included, linearLayout6, progressLoading,
          recyclerComments, rltvContainer, title, unavailable);
    }
    // getResourceName gives the package:id/entry form, so the message names the view in readable
    // text rather than as a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Makes a layout that lacks a required view fail at bind time instead of leaving a null field
    // to be used later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
