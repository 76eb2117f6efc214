/*
 * Gives the GoPremium pager its four feature pages by position.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.garnofen.fragment.GoPremiumFirstFeatureFragment;
import com.garnofen.fragment.GoPremiumFourthFragment;
import com.garnofen.fragment.GoPremiumSecondFragment;
import com.garnofen.fragment.GoPremiumThirdFragment;

/**
 * The four premium feature pages of GoPremium, in order.
 */
public class PremiumPagerAdapter extends FragmentPagerAdapter {

    public PremiumPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * FragmentPagerAdapter calls getItem only the first time a page is needed and keeps that
     * fragment afterwards, so each page is built once per manager.
     */
    @Override
    public int getCount() {
        // This count must match the cases in getItem.
        return 4;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return new GoPremiumFirstFeatureFragment();
            case 1:
                return new GoPremiumSecondFragment();
            case 2:
                return new GoPremiumThirdFragment();
            // Position 3, and any higher position, gets the fourth page; with a count of 4 the
            // pager asks only for 0 to 3.
            default:
                return new GoPremiumFourthFragment();
        }
    }
}
