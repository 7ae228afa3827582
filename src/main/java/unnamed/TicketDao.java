package unnamed;

import java.util.List;

/**
 * Data access for stored tickets. The list queries return ApiSingle results, while the table size
 * and delete-all calls return directly.
 */
public abstract class TicketDao implements BaseDao {
    public TicketDao() {
    }

    public abstract ApiSingle<List<TicketData>> getTicketsActive();

    public abstract ApiSingle<List<TicketData>> getTicketsArchived();

    public abstract ApiSingle<List<TicketData>> selectAllTickets();

    public abstract int getTicketTableSize();

    public abstract void deleteAllTickets();

    @Override
    public abstract void delete(Object item);

    @Override
    public abstract void insert(Object item);

    @Override
    public abstract void insert(List items);

    @Override
    public abstract void update(Object item);

    @Override
    public abstract void update(List items);
}
