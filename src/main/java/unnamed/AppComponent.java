/*
 * Builds the app's object graph once and hands out injectors for its screens and services.
 * AppComponentBuilder.build fills in default modules, requires a BaseApp, and the constructor runs
 * initialize. initialize wires lazily cached providers into two chains: logging interceptor to
 * OkHttp to Retrofit to the API to TicketService, and application to Context to database to
 * DataSource. inject(BaseApp) stores a DispatchingAndroidInjector built from injectorMap. That map
 * sends three classes to subcomponents with their own builders and modules, and the other
 * twenty-eight to injector lambdas that assign fields directly. All injections share one cached
 * AppState, TicketService, DataSource and Preferences, while view-model factories are created
 * again on each injection.
 */
package unnamed;

import android.content.Context;

import com.google.gson.Gson;
import com.velnefen.slovenskezeleznice.BaseApp;
import com.velnefen.slovenskezeleznice.data.local.room.SZDatabase;
import com.velnefen.slovenskezeleznice.service.stations.StationsJobIntentService;
import com.velnefen.slovenskezeleznice.service.tickets.TicketsJobIntentService;
import com.velnefen.slovenskezeleznice.ui.aboutapp.AboutAppActivity;
import com.velnefen.slovenskezeleznice.ui.answersquestions.AnswersQuestionsActivity;
import com.velnefen.slovenskezeleznice.ui.flatrate.FlatRateActivity;
import com.velnefen.slovenskezeleznice.ui.guide.GuideActivity;
import com.velnefen.slovenskezeleznice.ui.process.ProcessActivity;
import com.velnefen.slovenskezeleznice.ui.searchstations.SearchStationActivity;
import com.velnefen.slovenskezeleznice.ui.settings.SettingsActivity;
import com.velnefen.slovenskezeleznice.ui.splash.SplashActivity;
import com.velnefen.slovenskezeleznice.ui.support.SupportActivity;
import com.velnefen.slovenskezeleznice.ui.survey.SurveyActivity;
import com.velnefen.slovenskezeleznice.ui.ticketdetail.TicketDetailActivity;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;

/**
 * Application-wide dependency graph with one subcomponent per injected screen or service. Each
 * entry sets what its screen reads: the shared app state and the screen's view-model factory.
 */
public final class AppComponent implements ApplicationComponent {

    /**
     * Set from an InstanceFactory over builder.application, so get hands back that one BaseApp
     * instead of building anything.
     */
    public Provider<BaseApp> applicationProvider;

    public Provider<Gson> gsonProvider;

    /**
     * One cached AppState. Every injection in the map and in the subcomponents receives this same
     * instance, often into several fields of one object.
     */
    public Provider<AppState> appStateProvider;

    /**
     * Assigned first in the network chain, because HttpClientFactory.create receives this provider
     * object at wiring time.
     */
    public Provider<HttpLoggingInterceptor> okHttpLoggingProvider;

    /**
     * Read by the Retrofit provider on its first get, which in turn pulls the logging interceptor.
     */
    public Provider<OkHttpClient> okHttpClientProvider;

    public Provider<Retrofit> retrofitProvider;

    public Provider<ApiService> apiService;

    /**
     * Cached database. The DataSource provider reads its four DAOs from it.
     */
    public Provider<SZDatabase> databaseProvider;

    public Provider<Context> contextProvider;

    /**
     * Most view-model factories take this shared service as their first argument.
     */
    public Provider<TicketService> ticketServiceProvider;

    public Provider<Preferences> preferencesProvider;

    /**
     * Holds the DataSource built over the database DAOs, passed as the second argument to the
     * view-model factories.
     */
    public Provider<DataSource> repositoryProvider;

    public AppModule appModule;

    public BaseApp application;

    /**
     * Each get returns a fresh builder, so no activity from an earlier injection is kept in it.
     */
    public Provider<SplashActivitySubcomponent.Builder> splashActivitySubcomponentBuilderProvider;

    public Provider<GuideActivitySubcomponent.Builder> guideActivitySubcomponentBuilderProvider;

