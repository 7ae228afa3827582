package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Stores the server's tickets as ticket rows and tells the app state that they changed.
 */
public class DataMapper {

    public final DataSource dataSource;
    public final AppState appState;

    public DataMapper(DataSource dataSource, AppState appState) {
        this.dataSource = dataSource;
        this.appState = appState;
    }

    public void clear() {
        dataSource.deleteAllTickets();
    }

    public void saveTickets(List<Ticket> tickets, long startTime, Context context) {
        List<TicketData> rows = new ArrayList<>();
        for (Ticket ticket : tickets) {
            rows.add(toTicketData(ticket, startTime, context));
        }
        dataSource.insertAllTicketList(rows);
        appState.getTicketsChanged().publish(true);
    }

    /**
     * A ticket whose validity ended before now is archived (status 0), any other is active (1).
     * Trip type 0 is a return ticket, the ticket type stands as text, the receipt number names
     * the PDF.
     */
    public static TicketData toTicketData(Ticket ticket, long now, Context context) {
        long start = DateFormatter.parseServerDateTime(context, ticket.getDtStartDate());
        long end = DateFormatter.parseServerDateTime(context, ticket.getDtEndDate());
        TicketData row = new TicketData(0, ticket.getSStartStationName(), ticket.getSEndStationName(), null,
                DateFormatter.formatWeekdayDate(context, start), DateFormatter.formatDateRange(context, start, end),
                String.valueOf(ticket.getITariffClassId()), String.valueOf(ticket.getTicketType()),
                ticket.getReturnTicket() == 1 ? 0 : 1, ticket.getQRCode(), ticket.getFPriceValue(), ticket.getProductUid(),
                end < now ? 0 : 1, false, ticket.getITariffType(), ticket.getITariffStatusId(),
                ticket.getReceiptNumber(), ticket.getReceiptNumber() + ".pdf", ticket.getGeneral());
        row.setStartDate(start);
        row.setEndDate(end);
        row.setTicketTariffProductId(ticket.getITariffProductId());
        return row;
    }
}
