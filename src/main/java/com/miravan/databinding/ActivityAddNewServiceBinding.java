/*
 * Gives typed access to the views of the add-new-service layout, so callers can reach its inputs
 * and controls without repeated id lookups. Callers get an instance from inflate, which builds the
 * tree from R.layout.activity_add_new_service and hands it to bind, or by calling bind on a tree
 * they already have. bind looks up every required id in a fixed order and wraps the included
 * bottom-navigation subtree in its own binding. It constructs the object only after every lookup
 * succeeds; otherwise it throws an exception naming the first absent id. Every reference is final,
 * so one instance reflects one view tree for its whole life.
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

public final class ActivityAddNewServiceBinding implements ViewBinding {
  /**
   * The layout's top view, kept private and returned through getRoot, which narrows the return
   * type to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This field, like the other fields whose names end in Spinner, is bound as a plain TextView, so
   * callers get only TextView methods without a cast.
   */
  @NonNull
  public final TextView ageSpinner;

  @NonNull
  public final Button continueBtn;

  @NonNull
  public final TextView floorSpinner;

  @NonNull
  public final TextView header;

  /**
   * Holds a nested binding for the included bottom-navigation layout rather than a View; the views
   * inside that subtree are reached through that binding's fields.
   */
  @NonNull
  public final ActivityBottomNavigationViewBinding included;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final EditText notes;

  @NonNull
  public final TextView priorityFeaturesSpinner;

  @NonNull
  public final TextView roomSpinner;

  @NonNull
  public final TextView specialFeaturesSpinner;

  /**
   * Entered text is read from these TextInputEditText fields; the TextInputLayout fields further
   * down are separate views, looked up by their own ids.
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
   * Looked up by R.id.textInputLayout_area; several layout ids here use an underscore where the
   * field name does not, so trace a view back to the XML by its R.id constant, not by the field
   * name.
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
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null; each reference is stored unchanged.
   */
  private ActivityAddNewServiceBinding(@NonNull RelativeLayout rootView,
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
      @NonNull TextInputLayout textInputLayoutDeposit,
      @NonNull TextInputLayout textInputLayoutFloor, @NonNull TextInputLayout textInputLayoutName,
      @NonNull TextInputLayout textInputLayoutPhone,
      @NonNull TextInputLayout textInputLayoutRegion,
      @NonNull TextInputLayout textInputLayoutRent, @NonNull TextView unitSpinner) {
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

  /**
   * Returns the same RelativeLayout that was passed to bind; this is the view to attach to a
   * window or a parent.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and is not
   * attached; the caller must place getRoot() itself.
   */
  @NonNull
  public static ActivityAddNewServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater only so that the root gets layout parameters suited to it;
   * attaching is always done afterwards by addView, never by the inflater. When attachToParent is
   * true, parent must be non-null, because addView is called on it directly and a null parent
   * throws NullPointerException there.
   */
  @NonNull
  public static ActivityAddNewServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_add_new_service, parent, false);
    // Attaching here, after inflating with false, ensures bind receives the inflated root itself;
    // had the inflater attached it, the inflater would have returned the parent instead.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks each required id in turn and builds the binding only when all are present. rootView
   * must be the RelativeLayout root of this layout: lookups search only beneath it, and the final
   * cast throws ClassCastException for any other root type.
   */
  @NonNull
  public static ActivityAddNewServiceBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error below.
    int id;
    // The block cannot complete normally: it leaves either by the return at its end or by a break,
    // so the code after it runs only when a view is missing.
    missingId: {
      // Order matters only for error reporting: if several views are absent, the exception names
      // the first one checked, which here is ageSpinner.
      id = R.id.ageSpinner;
      TextView ageSpinner = ViewBindings.findChildViewById(rootView, id);
      if (ageSpinner == null) {
        break missingId;
      }

      id = R.id.continueBtn;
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

      // The include is fetched as a plain View first and passed to
      // ActivityBottomNavigationViewBinding.bind only after it has been found, so a missing
      // include is reported under its own id.
      id = R.id.included;
      View included = ViewBindings.findChildViewById(rootView, id);
      if (included == null) {
        break missingId;
      }
      // The nested binding, not the raw view, is what the included field stores.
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

      // The id is spelled textInputLayout_area while the local variable and field drop the
      // underscore; the same holds for deposit, name, phone, region and rent, but not for Budget
      // and Floor.
      id = R.id.textInputLayout_area;
      TextInputLayout textInputLayoutArea = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutArea == null) {
        break missingId;
      }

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

      id = R.id.unitSpinner;
      TextView unitSpinner = ViewBindings.findChildViewById(rootView, id);
      if (unitSpinner == null) {
        break missingId;
      }

      // Reached only when every lookup has returned non-null; the cast assumes the root is a
      // RelativeLayout and throws ClassCastException otherwise.
      return new ActivityAddNewServiceBinding((RelativeLayout) rootView, ageSpinner, continueBtn,
          floorSpinner, header, binding_included, linearLayout, notes, priorityFeaturesSpinner,
          roomSpinner, specialFeaturesSpinner, textInputEdittextArea, textInputEdittextBudget,
          textInputEdittextDeposit, textInputEdittextFloor, textInputEdittextName,
          textInputEdittextPhone, textInputEdittextRegion, textInputEdittextRent,
          textInputLayoutArea, textInputLayoutBudget, textInputLayoutDeposit, textInputLayoutFloor,
          textInputLayoutName, textInputLayoutPhone, textInputLayoutRegion, textInputLayoutRent,
          unitSpinner);
    }
    // getResourceName turns the numeric id into its package:type/name form. For example, an absent
    // header gives a message ending in id/header, so the error points at the XML id rather than at
    // a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException with the resolved name appended, so the failure surfaces at
    // bind time instead of later through a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
