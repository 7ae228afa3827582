/*
 * Server callback for the card product request that fills the view model's ticket list. Relation
 * tickets come first, each given its group's stations, then the plain product list. The view model
 * then republishes. Failures and loading changes go through the inherited BaseCallback as request
 * states.
 */
package unnamed;

/**
 * The railway card's products. Appends tickets from a product response to the view model, then
 * publishes them.
 */
public class CardProductsCallback extends BaseViewModel.BaseCallback<RelationResponse> {

    public final TicketListViewModel viewModel;

    public CardProductsCallback(TicketListViewModel viewModel) {
        // BaseCallback is an inner class, so this view model becomes its enclosing instance.
        viewModel.super();
        this.viewModel = viewModel;
    }

    @Override
    public void onSuccess(RelationResponse response) {
        boolean hasRelations = (response.getRelationProduct() != null && response.getRelationProduct().size() > 0);

        if (hasRelations) {
            if (response.getRelationProduct() != null && response.getRelationProduct().size() > 0) {
                for (RelationResponse.RelationGroup relationGroup : response.getRelationProduct()) {
                    if ((relationGroup != null) && (relationGroup.getListOfProductRelation() != null)) {
                        for (TravelTicket ticket : relationGroup.getListOfProductRelation()) {
                            // Each relation ticket takes its group's stations before being added;
                            // null groups and groups without products are skipped.
                            ticket.setStations(relationGroup.getStations());
                            // Appends to the list returned by ticketsOf. Nothing here clears it,
                            // so a second response adds to the first.
                            TicketListViewModel.ticketsOf(viewModel).add(ticket);
                        }
                    }
                }
            }
        }

        // Plain products are added after all relation tickets, with no stations set here.
        if (response.getListOfProducts() != null) {
            for (TravelTicket ticket : response.getListOfProducts()) {
                TicketListViewModel.ticketsOf(viewModel).add(ticket);
            }
        }

        // Called even when both lists were null or empty, so the screen hears back either way.
        viewModel.publishTickets();
    }
}
