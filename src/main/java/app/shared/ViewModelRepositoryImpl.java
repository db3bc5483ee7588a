package app.shared;

import com.sydevan.me.App;
import com.sydevan.me.data.db.entity.ProductDbDto;

import java.util.HashMap;

/** The repository behind the menu's activity-wide view model: its analytics events. */
public class ViewModelRepositoryImpl {

    public ViewModelRepositoryImpl(AppContainer container) {
    }

    /** Sends CleverTap the "Customize Clicked" event for a product, with the page it came from. */
    public void logCustomize(ProductDbDto product, String pageType) {
        HashMap<String, Object> event = new HashMap<>();
        event.put("ProductID", product.getId());
        event.put("ProductName", product.getName());
        event.put("PageType", pageType);
        App.cleverTapApi.pushEvent("Customize Clicked", event);
    }
}
