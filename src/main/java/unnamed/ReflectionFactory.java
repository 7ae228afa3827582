/*
 * The basic reflection factory: it creates plain class and package references, renders lambdas by
 * their interface type, and returns function references unchanged.
 */
package unnamed;

public class ReflectionFactory {
    public KClass getOrCreateKotlinClass(Class clz) {
        // A new reference on each call, so two calls for the same class give distinct objects.
        return new ClassReference(clz);
    }

    public KDeclarationContainer getOrCreateKotlinPackage(Class clz, String name) {
        return new PackageReference(clz, name);
    }

    /**
     * For example, an interface name "kotlin.jvm.functions.Function1<java.lang.String,
     * kotlin.Unit>" is rendered as "Function1<java.lang.String, kotlin.Unit>".
     */
    public String renderLambdaToString(FunctionBase func) {
        // Uses the first generic interface of the runtime class. The call throws if that class
        // implements none.
        String name = func.getClass().getGenericInterfaces()[0].toString();
        // drop the "kotlin.jvm.functions." prefix (21 chars)
        return name.startsWith("kotlin.jvm.functions.") ? name.substring(21) : name;
    }

    public String renderLambdaToString(Lambda component) {
        // The cast throws ClassCastException if the lambda is not a FunctionBase.
        return renderLambdaToString((FunctionBase) component);
    }

    public KFunction function(FunctionReference reference) {
        // Returns the argument unchanged, with no wrapping or copying.
        return reference;
    }

    public sa0 d(bw0 reference) {
        // Returns the argument unchanged, with no wrapping or copying.
        return reference;
    }
}
