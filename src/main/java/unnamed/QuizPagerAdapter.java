package unnamed;

/**
 * A fixed three-page pager: summary, quiz, results.
 */
public class QuizPagerAdapter extends js {

    public QuizPagerAdapter(jo fm) {
        super(fm);
    }

    @Override
    public int b() {
        // Matches the three cases in the switch below.
        return 3;
    }

    @Override
    public ji a(int position) {
        ji fragment;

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
            // Any position outside 0 to 2 falls back to a summary fragment.
            default:
                fragment = new SummaryFragment();
        }

        return fragment;
    }
}
