/*
 * Builds AICreatorViewModel instances for Hilt's ViewModel factory from three injected providers,
 * resolving each provider only when a ViewModel is created.
 */
package cn.garbevel.bxtapp.home.presentation.creator.data;

import androidx.annotation.NonNull;
import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;

import com.android.base.concurrent.SchedulerProvider;
import com.app.base.data.app.AppDataSource;

import javax.inject.Inject;
import javax.inject.Provider;

public final class AICreatorViewModel_AssistedFactory implements ViewModelAssistedFactory<AICreatorViewModel> {
    private final Provider<AppDataSource> appDataSource;
    private final Provider<AICreatorRepository> repository;
    private final Provider<SchedulerProvider> schedulerProvider;

    @Inject
    AICreatorViewModel_AssistedFactory(Provider<AppDataSource> appDataSource, Provider<AICreatorRepository> repository, Provider<SchedulerProvider> schedulerProvider) {
        this.appDataSource = appDataSource;
        this.repository = repository;
        this.schedulerProvider = schedulerProvider;
    }

    @Override
    @NonNull
    public AICreatorViewModel create(SavedStateHandle savedStateHandle) {
        // Each call reads the three providers at that moment and returns a new ViewModel, so
        // whether dependencies are shared depends on how the providers are scoped.
        return new AICreatorViewModel(this.appDataSource.get(), this.repository.get(), this.schedulerProvider.get());
    }
}
