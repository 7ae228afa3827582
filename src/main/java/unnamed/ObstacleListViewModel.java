package unnamed;

import androidx.lifecycle.MutableLiveData;

import androidx.lifecycle.LiveData;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ObstacleListViewModel extends JourneyViewModel {

    public final MutableLiveData<EmergencyData> results = new MutableLiveData<>();
    public final TaskExecutor executor;
    public int selectedFilter;



    public ObstacleListViewModel(TicketService apiService, DataSource dataSource, TaskExecutor executor) {
        super(apiService, dataSource);
        this.executor = executor;
    }

    /**
     * Maps only obstacles with active above 0; a null list gives an empty list. The delay is
     * scheduled minus actual time, so 600 and 540 give 60. Each item records selectedFilter as it
     * is at mapping time. Null extensions give an empty attribute list.
     */
    public List<ObstacleItem> mapToItems(List<TrainObstacle> list) {
        ArrayList<ObstacleItem> obstacleItems = new ArrayList<>();
        if (list != null) {
            Iterator<TrainObstacle> it = list.iterator();
            while (it.hasNext()) {
                TrainObstacle next = it.next();
                if (next.getActive() > 0) {
                    ObstacleItem obstacleItem = new ObstacleItem(next.getStatus());
                    obstacleItem.setDelay(next.getScheduledTime() - next.getActualTime());
                    obstacleItem.setActive(next.getActive());
                    obstacleItem.setObstacleType(next.getObstacleType());
                    obstacleItem.setObstacleText(next.getObstacleText());
                    obstacleItem.setFilter(selectedFilter);
                    ArrayList<ObstacleAttribute> arrayList = new ArrayList<>();
                    if (next.getExtensions() != null) {
                        Iterator<Accessory> its = next.getExtensions().iterator();
                        while (its.hasNext()) {
                            Accessory nextExtension = its.next();
                            arrayList.add(new ObstacleAttribute(nextExtension.getSExtensionName(), nextExtension.getDValue()));
                        }
                    }
                    obstacleItem.setAttributes(arrayList);
                    obstacleItems.add(obstacleItem);
                }
            }
        }
        return obstacleItems;
    }

    public LiveData<EmergencyData> getEmergencyMessage() {
        return this.results;
    }

    /**
     * Runs on executor; on success the callback writes into results.
     */
    public void loadEmergencyMessage() {
        this.executor.execute(new EmergencyMessageCallback(this));
    }

    public int getSelectedFilter() {
        return selectedFilter;
    }

    /**
     * When force is set, i is ignored and the filter becomes 5.
     */
    public void setFilter(int i, boolean force) {
        if (force) {
            this.selectedFilter = 5;
        } else {
            this.selectedFilter = i;
        }
    }

}
