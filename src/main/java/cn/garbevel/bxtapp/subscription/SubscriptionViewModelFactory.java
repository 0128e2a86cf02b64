package cn.garbevel.bxtapp.subscription;

import cn.garbevel.bxtapp.data.MainRepository;

import javax.inject.Provider;

/**
 * Builds SubscriptionViewModel_AssistedFactory from unresolved providers, so no dependency is
 * fetched until a view model is created.
 */
public final class SubscriptionViewModelFactory {
    private SubscriptionViewModelFactory() {
    }

    public static SubscriptionViewModel_AssistedFactory create(Provider<MainRepository> mainRepository) {
        return new SubscriptionViewModel_AssistedFactory(mainRepository);
    }
}
