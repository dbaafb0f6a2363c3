/*
 * Binds the activity_karshenasi layout, a form of five TextInputLayout and TextInputEditText pairs
 * plus a plain EditText named notes, a record Button, a header and the bottom-navigation include.
 * inflate creates the view tree and forwards it to bind. bind checks all fourteen ids in a fixed
 * order and then calls the private constructor, which only copies references. Each field is final
 * and non-null once construction succeeds, so code using the binding needs no null checks on these
 * views.
 */
package com.miravan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miravan.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class ActivityKarshenasiBinding implements ViewBinding {
  /**
   * The form's top-level container. bind requires it to be a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView header;

  /**
   * A separate binding object for the included layout, reached through this field rather than by
   * looking up its children here.
   */
  @NonNull
  public final ActivityBottomNavigationViewBinding included;

  /**
   * A plain EditText, unlike the five TextInputEditText fields. The layout must use a class that
   * EditText accepts under this id.
   */
  @NonNull
  public final EditText notes;

  @NonNull
  public final Button record;

  @NonNull
  public final TextInputEditText textInputEdittextAddress;

  @NonNull
  public final TextInputEditText textInputEdittextDate;

  @NonNull
  public final TextInputEditText textInputEdittextName;

  @NonNull
  public final TextInputEditText textInputEdittextPhone;

  @NonNull
  public final TextInputEditText textInputEdittextTime;

  @NonNull
  public final TextInputLayout textInputLayoutAddress;

  @NonNull
  public final TextInputLayout textInputLayoutDate;

  @NonNull
  public final TextInputLayout textInputLayoutName;

  @NonNull
  public final TextInputLayout textInputLayoutPhone;

  @NonNull
  public final TextInputLayout textInputLayoutTime;

  /**
   * Parameter order matches the lookup order in bind. The constructor copies references and
   * performs no checks itself.
   */
  private ActivityKarshenasiBinding(@NonNull RelativeLayout rootView, @NonNull TextView header,
      @NonNull ActivityBottomNavigationViewBinding included, @NonNull EditText notes,
      @NonNull Button record, @NonNull TextInputEditText textInputEdittextAddress,
      @NonNull TextInputEditText textInputEdittextDate,
      @NonNull TextInputEditText textInputEdittextName,
      @NonNull TextInputEditText textInputEdittextPhone,
      @NonNull TextInputEditText textInputEdittextTime,
      @NonNull TextInputLayout textInputLayoutAddress, @NonNull TextInputLayout textInputLayoutDate,
      @NonNull TextInputLayout textInputLayoutName, @NonNull TextInputLayout textInputLayoutPhone,
      @NonNull TextInputLayout textInputLayoutTime) {
    this.rootView = rootView;
    this.header = header;
    this.included = included;
    this.notes = notes;
    this.record = record;
    this.textInputEdittextAddress = textInputEdittextAddress;
    this.textInputEdittextDate = textInputEdittextDate;
    this.textInputEdittextName = textInputEdittextName;
    this.textInputEdittextPhone = textInputEdittextPhone;
    this.textInputEdittextTime = textInputEdittextTime;
    this.textInputLayoutAddress = textInputLayoutAddress;
    this.textInputLayoutDate = textInputLayoutDate;
    this.textInputLayoutName = textInputLayoutName;
    this.textInputLayoutPhone = textInputLayoutPhone;
    this.textInputLayoutTime = textInputLayoutTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityKarshenasiBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means no layout params come from a container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityKarshenasiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached so that inflate returns it rather than the parent. Attaching,
    // when asked for, is a separate addView.
    View root = inflater.inflate(R.layout.activity_karshenasi, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityKarshenasiBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // Every lookup below writes id first and breaks on null, so the value left in id when the
    // block exits names the first missing view. For example, if notes is absent, header and
    // included have already bound and the error names notes.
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
      // The nested bind runs at this point in the order, so failures inside the included layout
      // take precedence over any missing view after it.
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

      id = R.id.textInputEdittextAddress;
      // Each TextInputEditText is looked up by its own id, independently of the TextInputLayout
      // that wraps it. Either one can be reported missing on its own.
      TextInputEditText textInputEdittextAddress = ViewBindings.findChildViewById(rootView, id);
      if (textInputEdittextAddress == null) {
        break missingId;
      }

      id = R.id.textInputEdittextDate;
      TextInputEditText textInputEdittextDate = ViewBindings.findChildViewById(rootView, id);
      if (textInputEdittextDate == null) {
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

      id = R.id.textInputEdittextTime;
      TextInputEditText textInputEdittextTime = ViewBindings.findChildViewById(rootView, id);
      if (textInputEdittextTime == null) {
        break missingId;
      }

      // These layout ids use underscores, as in textInputLayout_address, while the field names
      // drop them. Renaming an id in the layout means changing the R.id reference here, not the
      // field.
      id = R.id.textInputLayout_address;
      TextInputLayout textInputLayoutAddress = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutAddress == null) {
        break missingId;
      }

      id = R.id.textInputLayout_date;
      TextInputLayout textInputLayoutDate = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutDate == null) {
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

      id = R.id.textInputLayout_time;
      TextInputLayout textInputLayoutTime = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutTime == null) {
        break missingId;
      }

      // Reached only when all fourteen views were found. The cast of rootView is the one step left
      // that can fail.
      return new ActivityKarshenasiBinding((RelativeLayout) rootView, header, binding_included,
          notes, record, textInputEdittextAddress, textInputEdittextDate, textInputEdittextName,
          textInputEdittextPhone, textInputEdittextTime, textInputLayoutAddress,
          textInputLayoutDate, textInputLayoutName, textInputLayoutPhone, textInputLayoutTime);
    }
    // The stored id becomes a package:id/name string, which is appended to the fixed message of
    // the thrown NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
