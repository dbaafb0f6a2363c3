/*
 * Holds typed references to the views of one screen layout: a header, a notes field, a record
 * button, a repeat spinner, and title, date and time text inputs, each with its wrapping input
 * layout, plus the included bottom navigation, which is bound through its own binding. Both
 * inflate overloads end in bind. bind looks each id up in a fixed order and builds the object only
 * when every lookup finds a view; otherwise it throws, naming the first missing id. The fields are
 * final and assigned once, so callers read views straight from them.
 */
package com.miravan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miravan.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Instances come only from bind, because the constructor is private, and bind calls it only after
 * every lookup succeeded, so no field is ever null.
 */
public final class ActivityPersonalWorkBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView header;

  /**
   * Holds the nested binding built from the included view, not the view itself; the included
   * layout's own views are reached through this object.
   */
  @NonNull
  public final ActivityBottomNavigationViewBinding included;

  @NonNull
  public final EditText notes;

  @NonNull
  public final Button record;

  @NonNull
  public final Spinner repeatSpinner;

  @NonNull
  public final TextInputEditText textInputEdittextDate;

  @NonNull
  public final TextInputEditText textInputEdittextTime;

  @NonNull
  public final TextInputEditText textInputEdittextTitle;

  @NonNull
  public final TextInputLayout textInputLayoutDate;

  @NonNull
  public final TextInputLayout textInputLayoutTime;

  @NonNull
  public final TextInputLayout textInputLayoutTitle;

  private ActivityPersonalWorkBinding(@NonNull RelativeLayout rootView, @NonNull TextView header,
      @NonNull ActivityBottomNavigationViewBinding included, @NonNull EditText notes,
      @NonNull Button record, @NonNull Spinner repeatSpinner,
      @NonNull TextInputEditText textInputEdittextDate,
      @NonNull TextInputEditText textInputEdittextTime,
      @NonNull TextInputEditText textInputEdittextTitle,
      @NonNull TextInputLayout textInputLayoutDate, @NonNull TextInputLayout textInputLayoutTime,
      @NonNull TextInputLayout textInputLayoutTitle) {
    this.rootView = rootView;
    this.header = header;
    this.included = included;
    this.notes = notes;
    this.record = record;
    this.repeatSpinner = repeatSpinner;
    this.textInputEdittextDate = textInputEdittextDate;
    this.textInputEdittextTime = textInputEdittextTime;
    this.textInputEdittextTitle = textInputEdittextTitle;
    this.textInputLayoutDate = textInputLayoutDate;
    this.textInputLayoutTime = textInputLayoutTime;
    this.textInputLayoutTitle = textInputLayoutTitle;
  }

  /**
   * Returns the root passed to bind, typed as RelativeLayout because bind casts it; a root of any
   * other type fails in bind with a ClassCastException.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root's layout attributes are not resolved
   * against a parent until a caller adds it somewhere.
   */
  @NonNull
  public static ActivityPersonalWorkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPersonalWorkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; passing parent still lets it build layout params
    // of the parent's type. Attaching by hand below keeps bind receiving this layout's root, since
    // an attaching inflate returns the parent instead.
    View root = inflater.inflate(R.layout.activity_personal_work, parent, false);
    // attachToParent true with a null parent throws a NullPointerException here, so that
    // combination needs a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPersonalWorkBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Each lookup jumps out of the block at its first miss. For example, if both record and
    // repeatSpinner are absent, id is left at record's id, so only record is reported.
    missingId: {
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
      // The nested bind runs before the remaining lookups, so any exception it raises comes before
      // notes and the later ids are checked.
      ActivityBottomNavigationViewBinding binding_included = ActivityBottomNavigationViewBinding.bind(included);

      id = R.id.notes;
      EditText notes = ViewBindings.findChildViewById(rootView, id);
      if (notes == null) {
        break missingId;
      }

      id = R.id.record;
      Button record = ViewBindings.findChildViewById(rootView, id);
      if (record == null) {
        break missingId;
      }

      id = R.id.repeatSpinner;
      Spinner repeatSpinner = ViewBindings.findChildViewById(rootView, id);
      if (repeatSpinner == null) {
        break missingId;
      }

      id = R.id.textInputEdittextDate;
      TextInputEditText textInputEdittextDate = ViewBindings.findChildViewById(rootView, id);
      if (textInputEdittextDate == null) {
        break missingId;
      }

      id = R.id.textInputEdittextTime;
      TextInputEditText textInputEdittextTime = ViewBindings.findChildViewById(rootView, id);
      if (textInputEdittextTime == null) {
        break missingId;
      }

      id = R.id.textInputEdittextTitle;
      TextInputEditText textInputEdittextTitle = ViewBindings.findChildViewById(rootView, id);
      if (textInputEdittextTitle == null) {
        break missingId;
      }

      // Ids with underscores, such as textInputLayout_date, map to camelCase fields such as
      // textInputLayoutDate.
      id = R.id.textInputLayout_date;
      TextInputLayout textInputLayoutDate = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutDate == null) {
        break missingId;
      }

      id = R.id.textInputLayout_time;
      TextInputLayout textInputLayoutTime = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutTime == null) {
        break missingId;
      }

      id = R.id.textInputLayout_title;
      TextInputLayout textInputLayoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutTitle == null) {
        break missingId;
      }

      // Reached only when every lookup found a view; the cast assumes the layout's root is a
      // RelativeLayout.
      return new ActivityPersonalWorkBinding((RelativeLayout) rootView, header, binding_included,
          notes, record, repeatSpinner, textInputEdittextDate, textInputEdittextTime,
          textInputEdittextTitle, textInputLayoutDate, textInputLayoutTime, textInputLayoutTitle);
    }
    // getResourceName turns the numeric id into its full package:type/entry name so the message is
    // readable; it throws Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
