package app.shared;

import app.shared.ga;
import app.shared.ha;

public class ViewModelFactory3 extends ha.c {
    public ConfigRepository dataSource;

    public ViewModelFactory3(ConfigRepository configRepository) {
        this.dataSource = configRepository;
    }

    @Override
    public <T extends ga> T create(Class<T> cls) {
        // Only DealBuilderViewModel is built here, from the stored ConfigRepository. Other
        // classes, and a constructor that throws, fall through to the parent factory.
        if (DealBuilderViewModel.class.isAssignableFrom(cls)) {
            try {
                return (T) new DealBuilderViewModel(this.dataSource);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return super.create(cls);
    }
}
