package cn.garbevel.bxtapp.subscription;

import cn.garbevel.bxtapp.data.MainRepository;

import javax.inject.Provider;

/**
 * Builds SubscriptionViewModel_AssistedFactory from unresolved providers, so no dependency is
 * fetched until a view model is created.
 */
public final class SubscriptionViewModel_AssistedFactory_Factory {
    private SubscriptionViewModel_AssistedFactory_Factory() {
    }

    public static SubscriptionViewModel_AssistedFactory newInstance(Provider<MainRepository> mainRepository) {
        return new SubscriptionViewModel_AssistedFactory(mainRepository);
    }
}
