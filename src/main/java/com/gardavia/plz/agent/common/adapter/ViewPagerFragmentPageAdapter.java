package com.gardavia.plz.agent.common.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;

/**
 * Fragment pager adapter over a list of fragments, without titles (see CommonPagerAdapter).
 */
public class ViewPagerFragmentPageAdapter extends CommonPagerAdapter {

    public ViewPagerFragmentPageAdapter(FragmentManager fm, List<? extends Fragment> fragments) {
        super(fm, fragments);
    }
}
