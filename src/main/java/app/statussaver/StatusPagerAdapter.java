/*
 * Supplies two status pages, titled "Images" at position 0 and "Videos" at position 1. Each call
 * to getItem builds a new fragment, and the state adapter keeps or drops fragments as pages move
 * in and out.
 */
package app.statussaver;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import app.fragments.ImagesFragment;
import app.fragments.VideosFragment;

public final class StatusPagerAdapter extends FragmentStatePagerAdapter {
    public StatusPagerAdapter(final FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        switch (position) {
            case 0:
                return "Images";
            case 1:
                return "Videos";
        }
        return "Saved";
    }

    @Override
    @NonNull
    public Fragment getItem(int position) {
        // Position 1 gives the videos page; every other position, including 0, gives the images
        // page.
        return (position == 1) ? new VideosFragment() : new ImagesFragment();
    }

    @Override
    public int getCount() {
        return 2;
    }
}