    public Provider<StationsJobServiceSubcomponent.Builder> stationsJobServiceSubcomponentBuilderProvider;

    /**
     * The raw Provider return type drops the AppState type argument, so callers must cast what get
     * returns.
     */
    public static Provider getAppStateProvider(final AppComponent instance) {
        return instance.appStateProvider;
    }

    /**
     * Returns the instance stored at the very end of initialize.
     */
    public static BaseApp getApplication(final AppComponent instance) {
        // Never null here, because build throws before the constructor runs when no application
        // was set.
        return instance.application;
    }

    /**
     * The returned builder needs the application before build. Otherwise build throws
     * IllegalStateException naming the missing type.
     */
    public static ApplicationComponent.Builder builder() {
        // Each call gives a separate, empty builder, and nothing is shared between builders.
        return new AppComponentBuilder();
    }

    /**
     * Installs the injector of activities, fragments and services into the application. It does
     * not touch any other member of BaseApp.
     */
    @Override
    public void inject(final BaseApp instance) {
        // The value injectApplication returns is dropped, since only the field it sets matters.
        injectApplication(instance);
    }

    /**
     * Builds a new injector from a fresh injectorMap on every call. The same map serves
     * activities, fragments and services, and the remaining map argument is always empty.
     */
    public final DispatchingAndroidInjector<Object> androidInjector() {
        // DispatchingAndroidInjector looks up the exact runtime class of the instance, so a
        // subclass of a listed screen needs its own entry.
        return DispatchingAndroidInjector_Factory.newInstance(injectorMap(), Collections.emptyMap());
    }

