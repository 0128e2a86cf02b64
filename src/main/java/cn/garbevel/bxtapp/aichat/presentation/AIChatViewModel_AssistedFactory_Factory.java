package cn.garbevel.bxtapp.aichat.presentation;

import com.app.base.data.app.AppDataSource;
import cn.garbevel.bxtapp.aichat.data.AIChatRepository;

import javax.inject.Provider;

/**
 * Builds AIChatViewModel_AssistedFactory from unresolved providers, so no dependency is fetched until a view model
 * is created.
 */
public final class AIChatViewModel_AssistedFactory_Factory {
    private AIChatViewModel_AssistedFactory_Factory() {
    }

    public static AIChatViewModel_AssistedFactory newInstance(Provider<AppDataSource> appDataSource, Provider<AIChatRepository> repository) {
        return new AIChatViewModel_AssistedFactory(appDataSource, repository);
    }
}
