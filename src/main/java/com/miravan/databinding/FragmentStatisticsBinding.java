/*
 * Wraps an inflated statistics layout so callers reach its twenty-three child views through typed
 * final fields instead of repeated lookups. Both inflate overloads build the tree from
 * R.layout.fragment_statistics and pass its root to bind. bind resolves every child by ID and
 * throws if any is absent, so a returned instance never holds a null field. The root must be a
 * LinearLayout because bind casts it. Each inflate or bind call creates a new instance tied to
 * that one view tree.
 */
package com.miravan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miravan.R;
import com.github.mikephil.charting.charts.LineChart;

public final class FragmentStatisticsBinding implements ViewBinding {
  /**
   * Root of the inflated tree, reachable only through getRoot, whose return type is narrowed to
   * LinearLayout so callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView currentMonth;

  /**
   * karshenasi, personal, service and undone each pair a LinearLayout with a count TextView, and
   * each set is repeated with a 2 suffix; the two sets are bound to separate fields and must be
   * updated separately.
   */
  @NonNull
  public final LinearLayout karshenasi;

  @NonNull
  public final LinearLayout karshenasi2;

  @NonNull
  public final TextView karshenasiCount;

  @NonNull
  public final TextView karshenasiCount2;

  /**
   * Both charts are found by ID like any other view, so the layout must declare them as LineChart
   * or a subclass; otherwise the implicit cast of the generic lookup fails at runtime.
   */
  @NonNull
  public final LineChart lineChart;

  @NonNull
  public final LineChart lineChart2;

  @NonNull
  public final LinearLayout monthLayout;

  @NonNull
  public final TextView monthOfDate;

  @NonNull
  public final LinearLayout personal;

  @NonNull
  public final LinearLayout personal2;

  @NonNull
  public final TextView personalCount;

  @NonNull
  public final TextView personalCount2;

  @NonNull
  public final LinearLayout service;

  @NonNull
  public final LinearLayout service2;

  @NonNull
  public final TextView serviceCount;

  @NonNull
  public final TextView serviceCount2;

  @NonNull
  public final TextView today;

  @NonNull
  public final LinearLayout todayLayout;

  @NonNull
  public final LinearLayout undone;

  @NonNull
  public final LinearLayout undone2;

  @NonNull
  public final TextView undoneCount;

  @NonNull
  public final TextView undoneCount2;

