/*
 * Binds the activity_justice layout: twelve required views, including a province spinner, a
 * progress bar, a RecyclerView, a table header and the bottom-navigation include. Callers reach it
 * through inflate, which hands the new root to bind, or through bind directly on an existing tree.
 * bind resolves the views in declaration order, stops at the first gap and otherwise builds the
 * binding through the private constructor. The fields are final, so a binding always refers to the
 * views found at bind time.
 */
package com.miravan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class ActivityJusticeBinding implements ViewBinding {
  /**
   * Exposed through getRoot. bind casts the incoming view to this type without an instanceof
   * check.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final TextView header;

  /**
   * Wraps the included subtree in its own binding type instead of exposing the include as a plain
   * View.
   */
  @NonNull
  public final ActivityBottomNavigationViewBinding included;

  @NonNull
  public final TextView officeAddress;

  @NonNull
  public final TextView officeName;

  @NonNull
  public final MaterialProgressBar progressBar;

  @NonNull
  public final RtlMaterialSpinner province;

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

  /**
   * Only bind calls this, and only after confirming each argument is non-null.
   */
  private ActivityJusticeBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout frameLayout, @NonNull TextView header,
      @NonNull ActivityBottomNavigationViewBinding included, @NonNull TextView officeAddress,
      @NonNull TextView officeName, @NonNull MaterialProgressBar progressBar,
      @NonNull RtlMaterialSpinner province, @NonNull RecyclerView recyclerview,
      @NonNull TextView row, @NonNull LinearLayout searchLayout, @NonNull LinearLayout tableHeader,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.frameLayout = frameLayout;
    this.header = header;
    this.included = included;
    this.officeAddress = officeAddress;
    this.officeName = officeName;
    this.progressBar = progressBar;
    this.province = province;
    this.recyclerview = recyclerview;
    this.row = row;
    this.searchLayout = searchLayout;
    this.tableHeader = tableHeader;
    this.textView = textView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityJusticeBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityJusticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false here. With true, LayoutInflater would return the parent, and bind
    // would then look for these ids under the wrong view.
    View root = inflater.inflate(R.layout.activity_justice, parent, false);
    if (attachToParent) {
      // Callers asking to attach must pass a non-null parent; otherwise this dereference throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityJusticeBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // A break from this labelled block carries the current id out to the error path. The return
    // inside the block is the only normal exit, so reaching the code after it always means a view
    // was missing.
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
      // Binding the include here means its own lookups run before officeAddress and the remaining
      // views are checked.
      ActivityBottomNavigationViewBinding binding_included = ActivityBottomNavigationViewBinding.bind(included);

      id = R.id.office_address;
      TextView officeAddress = ViewBindings.findChildViewById(rootView, id);
      if (officeAddress == null) {
        break missingId;
      }

      id = R.id.office_name;
      TextView officeName = ViewBindings.findChildViewById(rootView, id);
      if (officeName == null) {
        break missingId;
      }

      id = R.id.progressBar;
      MaterialProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.province;
      // If the view under this id is not an RtlMaterialSpinner, the generic return type makes this
      // assignment throw a ClassCastException instead of yielding null.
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

      // All twelve lookups succeeded. The only remaining failure is the cast of rootView to
      // RelativeLayout.
      return new ActivityJusticeBinding((RelativeLayout) rootView, frameLayout, header,
          binding_included, officeAddress, officeName, progressBar, province, recyclerview, row,
          searchLayout, tableHeader, textView);
    }
    // getResourceName converts the int id to a readable name. A NullPointerException is then
    // thrown with that name appended.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
