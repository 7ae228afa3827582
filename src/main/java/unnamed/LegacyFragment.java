/*
 * An empty deprecated subclass of BaseFragment that adds no behaviour.
 */
package unnamed;

@Deprecated
public class LegacyFragment extends BaseFragment {
}
