/*
 * Builds the application-level object graph by hand. A Builder takes an AppModule, and the private
 * constructor calls initialize, which wires a chain of providers. All of them except the context
 * provider are wrapped in DoubleCheck, so each yields one cached instance per component. The only
 * result exposed is repository(), which returns the TreasuryApiService that ComponentFactory
 * creates from the ApiService, PreferencesStore and Gateway providers. initialize creates each
 * provider before the providers that depend on it.
 */
package com.lanraren.apps.di;

import android.content.Context;

import com.lanraren.apps.api.ComponentFactory;
import com.lanraren.apps.api.TreasuryApiService;
import com.lanraren.apps.config.ApiClient;
import com.lanraren.apps.config.Gateway;
import com.lanraren.apps.config.GatewayFactory;
import com.lanraren.apps.config.PreferencesStore;
import com.lanraren.apps.config.PreferencesStoreFactory;
import com.lanraren.apps.config.SessionStoreFactory;
import com.lanraren.apps.network.ApiService;
import com.lanraren.apps.di.provider.AppModule;
import com.lanraren.apps.di.provider.ContextProvider;
import com.lanraren.apps.di.provider.SettingsProvider;
import com.lanraren.apps.util.BufferedSubjectHolder;
import com.lanraren.apps.util.BufferedSubjectHolderFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DaggerAppComponent implements AppComponent {

    private AppModule appModule;
    /**
     * Holds the ApiService provider built by SettingsProvider from the module. Go by the field
     * types here, not the field names.
     */
    private Provider<ApiService> dataSourceProvider;
    private Provider<Context> contextProvider;
    /**
     * Holds the PreferencesStore provider, which is built from contextProvider.
     */
    private Provider<PreferencesStore> apiServiceProvider;
    /**
     * Holds the ApiClient provider, which SessionStoreFactory builds from contextProvider.
     */
    private Provider<ApiClient> apiClientProvider;
    private Provider<Gateway> apiRepositoryProvider;

    public static Builder builder() {
        return new Builder();
    }

    private void initialize(final Builder builder) {
        this.appModule = builder.module;

        // DoubleCheck creates the ApiService on the first get() and returns that same instance
        // afterwards.
        this.dataSourceProvider = DoubleCheck.provider(SettingsProvider.create(builder.module));
        // The context provider is used unscoped
        this.contextProvider = ContextProvider.create(builder.module);
        // contextProvider must already be assigned here. If this step ran earlier, the factory
        // would receive null.
        this.apiServiceProvider =
                DoubleCheck.provider(
                        PreferencesStoreFactory.create(contextProvider));

        this.apiClientProvider =
                DoubleCheck.provider(
                        SessionStoreFactory.create(contextProvider));

        // The Gateway depends on apiClientProvider, so it must come after that provider is
        // created.
        this.apiRepositoryProvider =
                DoubleCheck.provider(
                        GatewayFactory.create(apiClientProvider));

        // This is the last link in the chain, and it needs all three earlier providers to be
        // non-null when the factory is created.
        this.repositoryProvider =
                DoubleCheck.provider(
                        ComponentFactory.create(dataSourceProvider, apiServiceProvider, apiRepositoryProvider));

        // Takes no dependencies, so its position in initialize does not matter.
        this.preferencesProvider =
                DoubleCheck.provider(
                        BufferedSubjectHolderFactory.getInstance());
    }

    /**
     * Declared after initialize, but field order is irrelevant because the constructor assigns it
     * through initialize.
     */
    private Provider<TreasuryApiService> repositoryProvider;

    private Provider<BufferedSubjectHolder> preferencesProvider;

    @Override
    public TreasuryApiService repository() {
        // The first call creates the TreasuryApiService, and later calls return the same instance
        // from DoubleCheck.
        return repositoryProvider.get();
    }

    private DaggerAppComponent(Builder builder) {
        initialize(builder);
    }

    public static final class Builder {
        private AppModule module;

        private Builder() {
        }


        public Builder setAppModule(AppModule appModule) {
            // checkNotNull throws NullPointerException on a null module, so module is never set to
            // null here.
            this.module = Preconditions.checkNotNull(appModule);
            return this;
        }

        public AppComponent build() {
            // build() fails with IllegalStateException if setAppModule was never called.
            if (module == null) {
                throw new IllegalStateException(
                        AppModule.class.getCanonicalName() + " must be set");
            }
            return new DaggerAppComponent(this);
        }
    }
}
