/*
 * Resolves the views of the story player layout, namely two image views, a progress bar, a title
 * text and a video view, and keeps them as final fields of one object. inflate builds the view
 * tree and passes it to bind; bind finds the five children one after another and stops at the
 * first absent id. When that happens it throws an exception naming that id, so a successfully
 * returned binding has all five views.
 */
package com.miravan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miravan.R;

/**
 * Typed references to the picture, video, timer bar, title and close icon of
 * R.layout.activity_story_player.
 */
public final class ActivityStoryPlayerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Like every field below, this is assigned once in the constructor and never reassigned, so a
   * reference taken from it stays valid for the life of the binding.
   */
  @NonNull
  public final ImageView close;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView title;

  @NonNull
  public final VideoView videoView;

  private ActivityStoryPlayerBinding(@NonNull RelativeLayout rootView, @NonNull ImageView close,
      @NonNull ImageView imageView, @NonNull ProgressBar progressBar, @NonNull TextView title,
      @NonNull VideoView videoView) {
    this.rootView = rootView;
    this.close = close;
    this.imageView = imageView;
    this.progressBar = progressBar;
    this.title = title;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStoryPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a container; the root has no layout params and no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStoryPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_story_player, parent, false);
    // When attachToParent is true the parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStoryPlayerBinding bind(@NonNull View rootView) {
    int id;
    // The checks run close, imageView, progressBar, title, videoView. If close and imageView exist
    // but progressBar does not, the break leaves id at R.id.progressBar, and title and videoView
    // are never looked up.
    missingId: {
      id = R.id.close;
      // The result type is taken from the variable, so a child with this id that is not an
      // ImageView fails with ClassCastException here instead of returning null.
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.videoView;
      // VideoView is looked up like any other child; bind does not start, prepare or configure
      // playback.
      VideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // All five references are non-null at this point, which is what the non-null annotations on
      // the fields promise.
      return new ActivityStoryPlayerBinding((RelativeLayout) rootView, close, imageView, progressBar,
          title, videoView);
    }
    // The name comes from the root's resources, so the message shows the id's resource name rather
    // than its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
