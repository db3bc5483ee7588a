package app.shared;

import androidx.lifecycle.ViewModel;

import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.ProductLinks;

/**
 * The deal screens' side of the local cart: its repository, the deal item to customize next, the
 * outcome of adding a sub-category deal, and a signal that the screen has its choices to show.
 */
public class DealCartViewModel extends ViewModel {

    public final CartRepository repository;

    /** The deal item whose customize screen is to open. */
    public final LiveEvent<Event<ProductLinks>> linkLiveData = new LiveEvent<>();

    /** True once a sub-category deal is stored in the cart. */
    public final LiveEvent<Event<Boolean>> cartLiveData = new LiveEvent<>();

    /** Set by load: the screen shows its choices and their price once it starts. */
    public final LiveEvent<Boolean> selection = new LiveEvent<>();

    public DealCartViewModel(CartRepository repository) {
        this.repository = repository;
    }

    /** Asks the screen to show its current choices and price once it is started. */
    public void load() {
        selection.setValue(true);
    }
}
