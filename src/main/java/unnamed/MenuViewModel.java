package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The entries of the More tab, in the order they are listed.
 */
public class MenuViewModel extends BaseViewModel {

    public MenuViewModel(TicketService apiService, DataSource dataSource) {
        super(apiService, dataSource);
    }

    public List<MenuItem2> getMenuItems() {
        List<MenuItem2> items = new ArrayList<>();
        items.add(new MenuItem2(MenuItem2.MenuSection.GUIDE, 0, 0));
        items.add(new MenuItem2(MenuItem2.MenuSection.SUPPORT, 1, 1));
        items.add(new MenuItem2(MenuItem2.MenuSection.ABOUT, 2, 2));
        items.add(new MenuItem2(MenuItem2.MenuSection.ABOUT_APP, 3, 3));
        return items;
    }
}
