/*
 * Holds every identified view of the fragment_all_products layout: a RelativeLayout root, fourteen
 * RoundedImageViews, ten LinearLayouts and five HorizontalScrollViews. bind looks up all
 * twenty-nine children in a fixed order and hands them to the private constructor in that same
 * order. The first child not found stops the search and is reported in a NullPointerException.
 * Neither inflate overload touches the children itself, so bind is the only place where the holder
 * is filled.
 */
package com.miravan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miravan.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class FragmentAllProductsBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot; bind casts the given root to RelativeLayout to fill
   * it.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The four book images, each a RoundedImageView found by its own id; a layout lacking any of
   * them cannot be bound.
   */
  @NonNull
  public final RoundedImageView bookLegal;

  @NonNull
  public final RoundedImageView bookMarketing;

  @NonNull
  public final RoundedImageView bookMotivational;

  @NonNull
  public final RoundedImageView bookTechnical;

  /**
   * Declared as LinearLayout, so the view with id books must be one. findChildViewById is generic,
   * so a mismatch would surface as ClassCastException at the assignment in its lookup.
   */
  @NonNull
  public final LinearLayout books;

  @NonNull
  public final LinearLayout consulting;

  @NonNull
  public final RoundedImageView consultingBuild;

  @NonNull
  public final RoundedImageView consultingOnline;

  @NonNull
  public final RoundedImageView consultingPresence;

  @NonNull
  public final RoundedImageView consultingTelephony;

  @NonNull
  public final LinearLayout courses;

  @NonNull
  public final RoundedImageView coursesPodcast;

  @NonNull
  public final RoundedImageView coursesVideo;

  @NonNull
  public final LinearLayout free;

  @NonNull
  public final RoundedImageView freePodcast;

  @NonNull
  public final RoundedImageView freeVideo;

  /**
   * linearLayout1 to linearLayout5 are looked up like the named sections, in numeric order after
   * freeVideo.
   */
  @NonNull
  public final LinearLayout linearLayout1;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final LinearLayout linearLayout3;

  @NonNull
  public final LinearLayout linearLayout4;

  @NonNull
  public final LinearLayout linearLayout5;

  /**
   * s1 to s5 are HorizontalScrollViews, looked up in numeric order after linearLayout5 and before
   * workshop.
   */
  @NonNull
  public final HorizontalScrollView s1;

  @NonNull
  public final HorizontalScrollView s2;

  @NonNull
  public final HorizontalScrollView s3;

  @NonNull
  public final HorizontalScrollView s4;

  @NonNull
  public final HorizontalScrollView s5;

  @NonNull
  public final LinearLayout workshop;

  @NonNull
  public final RoundedImageView workshopOnline;

  @NonNull
  public final RoundedImageView workshopPresence;

  /**
   * Every argument is stored unchanged. Many parameters share a type, so swapping two of them in
   * the call from bind would still compile but put one view into another's field. The parameter
   * list and that call must stay in the same order.
   */
  private FragmentAllProductsBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundedImageView bookLegal, @NonNull RoundedImageView bookMarketing,
      @NonNull RoundedImageView bookMotivational, @NonNull RoundedImageView bookTechnical,
      @NonNull LinearLayout books, @NonNull LinearLayout consulting,
      @NonNull RoundedImageView consultingBuild, @NonNull RoundedImageView consultingOnline,
      @NonNull RoundedImageView consultingPresence, @NonNull RoundedImageView consultingTelephony,
      @NonNull LinearLayout courses, @NonNull RoundedImageView coursesPodcast,
      @NonNull RoundedImageView coursesVideo, @NonNull LinearLayout free,
      @NonNull RoundedImageView freePodcast, @NonNull RoundedImageView freeVideo,
      @NonNull LinearLayout linearLayout1, @NonNull LinearLayout linearLayout2,
      @NonNull LinearLayout linearLayout3, @NonNull LinearLayout linearLayout4,
      @NonNull LinearLayout linearLayout5, @NonNull HorizontalScrollView s1,
      @NonNull HorizontalScrollView s2, @NonNull HorizontalScrollView s3,
      @NonNull HorizontalScrollView s4, @NonNull HorizontalScrollView s5,
      @NonNull LinearLayout workshop, @NonNull RoundedImageView workshopOnline,
      @NonNull RoundedImageView workshopPresence) {
    this.rootView = rootView;
    this.bookLegal = bookLegal;
    this.bookMarketing = bookMarketing;
    this.bookMotivational = bookMotivational;
    this.bookTechnical = bookTechnical;
    this.books = books;
    this.consulting = consulting;
    this.consultingBuild = consultingBuild;
    this.consultingOnline = consultingOnline;
    this.consultingPresence = consultingPresence;
    this.consultingTelephony = consultingTelephony;
    this.courses = courses;
    this.coursesPodcast = coursesPodcast;
    this.coursesVideo = coursesVideo;
    this.free = free;
    this.freePodcast = freePodcast;
    this.freeVideo = freeVideo;
    this.linearLayout1 = linearLayout1;
    this.linearLayout2 = linearLayout2;
    this.linearLayout3 = linearLayout3;
    this.linearLayout4 = linearLayout4;
    this.linearLayout5 = linearLayout5;
    this.s1 = s1;
    this.s2 = s2;
    this.s3 = s3;
    this.s4 = s4;
    this.s5 = s5;
    this.workshop = workshop;
    this.workshopOnline = workshopOnline;
    this.workshopPresence = workshopPresence;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAllProductsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is returned unattached and without layout params
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAllProductsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, which makes root the layout's own RelativeLayout rather
    // than the parent; the optional attachment follows by hand.
    View root = inflater.inflate(R.layout.fragment_all_products, parent, false);
    // A true flag with a null parent fails on the addView call below.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAllProductsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every failed lookup breaks out of this block to the error path after it; only the return
    // inside the block leaves the method normally.
    missingId: {
      // id is reassigned before each of the twenty-nine lookups, so when a break happens it still
      // holds the id that was not found. For example, if bookLegal is found and bookMarketing is
      // not, id equals R.id.bookMarketing at the break and the message names that resource.
      id = R.id.bookLegal;
      RoundedImageView bookLegal = ViewBindings.findChildViewById(rootView, id);
      if (bookLegal == null) {
        break missingId;
      }

      id = R.id.bookMarketing;
      RoundedImageView bookMarketing = ViewBindings.findChildViewById(rootView, id);
      if (bookMarketing == null) {
        break missingId;
      }

      id = R.id.bookMotivational;
      RoundedImageView bookMotivational = ViewBindings.findChildViewById(rootView, id);
      if (bookMotivational == null) {
        break missingId;
      }

      id = R.id.bookTechnical;
      RoundedImageView bookTechnical = ViewBindings.findChildViewById(rootView, id);
      if (bookTechnical == null) {
        break missingId;
      }

      // The declared type of each local decides what findChildViewById returns. A view with this
      // id that is not a LinearLayout would throw ClassCastException here rather than take the
      // missing-view path.
      id = R.id.books;
      LinearLayout books = ViewBindings.findChildViewById(rootView, id);
      if (books == null) {
        break missingId;
      }

      id = R.id.consulting;
      LinearLayout consulting = ViewBindings.findChildViewById(rootView, id);
      if (consulting == null) {
        break missingId;
      }

      id = R.id.consultingBuild;
      RoundedImageView consultingBuild = ViewBindings.findChildViewById(rootView, id);
      if (consultingBuild == null) {
        break missingId;
      }

      id = R.id.consultingOnline;
      RoundedImageView consultingOnline = ViewBindings.findChildViewById(rootView, id);
      if (consultingOnline == null) {
        break missingId;
      }

      id = R.id.consultingPresence;
      RoundedImageView consultingPresence = ViewBindings.findChildViewById(rootView, id);
      if (consultingPresence == null) {
        break missingId;
      }

      id = R.id.consultingTelephony;
      RoundedImageView consultingTelephony = ViewBindings.findChildViewById(rootView, id);
      if (consultingTelephony == null) {
        break missingId;
      }

      // Lookups go group by group: courses, then coursesPodcast and coursesVideo, then free with
      // freePodcast and freeVideo.
      id = R.id.courses;
      LinearLayout courses = ViewBindings.findChildViewById(rootView, id);
      if (courses == null) {
        break missingId;
      }

      id = R.id.coursesPodcast;
      RoundedImageView coursesPodcast = ViewBindings.findChildViewById(rootView, id);
      if (coursesPodcast == null) {
        break missingId;
      }

      id = R.id.coursesVideo;
      RoundedImageView coursesVideo = ViewBindings.findChildViewById(rootView, id);
      if (coursesVideo == null) {
        break missingId;
      }

      id = R.id.free;
      LinearLayout free = ViewBindings.findChildViewById(rootView, id);
      if (free == null) {
        break missingId;
      }

      id = R.id.freePodcast;
      RoundedImageView freePodcast = ViewBindings.findChildViewById(rootView, id);
      if (freePodcast == null) {
        break missingId;
      }

      id = R.id.freeVideo;
      RoundedImageView freeVideo = ViewBindings.findChildViewById(rootView, id);
      if (freeVideo == null) {
        break missingId;
      }

      // If several views are missing, only the first one in this order is reported; the rest are
      // never searched for.
      id = R.id.linearLayout1;
      LinearLayout linearLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout1 == null) {
        break missingId;
      }

      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.linearLayout3;
      LinearLayout linearLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout3 == null) {
        break missingId;
      }

      id = R.id.linearLayout4;
      LinearLayout linearLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout4 == null) {
        break missingId;
      }

      id = R.id.linearLayout5;
      LinearLayout linearLayout5 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout5 == null) {
        break missingId;
      }

      id = R.id.s1;
      HorizontalScrollView s1 = ViewBindings.findChildViewById(rootView, id);
      if (s1 == null) {
        break missingId;
      }

      id = R.id.s2;
      HorizontalScrollView s2 = ViewBindings.findChildViewById(rootView, id);
      if (s2 == null) {
        break missingId;
      }

      id = R.id.s3;
      HorizontalScrollView s3 = ViewBindings.findChildViewById(rootView, id);
      if (s3 == null) {
        break missingId;
      }

      id = R.id.s4;
      HorizontalScrollView s4 = ViewBindings.findChildViewById(rootView, id);
      if (s4 == null) {
        break missingId;
      }

      id = R.id.s5;
      HorizontalScrollView s5 = ViewBindings.findChildViewById(rootView, id);
      if (s5 == null) {
        break missingId;
      }

      // workshop, workshopOnline and workshopPresence close the sequence; the constructor call
      // below runs only once all of them have been found.
      id = R.id.workshop;
      LinearLayout workshop = ViewBindings.findChildViewById(rootView, id);
      if (workshop == null) {
        break missingId;
      }

      id = R.id.workshopOnline;
      RoundedImageView workshopOnline = ViewBindings.findChildViewById(rootView, id);
      if (workshopOnline == null) {
        break missingId;
      }

      id = R.id.workshopPresence;
      RoundedImageView workshopPresence = ViewBindings.findChildViewById(rootView, id);
      if (workshopPresence == null) {
        break missingId;
      }

      // Reached only when all twenty-nine lookups succeeded; the cast to RelativeLayout throws
      // ClassCastException for a root of another type.
      return new FragmentAllProductsBinding((RelativeLayout) rootView, bookLegal, bookMarketing,
          bookMotivational, bookTechnical, books, consulting, consultingBuild, consultingOnline,
          consultingPresence, consultingTelephony, courses, coursesPodcast, coursesVideo, free,
          freePodcast, freeVideo, linearLayout1, linearLayout2, linearLayout3, linearLayout4,
          linearLayout5, s1, s2, s3, s4, s5, workshop, workshopOnline, workshopPresence);
    }
    // getResourceName converts the stored numeric id into its package:type/name form, so the
    // exception text names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown instead of returning null, so callers never receive a
    // holder with an absent view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