    /**
     * Maps every injectable class to the provider of its subcomponent builder.
     *
     * To add an entry: put the class with injector(...), setting what the class reads, e.g.
     * .put(MenuFragment.class, injector((MenuFragment f) -> {
     *         f.presenter = appStateProvider.get();
     *         f.viewModelFactory = new MenuViewModelFactory(ticketServiceProvider.get(), repositoryProvider.get());
     *     }))
     * and raise the number given to newMapBuilder. A class missing here fails at its
     * AndroidInjection/AndroidSupportInjection.inject call with "No injector factory bound".
     */
    public final Map<Class<?>, Provider<AndroidInjector.Factory<?>>> injectorMap() {
        // The number passed to newMapBuilder matches the put calls below. Keep the number in step
        // when a screen or service is added or removed. The raw (Provider) casts drop each
        // specific builder type so every provider fits the single map value type. Each call reads
        // the provider fields, which are non-null only after initialize.
        return MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(31)
                .put(SplashActivity.class, (Provider) splashActivitySubcomponentBuilderProvider)
                .put(GuideActivity.class, (Provider) guideActivitySubcomponentBuilderProvider)
                .put(StationsJobIntentService.class, (Provider) stationsJobServiceSubcomponentBuilderProvider)
                .put(TicketsJobIntentService.class, injector((TicketsJobIntentService s) -> {
                    // The repository and storage are new on each injection, but both wrap the
                    // shared TicketService, DataSource and AppState.
                    s.ticketsRepository = new TicketsRepository(ticketServiceProvider.get());
                    s.ticketsStorage = new TicketsStorage(repositoryProvider.get(), appStateProvider.get());
                }))
                .put(MyTicketsFragment.class, injector((MyTicketsFragment f) -> {
                    // Pattern of the fragment entries: presenter is the shared AppState, and the
                    // factory is a new object over the cached TicketService and DataSource.
                    f.presenter = appStateProvider.get();
                    f.viewModelFactory = new MyTicketsViewModelFactory(ticketServiceProvider.get(), repositoryProvider.get());
                }))
                .put(ObstaclesDelaysFragment.class, injector((ObstaclesDelaysFragment f) -> {
                    f.presenter = appStateProvider.get();
                    f.viewModelFactory = new ObstaclesDelaysViewModelFactory(ticketServiceProvider.get(), repositoryProvider.get());
                }))
                .put(MenuFragment.class, injector((MenuFragment f) -> {
                    f.presenter = appStateProvider.get();
                    f.viewModelFactory = new MenuViewModelFactory(ticketServiceProvider.get(), repositoryProvider.get());
                }))
                .put(PhysicalCardFragment.class, injector((PhysicalCardFragment f) -> {
                    f.presenter = appStateProvider.get();
                    f.viewModelFactory = new PhysicalCardViewModelFactory(ticketServiceProvider.get(), repositoryProvider.get());
                }))
                .put(SupportActivity.class, injector((SupportActivity a) -> {
                    // Activities receive AppState through BaseActivityInjector instead of a direct
                    // field assignment. It runs before the factory is set.
                    BaseActivityInjector.injectAppState(a, appStateProvider.get());
                    // A new ViewModelCreator is made on each injection just to produce the
                    // factory.
                    SupportActivityInjector.injectViewModelFactory(a, new ViewModelCreator().newFactory(ticketServiceProvider.get(), repositoryProvider.get()));
                }))
                .put(AnswersQuestionsActivity.class, injector((AnswersQuestionsActivity a) -> {
                    BaseActivityInjector.injectAppState(a, appStateProvider.get());
                    // AnswersQuestionsActivityInjector.inject receives only the factory. AppState
                    // was set on the line above.
                    AnswersQuestionsActivityInjector.inject(a, new AnswersQuestionsViewModelFactory(ticketServiceProvider.get(), repositoryProvider.get()));
                }))
                .put(AboutAppActivity.class, injector((AboutAppActivity a) -> {
                    BaseActivityInjector.injectAppState(a, appStateProvider.get());
                    a.viewModelFactory = new AboutAppViewModelFactory(ticketServiceProvider.get(), repositoryProvider.get());
                }))
                .put(SearchStationActivity.class, injector((SearchStationActivity a) -> {
                    BaseActivityInjector.injectAppState(a, appStateProvider.get());
                    // SettingsActivity below gets the same factory type. Both pass preferences as
                    // the third argument.
                    a.viewModelFactory = new PreferencesViewModelFactory(ticketServiceProvider.get(), repositoryProvider.get(), preferencesProvider.get());
                }))
                .put(SettingsActivity.class, injector((SettingsActivity a) -> {
                    BaseActivityInjector.injectAppState(a, appStateProvider.get());
                    a.viewModelFactory = new PreferencesViewModelFactory(ticketServiceProvider.get(), repositoryProvider.get(), preferencesProvider.get());
                }))
                .put(TicketDetailActivity.class, injector((TicketDetailActivity a) -> {
                    BaseActivityInjector.injectAppState(a, appStateProvider.get());
                    a.viewModelFactory = new TicketDetailViewModelFactory(ticketServiceProvider.get(), repositoryProvider.get());
                }))
                .put(CreditCardFragment.class, injector((CreditCardFragment f) -> {
                    f.presenter = appStateProvider.get();
                    // CreditCard, both Moneta fragments, TicketResult, Payment and SurveyActivity
                    // all use PaymentViewModelFactory with the same two arguments.
                    f.viewModelFactory = new PaymentViewModelFactory(ticketServiceProvider.get(), repositoryProvider.get());
                }))
                .put(PaymentMonetaFragment.class, injector((PaymentMonetaFragment f) -> {
                    f.presenter = appStateProvider.get();
                    f.viewModelFactory = new PaymentViewModelFactory(ticketServiceProvider.get(), repositoryProvider.get());
                }))
                .put(MonetaPaymentFragment.class, injector((MonetaPaymentFragment f) -> {
                    f.presenter = appStateProvider.get();
                    f.viewModelFactory = new PaymentViewModelFactory(ticketServiceProvider.get(), repositoryProvider.get());
                }))
                .put(CityTicketPreviewFragment.class, injector((CityTicketPreviewFragment f) -> {
                    f.presenter = appStateProvider.get();
                    // AppStateViewModelFactory takes AppState as its fourth argument, so the
                    // fragment and its factory hold the one cached AppState.
                    f.viewModelFactory = new AppStateViewModelFactory(ticketServiceProvider.get(), repositoryProvider.get(), preferencesProvider.get(), appStateProvider.get());
                }))
                .put(TicketResultFragment.class, injector((TicketResultFragment f) -> {
                    f.presenter = appStateProvider.get();
                    f.viewModelFactory = new PaymentViewModelFactory(ticketServiceProvider.get(), repositoryProvider.get());
                }))
                .put(ProcessActivity.class, injector((ProcessActivity a) -> {
                    BaseActivityInjector.injectAppState(a, appStateProvider.get());
                    // ProcessActivity gets its factory through
                    // ProcessActivityMembersInjector.injectDependency instead of a field.
                    ProcessActivityMembersInjector.injectDependency(a, new AppStateViewModelFactory(ticketServiceProvider.get(), repositoryProvider.get(), preferencesProvider.get(), appStateProvider.get()));
                }))
                .put(RouteSearchFragment.class, injector((RouteSearchFragment f) -> {
                    f.presenter = appStateProvider.get();
                    // presenter and routeData are the same cached AppState object, so changes made
                    // through one are seen through the other.
                    f.routeData = appStateProvider.get();
                    // FavoritesRepository is new on each injection but wraps the shared
                    // DataSource.
                    f.viewModelFactory = new RouteViewModelFactory(ticketServiceProvider.get(), repositoryProvider.get(), new FavoritesRepository(repositoryProvider.get()), preferencesProvider.get());
                }))
                .put(TermTicketsFragment.class, injector((TermTicketsFragment f) -> {
                    f.presenter = appStateProvider.get();
                    // service is again the same AppState that presenter holds.
                    f.service = appStateProvider.get();
                    // ReceiptRepository is built over the TicketService, not the DataSource.
                    f.viewModelFactory = new TicketPricesViewModelFactory(ticketServiceProvider.get(), repositoryProvider.get(), preferencesProvider.get(), new ReceiptRepository(ticketServiceProvider.get()));
                    // Needs the factory assigned on the line above. Moved earlier, it would write
                    // into whatever viewModelFactory held before, or fail if that is null.
                    f.viewModelFactory.appState = appStateProvider.get();
                }))
                .put(RouteResultsFragment.class, injector((RouteResultsFragment f) -> {
                    f.presenter = appStateProvider.get();
                    f.viewModelFactory = new AppStateViewModelFactory(ticketServiceProvider.get(), repositoryProvider.get(), preferencesProvider.get(), appStateProvider.get());
                }))
                .put(RelationDetailFragment.class, injector((RelationDetailFragment f) -> {
                    f.presenter = appStateProvider.get();
                    f.service = appStateProvider.get();
                    // presenter and service are assigned directly first, and then
                    // RelationDetailFragmentInjector.inject sets the factory.
                    RelationDetailFragmentInjector.inject(f, new AppStateViewModelFactory(ticketServiceProvider.get(), repositoryProvider.get(), preferencesProvider.get(), appStateProvider.get()));
                }))
                .put(PurchasePreviewFragment.class, injector((PurchasePreviewFragment f) -> {
                    f.presenter = appStateProvider.get();
                    f.viewModelFactory = new AppStateViewModelFactory(ticketServiceProvider.get(), repositoryProvider.get(), preferencesProvider.get(), appStateProvider.get());
                }))
                .put(PaymentFragment.class, injector((PaymentFragment f) -> {
                    f.presenter = appStateProvider.get();
                    f.viewModelFactory = new PaymentViewModelFactory(ticketServiceProvider.get(), repositoryProvider.get());
                }))
                .put(FlatRateTicketFragment.class, injector((FlatRateTicketFragment f) -> {
                    f.presenter = appStateProvider.get();
                    // model, like presenter, is the shared AppState.
                    f.model = appStateProvider.get();
                    f.viewModelFactory = new AppStateViewModelFactory(ticketServiceProvider.get(), repositoryProvider.get(), preferencesProvider.get(), appStateProvider.get());
                }))
                .put(CardProductsFragment.class, injector((CardProductsFragment f) -> {
                    f.presenter = appStateProvider.get();
                    f.viewModelFactory = new AppStateViewModelFactory(ticketServiceProvider.get(), repositoryProvider.get(), preferencesProvider.get(), appStateProvider.get());
                }))
                .put(PurchasePreviewFlatrateFragment.class, injector((PurchasePreviewFlatrateFragment f) -> {
                    f.presenter = appStateProvider.get();
                    // ticketSelection is the same AppState instance as presenter.
                    f.ticketSelection = appStateProvider.get();
                    f.viewModelFactory = new AppStateViewModelFactory(ticketServiceProvider.get(), repositoryProvider.get(), preferencesProvider.get(), appStateProvider.get());
                }))
                .put(FlatRateActivity.class, injector((FlatRateActivity a) -> {
                    BaseActivityInjector.injectAppState(a, appStateProvider.get());
                    // FlatRateActivityMembersInjector sets the factory, after BaseActivityInjector
                    // has set AppState.
                    FlatRateActivityMembersInjector.injectViewModelFactory(a, new AppStateViewModelFactory(ticketServiceProvider.get(), repositoryProvider.get(), preferencesProvider.get(), appStateProvider.get()));
                }))
                .put(SurveyActivity.class, injector((SurveyActivity a) -> {
                    BaseActivityInjector.injectAppState(a, appStateProvider.get());
                    a.viewModelFactory = new PaymentViewModelFactory(ticketServiceProvider.get(), repositoryProvider.get());
                }))
                .build();
    }

