package app.shared.modules.core.support.common;

import androidx.lifecycle.MutableLiveData;

import com.sydevan.me.data.db.entity.ProductDbDto;

import java.util.concurrent.Callable;

import app.shared.AppRepository;
import app.shared.core.lib.common.util.CartEntry;

/** Adds a deep link's product to the local cart (one more of it), off the main thread; the live data then gets the product. */
public class ReorderItemTask implements Callable<ProductDbDto> {
    public final AppRepository repository;
    public final ProductDbDto product;
    public final MutableLiveData<Object> result;

    public ReorderItemTask(AppRepository repository, ProductDbDto product, MutableLiveData<Object> result) {
        this.repository = repository;
        this.product = product;
        this.result = result;
    }

    @Override
    public ProductDbDto call() {
        CartEntry entry = new CartEntry();
        entry.fillIds(product);
        entry.originalPrice = product.getOriginalPrice();
        entry.sellingPrice = product.getSpecialOriginalPrice();
        repository.dataManager.cartRepository.saveProduct(product);
        repository.dataManager.cartRepository.addCartItem(product, entry);
        repository.dataManager.cartRepository.refresh();
        result.postValue(product);
        return product;
    }
}
