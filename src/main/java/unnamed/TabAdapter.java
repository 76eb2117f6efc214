/*
 * Holds pager pages as fragments with their tab titles, added in order through addTab; getCount,
 * getItem and getPageTitle all read the same position across the two lists.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class TabAdapter extends FragmentPagerAdapter {

    private final List<Fragment> fragments = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    public void addTab(Fragment fragment, String title) {
        // Appending to both lists together keeps them the same length, so each position has a
        // fragment and a title.
        fragments.add(fragment);
        titles.add(title);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    public TabAdapter(FragmentManager fm) {
        super(fm);
    }
}
