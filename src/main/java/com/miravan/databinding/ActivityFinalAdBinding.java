/*
 * Binds the activity_final_ad layout's two buttons, its text view and the nested bottom bar to
 * typed fields. inflate creates the tree and calls bind. bind resolves the four ids in order and
 * either constructs the object with every field set or throws, naming the first id it did not
 * find. getRoot returns the RelativeLayout that bind received.
 */
package com.miravan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miravan.R;

/**
 * Holds the views of the activity_final_ad layout. All fields are non-null once bind has
 * returned.
 */
public final class ActivityFinalAdBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button copy;

  @NonNull
  public final TextView finalAd;

  @NonNull
  public final Button goHome;

  @NonNull
  public final ActivityBottomNavigationViewBinding included;

  private ActivityFinalAdBinding(@NonNull RelativeLayout rootView, @NonNull Button copy,
      @NonNull TextView finalAd, @NonNull Button goHome,
      @NonNull ActivityBottomNavigationViewBinding included) {
    this.rootView = rootView;
    this.copy = copy;
    this.finalAd = finalAd;
    this.goHome = goHome;
    this.included = included;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFinalAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFinalAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so bind gets the new root rather than the parent; the parent only
    // shapes layout params, and addView attaches it afterwards when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_final_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFinalAdBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out with id still set to that lookup's id. For example, with copy
    // present but finalAd missing, the message names finalAd, and goHome and the include are never
    // checked.
    missingId: {
      id = R.id.copy;
      Button copy = ViewBindings.findChildViewById(rootView, id);
      if (copy == null) {
        break missingId;
      }

      id = R.id.finalAd;
      TextView finalAd = ViewBindings.findChildViewById(rootView, id);
      if (finalAd == null) {
        break missingId;
      }

      id = R.id.goHome;
      Button goHome = ViewBindings.findChildViewById(rootView, id);
      if (goHome == null) {
        break missingId;
      }

      id = R.id.included;
      View included = ViewBindings.findChildViewById(rootView, id);
      if (included == null) {
        break missingId;
      }
      // The include is the last lookup, so its nested binding is built only after both buttons and
      // the text view were found.
      ActivityBottomNavigationViewBinding binding_included = ActivityBottomNavigationViewBinding.bind(included);

      // Reached only when all four lookups succeeded; the root must be a RelativeLayout for this
      // cast.
      return new ActivityFinalAdBinding((RelativeLayout) rootView, copy, finalAd, goHome,
          binding_included);
    }
    // The id left by the failed lookup is converted to a package:id/name string for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
