package com.gardavia.plz.agent.common.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Fragment pager adapter over a fixed list of fragments, with optional page titles (same order).
 * Pages get setUserVisibleHint, which the base fragments' lazy loading reads.
 */
public class CommonPagerAdapter extends FragmentPagerAdapter {

    private final List<? extends Fragment> fragments;
    private final List<String> titles;

    public CommonPagerAdapter(List<? extends Fragment> fragments, List<String> titles, FragmentManager fm) {
        super(fm, BEHAVIOR_SET_USER_VISIBLE_HINT);
        this.fragments = fragments;
        this.titles = titles;
    }

    public CommonPagerAdapter(FragmentManager fm, List<? extends Fragment> fragments) {
        this(fragments, null, fm);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles != null && position < titles.size() ? titles.get(position) : null;
    }
}
