package app.shared;

import androidx.lifecycle.ViewModel;

/** The edit cart screen's view model: the cart its changes are applied to. */
public class EditCartViewModel extends ViewModel {

    public final CartRepository repository;

    public EditCartViewModel(CartRepository repository) {
        this.repository = repository;
    }
}
