/*
 * A plain value holder for one menu row. The section selects its title, and the id and order
 * identify and rank the entry. All fields are public and mutable, so callers set the link ids
 * directly, and the getters only read them back.
 */
package unnamed;

/**
 * A menu entry with its section, id and ordering. The parent, detail, sub and child link ids start
 * at -1 until a caller assigns them.
 */
public class MenuEntry {


    /**
     * Only some sections have a title in MenuAdapter.titleOf, and listing any of the others makes
     * binding throw.
     */
    public static enum MenuSection{
        SURVEY,GUIDE,TRAIN_LOCATION,SUPPORT,ABOUT,FAQ,RATE,ABOUT_APP
    }

    public MenuSection section;

    public int id;
    public int order;
    public int parentId;
    public int detailId;
    public int subId;
    public int childId;



    /**
     * All four link ids start at -1, so -1 marks a link that was never set.
     */
    public MenuEntry(MenuSection section, int id, int order){
        this.section = section;
        this.id = id;
        this.order = order;
        this.parentId = -1;
        this.childId = -1;
        this.subId = -1;
        this.detailId = -1;
    }

    public int getId() {
        return id;
    }

    public MenuSection getSection() {
        return section;
    }

    public int getDetailId() {
        return detailId;
    }

    public int getChildId() {
        return childId;
    }

    public int getSubId() {
        return subId;
    }

    public int getParentId() {
        return parentId;
    }

    public int getOrder() {
        return order;
    }
}
