/*
 * Immutable description of one filter choice with a mutable checked flag. The name, like the id,
 * look and category, is held as an int code.
 */
package unnamed;

/**
 * One option of the product list's filter: its id (the filter it applies), its name, the look of
 * its place in a row (355 first, 822 middle, 917 last) and its category (122 ticket period, 259
 * class); one option per category is checked at a time.
 */
public class FilterOption {

    private final int filterId;
    /**
     * An int, not text; this class never turns it into a label.
     */
    private final int filterName;
    private final int filterBackgroundType;
    private final int filterCategory;
    private boolean checked;

    public FilterOption(int filterId, int filterName, int filterBackgroundType, int filterCategory, boolean checked) {
        this.filterId = filterId;
        this.filterName = filterName;
        this.filterBackgroundType = filterBackgroundType;
        this.filterCategory = filterCategory;
        this.checked = checked;
    }

    public int getFilterId() {
        return filterId;
    }

    public int getFilterName() {
        return filterName;
    }

    public int getFilterBackgroundType() {
        return filterBackgroundType;
    }

    public int getFilterCategory() {
        return filterCategory;
    }

    public boolean isChecked() {
        return checked;
    }

    /**
     * Changes only this option; keeping one checked option per category is left to the caller.
     */
    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
