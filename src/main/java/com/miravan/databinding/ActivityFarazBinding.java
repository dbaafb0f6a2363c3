/*
 * Binds a layout whose only looked-up child is the nested bottom bar. inflate creates the tree and
 * calls bind, which finds the included view, wraps it in its own binding and returns it with the
 * root. If the include is absent, binding fails with an exception naming it.
 */
package com.miravan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miravan.R;

/**
 * Typed reference to the bottom bar of R.layout.activity_faraz.
 */
public final class ActivityFarazBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ActivityBottomNavigationViewBinding included;

  private ActivityFarazBinding(@NonNull RelativeLayout rootView,
      @NonNull ActivityBottomNavigationViewBinding included) {
    this.rootView = rootView;
    this.included = included;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFarazBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFarazBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so it is what gets returned and bound; addView then attaches
    // it if requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_faraz, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFarazBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, any break here means the included view was not found, and id still
    // holds its id.
    missingId: {
      id = R.id.included;
      View included = ViewBindings.findChildViewById(rootView, id);
      if (included == null) {
        break missingId;
      }
      ActivityBottomNavigationViewBinding binding_included = ActivityBottomNavigationViewBinding.bind(included);

      // The root is cast to RelativeLayout; a different root type throws ClassCastException
      // instead of the missing-view error.
      return new ActivityFarazBinding((RelativeLayout) rootView, binding_included);
    }
    // getResourceName gives the readable name of the include id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
