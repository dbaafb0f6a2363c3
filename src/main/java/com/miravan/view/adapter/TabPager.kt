package com.miravan.view.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import io.github.ixronex.Library.Utils.Utility

/**
 * The tab pages of a ViewPager: Utility.ViewPagerAdapter under the name the screens use.
 */
class TabPager(fm: FragmentManager) : Utility.ViewPagerAdapter(fm) {
    fun addFrg(fragment: Fragment, title: String) = addFragment(fragment, title)
}
