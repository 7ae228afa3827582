package unnamed;

public final class ww implements lx<rw> {
    @Override
    public rw get() {
        return c();
    }

    public static ww a() {
        return a.a();
    }

    public static rw c() {
        return av0.c(sw.d(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static final class a {
        /**
         * Single shared instance; a() always returns this same object.
         */
        public static final ww a = new ww();

        public static ww a() {
            return a;
        }
    }
}
