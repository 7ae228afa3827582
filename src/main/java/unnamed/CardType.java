/*
 * Gson maps the JSON names SZ, IJPP, BOTH and INVALID to these constants by name.
 */
package unnamed;

/**
 * Which tickets a card takes: the railway's, the integrated transport's, both, or none (not a valid card).
 */
public enum CardType {
    SZ, IJPP, BOTH, INVALID
}
