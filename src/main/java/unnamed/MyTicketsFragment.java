/*
 * Sets up two ticket lists that share one click handler and observes the view model's active and
 * archived ticket LiveData. It reloads from storage whenever the host reports a ticket change.
 * Opening the view both loads the stored tickets and enqueues TicketsJobIntentService with an
 * empty intent. A tap on a ticket in either list goes to the coordinator.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velnefen.slovenskezeleznice.service.tickets.TicketsJobIntentService;
import com.velnefen.sz.slovenskezeleznice.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The my-tickets tab: the stored active and archived tickets, or the empty text when there are
 * none. Opening it asks the tickets job for the server's list; the lists follow what it stores.
 */
public class MyTicketsFragment extends BaseViewModelFragment<MyTicketsViewModel, Coordinator.MainHost> implements TicketAdapter.TicketClickListener {

    /**
     * Handed out by getViewModelFactory. This class never assigns it, so it must be set from
     * outside.
     */
    public MyTicketsViewModelFactory viewModelFactory;

    public RecyclerView ticketsList;
    public TextView emptyView;
    public TicketAdapter adapter;
    public RecyclerView archivedList;
    public TextView archivedTitle;
    public TicketAdapter archivedAdapter;

    public static MyTicketsFragment newInstance() {
        MyTicketsFragment fragment = new MyTicketsFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public ViewModelProvider.Factory getViewModelFactory() {
        return viewModelFactory;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my_tickets;
    }

    @Override
    public void initViews(View view, Bundle savedInstanceState) {
        ticketsList = view.findViewById(R.id.rv_my_tickets);
        emptyView = view.findViewById(R.id.tv_my_tickets_empty);
        adapter = new TicketAdapter(new ArrayList<>(), this);
        ticketsList.setLayoutManager(new LinearLayoutManager(context));
        ticketsList.setAdapter(adapter);
        archivedList = view.findViewById(R.id.rv_my_tickets_archived);
        archivedTitle = view.findViewById(R.id.tv_my_tickets_archived);
        archivedAdapter = new TicketAdapter(new ArrayList<>(), this);
        archivedList.setLayoutManager(new LinearLayoutManager(context));
        archivedList.setAdapter(archivedAdapter);

        // Each LiveData updates only its own adapter, but showTickets then works out visibility
        // from both adapters.
        viewModel.getTickets().observe(getViewLifecycleOwner(), tickets -> showTickets(adapter, tickets));
        viewModel.getArchivedTickets().observe(getViewLifecycleOwner(), tickets -> showTickets(archivedAdapter, tickets));
        // Any emission triggers a reload, whatever the emitted value is.
        presenter.getTicketsChanged().observe(getViewLifecycleOwner(), changed -> viewModel.loadTickets());
        // Loads what is stored now rather than waiting for the first change signal.
        viewModel.loadTickets();
        TicketsJobIntentService.enqueue(context, new Intent());
    }

    /**
     * Runs after either list changes, reading both adapters' current counts. For example, with no
     * active tickets and 2 archived ones, the active list and the empty text hide while the
     * archived title and list show.
     */
    public final void showTickets(TicketAdapter target, List<TicketData> tickets) {
        target.replaceTickets(tickets);
        boolean none = adapter.getItemCount() == 0 && archivedAdapter.getItemCount() == 0;
        emptyView.setVisibility(none ? View.VISIBLE : View.GONE);
        ticketsList.setVisibility(adapter.getItemCount() == 0 ? View.GONE : View.VISIBLE);
        archivedTitle.setVisibility(archivedAdapter.getItemCount() == 0 ? View.GONE : View.VISIBLE);
        // The archived list copies the title's visibility, so the two always show or hide
        // together.
        archivedList.setVisibility(archivedTitle.getVisibility());
    }

    @Override
    public void onTicketClick(TicketData ticket) {
        coordinator.onTicketSelected(ticket);
    }

    @Override
    public void releaseViews() {
        // Clears every view and adapter reference. initViews rebuilds all of them, so a later view
        // starts fresh.
        ticketsList = null;
        emptyView = null;
        adapter = null;
        archivedList = null;
        archivedTitle = null;
        archivedAdapter = null;
    }
}
