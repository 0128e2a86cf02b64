package cn.garbevel.bxtapp.aichat.presentation;

import com.app.base.data.app.AppDataSource;
import cn.garbevel.bxtapp.aichat.data.AIChatRepository;

import javax.inject.Provider;

/**
 * Builds AIChatViewModel2 from unresolved providers, so no dependency is fetched until a view model
 * is created.
 */
public final class AIChatViewModelFactory {
    private AIChatViewModelFactory() {
    }

    public static AIChatViewModel2 create(Provider<AppDataSource> appDataSource, Provider<AIChatRepository> repository) {
        return new AIChatViewModel2(appDataSource, repository);
    }
}
