/*
 * Holds the server's current obstacles and delays in two LiveData values that one getObstacles
 * call fills together. Only onSuccess is overridden here, so a failed refresh leaves the previous
 * values in place.
 */
package unnamed;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.velnefen.sz.slovenskezeleznice.R;

import java.util.List;

/**
 * The current obstacles and delays from the server; refresh asks again.
 */
public class ObstaclesDelaysViewModel extends BaseViewModel {

    public final MutableLiveData<List<Obstacle>> obstacles = new MutableLiveData<>();
    public final MutableLiveData<List<Obstacle>> delays = new MutableLiveData<>();

    public ObstaclesDelaysViewModel(TicketService apiService, DataSource dataSource) {
        super(apiService, dataSource);
    }

    public void refresh() {
        apiService.getObstacles(new BaseCallback<ObstaclesResponse>() {
            @Override
            public void onSuccess(ObstaclesResponse data) {
                // setValue must run on the main thread, so the callback has to be delivered there;
                // null lists from the response are passed on unchanged.
                obstacles.setValue(data.getObstacles());
                delays.setValue(data.getDelays());
            }
        });
    }

    /**
     * Returned as LiveData so that observers cannot set values through these getters.
     */
    public LiveData<List<Obstacle>> getObstacles() {
        return obstacles;
    }

    public LiveData<List<Obstacle>> getDelays() {
        return delays;
    }

    /**
     * The type line of a delay that brings no type text of its own.
     */
    public String getDelayInfo() {
        return context.getString(R.string.text_delay);
    }
}