    /**
     * An entry for a class with no subcomponent of its own: members sets what the class reads,
     * on every injection.
     */
    public static <T> Provider<AndroidInjector.Factory<?>> injector(final AndroidInjector<T> members) {
        // Works in two layers: the outer lambda is the Provider and the inner one the Factory. The
        // Factory ignores the instance it is given and returns members, so the dispatcher then
        // calls members.inject on that instance. The unchecked cast lets one generic helper serve
        // every class. A lambda typed for a class other than its map key would fail with
        // ClassCastException at injection.
        return () -> (AndroidInjector.Factory<T>) instance -> members;
    }

    /**
     * Caches what the provider gives, so the graph holds one instance of it.
     */
    public static <T> Provider<T> single(final Provider<T> provider) {
        // DoubleCheck locks on the first get, so two threads asking at once still see one
        // instance. After that the wrapped provider is not called again.
        return DoubleCheck.provider(provider);
    }

    /**
     * Runs once, from the constructor. It reads builder.module, builder.network,
     * builder.contextModule and builder.application, all of which AppComponentBuilder.build
     * has defaulted or checked to be non-null.
     */
    public final void initialize(final AppComponentBuilder builder) {
        // The three builder providers read no other field, so their place at the top is free. They
        // only need to exist before injectorMap runs.
        splashActivitySubcomponentBuilderProvider =
                new Provider<SplashActivitySubcomponent.Builder>() {
                    @Override
                    public SplashActivitySubcomponent.Builder get() {
                        return new SplashActivitySubcomponentBuilder();
                    }
                };
        guideActivitySubcomponentBuilderProvider =
                new Provider<GuideActivitySubcomponent.Builder>() {
                    @Override
                    public GuideActivitySubcomponent.Builder get() {
                        return new GuideActivitySubcomponentBuilder();
                    }
                };
        stationsJobServiceSubcomponentBuilderProvider =
                new Provider<StationsJobServiceSubcomponent.Builder>() {
                    @Override
                    public StationsJobServiceSubcomponent.Builder get() {
                        return new StationsJobServiceSubcomponentBuilder();
                    }
                };
        // The method reference evaluates builder.module now, so a null module would throw here.
        // build has already defaulted it, and the AppState itself is created only on the first
        // get.
        this.appStateProvider = single(builder.module::provideAppState);
        this.appModule = builder.module;
        this.okHttpLoggingProvider = single(builder.network::createLoggingInterceptor);
        // HttpClientFactory.create receives the logging provider object itself, so
        // okHttpLoggingProvider must already be assigned. Swapping these two assignments would
        // hand it null.
        this.okHttpClientProvider = single(HttpClientFactory.create(builder.network, okHttpLoggingProvider));
        // The lambda reads builder.network and okHttpClientProvider only when first called, so it
        // keeps a reference to the builder. The first get of TicketService or the API then builds
        // the whole chain down to the logging interceptor.
        this.retrofitProvider = single(() -> builder.network.createRetrofit(okHttpClientProvider.get()));
        // apiService is the Retrofit interface. The screens reach the server through
        // ticketServiceProvider below, which wraps it.
        this.apiService = single(() -> builder.network.createApiService(retrofitProvider.get()));
        // Wraps the same BaseApp that is stored in application at the end of this method.
        // The context and everything built from it read it, so it has to be assigned before them.
        this.applicationProvider = InstanceFactory.create(builder.application);
        // AppContextFactory.create takes applicationProvider by value, hence the assignment just
        // above.
        this.contextProvider = AppContextFactory.create(builder.contextModule, applicationProvider);
        // Runs once, on the first database get. Every DAO lambda below goes through this cached
        // instance, so all four DAOs come from one database.
        this.databaseProvider = single(() -> builder.contextModule.provideDatabase(contextProvider.get()));
        this.gsonProvider = single(builder.network::createGson);
        this.preferencesProvider = single(builder.module::providePreferences);
        // TicketService is TicketApiImpl over the Retrofit interface and the preferences.
        this.ticketServiceProvider = single(() -> builder.module.provideTicketService(apiService.get(), preferencesProvider.get()));
        // The database handed on as the DataSource, one DAO of it per argument.
        this.repositoryProvider = single(LocalDataSourceFactory.create(builder.contextModule,
                () -> databaseProvider.get().favoritesDao(), () -> databaseProvider.get().stationDao(),
                () -> databaseProvider.get().ticketDao(), () -> databaseProvider.get().myCardsDao()));
        // The plain BaseApp reference that getApplication returns.
        this.application = builder.application;
    }

