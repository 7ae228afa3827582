/*
 * Data holder for one train: its names, range, type string and an optional TransportFeatures
 * record. The has and is methods read from that record and return false whenever it is null, so
 * callers need no null check of their own.
 */
package unnamed;

public class TrainInfo {

    private String cutTrainName;
    private int sRangeOfTrain;
    private String sTrainName;
    private TransportFeatures szDataImproved;
    private String iTrainType;

    public String getCutTrainName() {
        return cutTrainName;
    }

    public int getSRangeOfTrain() {
        return sRangeOfTrain;
    }

    public String getSTrainName() {
        return sTrainName;
    }

    public TransportFeatures getSzDataImproved() {
        return szDataImproved;
    }

    public String getiTrainType() {
        return iTrainType;
    }

    public boolean hasDelays(){
        return getSzDataImproved()!= null && getSzDataImproved().hasDelays();
    }
    public boolean hasObstacles(){
        return getSzDataImproved()!= null && getSzDataImproved().hasObstacles();
    }

    /**
     * True when either the regular or the big bicycle flag is set in the features record.
     */
    public boolean isBicycleAllowed(){
        return getSzDataImproved()!= null && (getSzDataImproved().isAllowBicycle() || getSzDataImproved().isAllowBicycleBig());
    }

    /**
     * Like the other feature checks, this returns false rather than throwing when no features
     * record has been set.
     */
    public boolean isWiFiAvailable(){
        return getSzDataImproved()!= null && getSzDataImproved().isWifi();
    }
    public void setCutTrainName(String cutTrainName) {
        this.cutTrainName = cutTrainName;
    }

    public void setSRangeOfTrain(int sRangeOfTrain) {
        this.sRangeOfTrain = sRangeOfTrain;
    }

    public void setSTrainName(String sTrainName) {
        this.sTrainName = sTrainName;
    }

    public void setSzDataImproved(TransportFeatures szDataImproved) {
        this.szDataImproved = szDataImproved;
    }

    public void setiTrainType(String iTrainType) {
        this.iTrainType = iTrainType;
    }
}
