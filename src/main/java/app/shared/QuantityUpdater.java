/*
 * Rx action that looks up a product's stored quantity in the local database and posts, as an
 * event, a quantity change one higher.
 */
package app.shared;

import com.sydevan.me.data.db.entity.ProductDbDto;
import com.sydevan.me.data.db.pizzahut.pizzahutEntity.ProductTable;
import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.QuantityChange;
import com.sydevan.me.data.model.menu.CategoryModel;

import io.reactivex.functions.Action;

public final class QuantityUpdater implements Action {
    public final ConfigRepository repository;
    public final ProductDbDto product;
    public final CategoryModel category;
    public final LiveEvent liveData;

    @Override
    public void run() {
        // A non-null product picks the product-based key; otherwise the key comes from the
        // category.
        ProductTable productTable = product!= null?repository.dataManager.database.productDao().getProductByPrimaryId(repository.productPrimaryId(product)):repository.dataManager.database.productDao().getProductByPrimaryId(repository.categoryPrimaryId(category));
        // A stored quantity of 2 posts 3; with no row the posted quantity is 1, so the first
        // addition starts at one.
        if(productTable!=null)   {
            Event<QuantityChange> event = new Event<>(new QuantityChange(productTable.getQuantity()+1, true));
            liveData.postValue(event);
        }   else   {
            Event<QuantityChange> event = new Event<>(new QuantityChange(1, true));
            liveData.postValue(event);
        }

    }

    public QuantityUpdater(ConfigRepository repository, ProductDbDto product, CategoryModel category, LiveEvent liveData) {

        this.repository = repository;
        this.product = product;
        this.category = category;
        this.liveData = liveData;
    }
}