    /**
     * Builds the injector, with its own copy of the injector map. Returns the same instance so
     * callers can chain.
     */
    public final BaseApp injectApplication(final BaseApp instance) {
        // Each call builds a new injector with a new map, so calling it twice replaces the earlier
        // injector on the app.
        instance.androidInjector = androidInjector();
        return instance;
    }

    public AppComponent(final AppComponentBuilder builder) {
        // All provider fields are set here, before any caller can reach injectorMap or a
        // subcomponent.
        initialize(builder);
    }

    /**
     * Subcomponent for StationsJobIntentService. StationsModule (module) backs the StationsStorage;
     * CommonModule backs the StationsService.
     */
    public final class StationsJobServiceSubcomponentImpl implements StationsJobServiceSubcomponent {
        /**
         * Taken from the builder, which supplies a new StationsModule when none was set.
         */
        public StationsModule module;

        public CommonModule commonModule;

        public StationsJobServiceSubcomponentImpl(final StationsJobServiceSubcomponentBuilder builder) {
            initialize(builder);
        }

        /**
         * The StationsService comes from the CommonModule, not the StationsModule.
         */
        public final StationsService createStationsService() {
            // Called once per injection. The TicketService passed in is the shared cached one.
            return commonModule.provideStationsService(ticketServiceProvider.get());
        }

