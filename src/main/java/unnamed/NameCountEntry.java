/*
 * Mutable record pairing a name with a count and an active flag. All fields are public; only
 * active has a setter, so name and count change only by direct field writes.
 */
package unnamed;

public class NameCountEntry {

    public String name;
    public int count;
    public boolean active;

    public NameCountEntry(String name, int count, boolean active) {
        this.name = name;
        this.count = count;
        this.active = active;
    }

    public int getCount() {
        return count;
    }

    public String getName() {
        return name;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }
}
