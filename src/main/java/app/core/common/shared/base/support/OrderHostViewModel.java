package app.core.common.shared.base.support;

import androidx.lifecycle.ViewModel;

/** The search screen's fragment-scoped order view model; the screen creates it and keeps nothing of it. */
public class OrderHostViewModel extends ViewModel {
}
