/*
 * An immutable value whose name and two flags are fixed by the constructor and only returned by
 * the getters; TrainNameAdapter reads them to fill its rows and show its icons.
 */
package unnamed;

/**
 * A train of a route as the route lists show it: its name and whether it has wifi and takes bicycles.
 */
public class TrainSummary {

    private final String trainName;
    private final boolean wifi;
    private final boolean bike;

    public TrainSummary(String trainName, boolean wifi, boolean bike) {
        this.trainName = trainName;
        this.wifi = wifi;
        this.bike = bike;
    }

    public String getTrainName() {
        return trainName;
    }

    public boolean hasWifi() {
        return wifi;
    }

    public boolean hasBike() {
        return bike;
    }
}
