/*
 * Binds the activity_judicial layout, which holds seventeen required views: search fields, two
 * RtlMaterialSpinner pickers, a MaterialProgressBar, a RecyclerView, table-header text and the
 * shared bottom-navigation include. Callers go through inflate or bind. bind resolves each id
 * under the root in a fixed order and passes the results to the private constructor, which only
 * stores them. The binding locates views and nothing more: it sets no adapter, listener or text.
 */
package com.miravan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miravan.R;

import ir.hamsaa.RtlMaterialSpinner;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public final class ActivityJudicialBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Root must be a RelativeLayout; the other fields are children found beneath it by id.
   */
  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final TextView header;

  /**
   * Holds a separate binding object for the included subtree, so its own views are reached through
   * this field rather than directly.
   */
  @NonNull
  public final ActivityBottomNavigationViewBinding included;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final TextView officeAddress;

  @NonNull
  public final TextView officeCode;

  @NonNull
  public final EditText officeCodeEdt;

  @NonNull
  public final TextView officeName;

  @NonNull
  public final EditText officeNameEdt;

  @NonNull
  public final MaterialProgressBar progressBar;

  /**
   * province and township are RtlMaterialSpinner from the ir.hamsaa library. The layout must
   * declare that class, or a subclass, under those ids, or the assignment in bind fails to cast.
   */
  @NonNull
  public final RtlMaterialSpinner province;

  /**
   * Only located here. Nothing in this class attaches an adapter or layout manager.
   */
  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final TextView row;

  @NonNull
  public final LinearLayout searchLayout;

  @NonNull
  public final LinearLayout tableHeader;

  @NonNull
  public final TextView textView;

  @NonNull
  public final RtlMaterialSpinner township;

  /**
   * Takes every view in the same order bind finds them. Adding a view to the layout means adding a
   * field, a parameter, an assignment and a lookup in bind.
   */
  private ActivityJudicialBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout frameLayout, @NonNull TextView header,
      @NonNull ActivityBottomNavigationViewBinding included, @NonNull LinearLayout linearLayout2,
      @NonNull TextView officeAddress, @NonNull TextView officeCode,
      @NonNull EditText officeCodeEdt, @NonNull TextView officeName,
      @NonNull EditText officeNameEdt, @NonNull MaterialProgressBar progressBar,
      @NonNull RtlMaterialSpinner province, @NonNull RecyclerView recyclerview,
      @NonNull TextView row, @NonNull LinearLayout searchLayout,
      @NonNull LinearLayout tableHeader, @NonNull TextView textView,
      @NonNull RtlMaterialSpinner township) {
    this.rootView = rootView;
    this.frameLayout = frameLayout;
    this.header = header;
    this.included = included;
    this.linearLayout2 = linearLayout2;
    this.officeAddress = officeAddress;
    this.officeCode = officeCode;
    this.officeCodeEdt = officeCodeEdt;
    this.officeName = officeName;
    this.officeNameEdt = officeNameEdt;
    this.progressBar = progressBar;
    this.province = province;
    this.recyclerview = recyclerview;
    this.row = row;
    this.searchLayout = searchLayout;
    this.tableHeader = tableHeader;
    this.textView = textView;
    this.township = township;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityJudicialBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so the inflated root has no container layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityJudicialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps inflate returning the new root, not the parent. The optional attach is
    // done by hand right after.
    View root = inflater.inflate(R.layout.activity_judicial, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws a NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityJudicialBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // The lookups share one id variable. Whichever check breaks out leaves id at the first absent
    // view, and control jumps past the return to build the error. For example, with frameLayout
    // present and header absent, id is R.id.header when the block exits.
    missingId: {
      id = R.id.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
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
      // The include is bound before linearLayout2 is looked up, so a problem inside the included
      // layout appears before any later missing view in this one.
      ActivityBottomNavigationViewBinding binding_included = ActivityBottomNavigationViewBinding.bind(included);

      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.office_address;
      TextView officeAddress = ViewBindings.findChildViewById(rootView, id);
      if (officeAddress == null) {
        break missingId;
      }

      id = R.id.office_code;
      TextView officeCode = ViewBindings.findChildViewById(rootView, id);
      if (officeCode == null) {
        break missingId;
      }

      // office_code and officeCodeEdt are separate ids: the first must resolve to a TextView, this
      // one to an EditText. Swapping them in the layout surfaces as a ClassCastException rather
      // than a missing-view error.
      id = R.id.officeCodeEdt;
      EditText officeCodeEdt = ViewBindings.findChildViewById(rootView, id);
      if (officeCodeEdt == null) {
        break missingId;
      }

      id = R.id.office_name;
      TextView officeName = ViewBindings.findChildViewById(rootView, id);
      if (officeName == null) {
        break missingId;
      }

      id = R.id.officeNameEdt;
      EditText officeNameEdt = ViewBindings.findChildViewById(rootView, id);
      if (officeNameEdt == null) {
        break missingId;
      }

      id = R.id.progressBar;
      // The generic lookup casts to the third-party MaterialProgressBar, so a plain ProgressBar
      // under this id would not bind.
      MaterialProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.province;
      RtlMaterialSpinner province = ViewBindings.findChildViewById(rootView, id);
      if (province == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.row;
      TextView row = ViewBindings.findChildViewById(rootView, id);
      if (row == null) {
        break missingId;
      }

      id = R.id.search_layout;
      LinearLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.table_header;
      LinearLayout tableHeader = ViewBindings.findChildViewById(rootView, id);
      if (tableHeader == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.township;
      RtlMaterialSpinner township = ViewBindings.findChildViewById(rootView, id);
      if (township == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups returned non-null. The root cast is the last check
      // that can still fail.
      return new ActivityJudicialBinding((RelativeLayout) rootView, frameLayout, header,
          binding_included, linearLayout2, officeAddress, officeCode, officeCodeEdt, officeName,
          officeNameEdt, progressBar, province, recyclerview, row, searchLayout, tableHeader,
          textView, township);
    }
    // Turns the saved id back into its package:id/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
