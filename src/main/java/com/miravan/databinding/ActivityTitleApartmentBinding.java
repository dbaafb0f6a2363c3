/*
 * Gives one object that exposes every input of the activity_title_apartment form. These are five
 * text fields, three check boxes, a spinner, a button and the included bottom bar. inflate builds
 * the view tree and calls bind. Bind checks eleven ids one after another, wraps the included bar
 * in its own binding on the way, and constructs the object only after all of them are found. The
 * first missing id stops the walk and is named in the thrown exception.
 */
package com.miravan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miravan.R;

/**
 * Holds the views of the activity_title_apartment layout. All fields are non-null once bind has
 * returned.
 */
public final class ActivityTitleApartmentBinding implements ViewBinding {
  /**
   * Returned by getRoot; the cast in bind fixes its type, so a root that is not a RelativeLayout
   * never reaches this field.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText area;

  @NonNull
  public final EditText buildingAge;

  @NonNull
  public final Spinner conditionsSpinner;

  /**
   * Bound under the id continuee exactly as spelled, so any rename has to change the layout id,
   * this field and the lookup together.
   */
  @NonNull
  public final Button continuee;

  @NonNull
  public final EditText district;

  @NonNull
  public final CheckBox elevatorCheckBox;

  /**
   * A nested binding over the included bottom bar rather than a plain view; it is resolved midway
   * through bind, after elevatorCheckBox.
   */
  @NonNull
  public final ActivityBottomNavigationViewBinding included;

  @NonNull
  public final CheckBox parkingCheckBox;

  @NonNull
  public final EditText room;

  @NonNull
  public final EditText unit;

  @NonNull
  public final CheckBox warehouseCheckBox;

  /**
   * The twelve parameters are positional and several share a type: area, buildingAge, district,
   * room and unit are all EditText. Swapping two of them in the call from bind would still
   * compile.
   */
  private ActivityTitleApartmentBinding(@NonNull RelativeLayout rootView, @NonNull EditText area,
      @NonNull EditText buildingAge, @NonNull Spinner conditionsSpinner, @NonNull Button continuee,
      @NonNull EditText district, @NonNull CheckBox elevatorCheckBox,
      @NonNull ActivityBottomNavigationViewBinding included, @NonNull CheckBox parkingCheckBox,
      @NonNull EditText room, @NonNull EditText unit, @NonNull CheckBox warehouseCheckBox) {
    this.rootView = rootView;
    this.area = area;
    this.buildingAge = buildingAge;
    this.conditionsSpinner = conditionsSpinner;
    this.continuee = continuee;
    this.district = district;
    this.elevatorCheckBox = elevatorCheckBox;
    this.included = included;
    this.parkingCheckBox = parkingCheckBox;
    this.room = room;
    this.unit = unit;
    this.warehouseCheckBox = warehouseCheckBox;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTitleApartmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the form with no container, so the root has no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTitleApartmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout's own root, which is the view bind
    // expects to receive.
    View root = inflater.inflate(R.layout.activity_title_apartment, parent, false);
    if (attachToParent) {
      // parent must be non-null here whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTitleApartmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The checks follow the alphabetical order of the id names, from area to warehouseCheckBox, so
    // the first absent id in that order is the one reported. With room and unit both missing, for
    // example, room is named and unit is never checked.
    missingId: {
      id = R.id.area;
      EditText area = ViewBindings.findChildViewById(rootView, id);
      if (area == null) {
        break missingId;
      }

      id = R.id.buildingAge;
      EditText buildingAge = ViewBindings.findChildViewById(rootView, id);
      if (buildingAge == null) {
        break missingId;
      }

      id = R.id.conditionsSpinner;
      // If the child with this id is not a Spinner, this line throws ClassCastException instead of
      // going to the error path.
      Spinner conditionsSpinner = ViewBindings.findChildViewById(rootView, id);
      if (conditionsSpinner == null) {
        break missingId;
      }

      id = R.id.continuee;
      Button continuee = ViewBindings.findChildViewById(rootView, id);
      if (continuee == null) {
        break missingId;
      }

      id = R.id.district;
      EditText district = ViewBindings.findChildViewById(rootView, id);
      if (district == null) {
        break missingId;
      }

      id = R.id.elevatorCheckBox;
      CheckBox elevatorCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (elevatorCheckBox == null) {
        break missingId;
      }

      id = R.id.included;
      View included = ViewBindings.findChildViewById(rootView, id);
      if (included == null) {
        break missingId;
      }
      // The nested bind runs before parkingCheckBox, room, unit and warehouseCheckBox are checked,
      // so if one of those fails this object is built and then dropped.
      ActivityBottomNavigationViewBinding binding_included = ActivityBottomNavigationViewBinding.bind(included);

      id = R.id.parkingCheckBox;
      CheckBox parkingCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (parkingCheckBox == null) {
        break missingId;
      }

      id = R.id.room;
      EditText room = ViewBindings.findChildViewById(rootView, id);
      if (room == null) {
        break missingId;
      }

      id = R.id.unit;
      EditText unit = ViewBindings.findChildViewById(rootView, id);
      if (unit == null) {
        break missingId;
      }

      id = R.id.warehouseCheckBox;
      CheckBox warehouseCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (warehouseCheckBox == null) {
        break missingId;
      }

      // Argument order mirrors the lookups, with binding_included in seventh place where the raw
      // included view was found.
      return new ActivityTitleApartmentBinding((RelativeLayout) rootView, area, buildingAge,
          conditionsSpinner, continuee, district, elevatorCheckBox, binding_included,
          parkingCheckBox, room, unit, warehouseCheckBox);
    }
    // Only the id left by the failed step is used here; none of the views found before it are
    // kept.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
