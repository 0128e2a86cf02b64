/*
 * Builds LauncherViewModel for Hilt's view-model factory and passes it the repository from an
 * injected provider. The SavedStateHandle given to create is ignored.
 */
package cn.garbevel.bxtapp.launcher;

import androidx.annotation.NonNull;
import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;

import cn.garbevel.bxtapp.data.MainRepository;

import javax.inject.Inject;
import javax.inject.Provider;

/**
 * Creates LauncherViewModel; it holds providers, so dependencies are looked up anew on each create.
 */
public final class LauncherViewModel_AssistedFactory implements ViewModelAssistedFactory<LauncherViewModel> {
    /**
     * This is a Provider rather than the repository itself, so injecting this factory does not
     * build a MainRepository.
     */
    private final Provider<MainRepository> mainRepository;

    @Inject
    LauncherViewModel_AssistedFactory(Provider<MainRepository> mainRepository) {
        this.mainRepository = mainRepository;
    }

    @Override
    @NonNull
    public LauncherViewModel create(SavedStateHandle savedStateHandle) {
        return new LauncherViewModel(this.mainRepository.get());
    }
}
