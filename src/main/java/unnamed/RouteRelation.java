/*
 * Holds one route relation as a plain mutable bean with a getter and a setter for each field: its
 * id, start and end station names, distance, station count and list of station names.
 */
package unnamed;

import java.util.List;

public class RouteRelation {

    private int Distance;
    private String EndStationName;
    /**
     * Stored apart from Stations; no setter keeps this count equal to the list's size.
     */
    private int NumberOfStations;
    private int RelationId;
    private String StartStationName;
    private List<String> Stations;

    public int getDistance() {
        return Distance;
    }

    public String getEndStationName() {
        return EndStationName;
    }

    public int getNumberOfStations() {
        return NumberOfStations;
    }

    public int getRelationId() {
        return RelationId;
    }

    public String getStartStationName() {
        return StartStationName;
    }

    public List<String> getStations() {
        return Stations;
    }

    public void setDistance(int distance) {
        Distance = distance;
    }

    public void setEndStationName(String endStationName) {
        EndStationName = endStationName;
    }

    public void setNumberOfStations(int numberOfStations) {
        NumberOfStations = numberOfStations;
    }

    public void setRelationId(int relationId) {
        RelationId = relationId;
    }

    public void setStartStationName(String startStationName) {
        StartStationName = startStationName;
    }

    /**
     * Keeps the list reference passed in, so later changes to that list show through getStations.
     */
    public void setStations(List<String> stations) {
        Stations = stations;
    }
}