        /**
         * Returns the StationsStorage, built from the StationsModule.
         */
        public final StationsStorage createStationsStorage() {
            // Called once per injection, over the shared DataSource. The module decides whether
            // the storage is a new object.
            return module.provideStationsStorage(repositoryProvider.get());
        }

        public final void initialize(final StationsJobServiceSubcomponentBuilder builder) {
            this.module = builder.module;
            this.commonModule = builder.commonModule;
        }

        @Override
        public void inject(final StationsJobIntentService service) {
            injectStationsService(service);
        }

        /**
         * Storage, then service, then appState. Unlike the ticket job service, this one also
         * receives appState.
         */
        public final StationsJobIntentService injectStationsService(final StationsJobIntentService stationsService) {
            // Both create calls run again on each injection. AppState is the one cached instance
            // shared with every screen.
            StationsJobServiceInjector.injectStationsSource(stationsService, createStationsStorage());
            StationsJobServiceInjector.injectStationsApi(stationsService, createStationsService());
            StationsJobServiceInjector.injectAppState(stationsService, appStateProvider.get());
            return stationsService;
        }
    }

    /**
     * Both modules default. The service is required, and build throws IllegalStateException naming
     * StationsJobIntentService when it is null.
     */
    public final class StationsJobServiceSubcomponentBuilder extends StationsJobServiceSubcomponent.Builder {
        public StationsModule module;

