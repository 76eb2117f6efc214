package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager over tabs added in order through addTab.
 */
public class TabAdapter extends js {

    private final List<ji> fragments = new ArrayList<>();
    /**
     * Parallel to fragments: entry i in each list belongs to the same tab.
     */
    private final List<String> titles = new ArrayList<>();

    @Override
    public int b() {
        return fragments.size();
    }

    @Override
    public ji a(int position) {
        return fragments.get(position);
    }

    /**
     * Adds to both lists together so they keep the same length and order.
     */
    public void addTab(ji fragment, String title) {
        fragments.add(fragment);
        titles.add(title);
    }

    @Override
    public CharSequence c(int position) {
        return titles.get(position);
    }

    public TabAdapter(jo fm) {
        super(fm);
    }
}
