/*
 * Screen that lists the card's period products from TicketListViewModel, with a filter grid above
 * the list. initViews finds and wires the views, and products arrive through the view model's
 * liveTickets. Each filter change asks the view model to publish again. Picking a product stores
 * it in the presenter and asks the coordinator for the purchase preview. releaseViews detaches
 * both adapters and drops the view references, while the view model keeps its loaded tickets.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velnefen.sz.slovenskezeleznice.R;

import java.util.List;

/**
 * The railway card's period products for the flat-rate search's relation and date, narrowed by
 * the filter (period and class). Picking one opens the flat-rate preview.
 */
public class CardProductsFragment extends AppBarFragment<TicketListViewModel, Coordinator.FlatRateHost>
        implements FilterAdapter.OnSelectionListener {

    /**
     * Returned as is by getViewModelFactory; nothing in this class sets it.
     */
    public ViewModelProvider.Factory viewModelFactory;
    public TextView relationText;
    public TextView emptyText;
    public RecyclerView filterList;
    public RecyclerView productList;
    public FilterAdapter filterAdapter;
    public CardProductsAdapter productsAdapter;

    public static CardProductsFragment newInstance() {
        CardProductsFragment fragment = new CardProductsFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_card_products;
    }

    @Override
    public ViewModelProvider.Factory getViewModelFactory() {
        return viewModelFactory;
    }

    @Override
    public int getTitleResId() {
        return R.string.title_card_products;
    }

    @Override
    public void onBackClicked() {
        getCoordinator().goBack();
    }

    @Override
    public void initViews(View view, Bundle savedInstanceState) {
        super.initViews(view, savedInstanceState);
        hideActionButtons();
        relationText = view.findViewById(R.id.tv_card_products_relation);
        emptyText = view.findViewById(R.id.tv_card_products_empty);
        filterList = view.findViewById(R.id.rv_card_products_filter);
        productList = view.findViewById(R.id.rv_card_products);

        // The four periods share a row; the two classes share the next one.
        GridLayoutManager filterLayout = new GridLayoutManager(context, 4);
        filterLayout.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Example: four filters of width 1 fill the first row of 4 columns, then two of
                // category 259 at width 2 each fill the second.
                return viewModel.getFilters().get(position).getFilterCategory() == 259 ? 2 : 1;
            }
        });
        filterList.setLayoutManager(filterLayout);
        filterAdapter = new FilterAdapter(viewModel.getFilters(), this);
        filterList.setAdapter(filterAdapter);

        productsAdapter = new CardProductsAdapter(this::onProductPicked);
        productList.setLayoutManager(new LinearLayoutManager(context));
        productList.setAdapter(productsAdapter);

        // Observed with the view's lifecycle, so the observer is removed with the view, and a new
        // view registers one without doubling it.
        viewModel.liveTickets.observe(getViewLifecycleOwner(), this::showProducts);
        // A new view model has no products yet; one kept across a new view has them already.
        if (viewModel.tickets.isEmpty()) {
            viewModel.loadTickets();
        }
    }

    @Override
    public void onSelectionChanged() {
        // Asks the view model to publish its tickets again; no new request is made here.
        viewModel.publishTickets();
    }

    public final void showProducts(List<TravelTicket> products) {
        productsAdapter.setItems(products);
        emptyText.setVisibility(products.isEmpty() ? View.VISIBLE : View.GONE);
        // The relation is the same for every product; the first one that has stations names it.
        for (TravelTicket product : viewModel.tickets) {
            if (product.getStations() != null && product.getCardRelationData() != null) {
                relationText.setText(product.getItinerarTextWithDistance(context));
                break;
            }
        }
    }

    public final void onProductPicked(TravelTicket product) {
        // The choice is stored before navigating, so it is in place when the preview is shown.
        presenter.setSelectedFlatRateProduct(product);
        getCoordinator().showPurchasePreview();
    }

    @Override
    public void releaseViews() {
        // setAdapter(null) unregisters each RecyclerView from its adapter. The adapters stay in
        // fields, so without this the old views would stay referenced through them.
        filterList.setAdapter(null);
        productList.setAdapter(null);
        relationText = null;
        emptyText = null;
        filterList = null;
        productList = null;
    }
}
