package unnamed;

/**
 * A train of a route as the route lists show it: its name and whether it has wifi and takes bicycles.
 */
public class TrainSummary {

    private final String travelClassText;
    private final boolean wifi;
    private final boolean bike;

    public TrainSummary(String travelClassText, boolean wifi, boolean bike) {
        this.travelClassText = travelClassText;
        this.wifi = wifi;
        this.bike = bike;
    }

    public String getTravelClassText() {
        return travelClassText;
    }

    public boolean hasWifi() {
        return wifi;
    }

    public boolean hasBike() {
        return bike;
    }
}
