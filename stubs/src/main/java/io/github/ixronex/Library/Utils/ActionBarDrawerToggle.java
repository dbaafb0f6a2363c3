// Stands in for the missing ActionBarDrawerToggle of io.github.ixronex.Library: the AndroidX toggle as it is.
package io.github.ixronex.Library.Utils;

import android.app.Activity;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

public class ActionBarDrawerToggle extends androidx.appcompat.app.ActionBarDrawerToggle {

    public ActionBarDrawerToggle(Activity activity, DrawerLayout drawerLayout, Toolbar toolbar,
                                 int openDrawerContentDescRes, int closeDrawerContentDescRes) {
        super(activity, drawerLayout, toolbar, openDrawerContentDescRes, closeDrawerContentDescRes);
    }
}
