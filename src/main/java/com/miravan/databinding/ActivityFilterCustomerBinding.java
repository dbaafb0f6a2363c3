/*
 * Inflates or wraps the activity_filter_customer layout and hands back one object holding a typed
 * reference to each of its required views, so callers never look views up by id themselves. Both
 * inflate overloads lead to bind, which looks each view up by id in a fixed order and, if all are
 * found, passes them to the private constructor. If any lookup comes back empty, bind throws
 * instead of returning a partial binding. All references are final and set once, so a binding
 * stays tied to the one view tree it was built from, and a new tree needs a new bind call.
 */
package com.miravan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miravan.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * A view binding class for the layout activity_filter_customer.xml. Provides direct access to all views
 * that have an ID. And a reference to the root view.
 */
public final class ActivityFilterCustomerBinding implements ViewBinding {
  /**
   * Root of the bound tree, typed as RelativeLayout because bind casts the view it is given to
   * that class. It stays private and is exposed only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Like every public field below, this is non-null once construction finishes, because bind gives
   * up before calling the constructor if any lookup fails. Callers can use the fields without null
   * checks.
   */
  @NonNull
  public final SwitchCompat anbari;

  @NonNull
  public final Button apply;

  @NonNull
  public final SwitchCompat asansor;

  @NonNull
  public final RadioButton five;

  @NonNull
  public final RadioButton four;

  @NonNull
  public final TextView header;

  /**
   * Nested binding for the included view, not the raw View. bind finds the included root by id and
   * wraps it with ActivityBottomNavigationViewBinding.bind, so that layout's own views are reached
   * through this field.
   */
  @NonNull
  public final ActivityBottomNavigationViewBinding included;

  /**
   * Container rows for the Age, Area, Budge, Deposit, Floor, Rent and switch groups. The field
   * names are camelCase forms of ids that are spelled differently, such as R.id.linearLayout_age,
   * so search the layout by the R.id name used in bind.
   */
  @NonNull
  public final LinearLayout linearLayoutAge;

  @NonNull
  public final LinearLayout linearLayoutArea;

  @NonNull
  public final LinearLayout linearLayoutBudge;

  @NonNull
  public final LinearLayout linearLayoutDeposit;

  @NonNull
  public final LinearLayout linearLayoutFloor;

  @NonNull
  public final LinearLayout linearLayoutRent;

  @NonNull
  public final LinearLayout linearLayoutSwitch;

  /**
   * Image views named per bound and per range: six max icons here and six min icons below, for
   * Age, Area, Budge, Deposit, Floor and Rent. Region has no clear icon in this binding.
   */
  @NonNull
  public final ImageView maxAgeClear;

  @NonNull
  public final ImageView maxAreaClear;

  @NonNull
  public final ImageView maxBudgeClear;

  @NonNull
  public final ImageView maxDepositClear;

  @NonNull
  public final ImageView maxFloorClear;

  @NonNull
  public final ImageView maxRentClear;

  @NonNull
  public final ImageView minAgeClear;

  @NonNull
  public final ImageView minAreaClear;

  @NonNull
  public final ImageView minBudgeClear;

  @NonNull
  public final ImageView minDepositClear;

  @NonNull
  public final ImageView minFloorClear;

  @NonNull
  public final ImageView minRentClear;

  /**
   * One of five radio buttons named one to five. The binding stores each button and the
   * radioGroupLinear group separately and keeps no link between them.
   */
  @NonNull
  public final RadioButton one;

  @NonNull
  public final SwitchCompat parking;

  /**
   * Bound as its own field, so the selected button can be read from the group as well as from the
   * individual RadioButton fields.
   */
  @NonNull
  public final RadioGroup radioGroupLinear;

  /**
   * Text inputs for the range bounds, as a Max and a Min field for each of the six ranges. Each
   * has a TextInputLayout of the matching name further down.
   */
  @NonNull
  public final TextInputEditText textInputEdittextAgeMax;

  @NonNull
  public final TextInputEditText textInputEdittextAgeMin;

  @NonNull
  public final TextInputEditText textInputEdittextAreaMax;

  @NonNull
  public final TextInputEditText textInputEdittextAreaMin;

  @NonNull
  public final TextInputEditText textInputEdittextBudgeMax;

