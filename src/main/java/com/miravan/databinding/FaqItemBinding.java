/*
 * Binds the faq_item layout, rooted in a RelativeLayout, to six typed fields: two TextViews, two
 * CardViews and two ImageViews. Either inflate overload inflates the layout and passes the root to
 * bind. bind searches for each child by ID in field order and, once all six exist, hands them to
 * the private constructor. The first absent ID ends the search and is reported by resource name in
 * a NullPointerException, so no instance is built with a null field.
 */
package com.miravan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miravan.R;

public final class FaqItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView answer;

  @NonNull
  public final CardView answerCard;

  /**
   * collapse and expand are two separate ImageViews. This class changes neither one's state, so
   * any switching between them is left to the caller.
   */
  @NonNull
  public final ImageView collapse;

  @NonNull
  public final ImageView expand;

  @NonNull
  public final TextView question;

  @NonNull
  public final CardView questionCard;

  /**
   * answer and question are both TextView, and answerCard and questionCard are both CardView. A
   * swapped argument in bind would compile and misassign views, so keep this order matched to the
   * call.
   */
  private FaqItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView answer,
      @NonNull CardView answerCard, @NonNull ImageView collapse, @NonNull ImageView expand,
      @NonNull TextView question, @NonNull CardView questionCard) {
    this.rootView = rootView;
    this.answer = answer;
    this.answerCard = answerCard;
    this.collapse = collapse;
    this.expand = expand;
    this.question = question;
    this.questionCard = questionCard;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FaqItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true. The root is added before bind runs, so a
   * lookup failure leaves it attached to parent.
   */
  @NonNull
  public static FaqItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.faq_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FaqItemBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one leaves the block and is reported.
    int id;
    // Example: if R.id.expand is missing, answer, answerCard and collapse are found first, id is
    // left at R.id.expand, and that name goes into the exception.
    missingId: {
      id = R.id.answer;
      TextView answer = ViewBindings.findChildViewById(rootView, id);
      if (answer == null) {
        break missingId;
      }

      id = R.id.answerCard;
      CardView answerCard = ViewBindings.findChildViewById(rootView, id);
      if (answerCard == null) {
        break missingId;
      }

      id = R.id.collapse;
      ImageView collapse = ViewBindings.findChildViewById(rootView, id);
      if (collapse == null) {
        break missingId;
      }

      id = R.id.expand;
      ImageView expand = ViewBindings.findChildViewById(rootView, id);
      if (expand == null) {
        break missingId;
      }

      id = R.id.question;
      TextView question = ViewBindings.findChildViewById(rootView, id);
      if (question == null) {
        break missingId;
      }

      id = R.id.questionCard;
      CardView questionCard = ViewBindings.findChildViewById(rootView, id);
      if (questionCard == null) {
        break missingId;
      }

      return new FaqItemBinding((RelativeLayout) rootView, answer, answerCard, collapse, expand,
          question, questionCard);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
