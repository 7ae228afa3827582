/*
 * Callback contract with a single method that receives an event of any payload type.
 */
package unnamed;

public interface EventHandler {

    void handle(Event<?> model);
}
