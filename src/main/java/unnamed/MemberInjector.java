/*
 * Sets the session field of a PaymentMonetaFragment to the given PaymentStateHandler.
 */
package unnamed;

public final class MemberInjector implements MembersInjector<PaymentMonetaFragment> {

  public static void injectSession(PaymentMonetaFragment instance, PaymentStateHandler session) {
    instance.session = session;
  }
}
