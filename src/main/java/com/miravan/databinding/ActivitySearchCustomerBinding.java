/*
 * Holds the views of the customer search screen: a search EditText with clear and microphone
 * icons, two result lists, an empty-result layout, a layout named searchGifLayout, a progress bar
 * and the bottom-navigation binding. inflate builds activity_search_customer and passes it to
 * bind. bind confirms the nine ids in turn, wrapping the include in its own binding along the way.
 * It then either constructs the object with all of them or throws a NullPointerException naming
 * the first id it could not find.
 */
package com.miravan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miravan.R;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

/**
 * Instances come only from bind, reached through either inflate overload or called directly on an
 * existing tree; the root is fixed as a RelativeLayout.
 */
public final class ActivitySearchCustomerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Looked up first in bind, so if several ids are missing and edtSearch is one of them, the error
   * names edtSearch.
   */
  @NonNull
  public final EditText edtSearch;

  @NonNull
  public final ImageView imgClear;

  @NonNull
  public final ActivityBottomNavigationViewBinding included;

  @NonNull
  public final ImageView microphone;

  @NonNull
  public final LinearLayout noSearchResult;

  @NonNull
  public final MaterialProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Taken from R.id.recyclerView2, a separate view from recyclerView; both must be present for
   * bind to succeed.
   */
  @NonNull
  public final RecyclerView recyclerView2;

  @NonNull
  public final LinearLayout searchGifLayout;

  private ActivitySearchCustomerBinding(@NonNull RelativeLayout rootView, @NonNull EditText edtSearch, @NonNull ImageView imgClear, @NonNull ActivityBottomNavigationViewBinding included, @NonNull ImageView microphone, @NonNull LinearLayout noSearchResult, @NonNull MaterialProgressBar progressBar, @NonNull RecyclerView recyclerView, @NonNull RecyclerView recyclerView2, @NonNull LinearLayout searchGifLayout) {
    this.rootView = rootView;
    this.edtSearch = edtSearch;
    this.imgClear = imgClear;
    this.included = included;
    this.microphone = microphone;
    this.noSearchResult = noSearchResult;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.recyclerView2 = recyclerView2;
    this.searchGifLayout = searchGifLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchCustomerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchCustomerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false, and attaching is done by addView below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_search_customer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchCustomerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.edtSearch;
      EditText edtSearch = ViewBindings.findChildViewById(rootView, id);
      if (edtSearch == null) {
        break missingId;
      }

      id = R.id.imgClear;
      ImageView imgClear = ViewBindings.findChildViewById(rootView, id);
      if (imgClear == null) {
        break missingId;
      }

      id = R.id.included;
      // Found as a plain View and wrapped by ActivityBottomNavigationViewBinding.bind; that call
      // happens before microphone is checked.
      View included = ViewBindings.findChildViewById(rootView, id);
      if (included == null) {
        break missingId;
      }
      ActivityBottomNavigationViewBinding binding_included = ActivityBottomNavigationViewBinding.bind(included);

      id = R.id.microphone;
      ImageView microphone = ViewBindings.findChildViewById(rootView, id);
      if (microphone == null) {
        break missingId;
      }

      id = R.id.noSearchResult;
      LinearLayout noSearchResult = ViewBindings.findChildViewById(rootView, id);
      if (noSearchResult == null) {
        break missingId;
      }

      id = R.id.progressBar;
      // MaterialProgressBar comes from the me.zhanghai materialprogressbar library, and a plain
      // ProgressBar under this id would fail the assignment cast with ClassCastException.
      MaterialProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.recyclerView2;
      RecyclerView recyclerView2 = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView2 == null) {
        break missingId;
      }

      id = R.id.searchGifLayout;
      LinearLayout searchGifLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchGifLayout == null) {
        break missingId;
      }

      return new ActivitySearchCustomerBinding((RelativeLayout) rootView, edtSearch, imgClear, binding_included, microphone, noSearchResult, progressBar, recyclerView, recyclerView2, searchGifLayout);
    }
    // Resolves the last id tried into its resource name. For example, with only searchGifLayout
    // missing, eight lookups succeed first and the message names searchGifLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
