/*
 * Builds MainViewModel for Hilt's view-model factory and hands it the repository from an injected
 * provider. The SavedStateHandle passed to create is not used.
 */
package cn.garbevel.bxtapp.data;

import androidx.annotation.NonNull;
import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;


import javax.inject.Inject;
import javax.inject.Provider;

/**
 * Creates MainViewModel; it holds providers, so dependencies are looked up anew on each create.
 */
public final class MainViewModel_AssistedFactory implements ViewModelAssistedFactory<MainViewModel> {
    /**
     * This is a Provider rather than the repository itself, so injecting this factory does not
     * build a MainRepository.
     */
    private final Provider<MainRepository> mainRepository;

    @Inject
    MainViewModel_AssistedFactory(Provider<MainRepository> mainRepository) {
        this.mainRepository = mainRepository;
    }

    @Override
    @NonNull
    public MainViewModel create(SavedStateHandle savedStateHandle) {
        return new MainViewModel(this.mainRepository.get());
    }
}
