/*
 * Mutable record for one train obstacle or delay, filled through one of two constructors and read
 * through public fields or a few getters. Its only derived value is the active flag. The shorter
 * constructor sets it to 1 when obstacleType is 1 and status is 2, and the longer one takes it as
 * an argument. setActive can change it afterwards.
 */
package unnamed;

import java.util.List;

public class TrainObstacle {
    public int id;
    public String trainName;
    public String trainNumber;
    public double scheduledTime;
    public String stationName;
    public String trainType;
    public int obstacleType;
    public double speed;
    public int severity;
    public double distance;
    public String note;
    public int count;
    public double actualTime;
    public ExtensionInfo location;
    public String description;
    public String details;
    public int category;
    public int status;
    public int kind;
    public String obstacleText;
    public double duration;
    public List<Accessory> extensions;
    public String extra;


    /**
     * Defaults to 0. The constructors here only ever raise it to 1, but setActive accepts any int.
     */
    public int active = 0;

    /**
     * Copies every argument into the matching field without checks, so null strings or a null list
     * pass straight through to the getters.
     */
    public TrainObstacle(int id, String trainName, String trainNumber, double scheduledTime, String stationName, String trainType, int obstacleType, double speed, int severity, double distance, String note, int count, double actualTime, ExtensionInfo location, String description, String details, int category, int status, int kind, String obstacleText, double duration, List<Accessory> extensions, String extra) {
        this.id = id;
        this.trainName = trainName;
        this.trainNumber = trainNumber;
        this.scheduledTime = scheduledTime;
        this.stationName = stationName;
        this.trainType = trainType;
        this.obstacleType = obstacleType;
        this.speed = speed;
        this.severity = severity;
        this.distance = distance;
        this.note = note;
        this.count = count;
        this.actualTime = actualTime;
        this.location = location;
        this.description = description;
        this.details = details;
        this.category = category;
        this.status = status;
        this.kind = kind;
        this.obstacleText = obstacleText;
        this.duration = duration;
        // The list is stored by reference, so later changes made through the caller's list are
        // visible through getExtensions.
        this.extensions = extensions;
        this.extra = extra;

        // Example: obstacleType 1 with status 2 gives active 1, while obstacleType 1 with status
        // 0, or obstacleType 7 with status 2, leaves it at 0.
        if(obstacleType == 1 && status ==2){
            active = 1;
        }
    }

    public String getDescription() {
        return description;
    }

    public String getDetails() {
        return details;
    }

    public String getExtra() {
        return extra;
    }

    public double getScheduledTime() {
        return scheduledTime;
    }

    public double getDuration() {
        return duration;
    }

    public int getStatus() {
        return status;
    }

    public List<Accessory> getExtensions() {
        return extensions;
    }

    public int getActive() {
        return active;
    }

    public String getTrainNumber() {
        return trainNumber;
    }

    public int getObstacleType() {
        return obstacleType;
    }

    public String getObstacleText() {
        return obstacleText;
    }

    public String getTrainName() {
        return trainName;
    }

    public double getActualTime() {
        return actualTime;
    }

    /**
     * No range is enforced here, unlike the constructor, which only ever produces 0 or 1.
     */
    public void setActive(int active) {
        this.active = active;
    }
    /**
     * For callers that already know the active value: it assigns the same fields as the shorter
     * constructor and stores the passed active last, so that argument is what the new object
     * holds.
     */
    public TrainObstacle(int id, String trainName, String trainNumber, double scheduledTime, String stationName, String trainType, int obstacleType, double speed, int severity, double distance, String note, int count, double actualTime, ExtensionInfo location, String description, String details, int category, int status, int kind, String obstacleText, double duration, List<Accessory> extensions, String extra, int active) {
        this.id = id;
        this.trainName = trainName;
        this.trainNumber = trainNumber;
        this.scheduledTime = scheduledTime;
        this.stationName = stationName;
        this.trainType = trainType;
        this.obstacleType = obstacleType;
        this.speed = speed;
        this.severity = severity;
        this.distance = distance;
        this.note = note;
        this.count = count;
        this.actualTime = actualTime;
        this.location = location;
        this.description = description;
        this.details = details;
        this.category = category;
        this.status = status;
        this.kind = kind;
        this.obstacleText = obstacleText;
        this.duration = duration;
        this.extensions = extensions;
        this.extra = extra;
        if(obstacleType == 1 && status ==2){
            this.active = 1;
        }
        this.active = active;
    }
}
