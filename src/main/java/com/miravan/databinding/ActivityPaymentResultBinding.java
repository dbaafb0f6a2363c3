/*
 * Binds the activity_payment_result layout to typed fields: the included bottom bar as its own
 * binding and two TextViews, issueCode and price. inflate creates the tree, attaches it only when
 * asked, and hands the root to bind. bind finds the three ids in order and either returns a
 * complete object or throws a NullPointerException naming the first id that is not there.
 */
package com.miravan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miravan.R;

/**
 * Holds the views of the activity_payment_result layout. All fields are non-null once bind has
 * returned.
 */
public final class ActivityPaymentResultBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Wraps the view with id included in its own binding rather than holding the view.
   */
  @NonNull
  public final ActivityBottomNavigationViewBinding included;

  @NonNull
  public final TextView issueCode;

  @NonNull
  public final TextView price;

  private ActivityPaymentResultBinding(@NonNull RelativeLayout rootView,
      @NonNull ActivityBottomNavigationViewBinding included, @NonNull TextView issueCode,
      @NonNull TextView price) {
    this.rootView = rootView;
    this.included = included;
    this.issueCode = issueCode;
    this.price = price;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPaymentResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching the result.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPaymentResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; when attachToParent is true the root is added by
    // hand, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_payment_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPaymentResultBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The order is included, issueCode, price. With both text views missing, id holds
    // R.id.issueCode at the break, so the message names issueCode.
    missingId: {
      id = R.id.included;
      View included = ViewBindings.findChildViewById(rootView, id);
      if (included == null) {
        break missingId;
      }
      // The included layout is bound before the two text views are looked up.
      ActivityBottomNavigationViewBinding binding_included = ActivityBottomNavigationViewBinding.bind(included);

      id = R.id.issueCode;
      TextView issueCode = ViewBindings.findChildViewById(rootView, id);
      if (issueCode == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      // All three lookups succeeded; casting the root throws ClassCastException if it is not a
      // RelativeLayout.
      return new ActivityPaymentResultBinding((RelativeLayout) rootView, binding_included,
          issueCode, price);
    }
    // The numeric id is turned into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
