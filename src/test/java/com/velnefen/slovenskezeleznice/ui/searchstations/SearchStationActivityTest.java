package com.velnefen.slovenskezeleznice.ui.searchstations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import androidx.room.Room;

import com.velnefen.slovenskezeleznice.data.local.room.SZDatabase;
import com.velnefen.slovenskezeleznice.util.CryptoUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.ContextModule;
import unnamed.StationEntry;
import unnamed.StationsAdapter;

@RunWith(RobolectricTestRunner.class)
public class SearchStationActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // The session key a registered device holds; without it the screen restarts the app.
        CryptoUtil.aesKey = new byte[16];
        SZDatabase database = Room.databaseBuilder(app, SZDatabase.class, ContextModule.DATABASE_NAME)
                .allowMainThreadQueries().build();
        database.stationDao().insertAll(Arrays.asList(station(1, "Ljubljana"), station(2, "Zagorje"),
                station(3, "Žalec"), station(4, "Zidani Most")));
        database.close();
    }

    @After
    public void tearDown() {
        CryptoUtil.aesKey = null;
    }

    @Test
    public void typingListsTheMatchingStationsAndAClickHandsOneBack() throws Exception {
        // Started from a screen, as the app starts it.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        SearchStationActivity.start(caller, "", "", 1);
        SearchStationActivity screen = Robolectric.buildActivity(SearchStationActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
        whenListed(screen, 4);

        screen.searchEditText.getEditText().setText("za");
        whenListed(screen, 2);

        StationsAdapter adapter = screen.adapter;
        assertEquals(Arrays.asList("Zagorje", "Žalec"), names(adapter));
        StationsAdapter.ViewHolder row = adapter.createViewHolder(screen.resultsList, 0);
        adapter.bindViewHolder(row, 1);
        row.itemView.performClick();

        assertEquals("Žalec", screen.loader.getStationEntry().getStationName());
        assertTrue(screen.isFinishing());
    }

    /** Runs the main looper while the database answers on its own threads. */
    private static void whenListed(SearchStationActivity screen, int count) throws InterruptedException {
        for (int i = 0; i < 500 && screen.adapter.getItemCount() != count; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(count, screen.adapter.getItemCount());
    }

    private static List<String> names(StationsAdapter adapter) {
        List<String> names = new ArrayList<>();
        for (StationEntry station : adapter.items) {
            names.add(station.getStationName());
        }
        return names;
    }

    private static StationEntry station(int id, String name) {
        StationEntry station = new StationEntry();
        station.setStationId(id);
        station.setStationName(name);
        return station;
    }
}
