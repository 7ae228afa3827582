package unnamed;

/**
 * Combines jy0 and lt and declares no members of its own.
 */
public interface by0<T> extends jy0<T>, lt {
}
