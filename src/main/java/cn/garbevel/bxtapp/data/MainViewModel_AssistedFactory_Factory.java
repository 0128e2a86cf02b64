package cn.garbevel.bxtapp.data;

import javax.inject.Provider;

/**
 * Builds MainViewModel_AssistedFactory from an unresolved provider, so no repository is fetched
 * until a view model is created.
 */
public final class MainViewModel_AssistedFactory_Factory {
    private MainViewModel_AssistedFactory_Factory() {
    }

    public static MainViewModel_AssistedFactory newInstance(Provider<MainRepository> mainRepository) {
        return new MainViewModel_AssistedFactory(mainRepository);
    }
}
