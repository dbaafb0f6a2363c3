/*
 * Gives typed access to the views of the address layout, including a RtlMaterialSpinner for the
 * state choice and a ScrollView around the form. inflate builds the tree from
 * R.layout.activity_address and passes it to bind. bind looks up each required id in order, wraps
 * the included bottom-navigation subtree in its own binding, and throws an exception naming the
 * first id it cannot find.
 */
package com.miravan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miravan.R;

import ir.hamsaa.RtlMaterialSpinner;

public final class ActivityAddressBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText address;

  @NonNull
  public final EditText city;

  @NonNull
  public final Button goNext;

  @NonNull
  public final TextView header;

  /**
   * Holds the nested binding for the included layout, so its views are reached through that
   * binding's fields rather than by id.
   */
  @NonNull
  public final ActivityBottomNavigationViewBinding included;

  @NonNull
  public final EditText postcode;

  @NonNull
  public final ScrollView scrollView;

  /**
   * Typed as RtlMaterialSpinner; if a view of another class carries this id, assigning the lookup
   * result throws ClassCastException.
   */
  @NonNull
  public final RtlMaterialSpinner stateSpinner;

  private ActivityAddressBinding(@NonNull RelativeLayout rootView, @NonNull EditText address,
      @NonNull EditText city, @NonNull Button goNext, @NonNull TextView header,
      @NonNull ActivityBottomNavigationViewBinding included, @NonNull EditText postcode,
      @NonNull ScrollView scrollView, @NonNull RtlMaterialSpinner stateSpinner) {
    this.rootView = rootView;
    this.address = address;
    this.city = city;
    this.goNext = goNext;
    this.header = header;
    this.included = included;
    this.postcode = postcode;
    this.scrollView = scrollView;
    this.stateSpinner = stateSpinner;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating against parent but attaching later with addView keeps root as the inflated layout
   * itself; parent may be null only when attachToParent is false.
   */
  @NonNull
  public static ActivityAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails on the first missing id, checked in the order address, city, goNext, header, included,
   * postcode, scrollView, stateSpinner; the root must also be a RelativeLayout for the final cast.
   */
  @NonNull
  public static ActivityAddressBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.address;
      EditText address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.city;
      EditText city = ViewBindings.findChildViewById(rootView, id);
      if (city == null) {
        break missingId;
      }

      id = R.id.goNext;
      Button goNext = ViewBindings.findChildViewById(rootView, id);
      if (goNext == null) {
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
      ActivityBottomNavigationViewBinding binding_included = ActivityBottomNavigationViewBinding.bind(included);

      id = R.id.postcode;
      EditText postcode = ViewBindings.findChildViewById(rootView, id);
      if (postcode == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.stateSpinner;
      RtlMaterialSpinner stateSpinner = ViewBindings.findChildViewById(rootView, id);
      if (stateSpinner == null) {
        break missingId;
      }

      return new ActivityAddressBinding((RelativeLayout) rootView, address, city, goNext, header,
          binding_included, postcode, scrollView, stateSpinner);
    }
    // Converts the id left by the failed step into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
