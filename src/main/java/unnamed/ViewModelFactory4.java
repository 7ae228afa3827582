/*
 * Static helper that builds a ViewModel4 from the three given dependencies.
 */
package unnamed;

public final class ViewModelFactory4 implements Factory<ViewModel4> {
    public static ViewModel4 newInstance(Context2 context2, DataSource dataSource, Repository purchasesRepository) {
        return new ViewModel4(context2, dataSource, purchasesRepository);
    }
}
