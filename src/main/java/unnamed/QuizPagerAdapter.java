/*
 * Supplies a fixed three-page pager: a SummaryFragment, a QuizFragment and a ResultsFragment in
 * that order, with a new fragment built each time the pager asks for one.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public class QuizPagerAdapter extends FragmentPagerAdapter {

    public QuizPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        return 3;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment;

        switch (position) {
            case 0:
                fragment = new SummaryFragment();
                break;
            case 1:
                fragment = new QuizFragment();
                break;
            case 2:
                fragment = new ResultsFragment();
                break;
            default:
                // Positions outside 0 to 2 fall back to a SummaryFragment instead of returning
                // null.
                fragment = new SummaryFragment();
        }

        return fragment;
    }
}
