/*
 * Supplies the fragments for a profile's bio pager, each built for the same username. The page
 * count given at construction sets how many pages exist and also which fragment sits at position
 * 1. With three pages the order is reputation, biography, trophies; with two, the second page is
 * biography or trophies depending on the show-bio flag.
 */
package com.fenbelio.mobile.profile.bio;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public class ProfileBioPagerAdapter extends FragmentPagerAdapter {

    private int mPages;
    private String mUsername;
    private boolean mShowBio;

    /**
     * Defaults the show-bio flag to true, so a two-page pager built this way shows reputation then
     * biography.
     */
    public ProfileBioPagerAdapter(FragmentManager fm, String username, int pages) {
        super(fm);
        mUsername = username;
        mPages = pages;
        mShowBio = true;
    }

    public ProfileBioPagerAdapter(FragmentManager fm, String username, int pages, boolean showBio) {
        super(fm);
        mUsername = username;
        mPages = pages;
        mShowBio = showBio;
    }

    /**
     * FragmentPagerAdapter calls this only when it holds no fragment for the position yet, so each
     * call builds a fresh instance.
     */
    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0: return BioReputationFragment.newInstance(mUsername);
            case 1:
                // With a count of 3, position 1 is always the biography and the trophies move to
                // position 2.
                if (mPages == 3) {
                    return BioBiographyFragment.newInstance(mUsername);
                } else {
                    if (mShowBio) {
                        return BioBiographyFragment.newInstance(mUsername);
                    } else {
                        return BioTrophiesFragment.newInstance(mUsername);
                    }
                }
            case 2: return BioTrophiesFragment.newInstance(mUsername);
        }
        // Any position outside 0 to 2 falls back to the reputation fragment.
        return BioReputationFragment.newInstance(mUsername);
    }

    @Override
    public int getCount() {
        return mPages;
    }
}
