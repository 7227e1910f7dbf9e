/*
 * Backs a ViewPager with a list of page fragments held in memory. The constructor attaches the
 * adapter to the pager as both its adapter and its page-change listener. Callers fill the list
 * with addFragment or empty it with clearFragments, and each change refreshes the pager at once,
 * while getItemPosition makes the pager rebuild every page.
 */
package com.zenrira.ios.theme.launcher;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;

import java.util.ArrayList;

public class LauncherPagerAdapter extends FragmentStatePagerAdapter implements ViewPager.OnPageChangeListener {

    private final ViewPager viewPager;
    /**
     * Raw list of pages; getItem casts each entry to Fragment, so only fragments may be added.
     */
    private ArrayList fragments = new ArrayList();
    private final Context context;

    @Override
    public Fragment getItem(int index) {
        return (Fragment) fragments.get(index);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    /**
     * The list is rebuilt as a whole, so no page the pager holds is kept.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    /**
     * Pages are added in order. Each change to the list is followed by notifyDataSetChanged().
     */
    public void addFragment(Fragment f) {
        fragments.add(f);
        notifyDataSetChanged();
    }

    public void clearFragments() {
        fragments.clear();
        notifyDataSetChanged();
    }

    @Override
    public void onPageSelected(int arg0) {
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    public LauncherPagerAdapter(android.support.v4.app.FragmentActivity activity, ViewPager pager) {
        super(activity.getSupportFragmentManager());
        context = activity;
        viewPager = pager;
        // Attached in the constructor, so the pager uses this adapter, with an empty list, as soon
        // as it exists.
        viewPager.setAdapter(this);
        viewPager.setOnPageChangeListener(this);
    }
}
