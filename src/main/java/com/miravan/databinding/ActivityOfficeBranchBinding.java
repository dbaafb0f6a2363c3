/*
 * Binds the activity_office_branch layout to typed fields: five CardView cards (bank, judicial,
 * justice, registration, tax) and the included bottom bar as a nested binding. inflate creates the
 * tree and passes its root to bind, while bind can also be used on an existing tree. bind looks
 * the views up one at a time in a fixed order and either returns an object with every field set or
 * throws for the first absent id.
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
 * Holds the views of the activity_office_branch layout. All fields are non-null once bind has
 * returned.
 */
public final class ActivityOfficeBranchBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView bank;

  /**
   * Binding around the included view rather than the view; it is built inside bind as soon as that
   * view is found.
   */
  @NonNull
  public final ActivityBottomNavigationViewBinding included;

  @NonNull
  public final CardView judicial;

  @NonNull
  public final CardView justice;

  @NonNull
  public final CardView registration;

  @NonNull
  public final CardView tax;

  private ActivityOfficeBranchBinding(@NonNull RelativeLayout rootView, @NonNull CardView bank,
      @NonNull ActivityBottomNavigationViewBinding included, @NonNull CardView judicial,
      @NonNull CardView justice, @NonNull CardView registration, @NonNull CardView tax) {
    this.rootView = rootView;
    this.bank = bank;
    this.included = included;
    this.judicial = judicial;
    this.justice = justice;
    this.registration = registration;
    this.tax = tax;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOfficeBranchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach the result.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOfficeBranchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params to the inflater. Attaching is done separately below
    // and fails at addView if attachToParent is true while parent is null.
    View root = inflater.inflate(R.layout.activity_office_branch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOfficeBranchBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Six lookups run in the order bank, included, judicial, justice, registration, tax. If only
    // tax is missing, the first five lookups and the nested bind all succeed before the break, and
    // the message names tax.
    missingId: {
      id = R.id.bank;
      CardView bank = ViewBindings.findChildViewById(rootView, id);
      if (bank == null) {
        break missingId;
      }

      id = R.id.included;
      View included = ViewBindings.findChildViewById(rootView, id);
      if (included == null) {
        break missingId;
      }
      // The included layout's own views are bound here, ahead of the remaining four cards.
      ActivityBottomNavigationViewBinding binding_included = ActivityBottomNavigationViewBinding.bind(included);

      id = R.id.judicial;
      CardView judicial = ViewBindings.findChildViewById(rootView, id);
      if (judicial == null) {
        break missingId;
      }

      id = R.id.justice;
      CardView justice = ViewBindings.findChildViewById(rootView, id);
      if (justice == null) {
        break missingId;
      }

      id = R.id.registration;
      CardView registration = ViewBindings.findChildViewById(rootView, id);
      if (registration == null) {
        break missingId;
      }

      id = R.id.tax;
      CardView tax = ViewBindings.findChildViewById(rootView, id);
      if (tax == null) {
        break missingId;
      }

      // Arguments follow the field order; casting the root throws ClassCastException if it is not
      // a RelativeLayout.
      return new ActivityOfficeBranchBinding((RelativeLayout) rootView, bank, binding_included,
          judicial, justice, registration, tax);
    }
    // id still holds the last value assigned, which is the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
