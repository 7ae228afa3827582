/*
 * Keeps one timetable search route as a mutable object. The station ids and names, the date values
 * and the chosen week can change after construction. The intermediate station, return options and
 * weekend flag are fixed once built. Because switchStations and the setters change this object in
 * place, every holder of the same reference sees each change.
 */
package unnamed;

/**
 * The route the timetable search was set up with: its stations, date, return switch and whether it
 * is a weekend tourist route. The shared app state and the timetable's view model hold it.
 */
public class CustomEditRoute {

    private int entryStationId;
    private int exitStationId;
    /**
     * Final, so switchStations leaves the intermediate station where it is whatever direction is
     * chosen.
     */
    private final int intermediateStationId;
    private String entryStationName;
    private final String intermediateStationName;
    private String exitStationName;
    /**
     * The long date and the selectedDate string are set separately; neither setter updates the
     * other.
     */
    private long chosenDateToRoute;
    private String selectedDate;
    private final boolean sbReturnTicketChecked;
    private final boolean relationWithOtherTrainsTypeChosen;
    private final int ticketReturnType;
    private final boolean turistVikend;
    /**
     * Starts at 0 and changes only through setChoosenWeekToRoute.
     */
    private int choosenWeekToRoute;
    /** Whether the flat-rate search's products are for the relation. */
    private boolean relationTicketsEnabled;

    public CustomEditRoute(int entryStationId, int exitStationId, int intermediateStationId, String entryStationName,
                           String intermediateStationName, String exitStationName, long chosenDateToRoute, String selectedDate,
                           boolean sbReturnTicketChecked, boolean relationWithOtherTrainsTypeChosen, int ticketReturnType,
                           boolean turistVikend) {
        this.entryStationId = entryStationId;
        this.exitStationId = exitStationId;
        this.intermediateStationId = intermediateStationId;
        this.entryStationName = entryStationName;
        this.intermediateStationName = intermediateStationName;
        this.exitStationName = exitStationName;
        this.chosenDateToRoute = chosenDateToRoute;
        this.selectedDate = selectedDate;
        this.sbReturnTicketChecked = sbReturnTicketChecked;
        this.relationWithOtherTrainsTypeChosen = relationWithOtherTrainsTypeChosen;
        this.ticketReturnType = ticketReturnType;
        this.turistVikend = turistVikend;
    }

    /**
     * The flat-rate search's route for a railway card (its number is not kept) and whether the
     * products are for the relation between the stations.
     */
    public CustomEditRoute(int entryStationId, int exitStationId, int intermediateStationId, String entryStationName,
                           String intermediateStationName, String exitStationName, long chosenDateToRoute, String selectedDate,
                           boolean sbReturnTicketChecked, boolean relationWithOtherTrainsTypeChosen, int ticketReturnType,
                           long cuid, boolean relationTicketsEnabled) {
        // The weekend flag is always false on this path, whatever the caller wants.
        this(entryStationId, exitStationId, intermediateStationId, entryStationName, intermediateStationName, exitStationName,
                chosenDateToRoute, selectedDate, sbReturnTicketChecked, relationWithOtherTrainsTypeChosen, ticketReturnType, false);
        this.relationTicketsEnabled = relationTicketsEnabled;
    }

    public boolean isRelationTicketsEnabled() {
        return relationTicketsEnabled;
    }

    public int getEntryStationId() {
        return entryStationId;
    }

    public int getExitStationId() {
        return exitStationId;
    }

    public int getIntermediateStationId() {
        return intermediateStationId;
    }

    public String getEntryStationName() {
        return entryStationName;
    }

    public String getIntermediateStationName() {
        return intermediateStationName;
    }

    public String getExitStationName() {
        return exitStationName;
    }

    public long getChosenDateToRoute() {
        return chosenDateToRoute;
    }

    public void setChosenDateToRoute(long chosenDateToRoute) {
        this.chosenDateToRoute = chosenDateToRoute;
    }

    public String getSelectedDate() {
        return selectedDate;
    }

    public void setSelectedDate(String selectedDate) {
        this.selectedDate = selectedDate;
    }

    public boolean isSbReturnTicketChecked() {
        return sbReturnTicketChecked;
    }

    public boolean isRelationWithOtherTrainsTypeChosen() {
        return relationWithOtherTrainsTypeChosen;
    }

    public int getTicketReturnType() {
        return ticketReturnType;
    }

    public boolean isTuristVikend() {
        return turistVikend;
    }

    public void setChoosenWeekToRoute(int choosenWeekToRoute) {
        this.choosenWeekToRoute = choosenWeekToRoute;
    }

    /** Entry and exit change places, names and ids together. */
    public void switchStations() {
        // Example: entry 10 "A" and exit 20 "B" become entry 20 "B" and exit 10 "A". A second call
        // restores the original order.
        int id = entryStationId;
        entryStationId = exitStationId;
        exitStationId = id;
        String name = entryStationName;
        entryStationName = exitStationName;
        exitStationName = name;
    }
}
