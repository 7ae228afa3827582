/*
 * Checks through Robolectric the station search screen's filtering, its handling of a failed
 * station load, and its search field's clear icons. setUp stores four stations in the app's Room
 * database file before each test, and the screen reads them from there through its view model.
 * Database answers arrive on other threads, so whenListed polls the adapter while pumping the main
 * looper. Each screen is started through SearchStationActivity.start from a throwaway caller and
 * built from the intent that call queued.
 */
package com.velnefen.slovenskezeleznice.ui.searchstations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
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

import unnamed.ActionDialog;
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
        // Every test opens the same database file the app uses. The first test relies on exactly
        // these four names.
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
        // Started through the public start call so the screen reads the same extras the app sends.
        SearchStationActivity.start(caller, "", "", 1);
        SearchStationActivity screen = Robolectric.buildActivity(SearchStationActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
        // With no text typed, all four stored stations are listed.
        whenListed(screen, 4);

        // "za" keeps Zagorje and Žalec and drops Ljubljana and Zidani Most. So the filter ignores
        // case, and Ž counts as Z.
        screen.searchEditText.getEditText().setText("za");
        whenListed(screen, 2);

        StationsAdapter adapter = screen.adapter;
        assertEquals(Arrays.asList("Zagorje", "Žalec"), names(adapter));
        // A holder is created and bound by hand so the click lands on a known row: position 1 is
        // Žalec in the order asserted above.
        StationsAdapter.ViewHolder row = adapter.createViewHolder(screen.resultsList, 0);
        adapter.bindViewHolder(row, 1);
        row.itemView.performClick();

        // The click hands the chosen entry to the loader and then finishes the screen.
        assertEquals("Žalec", screen.loader.getStationEntry().getStationName());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void stationsStoredAfterAFailedLoadAreListedAndALaterFailureAsksForNoRetry() throws Exception {
        // No stations stored yet, and the stations job has failed: the screen offers a retry.
        SZDatabase database = Room.databaseBuilder(app, SZDatabase.class, ContextModule.DATABASE_NAME)
                .allowMainThreadQueries().build();
        // Removes the stations setUp stored, so the screen starts with none.
        database.stationDao().deleteAllStations();
        database.close();
        SearchStationActivity screen = open();
        // Publishing false stands for the stations job reporting a failed load.
        screen.loader.getStationsLoaded().publish(false);
        // Polls up to 500 times at 10 ms, about five seconds, until the retry dialog shows.
        for (int i = 0; i < 500 && retryDialogs(screen) == 0; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, retryDialogs(screen));

        // The retry stores the stations, as the job stores them, and they are listed.
        Thread job = new Thread(() -> screen.viewModel.dataSource.insertAllStationEntryList(
                Arrays.asList(station(1, "Ljubljana"), station(2, "Zagorje"))));
        // The insert runs off the main thread, as the job runs; join ensures the rows are written
        // before the list is awaited.
        job.start();
        job.join();
        // The stations written after the failure reach the list without the screen being reopened.
        whenListed(screen, 2);
        assertEquals(View.VISIBLE, screen.resultsList.getVisibility());

        // A later failed load finds the stations listed.
        screen.loader.getStationsLoaded().publish(false);
        shadowOf(Looper.getMainLooper()).idle();
        // Still one dialog: a failure reported while stations are listed adds no second retry
        // prompt.
        assertEquals(1, retryDialogs(screen));
    }

    @Test
    public void theClearIconsShowAgainWhenTypingAfterAClear() {
        SearchStationActivity screen = open();
        screen.searchEditText.getEditText().setText("za");
        // Clearing empties the field and hides the icons.
        screen.searchEditText.cancelView.performClick();

        screen.searchEditText.getEditText().setText("lj");

        // Typing again must bring back both the cancel view and the clear icon.
        assertEquals(View.VISIBLE, screen.searchEditText.cancelView.getVisibility());
        assertEquals(View.VISIBLE, screen.searchEditText.clearIcon.getVisibility());
    }

    private SearchStationActivity open() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        SearchStationActivity.start(caller, "", "", 1);
        return Robolectric.buildActivity(SearchStationActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();
    }

    private static int retryDialogs(SearchStationActivity screen) {
        int count = 0;
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            // Counts every ActionDialog on the screen, so a duplicate retry prompt would show up
            // as 2.
            count += fragment instanceof ActionDialog ? 1 : 0;
        }
        return count;
    }

    /** Runs the main looper while the database answers on its own threads. */
    private static void whenListed(SearchStationActivity screen, int count) throws InterruptedException {
        // Up to 500 polls at 10 ms, about five seconds. The final assertion reports the actual
        // count if it never matched.
        for (int i = 0; i < 500 && screen.adapter.getItemCount() != count; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(count, screen.adapter.getItemCount());
    }

    private static List<String> names(StationsAdapter adapter) {
        List<String> names = new ArrayList<>();
        // Names are kept in adapter order, so the comparison also checks the sort order.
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
