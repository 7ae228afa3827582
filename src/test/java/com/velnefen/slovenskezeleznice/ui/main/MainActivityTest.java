/*
 * Checks through Robolectric how the main screen picks and switches its bottom-navigation tabs,
 * and how the my-tickets tab reflects the stored tickets. Each test first calls a start method on
 * a throwaway caller activity. launched() then builds MainActivity from the intent that call
 * queued, so the two must run back to back. Ticket data goes into the same Room database file the
 * app opens, and waitUntil pumps the main looper while that data is read on background threads.
 * setUp and tearDown share the stub server, the origin property and the session key with the other
 * screen tests, and reset all three.
 */
package com.velnefen.slovenskezeleznice.ui.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.Room;

import com.velnefen.slovenskezeleznice.data.local.room.SZDatabase;
import com.velnefen.slovenskezeleznice.util.CryptoUtil;
import com.velnefen.sz.slovenskezeleznice.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import stub.StubServer;
import unnamed.BenefitsFragment;
import unnamed.ContextModule;
import unnamed.MenuFragment;
import unnamed.MyTicketsFragment;
import unnamed.ObstaclesDelaysFragment;
import unnamed.ServerOrigin;
import unnamed.TicketData;
import unnamed.TimetableFragment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private StubServer stub;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // Port 0 picks a free port, and the chosen origin is published through the system property
        // the app reads.
        stub = StubServer.start(0);
        System.setProperty(ServerOrigin.PROPERTY, stub.getOrigin());
        // The session key a registered device holds; without it every screen but the splash restarts the app.
        CryptoUtil.aesKey = new byte[16];
    }

    @After
    public void tearDown() {
        CryptoUtil.aesKey = null;
        System.clearProperty(ServerOrigin.PROPERTY);
        stub.stop();
    }

    /** The screen that starts MainActivity, as the splash does. */
    private Activity caller() {
        // A bare activity is enough, since it only serves as the context that queues the start
        // intent.
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Starts MainActivity from the intent the app's own start call sends. */
    private MainActivity launched() {
        // Takes the next intent queued on the application, so it must follow the start call
        // directly; any other activity started in between would be picked up instead.
        Intent intent = shadowOf(app).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /** Runs the main looper until the database answer, read on an io thread, has been shown. */
    private static void waitUntil(BooleanSupplier shown) throws InterruptedException {
        // Polls at most 200 times at 10 ms, about two seconds. On timeout it returns quietly and
        // leaves the caller's assertion to fail.
        for (int i = 0; i < 200 && !shown.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static Fragment content(MainActivity main) {
        // Returns whatever fragment currently fills the content container, which is how each tab
        // is identified.
        return main.getSupportFragmentManager().findFragmentById(R.id.content_container);
    }

    @Test
    public void startOpensTheTimetableTab() {
        MainActivity.start(caller());
        MainActivity main = launched();
        // Without a fragment name the screen opens on the timetable tab.
        assertEquals(R.id.menu_timetable, main.bottomNav.getSelectedItemId());
        assertEquals(TimetableFragment.class, content(main).getClass());
    }

    @Test
    public void eachMenuItemShowsItsTab() {
        MainActivity.start(caller());
        MainActivity main = launched();
        // LinkedHashMap keeps insertion order. Timetable, the starting tab, comes last, so every
        // selection is a real change away from the current tab.
        Map<Integer, Class<?>> tabs = new LinkedHashMap<>();
        tabs.put(R.id.menu_my_tickets, MyTicketsFragment.class);
        tabs.put(R.id.menu_benefits, BenefitsFragment.class);
        tabs.put(R.id.menu_obstacles, ObstaclesDelaysFragment.class);
        tabs.put(R.id.menu_more, MenuFragment.class);
        tabs.put(R.id.menu_timetable, TimetableFragment.class);
        for (Map.Entry<Integer, Class<?>> tab : tabs.entrySet()) {
            main.bottomNav.setSelectedItemId(tab.getKey());
            // Fragment transactions commit through posted work, so the looper is drained before
            // the container is read.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(tab.getValue(), content(main).getClass());
        }
    }

    @Test
    public void myTicketsByNameListsTheStoredTickets() throws InterruptedException {
        // Stored where the app's graph keeps its database.
        SZDatabase database = Room.databaseBuilder(app, SZDatabase.class, ContextModule.DATABASE_NAME)
                .allowMainThreadQueries().build();
        // The ticket is written and the database closed before launch, so the screen's own
        // database instance finds the row on disk.
        database.ticketDao().insert(Collections.singletonList(activeTicket()));
        database.close();
        // The tab to open is named by the fragment's simple class name.
        MainActivity.startWithFragment(caller(), MyTicketsFragment.class.getSimpleName());
        MainActivity main = launched();
        assertEquals(R.id.menu_my_tickets, main.bottomNav.getSelectedItemId());
        RecyclerView list = main.findViewById(R.id.rv_my_tickets);
        // Waits only for any row to appear; the exact count of one is asserted next, so an extra
        // row still fails.
        waitUntil(() -> list.getAdapter().getItemCount() > 0);
        assertEquals(1, list.getAdapter().getItemCount());
        // The empty text is hidden once the list has rows.
        assertEquals(View.GONE, main.findViewById(R.id.tv_my_tickets_empty).getVisibility());
    }

    @Test
    public void myTicketsWithoutStoredTicketsShowsTheEmptyText() throws InterruptedException {
        MainActivity.startWithFragment(caller(), MyTicketsFragment.class.getSimpleName());
        MainActivity main = launched();
        View empty = main.findViewById(R.id.tv_my_tickets_empty);
        // With nothing stored, the empty text is what eventually turns visible, so waiting on it
        // also waits for the database answer.
        waitUntil(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, empty.getVisibility());
    }

    private static TicketData activeTicket() {
        // Fields are passed positionally in the order TicketData's constructor takes them; the
        // tests only need one stored row.
        return new TicketData(1, "Ljubljana", "Maribor", "2026-12-14", "pon, 14. 12. 2026", "14. 12. 2026", "2",
                "1", 1, "", 9.56, "T-1", 1, false, 0, 1, 1L, "G-1", 0);
    }
}
