package unnamed;

/**
 * A tap on a flashcard: the card's position and whether its back is to be shown.
 */
public class GlossaryClick {
    private int index;
    private boolean enabled;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
