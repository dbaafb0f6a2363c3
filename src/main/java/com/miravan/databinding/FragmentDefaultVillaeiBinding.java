/*
 * Maps the fragment_default_villaei hierarchy, a RelativeLayout root with a MaterialProgressBar
 * and a RecyclerView, onto final fields. inflate creates the views and passes the root to bind.
 * bind resolves progressBar and then recyclerView, and returns the wrapper only if both are found;
 * otherwise it throws with the resource name of the first one missing.
 */
package com.miravan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miravan.R;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

/**
 * Holds the views of the fragment_default_villaei layout. All fields are non-null once bind has
 * returned.
 */
public final class FragmentDefaultVillaeiBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentDefaultVillaeiBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialProgressBar progressBar, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDefaultVillaeiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDefaultVillaeiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params; attachToParent is honoured afterwards by addView,
    // which throws NullPointerException on a null parent.
    View root = inflater.inflate(R.layout.fragment_default_villaei, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDefaultVillaeiBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Setting id before each lookup means the break from a failed check carries the missing view's
    // id out of the block.
    missingId: {
      id = R.id.progressBar;
      MaterialProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root cast requires a RelativeLayout; both child views are already confirmed non-null
      // here.
      return new FragmentDefaultVillaeiBinding((RelativeLayout) rootView, progressBar, recyclerView);
    }
    // For a layout missing both views, this reports progressBar, since its lookup runs first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
