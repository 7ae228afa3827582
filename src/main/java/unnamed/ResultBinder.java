package unnamed;

public final class ResultBinder implements Binder<MonetaPaymentFragment> {
    /**
     * Stores the given ticket state as the fragment's listener field, replacing any earlier value.
     */
    public static void bindState(
            final MonetaPaymentFragment fragment,
            final TicketStateValue state
    ) {
        fragment.listener = state;
    }
}
