package unnamed;

import io.reactivex.Single;

import java.util.List;

/**
 * Data access for stored tickets. The list queries return Single results, while the table size
 * and delete-all calls return directly.
 */
public abstract class TicketDao implements BaseDao<TicketData> {
    public TicketDao() {
    }

    public abstract Single<List<TicketData>> getTicketsActive();

    public abstract Single<List<TicketData>> getTicketsArchived();

    public abstract Single<List<TicketData>> selectAllTickets();

    public abstract int getTicketTableSize();

    public abstract void deleteAllTickets();

    @Override
    public abstract void delete(TicketData item);

    @Override
    public abstract void insert(TicketData item);

    @Override
    public abstract void insert(List<TicketData> items);

    @Override
    public abstract void update(TicketData item);

    @Override
    public abstract void update(List<TicketData> items);
}
