/*
 * Plain data holder for one saved route search: station ids and names for entry, exit and an
 * intermediate stop, the ticket return type, a chosen date and two search flags. It has an empty
 * constructor and a full one, plus getter and setter pairs. It applies no checks, so any
 * combination of values can be stored.
 */
package unnamed;

/**
 * A searched route the user keeps: its stations, return type, date, search options and when it
 * was saved (favoriteSaved, the newest first in the recent list).
 */
public class FavoriteRoute {
    /**
     * Ids and their name fields are stored separately, and nothing here keeps an id and its name
     * in step, so callers must set both together.
     */
    private int entryStationId;
    private int exitStationId;
    /**
     * An int, so a route always holds some intermediate value: 0 when the no-argument constructor
     * is used and no setter runs.
     */
    private int intermediateStationId;
    /**
     * Sits beside relationIsTicketReturn, which has its own field and setter; the class never
     * derives one from the other.
     */
    private int ticketReturnType;
    private boolean relationIsTicketReturn;
    private String entryStationName;
    private String intermediateStationName;
    private String exitStationName;
    /**
     * A long stored as given; this class attaches no unit or time zone to it.
     */
    private long chosenDateToRoute;
    private boolean relationWithoutTraspassingChoosen;
    private boolean relationWithOtherTrainsTypeChosen;
    private long favoriteSaved;

    /**
     * Leaves every id at 0, every name null and every flag false until setters fill them.
     */
    public FavoriteRoute() {
    }

    /**
     * Parameter order differs from field order. relationIsTicketReturn comes after the date, and
     * the two search flags are swapped relative to their field declarations
     * (relationWithOtherTrainsTypeChosen before relationWithoutTraspassingChoosen), so arguments
     * must follow this signature, not the field list.
     */
    public FavoriteRoute(int entryStationId, int exitStationId, int intermediateStationId, int ticketReturnType, String entryStationName, String intermediateStationName, String exitStationName, long chosenDateToRoute, boolean relationIsTicketReturn, boolean relationWithOtherTrainsTypeChosen, boolean relationWithoutTraspassingChoosen, long favoriteSaved) {
        this.entryStationId = entryStationId;
        this.exitStationId = exitStationId;
        this.intermediateStationId = intermediateStationId;
        this.ticketReturnType = ticketReturnType;
        this.entryStationName = entryStationName;
        this.intermediateStationName = intermediateStationName;
        this.exitStationName = exitStationName;
        this.chosenDateToRoute = chosenDateToRoute;
        this.relationIsTicketReturn = relationIsTicketReturn;
        this.relationWithOtherTrainsTypeChosen = relationWithOtherTrainsTypeChosen;
        this.relationWithoutTraspassingChoosen = relationWithoutTraspassingChoosen;
        this.favoriteSaved = favoriteSaved;
    }

    public int getEntryStationId() {
        return entryStationId;
    }

    public void setEntryStationId(int entryStationId) {
        this.entryStationId = entryStationId;
    }

    public int getExitStationId() {
        return exitStationId;
    }

    public void setExitStationId(int exitStationId) {
        this.exitStationId = exitStationId;
    }

    public int getIntermediateStationId() {
        return intermediateStationId;
    }

    public void setIntermediateStationId(int intermediateStationId) {
        this.intermediateStationId = intermediateStationId;
    }

    public int getTicketReturnType() {
        return ticketReturnType;
    }

    public void setTicketReturnType(int ticketReturnType) {
        this.ticketReturnType = ticketReturnType;
    }

    public boolean isRelationIsTicketReturn() {
        return relationIsTicketReturn;
    }

    public void setRelationIsTicketReturn(boolean relationIsTicketReturn) {
        this.relationIsTicketReturn = relationIsTicketReturn;
    }

    public String getEntryStationName() {
        return entryStationName;
    }

    public void setEntryStationName(String entryStationName) {
        this.entryStationName = entryStationName;
    }

    public String getIntermediateStationName() {
        return intermediateStationName;
    }

    public void setIntermediateStationName(String intermediateStationName) {
        this.intermediateStationName = intermediateStationName;
    }

    public String getExitStationName() {
        return exitStationName;
    }

    public void setExitStationName(String exitStationName) {
        this.exitStationName = exitStationName;
    }

    public long getChosenDateToRoute() {
        return chosenDateToRoute;
    }

    public void setChosenDateToRoute(long chosenDateToRoute) {
        this.chosenDateToRoute = chosenDateToRoute;
    }

    public boolean isRelationWithoutTraspassingChoosen() {
        return relationWithoutTraspassingChoosen;
    }

    public void setRelationWithoutTraspassingChoosen(boolean relationWithoutTraspassingChoosen) {
        this.relationWithoutTraspassingChoosen = relationWithoutTraspassingChoosen;
    }

    public boolean isRelationWithOtherTrainsTypeChosen() {
        return relationWithOtherTrainsTypeChosen;
    }

    public void setRelationWithOtherTrainsTypeChosen(boolean relationWithOtherTrainsTypeChosen) {
        this.relationWithOtherTrainsTypeChosen = relationWithOtherTrainsTypeChosen;
    }

    public long getFavoriteSaved() {
        return favoriteSaved;
    }

    /**
     * Nothing in this class updates this value; callers must set it again whenever the route is
     * saved anew.
     */
    public void setFavoriteSaved(long favoriteSaved) {
        this.favoriteSaved = favoriteSaved;
    }
}
