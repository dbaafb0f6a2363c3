/*
 * Gives typed, non-null access to the views of the activity_detail_product layout, so callers need
 * no id lookups or casts of their own. Either inflate overload builds the view tree and hands its
 * root to bind. bind resolves every required child by id and fails with a NullPointerException
 * naming the first one it cannot find. After construction the object only stores references and
 * never looks anything up again, so the fields describe the tree as it was when bind ran. The
 * included bottom-navigation section is exposed as its own nested binding rather than as a plain
 * View.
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
 * Every field is final and assigned once in the private constructor, which only bind calls after
 * checking each view for null, so an instance never holds a null view.
 */
public final class ActivityDetailProductBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot to meet the ViewBinding contract; bind casts the
   * inflated root to RelativeLayout, so the layout's top element must be one.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button addToCart;

  @NonNull
  public final Button btnShowComments;

  @NonNull
  public final HtmlTextView content;

  @NonNull
  public final ConstraintLayout credentialsCard;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView features;

  @NonNull
  public final LinearLayout featuresLayout;

  @NonNull
  public final MaterialProgressBar featuresProgressLoading;

  @NonNull
  public final RecyclerView featuresRecyclerView;

  @NonNull
  public final ImageView image;

  /**
   * Holds a binding object rather than a View, so the views inside the included layout are reached
   * through that object's own fields instead of through this class.
   */
  @NonNull
  public final ActivityBottomNavigationViewBinding included;

  @NonNull
  public final LinearLayout linearLayout6;

  @NonNull
  public final TextView newPrice;

  @NonNull
  public final LinearLayout newPriceLinear;

  @NonNull
  public final TextView oldPrice;

  @NonNull
  public final LinearLayout oldPriceLinear;

  @NonNull
  public final LinearLayout priceLayout;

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
   * Does no checking of its own and relies on bind having found every view, which is why it is
   * private.
   */
  private ActivityDetailProductBinding(@NonNull RelativeLayout rootView, @NonNull Button addToCart,
      @NonNull Button btnShowComments, @NonNull HtmlTextView content,
      @NonNull ConstraintLayout credentialsCard, @NonNull TextView description,
      @NonNull TextView features, @NonNull LinearLayout featuresLayout,
      @NonNull MaterialProgressBar featuresProgressLoading, @NonNull RecyclerView featuresRecyclerView,
      @NonNull ImageView image, @NonNull ActivityBottomNavigationViewBinding included,
      @NonNull LinearLayout linearLayout6, @NonNull TextView newPrice,
      @NonNull LinearLayout newPriceLinear, @NonNull TextView oldPrice,
      @NonNull LinearLayout oldPriceLinear, @NonNull LinearLayout priceLayout,
      @NonNull MaterialProgressBar progressLoading, @NonNull RecyclerView recyclerComments,
      @NonNull RelativeLayout rltvContainer, @NonNull TextView title, @NonNull TextView unavailable) {
    this.rootView = rootView;
    this.addToCart = addToCart;
    this.btnShowComments = btnShowComments;
    this.content = content;
    this.credentialsCard = credentialsCard;
    this.description = description;
    this.features = features;
    this.featuresLayout = featuresLayout;
    this.featuresProgressLoading = featuresProgressLoading;
    this.featuresRecyclerView = featuresRecyclerView;
    this.image = image;
    this.included = included;
    this.linearLayout6 = linearLayout6;
    this.newPrice = newPrice;
    this.newPriceLinear = newPriceLinear;
    this.oldPrice = oldPrice;
    this.oldPriceLinear = oldPriceLinear;
    this.priceLayout = priceLayout;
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
  public static ActivityDetailProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDetailProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attaching, so the inflater still uses parent to
    // build the root's LayoutParams but returns the layout's own root; with true it would return
    // parent, and bind would then be handed the wrong view.
    View root = inflater.inflate(R.layout.activity_detail_product, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so if a required id is missing the exception is thrown with the
    // root already attached to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityDetailProductBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id is set before each lookup, so a break leaves it naming exactly the view that failed.
    // Lookups stop at the first miss: if both content and title were absent, id would hold
    // R.id.content and title would never be searched or reported.
    missingId: {
      id = R.id.addToCart;
      // findChildViewById searches beneath rootView rather than rootView itself and returns null
      // when nothing matches; that null is the only failure this block checks.
      Button addToCart = ViewBindings.findChildViewById(rootView, id);
      if (addToCart == null) {
        break missingId;
      }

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

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.included;
      // Taken as a plain View because the nested binding's bind deals with the included layout's
      // root type.
      View included = ViewBindings.findChildViewById(rootView, id);
      if (included == null) {
        break missingId;
      }
      // Runs only after the included view is known to exist; any failure inside the nested bind
      // comes from that binding and does not go through this block's missingId path.
      ActivityBottomNavigationViewBinding binding_included = ActivityBottomNavigationViewBinding.bind(included);

      id = R.id.linearLayout6;
      LinearLayout linearLayout6 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout6 == null) {
        break missingId;
      }

      id = R.id.new_price;
      TextView newPrice = ViewBindings.findChildViewById(rootView, id);
      if (newPrice == null) {
        break missingId;
      }

      id = R.id.new_price_linear;
      LinearLayout newPriceLinear = ViewBindings.findChildViewById(rootView, id);
      if (newPriceLinear == null) {
        break missingId;
      }

      id = R.id.old_price;
      TextView oldPrice = ViewBindings.findChildViewById(rootView, id);
      if (oldPrice == null) {
        break missingId;
      }

      id = R.id.old_price_linear;
      LinearLayout oldPriceLinear = ViewBindings.findChildViewById(rootView, id);
      if (oldPriceLinear == null) {
        break missingId;
      }

      id = R.id.priceLayout;
      LinearLayout priceLayout = ViewBindings.findChildViewById(rootView, id);
      if (priceLayout == null) {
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

      // The cast requires the root itself to be a RelativeLayout, so a different root type throws
      // ClassCastException even when every child was found. Arguments must follow the
      // constructor's parameter order, because many share a type and a swapped pair would still
      // compile.
      return new ActivityDetailProductBinding((RelativeLayout) rootView, addToCart,
          btnShowComments, content, credentialsCard, description, features, featuresLayout,
          featuresProgressLoading, featuresRecyclerView, image, binding_included, linearLayout6,
          newPrice, newPriceLinear, oldPrice, oldPriceLinear, priceLayout, progressLoading,
          recyclerComments, rltvContainer, title, unavailable);
    }
    // Turns the numeric id into a readable name of the form package:id/entry; for example, if
    // unavailable were the first view missing, the name would end in id/unavailable.
    String missingId = rootView.getResources().getResourceName(id);
    // Makes a missing view fail at bind time, with its name in the message, rather than as a null
    // later when a field is used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
