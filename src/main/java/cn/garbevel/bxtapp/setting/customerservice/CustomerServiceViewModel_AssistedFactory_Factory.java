package cn.garbevel.bxtapp.setting.customerservice;

import com.app.base.data.app.AppDataSource;
import cn.garbevel.bxtapp.setting.customerservice.data.CustomerServiceRepository;

import javax.inject.Provider;

/**
 * Builds CustomerServiceViewModel_AssistedFactory from unresolved providers, so no dependency is
 * fetched until a view model is created.
 */
public final class CustomerServiceViewModel_AssistedFactory_Factory {
    private CustomerServiceViewModel_AssistedFactory_Factory() {
    }

    public static CustomerServiceViewModel_AssistedFactory newInstance(Provider<AppDataSource> appDataSource, Provider<CustomerServiceRepository> repository) {
        return new CustomerServiceViewModel_AssistedFactory(appDataSource, repository);
    }
}
