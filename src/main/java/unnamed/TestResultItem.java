/*
 * Text with a count and a boolean flag. The text can only be set through the constructor and stays
 * null with the no-argument one, while count and flag can change.
 */
package unnamed;

public class TestResultItem {

    private int count;
    private boolean flag;
    private String text;

    public TestResultItem(){

    }

    public TestResultItem(String text){
        this.text = text;
    }

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public String getText() {
        return text;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

}
