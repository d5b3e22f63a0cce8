/*
 * Shows a two-tab screen for adding apps to a whitelist. The current whitelist arrives as a
 * serializable set inside a bundle extra of the starting intent. That set goes to two
 * WhitelistFragment pages, created with the values 1 and 2, which are paired in list order with
 * the two tab titles. The pager adapter receives both lists, and the tab layout is then tied to
 * the pager so its tabs follow the adapter's pages.
 */
package com.seltatro.master.clean.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import com.seltatro.master.clean.AppConfig;
import com.seltatro.master.clean.R;
import com.seltatro.master.clean.AddWhitelistPagerAdapter;
import com.seltatro.master.clean.WhitelistFragment;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class AddWhitelistActivity extends AppCompatBaseActivity {
    private TabLayout tabLayout;
    private AddWhitelistPagerAdapter pagerAdapter;
    private ViewPager viewPager;
    private List<WhitelistFragment> fragments = new ArrayList<WhitelistFragment>();
    private String myAppsTitle, systemAppsTitle;
    /**
     * Stays null when the intent or its bundle extra is missing, and that null is then passed on
     * to both fragments.
     */
    private HashSet<String> whitelist;
    private List<String> titles = new ArrayList<String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_whitelist);
        Resources resources = getResources();
        setHeaderTitle(resources.getString(R.string.add_whitelist));
        tabLayout = findViewById(R.id.add_wl_tablayout);
        viewPager = findViewById(R.id.add_wl_viewpager);
        // A limit of one page on each side means that, with only two pages, both fragments stay
        // alive while the user switches tabs.
        viewPager.setOffscreenPageLimit(1);
        myAppsTitle = resources.getString(R.string.my_apps);
        systemAppsTitle = resources.getString(R.string.system_apps);
        Intent intent = getIntent();
        if (!(intent == null || intent.getBundleExtra(AppConfig.EXTRA_BUNDLE) == null)) {
            // The raw cast expects the extra to be a HashSet; any other serializable type stored
            // under that key throws ClassCastException here.
            whitelist = (HashSet) intent.getBundleExtra(AppConfig.EXTRA_BUNDLE).getSerializable(AppConfig.EXTRA_WHITELIST);
        }
        // Both calls receive the same whitelist argument and differ only in the first value, 1 or
        // 2.
        WhitelistFragment myFragment = WhitelistFragment.newInstance(1, whitelist);
        WhitelistFragment systemFragment = WhitelistFragment.newInstance(2, whitelist);
        fragments.add(myFragment);
        fragments.add(systemFragment);
        titles.add(myAppsTitle);
        titles.add(systemAppsTitle);
        pagerAdapter = new AddWhitelistPagerAdapter(getSupportFragmentManager(), fragments, titles);
        viewPager.setAdapter(this.pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
