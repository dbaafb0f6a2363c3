/*
 * Binds the activity_title_old_building layout to fourteen typed fields: EditTexts for area,
 * district, floor, length and width, two Spinners, three CheckBoxes, a LinearLayout around the
 * floor input, a Button, a header and the included bottom-navigation binding. inflate creates the
 * view tree without attaching it inside the inflater, attaches it by hand if asked, and then
 * delegates to bind. bind resolves each id in a fixed order and stops at the first one that is
 * absent. It throws instead of returning a partly filled object, so a returned binding always has
 * every field non-null.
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

public final class ActivityTitleOldBuildingBinding implements ViewBinding {
  /**
   * The layout root. It is returned by getRoot and is the view that should be placed on screen;
   * all other fields lie inside it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText area;

  @NonNull
  public final Spinner conditionsSpinner;

  @NonNull
  public final Button continuee;

  @NonNull
  public final EditText district;

  @NonNull
  public final EditText floorEdt;

  /**
   * A container view rather than an input. It is looked up like the others, so it must also be
   * present for bind to succeed.
   */
  @NonNull
  public final LinearLayout floorLayout;

  @NonNull
  public final CheckBox habitableCheckBox;

  @NonNull
  public final CheckBox haveCheckBox;

  @NonNull
  public final TextView header;

  /**
   * Stores the nested bottom-navigation binding, so that layout's children are reached through it
   * rather than by searching this tree again.
   */
  @NonNull
  public final ActivityBottomNavigationViewBinding included;

  @NonNull
  public final EditText length;

  @NonNull
  public final CheckBox nothaveCheckBox;

  @NonNull
  public final Spinner useSpinner;

  @NonNull
  public final EditText width;

  /**
   * Private, so instances come only from bind, which calls this only after all fourteen lookups
   * return non-null.
   */
  private ActivityTitleOldBuildingBinding(@NonNull RelativeLayout rootView, @NonNull EditText area,
      @NonNull Spinner conditionsSpinner, @NonNull Button continuee, @NonNull EditText district,
      @NonNull EditText floorEdt, @NonNull LinearLayout floorLayout,
      @NonNull CheckBox habitableCheckBox, @NonNull CheckBox haveCheckBox,
      @NonNull TextView header, @NonNull ActivityBottomNavigationViewBinding included,
      @NonNull EditText length, @NonNull CheckBox nothaveCheckBox, @NonNull Spinner useSpinner,
      @NonNull EditText width) {
    this.rootView = rootView;
    this.area = area;
    this.conditionsSpinner = conditionsSpinner;
    this.continuee = continuee;
    this.district = district;
    this.floorEdt = floorEdt;
    this.floorLayout = floorLayout;
    this.habitableCheckBox = habitableCheckBox;
    this.haveCheckBox = haveCheckBox;
    this.header = header;
    this.included = included;
    this.length = length;
    this.nothaveCheckBox = nothaveCheckBox;
    this.useSpinner = useSpinner;
    this.width = width;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTitleOldBuildingBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form that neither uses a parent nor attaches. Without a parent, the XML root's
    // layout_ attributes are not applied as layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTitleOldBuildingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false for attachToRoot makes inflate return the layout root rather than the parent.
    // That is the view bind must receive, and the parent only supplies layout params.
    View root = inflater.inflate(R.layout.activity_title_old_building, parent, false);
    // If attachToParent is true, parent must not be null, since addView is called on it
    // unconditionally here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTitleOldBuildingBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so it always holds the id of the view being searched for. After
    // a break it is the id that failed.
    int id;
    // A labelled block lets any failed lookup jump straight to the error path below. Views after
    // the missing one are never searched for.
    missingId: {
      id = R.id.area;
      EditText area = ViewBindings.findChildViewById(rootView, id);
      if (area == null) {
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

      id = R.id.floorEdt;
      EditText floorEdt = ViewBindings.findChildViewById(rootView, id);
      if (floorEdt == null) {
        break missingId;
      }

      id = R.id.floorLayout;
      LinearLayout floorLayout = ViewBindings.findChildViewById(rootView, id);
      if (floorLayout == null) {
        break missingId;
      }

      id = R.id.habitableCheckBox;
      CheckBox habitableCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (habitableCheckBox == null) {
        break missingId;
      }

      id = R.id.haveCheckBox;
      CheckBox haveCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (haveCheckBox == null) {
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
      // The included view is wrapped at once in its own binding, which does its own lookups inside
      // that subtree.
      ActivityBottomNavigationViewBinding binding_included = ActivityBottomNavigationViewBinding.bind(included);

      id = R.id.length;
      EditText length = ViewBindings.findChildViewById(rootView, id);
      if (length == null) {
        break missingId;
      }

      // The field is named nothaveCheckBox but the layout id is nothave_checkBox, so this lookup
      // uses the id as written in the layout.
      id = R.id.nothave_checkBox;
      CheckBox nothaveCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (nothaveCheckBox == null) {
        break missingId;
      }

      id = R.id.useSpinner;
      Spinner useSpinner = ViewBindings.findChildViewById(rootView, id);
      if (useSpinner == null) {
        break missingId;
      }

      id = R.id.width;
      EditText width = ViewBindings.findChildViewById(rootView, id);
      if (width == null) {
        break missingId;
      }

      // The cast assumes the bound root is a RelativeLayout. A tree with another root type fails
      // here with ClassCastException, after all lookups passed.
      return new ActivityTitleOldBuildingBinding((RelativeLayout) rootView, area, conditionsSpinner,
          continuee, district, floorEdt, floorLayout, habitableCheckBox, haveCheckBox, header,
          binding_included, length, nothaveCheckBox, useSpinner, width);
    }
    // Reached only when a lookup broke out of the block. For example, a layout with no width view
    // produces a message ending in id/width, built from the resource name of the recorded id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
