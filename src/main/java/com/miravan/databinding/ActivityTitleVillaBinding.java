/*
 * Binds the activity_title_villa layout, the largest of these forms, to twenty-one typed fields.
 * They are seven EditTexts, four Spinners, three CheckBoxes, two LinearLayouts around the parking
 * and warehouse inputs, three TextViews, a Button and the included bottom-navigation binding.
 * Control enters either through inflate, which builds the tree and then calls bind, or through
 * bind on an existing tree. bind resolves ids one by one in a fixed order, builds the object only
 * when all are found, and otherwise throws naming the first missing id. The resulting object holds
 * only final, non-null references.
 */
package com.miravan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miravan.R;

public final class ActivityTitleVillaBinding implements ViewBinding {
  /**
   * Private root of the layout. getRoot exposes it as a RelativeLayout, and every other field is a
   * view somewhere inside it.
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
  public final EditText floorEdt;

  @NonNull
  public final Spinner floorSpinner;

  @NonNull
  public final TextView header;

  /**
   * The included bottom-navigation subtree, kept as its own binding so its views are typed fields
   * there.
   */
  @NonNull
  public final ActivityBottomNavigationViewBinding included;

  @NonNull
  public final CheckBox parkingCheckBox;

  @NonNull
  public final EditText parkingEdt;

  /**
   * A container, like warehouseLayout below. It is required by bind just as the input views are,
   * so removing it from the layout makes bind throw.
   */
  @NonNull
  public final LinearLayout parkingLayout;

  @NonNull
  public final Spinner parkingSpinner;

  @NonNull
  public final EditText room;

  /**
   * roomTextview1 and roomTextview2 are separate required TextViews. Both ids must exist in the
   * layout or bind fails at whichever one is checked first.
   */
  @NonNull
  public final TextView roomTextview1;

  @NonNull
  public final TextView roomTextview2;

  @NonNull
  public final CheckBox warehouseCheckBox;

  @NonNull
  public final EditText warehouseEdt;

  @NonNull
  public final LinearLayout warehouseLayout;

  @NonNull
  public final Spinner warehouseSpinner;

