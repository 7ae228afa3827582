package com.velnefen.slovenskezeleznice.ui.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.velnefen.slovenskezeleznice.BaseApp;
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

import stub.StubServer;
import unnamed.BenefitsFragment;
import unnamed.DataSource;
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

    /** Starts MainActivity from the intent the app's own start call sends. */
    private MainActivity launched() {
        Intent intent = shadowOf(app).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    private static Fragment content(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.content_container);
    }

    @Test
    public void startOpensTheTimetableTab() {
        MainActivity.start(app);
        MainActivity main = launched();
        assertEquals(R.id.menu_timetable, main.bottomNav.getSelectedItemId());
        assertEquals(TimetableFragment.class, content(main).getClass());
    }

    @Test
    public void eachMenuItemShowsItsTab() {
        MainActivity.start(app);
        MainActivity main = launched();
        Map<Integer, Class<?>> tabs = new LinkedHashMap<>();
        tabs.put(R.id.menu_my_tickets, MyTicketsFragment.class);
        tabs.put(R.id.menu_benefits, BenefitsFragment.class);
        tabs.put(R.id.menu_obstacles, ObstaclesDelaysFragment.class);
        tabs.put(R.id.menu_more, MenuFragment.class);
        tabs.put(R.id.menu_timetable, TimetableFragment.class);
        for (Map.Entry<Integer, Class<?>> tab : tabs.entrySet()) {
            main.bottomNav.setSelectedItemId(tab.getKey());
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(tab.getValue(), content(main).getClass());
        }
    }

    @Test
    public void myTicketsByNameListsTheStoredTickets() {
        DataSource dataSource = ((BaseApp) app).component.dataSource();
        dataSource.insertAllTicketList(Collections.singletonList(activeTicket()));
        MainActivity.startWithFragment(app, MyTicketsFragment.class.getSimpleName());
        MainActivity main = launched();
        assertEquals(R.id.menu_my_tickets, main.bottomNav.getSelectedItemId());
        RecyclerView list = main.findViewById(R.id.rv_my_tickets);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(View.GONE, main.findViewById(R.id.tv_my_tickets_empty).getVisibility());
    }

    @Test
    public void myTicketsWithoutStoredTicketsShowsTheEmptyText() {
        MainActivity.startWithFragment(app, MyTicketsFragment.class.getSimpleName());
        MainActivity main = launched();
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_my_tickets_empty).getVisibility());
    }

    private static TicketData activeTicket() {
        return new TicketData(1, "Ljubljana", "Maribor", "2026-12-14", "pon, 14. 12. 2026", "14. 12. 2026", "2",
                "1", 1, "", 9.56, "T-1", 1, false, 0, 1, 1L, "G-1", 0);
    }
}
