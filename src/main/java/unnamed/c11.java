package unnamed;

public class c11 {
    public pa0 b(Class clz) {
        return new gh(clz);
    }

    public qa0 c(Class clz, String name) {
        return new qs0(clz, name);
    }

    public String e(n40 func) {
        // Uses the first generic interface of the runtime class. The call throws if that class
        // implements none.
        String name = func.getClass().getGenericInterfaces()[0].toString();
        // drop the "kotlin.jvm.functions." prefix (21 chars)
        return name.startsWith("kotlin.jvm.functions.") ? name.substring(21) : name;
    }

    public String f(za0 component) {
        return e(component);
    }

    public ra0 a(o40 reference) {
        // Returns the argument unchanged, with no wrapping or copying.
        return reference;
    }

    public sa0 d(bw0 reference) {
        // Returns the argument unchanged, with no wrapping or copying.
        return reference;
    }
}
