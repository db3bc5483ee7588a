package app.shared;

import androidx.lifecycle.ViewModel;

import com.sydevan.me.data.db.pizzahut.pizzahutEntity.CartTable;

import java.util.List;

import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;

/** The cart as the screens see it: its repository and the lines of the local cart. */
public class CartViewModel extends ViewModel {

    public final CartRepository repository;

    /** The local cart's lines, as last loaded. */
    public final LiveEvent<List<CartTable>> cartItemsLiveData = new LiveEvent<>();

    public final CompositeDisposable disposables = new CompositeDisposable();

    public CartViewModel(CartRepository repository) {
        this.repository = repository;
    }

    /** Reads the local cart's lines off the main thread into cartItemsLiveData. */
    public void loadCart() {
        disposables.add(Single.fromCallable(repository::getCartItems)
                .subscribeOn(TaskSchedulers.io)
                .subscribe(cartItemsLiveData::postValue, Throwable::printStackTrace));
    }

    @Override
    protected void onCleared() {
        disposables.clear();
    }
}
