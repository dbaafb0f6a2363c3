/*
 * Binds a layout's views: four EditText fields (area, meters, units, unitArea), a calculate
 * button, an add image, five LinearLayout containers, two TextViews and the included bottom
 * navigation. Both inflate overloads funnel into bind. bind checks fourteen ids in order and
 * returns an instance only when all are found; otherwise it throws with the first missing id's
 * name. Callers then read the views from the public final fields and never repeat a lookup.
 */
package com.miravan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miravan.R;

/**
 * The private constructor makes bind the only way to get an instance, so every field is non-null.
 */
public final class ActivityQadrsahmBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView add;

  @NonNull
  public final EditText area;

  @NonNull
  public final Button calculate;

  @NonNull
  public final TextView header;

  /**
   * Stores the included layout as its own binding object rather than as a raw View.
   */
  @NonNull
  public final ActivityBottomNavigationViewBinding included;

  @NonNull
  public final LinearLayout linear1;

  @NonNull
  public final LinearLayout linear2;

  @NonNull
  public final LinearLayout linear3;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final EditText meters;

  @NonNull
  public final TextView textview;

  @NonNull
  public final EditText unitArea;

  @NonNull
  public final LinearLayout unitLinear;

  @NonNull
  public final EditText units;

  /**
   * Argument order in bind's final call must follow this parameter list. Several parameters share
   * a type, so a mismatch would still compile and bind the wrong views.
   */
  private ActivityQadrsahmBinding(@NonNull RelativeLayout rootView, @NonNull ImageView add,
      @NonNull EditText area, @NonNull Button calculate, @NonNull TextView header,
      @NonNull ActivityBottomNavigationViewBinding included, @NonNull LinearLayout linear1,
      @NonNull LinearLayout linear2, @NonNull LinearLayout linear3,
      @NonNull LinearLayout linearLayout, @NonNull EditText meters, @NonNull TextView textview,
      @NonNull EditText unitArea, @NonNull LinearLayout unitLinear, @NonNull EditText units) {
    this.rootView = rootView;
    this.add = add;
    this.area = area;
    this.calculate = calculate;
    this.header = header;
    this.included = included;
    this.linear1 = linear1;
    this.linear2 = linear2;
    this.linear3 = linear3;
    this.linearLayout = linearLayout;
    this.meters = meters;
    this.textview = textview;
    this.unitArea = unitArea;
    this.unitLinear = unitLinear;
    this.units = units;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with parent null and attach false.
   */
  @NonNull
  public static ActivityQadrsahmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQadrsahmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so bind gets this layout's root and not the parent that an
    // attaching inflate would return.
    View root = inflater.inflate(R.layout.activity_qadrsahm, parent, false);
    // Requires a parent when true; a null parent here throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQadrsahmBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Any null lookup breaks to the throw below with id still set to the failed id. For instance,
    // a missing linear2 leaves id at linear2's id, and later ids such as meters are never checked.
    missingId: {
      id = R.id.add;
      ImageView add = ViewBindings.findChildViewById(rootView, id);
      if (add == null) {
        break missingId;
      }

      id = R.id.area;
      EditText area = ViewBindings.findChildViewById(rootView, id);
      if (area == null) {
        break missingId;
      }

      id = R.id.calculate;
      Button calculate = ViewBindings.findChildViewById(rootView, id);
      if (calculate == null) {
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
      // Any exception from the nested bind escapes before linear1 and the ids after it are looked
      // up.
      ActivityBottomNavigationViewBinding binding_included = ActivityBottomNavigationViewBinding.bind(included);

      id = R.id.linear1;
      LinearLayout linear1 = ViewBindings.findChildViewById(rootView, id);
      if (linear1 == null) {
        break missingId;
      }

      id = R.id.linear2;
      LinearLayout linear2 = ViewBindings.findChildViewById(rootView, id);
      if (linear2 == null) {
        break missingId;
      }

      id = R.id.linear3;
      LinearLayout linear3 = ViewBindings.findChildViewById(rootView, id);
      if (linear3 == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.meters;
      EditText meters = ViewBindings.findChildViewById(rootView, id);
      if (meters == null) {
        break missingId;
      }

      id = R.id.textview;
      TextView textview = ViewBindings.findChildViewById(rootView, id);
      if (textview == null) {
        break missingId;
      }

      id = R.id.unitArea;
      EditText unitArea = ViewBindings.findChildViewById(rootView, id);
      if (unitArea == null) {
        break missingId;
      }

      // The id unit_linear in the layout becomes the field unitLinear.
      id = R.id.unit_linear;
      LinearLayout unitLinear = ViewBindings.findChildViewById(rootView, id);
      if (unitLinear == null) {
        break missingId;
      }

      id = R.id.units;
      EditText units = ViewBindings.findChildViewById(rootView, id);
      if (units == null) {
        break missingId;
      }

      // Only reached when all fourteen lookups returned views; rootView must be a RelativeLayout
      // for this cast.
      return new ActivityQadrsahmBinding((RelativeLayout) rootView, add, area, calculate, header,
          binding_included, linear1, linear2, linear3, linearLayout, meters, textview, unitArea,
          unitLinear, units);
    }
    // Resolves the numeric id to its full resource name so the exception message identifies the
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
