/*
 * Supplies the view-model factory with SubscriptionViewModel instances built on the main
 * repository.
 */
package cn.garbevel.bxtapp.subscription;

import androidx.annotation.NonNull;
import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;

import cn.garbevel.bxtapp.data.MainRepository;

import javax.inject.Inject;
import javax.inject.Provider;

/**
 * Creates SubscriptionViewModel; it holds providers, so dependencies are looked up anew on each
 * create.
 */
public final class SubscriptionViewModel_AssistedFactory implements ViewModelAssistedFactory<SubscriptionViewModel> {
    private final Provider<MainRepository> mainRepository;

    @Inject
    SubscriptionViewModel_AssistedFactory(Provider<MainRepository> mainRepository) {
        this.mainRepository = mainRepository;
    }

    @Override
    @NonNull
    public SubscriptionViewModel create(SavedStateHandle savedStateHandle) {
        // savedStateHandle is unused; each call builds a new view model from whatever the provider
        // returns.
        return new SubscriptionViewModel(this.mainRepository.get());
    }
}
