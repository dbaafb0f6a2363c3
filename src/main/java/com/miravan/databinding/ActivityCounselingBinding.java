/*
 * Binds the views of the activity_counseling layout to typed fields. Both inflate overloads
 * inflate the layout detached and pass the root to bind, which looks up nine views by id and wraps
 * the included one in an ActivityBottomNavigationViewBinding. Because included comes first, its
 * nested bind runs before any other view here is checked. An instance is built only when every
 * lookup succeeds; otherwise bind throws a NullPointerException naming the first id it could not
 * find.
 */
package com.miravan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miravan.R;

public final class ActivityCounselingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A nested binding over the view with id included, giving typed access to that layout's own
   * views.
   */
  @NonNull
  public final ActivityBottomNavigationViewBinding included;

  @NonNull
  public final LinearLayout layout1;

  @NonNull
  public final TextView messages;

  @NonNull
  public final LinearLayout messagesLayout;

  @NonNull
  public final TextView reservation;

  @NonNull
  public final LinearLayout reservationLayout;

  @NonNull
  public final Button start;

  @NonNull
  public final TextView transactions;

  @NonNull
  public final LinearLayout transactionsLayout;

  /**
   * bind is the only caller and checks each argument first; the three TextView and four
   * LinearLayout parameters must stay in the order that call uses.
   */
  private ActivityCounselingBinding(@NonNull RelativeLayout rootView,
      @NonNull ActivityBottomNavigationViewBinding included, @NonNull LinearLayout layout1,
      @NonNull TextView messages, @NonNull LinearLayout messagesLayout,
      @NonNull TextView reservation, @NonNull LinearLayout reservationLayout, @NonNull Button start,
      @NonNull TextView transactions, @NonNull LinearLayout transactionsLayout) {
    this.rootView = rootView;
    this.included = included;
    this.layout1 = layout1;
    this.messages = messages;
    this.messagesLayout = messagesLayout;
    this.reservation = reservation;
    this.reservationLayout = reservationLayout;
    this.start = start;
    this.transactions = transactions;
    this.transactionsLayout = transactionsLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCounselingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCounselingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching happens separately so bind gets the root,
    // and a null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.activity_counseling, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCounselingBinding bind(@NonNull View rootView) {
    // Each missing view breaks out of the block with its id, which is then reported.
    int id;
    missingId: {
      // Checked before anything else, so a view missing inside the included layout is reported by
      // the nested bind even when layout1 or later views are missing too; for example, if layout1
      // and start are also absent, neither is named.
      id = R.id.included;
      View included = ViewBindings.findChildViewById(rootView, id);
      if (included == null) {
        break missingId;
      }
      // This call does its own lookups and can throw its own NullPointerException before layout1
      // is tried.
      ActivityBottomNavigationViewBinding binding_included =
          ActivityBottomNavigationViewBinding.bind(included);

      id = R.id.layout1;
      LinearLayout layout1 = ViewBindings.findChildViewById(rootView, id);
      if (layout1 == null) {
        break missingId;
      }

      id = R.id.messages;
      TextView messages = ViewBindings.findChildViewById(rootView, id);
      if (messages == null) {
        break missingId;
      }

      id = R.id.messagesLayout;
      LinearLayout messagesLayout = ViewBindings.findChildViewById(rootView, id);
      if (messagesLayout == null) {
        break missingId;
      }

      id = R.id.reservation;
      TextView reservation = ViewBindings.findChildViewById(rootView, id);
      if (reservation == null) {
        break missingId;
      }

      id = R.id.reservationLayout;
      LinearLayout reservationLayout = ViewBindings.findChildViewById(rootView, id);
      if (reservationLayout == null) {
        break missingId;
      }

      id = R.id.start;
      Button start = ViewBindings.findChildViewById(rootView, id);
      if (start == null) {
        break missingId;
      }

      id = R.id.transactions;
      TextView transactions = ViewBindings.findChildViewById(rootView, id);
      if (transactions == null) {
        break missingId;
      }

      id = R.id.transactionsLayout;
      LinearLayout transactionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (transactionsLayout == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; the root must be a RelativeLayout for the
      // cast to pass.
      return new ActivityCounselingBinding((RelativeLayout) rootView, binding_included, layout1,
          messages, messagesLayout, reservation, reservationLayout, start, transactions,
          transactionsLayout);
    }
    // Maps the last id tried to its resource name, for example "com.miravan:id/start", so the
    // error names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
