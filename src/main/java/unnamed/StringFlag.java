/*
 * A label with a selection flag. The label is fixed once built (null with the no-argument
 * constructor), while selected can change.
 */
package unnamed;

public class StringFlag {
    private String label;
    private boolean selected ;

    public StringFlag(){

    }

    public StringFlag(String label,boolean selected){
        this.label = label ;
        this.selected = selected ;
    }

    public String getLabel() {
        return label;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
