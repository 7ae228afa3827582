/*
 * Handles the products reply for a ticket-price load. It splits the returned tickets into the view
 * model's local and tariff price lists, sorts each list by obstacle type, and publishes the list
 * for the selected tab. A null product list resets both lists instead. All state lives in the view
 * model and is reached through its static accessors.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;

public class ProductsCallback extends BaseViewModel.BaseCallback<ProductsResponse> {
    public final TicketPricesViewModel viewModel;

    public ProductsCallback(TicketPricesViewModel viewModel) {
        viewModel.super();
        this.viewModel = viewModel;
    }

    /**
     * Orders by obstacle type, ascending.
     */
    public static int compareByType(TrainObstacle a, TrainObstacle b) {
        return Integer.compare(a.getObstacleType(), b.getObstacleType());
    }

    @Override
    public void onSuccess(ProductsResponse response) {
        if (response.getProducts() == null) {
            viewModel.resetPrices();
            return;
        }
        // New empty lists are set before the loop, so each reply replaces earlier results rather
        // than adding to them.
        TicketPricesViewModel.setLocalPrices(viewModel, new ArrayList<>());
        TicketPricesViewModel.setTariffPrices(viewModel, new ArrayList<>());
        for (Ticket ticket : response.getProducts()) {
            // Tariff status id 1 marks the price item as limited (1); any other status gives 0.
            int isLimited = ticket.getITariffStatusId() == 1 ? 1 : 0;
            if (ticket.isProductIdMestna()) {
                TicketPricesViewModel.getLocalPrices(viewModel).add(ticket.toPriceItem(isLimited));
            } else if (ticket.getITariffProductId() == 40) {
                TicketPricesViewModel.getTariffPrices(viewModel).add(ticket.toPriceItem(isLimited));
            }
        }
        // Collections.sort is stable, so items with equal obstacle types keep the order in which
        // they arrived.
        Collections.sort(
                TicketPricesViewModel.getLocalPrices(viewModel),
                (a, b) -> compareByType((TrainObstacle) a, (TrainObstacle) b));
        Collections.sort(
                TicketPricesViewModel.getTariffPrices(viewModel),
                (a, b) -> compareByType((TrainObstacle) a, (TrainObstacle) b));
        TicketPricesViewModel.publishPrices(viewModel);
    }
}
