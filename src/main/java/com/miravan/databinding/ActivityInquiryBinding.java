/*
 * Gives typed access to the activity_inquiry layout: three CardView cards named document, esalat
 * and vekalatname, plus the binding of the included bottom bar. inflate builds the view tree
 * without attaching it, attaches it by hand when asked, and passes the root to bind. bind looks
 * the views up in a fixed order. It either returns a fully populated object or throws for the
 * first id it cannot find.
 */
package com.miravan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miravan.R;

/**
 * Typed references to the three inquiry cards and the bottom bar of R.layout.activity_inquiry.
 */
public final class ActivityInquiryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView document;

  @NonNull
  public final CardView esalat;

  /**
   * Binding wrapped around the included view rather than the view; bind creates it only after that
   * view is found.
   */
  @NonNull
  public final ActivityBottomNavigationViewBinding included;

  @NonNull
  public final CardView vekalatname;

  private ActivityInquiryBinding(@NonNull RelativeLayout rootView, @NonNull CardView document,
      @NonNull CardView esalat, @NonNull ActivityBottomNavigationViewBinding included,
      @NonNull CardView vekalatname) {
    this.rootView = rootView;
    this.document = document;
    this.esalat = esalat;
    this.included = included;
    this.vekalatname = vekalatname;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInquiryBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the returned root has no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInquiryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater; a true value with a null parent fails at
    // addView below.
    View root = inflater.inflate(R.layout.activity_inquiry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInquiryBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is document, esalat, included, vekalatname. If esalat and vekalatname were both
    // absent, id would hold esalat when the break fires, so the message names esalat and
    // vekalatname is never searched for.
    missingId: {
      id = R.id.document;
      CardView document = ViewBindings.findChildViewById(rootView, id);
      if (document == null) {
        break missingId;
      }

      id = R.id.esalat;
      CardView esalat = ViewBindings.findChildViewById(rootView, id);
      if (esalat == null) {
        break missingId;
      }

      id = R.id.included;
      View included = ViewBindings.findChildViewById(rootView, id);
      if (included == null) {
        break missingId;
      }
      ActivityBottomNavigationViewBinding binding_included = ActivityBottomNavigationViewBinding.bind(included);

      id = R.id.vekalatname;
      CardView vekalatname = ViewBindings.findChildViewById(rootView, id);
      if (vekalatname == null) {
        break missingId;
      }

      // Every reference is non-null here; the RelativeLayout cast is the only check made on the
      // root's type.
      return new ActivityInquiryBinding((RelativeLayout) rootView, document, esalat,
          binding_included, vekalatname);
    }
    // Reached only through a break, with id naming the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
