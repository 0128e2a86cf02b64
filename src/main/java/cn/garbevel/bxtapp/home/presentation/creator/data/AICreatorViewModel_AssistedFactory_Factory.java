/*
 * Dagger provider for AICreatorViewModel_AssistedFactory. It holds the three dependency providers
 * and, on get, hands the providers themselves rather than their values to a new assisted factory,
 * so dependencies are resolved later when a ViewModel is made.
 */
package cn.garbevel.bxtapp.home.presentation.creator.data;

import com.android.base.concurrent.SchedulerProvider;
import com.app.base.data.app.AppDataSource;

import javax.inject.Provider;

public final class AICreatorViewModel_AssistedFactory_Factory implements Provider<AICreatorViewModel_AssistedFactory> {
    private final Provider<AppDataSource> appDataSourceProvider;
    private final Provider<AICreatorRepository> repositoryProvider;
    private final Provider<SchedulerProvider> schedulerProvider;

    public AICreatorViewModel_AssistedFactory_Factory(Provider<AppDataSource> appDataSourceProvider, Provider<AICreatorRepository> repositoryProvider, Provider<SchedulerProvider> schedulerProvider) {
        this.appDataSourceProvider = appDataSourceProvider;
        this.repositoryProvider = repositoryProvider;
        this.schedulerProvider = schedulerProvider;
    }

    /**
     * Static entry for building this provider from its three dependency providers; no provider is
     * read here.
     */
    public static AICreatorViewModel_AssistedFactory_Factory create(Provider<AppDataSource> appDataSourceProvider, Provider<AICreatorRepository> repositoryProvider, Provider<SchedulerProvider> schedulerProvider) {
        return new AICreatorViewModel_AssistedFactory_Factory(appDataSourceProvider, repositoryProvider, schedulerProvider);
    }

    /**
     * Builds an assisted factory directly; get delegates here, so both paths construct it the same
     * way.
     */
    public static AICreatorViewModel_AssistedFactory newInstance(Provider<AppDataSource> appDataSourceProvider, Provider<AICreatorRepository> repositoryProvider, Provider<SchedulerProvider> schedulerProvider) {
        return new AICreatorViewModel_AssistedFactory(appDataSourceProvider, repositoryProvider, schedulerProvider);
    }

    @Override
    public AICreatorViewModel_AssistedFactory get() {
        // Returns a new assisted factory on every call; nothing is cached.
        return newInstance(this.appDataSourceProvider, this.repositoryProvider, this.schedulerProvider);
    }
}