  @NonNull
  public final TextInputEditText textInputEdittextBudgeMin;

  @NonNull
  public final TextInputEditText textInputEdittextDepositMax;

  @NonNull
  public final TextInputEditText textInputEdittextDepositMin;

  @NonNull
  public final TextInputEditText textInputEdittextFloorMax;

  @NonNull
  public final TextInputEditText textInputEdittextFloorMin;

  /**
   * The only text input that has no Min or Max partner and no clear icon.
   */
  @NonNull
  public final TextInputEditText textInputEdittextRegion;

  @NonNull
  public final TextInputEditText textInputEdittextRentMax;

  @NonNull
  public final TextInputEditText textInputEdittextRentMin;

  /**
   * Wrapper layouts for the text inputs above, one per input, 13 in all. The ids use underscores,
   * such as R.id.textInputLayout_age_max, while the fields use camelCase.
   */
  @NonNull
  public final TextInputLayout textInputLayoutAgeMax;

  @NonNull
  public final TextInputLayout textInputLayoutAgeMin;

  @NonNull
  public final TextInputLayout textInputLayoutAreaMax;

  @NonNull
  public final TextInputLayout textInputLayoutAreaMin;

  @NonNull
  public final TextInputLayout textInputLayoutBudgeMax;

  @NonNull
  public final TextInputLayout textInputLayoutBudgeMin;

  @NonNull
  public final TextInputLayout textInputLayoutDepositMax;

  @NonNull
  public final TextInputLayout textInputLayoutDepositMin;

  @NonNull
  public final TextInputLayout textInputLayoutFloorMax;

  @NonNull
  public final TextInputLayout textInputLayoutFloorMin;

  @NonNull
  public final TextInputLayout textInputLayoutRegion;

  @NonNull
  public final TextInputLayout textInputLayoutRentMax;

  @NonNull
  public final TextInputLayout textInputLayoutRentMin;

  /**
   * Plain labels textView1 to textView9. The binding treats them exactly like the other views, so
   * each one must be present for bind to succeed.
   */
  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final TextView textView8;

  @NonNull
  public final TextView textView9;

  @NonNull
  public final RadioButton three;

  @NonNull
  public final RadioButton two;

