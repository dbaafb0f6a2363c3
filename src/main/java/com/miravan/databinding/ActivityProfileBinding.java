/*
 * Binds the views of one layout: an avatar, username and score texts, help and social texts,
 * several LinearLayout entries, a set of ImageView icons and the included bottom navigation.
 * Construction always goes through bind, either directly or after an inflate overload. bind checks
 * all twenty-one ids in a fixed order before building anything. When an id is absent, bind stops
 * at that id and throws, so a returned object never carries a null view. The root must be a
 * RelativeLayout, which getRoot then returns as is.
 */
package com.miravan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miravan.R;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Twenty-one view fields plus the private root, each set once by the private constructor that bind
 * calls at its end.
 */
public final class ActivityProfileBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout account;

  @NonNull
  public final ImageView aparat;

  @NonNull
  public final RoundedImageView avatar;

  @NonNull
  public final LinearLayout contactus;

  @NonNull
  public final LinearLayout faq;

  @NonNull
  public final LinearLayout miravan;

  @NonNull
  public final LinearLayout faraz;

  /**
   * header is a LinearLayout in this layout, unlike the TextView header of the other bindings
   * here, so code shared across these screens cannot treat header as one type.
   */
  @NonNull
  public final LinearLayout header;

  @NonNull
  public final TextView help;

  /**
   * Holds the nested binding for the included layout; that layout's own views are reached through
   * it.
   */
  @NonNull
  public final ActivityBottomNavigationViewBinding included;

  @NonNull
  public final ImageView instagram;

  @NonNull
  public final LinearLayout logout;

  @NonNull
  public final LinearLayout orders;

  @NonNull
  public final TextView score;

  @NonNull
  public final LinearLayout scoreLayout;

  @NonNull
  public final ImageView share;

  @NonNull
  public final TextView socialTextview;

  @NonNull
  public final ImageView telegram;

  @NonNull
  public final TextView username;

  @NonNull
  public final ImageView whatsapp;

  @NonNull
  public final ImageView youtube;

  /**
   * Parameter order must match the argument order in bind's final call. Many parameters share a
   * type, so two swapped LinearLayouts or ImageViews would still compile and bind the wrong views.
   */
  private ActivityProfileBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout account,
      @NonNull ImageView aparat, @NonNull RoundedImageView avatar,
      @NonNull LinearLayout contactus, @NonNull LinearLayout faq, @NonNull LinearLayout miravan,
      @NonNull LinearLayout faraz, @NonNull LinearLayout header, @NonNull TextView help,
      @NonNull ActivityBottomNavigationViewBinding included, @NonNull ImageView instagram,
      @NonNull LinearLayout logout, @NonNull LinearLayout orders, @NonNull TextView score,
      @NonNull LinearLayout scoreLayout, @NonNull ImageView share,
      @NonNull TextView socialTextview, @NonNull ImageView telegram, @NonNull TextView username,
      @NonNull ImageView whatsapp, @NonNull ImageView youtube) {
    this.rootView = rootView;
    this.account = account;
    this.aparat = aparat;
    this.avatar = avatar;
    this.contactus = contactus;
    this.faq = faq;
    this.miravan = miravan;
    this.faraz = faraz;
    this.header = header;
    this.help = help;
    this.included = included;
    this.instagram = instagram;
    this.logout = logout;
    this.orders = orders;
    this.score = score;
    this.scoreLayout = scoreLayout;
    this.share = share;
    this.socialTextview = socialTextview;
    this.telegram = telegram;
    this.username = username;
    this.whatsapp = whatsapp;
    this.youtube = youtube;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so the root carries no parent-derived layout params.
   */
  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is this layout's root; with true the inflater
    // would return parent, and bind would search and cast the wrong view.
    View root = inflater.inflate(R.layout.activity_profile, parent, false);
    // A true flag with a null parent throws a NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProfileBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Lookups follow field order, except that miravan is checked before faraz. When several ids
    // are missing, the earliest in this sequence is the one reported.
    missingId: {
      id = R.id.account;
      LinearLayout account = ViewBindings.findChildViewById(rootView, id);
      if (account == null) {
        break missingId;
      }

      id = R.id.aparat;
      ImageView aparat = ViewBindings.findChildViewById(rootView, id);
      if (aparat == null) {
        break missingId;
      }

      id = R.id.avatar;
      RoundedImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.contactus;
      LinearLayout contactus = ViewBindings.findChildViewById(rootView, id);
      if (contactus == null) {
        break missingId;
      }

      id = R.id.faq;
      LinearLayout faq = ViewBindings.findChildViewById(rootView, id);
      if (faq == null) {
        break missingId;
      }

      id = R.id.miravan;
      LinearLayout miravan = ViewBindings.findChildViewById(rootView, id);
      if (miravan == null) {
        break missingId;
      }

      id = R.id.faraz;
      LinearLayout faraz = ViewBindings.findChildViewById(rootView, id);
      if (faraz == null) {
        break missingId;
      }

      // Found as a LinearLayout; if the view under this id had another type, the assignment would
      // throw a ClassCastException, not the missing-view exception.
      id = R.id.header;
      LinearLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.help;
      TextView help = ViewBindings.findChildViewById(rootView, id);
      if (help == null) {
        break missingId;
      }

      id = R.id.included;
      View included = ViewBindings.findChildViewById(rootView, id);
      if (included == null) {
        break missingId;
      }
      // The nested bind runs at this point, so any exception it raises comes before instagram and
      // the later ids are checked.
      ActivityBottomNavigationViewBinding binding_included = ActivityBottomNavigationViewBinding.bind(included);

      id = R.id.instagram;
      ImageView instagram = ViewBindings.findChildViewById(rootView, id);
      if (instagram == null) {
        break missingId;
      }

      id = R.id.logout;
      LinearLayout logout = ViewBindings.findChildViewById(rootView, id);
      if (logout == null) {
        break missingId;
      }

      id = R.id.orders;
      LinearLayout orders = ViewBindings.findChildViewById(rootView, id);
      if (orders == null) {
        break missingId;
      }

      id = R.id.score;
      TextView score = ViewBindings.findChildViewById(rootView, id);
      if (score == null) {
        break missingId;
      }

      id = R.id.scoreLayout;
      LinearLayout scoreLayout = ViewBindings.findChildViewById(rootView, id);
      if (scoreLayout == null) {
        break missingId;
      }

      id = R.id.share;
      ImageView share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      // The id social_textview maps to the camelCase field socialTextview.
      id = R.id.social_textview;
      TextView socialTextview = ViewBindings.findChildViewById(rootView, id);
      if (socialTextview == null) {
        break missingId;
      }

      id = R.id.telegram;
      ImageView telegram = ViewBindings.findChildViewById(rootView, id);
      if (telegram == null) {
        break missingId;
      }

      id = R.id.username;
      TextView username = ViewBindings.findChildViewById(rootView, id);
      if (username == null) {
        break missingId;
      }

      id = R.id.whatsapp;
      ImageView whatsapp = ViewBindings.findChildViewById(rootView, id);
      if (whatsapp == null) {
        break missingId;
      }

      id = R.id.youtube;
      ImageView youtube = ViewBindings.findChildViewById(rootView, id);
      if (youtube == null) {
        break missingId;
      }

      // Every lookup succeeded, so all twenty-one views are non-null; the cast of rootView assumes
      // a RelativeLayout root.
      return new ActivityProfileBinding((RelativeLayout) rootView, account, aparat, avatar,
          contactus, faq, miravan, faraz, header, help, binding_included, instagram, logout,
          orders, score, scoreLayout, share, socialTextview, telegram, username, whatsapp, youtube);
    }
    // getResourceName gives the full package:type/entry name for the failed id, for example one
    // ending in id/youtube when only the last lookup misses.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
