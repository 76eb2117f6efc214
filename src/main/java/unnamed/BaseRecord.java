/*
 * A base record with an id and a name that subclasses read directly, plus a private position that
 * can only be reached through its accessors.
 */
package unnamed;

public class BaseRecord {
    protected int id;
    protected String name;
    private  int position ;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
