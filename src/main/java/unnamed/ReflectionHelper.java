package unnamed;

public class ReflectionHelper {

   public static final ComponentFactory reflectionFactory;

   public static final Provider2[] emptyKClasses;

   static {
      ComponentFactory factory = null;
      try {
         // Loaded by name, so there is no compile-time dependency on it. Any load or cast failure
         // leaves factory null.
         factory = (ComponentFactory) Class.forName("kotlin.reflect.jvm.internal.ReflectionFactoryImpl").newInstance();
      } catch (ClassCastException | ClassNotFoundException | InstantiationException | IllegalAccessException ignored) {
      }

      // Falls back to the basic factory when full reflection is unavailable
      reflectionFactory = (factory != null ? factory : new ComponentFactory());
      // Shared zero-length array, so callers needing an empty one need not allocate it.
      emptyKClasses = new Provider2[0];
   }

   public static Adapter function(Source receiver) {
      return reflectionFactory.toAdapter(receiver);
   }

   public static Provider2 kotlinClass(Class jClass) {
      return reflectionFactory.createProvider(jClass);
   }

   public static KDeclarationContainer kotlinPackage(Class jClass) {
      // Package containers are always created with an empty name.
      return reflectionFactory.createNamedProvider(jClass, "");
   }

   public static Target typeOf(Destination returnType) {
      return reflectionFactory.toTarget(returnType);
   }

   public static String renderLambdaToString(Describable lambda) {
      return reflectionFactory.describe(lambda);
   }
}
