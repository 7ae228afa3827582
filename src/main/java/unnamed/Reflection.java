/*
 * Static entry points that forward every Kotlin reflection request to one factory chosen when the
 * class loads. That factory is the full implementation when it can be loaded, or else the basic
 * ReflectionFactory. The choice is made once and never changes afterwards.
 */
package unnamed;

public class Reflection {

   public static final ReflectionFactory reflectionFactory;

   public static final KClass[] emptyKClasses;

   static {
      ReflectionFactory factory = null;
      try {
         // Loaded by name, so there is no compile-time dependency on it. Any load or cast failure
         // leaves factory null.
         factory = (ReflectionFactory) Class.forName("kotlin.reflect.jvm.internal.ReflectionFactoryImpl").newInstance();
      } catch (ClassCastException | ClassNotFoundException | InstantiationException | IllegalAccessException ignored) {
      }

      // Falls back to the basic factory when full reflection is unavailable
      reflectionFactory = (factory != null ? factory : new ReflectionFactory());
      // Shared zero-length array, so callers needing an empty one need not allocate it.
      emptyKClasses = new KClass[0];
   }

   /**
    * With the basic factory, the same reference object comes back.
    */
   public static KFunction function(FunctionReference receiver) {
      return reflectionFactory.function(receiver);
   }

   public static KClass kotlinClass(Class jClass) {
      // With the basic factory, each call creates a new ClassReference, so nothing is cached or
      // shared between calls.
      return reflectionFactory.getOrCreateKotlinClass(jClass);
   }

   public static KDeclarationContainer kotlinPackage(Class jClass) {
      // Package containers are always created with an empty name.
      return reflectionFactory.getOrCreateKotlinPackage(jClass, "");
   }

   public static KType typeOf(KClassifier returnType) {
      return reflectionFactory.toTarget(returnType);
   }

   /**
    * With the basic factory, this gives the name of the lambda's first generic interface, without
    * the functions package prefix.
    */
   public static String renderLambdaToString(Lambda lambda) {
      return reflectionFactory.renderLambdaToString(lambda);
   }
}
