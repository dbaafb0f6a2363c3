/*
 * Static helpers for an Android UI: they style navigation menus with a typeface, wire fragments
 * into a ViewPager through the nested ViewPagerAdapter, and tint tab icons for selected and
 * unselected states. Further helpers turn timestamps into relative "time ago" text, build padded
 * date strings from year/month/day parts (converting through Roozh), and compare two dates. The
 * date methods share getDateDiff for the millisecond difference and addZero for two-digit padding.
 * Each helper is independent, so no call order is needed.
 */
package io.github.ixronex.Library.Utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import io.github.ixronex.Library.RoozhLib.Roozh;
import io.github.ixronex.Library.RoozhLib.RoozhLocale;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class Utility {

    /**
     * Goes only one level deep: each item's direct submenu items are styled, then the item itself,
     * so deeper nesting is not reached.
     */
    public static void setNavigationItemTypeface(Menu menu, Typeface typeface) {

        for (int i = 0; i < menu.size(); i++) {

            MenuItem menuItem = menu.getItem(i);
            SubMenu subMenu = menuItem.getSubMenu();

            if ( subMenu != null && subMenu.size() > 0 ) {

                for( int j = 0; j < subMenu.size(); j++ )
                    applyFontToMenuItem( subMenu.getItem( j ), typeface );

            }

            applyFontToMenuItem( menuItem, typeface );

        }

    }

    private static void applyFontToMenuItem(MenuItem mi, Typeface typeface) {

        // The span covers the whole title with an empty family name, so only the passed Typeface
        // decides the font.
        SpannableString mNewTitle = new SpannableString( mi.getTitle() );
        CustomTypefaceSpan typefaceSpan = new CustomTypefaceSpan( "", typeface );
        mNewTitle.setSpan( typefaceSpan, 0, mNewTitle.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE );
        mi.setTitle( mNewTitle );

    }

    /**
     * Scans every installed application's package name in order and returns on the first exact
     * match, so the result is false when nothing matches.
     */
    public static boolean isPackageExisted(Context context, String packageName) {
        final PackageManager packageManager = context.getPackageManager();
        List<ApplicationInfo> applicationInfoList = packageManager.getInstalledApplications(0);
        for (ApplicationInfo applicationInfo : applicationInfoList) {
            if (applicationInfo.packageName.equals(packageName))
                return true;
        }
        return false;
    }

    /**
     * The resource must be a BitmapDrawable, otherwise the cast throws; the bitmap is scaled to W
     * by H with filtering.
     */
    private Drawable getDrawFromRes(Context context, int drawId, int W, int H) {
        Bitmap bitmap = ((BitmapDrawable) ContextCompat.getDrawable(context, drawId)).getBitmap();
        Drawable d = new BitmapDrawable(context.getResources(), Bitmap.createScaledBitmap(bitmap, W, H, true));
        return d;
    }

    private Drawable getDrawFromRes(Context context, int drawId) {
        Bitmap bitmap = ((BitmapDrawable) ContextCompat.getDrawable(context, drawId)).getBitmap();
        // Scaling to the bitmap's own width and height yields a new drawable of unchanged size.
        Drawable d = new BitmapDrawable(context.getResources(), Bitmap.createScaledBitmap(bitmap, bitmap.getWidth(), bitmap.getHeight(), true));
        return d;
    }

    public static void setupViewPager(AppCompatActivity activity, ViewPager viewPager, ArrayList<Fragment> listFragment) {
        ViewPagerAdapter adapter = new ViewPagerAdapter(activity.getSupportFragmentManager());
        for (int i = 0; i < listFragment.size(); i++) {
            // Titles are generated from the index, so three fragments get "Title0", "Title1",
            // "Title2".
            adapter.addFragment(listFragment.get(i), "Title" + i );
        }
        viewPager.setAdapter(adapter);
    }

    public static void setupViewPager(AppCompatActivity activity, ViewPager viewPager, Fragment... fragments) {
        ViewPagerAdapter adapter = new ViewPagerAdapter(activity.getSupportFragmentManager());
        for (int i = 0; i < fragments.length; i++) {
            adapter.addFragment(fragments[i], "Title" + i );
        }
        viewPager.setAdapter(adapter);
    }

    /**
     * Tabs must already exist for every icon index and for selectId, because getTabAt results are
     * used without a null check; unlike the array overload, no listener is added, so tints stay
     * fixed after the user changes tabs.
     */
    public static void setupTabIcons(Context context, TabLayout tabLayout,
                                     ArrayList<Integer> iconResId, int selectId,
                                     int colorSelect, int colorUnselect) {
        for (int i = 0; i < iconResId.size(); i++) {
            tabLayout.getTabAt(i).setIcon(iconResId.get(i));
        }
        tabLayout.getTabAt(selectId).select();
        for (int k = 0; k < iconResId.size(); k++) {
            if (k == selectId) {
                int color = ContextCompat.getColor(context, colorSelect);
                tabLayout.getTabAt(k).getIcon().setColorFilter(color, PorterDuff.Mode.SRC_IN);
            } else {
                int color = ContextCompat.getColor(context, colorUnselect);
                tabLayout.getTabAt(k).getIcon().setColorFilter(color, PorterDuff.Mode.SRC_IN);
            }
        }
    }

    public static void setupTabIcons(Context context, TabLayout tabLayout,
                                     int[] iconResId, int selectId,
                                     final int colorSelect, final int colorUnselect) {
        for (int i = 0; i < iconResId.length; i++) {
            tabLayout.getTabAt(i).setIcon(iconResId[i]);
        }
        // Selecting first and tinting afterwards leaves the final colours set by the loop below.
        tabLayout.getTabAt(selectId).select();
        for (int k = 0; k < iconResId.length; k++) {
            if (k == selectId) {
                int color = 0;
                // The colour arguments may be resource ids or raw colour ints: if the resource
                // lookup throws, the value itself is used as the colour.
                try {
                    color = ContextCompat.getColor(context, colorSelect);
                    tabLayout.getTabAt(k).getIcon().setColorFilter(color, PorterDuff.Mode.SRC_IN);
                } catch (Exception e) {
                    tabLayout.getTabAt(k).getIcon().setColorFilter(colorSelect, PorterDuff.Mode.SRC_IN);
                }
            } else {
                int color = 0;
                try {
                    color = ContextCompat.getColor(context, colorUnselect);
                    tabLayout.getTabAt(k).getIcon().setColorFilter(color, PorterDuff.Mode.SRC_IN);
                } catch (Exception e) {
                    tabLayout.getTabAt(k).getIcon().setColorFilter(colorUnselect, PorterDuff.Mode.SRC_IN);
                }
            }
        }

        // Keeps tints in step with later selection changes; reselecting a tab leaves its colour as
        // it is.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                setTabColor(context, tab, colorSelect);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                setTabColor(context, tab, colorUnselect);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Same resource-or-raw-colour fallback as in setupTabIcons; the tab must already have an icon.
     */
    public static void setTabColor(Context context, TabLayout.Tab tab, int colorRes) {
        try {
            int color = ContextCompat.getColor(context, colorRes);
            tab.getIcon().setColorFilter(color, PorterDuff.Mode.SRC_IN);
        } catch (Exception e) {
            tab.getIcon().setColorFilter(colorRes, PorterDuff.Mode.SRC_IN);
        }
    }

    /**
     * Fragments and titles are kept in two parallel lists filled by addFragment; a single untitled
     * addFragment switches page titles off for the whole adapter.
     */
    public static class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();
        private boolean isTitle = true;
        public ViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        public boolean isTitle() {
            return isTitle;
        }

        public void setTitle(boolean title) {
            isTitle = title;
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        public void addFragment(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        public void addFragment(Fragment fragment) {
            mFragmentList.add(fragment);
            isTitle = false;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // When titles are off every page title is null, even for fragments added with a title.
            return isTitle ? mFragmentTitleList.get(position) : null;
        }
    }

    /**
     * Input must read like yyyy-MM-dd HH:mm:ss, optionally with a 'T' between date and time; if
     * parsing fails, the stack trace is printed and an empty string is returned.
     */
    public static String getDateDuration(String date) {
        date = date.replace("T", " ");
        Calendar calender = Calendar.getInstance();
        // The current time is formatted and parsed back with the same pattern, dropping
        // milliseconds so both sides are compared at whole-second precision.
        String myDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(calender.getTime());

        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        Date date1 = null;
        Date date2 = null;

        try {
            date1 = format.parse(date);
            date2 = format.parse(myDate);
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }

        // Differences are truncated: 90 minutes gives the hour branch with 90/60 = 1, and 3000
        // minutes gives 3000/1440 = 2 days.
        int diffNum = getDateDiff(date1, date2, TimeUnit.MINUTES);

        String s = "";
        // A timestamp in the future gives a negative count, which falls into this minute branch.
        if (diffNum <= 59)
            s += diffNum + " دقیقه";

        else if (diffNum < 24 * 60) {
            s += (diffNum / 60) + " ساعت";
        } else if (diffNum < 7 * 24 * 60) {
            s += (diffNum / (60 * 24)) + " روز";
        } else if (diffNum >= 7 * 24 * 60) {
            // Weeks are the coarsest unit, so 20160 minutes gives 2 weeks and no months or years
            // are produced.
            s += (diffNum / (7 * 24 * 60)) + " هفته";
        }
        s += " پیش";

        return s;
    }

    /**
     * TimeUnit.convert truncates toward zero, and the long result is then narrowed to int.
     */
    private static int getDateDiff(Date date1, Date date2, TimeUnit timeUnit) {
        long diffInMillies = (date2.getTime() - date1.getTime());
        return (int) timeUnit.convert(diffInMillies, TimeUnit.MILLISECONDS);
    }

    public static String getPersianData(int y, int m, int d, String ds) {
        String date;

        // Only month and day are padded: month 3 and day 7 with "/" give year/03/07.
        date = y + ds + addZero(m) + ds + addZero(d);

        return date;
    }

    public static String getGlobalData(int y, int m, int d, String ds) {
        String date;
        Calendar calendar = Calendar.getInstance();

        // Calendar.set is given m as passed, then the calendar goes to Roozh's persianToGregorian
        // and the Gregorian fields are read back from the result.
        calendar.set(y, m, d);
        Roozh roozh = Roozh.getInstance(RoozhLocale.ENGLISH).persianToGregorian(calendar);

        y = roozh.getGregorianYear();
        m = roozh.getGregorianMonth();
        d = roozh.getGregorianDay();

        // The result carries a fixed midnight time suffix in the same 'T' form that
        // getDateDuration accepts.
        date = addZero(y) + ds + addZero(m) + ds + addZero(d) + "T00:00:00";

        return date;
    }

    private static String addZero(int val) {
        // Single digits gain a leading zero: 5 becomes "05", while 12 stays "12".
        return val > 9 ? val + "" : "0" + val;
    }

    /**
     * The separator is placed into the parse pattern, so with "/" both strings must read
     * yyyy/MM/dd; a parse failure returns false.
     */
    public static boolean hasPermission(String start, String end, String separator) {
        int diff = 0;
        SimpleDateFormat format = new SimpleDateFormat("yyyy" + separator + "MM" + separator + "dd");

        Date date1, date2;
        try {
            date1 = format.parse(start);
            date2 = format.parse(end);
            diff = getDateDiff(date1, date2, TimeUnit.DAYS);
        } catch (ParseException e) {
            e.printStackTrace();
            return false;
        }

        // True when end is the same day as start or later; an end one day before start gives -1
        // and so false.
        if (diff >= 0) {
            return true;
        } else {

            return false;
        }
    }
}
