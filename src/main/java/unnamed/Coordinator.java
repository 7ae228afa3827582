/*
 * Groups the host contracts that fragments call back into. PaymentHost is the shared base:
 * PurchaseHost and FlatRateHost extend it, so payment screens run the same way under either host.
 * MainHost, PurchaseCallback, FlatRateNavigator and GuideNavigator stand alone, each extending
 * only Coordinator.
 */
package unnamed;

/**
 * A screen host that coordinates its fragments. BaseCoordinatorFragment takes its host as one of the
 * nested kinds below.
 */
public interface Coordinator {

    /** The main screen, host of the tabs. */
    interface MainHost extends Coordinator {
        /**
         * FlatRateHost.showSearchStations takes its two strings in the opposite role order, so
         * match the arguments by name, not by position.
         */
        void showSearchStations(String outputFilter, String inputTokenOwner, int resultCode);

        void onTicketSelected(TicketData ticket);
    }

    /**
     * What the payment screens (card, wallet, third method, city-ticket preview) call on either
     * purchase host, ProcessActivity or FlatRateActivity.
     */
    interface PaymentHost extends Coordinator {
        void showCreditCard();

        void showMoneta();

        /** The third payment method's page, for the purchase kind the caller names. */
        void openPayment(String purchaseType);

        /**
         * The int is passed on as given; this contract puts no range on it.
         */
        void onPaymentResult(int id);

        void goBack();

        void close();

        /** From the payment result on to my tickets. */
        void openMainWithTickets();
    }

    /** The route and term-ticket purchase (ProcessActivity). */
    interface PurchaseHost extends PaymentHost {
        void openRouteResults();

        void openRelationDetail();

        void openPurchasePreview();

        void openCityTicketPreview();

        /**
         * These exist alongside the inherited showCreditCard and showMoneta, so a PurchaseHost
         * implements both sets.
         */
        void openCreditCard();

        void openMonetaPayment();

        void openPaymentMoneta();

        void finish();
    }

    /** Results that reach ProcessActivity from its view model. */
    interface PurchaseCallback extends Coordinator {
        /**
         * Carries a key, a relation code and a ticket type together in one callback.
         */
        void onResult(String key, String relCode, int ticketType);

        void onResetState();
    }

    /** The flat-rate purchase on a railway card (FlatRateActivity), as its fragments use it. */
    interface FlatRateHost extends PaymentHost {
        void showPurchasePreview();

        void showCityPreview();

        /**
         * Compared with MainHost, the token-owner and filter strings are swapped; resultCode comes
         * last in both.
         */
        void showSearchStations(String tokenOwner, String stationFilter, int resultCode);

        /** The card's products for the searched relation. */
        void findConnectionOnTrain();
    }

    /** FlatRateActivity's own navigation. */
    interface FlatRateNavigator extends Coordinator {
        void showTimetable();

        void onDismiss();

        void onRetry();
    }

    /** The guide (GuideActivity), leaving back or to the main screen. */
    interface GuideNavigator extends Coordinator {
        void goBack();

        void openMain();
    }
}
