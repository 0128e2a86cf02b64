/*
 * Supplies the view-model factory with CustomerServiceViewModel instances, passing the app data
 * source and the customer service repository into the constructor.
 */
package cn.garbevel.bxtapp.setting.customerservice;

import androidx.annotation.NonNull;
import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;

import com.app.base.data.app.AppDataSource;
import cn.garbevel.bxtapp.setting.customerservice.data.CustomerServiceRepository;

import javax.inject.Inject;
import javax.inject.Provider;

/**
 * Creates CustomerServiceViewModel; it holds providers, so dependencies are looked up anew on each
 * create.
 */
public final class CustomerServiceViewModel_AssistedFactory implements ViewModelAssistedFactory<CustomerServiceViewModel> {
    private final Provider<AppDataSource> appDataSource;
    private final Provider<CustomerServiceRepository> repository;

    @Inject
    CustomerServiceViewModel_AssistedFactory(Provider<AppDataSource> appDataSource, Provider<CustomerServiceRepository> repository) {
        this.appDataSource = appDataSource;
        this.repository = repository;
    }

    @Override
    @NonNull
    public CustomerServiceViewModel create(SavedStateHandle savedStateHandle) {
        // savedStateHandle is unused; each call builds a new view model, and whether the providers
        // return the same objects each time depends on their bindings.
        return new CustomerServiceViewModel(this.appDataSource.get(), this.repository.get());
    }
}