        public CommonModule commonModule;

        public StationsJobIntentService service;

        @Override
        public StationsJobServiceSubcomponent build() {
            if (module == null) {
                this.module = new StationsModule();
            }
            if (commonModule == null) {
                this.commonModule = new CommonModule();
            }
            if (service == null) {
                throw new IllegalStateException(StationsJobIntentService.class.getCanonicalName() + " must be set");
            }
            return new StationsJobServiceSubcomponentImpl(this);
        }

        /**
         * Stores the service after Preconditions.checkNotNull.
         */
        @Override
        public void setService(final StationsJobIntentService service) {
            // A null service is rejected here, so build can only see null if no service was ever
            // set.
            this.service = Preconditions.checkNotNull(service);
        }
    }

    /**
     * Guide activity subcomponent backed by a GuideModule.
     */
    public final class GuideActivitySubcomponentImpl implements GuideActivitySubcomponent {
        /**
         * Taken from the builder, where build supplies a new GuideModule when none was set.
         */
        public GuideModule module;

        public GuideActivitySubcomponentImpl(final GuideActivitySubcomponentBuilder builder) {
            initialize(builder);
        }

        /**
         * Returns the view-model factory, built from the GuideModule.
         */
        public final PreferencesViewModelFactory createViewModelFactory() {
            // Same three arguments as the splash factory, but GuideModule builds it. It is called
            // afresh on each injection.
            return module.provideViewModelFactory(ticketServiceProvider.get(), repositoryProvider.get(), preferencesProvider.get());
        }

        public final void initialize(final GuideActivitySubcomponentBuilder builder) {
            this.module = builder.module;
        }

        @Override
        public void inject(final GuideActivity activity) {
            injectGuideActivity(activity);
        }

        /**
         * Injects appState and the view-model factory per call.
         */
        public final GuideActivity injectGuideActivity(final GuideActivity guideActivity) {
            BaseActivityInjector.injectAppState(guideActivity, appStateProvider.get());
            guideActivity.viewModelFactory = createViewModelFactory();
            return guideActivity;
        }
    }

    /**
     * GuideModule defaults. build throws IllegalStateException naming GuideActivity when no
     * activity was set.
     */
    public final class GuideActivitySubcomponentBuilder extends GuideActivitySubcomponent.Builder {
        public GuideModule module;

        public GuideActivity activity;

        @Override
        public GuideActivitySubcomponent build() {
            if (module == null) {
                this.module = new GuideModule();
            }
            if (activity == null) {
                throw new IllegalStateException(GuideActivity.class.getCanonicalName() + " must be set");
            }
            return new GuideActivitySubcomponentImpl(this);
        }

        @Override
        public void setActivity(final GuideActivity activity) {
            // checkNotNull rejects null, so activity stays null only when this is never called.
            this.activity = Preconditions.checkNotNull(activity);
        }
    }

    /**
     * Splash activity subcomponent. SplashModule (module) backs the view-model factory.
     */
    public final class SplashActivitySubcomponentImpl implements SplashActivitySubcomponent {
        /**
         * Filled in by the builder, either as given or as a new SplashModule.
         */
        public SplashModule module;

