/*
 * Contract for objects that keep an int selection and a listener of any type.
 */
package unnamed;

public interface ValueHolder {
   void setSelection(int selection);

   int getSelection();

   void setListener(Listener<?> listener);

   Listener<?> getListener();
}
