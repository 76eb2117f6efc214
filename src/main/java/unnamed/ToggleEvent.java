package unnamed;

/**
 * Posted on the EventBus when a flashcard has flipped: the card's number and whether its back
 * shows.
 */
public class ToggleEvent {
    private int index;
    private boolean enabled;

    public void setIndex(int index) {
        this.index = index;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