        public SplashActivitySubcomponentImpl(final SplashActivitySubcomponentBuilder builder) {
            initialize(builder);
        }

        /**
         * Returns the view-model factory, built from the SplashModule.
         */
        public final PreferencesViewModelFactory createViewModelFactory() {
            // Runs on each injection, passing the shared TicketService, DataSource and Preferences
            // to SplashModule.
            return module.provideViewModelFactory(ticketServiceProvider.get(), repositoryProvider.get(), preferencesProvider.get());
        }

        /**
         * The module was defaulted by build.
         */
        public final void initialize(final SplashActivitySubcomponentBuilder builder) {
            this.module = builder.module;
        }

        @Override
        public void inject(final SplashActivity activity) {
            injectSplashActivity(activity);
        }

        /**
         * The view-model factory comes from createViewModelFactory.
         */
        public final SplashActivity injectSplashActivity(final SplashActivity splashActivity) {
            // AppState goes in first, then a new factory from createViewModelFactory, and both run
            // on every injection.
            BaseActivityInjector.injectAppState(splashActivity, appStateProvider.get());
            splashActivity.viewModelFactory = createViewModelFactory();
            return splashActivity;
        }
    }

    /**
     * SplashModule defaults; SplashActivity is required.
     */
    public final class SplashActivitySubcomponentBuilder extends SplashActivitySubcomponent.Builder {
        public SplashModule module;

        public SplashActivity activity;

        @Override
        public SplashActivitySubcomponent build() {
            if (module == null) {
                this.module = new SplashModule();
            }
            if (activity == null) {
                throw new IllegalStateException(SplashActivity.class.getCanonicalName() + " must be set");
            }
            return new SplashActivitySubcomponentImpl(this);
        }

        @Override
        public void setActivity(final SplashActivity activity) {
            // checkNotNull rejects null, so build throws only when this was never called.
            this.activity = Preconditions.checkNotNull(activity);
        }
    }

    /**
     * Static builder, so it can be created before any component exists. AppModule, NetworkModule
     * and ContextModule default; BaseApp must be supplied.
     */
    public static final class AppComponentBuilder implements ApplicationComponent.Builder {
        /**
         * When left null, build replaces it with an AppModule built around application.
         */
        public AppModule module;

        /**
         * No setter here writes network, so unless the field is assigned directly, build supplies
         * a new NetworkModule.
         */
        public NetworkModule network;

        public ContextModule contextModule;

        /**
         * The only input without a default, and build refuses to run without it.
         */
        public BaseApp application;

        @Override
        public ApplicationComponent build() {
            if (module == null) {
                // Evaluated before the application check below, so the default AppModule receives
                // whatever application holds at this point. With no application, the check then
                // throws anyway.
                this.module = new AppModule(application);
            }
            if (network == null) {
                this.network = new NetworkModule();
            }
            // The context, the database and the DataSource in initialize read it.
            if (contextModule == null) {
                this.contextModule = new ContextModule();
            }
            if (application == null) {
                throw new IllegalStateException(BaseApp.class.getCanonicalName() + " must be set");
            }
            // The constructor runs initialize, so the returned component is fully wired.
            return new AppComponent(this);
        }

        /**
         * Stores the app after Preconditions.checkNotNull and returns this builder for chaining.
         */
        @Override
        public AppComponentBuilder application(final BaseApp app) {
            this.application = Preconditions.checkNotNull(app);
            return this;
        }

        @Override
        public AppComponentBuilder appModule(final AppModule module) {
            // Replaces the default AppModule. The AppState, the preferences and the ticket service
            // then come from this module.
            this.module = Preconditions.checkNotNull(module);
            return this;
        }

        @Override
        public AppComponentBuilder contextModule(final ContextModule module) {
            // Replaces the ContextModule used for the context, the database and the DataSource.
            this.contextModule = Preconditions.checkNotNull(module);
            return this;
        }
    }
}
