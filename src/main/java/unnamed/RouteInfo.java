/*
 * Holds one route record as plain fields with getters and setters: station ids with their location
 * ids and names, line values, distance, validity strings and a long lCuid. Nothing is derived or
 * checked, so each setter overwrites one field and each getter returns it unchanged. An instance
 * from the no-argument constructor starts with null strings, a null station array and zeros
 * elsewhere, so callers must fill every field they later read.
 */
package unnamed;

public class RouteInfo {

    private int iCardRelationIndex;
    private int iDistance;
    /**
     * Validity bounds are kept as raw strings, with no date parsing or ordering check here.
     */
    private String dtValidFrom;
    private String dtValidTo;
    /**
     * The station id array and iNumberOfStations are set separately, so nothing here makes the
     * count match the array length.
     */
    private int[] iStID;
    private int iLineId;
    private int iValidStatus;
    private int iEndStationId;
    private int iStartStationId;
    private int iFormatIdentifier;
    private int iOneWay;
    private int iNumberOfStations;
    private int iStartStationLocationId;
    private int iEndStationLocationId;
    private int iSubsidy;
    private int iLineDefinition;
    /**
     * The only long field, so it can hold values beyond int range.
     */
    private long lCuid;
    private String StartStationName;

    private String EndStationName;

    public RouteInfo() {
    }

    public String getDtValidFrom() {
        return this.dtValidFrom;
    }

    public String getDtValidTo() {
        return this.dtValidTo;
    }

    public String getEndStationName() {
        return this.EndStationName;
    }

    public int getICardRelationIndex() {
        return this.iCardRelationIndex;
    }

    public int getIDistance() {
        return this.iDistance;
    }

    public int getIEndStationId() {
        return this.iEndStationId;
    }

    public int getIEndStationLocationId() {
        return this.iEndStationLocationId;
    }

    public int getIFormatIdentifier() {
        return this.iFormatIdentifier;
    }

    public int getILineDefinition() {
        return this.iLineDefinition;
    }

    public int getILineId() {
        return this.iLineId;
    }

    public int getINumberOfStations() {
        return this.iNumberOfStations;
    }

    public int getIOneWay() {
        return this.iOneWay;
    }

    /**
     * Returns the stored array itself, so changes a caller makes to it also change this object.
     */
    public int[] getIStID() {
        return this.iStID;
    }

    public int getIStartStationId() {
        return this.iStartStationId;
    }

    public int getIStartStationLocationId() {
        return this.iStartStationLocationId;
    }

    public int getISubsidy() {
        return this.iSubsidy;
    }

    public int getIValidStatus() {
        return this.iValidStatus;
    }

    public long getLCuid() {
        return this.lCuid;
    }

    public String getStartStationName() {
        return this.StartStationName;
    }

    public void setDtValidFrom(String str) {
        this.dtValidFrom = str;
    }

    public void setDtValidTo(String str) {
        this.dtValidTo = str;
    }

    public void setEndStationName(String str) {
        this.EndStationName = str;
    }

    public void setICardRelationIndex(int i) {
        this.iCardRelationIndex = i;
    }

    public void setIDistance(int i) {
        this.iDistance = i;
    }

    public void setIEndStationId(int i) {
        this.iEndStationId = i;
    }

    public void setIEndStationLocationId(int i) {
        this.iEndStationLocationId = i;
    }

    public void setIFormatIdentifier(int i) {
        this.iFormatIdentifier = i;
    }

    public void setILineDefinition(int i) {
        this.iLineDefinition = i;
    }

    public void setILineId(int i) {
        this.iLineId = i;
    }

    public void setINumberOfStations(int i) {
        this.iNumberOfStations = i;
    }

    public void setIOneWay(int i) {
        this.iOneWay = i;
    }

    /**
     * Keeps the caller's array reference rather than a copy, so later edits to that array show
     * through getIStID.
     */
    public void setIStID(int[] iArr) {
        this.iStID = iArr;
    }

    public void setIStartStationId(int i) {
        this.iStartStationId = i;
    }

    public void setIStartStationLocationId(int i) {
        this.iStartStationLocationId = i;
    }

    public void setISubsidy(int i) {
        this.iSubsidy = i;
    }

    public void setIValidStatus(int i) {
        this.iValidStatus = i;
    }

    public void setLCuid(long j) {
        this.lCuid = j;
    }

    public void setStartStationName(String str) {
        this.StartStationName = str;
    }

}