  /**
   * Private, so bind is the only way to get an instance, and every argument has already passed its
   * lookup. The parameter order must match the argument list in bind's return statement. Many
   * parameters share a type, so a swapped pair would still compile but would bind views to the
   * wrong fields.
   */
  private ActivityFilterCustomerBinding(@NonNull RelativeLayout rootView,
      @NonNull SwitchCompat anbari, @NonNull Button apply, @NonNull SwitchCompat asansor,
      @NonNull RadioButton five, @NonNull RadioButton four, @NonNull TextView header,
      @NonNull ActivityBottomNavigationViewBinding included, @NonNull LinearLayout linearLayoutAge,
      @NonNull LinearLayout linearLayoutArea, @NonNull LinearLayout linearLayoutBudge,
      @NonNull LinearLayout linearLayoutDeposit, @NonNull LinearLayout linearLayoutFloor,
      @NonNull LinearLayout linearLayoutRent, @NonNull LinearLayout linearLayoutSwitch,
      @NonNull ImageView maxAgeClear, @NonNull ImageView maxAreaClear,
      @NonNull ImageView maxBudgeClear, @NonNull ImageView maxDepositClear,
      @NonNull ImageView maxFloorClear, @NonNull ImageView maxRentClear,
      @NonNull ImageView minAgeClear, @NonNull ImageView minAreaClear,
      @NonNull ImageView minBudgeClear, @NonNull ImageView minDepositClear,
      @NonNull ImageView minFloorClear, @NonNull ImageView minRentClear, @NonNull RadioButton one,
      @NonNull SwitchCompat parking, @NonNull RadioGroup radioGroupLinear,
      @NonNull TextInputEditText textInputEdittextAgeMax,
      @NonNull TextInputEditText textInputEdittextAgeMin,
      @NonNull TextInputEditText textInputEdittextAreaMax,
      @NonNull TextInputEditText textInputEdittextAreaMin,
      @NonNull TextInputEditText textInputEdittextBudgeMax,
      @NonNull TextInputEditText textInputEdittextBudgeMin,
      @NonNull TextInputEditText textInputEdittextDepositMax,
      @NonNull TextInputEditText textInputEdittextDepositMin,
      @NonNull TextInputEditText textInputEdittextFloorMax,
      @NonNull TextInputEditText textInputEdittextFloorMin,
      @NonNull TextInputEditText textInputEdittextRegion,
      @NonNull TextInputEditText textInputEdittextRentMax,
      @NonNull TextInputEditText textInputEdittextRentMin,
      @NonNull TextInputLayout textInputLayoutAgeMax, @NonNull TextInputLayout textInputLayoutAgeMin,
      @NonNull TextInputLayout textInputLayoutAreaMax,
      @NonNull TextInputLayout textInputLayoutAreaMin,
      @NonNull TextInputLayout textInputLayoutBudgeMax,
      @NonNull TextInputLayout textInputLayoutBudgeMin,
      @NonNull TextInputLayout textInputLayoutDepositMax,
      @NonNull TextInputLayout textInputLayoutDepositMin,
      @NonNull TextInputLayout textInputLayoutFloorMax,
      @NonNull TextInputLayout textInputLayoutFloorMin,
      @NonNull TextInputLayout textInputLayoutRegion,
      @NonNull TextInputLayout textInputLayoutRentMax,
      @NonNull TextInputLayout textInputLayoutRentMin, @NonNull TextView textView1,
      @NonNull TextView textView2, @NonNull TextView textView3, @NonNull TextView textView4,
      @NonNull TextView textView5, @NonNull TextView textView6, @NonNull TextView textView7,
      @NonNull TextView textView8, @NonNull TextView textView9, @NonNull RadioButton three,
      @NonNull RadioButton two) {
    // Straight field copies with no checks. The non-null promise rests entirely on bind's lookups
    // having succeeded first.
    this.rootView = rootView;
    this.anbari = anbari;
    this.apply = apply;
    this.asansor = asansor;
    this.five = five;
    this.four = four;
    this.header = header;
    // Stores the nested binding object that bind built, not the included root View found by id.
    this.included = included;
    this.linearLayoutAge = linearLayoutAge;
    this.linearLayoutArea = linearLayoutArea;
    this.linearLayoutBudge = linearLayoutBudge;
    this.linearLayoutDeposit = linearLayoutDeposit;
    this.linearLayoutFloor = linearLayoutFloor;
    this.linearLayoutRent = linearLayoutRent;
    this.linearLayoutSwitch = linearLayoutSwitch;
    this.maxAgeClear = maxAgeClear;
    this.maxAreaClear = maxAreaClear;
    this.maxBudgeClear = maxBudgeClear;
    this.maxDepositClear = maxDepositClear;
    this.maxFloorClear = maxFloorClear;
    this.maxRentClear = maxRentClear;
    this.minAgeClear = minAgeClear;
    this.minAreaClear = minAreaClear;
    this.minBudgeClear = minBudgeClear;
    this.minDepositClear = minDepositClear;
    this.minFloorClear = minFloorClear;
    this.minRentClear = minRentClear;
    this.one = one;
    this.parking = parking;
    this.radioGroupLinear = radioGroupLinear;
    this.textInputEdittextAgeMax = textInputEdittextAgeMax;
    this.textInputEdittextAgeMin = textInputEdittextAgeMin;
    this.textInputEdittextAreaMax = textInputEdittextAreaMax;
    this.textInputEdittextAreaMin = textInputEdittextAreaMin;
    this.textInputEdittextBudgeMax = textInputEdittextBudgeMax;
    this.textInputEdittextBudgeMin = textInputEdittextBudgeMin;
    this.textInputEdittextDepositMax = textInputEdittextDepositMax;
    this.textInputEdittextDepositMin = textInputEdittextDepositMin;
    this.textInputEdittextFloorMax = textInputEdittextFloorMax;
    this.textInputEdittextFloorMin = textInputEdittextFloorMin;
    this.textInputEdittextRegion = textInputEdittextRegion;
    this.textInputEdittextRentMax = textInputEdittextRentMax;
    this.textInputEdittextRentMin = textInputEdittextRentMin;
    this.textInputLayoutAgeMax = textInputLayoutAgeMax;
    this.textInputLayoutAgeMin = textInputLayoutAgeMin;
    this.textInputLayoutAreaMax = textInputLayoutAreaMax;
    this.textInputLayoutAreaMin = textInputLayoutAreaMin;
    this.textInputLayoutBudgeMax = textInputLayoutBudgeMax;
    this.textInputLayoutBudgeMin = textInputLayoutBudgeMin;
    this.textInputLayoutDepositMax = textInputLayoutDepositMax;
    this.textInputLayoutDepositMin = textInputLayoutDepositMin;
    this.textInputLayoutFloorMax = textInputLayoutFloorMax;
    this.textInputLayoutFloorMin = textInputLayoutFloorMin;
    this.textInputLayoutRegion = textInputLayoutRegion;
    this.textInputLayoutRentMax = textInputLayoutRentMax;
    this.textInputLayoutRentMin = textInputLayoutRentMin;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.textView6 = textView6;
    this.textView7 = textView7;
    this.textView8 = textView8;
    this.textView9 = textView9;
    this.three = three;
    this.two = two;
  }

