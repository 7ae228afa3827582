/*
 * Holds a purchase preview screen's state: an emergency message filled through the messages
 * repository, and a selected filter that mapToItems stamps onto every item it builds from train
 * obstacles. Each item copies selectedFilter at mapping time, so setFilter must run before
 * mapToItems for a new filter to reach the items. loadEmergencyMessage hands the repository a
 * callback bound to this view model, and the screen observes the result through
 * getEmergencyMessage.
 */
package unnamed;

import androidx.lifecycle.MutableLiveData;

import androidx.lifecycle.LiveData;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PurchasePreviewViewModel extends InternetStateViewModel {

    /**
     * Public and mutable, but getEmergencyMessage hands out the same object typed as read-only
     * LiveData.
     */
    public final MutableLiveData<EmergencyData> emergencyMessage = new MutableLiveData<>();
    public final MessagesRepository executor;
    /**
     * Starts at 0 until setFilter runs; being public, it can also be written directly, bypassing
     * setFilter.
     */
    public int selectedFilter;



    public PurchasePreviewViewModel(TicketService apiService, DataSource dataSource, MessagesRepository executor) {
        super(apiService, dataSource);
        this.executor = executor;
    }

    /**
     * Maps only obstacles with active above 0; a null list gives an empty list. The delay is
     * scheduled minus actual time, so 600 and 540 give 60. Each item records selectedFilter as it
     * is at mapping time. Null extensions give an empty attribute list.
     */
    public List<TravelClassItem> mapToItems(List<TrainObstacle> list) {
        ArrayList<TravelClassItem> travelClassItems = new ArrayList<>();
        if (list != null) {
            Iterator<TrainObstacle> it = list.iterator();
            while (it.hasNext()) {
                TrainObstacle next = it.next();
                // Obstacles whose active value is 0 or negative are skipped entirely, so the
                // result can be shorter than the input.
                if (next.getActive() > 0) {
                    TravelClassItem travelClassItem = new TravelClassItem(next.getStatus());
                    // Plain int subtraction, so a negative delay means actual time is later than
                    // scheduled, e.g. 540 scheduled and 600 actual give -60.
                    travelClassItem.setDelay(next.getScheduledTime() - next.getActualTime());
                    travelClassItem.setActive(next.getActive());
                    travelClassItem.setObstacleType(next.getObstacleType());
                    travelClassItem.setObstacleText(next.getObstacleText());
                    travelClassItem.setFilter(selectedFilter);
                    ArrayList<TravelClassExtension> arrayList = new ArrayList<>();
                    if (next.getExtensions() != null) {
                        Iterator<Accessory> its = next.getExtensions().iterator();
                        while (its.hasNext()) {
                            Accessory nextExtension = its.next();
                            // Each accessory becomes one extension made of its name and value,
                            // kept in the accessory list's order.
                            arrayList.add(new TravelClassExtension(nextExtension.getSExtensionName(), nextExtension.getDValue()));
                        }
                    }
                    travelClassItem.setAttributes(arrayList);
                    travelClassItems.add(travelClassItem);
                }
            }
        }
        return travelClassItems;
    }

    public LiveData<EmergencyData> getEmergencyMessage() {
        return this.emergencyMessage;
    }

    /**
     * Runs on executor; on success the callback writes into emergencyMessage.
     */
    public void loadEmergencyMessage() {
        this.executor.fetchMessages(new EmergencyMessageCallback(this));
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
