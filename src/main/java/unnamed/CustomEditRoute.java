package unnamed;

/**
 * A route as the search screens edit it: the stations, the date, the return and train-type
 * choices and, on the flat-rate screen, the railway card and whether the relation is asked for.
 */
public class CustomEditRoute {

    private final int entryStationId;
    private final int exitStationId;
    private final int intermediateStationId;
    private final String entryStationName;
    private final String intermediateStationName;
    private final String exitStationName;
    private long chosenDateToRoute;
    private String selectedDate;
    private final boolean sbReturnTicketChecked;
    private final boolean relationWithOtherTrainsTypeChosen;
    private final int ticketReturnType;
    private final boolean turistVikend;
    private final long cuid;
    private final boolean relationTicketsEnabled;

    public CustomEditRoute(int entryStationId, int exitStationId, int intermediateStationId, String entryStationName,
                           String intermediateStationName, String exitStationName, long chosenDateToRoute, String selectedDate,
                           boolean sbReturnTicketChecked, boolean relationWithOtherTrainsTypeChosen, int ticketReturnType,
                           boolean turistVikend) {
        this(entryStationId, exitStationId, intermediateStationId, entryStationName, intermediateStationName, exitStationName,
                chosenDateToRoute, selectedDate, sbReturnTicketChecked, relationWithOtherTrainsTypeChosen, ticketReturnType,
                turistVikend, 0, false);
    }

    /**
     * The flat-rate screen's route: the railway card and whether the products are for the
     * relation between the stations.
     */
    public CustomEditRoute(int entryStationId, int exitStationId, int intermediateStationId, String entryStationName,
                           String intermediateStationName, String exitStationName, long chosenDateToRoute, String selectedDate,
                           boolean sbReturnTicketChecked, boolean relationWithOtherTrainsTypeChosen, int ticketReturnType,
                           long cuid, boolean relationTicketsEnabled) {
        this(entryStationId, exitStationId, intermediateStationId, entryStationName, intermediateStationName, exitStationName,
                chosenDateToRoute, selectedDate, sbReturnTicketChecked, relationWithOtherTrainsTypeChosen, ticketReturnType,
                false, cuid, relationTicketsEnabled);
    }

    private CustomEditRoute(int entryStationId, int exitStationId, int intermediateStationId, String entryStationName,
                            String intermediateStationName, String exitStationName, long chosenDateToRoute, String selectedDate,
                            boolean sbReturnTicketChecked, boolean relationWithOtherTrainsTypeChosen, int ticketReturnType,
                            boolean turistVikend, long cuid, boolean relationTicketsEnabled) {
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
        this.cuid = cuid;
        this.relationTicketsEnabled = relationTicketsEnabled;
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

    /** The date as the screen shows it. */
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

    public long getCuid() {
        return cuid;
    }

    public boolean isRelationTicketsEnabled() {
        return relationTicketsEnabled;
    }
}