  /**
   * Private constructor taking the root plus all twenty-one views. It is reached only from bind,
   * after every lookup has returned non-null, which is why all fields can be final and non-null.
   */
  private ActivityTitleVillaBinding(@NonNull RelativeLayout rootView, @NonNull EditText area,
      @NonNull EditText buildingAge, @NonNull Spinner conditionsSpinner,
      @NonNull Button continuee, @NonNull EditText district, @NonNull CheckBox elevatorCheckBox,
      @NonNull EditText floorEdt, @NonNull Spinner floorSpinner, @NonNull TextView header,
      @NonNull ActivityBottomNavigationViewBinding included, @NonNull CheckBox parkingCheckBox,
      @NonNull EditText parkingEdt, @NonNull LinearLayout parkingLayout,
      @NonNull Spinner parkingSpinner, @NonNull EditText room, @NonNull TextView roomTextview1,
      @NonNull TextView roomTextview2, @NonNull CheckBox warehouseCheckBox,
      @NonNull EditText warehouseEdt, @NonNull LinearLayout warehouseLayout,
      @NonNull Spinner warehouseSpinner) {
    this.rootView = rootView;
    this.area = area;
    this.buildingAge = buildingAge;
    this.conditionsSpinner = conditionsSpinner;
    this.continuee = continuee;
    this.district = district;
    this.elevatorCheckBox = elevatorCheckBox;
    this.floorEdt = floorEdt;
    this.floorSpinner = floorSpinner;
    this.header = header;
    this.included = included;
    this.parkingCheckBox = parkingCheckBox;
    this.parkingEdt = parkingEdt;
    this.parkingLayout = parkingLayout;
    this.parkingSpinner = parkingSpinner;
    this.room = room;
    this.roomTextview1 = roomTextview1;
    this.roomTextview2 = roomTextview2;
    this.warehouseCheckBox = warehouseCheckBox;
    this.warehouseEdt = warehouseEdt;
    this.warehouseLayout = warehouseLayout;
    this.warehouseSpinner = warehouseSpinner;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTitleVillaBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching. With no parent, the layout_ attributes on
    // the XML root are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTitleVillaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so the inflater returns the layout's own root view. When a parent
    // is given, it only supplies the type of layout params to generate.
    View root = inflater.inflate(R.layout.activity_title_villa, parent, false);
    // Attaching is done by hand after inflation. parent must be non-null whenever attachToParent
    // is true, or addView fails on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTitleVillaBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up. The error path reads it to name whichever view was
    // not found.
    int id;
    // Every null lookup breaks out of this labelled block. The first absent view ends the search,
    // and later ones are not checked, so fixing one missing id can expose the next.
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

      id = R.id.floorEdt;
      EditText floorEdt = ViewBindings.findChildViewById(rootView, id);
      if (floorEdt == null) {
        break missingId;
      }

      id = R.id.floorSpinner;
      Spinner floorSpinner = ViewBindings.findChildViewById(rootView, id);
      if (floorSpinner == null) {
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
      // The included view found above is passed to the nested binding's bind, and that binding,
      // not the View, is kept.
      ActivityBottomNavigationViewBinding binding_included = ActivityBottomNavigationViewBinding.bind(included);

      id = R.id.parkingCheckBox;
      CheckBox parkingCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (parkingCheckBox == null) {
        break missingId;
      }

      id = R.id.parkingEdt;
      EditText parkingEdt = ViewBindings.findChildViewById(rootView, id);
      if (parkingEdt == null) {
        break missingId;
      }

      // The layout ids use underscores here and below (parking_layout, warehouse_layout), while
      // the fields are named parkingLayout and warehouseLayout.
      id = R.id.parking_layout;
      LinearLayout parkingLayout = ViewBindings.findChildViewById(rootView, id);
      if (parkingLayout == null) {
        break missingId;
      }

      id = R.id.parkingSpinner;
      Spinner parkingSpinner = ViewBindings.findChildViewById(rootView, id);
      if (parkingSpinner == null) {
        break missingId;
      }

      id = R.id.room;
      EditText room = ViewBindings.findChildViewById(rootView, id);
      if (room == null) {
        break missingId;
      }

      id = R.id.roomTextview1;
      TextView roomTextview1 = ViewBindings.findChildViewById(rootView, id);
      if (roomTextview1 == null) {
        break missingId;
      }

      id = R.id.roomTextview2;
      TextView roomTextview2 = ViewBindings.findChildViewById(rootView, id);
      if (roomTextview2 == null) {
        break missingId;
      }

      id = R.id.warehouseCheckBox;
      CheckBox warehouseCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (warehouseCheckBox == null) {
        break missingId;
      }

      id = R.id.warehouseEdt;
      EditText warehouseEdt = ViewBindings.findChildViewById(rootView, id);
      if (warehouseEdt == null) {
        break missingId;
      }

      id = R.id.warehouse_layout;
      LinearLayout warehouseLayout = ViewBindings.findChildViewById(rootView, id);
      if (warehouseLayout == null) {
        break missingId;
      }

      id = R.id.warehouseSpinner;
      Spinner warehouseSpinner = ViewBindings.findChildViewById(rootView, id);
      if (warehouseSpinner == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast. Otherwise it throws ClassCastException
      // after all twenty-one lookups succeeded.
      return new ActivityTitleVillaBinding((RelativeLayout) rootView, area, buildingAge,
          conditionsSpinner, continuee, district, elevatorCheckBox, floorEdt, floorSpinner, header,
          binding_included, parkingCheckBox, parkingEdt, parkingLayout, parkingSpinner, room,
          roomTextview1, roomTextview2, warehouseCheckBox, warehouseEdt, warehouseLayout,
          warehouseSpinner);
    }
    // Reached only by a break. getResourceName gives a name of the form package:id/entry, so a
    // missing warehouseSpinner yields a message ending in id/warehouseSpinner.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
