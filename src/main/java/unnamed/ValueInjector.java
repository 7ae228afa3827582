package unnamed;

/**
 * Holds only a static helper and keeps no instance state.
 */
public final class ValueInjector implements MembersInjector<BindingTarget> {

    // Assigns the injected binding to the target's field.
    public static void injectValue(final BindingTarget target, final Binding value) {
        target.binding = value;
    }

}
