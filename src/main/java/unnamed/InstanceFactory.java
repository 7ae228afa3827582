/*
 * Wraps one fixed object and returns it unchanged from get. of passes its argument through
 * Checks.checkNotNull, while NULL_INSTANCE_FACTORY holds null.
 */
package unnamed;

public final class InstanceFactory<T> implements ObjectFactory<T>, Supplier<T> {
  public static final InstanceFactory<Object> NULL_INSTANCE_FACTORY = new InstanceFactory<>(null);

  public final T instance;

  public InstanceFactory(T instance) {
    this.instance = instance;
  }

  public static <T> ObjectFactory<T> of(T instance) {
    return new InstanceFactory<>(Checks.checkNotNull(instance, "instance cannot be null"));
  }

  @Override
  public T get() {
    return instance;
  }
}