  /**
   * Narrows ViewBinding's View return type to RelativeLayout, which is safe because bind cast the
   * root to that class.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same instance each time. It is the view to place on screen after using the
    // parameterless inflate overload.
    return rootView;
  }

  /**
   * Convenience form for a detached tree: no parent and no attaching. The caller must add or show
   * the returned root itself.
   */
  @NonNull
  public static ActivityFilterCustomerBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root's layout parameters are not built against any
    // container.
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because parent.addView is called on it
   * with no null check. When it is false, parent is still passed to the inflater so the root's
   * layout parameters can come from that container.
   */
  @NonNull
  public static ActivityFilterCustomerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false, so the call returns the layout's own root rather
    // than the parent. That is the view bind needs, since bind searches below the root and casts
    // it to RelativeLayout.
    View root = inflater.inflate(R.layout.activity_filter_customer, parent, false);
    // Attaching is done by hand after inflating so that root keeps pointing at the layout's root
    // either way. If addView throws, no binding is returned.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attach, so a failed bind can leave the root already added to
    // parent.
    return bind(root);
  }

  /**
   * Accepts a view that was inflated elsewhere. It must be a RelativeLayout, or the cast before
   * the constructor call throws ClassCastException. It must also contain every required id below
   * it, or bind throws NullPointerException. It returns a new binding on each call, even for the
   * same tree.
   */
  @NonNull
  public static ActivityFilterCustomerBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Labeled block: any break missingId jumps straight past the return to the error path at the
    // end. Reaching the return therefore means every lookup succeeded.
    missingId: {
      // id is assigned before each lookup, so after a break it still holds the id that failed. For
      // example, if anbari is found but apply is not, id equals R.id.apply when control leaves the
      // block.
      id = R.id.anbari;
      // findChildViewById searches below rootView and returns null when no view has that id. Its
      // result type is inferred from the assignment, so a view with this id but a different class
      // throws ClassCastException here instead of breaking out.
      SwitchCompat anbari = ViewBindings.findChildViewById(rootView, id);
      // Lookups run in code order and stop at the first failure. If both header and two are
      // missing, only header's id is reported.
      if (anbari == null) {
        break missingId;
      }

      id = R.id.apply;
      Button apply = ViewBindings.findChildViewById(rootView, id);
      if (apply == null) {
        break missingId;
      }

      id = R.id.asansor;
      SwitchCompat asansor = ViewBindings.findChildViewById(rootView, id);
      if (asansor == null) {
        break missingId;
      }

      id = R.id.five;
      RadioButton five = ViewBindings.findChildViewById(rootView, id);
      if (five == null) {
        break missingId;
      }

      id = R.id.four;
      RadioButton four = ViewBindings.findChildViewById(rootView, id);
      if (four == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      // The included root is fetched as a plain View because only its id is checked here. Its
      // contents are checked by the nested binding.
      id = R.id.included;
      // If the view with this id is missing, the nested bind below is never reached.
      View included = ViewBindings.findChildViewById(rootView, id);
      if (included == null) {
        break missingId;
      }
      // Runs only after the null check above. Nothing here catches an exception from the nested
      // bind, so any such exception reaches this method's caller unchanged.
      ActivityBottomNavigationViewBinding binding_included = ActivityBottomNavigationViewBinding.bind(included);

      // The ids for these rows mix two spellings, with underscores for age, area, budge, floor and
      // switch and camelCase for Deposit and Rent. Each lookup must use the exact R.id name.
      id = R.id.linearLayout_age;
      LinearLayout linearLayoutAge = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutAge == null) {
        break missingId;
      }

      id = R.id.linearLayout_area;
      LinearLayout linearLayoutArea = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutArea == null) {
        break missingId;
      }

      id = R.id.linearLayout_budge;
      LinearLayout linearLayoutBudge = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutBudge == null) {
        break missingId;
      }

      id = R.id.linearLayoutDeposit;
      LinearLayout linearLayoutDeposit = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutDeposit == null) {
        break missingId;
      }

      id = R.id.linearLayout_floor;
      LinearLayout linearLayoutFloor = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutFloor == null) {
        break missingId;
      }

      id = R.id.linearLayoutRent;
      LinearLayout linearLayoutRent = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutRent == null) {
        break missingId;
      }

      id = R.id.linearLayout_switch;
      LinearLayout linearLayoutSwitch = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutSwitch == null) {
        break missingId;
      }

      id = R.id.maxAgeClear;
      ImageView maxAgeClear = ViewBindings.findChildViewById(rootView, id);
      if (maxAgeClear == null) {
        break missingId;
      }

      id = R.id.maxAreaClear;
      ImageView maxAreaClear = ViewBindings.findChildViewById(rootView, id);
      if (maxAreaClear == null) {
        break missingId;
      }

      id = R.id.maxBudgeClear;
      ImageView maxBudgeClear = ViewBindings.findChildViewById(rootView, id);
      if (maxBudgeClear == null) {
        break missingId;
      }

      id = R.id.maxDepositClear;
      ImageView maxDepositClear = ViewBindings.findChildViewById(rootView, id);
      if (maxDepositClear == null) {
        break missingId;
      }

      id = R.id.maxFloorClear;
      ImageView maxFloorClear = ViewBindings.findChildViewById(rootView, id);
      if (maxFloorClear == null) {
        break missingId;
      }

      id = R.id.maxRentClear;
      ImageView maxRentClear = ViewBindings.findChildViewById(rootView, id);
      if (maxRentClear == null) {
        break missingId;
      }

      id = R.id.minAgeClear;
      ImageView minAgeClear = ViewBindings.findChildViewById(rootView, id);
      if (minAgeClear == null) {
        break missingId;
      }

      id = R.id.minAreaClear;
      ImageView minAreaClear = ViewBindings.findChildViewById(rootView, id);
      if (minAreaClear == null) {
        break missingId;
      }

      id = R.id.minBudgeClear;
      ImageView minBudgeClear = ViewBindings.findChildViewById(rootView, id);
      if (minBudgeClear == null) {
        break missingId;
      }

      id = R.id.minDepositClear;
      ImageView minDepositClear = ViewBindings.findChildViewById(rootView, id);
      if (minDepositClear == null) {
        break missingId;
      }

      id = R.id.minFloorClear;
      ImageView minFloorClear = ViewBindings.findChildViewById(rootView, id);
      if (minFloorClear == null) {
        break missingId;
      }

      id = R.id.minRentClear;
      ImageView minRentClear = ViewBindings.findChildViewById(rootView, id);
      if (minRentClear == null) {
        break missingId;
      }

      // Radio buttons are looked up as separate ids, not through radioGroupLinear. A button
      // missing from the layout fails here even if the group exists.
      id = R.id.one;
      RadioButton one = ViewBindings.findChildViewById(rootView, id);
      if (one == null) {
        break missingId;
      }

      id = R.id.parking;
      SwitchCompat parking = ViewBindings.findChildViewById(rootView, id);
      if (parking == null) {
        break missingId;
      }

      // The group is checked after the one to five buttons only by code order. The order has no
      // effect on success, only on which id is named when several are missing.
      id = R.id.radioGroupLinear;
      RadioGroup radioGroupLinear = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupLinear == null) {
        break missingId;
      }

      // The thirteen edit-text lookups run before their thirteen wrapper layouts, so a layout
      // lacking both an input and its wrapper reports the input's id.
      id = R.id.textInputEdittextAgeMax;
      TextInputEditText textInputEdittextAgeMax = ViewBindings.findChildViewById(rootView, id);
      if (textInputEdittextAgeMax == null) {
        break missingId;
      }

      id = R.id.textInputEdittextAgeMin;
      TextInputEditText textInputEdittextAgeMin = ViewBindings.findChildViewById(rootView, id);
      if (textInputEdittextAgeMin == null) {
        break missingId;
      }

      id = R.id.textInputEdittextAreaMax;
      TextInputEditText textInputEdittextAreaMax = ViewBindings.findChildViewById(rootView, id);
      if (textInputEdittextAreaMax == null) {
        break missingId;
      }

      id = R.id.textInputEdittextAreaMin;
      TextInputEditText textInputEdittextAreaMin = ViewBindings.findChildViewById(rootView, id);
      if (textInputEdittextAreaMin == null) {
        break missingId;
      }

      id = R.id.textInputEdittextBudgeMax;
      TextInputEditText textInputEdittextBudgeMax = ViewBindings.findChildViewById(rootView, id);
      if (textInputEdittextBudgeMax == null) {
        break missingId;
      }

      id = R.id.textInputEdittextBudgeMin;
      TextInputEditText textInputEdittextBudgeMin = ViewBindings.findChildViewById(rootView, id);
      if (textInputEdittextBudgeMin == null) {
        break missingId;
      }

      id = R.id.textInputEdittextDepositMax;
      TextInputEditText textInputEdittextDepositMax = ViewBindings.findChildViewById(rootView, id);
      if (textInputEdittextDepositMax == null) {
        break missingId;
      }

      id = R.id.textInputEdittextDepositMin;
      TextInputEditText textInputEdittextDepositMin = ViewBindings.findChildViewById(rootView, id);
      if (textInputEdittextDepositMin == null) {
        break missingId;
      }

      id = R.id.textInputEdittextFloorMax;
      TextInputEditText textInputEdittextFloorMax = ViewBindings.findChildViewById(rootView, id);
      if (textInputEdittextFloorMax == null) {
        break missingId;
      }

      id = R.id.textInputEdittextFloorMin;
      TextInputEditText textInputEdittextFloorMin = ViewBindings.findChildViewById(rootView, id);
      if (textInputEdittextFloorMin == null) {
        break missingId;
      }

      // Region is checked between the Floor and Rent inputs, following alphabetical id order
      // rather than any pairing.
      id = R.id.textInputEdittextRegion;
      TextInputEditText textInputEdittextRegion = ViewBindings.findChildViewById(rootView, id);
      if (textInputEdittextRegion == null) {
        break missingId;
      }

      id = R.id.textInputEdittextRentMax;
      TextInputEditText textInputEdittextRentMax = ViewBindings.findChildViewById(rootView, id);
      if (textInputEdittextRentMax == null) {
        break missingId;
      }

      id = R.id.textInputEdittextRentMin;
      TextInputEditText textInputEdittextRentMin = ViewBindings.findChildViewById(rootView, id);
      if (textInputEdittextRentMin == null) {
        break missingId;
      }

      // The wrapper layouts use snake_case ids, unlike the camelCase ids of the edit texts they
      // hold.
      id = R.id.textInputLayout_age_max;
      TextInputLayout textInputLayoutAgeMax = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutAgeMax == null) {
        break missingId;
      }

      id = R.id.textInputLayout_age_min;
      TextInputLayout textInputLayoutAgeMin = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutAgeMin == null) {
        break missingId;
      }

      id = R.id.textInputLayout_area_max;
      TextInputLayout textInputLayoutAreaMax = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutAreaMax == null) {
        break missingId;
      }

      id = R.id.textInputLayout_area_min;
      TextInputLayout textInputLayoutAreaMin = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutAreaMin == null) {
        break missingId;
      }

      id = R.id.textInputLayout_budge_max;
      TextInputLayout textInputLayoutBudgeMax = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutBudgeMax == null) {
        break missingId;
      }

      id = R.id.textInputLayout_budge_min;
      TextInputLayout textInputLayoutBudgeMin = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutBudgeMin == null) {
        break missingId;
      }

      id = R.id.textInputLayout_deposit_max;
      TextInputLayout textInputLayoutDepositMax = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutDepositMax == null) {
        break missingId;
      }

      id = R.id.textInputLayout_deposit_min;
      TextInputLayout textInputLayoutDepositMin = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutDepositMin == null) {
        break missingId;
      }

      id = R.id.textInputLayout_floor_max;
      TextInputLayout textInputLayoutFloorMax = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutFloorMax == null) {
        break missingId;
      }

      id = R.id.textInputLayout_floor_min;
      TextInputLayout textInputLayoutFloorMin = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutFloorMin == null) {
        break missingId;
      }

      id = R.id.textInputLayout_region;
      TextInputLayout textInputLayoutRegion = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutRegion == null) {
        break missingId;
      }

      id = R.id.textInputLayout_rent_max;
      TextInputLayout textInputLayoutRentMax = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutRentMax == null) {
        break missingId;
      }

      id = R.id.textInputLayout_rent_min;
      TextInputLayout textInputLayoutRentMin = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutRentMin == null) {
        break missingId;
      }

      // The labels are required just like the inputs. Removing one from the layout makes every
      // bind fail, even if no caller reads that label.
      id = R.id.textView1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.textView6;
      TextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      id = R.id.textView7;
      TextView textView7 = ViewBindings.findChildViewById(rootView, id);
      if (textView7 == null) {
        break missingId;
      }

      id = R.id.textView8;
      TextView textView8 = ViewBindings.findChildViewById(rootView, id);
      if (textView8 == null) {
        break missingId;
      }

      id = R.id.textView9;
      TextView textView9 = ViewBindings.findChildViewById(rootView, id);
      if (textView9 == null) {
        break missingId;
      }

      id = R.id.three;
      RadioButton three = ViewBindings.findChildViewById(rootView, id);
      if (three == null) {
        break missingId;
      }

      // Last lookup. If it succeeds, id is no longer needed and the method returns below.
      id = R.id.two;
      RadioButton two = ViewBindings.findChildViewById(rootView, id);
      if (two == null) {
        break missingId;
      }

      // The cast to RelativeLayout happens only here, after all lookups, so a wrongly typed root
      // still goes through every lookup before failing. The argument order mirrors the
      // constructor's parameter list one for one.
      return new ActivityFilterCustomerBinding((RelativeLayout) rootView, anbari, apply, asansor,
          five, four, header, binding_included, linearLayoutAge, linearLayoutArea,
          linearLayoutBudge, linearLayoutDeposit, linearLayoutFloor, linearLayoutRent,
          linearLayoutSwitch, maxAgeClear, maxAreaClear, maxBudgeClear, maxDepositClear,
          maxFloorClear, maxRentClear, minAgeClear, minAreaClear, minBudgeClear, minDepositClear,
          minFloorClear, minRentClear, one, parking, radioGroupLinear, textInputEdittextAgeMax,
          textInputEdittextAgeMin, textInputEdittextAreaMax, textInputEdittextAreaMin,
          textInputEdittextBudgeMax, textInputEdittextBudgeMin, textInputEdittextDepositMax,
          textInputEdittextDepositMin, textInputEdittextFloorMax, textInputEdittextFloorMin,
          textInputEdittextRegion, textInputEdittextRentMax, textInputEdittextRentMin,
          textInputLayoutAgeMax, textInputLayoutAgeMin, textInputLayoutAreaMax,
          textInputLayoutAreaMin, textInputLayoutBudgeMax, textInputLayoutBudgeMin,
          textInputLayoutDepositMax, textInputLayoutDepositMin, textInputLayoutFloorMax,
          textInputLayoutFloorMin, textInputLayoutRegion, textInputLayoutRentMax,
          textInputLayoutRentMin, textView1, textView2, textView3, textView4, textView5, textView6,
          textView7, textView8, textView9, three, two);
    }
    // Reached only through a break. getResourceName turns the failing id into its full name,
    // ending in id/apply in the earlier example, and throws Resources.NotFoundException if the id
    // is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    // Fails with NullPointerException rather than returning null, so a mismatch between this
    // binding and the layout shows up at bind time rather than at a later field access. The
    // message gives the full id name of the first missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
