/*
 * ViewModel factory that builds DealBuilderViewModel with the held ConfigRepository, and leaves
 * every other class to the no-argument construction of NewInstanceFactory.
 */
package app.shared;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public class DealBuilderViewModelFactory extends ViewModelProvider.NewInstanceFactory {
    public ConfigRepository dataSource;

    public DealBuilderViewModelFactory(ConfigRepository configRepository) {
        this.dataSource = configRepository;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> cls) {
        if (DealBuilderViewModel.class.isAssignableFrom(cls)) {
            try {
                return (T) new DealBuilderViewModel(this.dataSource);
            } catch (Exception e) {
                // If the constructor throws, the trace is printed and control falls through to
                // super.create.
                e.printStackTrace();
            }
        }
        return super.create(cls);
    }
}
