/*
 * Binds the add-customer form layout to typed references for its text inputs, their wrapping
 * layouts, selector text views, notes field, continue button and nested bottom navigation. inflate
 * builds the tree from R.layout.activity_add_customer, optionally adds it to a parent, and always
 * ends in bind. bind resolves the 27 required children one at a time in a fixed order, then hands
 * them to the private constructor. The first absent id stops the whole bind with a
 * NullPointerException carrying that id's resource name. Every field is final and non-null once
 * construction succeeds.
 */
package com.miravan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miravan.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Use the {@link #inflate} or
 * {@link #inflate} methods to construct an instance directly from a
 * layout inflater.
 */
public final class ActivityAddCustomerBinding implements ViewBinding {
  /**
   * Root view returned by getRoot; bind casts whatever view it receives to RelativeLayout before
   * storing it here.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Looked up first in bind, so when several views are missing and this is one of them, the error
   * names this id.
   */
  @NonNull
  public final TextView ageSpinner;

  /**
   * The only Button reference; this class sets no listeners on it or on any other view.
   */
  @NonNull
  public final Button continueBtn;

  @NonNull
  public final TextView floorSpinner;

  @NonNull
  public final TextView header;

  /**
   * Holds the nested binding rather than a raw View; it is built by
   * ActivityBottomNavigationViewBinding.bind during this class's bind.
   */
  @NonNull
  public final ActivityBottomNavigationViewBinding included;

  @NonNull
  public final LinearLayout linearLayout;

  /**
   * A plain EditText, unlike the TextInputEditText fields, each of which pairs with a matching
   * TextInputLayout.
   */
  @NonNull
  public final EditText notes;

  @NonNull
  public final TextView priorityFeaturesSpinner;

  @NonNull
  public final TextView roomSpinner;

  @NonNull
  public final TextView specialFeaturesSpinner;

  /**
   * Each TextInputEditText field pairs by suffix with a TextInputLayout field, e.g. Area with
   * textInputLayoutArea; the two are looked up separately by id.
   */
  @NonNull
  public final TextInputEditText textInputEdittextArea;

  @NonNull
  public final TextInputEditText textInputEdittextBudget;

  @NonNull
  public final TextInputEditText textInputEdittextDeposit;

  @NonNull
  public final TextInputEditText textInputEdittextFloor;

  @NonNull
  public final TextInputEditText textInputEdittextName;

  @NonNull
  public final TextInputEditText textInputEdittextPhone;

  @NonNull
  public final TextInputEditText textInputEdittextRegion;

  @NonNull
  public final TextInputEditText textInputEdittextRent;

  /**
   * Wrapper for the area input; it is resolved independently of its edit text, so either one can
   * be missing and fail bind on its own.
   */
  @NonNull
  public final TextInputLayout textInputLayoutArea;

  @NonNull
  public final TextInputLayout textInputLayoutBudget;

  @NonNull
  public final TextInputLayout textInputLayoutDeposit;

  @NonNull
  public final TextInputLayout textInputLayoutFloor;

  @NonNull
  public final TextInputLayout textInputLayoutName;

  @NonNull
  public final TextInputLayout textInputLayoutPhone;

  @NonNull
  public final TextInputLayout textInputLayoutRegion;

  @NonNull
  public final TextInputLayout textInputLayoutRent;

  @NonNull
  public final TextView unitSpinner;

  /**
   * Private, so instances exist only after every lookup in bind has succeeded; the parameter order
   * matches the field order and the call in bind.
   */
  private ActivityAddCustomerBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView ageSpinner, @NonNull Button continueBtn, @NonNull TextView floorSpinner,
      @NonNull TextView header, @NonNull ActivityBottomNavigationViewBinding included,
      @NonNull LinearLayout linearLayout, @NonNull EditText notes,
      @NonNull TextView priorityFeaturesSpinner, @NonNull TextView roomSpinner,
      @NonNull TextView specialFeaturesSpinner, @NonNull TextInputEditText textInputEdittextArea,
      @NonNull TextInputEditText textInputEdittextBudget,
      @NonNull TextInputEditText textInputEdittextDeposit,
      @NonNull TextInputEditText textInputEdittextFloor,
      @NonNull TextInputEditText textInputEdittextName,
      @NonNull TextInputEditText textInputEdittextPhone,
      @NonNull TextInputEditText textInputEdittextRegion,
      @NonNull TextInputEditText textInputEdittextRent,
      @NonNull TextInputLayout textInputLayoutArea, @NonNull TextInputLayout textInputLayoutBudget,
      @NonNull TextInputLayout textInputLayoutDeposit, @NonNull TextInputLayout textInputLayoutFloor,
      @NonNull TextInputLayout textInputLayoutName, @NonNull TextInputLayout textInputLayoutPhone,
      @NonNull TextInputLayout textInputLayoutRegion, @NonNull TextInputLayout textInputLayoutRent,
      @NonNull TextView unitSpinner) {
    this.rootView = rootView;
    this.ageSpinner = ageSpinner;
    this.continueBtn = continueBtn;
    this.floorSpinner = floorSpinner;
    this.header = header;
    this.included = included;
    this.linearLayout = linearLayout;
    this.notes = notes;
    this.priorityFeaturesSpinner = priorityFeaturesSpinner;
    this.roomSpinner = roomSpinner;
    this.specialFeaturesSpinner = specialFeaturesSpinner;
    this.textInputEdittextArea = textInputEdittextArea;
    this.textInputEdittextBudget = textInputEdittextBudget;
    this.textInputEdittextDeposit = textInputEdittextDeposit;
    this.textInputEdittextFloor = textInputEdittextFloor;
    this.textInputEdittextName = textInputEdittextName;
    this.textInputEdittextPhone = textInputEdittextPhone;
    this.textInputEdittextRegion = textInputEdittextRegion;
    this.textInputEdittextRent = textInputEdittextRent;
    this.textInputLayoutArea = textInputLayoutArea;
    this.textInputLayoutBudget = textInputLayoutBudget;
    this.textInputLayoutDeposit = textInputLayoutDeposit;
    this.textInputLayoutFloor = textInputLayoutFloor;
    this.textInputLayoutName = textInputLayoutName;
    this.textInputLayoutPhone = textInputLayoutPhone;
    this.textInputLayoutRegion = textInputLayoutRegion;
    this.textInputLayoutRent = textInputLayoutRent;
    this.unitSpinner = unitSpinner;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no container, leaving the root detached and without layout params derived from a
   * parent.
   */
  @NonNull
  public static ActivityAddCustomerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddCustomerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded; inflating with false still lets parent supply layout
    // params, while attachment happens below.
    View root = inflater.inflate(R.layout.activity_add_customer, parent, false);
    // Adding after inflation puts the root in parent before bind receives it; a true flag requires
    // a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddCustomerBinding bind(@NonNull View rootView) {
    // Holds the id most recently tried, so when a lookup fails it still identifies the view that
    // caused the break.
    int id;
    // Each failed lookup breaks out of this labeled block and skips the return; reaching the code
    // after the block means some required child was absent.
    missingId: {
      id = R.id.ageSpinner;
      // findChildViewById searches the descendants of rootView by id and returns null when none
      // matches, which is the only failure tested here.
      TextView ageSpinner = ViewBindings.findChildViewById(rootView, id);
      if (ageSpinner == null) {
        break missingId;
      }

      id = R.id.continueBtn;
      // The generic lookup result is cast to Button on assignment, so a child of an incompatible
      // class under this id throws ClassCastException instead of the missing-view error.
      Button continueBtn = ViewBindings.findChildViewById(rootView, id);
      if (continueBtn == null) {
        break missingId;
      }

      id = R.id.floorSpinner;
      TextView floorSpinner = ViewBindings.findChildViewById(rootView, id);
      if (floorSpinner == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      // The included layout is fetched as a plain View and only its presence is checked before it
      // is wrapped.
      id = R.id.included;
      View included = ViewBindings.findChildViewById(rootView, id);
      if (included == null) {
        break missingId;
      }
      // Wrapping happens before the remaining lookups, so any exception the nested bind raises
      // comes ahead of checks for later views such as linearLayout.
      ActivityBottomNavigationViewBinding binding_included = ActivityBottomNavigationViewBinding.bind(included);

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.notes;
      EditText notes = ViewBindings.findChildViewById(rootView, id);
      if (notes == null) {
        break missingId;
      }

      id = R.id.priorityFeaturesSpinner;
      TextView priorityFeaturesSpinner = ViewBindings.findChildViewById(rootView, id);
      if (priorityFeaturesSpinner == null) {
        break missingId;
      }

      id = R.id.roomSpinner;
      TextView roomSpinner = ViewBindings.findChildViewById(rootView, id);
      if (roomSpinner == null) {
        break missingId;
      }

      id = R.id.specialFeaturesSpinner;
      TextView specialFeaturesSpinner = ViewBindings.findChildViewById(rootView, id);
      if (specialFeaturesSpinner == null) {
        break missingId;
      }

      id = R.id.textInputEdittextArea;
      TextInputEditText textInputEdittextArea = ViewBindings.findChildViewById(rootView, id);
      if (textInputEdittextArea == null) {
        break missingId;
      }

      id = R.id.textInputEdittextBudget;
      TextInputEditText textInputEdittextBudget = ViewBindings.findChildViewById(rootView, id);
      if (textInputEdittextBudget == null) {
        break missingId;
      }

      id = R.id.textInputEdittextDeposit;
      TextInputEditText textInputEdittextDeposit = ViewBindings.findChildViewById(rootView, id);
      if (textInputEdittextDeposit == null) {
        break missingId;
      }

      id = R.id.textInputEdittextFloor;
      TextInputEditText textInputEdittextFloor = ViewBindings.findChildViewById(rootView, id);
      if (textInputEdittextFloor == null) {
        break missingId;
      }

      id = R.id.textInputEdittextName;
      TextInputEditText textInputEdittextName = ViewBindings.findChildViewById(rootView, id);
      if (textInputEdittextName == null) {
        break missingId;
      }

      id = R.id.textInputEdittextPhone;
      TextInputEditText textInputEdittextPhone = ViewBindings.findChildViewById(rootView, id);
      if (textInputEdittextPhone == null) {
        break missingId;
      }

      id = R.id.textInputEdittextRegion;
      TextInputEditText textInputEdittextRegion = ViewBindings.findChildViewById(rootView, id);
      if (textInputEdittextRegion == null) {
        break missingId;
      }

      id = R.id.textInputEdittextRent;
      TextInputEditText textInputEdittextRent = ViewBindings.findChildViewById(rootView, id);
      if (textInputEdittextRent == null) {
        break missingId;
      }

      // Id and field names differ here: R.id.textInputLayout_area fills textInputLayoutArea, with
      // the underscore dropped and the next letter capitalized.
      id = R.id.textInputLayout_area;
      TextInputLayout textInputLayoutArea = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutArea == null) {
        break missingId;
      }

      // This layout's id is already camelCase, unlike the underscored area, deposit, name, phone,
      // region and rent ids.
      id = R.id.textInputLayoutBudget;
      TextInputLayout textInputLayoutBudget = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutBudget == null) {
        break missingId;
      }

      id = R.id.textInputLayout_deposit;
      TextInputLayout textInputLayoutDeposit = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutDeposit == null) {
        break missingId;
      }

      id = R.id.textInputLayoutFloor;
      TextInputLayout textInputLayoutFloor = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutFloor == null) {
        break missingId;
      }

      id = R.id.textInputLayout_name;
      TextInputLayout textInputLayoutName = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutName == null) {
        break missingId;
      }

      id = R.id.textInputLayout_phone;
      TextInputLayout textInputLayoutPhone = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutPhone == null) {
        break missingId;
      }

      id = R.id.textInputLayout_region;
      TextInputLayout textInputLayoutRegion = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutRegion == null) {
        break missingId;
      }

      id = R.id.textInputLayout_rent;
      TextInputLayout textInputLayoutRent = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutRent == null) {
        break missingId;
      }

      // Last lookup; once it succeeds, all 27 child references are non-null and the constructor
      // can run.
      id = R.id.unitSpinner;
      TextView unitSpinner = ViewBindings.findChildViewById(rootView, id);
      if (unitSpinner == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the view given to bind is a RelativeLayout, so a
      // different root fails only after all lookups pass.
      return new ActivityAddCustomerBinding((RelativeLayout) rootView, ageSpinner, continueBtn,
          floorSpinner, header, binding_included, linearLayout, notes, priorityFeaturesSpinner,
          roomSpinner, specialFeaturesSpinner, textInputEdittextArea, textInputEdittextBudget,
          textInputEdittextDeposit, textInputEdittextFloor, textInputEdittextName,
          textInputEdittextPhone, textInputEdittextRegion, textInputEdittextRent,
          textInputLayoutArea, textInputLayoutBudget, textInputLayoutDeposit, textInputLayoutFloor,
          textInputLayoutName, textInputLayoutPhone, textInputLayoutRegion, textInputLayoutRent,
          unitSpinner);
    }
    // Reports the first missing id by full resource name, e.g. "Missing required view with ID:
    // com.miravan:id/notes" when notes is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so callers that want to handle a missing view must catch
    // that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
