/*
 * Interface pairing a getter for a Size with one for its SizeDetails.
 */
package unnamed;

public interface SizeProvider {

    Size getSize();

    SizeDetails getDetails();
}
