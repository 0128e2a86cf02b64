package cn.garbevel.bxtapp.launcher;

import cn.garbevel.bxtapp.data.MainRepository;

import javax.inject.Provider;

/**
 * Builds LauncherViewModel_AssistedFactory from unresolved providers, so no dependency is fetched
 * until a view model is created.
 */
public final class LauncherViewModel_AssistedFactory_Factory {
    private LauncherViewModel_AssistedFactory_Factory() {
    }

    public static LauncherViewModel_AssistedFactory newInstance(Provider<MainRepository> mainRepository) {
        return new LauncherViewModel_AssistedFactory(mainRepository);
    }
}
