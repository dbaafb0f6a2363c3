/*
 * Gives typed access to the views of the activity_search layout under a RelativeLayout root. These
 * include an EditText, a Spinner, two RecyclerViews, two MaterialProgressBars and an included
 * bottom-navigation section. Inflation goes through bind, which searches for all fifteen child IDs
 * in field order and turns the included view into its own binding. It builds the object only if
 * none is missing; a missing ID stops the search and is reported by its resource name in a
 * NullPointerException.
 */
package com.miravan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miravan.R;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public final class ActivitySearchBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText edtSearch;

  @NonNull
  public final LinearLayout filterLayout;

  @NonNull
  public final Spinner filterSpinner;

  @NonNull
  public final LinearLayout filterSpinnerLayout;

  @NonNull
  public final ImageView image2;

  @NonNull
  public final ImageView imgClear;

  /**
   * Nested binding made from the included view in bind, so its child views are reached through
   * this object.
   */
  @NonNull
  public final ActivityBottomNavigationViewBinding included;

  /**
   * A second MaterialProgressBar, separate from progressBar; the two are found by different IDs
   * and both are required.
   */
  @NonNull
  public final MaterialProgressBar loadMore;

  @NonNull
  public final RelativeLayout noResult;

  @NonNull
  public final LinearLayout popularLayout;

  @NonNull
  public final RecyclerView popularRecyclerview;

  @NonNull
  public final MaterialProgressBar progressBar;

  @NonNull
  public final ImageView search;

  @NonNull
  public final RelativeLayout searchLayout;

  @NonNull
  public final RecyclerView searchResultRecyclerview;

  /**
   * Takes sixteen views in the order bind finds them. Being private, it is reached only after
   * every lookup has succeeded.
   */
  private ActivitySearchBinding(@NonNull RelativeLayout rootView, @NonNull EditText edtSearch,
      @NonNull LinearLayout filterLayout, @NonNull Spinner filterSpinner,
      @NonNull LinearLayout filterSpinnerLayout, @NonNull ImageView image2,
      @NonNull ImageView imgClear, @NonNull ActivityBottomNavigationViewBinding included,
      @NonNull MaterialProgressBar loadMore, @NonNull RelativeLayout noResult,
      @NonNull LinearLayout popularLayout, @NonNull RecyclerView popularRecyclerview,
      @NonNull MaterialProgressBar progressBar, @NonNull ImageView search,
      @NonNull RelativeLayout searchLayout, @NonNull RecyclerView searchResultRecyclerview) {
    this.rootView = rootView;
    this.edtSearch = edtSearch;
    this.filterLayout = filterLayout;
    this.filterSpinner = filterSpinner;
    this.filterSpinnerLayout = filterSpinnerLayout;
    this.image2 = image2;
    this.imgClear = imgClear;
    this.included = included;
    this.loadMore = loadMore;
    this.noResult = noResult;
    this.popularLayout = popularLayout;
    this.popularRecyclerview = popularRecyclerview;
    this.progressBar = progressBar;
    this.search = search;
    this.searchLayout = searchLayout;
    this.searchResultRecyclerview = searchResultRecyclerview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the root's layout_ attributes are not applied and getRoot()
    // must be attached by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that root is the inflated view and not the parent. The
    // parent is still passed so the root gets layout params for it.
    View root = inflater.inflate(R.layout.activity_search, parent, false);
    // Requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each search first stores its ID in id, and a null result breaks out with that ID still held.
    // For example, if edtSearch, filterLayout and filterSpinner exist but filterSpinnerLayout does
    // not, id is R.id.filterSpinnerLayout and the eleven later lookups are skipped.
    missingId: {
      id = R.id.edtSearch;
      EditText edtSearch = ViewBindings.findChildViewById(rootView, id);
      if (edtSearch == null) {
        break missingId;
      }

      id = R.id.filterLayout;
      LinearLayout filterLayout = ViewBindings.findChildViewById(rootView, id);
      if (filterLayout == null) {
        break missingId;
      }

      id = R.id.filterSpinner;
      Spinner filterSpinner = ViewBindings.findChildViewById(rootView, id);
      if (filterSpinner == null) {
        break missingId;
      }

      id = R.id.filterSpinnerLayout;
      LinearLayout filterSpinnerLayout = ViewBindings.findChildViewById(rootView, id);
      if (filterSpinnerLayout == null) {
        break missingId;
      }

      id = R.id.image2;
      ImageView image2 = ViewBindings.findChildViewById(rootView, id);
      if (image2 == null) {
        break missingId;
      }

      id = R.id.imgClear;
      ImageView imgClear = ViewBindings.findChildViewById(rootView, id);
      if (imgClear == null) {
        break missingId;
      }

      id = R.id.included;
      View included = ViewBindings.findChildViewById(rootView, id);
      if (included == null) {
        break missingId;
      }
      // Built right after its view is found, before loadMore is looked up.
      ActivityBottomNavigationViewBinding binding_included = ActivityBottomNavigationViewBinding.bind(included);

      id = R.id.loadMore;
      MaterialProgressBar loadMore = ViewBindings.findChildViewById(rootView, id);
      if (loadMore == null) {
        break missingId;
      }

      id = R.id.noResult;
      RelativeLayout noResult = ViewBindings.findChildViewById(rootView, id);
      if (noResult == null) {
        break missingId;
      }

      id = R.id.popularLayout;
      LinearLayout popularLayout = ViewBindings.findChildViewById(rootView, id);
      if (popularLayout == null) {
        break missingId;
      }

      id = R.id.popularRecyclerview;
      RecyclerView popularRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (popularRecyclerview == null) {
        break missingId;
      }

      // Looked up separately from loadMore; a layout with only one of the two progress bars still
      // fails here or there.
      id = R.id.progressBar;
      MaterialProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.search;
      ImageView search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      id = R.id.searchLayout;
      RelativeLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.searchResultRecyclerview;
      RecyclerView searchResultRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (searchResultRecyclerview == null) {
        break missingId;
      }

      // The root is cast only after all fifteen lookups succeed, so a root that is not a
      // RelativeLayout fails here with ClassCastException.
      return new ActivitySearchBinding((RelativeLayout) rootView, edtSearch, filterLayout,
          filterSpinner, filterSpinnerLayout, image2, imgClear, binding_included, loadMore,
          noResult, popularLayout, popularRecyclerview, progressBar, search, searchLayout,
          searchResultRecyclerview);
    }
    // Converts the ID left in id into its resource name so the exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
