/*
 * Binds the activity_updating layout to six typed fields: the included bottom-navigation binding,
 * a Button, one EditText and three TextViews. inflate creates the tree, optionally attaches it to
 * a parent, and passes the root to bind. bind looks each id up in order, starting with the
 * included layout, and either returns a binding with every field non-null or throws naming the
 * first missing id.
 */
package com.miravan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miravan.R;

public final class ActivityUpdatingBinding implements ViewBinding {
  /**
   * Layout root, exposed by getRoot with the narrower RelativeLayout type.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Nested binding for the included layout. Its views are reached through its own fields rather
   * than through this root.
   */
  @NonNull
  public final ActivityBottomNavigationViewBinding included;

  @NonNull
  public final Button informMe;

  @NonNull
  public final EditText phone;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  private ActivityUpdatingBinding(@NonNull RelativeLayout rootView,
      @NonNull ActivityBottomNavigationViewBinding included, @NonNull Button informMe,
      @NonNull EditText phone, @NonNull TextView textView1, @NonNull TextView textView2,
      @NonNull TextView textView3) {
    this.rootView = rootView;
    this.included = included;
    this.informMe = informMe;
    this.phone = phone;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUpdatingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root's layout_ attributes from the XML are
    // not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUpdatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root itself, which bind needs.
    // Attaching happens below.
    View root = inflater.inflate(R.layout.activity_updating, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUpdatingBinding bind(@NonNull View rootView) {
    // Always set before each lookup, so after a break it holds the id that was not found.
    int id;
    missingId: {
      // The included layout is checked first. If it is absent, none of the other five views are
      // looked up before the exception.
      id = R.id.included;
      View included = ViewBindings.findChildViewById(rootView, id);
      if (included == null) {
        break missingId;
      }
      // Wraps the included view in its own binding straight after it is found. That binding, not
      // the View, is stored.
      ActivityBottomNavigationViewBinding binding_included = ActivityBottomNavigationViewBinding.bind(included);

      id = R.id.informMe;
      Button informMe = ViewBindings.findChildViewById(rootView, id);
      if (informMe == null) {
        break missingId;
      }

      id = R.id.phone;
      EditText phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.textView1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      // Requires the root to be a RelativeLayout, or the cast throws ClassCastException.
      return new ActivityUpdatingBinding((RelativeLayout) rootView, binding_included, informMe,
          phone, textView1, textView2, textView3);
    }
    // Only reached by a break. It turns the recorded id into a package:id/entry name, such as one
    // ending in id/phone, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
