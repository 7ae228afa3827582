package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The entries of the support menu, in the order they are listed.
 */
public class SupportViewModel extends BaseViewModel {

    public SupportViewModel(TicketService apiService, DataSource dataSource) {
        super(apiService, dataSource);
    }

    public List<MenuItem2> getMenuItems() {
        List<MenuItem2> items = new ArrayList<>();
        items.add(new MenuItem2(MenuItem2.MenuSection.ABOUT, 0, 0));
        items.add(new MenuItem2(MenuItem2.MenuSection.FAQ, 1, 1));
        items.add(new MenuItem2(MenuItem2.MenuSection.ABOUT_APP, 2, 2));
        return items;
    }
}
