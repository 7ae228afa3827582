/*
 * Exercises LocalDatabaseRepository on a fresh in-memory Room database per test: station
 * replacement and search, recent and matching favourite routes, tickets split by status, and saved
 * cards. Queries answer through a LocalQueryCallback that supplies a MutableLiveData; Result
 * implements it, and awaitValue drives the main looper until a value appears, because results are
 * delivered there. setUp gives the data source a CompositeDisposable before any query runs, and
 * each test inserts first and reads afterwards.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.room.Room;
import org.robolectric.RuntimeEnvironment;

import com.velnefen.slovenskezeleznice.data.local.room.SZDatabase;

import io.reactivex.disposables.CompositeDisposable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LocalDatabaseRepositoryTest {

    private SZDatabase database;
    private DataSource dataSource;

    @Before
    public void setUp() {
        // In memory, so each test starts empty; allowMainThreadQueries lets Room accept queries on
        // the test's own thread, which Robolectric treats as the main thread.
        database = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), SZDatabase.class)
                .allowMainThreadQueries().build();
        dataSource = new LocalDatabaseRepository(database.favoritesDao(), database.stationDao(),
                database.ticketDao(), database.myCardsDao());
        dataSource.setCompositeDisposable(new CompositeDisposable());
    }

    @After
    public void tearDown() {
        // Closing drops the in-memory data, so the next test's builder gets a new, empty database.
        database.close();
    }

    /** Answers through the repository's main-thread delivery, as a view model's LiveData would. */
    private static class Result<T> implements LocalQueryCallback<T> {
        final MutableLiveData<T> data = new MutableLiveData<>();

        @Override
        public MutableLiveData<T> provideMutableLiveData() {
            return data;
        }

        @Override
        public void onError(Throwable throwable) {
            // A query error fails the test at once instead of leaving the LiveData null until
            // awaitValue gives up.
            throw new AssertionError(throwable);
        }

        T await() throws InterruptedException {
            return awaitValue(data);
        }
    }

    private static <T> T awaitValue(LiveData<T> liveData) throws InterruptedException {
        // Room-backed LiveData only runs its query while it has an active observer, so one that
        // ignores every value is attached for good.
        liveData.observeForever(value -> { });
        // Up to 500 polls of 10 ms, about five seconds; if nothing arrives the null is returned
        // and the caller's assertion fails on it.
        for (int i = 0; i < 500 && liveData.getValue() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return liveData.getValue();
    }

    private static StationEntry station(int id, String name) {
        StationEntry station = new StationEntry();
        station.setStationId(id);
        station.setStationName(name);
        return station;
    }

    private static List<String> names(List<StationEntry> stations) {
        List<String> names = new ArrayList<>();
        for (StationEntry station : stations) {
            names.add(station.getStationName());
        }
        return names;
    }

    @Test
    public void storedStationListReplacesTheOldOneAndReadsBackByName() throws Exception {
        // A first list holding id 1 as Old; after the next insert no trace of it may remain,
        // although that list reuses id 1.
        dataSource.insertAllStationEntryList(Arrays.asList(station(1, "Old")));
        dataSource.insertAllStationEntryList(Arrays.asList(station(3, "Maribor"), station(1, "Celje"), station(2, "Ljubljana")));

        Result<List<StationEntry>> all = new Result<>();
        // An empty exclusion keeps every station, and the result comes ordered by name, Celje,
        // Ljubljana, Maribor, not by id 1, 2, 3 or by insertion order.
        dataSource.getStationsFromDataBase(all, "");
        assertEquals(Arrays.asList("Celje", "Ljubljana", "Maribor"), names(all.await()));

        Result<List<StationEntry>> others = new Result<>();
        // Passing a station's name leaves that station out and keeps the rest in name order.
        dataSource.getStationsFromDataBase(others, "Celje");
        assertEquals(Arrays.asList("Ljubljana", "Maribor"), names(others.await()));
    }

    @Test
    public void searchFindsPartOfANameIgnoringCaseAndDiacriticsAndLeavesOutTheExcludedStation() throws Exception {
        dataSource.insertAllStationEntryList(Arrays.asList(station(1, "Žalec"), station(2, "Šentjur"),
                station(3, "Zagorje"), station(4, "Celje")));

        Result<List<StationEntry>> found = new Result<>();
        // "za" matches Zagorje and, with the caron ignored, Žalec; Šentjur and Celje contain no
        // such letters and drop out, and Zagorje sorts before Žalec.
        dataSource.getFilteredStationsByNameSearch(found, "za", "");
        assertEquals(Arrays.asList("Zagorje", "Žalec"), names(found.await()));

        Result<List<StationEntry>> excluded = new Result<>();
        // The exclusion is written in lower case without the caron, "zalec", and still removes
        // Žalec.
        dataSource.getFilteredStationsByNameSearch(excluded, "za", "zalec");
        assertEquals(Arrays.asList("Zagorje"), names(excluded.await()));
    }

    @Test
    public void recentFavouritesAreTheFiveNewestAndAKnownRouteIsFound() throws Exception {
        List<FavoriteRoute> routes = new ArrayList<>();
        for (int i = 1; i <= 7; i++) {
            // Seven routes whose last value, the saved time, is i times 1000 ms, so saved times
            // run from 1000 to 7000.
            routes.add(new FavoriteRoute(i, 100 + i, 0, 1, "From" + i, null, "To" + i, 0L, true, false, false, i * 1000L));
        }
        dataSource.insertAllFavoriteList(routes);

        // Newest first and capped at five: 7000 down to 3000, so routes 1 and 2 are left out.
        List<FavoriteRoute> recent = awaitValue(dataSource.getFavoritesFromDataBaseByTimeSaved());
        assertEquals(5, recent.size());
        assertEquals(7000L, recent.get(0).getFavoriteSaved());
        assertEquals(3000L, recent.get(4).getFavoriteSaved());

        Result<Integer> known = new Result<>();
        // These four values match route 2's first four constructor values, so the count is 1.
        dataSource.getIfFavoriteRoute(2, 102, 0, 1, known);
        assertEquals(Integer.valueOf(1), known.await());
        Result<Integer> otherReturnType = new Result<>();
        // Changing only the last of the four values gives 0, so every value takes part in the
        // match.
        dataSource.getIfFavoriteRoute(2, 102, 0, 2, otherReturnType);
        assertEquals(Integer.valueOf(0), otherReturnType.await());
    }

    private static TicketData ticket(int status, long startDate, String entry) {
        TicketData ticket = new TicketData();
        ticket.setStatus(status);
        ticket.setStartDate(startDate);
        ticket.setEntryStationName(entry);
        return ticket;
    }

    @Test
    public void ticketsSplitIntoActiveOldestFirstAndArchivedNewestFirst() throws Exception {
        // Active and archived rows are inserted interleaved and out of start-date order, so the
        // sorting has to come from the query itself.
        dataSource.insertAllTicketList(Arrays.asList(ticket(1, 300, "A3"), ticket(0, 100, "X1"),
                ticket(1, 200, "A2"), ticket(0, 400, "X4")));

        Result<List<TicketData>> active = new Result<>();
        dataSource.getTicketsByType(1, active);
        Result<List<TicketData>> archived = new Result<>();
        dataSource.getTicketsByType(0, archived);

        // Active tickets come oldest start first: A2 at 200 before A3 at 300.
        assertEquals("A2", active.await().get(0).getEntryStationName());
        // A second await returns the value already held without waiting, since the poll loop only
        // runs while the value is null.
        assertEquals("A3", active.await().get(1).getEntryStationName());
        assertEquals(2, archived.await().size());
        // Archived tickets come newest first: X4 at 400 before X1 at 100.
        assertEquals("X4", archived.await().get(0).getEntryStationName());
    }

    @Test
    public void aSavedCardIsFoundByItsNumber() throws Exception {
        dataSource.insertAllMyCardsList(Arrays.asList(new MyCard(0, "04A1B2C3", "Work")));

        Result<Integer> saved = new Result<>();
        dataSource.getIfMyCardAlreadySaved("04A1B2C3", saved);
        assertEquals(Integer.valueOf(1), saved.await());
        // getCardByCuid hands back LiveData directly, so it is read through awaitValue instead of
        // a Result.
        assertEquals("Work", awaitValue(dataSource.getCardByCuid("04A1B2C3")).getCardName());
    }
}
