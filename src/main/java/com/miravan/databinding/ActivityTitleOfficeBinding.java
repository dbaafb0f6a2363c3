/*
 * Gives typed handles to the views of the activity_title_office layout: five EditTexts, one
 * Spinner, three CheckBoxes, a Button, a header TextView and the included bottom-navigation
 * subtree. A caller either inflates the layout through inflate, which hands the new root to bind,
 * or calls bind on a view tree it already holds. bind looks up each id in a fixed order and builds
 * the object only after all twelve are found. As a result, every public field is set exactly once
 * and is non-null for the object's whole life.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miravan.R;

public final class ActivityTitleOfficeBinding implements ViewBinding {
  /**
   * Root of the inflated layout. It stays private and is reached through getRoot, which narrows
   * the ViewBinding return type to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText area;

  @NonNull
  public final EditText buildingAge;

  @NonNull
  public final Spinner conditionsSpinner;

  @NonNull
  public final Button continuee;

  @NonNull
  public final EditText district;

  @NonNull
  public final CheckBox elevatorCheckBox;

  @NonNull
  public final TextView header;

  /**
   * Holds the nested binding for the included layout, not its raw View, so its children are
   * reached as fields of that binding.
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
   * The constructor is private, so an instance can only come from bind, either directly or through
   * inflate. bind passes it only views it has already found non-null.
   */
  private ActivityTitleOfficeBinding(@NonNull RelativeLayout rootView, @NonNull EditText area,
      @NonNull EditText buildingAge, @NonNull Spinner conditionsSpinner,
      @NonNull Button continuee, @NonNull EditText district, @NonNull CheckBox elevatorCheckBox,
      @NonNull TextView header, @NonNull ActivityBottomNavigationViewBinding included,
      @NonNull CheckBox parkingCheckBox, @NonNull EditText room, @NonNull EditText unit,
      @NonNull CheckBox warehouseCheckBox) {
    this.rootView = rootView;
    this.area = area;
    this.buildingAge = buildingAge;
    this.conditionsSpinner = conditionsSpinner;
    this.continuee = continuee;
    this.district = district;
    this.elevatorCheckBox = elevatorCheckBox;
    this.header = header;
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
  public static ActivityTitleOfficeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching. Without a parent, LayoutInflater does not turn the
    // root's layout_ attributes from the XML into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTitleOfficeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout's own root and not the
    // parent. A given parent is used only to build matching layout params.
    View root = inflater.inflate(R.layout.activity_title_office, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is then called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTitleOfficeBinding bind(@NonNull View rootView) {
    // id always holds the last id tried, so after a break it names the view that was missing.
    int id;
    // Each lookup leaves this labelled block on its first null and skips all later lookups.
    // Reaching the end of the block means every required view was found.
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

      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.included;
      View included = ViewBindings.findChildViewById(rootView, id);
      if (included == null) {
        break missingId;
      }
      // Runs only once the included view exists. That view is handed to the nested binding's own
      // bind, and the result is what the constructor stores.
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

      // The cast needs the bound root to be a RelativeLayout. Any other root type throws
      // ClassCastException here, even though every lookup succeeded.
      return new ActivityTitleOfficeBinding((RelativeLayout) rootView, area, buildingAge,
          conditionsSpinner, continuee, district, elevatorCheckBox, header, binding_included,
          parkingCheckBox, room, unit, warehouseCheckBox);
    }
    // Reached only through a break. It turns the numeric id into a resource name of the form
    // package:id/entry, ending in id/unit when unit is the absent view, so the message names what
    // is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
