/*
 * Collects typed views of the bank branches list screen: the bottom navigation bar, two linear
 * layouts, a progress bar, the province spinner, the list, and the selectedBank and
 * selectedProvince text views. A caller gets an instance from one of the inflate methods, which
 * create the tree and then bind it, or by calling bind on a tree it already has. bind checks eight
 * ids one after another and stops at the first one that is missing, so the later lookups do not
 * run.
 */
package com.miravan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miravan.R;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

/**
 * Holds the views of the activity_bank_branches_list layout. All fields are non-null once bind has
 * returned.
 */
public final class ActivityBankBranchesListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ActivityBottomNavigationViewBinding included;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final MaterialProgressBar progressBar;

  @NonNull
  public final Spinner province;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final LinearLayout searchLayout;

  @NonNull
  public final TextView selectedBank;

  @NonNull
  public final TextView selectedProvince;

  private ActivityBankBranchesListBinding(@NonNull RelativeLayout rootView,
      @NonNull ActivityBottomNavigationViewBinding included, @NonNull LinearLayout linearLayout,
      @NonNull MaterialProgressBar progressBar, @NonNull Spinner province,
      @NonNull RecyclerView recyclerview, @NonNull LinearLayout searchLayout,
      @NonNull TextView selectedBank, @NonNull TextView selectedProvince) {
    this.rootView = rootView;
    this.included = included;
    this.linearLayout = linearLayout;
    this.progressBar = progressBar;
    this.province = province;
    this.recyclerview = recyclerview;
    this.searchLayout = searchLayout;
    this.selectedBank = selectedBank;
    this.selectedProvince = selectedProvince;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBankBranchesListBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the inflated root gets no layout params from a container; use the
    // three-argument form when the parent is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBankBranchesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_bank_branches_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBankBranchesListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Breaking out of this labelled block skips the constructor and goes straight to the error
    // path below, with id left on the failed lookup.
    missingId: {
      id = R.id.included;
      View included = ViewBindings.findChildViewById(rootView, id);
      if (included == null) {
        break missingId;
      }
      // The nested bind does its own checks, so a missing tab view inside the included bar throws
      // from here with that inner id, not from this method's error path.
      ActivityBottomNavigationViewBinding binding_included = ActivityBottomNavigationViewBinding.bind(included);

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.progressBar;
      MaterialProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.province;
      Spinner province = ViewBindings.findChildViewById(rootView, id);
      if (province == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.searchLayout;
      LinearLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.selectedBank;
      TextView selectedBank = ViewBindings.findChildViewById(rootView, id);
      if (selectedBank == null) {
        break missingId;
      }

      id = R.id.selectedProvince;
      TextView selectedProvince = ViewBindings.findChildViewById(rootView, id);
      if (selectedProvince == null) {
        break missingId;
      }

      return new ActivityBankBranchesListBinding((RelativeLayout) rootView, binding_included,
          linearLayout, progressBar, province, recyclerview, searchLayout, selectedBank,
          selectedProvince);
    }
    // For example, if the spinner is absent, id is R.id.province at the break and the message ends
    // with a name of the form package:id/province.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
