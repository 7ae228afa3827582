package unnamed;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velnefen.sz.slovenskezeleznice.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The my-tickets tab: the stored active tickets, or the empty text when there are none.
 */
public class MyTicketsFragment extends BaseViewModelActivity<MyTicketsViewModel, PaymentPresenter.TimeTableParams> implements TicketAdapter.TicketClickListener {

    public MyTicketsViewModelFactory viewModelFactory;

    public RecyclerView ticketsList;
    public TextView emptyView;
    public TicketAdapter adapter;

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

        viewModel.getTickets().observe(getViewLifecycleOwner(), this::showTickets);
        viewModel.loadTickets();
    }

    public final void showTickets(List<TicketData> tickets) {
        adapter.replaceTickets(tickets);
        emptyView.setVisibility(tickets.isEmpty() ? View.VISIBLE : View.GONE);
        ticketsList.setVisibility(tickets.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /**
     * A ticket opens in the ticket detail screen, which comes with that screen's issue.
     */
    @Override
    public void onTicketClick(TicketData ticket) {
    }

    @Override
    public void releaseViews() {
        ticketsList = null;
        emptyView = null;
        adapter = null;
    }
}
