/*
 * A mutable pair of an int index and an enabled flag, starting at 0 and false.
 */
package unnamed;

public class ListSlot {
    private int index;
    private boolean enabled ;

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
