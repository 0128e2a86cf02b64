/*
 * Builds AIChatViewModel for Hilt's view-model factory from two injected providers. The
 * SavedStateHandle handed to create is not passed to the view model.
 */
package cn.garbevel.bxtapp.aichat.presentation;

import androidx.annotation.NonNull;
import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;

import com.app.base.data.app.AppDataSource;
import cn.garbevel.bxtapp.aichat.data.AIChatRepository;

import javax.inject.Inject;
import javax.inject.Provider;

/**
 * Creates AIChatViewModel; it holds providers, so dependencies are looked up anew on each create.
 */
public final class AIChatViewModel_AssistedFactory implements ViewModelAssistedFactory<AIChatViewModel> {
    private final Provider<AppDataSource> appDataSource;
    private final Provider<AIChatRepository> repository;

    @Inject
    AIChatViewModel_AssistedFactory(Provider<AppDataSource> appDataSource, Provider<AIChatRepository> repository) {
        this.appDataSource = appDataSource;
        this.repository = repository;
    }

    @Override
    @NonNull
    public AIChatViewModel create(SavedStateHandle savedStateHandle) {
        // Each call asks both providers again, so whether two view models share a repository
        // depends on how its binding is scoped.
        return new AIChatViewModel(this.appDataSource.get(), this.repository.get());
    }
}