  /**
   * Private so that instances come only from bind, which has already null-checked every argument;
   * the constructor only stores references.
   */
  private FragmentStatisticsBinding(@NonNull LinearLayout rootView, @NonNull TextView currentMonth,
      @NonNull LinearLayout karshenasi, @NonNull LinearLayout karshenasi2,
      @NonNull TextView karshenasiCount, @NonNull TextView karshenasiCount2,
      @NonNull LineChart lineChart, @NonNull LineChart lineChart2,
      @NonNull LinearLayout monthLayout, @NonNull TextView monthOfDate,
      @NonNull LinearLayout personal, @NonNull LinearLayout personal2,
      @NonNull TextView personalCount, @NonNull TextView personalCount2,
      @NonNull LinearLayout service, @NonNull LinearLayout service2,
      @NonNull TextView serviceCount, @NonNull TextView serviceCount2, @NonNull TextView today,
      @NonNull LinearLayout todayLayout, @NonNull LinearLayout undone,
      @NonNull LinearLayout undone2, @NonNull TextView undoneCount,
      @NonNull TextView undoneCount2) {
    this.rootView = rootView;
    this.currentMonth = currentMonth;
    this.karshenasi = karshenasi;
    this.karshenasi2 = karshenasi2;
    this.karshenasiCount = karshenasiCount;
    this.karshenasiCount2 = karshenasiCount2;
    this.lineChart = lineChart;
    this.lineChart2 = lineChart2;
    this.monthLayout = monthLayout;
    this.monthOfDate = monthOfDate;
    this.personal = personal;
    this.personal2 = personal2;
    this.personalCount = personalCount;
    this.personalCount2 = personalCount2;
    this.service = service;
    this.service2 = service2;
    this.serviceCount = serviceCount;
    this.serviceCount2 = serviceCount2;
    this.today = today;
    this.todayLayout = todayLayout;
    this.undone = undone;
    this.undone2 = undone2;
    this.undoneCount = undoneCount;
    this.undoneCount2 = undoneCount2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStatisticsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStatisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout's own root, which bind
    // needs, rather than parent. A non-null parent is still used to build the root's layout
    // params. When attachToParent is true, parent must be non-null because addView is called on
    // it.
    View root = inflater.inflate(R.layout.fragment_statistics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing ID throws only after the root has already been
    // added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentStatisticsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so a break leaves it on the first view not found. Lookups
    // follow field order, so if both today and undone were absent, the error would name today,
    // since it is checked first.
    missingId: {
      id = R.id.currentMonth;
      // findChildViewById searches the views below rootView, not rootView itself, and returns null
      // when nothing matches; that null is the only trigger for the break.
      TextView currentMonth = ViewBindings.findChildViewById(rootView, id);
      if (currentMonth == null) {
        break missingId;
      }

      id = R.id.karshenasi;
      LinearLayout karshenasi = ViewBindings.findChildViewById(rootView, id);
      if (karshenasi == null) {
        break missingId;
      }

      id = R.id.karshenasi2;
      LinearLayout karshenasi2 = ViewBindings.findChildViewById(rootView, id);
      if (karshenasi2 == null) {
        break missingId;
      }

      id = R.id.karshenasi_count;
      TextView karshenasiCount = ViewBindings.findChildViewById(rootView, id);
      if (karshenasiCount == null) {
        break missingId;
      }

      id = R.id.karshenasi_count2;
      TextView karshenasiCount2 = ViewBindings.findChildViewById(rootView, id);
      if (karshenasiCount2 == null) {
        break missingId;
      }

      id = R.id.lineChart;
      LineChart lineChart = ViewBindings.findChildViewById(rootView, id);
      if (lineChart == null) {
        break missingId;
      }

      id = R.id.lineChart2;
      LineChart lineChart2 = ViewBindings.findChildViewById(rootView, id);
      if (lineChart2 == null) {
        break missingId;
      }

      id = R.id.monthLayout;
      LinearLayout monthLayout = ViewBindings.findChildViewById(rootView, id);
      if (monthLayout == null) {
        break missingId;
      }

      id = R.id.monthOfDate;
      TextView monthOfDate = ViewBindings.findChildViewById(rootView, id);
      if (monthOfDate == null) {
        break missingId;
      }

      id = R.id.personal;
      LinearLayout personal = ViewBindings.findChildViewById(rootView, id);
      if (personal == null) {
        break missingId;
      }

      id = R.id.personal2;
      LinearLayout personal2 = ViewBindings.findChildViewById(rootView, id);
      if (personal2 == null) {
        break missingId;
      }

      id = R.id.personal_count;
      TextView personalCount = ViewBindings.findChildViewById(rootView, id);
      if (personalCount == null) {
        break missingId;
      }

      id = R.id.personal_count2;
      TextView personalCount2 = ViewBindings.findChildViewById(rootView, id);
      if (personalCount2 == null) {
        break missingId;
      }

      id = R.id.service;
      LinearLayout service = ViewBindings.findChildViewById(rootView, id);
      if (service == null) {
        break missingId;
      }

      id = R.id.service2;
      LinearLayout service2 = ViewBindings.findChildViewById(rootView, id);
      if (service2 == null) {
        break missingId;
      }

      id = R.id.service_count;
      TextView serviceCount = ViewBindings.findChildViewById(rootView, id);
      if (serviceCount == null) {
        break missingId;
      }

      id = R.id.service_count2;
      TextView serviceCount2 = ViewBindings.findChildViewById(rootView, id);
      if (serviceCount2 == null) {
        break missingId;
      }

      id = R.id.today;
      TextView today = ViewBindings.findChildViewById(rootView, id);
      if (today == null) {
        break missingId;
      }

      id = R.id.todayLayout;
      LinearLayout todayLayout = ViewBindings.findChildViewById(rootView, id);
      if (todayLayout == null) {
        break missingId;
      }

      id = R.id.undone;
      LinearLayout undone = ViewBindings.findChildViewById(rootView, id);
      if (undone == null) {
        break missingId;
      }

      id = R.id.undone2;
      LinearLayout undone2 = ViewBindings.findChildViewById(rootView, id);
      if (undone2 == null) {
        break missingId;
      }

      id = R.id.undone_count;
      TextView undoneCount = ViewBindings.findChildViewById(rootView, id);
      if (undoneCount == null) {
        break missingId;
      }

      id = R.id.undone_count2;
      TextView undoneCount2 = ViewBindings.findChildViewById(rootView, id);
      if (undoneCount2 == null) {
        break missingId;
      }

      // Reached only when all twenty-three lookups succeeded. If the layout root is not a
      // LinearLayout, this cast throws ClassCastException instead of the missing-view error.
      return new FragmentStatisticsBinding((LinearLayout) rootView, currentMonth, karshenasi,
          karshenasi2, karshenasiCount, karshenasiCount2, lineChart, lineChart2, monthLayout,
          monthOfDate, personal, personal2, personalCount, personalCount2, service, service2,
          serviceCount, serviceCount2, today, todayLayout, undone, undone2, undoneCount,
          undoneCount2);
    }
    // getResourceName gives the package-qualified name, for example "com.miravan:id/today" when
    // the today view is absent, so the message points at the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout lacking a required ID therefore fails at bind time, never later when a field is
    // read.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
