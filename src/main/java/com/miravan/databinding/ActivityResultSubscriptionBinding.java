/*
 * Gives typed access to the views of the activity_result_subscription layout: five buttons, four
 * linear layouts, a text view, an image view and an included bottom-navigation section, all under
 * a RelativeLayout root. inflate creates the view tree from that resource and forwards it to bind.
 * bind checks every ID in field order and converts the included view into its own binding. It
 * constructs the object only after the last check passes, and otherwise throws with the missing
 * view's resource name.
 */
package com.miravan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miravan.R;

public final class ActivityResultSubscriptionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button advertiser;

  @NonNull
  public final LinearLayout checkmarkLayout;

  @NonNull
  public final TextView dayLeft;

  @NonNull
  public final Button difault;

  @NonNull
  public final ImageView done;

  @NonNull
  public final LinearLayout expiredDateLayout;

  /**
   * Stored as the nested binding made in bind, not as the raw included view.
   */
  @NonNull
  public final ActivityBottomNavigationViewBinding included;

  @NonNull
  public final Button sms;

  @NonNull
  public final LinearLayout subStatus;

  @NonNull
  public final LinearLayout subscriptionStatus;

  @NonNull
  public final Button tract;

  @NonNull
  public final Button writeMyself;

  /**
   * Private; reached only from bind, which passes views it has already checked.
   */
  private ActivityResultSubscriptionBinding(@NonNull RelativeLayout rootView,
      @NonNull Button advertiser, @NonNull LinearLayout checkmarkLayout, @NonNull TextView dayLeft,
      @NonNull Button difault, @NonNull ImageView done, @NonNull LinearLayout expiredDateLayout,
      @NonNull ActivityBottomNavigationViewBinding included, @NonNull Button sms,
      @NonNull LinearLayout subStatus, @NonNull LinearLayout subscriptionStatus,
      @NonNull Button tract, @NonNull Button writeMyself) {
    this.rootView = rootView;
    this.advertiser = advertiser;
    this.checkmarkLayout = checkmarkLayout;
    this.dayLeft = dayLeft;
    this.difault = difault;
    this.done = done;
    this.expiredDateLayout = expiredDateLayout;
    this.included = included;
    this.sms = sms;
    this.subStatus = subStatus;
    this.subscriptionStatus = subscriptionStatus;
    this.tract = tract;
    this.writeMyself = writeMyself;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityResultSubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and attachToParent false, so the caller attaches getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityResultSubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and attaching below means the returned root is always the inflated view,
    // which bind needs. Passing parent still gives the root matching layout params.
    View root = inflater.inflate(R.layout.activity_result_subscription, parent, false);
    // Calling addView on a null parent throws NullPointerException, so parent is required when
    // this flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityResultSubscriptionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Twelve child lookups run in field order, and the first null breaks out with id set to its
    // ID. For example, if advertiser and checkmarkLayout are found but day_left is not, id is
    // R.id.day_left and the nine later lookups never run.
    missingId: {
      id = R.id.advertiser;
      Button advertiser = ViewBindings.findChildViewById(rootView, id);
      if (advertiser == null) {
        break missingId;
      }

      id = R.id.checkmarkLayout;
      LinearLayout checkmarkLayout = ViewBindings.findChildViewById(rootView, id);
      if (checkmarkLayout == null) {
        break missingId;
      }

      id = R.id.day_left;
      TextView dayLeft = ViewBindings.findChildViewById(rootView, id);
      if (dayLeft == null) {
        break missingId;
      }

      id = R.id.difault;
      Button difault = ViewBindings.findChildViewById(rootView, id);
      if (difault == null) {
        break missingId;
      }

      id = R.id.done;
      ImageView done = ViewBindings.findChildViewById(rootView, id);
      if (done == null) {
        break missingId;
      }

      id = R.id.expiredDateLayout;
      LinearLayout expiredDateLayout = ViewBindings.findChildViewById(rootView, id);
      if (expiredDateLayout == null) {
        break missingId;
      }

      id = R.id.included;
      View included = ViewBindings.findChildViewById(rootView, id);
      if (included == null) {
        break missingId;
      }
      // Built as soon as its view is found, ahead of the sms lookup.
      ActivityBottomNavigationViewBinding binding_included = ActivityBottomNavigationViewBinding.bind(included);

      id = R.id.sms;
      Button sms = ViewBindings.findChildViewById(rootView, id);
      if (sms == null) {
        break missingId;
      }

      id = R.id.subStatus;
      LinearLayout subStatus = ViewBindings.findChildViewById(rootView, id);
      if (subStatus == null) {
        break missingId;
      }

      id = R.id.subscription_status;
      LinearLayout subscriptionStatus = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionStatus == null) {
        break missingId;
      }

      id = R.id.tract;
      Button tract = ViewBindings.findChildViewById(rootView, id);
      if (tract == null) {
        break missingId;
      }

      id = R.id.write_myself;
      Button writeMyself = ViewBindings.findChildViewById(rootView, id);
      if (writeMyself == null) {
        break missingId;
      }

      // The root is cast only here, so a root that is not a RelativeLayout passes all the lookups
      // and then fails with ClassCastException.
      return new ActivityResultSubscriptionBinding((RelativeLayout) rootView, advertiser,
          checkmarkLayout, dayLeft, difault, done, expiredDateLayout, binding_included, sms,
          subStatus, subscriptionStatus, tract, writeMyself);
    }
    // Reports the name of the missing ID rather than its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
