package unnamed;

import android.app.Activity;
import android.app.Service;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.velnefen.slovenskezeleznice.BaseApp;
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

import dagger.android.DispatchingAndroidInjector;

import java.util.Collections;
import java.util.Map;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Application-wide dependency graph with one subcomponent per injected screen or service.
 */
public final class AppComponent implements ApplicationComponent {

    public Provider<BaseApp> applicationProvider;

    public Provider<Gson> gsonProvider;

    public Provider<AppState> appStateProvider;

    public Provider<RequestLogger> okHttpLoggingProvider;

    public Provider<OkHttpClient> okHttpClientProvider;

    public Provider<Retrofit> retrofitProvider;

    public ApiServiceFactory apiService;

    public DataSourceFactory dataSourceFactory;

    public Provider<TicketManager> ticketManagerProvider;

    public LocalStorageFactory localStorage;

    public Provider<TicketService> ticketServiceProvider;

    public Provider<Settings> settingsProvider;

    public Provider<StationsRepository> stationsRepositoryProvider;

    public Provider<Preferences> preferencesProvider;

    public Provider<LocalRepository> repositoryProvider;

    public AppModule appModule;

    public BaseApp application;

    public Provider<AppConfig> configProvider;

    public Provider<SplashActivitySubcomponent.Builder> splashActivitySubcomponentBuilderProvider;

    public Provider<StationBoardSubcomponent.Builder> stationBoardSubcomponentBuilderProvider;

    public Provider<FavoritesSubcomponent.Builder> favoritesSubcomponentBuilderProvider;

    public Provider<TimetableSubcomponent.Builder> timetableSubcomponentBuilderProvider;

    public Provider<HomeSubcomponent.Builder> homeSubcomponentBuilderProvider;

    public Provider<TicketsSubcomponent.Builder> ticketsSubcomponentBuilderProvider;

    public Provider<LoginSubcomponent.Builder> loginSubcomponentBuilderProvider;

    public Provider<CardsSubcomponent.Builder> cardsSubcomponentBuilderProvider;

    public Provider<ProcessActivitySubcomponent.Builder> processActivitySubcomponentBuilderProvider;

    public Provider<ProfileSubcomponent.Builder> profileSubcomponentBuilderProvider;

    public Provider<SearchResultsSubcomponent.Builder> searchResultsSubcomponentBuilderProvider;

    public Provider<ConnectionsSubcomponent.Builder> connectionsSubcomponentBuilderProvider;

    public Provider<NewsDetailSubcomponent.Builder> newsDetailSubcomponentBuilderProvider;

    public Provider<NotificationsSubcomponent.Builder> notificationsSubcomponentBuilderProvider;

    public Provider<ConnectionDetailSubcomponent.Builder> connectionDetailSubcomponentBuilderProvider;

    public Provider<NewsSubcomponent.Builder> newsSubcomponentBuilderProvider;

    public Provider<SupportActivitySubcomponent.Builder> supportActivitySubcomponentBuilderProvider;

    public Provider<GuideActivitySubcomponent.Builder> guideActivitySubcomponentBuilderProvider;

    public Provider<SurveyActivitySubcomponent.Builder> surveyActivitySubcomponentBuilderProvider;

    public Provider<SearchStationActivitySubcomponent.Builder> searchStationActivitySubcomponentBuilderProvider;

    public Provider<TicketDetailActivitySubcomponent.Builder> ticketDetailActivitySubcomponentBuilderProvider;

    public Provider<AnswersQuestionsActivitySubcomponent.Builder> answersQuestionsActivitySubcomponentBuilderProvider;

    public Provider<AboutAppActivitySubcomponent.Builder> aboutAppActivitySubcomponentBuilderProvider;

    public Provider<StationsJobServiceSubcomponent.Builder> stationsJobServiceSubcomponentBuilderProvider;

    public Provider<TicketsJobServiceSubcomponent.Builder> ticketsJobServiceSubcomponentBuilderProvider;

    public Provider<PassengersSubcomponent.Builder> passengersSubcomponentBuilderProvider;

    public Provider<SettingsActivitySubcomponent.Builder> settingsActivitySubcomponentBuilderProvider;

    public Provider<FlatRateActivitySubcomponent.Builder> flatRateActivitySubcomponentBuilderProvider;

    public Provider<OrderSummarySubcomponent.Builder> orderSummarySubcomponentBuilderProvider;

    public Provider<InvoiceSubcomponent.Builder> invoiceSubcomponentBuilderProvider;

    public Provider<SeatReservationSubcomponent.Builder> seatReservationSubcomponentBuilderProvider;

    public Provider<ConnectionPurchaseSubcomponent.Builder> connectionPurchaseSubcomponentBuilderProvider;

    public Provider<PassengerCardSubcomponent.Builder> passengerCardSubcomponentBuilderProvider;

    public Provider<DiscountsSubcomponent.Builder> discountsSubcomponentBuilderProvider;

    public Provider<OrderTicketsSubcomponent.Builder> orderTicketsSubcomponentBuilderProvider;

    public Provider<PaymentResultSubcomponent.Builder> paymentResultSubcomponentBuilderProvider;

    public Provider<PaymentSubcomponent.Builder> paymentSubcomponentBuilderProvider;

    public Provider<CartSubcomponent.Builder> cartSubcomponentBuilderProvider;

    public Provider<TrainRouteSubcomponent.Builder> trainRouteSubcomponentBuilderProvider;

    public Provider<TrainDetailSubcomponent.Builder> trainDetailSubcomponentBuilderProvider;

    /**
     * Static accessor the inner subcomponents call with AppComponent.this. It always goes through
     * provideRepository, so a single injection usually triggers several separate Repository
     * factory calls: at least one for the presenter and one for the interactor.
     */
    public static Repository getRepository(final AppComponent instance) {
        return instance.provideRepository();
    }

    /**
     * Returns the raw provider field as it is at call time, which is null before initialize has
     * run.
     */
    public static Provider getTicketManagerProvider(final AppComponent instance) {
        return instance.ticketManagerProvider;
    }

    /**
     * Raw provider for the shared config. Read at call time, so it is null before initialize
     * finishes.
     */
    public static Provider getConfigProvider(final AppComponent instance) {
        return instance.configProvider;
    }

    /**
     * Raw provider for AppState. Like the other accessors, it does no null check of its own.
     */
    public static Provider getAppStateProvider(final AppComponent instance) {
        return instance.appStateProvider;
    }

    /**
     * Returns the instance stored at the very end of initialize. Presenters receive it through
     * BasePresenterInjector.injectApplication.
     */
    public static BaseApp getApplication(final AppComponent instance) {
        return instance.application;
    }

    /**
     * The returned builder needs both application and applicationContext before build. Otherwise
     * build throws IllegalStateException naming the missing type.
     */
    public static ApplicationComponent.Builder builder() {
        return new AppComponentBuilder();
    }

    /**
     * Installs the activity, fragment and service injectors into the application. It does not
     * touch any other member of BaseApp.
     */
    @Override
    public void inject(final BaseApp instance) {
        injectApplication(instance);
    }

    /**
     * Builds a new injector from a fresh injectorMap on every call. The same map serves
     * activities, fragments and services, and the three remaining map arguments are always empty.
     */
    public final DispatchingAndroidInjector<Activity> activityInjector() {
        return dagger.android.b.a(injectorMap(), Collections.emptyMap(), Collections.emptyMap(), Collections.emptyMap());
    }

    /**
     * Fragments are looked up in the same 40-entry map as activities and services. A fragment
     * class missing from injectorMap has no builder here.
     */
    public final DispatchingAndroidInjector<Fragment> fragmentInjector() {
        return dagger.android.b.a(injectorMap(), Collections.emptyMap(), Collections.emptyMap(), Collections.emptyMap());
    }

    /**
     * Only StationsJobIntentService and TicketsJobIntentService are services in the map. Their
     * builders take setService instead of setActivity.
     */
    public final DispatchingAndroidInjector<Service> serviceInjector() {
        return dagger.android.b.a(injectorMap(), Collections.emptyMap(), Collections.emptyMap(), Collections.emptyMap());
    }

    /**
     * Maps every injectable class to the provider of its subcomponent builder.
     */
    public final Map<Class<?>, Provider<dagger.android.a.b<?>>> injectorMap() {
        // The 40 passed to newBuilder matches the forty put calls below. Keep the number in step
        // when a screen or service is added or removed. The raw (Provider) casts drop each
        // specific builder type so every provider fits the single map value type. Each call reads
        // the provider fields, which are non-null only after initialize.
        return ProviderMapBuilder.<Class<?>, Provider<dagger.android.a.b<?>>>newBuilder(40)
                .put(SplashActivity.class, (Provider) splashActivitySubcomponentBuilderProvider)
                .put(StationBoardFragment.class, (Provider) stationBoardSubcomponentBuilderProvider)
                .put(FavoritesFragment.class, (Provider) favoritesSubcomponentBuilderProvider)
                .put(TimetableFragment.class, (Provider) timetableSubcomponentBuilderProvider)
                .put(HomeFragment.class, (Provider) homeSubcomponentBuilderProvider)
                .put(TicketsFragment.class, (Provider) ticketsSubcomponentBuilderProvider)
                .put(LoginFragment.class, (Provider) loginSubcomponentBuilderProvider)
                .put(CardsFragment.class, (Provider) cardsSubcomponentBuilderProvider)
                .put(ProcessActivity.class, (Provider) processActivitySubcomponentBuilderProvider)
                .put(ProfileFragment.class, (Provider) profileSubcomponentBuilderProvider)
                .put(SearchResultsFragment.class, (Provider) searchResultsSubcomponentBuilderProvider)
                .put(ConnectionsFragment.class, (Provider) connectionsSubcomponentBuilderProvider)
                .put(NewsDetailFragment.class, (Provider) newsDetailSubcomponentBuilderProvider)
                .put(NotificationsFragment.class, (Provider) notificationsSubcomponentBuilderProvider)
                .put(ConnectionDetailFragment.class, (Provider) connectionDetailSubcomponentBuilderProvider)
                .put(NewsFragment.class, (Provider) newsSubcomponentBuilderProvider)
                .put(SupportActivity.class, (Provider) supportActivitySubcomponentBuilderProvider)
                .put(GuideActivity.class, (Provider) guideActivitySubcomponentBuilderProvider)
                .put(SurveyActivity.class, (Provider) surveyActivitySubcomponentBuilderProvider)
                .put(SearchStationActivity.class, (Provider) searchStationActivitySubcomponentBuilderProvider)
                .put(TicketDetailActivity.class, (Provider) ticketDetailActivitySubcomponentBuilderProvider)
                .put(AnswersQuestionsActivity.class, (Provider) answersQuestionsActivitySubcomponentBuilderProvider)
                .put(AboutAppActivity.class, (Provider) aboutAppActivitySubcomponentBuilderProvider)
                .put(StationsJobIntentService.class, (Provider) stationsJobServiceSubcomponentBuilderProvider)
                .put(TicketsJobIntentService.class, (Provider) ticketsJobServiceSubcomponentBuilderProvider)
                .put(PassengersFragment.class, (Provider) passengersSubcomponentBuilderProvider)
                .put(SettingsActivity.class, (Provider) settingsActivitySubcomponentBuilderProvider)
                .put(FlatRateActivity.class, (Provider) flatRateActivitySubcomponentBuilderProvider)
                .put(OrderSummaryFragment.class, (Provider) orderSummarySubcomponentBuilderProvider)
                .put(InvoiceFragment.class, (Provider) invoiceSubcomponentBuilderProvider)
                .put(SeatReservationFragment.class, (Provider) seatReservationSubcomponentBuilderProvider)
                .put(ConnectionPurchaseFragment.class, (Provider) connectionPurchaseSubcomponentBuilderProvider)
                .put(PassengerCardFragment.class, (Provider) passengerCardSubcomponentBuilderProvider)
                .put(DiscountsFragment.class, (Provider) discountsSubcomponentBuilderProvider)
                .put(OrderTicketsFragment.class, (Provider) orderTicketsSubcomponentBuilderProvider)
                .put(PaymentResultFragment.class, (Provider) paymentResultSubcomponentBuilderProvider)
                .put(PaymentFragment.class, (Provider) paymentSubcomponentBuilderProvider)
                .put(CartFragment.class, (Provider) cartSubcomponentBuilderProvider)
                .put(TrainRouteFragment.class, (Provider) trainRouteSubcomponentBuilderProvider)
                .put(TrainDetailFragment.class, (Provider) trainDetailSubcomponentBuilderProvider)
                .build();
    }

    /**
     * Calls RepositoryFactory.create with appModule and the ticket service's current value on
     * every invocation. Nothing here keeps the result, so each getRepository call is a separate
     * factory call. Calling it before initialize fails on the null ticketServiceProvider.
     */
    public final Repository provideRepository() {
        return RepositoryFactory.create(appModule, ticketServiceProvider.get());
    }

    /**
     * Runs once, from the constructor. It reads builder.module, builder.network,
     * builder.applicationContext and builder.application, all of which AppComponentBuilder.build
     * has defaulted or checked to be non-null.
     */
    public final void initialize(final AppComponentBuilder builder) {
        // Each subcomponent provider is an anonymous class that returns a brand-new builder on
        // every get(). No builder, and no module defaulted inside one, is shared between two
        // injected instances. These providers read no other field when created, so their place
        // ahead of the dependency chain below is free.
        splashActivitySubcomponentBuilderProvider =
                new Provider<SplashActivitySubcomponent.Builder>() {
                    @Override
                    public SplashActivitySubcomponent.Builder get() {
                        return new SplashActivitySubcomponentBuilder();
                    }
                };
        stationBoardSubcomponentBuilderProvider =
                new Provider<StationBoardSubcomponent.Builder>() {
                    @Override
                    public StationBoardSubcomponent.Builder get() {
                        return new StationBoardSubcomponentBuilder();
                    }
                };
        favoritesSubcomponentBuilderProvider =
                new Provider<FavoritesSubcomponent.Builder>() {
                    @Override
                    public FavoritesSubcomponent.Builder get() {
                        return new FavoritesSubcomponentBuilder();
                    }
                };
        timetableSubcomponentBuilderProvider =
                new Provider<TimetableSubcomponent.Builder>() {
                    @Override
                    public TimetableSubcomponent.Builder get() {
                        return new TimetableSubcomponentBuilder();
                    }
                };
        homeSubcomponentBuilderProvider =
                new Provider<HomeSubcomponent.Builder>() {
                    @Override
                    public HomeSubcomponent.Builder get() {
                        return new HomeSubcomponentBuilder();
                    }
                };
        ticketsSubcomponentBuilderProvider =
                new Provider<TicketsSubcomponent.Builder>() {
                    @Override
                    public TicketsSubcomponent.Builder get() {
                        return new TicketsSubcomponentBuilder();
                    }
                };
        loginSubcomponentBuilderProvider =
                new Provider<LoginSubcomponent.Builder>() {
                    @Override
                    public LoginSubcomponent.Builder get() {
                        return new LoginSubcomponentBuilder();
                    }
                };
        cardsSubcomponentBuilderProvider =
                new Provider<CardsSubcomponent.Builder>() {
                    @Override
                    public CardsSubcomponent.Builder get() {
                        return new CardsSubcomponentBuilder();
                    }
                };
        processActivitySubcomponentBuilderProvider =
                new Provider<ProcessActivitySubcomponent.Builder>() {
                    @Override
                    public ProcessActivitySubcomponent.Builder get() {
                        return new ProcessActivitySubcomponentBuilder();
                    }
                };
        profileSubcomponentBuilderProvider =
                new Provider<ProfileSubcomponent.Builder>() {
                    @Override
                    public ProfileSubcomponent.Builder get() {
                        return new ProfileSubcomponentBuilder();
                    }
                };
        searchResultsSubcomponentBuilderProvider =
                new Provider<SearchResultsSubcomponent.Builder>() {
                    @Override
                    public SearchResultsSubcomponent.Builder get() {
                        return new SearchResultsSubcomponentBuilder();
                    }
                };
        connectionsSubcomponentBuilderProvider =
                new Provider<ConnectionsSubcomponent.Builder>() {
                    @Override
                    public ConnectionsSubcomponent.Builder get() {
                        return new ConnectionsSubcomponentBuilder();
                    }
                };
        newsDetailSubcomponentBuilderProvider =
                new Provider<NewsDetailSubcomponent.Builder>() {
                    @Override
                    public NewsDetailSubcomponent.Builder get() {
                        return new NewsDetailSubcomponentBuilder();
                    }
                };
        notificationsSubcomponentBuilderProvider =
                new Provider<NotificationsSubcomponent.Builder>() {
                    @Override
                    public NotificationsSubcomponent.Builder get() {
                        return new NotificationsSubcomponentBuilder();
                    }
                };
        connectionDetailSubcomponentBuilderProvider =
                new Provider<ConnectionDetailSubcomponent.Builder>() {
                    @Override
                    public ConnectionDetailSubcomponent.Builder get() {
                        return new ConnectionDetailSubcomponentBuilder();
                    }
                };
        newsSubcomponentBuilderProvider =
                new Provider<NewsSubcomponent.Builder>() {
                    @Override
                    public NewsSubcomponent.Builder get() {
                        return new NewsSubcomponentBuilder();
                    }
                };
        supportActivitySubcomponentBuilderProvider =
                new Provider<SupportActivitySubcomponent.Builder>() {
                    @Override
                    public SupportActivitySubcomponent.Builder get() {
                        return new SupportActivitySubcomponentBuilder();
                    }
                };
        guideActivitySubcomponentBuilderProvider =
                new Provider<GuideActivitySubcomponent.Builder>() {
                    @Override
                    public GuideActivitySubcomponent.Builder get() {
                        return new GuideActivitySubcomponentBuilder();
                    }
                };
        surveyActivitySubcomponentBuilderProvider =
                new Provider<SurveyActivitySubcomponent.Builder>() {
                    @Override
                    public SurveyActivitySubcomponent.Builder get() {
                        return new SurveyActivitySubcomponentBuilder();
                    }
                };
        searchStationActivitySubcomponentBuilderProvider =
                new Provider<SearchStationActivitySubcomponent.Builder>() {
                    @Override
                    public SearchStationActivitySubcomponent.Builder get() {
                        return new SearchStationActivitySubcomponentBuilder();
                    }
                };
        ticketDetailActivitySubcomponentBuilderProvider =
                new Provider<TicketDetailActivitySubcomponent.Builder>() {
                    @Override
                    public TicketDetailActivitySubcomponent.Builder get() {
                        return new TicketDetailActivitySubcomponentBuilder();
                    }
                };
        answersQuestionsActivitySubcomponentBuilderProvider =
                new Provider<AnswersQuestionsActivitySubcomponent.Builder>() {
                    @Override
                    public AnswersQuestionsActivitySubcomponent.Builder get() {
                        return new AnswersQuestionsActivitySubcomponentBuilder();
                    }
                };
        aboutAppActivitySubcomponentBuilderProvider =
                new Provider<AboutAppActivitySubcomponent.Builder>() {
                    @Override
                    public AboutAppActivitySubcomponent.Builder get() {
                        return new AboutAppActivitySubcomponentBuilder();
                    }
                };
        stationsJobServiceSubcomponentBuilderProvider =
                new Provider<StationsJobServiceSubcomponent.Builder>() {
                    @Override
                    public StationsJobServiceSubcomponent.Builder get() {
                        return new StationsJobServiceSubcomponentBuilder();
                    }
                };
        ticketsJobServiceSubcomponentBuilderProvider =
                new Provider<TicketsJobServiceSubcomponent.Builder>() {
                    @Override
                    public TicketsJobServiceSubcomponent.Builder get() {
                        return new TicketsJobServiceSubcomponentBuilder();
                    }
                };
        passengersSubcomponentBuilderProvider =
                new Provider<PassengersSubcomponent.Builder>() {
                    @Override
                    public PassengersSubcomponent.Builder get() {
                        return new PassengersSubcomponentBuilder();
                    }
                };
        settingsActivitySubcomponentBuilderProvider =
                new Provider<SettingsActivitySubcomponent.Builder>() {
                    @Override
                    public SettingsActivitySubcomponent.Builder get() {
                        return new SettingsActivitySubcomponentBuilder();
                    }
                };
        flatRateActivitySubcomponentBuilderProvider =
                new Provider<FlatRateActivitySubcomponent.Builder>() {
                    @Override
                    public FlatRateActivitySubcomponent.Builder get() {
                        return new FlatRateActivitySubcomponentBuilder();
                    }
                };
        orderSummarySubcomponentBuilderProvider =
                new Provider<OrderSummarySubcomponent.Builder>() {
                    @Override
                    public OrderSummarySubcomponent.Builder get() {
                        return new OrderSummarySubcomponentBuilder();
                    }
                };
        invoiceSubcomponentBuilderProvider =
                new Provider<InvoiceSubcomponent.Builder>() {
                    @Override
                    public InvoiceSubcomponent.Builder get() {
                        return new InvoiceSubcomponentBuilder();
                    }
                };
        seatReservationSubcomponentBuilderProvider =
                new Provider<SeatReservationSubcomponent.Builder>() {
                    @Override
                    public SeatReservationSubcomponent.Builder get() {
                        return new SeatReservationSubcomponentBuilder();
                    }
                };
        connectionPurchaseSubcomponentBuilderProvider =
                new Provider<ConnectionPurchaseSubcomponent.Builder>() {
                    @Override
                    public ConnectionPurchaseSubcomponent.Builder get() {
                        return new ConnectionPurchaseSubcomponentBuilder();
                    }
                };
        passengerCardSubcomponentBuilderProvider =
                new Provider<PassengerCardSubcomponent.Builder>() {
                    @Override
                    public PassengerCardSubcomponent.Builder get() {
                        return new PassengerCardSubcomponentBuilder();
                    }
                };
        discountsSubcomponentBuilderProvider =
                new Provider<DiscountsSubcomponent.Builder>() {
                    @Override
                    public DiscountsSubcomponent.Builder get() {
                        return new DiscountsSubcomponentBuilder();
                    }
                };
        orderTicketsSubcomponentBuilderProvider =
                new Provider<OrderTicketsSubcomponent.Builder>() {
                    @Override
                    public OrderTicketsSubcomponent.Builder get() {
                        return new OrderTicketsSubcomponentBuilder();
                    }
                };
        paymentResultSubcomponentBuilderProvider =
                new Provider<PaymentResultSubcomponent.Builder>() {
                    @Override
                    public PaymentResultSubcomponent.Builder get() {
                        return new PaymentResultSubcomponentBuilder();
                    }
                };
        paymentSubcomponentBuilderProvider =
                new Provider<PaymentSubcomponent.Builder>() {
                    @Override
                    public PaymentSubcomponent.Builder get() {
                        return new PaymentSubcomponentBuilder();
                    }
                };
        cartSubcomponentBuilderProvider =
                new Provider<CartSubcomponent.Builder>() {
                    @Override
                    public CartSubcomponent.Builder get() {
                        return new CartSubcomponentBuilder();
                    }
                };
        trainRouteSubcomponentBuilderProvider =
                new Provider<TrainRouteSubcomponent.Builder>() {
                    @Override
                    public TrainRouteSubcomponent.Builder get() {
                        return new TrainRouteSubcomponentBuilder();
                    }
                };
        trainDetailSubcomponentBuilderProvider =
                new Provider<TrainDetailSubcomponent.Builder>() {
                    @Override
                    public TrainDetailSubcomponent.Builder get() {
                        return new TrainDetailSubcomponentBuilder();
                    }
                };
        // From here on the order matters. Each factory gets the field's value at the moment of the
        // call, so a provider must be assigned before any line that passes it on. appStateProvider
        // needs only builder.module, so it can come first.
        this.appStateProvider = CachedProvider.wrap(AppStateFactory.create(builder.module));
        this.appModule = builder.module;
        // The logging provider feeds the OkHttp client, which feeds Retrofit, which feeds the API
        // service. These lines must stay in this order. Moving one up would pass a null provider
        // into the next factory.
        this.okHttpLoggingProvider = CachedProvider.wrap(RequestLoggerFactory.create(builder.network));
        this.okHttpClientProvider = CachedProvider.wrap(OkHttpClientFactory.create(builder.network, okHttpLoggingProvider));
        this.retrofitProvider = CachedProvider.wrap(RetrofitFactory.create(builder.network, okHttpClientProvider));
        // apiService is kept as the factory itself and is not wrapped in CachedProvider like its
        // neighbours. It is handed unchanged to TicketServiceFactory.create below.
        this.apiService = ApiServiceFactory.create(builder.network, retrofitProvider);
        // Wraps the same BaseApp that is stored in application at the end of this method.
        // DataSourceFactory and LocalStorageFactory both read it, so it has to be assigned before
        // either of them.
        this.applicationProvider = InstanceProvider.of(builder.application);
        this.dataSourceFactory = DataSourceFactory.create(builder.module, applicationProvider);
        // Built from the network module. Within this method only the ticket manager consumes it,
        // so it must be set before that line.
        this.gsonProvider = CachedProvider.wrap(GsonFactory.create(builder.network));
        // Needs both dataSourceFactory and gsonProvider assigned already. Swapping this line above
        // either of them hands the factory a null.
        this.ticketManagerProvider = CachedProvider.wrap(TicketManagerFactory.create(builder.module, dataSourceFactory, gsonProvider));
        // localStorage has to exist before the ticket service is wired, because
        // TicketServiceFactory receives it directly.
        this.localStorage = LocalStorageFactory.create(builder.module, applicationProvider);
        // Combines the API service, the ticket manager and local storage. provideRepository calls
        // get() on this provider, so no Repository can be produced before this line has run.
        this.ticketServiceProvider = CachedProvider.wrap(TicketServiceFactory.create(apiService, ticketManagerProvider, localStorage));
        // These four providers read builder.applicationContext, the DataModule that
        // AppComponentBuilder.build insists on. None of them depends on the network chain above.
        this.settingsProvider = CachedProvider.wrap(SettingsFactory.create(builder.applicationContext));
        this.stationsRepositoryProvider = CachedProvider.wrap(StationsRepositoryFactory.create(builder.applicationContext));
        this.preferencesProvider = CachedProvider.wrap(PreferencesFactory.create(builder.applicationContext));
        this.repositoryProvider = CachedProvider.wrap(LocalRepositoryFactory.create(builder.applicationContext));
        // Assigned last among the providers because it takes all four DataModule providers. Every
        // subcomponent calls configProvider.get(), so this must be in place before any injection.
        this.configProvider = CachedProvider.wrap(AppConfigFactory.create(builder.module, settingsProvider, stationsRepositoryProvider, preferencesProvider, repositoryProvider));
        // The plain BaseApp reference that getApplication returns and every presenter receives. It
        // stays null until this point, so presenters must not be injected from inside initialize.
        this.application = builder.application;
    }

    /**
     * Builds three injectors, and each one builds its own copy of the injector map. Returns the
     * same instance so callers can chain.
     */
    public final BaseApp injectApplication(final BaseApp instance) {
        BaseAppInjector.injectActivityInjector(instance, activityInjector());
        BaseAppInjector.injectFragmentInjector(instance, fragmentInjector());
        BaseAppInjector.injectServiceInjector(instance, serviceInjector());
        return instance;
    }

    /**
     * AppComponentBuilder.build calls this after defaulting and checking its fields. The component
     * is fully wired once initialize returns.
     */
    public AppComponent(final AppComponentBuilder builder) {
        initialize(builder);
    }

    /**
     * Subcomponent for TrainDetailFragment. Everything it creates is backed by one TrainModule,
     * and nothing it builds is kept between injections.
     */
    public final class TrainDetailSubcomponentImpl implements TrainDetailSubcomponent {
        public TrainModule module;

        public TrainDetailSubcomponentImpl(final TrainDetailSubcomponentBuilder builder) {
            initialize(builder);
        }

        /**
         * Despite the name, returns the presenter. Member injection happens right after the
         * factory call, so the presenter cannot rely on appState or application while it is being
         * constructed.
         */
        public final TrainPresenter createApi() {
            return injectTrainPresenter(TrainPresenterFactory.create(getRepository(AppComponent.this), configProvider.get()));
        }

        /**
         * Returns the interactor, built from the TrainModule and its own getRepository call rather
         * than the presenter's.
         */
        public final TrainInteractor createRepository() {
            return TrainInteractorFactory.create(module, getRepository(AppComponent.this), configProvider.get());
        }

        /**
         * Copies a module that build has already defaulted, so it is never null here.
         */
        public final void initialize(final TrainDetailSubcomponentBuilder builder) {
            this.module = builder.module;
        }

        @Override
        public void inject(final TrainDetailFragment fragment) {
            injectTrainDetailFragment(fragment);
        }

        /**
         * The fragment gets appState first, then the presenter, then the interactor. Each call
         * creates a new presenter and interactor.
         */
        public final TrainDetailFragment injectTrainDetailFragment(final TrainDetailFragment fragment) {
            BaseFragmentInjector.injectAppState(fragment, appStateProvider.get());
            PresenterFragmentInjector.injectPresenter(fragment, createApi());
            TrainDetailFragmentInjector.injectInteractor(fragment, createRepository());
            return fragment;
        }

        /**
         * Supplies appState and the application after construction. The application comes from
         * getApplication, so it is only non-null once initialize has completed.
         */
        public final TrainPresenter injectTrainPresenter(final TrainPresenter presenter) {
            BasePresenterInjector.injectAppState(presenter, appStateProvider.get());
            BasePresenterInjector.injectApplication(presenter, getApplication(AppComponent.this));
            return presenter;
        }
    }

    /**
     * TrainModule is optional and defaulted; the fragment instance is mandatory.
     */
    public final class TrainDetailSubcomponentBuilder extends TrainDetailSubcomponent.Builder {
        public TrainModule module;

        public TrainDetailFragment activity;

        @Override
        public TrainDetailSubcomponent build() {
            // Used only when no TrainModule was supplied. Every build without one gets its own new
            // instance.
            if (module == null) {
                this.module = new TrainModule();
            }
            // The fragment must have been passed to setActivity, otherwise build throws with the
            // fragment's canonical class name.
            if (activity == null) {
                throw new IllegalStateException(TrainDetailFragment.class.getCanonicalName() + " must be set");
            }
            return new TrainDetailSubcomponentImpl(this);
        }

        /**
         * Stores the argument after Checks.checkNotNull. build still checks the field, because
         * setActivity may never have been called.
         */
        @Override
        public void setActivity(final TrainDetailFragment activity) {
            this.activity = Checks.checkNotNull(activity);
        }
    }

    /**
     * Same shape as the train detail subcomponent but for TrainRouteFragment. It produces its own
     * TrainPresenter and TrainInteractor from its own TrainModule.
     */
    public final class TrainRouteSubcomponentImpl implements TrainRouteSubcomponent {
        public TrainModule module;

        public TrainRouteSubcomponentImpl(final TrainRouteSubcomponentBuilder builder) {
            initialize(builder);
        }

        /**
         * Returns the presenter, member-injected after the factory builds it.
         */
        public final TrainPresenter createApi() {
            return injectTrainPresenter(TrainPresenterFactory.create(getRepository(AppComponent.this), configProvider.get()));
        }

        /**
         * Returns the interactor, built from the module and a separate getRepository call.
         */
        public final TrainInteractor createRepository() {
            return TrainInteractorFactory.create(module, getRepository(AppComponent.this), configProvider.get());
        }

        public final void initialize(final TrainRouteSubcomponentBuilder builder) {
            this.module = builder.module;
        }

        @Override
        public void inject(final TrainRouteFragment fragment) {
            injectTrainRouteFragment(fragment);
        }

        /**
         * Order is appState, presenter, interactor. The presenter is fully member-injected before
         * the fragment sees it.
         */
        public final TrainRouteFragment injectTrainRouteFragment(final TrainRouteFragment fragment) {
            BaseFragmentInjector.injectAppState(fragment, appStateProvider.get());
            PresenterFragmentInjector.injectPresenter(fragment, createApi());
            TrainRouteFragmentInjector.injectInteractor(fragment, createRepository());
            return fragment;
        }

        public final TrainPresenter injectTrainPresenter(final TrainPresenter presenter) {
            BasePresenterInjector.injectAppState(presenter, appStateProvider.get());
            BasePresenterInjector.injectApplication(presenter, getApplication(AppComponent.this));
            return presenter;
        }
    }

    /**
     * Defaults TrainModule; requires the fragment.
     */
    public final class TrainRouteSubcomponentBuilder extends TrainRouteSubcomponent.Builder {
        public TrainModule module;

        public TrainRouteFragment activity;

        @Override
        public TrainRouteSubcomponent build() {
            if (module == null) {
                this.module = new TrainModule();
            }
            // Throws when setActivity was skipped, naming TrainRouteFragment.
            if (activity == null) {
                throw new IllegalStateException(TrainRouteFragment.class.getCanonicalName() + " must be set");
            }
            return new TrainRouteSubcomponentImpl(this);
        }

        @Override
        public void setActivity(final TrainRouteFragment activity) {
            this.activity = Checks.checkNotNull(activity);
        }
    }

    /**
     * Cart subcomponent. The field named module is a CommonModule that backs the UserSession. The
     * field named repository is a CartModule that backs the interactor. Go by the types, not the
     * field names.
     */
    public final class CartSubcomponentImpl implements CartSubcomponent {
        public CommonModule module;

        public CartModule repository;

        public CartSubcomponentImpl(final CartSubcomponentBuilder builder) {
            initialize(builder);
        }

        /**
         * Returns the presenter. It also takes the ticket manager and a UserSession from its own
         * createDispatcher call.
         */
        public final CartPresenter createApi() {
            return injectCartPresenter(CartPresenterFactory.create(getRepository(AppComponent.this), configProvider.get(), ticketManagerProvider.get(), createDispatcher()));
        }

        /**
         * Returns the interactor. It is the only object built from the CartModule.
         */
        public final CartInteractor createNavigator() {
            return CartInteractorFactory.create(repository, getRepository(AppComponent.this), configProvider.get(), ticketManagerProvider.get(), createDispatcher());
        }

        /**
         * Returns a UserSession, not a dispatcher. Called once for the presenter and once for the
         * interactor, so each receives the result of its own factory call.
         */
        public final UserSession createDispatcher() {
            return UserSessionFactory.create(module, getRepository(AppComponent.this));
        }

        /**
         * Both modules come from a builder whose build has already defaulted them.
         */
        public final void initialize(final CartSubcomponentBuilder builder) {
            this.module = builder.module;
            this.repository = builder.repository;
        }

        @Override
        public void inject(final CartFragment fragment) {
            injectCartFragment(fragment);
        }

        /**
         * The presenter is created and member-injected before the interactor. The two do not share
         * the UserSession call.
         */
        public final CartFragment injectCartFragment(final CartFragment fragment) {
            BaseFragmentInjector.injectAppState(fragment, appStateProvider.get());
            PresenterFragmentInjector.injectPresenter(fragment, createApi());
            CartFragmentInjector.injectInteractor(fragment, createNavigator());
            return fragment;
        }

        public final CartPresenter injectCartPresenter(final CartPresenter presenter) {
            BasePresenterInjector.injectAppState(presenter, appStateProvider.get());
            BasePresenterInjector.injectApplication(presenter, getApplication(AppComponent.this));
            return presenter;
        }
    }

    /**
     * CommonModule and CartModule both default when unset; only the fragment is required.
     */
    public final class CartSubcomponentBuilder extends CartSubcomponent.Builder {
        public CommonModule module;

        public CartModule repository;

        public CartFragment activity;

        @Override
        public CartSubcomponent build() {
            // Defaulted first, so a missing fragment still fails after the modules are in place.
            // No Impl is created in that case.
            if (module == null) {
                this.module = new CommonModule();
            }
            // The CartModule default is used only when none was supplied.
            if (repository == null) {
                this.repository = new CartModule();
            }
            // Rejects a build without a fragment, naming CartFragment in the message.
            if (activity == null) {
                throw new IllegalStateException(CartFragment.class.getCanonicalName() + " must be set");
            }
            return new CartSubcomponentImpl(this);
        }

        @Override
        public void setActivity(final CartFragment activity) {
            this.activity = Checks.checkNotNull(activity);
        }
    }

    /**
     * Payment subcomponent backed by a single PurchaseModule. The presenter receives no module,
     * only the repository and config.
     */
    public final class PaymentSubcomponentImpl implements PaymentSubcomponent {
        public PurchaseModule module;

        public PaymentSubcomponentImpl(final PaymentSubcomponentBuilder builder) {
            initialize(builder);
        }

        /**
         * Returns the presenter, member-injected before return.
         */
        public final PaymentPresenter createApi() {
            return injectPaymentPresenter(PaymentPresenterFactory.create(getRepository(AppComponent.this), configProvider.get()));
        }

        /**
         * Returns the interactor, built from the PurchaseModule.
         */
        public final PaymentInteractor createRepository() {
            return PaymentInteractorFactory.create(module, getRepository(AppComponent.this), configProvider.get());
        }

        public final void initialize(final PaymentSubcomponentBuilder builder) {
            this.module = builder.module;
        }

        @Override
        public void inject(final PaymentFragment fragment) {
            injectPaymentFragment(fragment);
        }

        /**
         * Injects appState, the presenter, then the interactor, each created fresh for this call.
         */
        public final PaymentFragment injectPaymentFragment(final PaymentFragment fragment) {
            BaseFragmentInjector.injectAppState(fragment, appStateProvider.get());
            PresenterFragmentInjector.injectPresenter(fragment, createApi());
            PaymentFragmentInjector.injectInteractor(fragment, createRepository());
            return fragment;
        }

        public final PaymentPresenter injectPaymentPresenter(final PaymentPresenter presenter) {
            BasePresenterInjector.injectAppState(presenter, appStateProvider.get());
            BasePresenterInjector.injectApplication(presenter, getApplication(AppComponent.this));
            return presenter;
        }
    }

    /**
     * PurchaseModule defaults when unset; the fragment is mandatory.
     */
    public final class PaymentSubcomponentBuilder extends PaymentSubcomponent.Builder {
        public PurchaseModule module;

        public PaymentFragment activity;

        @Override
        public PaymentSubcomponent build() {
            // A new PurchaseModule is made per build when none was given.
            if (module == null) {
                this.module = new PurchaseModule();
            }
            // Throws when setActivity was not called, naming PaymentFragment.
            if (activity == null) {
                throw new IllegalStateException(PaymentFragment.class.getCanonicalName() + " must be set");
            }
            return new PaymentSubcomponentImpl(this);
        }

        @Override
        public void setActivity(final PaymentFragment activity) {
            this.activity = Checks.checkNotNull(activity);
        }
    }

    /**
     * Payment result subcomponent. Like the payment screen, it uses a PurchaseModule, but it has
     * its own builder and therefore its own module instance.
     */
    public final class PaymentResultSubcomponentImpl implements PaymentResultSubcomponent {
        public PurchaseModule module;

        public PaymentResultSubcomponentImpl(final PaymentResultSubcomponentBuilder builder) {
            initialize(builder);
        }

        /**
         * Returns the presenter, with appState and application set after construction.
         */
        public final PaymentResultPresenter createApi() {
            return injectPaymentResultPresenter(PaymentResultPresenterFactory.create(getRepository(AppComponent.this), configProvider.get()));
        }

        /**
         * Returns the interactor, backed by the PurchaseModule.
         */
        public final PaymentResultInteractor createRepository() {
            return PaymentResultInteractorFactory.create(module, getRepository(AppComponent.this), configProvider.get());
        }

        public final void initialize(final PaymentResultSubcomponentBuilder builder) {
            this.module = builder.module;
        }

        @Override
        public void inject(final PaymentResultFragment fragment) {
            injectPaymentResultFragment(fragment);
        }

        /**
         * Same injection order as the other fragments: appState, presenter, interactor.
         */
        public final PaymentResultFragment injectPaymentResultFragment(final PaymentResultFragment fragment) {
            BaseFragmentInjector.injectAppState(fragment, appStateProvider.get());
            PresenterFragmentInjector.injectPresenter(fragment, createApi());
            PaymentResultFragmentInjector.injectInteractor(fragment, createRepository());
            return fragment;
        }

        public final PaymentResultPresenter injectPaymentResultPresenter(final PaymentResultPresenter presenter) {
            BasePresenterInjector.injectAppState(presenter, appStateProvider.get());
            BasePresenterInjector.injectApplication(presenter, getApplication(AppComponent.this));
            return presenter;
        }
    }

    /**
     * Defaults the PurchaseModule and requires the fragment.
     */
    public final class PaymentResultSubcomponentBuilder extends PaymentResultSubcomponent.Builder {
        public PurchaseModule module;

        public PaymentResultFragment activity;

        @Override
        public PaymentResultSubcomponent build() {
            if (module == null) {
                this.module = new PurchaseModule();
            }
            // Without a fragment, build throws with PaymentResultFragment's name.
            if (activity == null) {
                throw new IllegalStateException(PaymentResultFragment.class.getCanonicalName() + " must be set");
            }
            return new PaymentResultSubcomponentImpl(this);
        }

        @Override
        public void setActivity(final PaymentResultFragment activity) {
            this.activity = Checks.checkNotNull(activity);
        }
    }

    /**
     * Order tickets subcomponent. The field named module is a TicketsModule for the TicketsSource.
     * The field named repository is a PurchaseModule for the interactor.
     */
    public final class OrderTicketsSubcomponentImpl implements OrderTicketsSubcomponent {
        public TicketsModule module;

        public PurchaseModule repository;

        public OrderTicketsSubcomponentImpl(final OrderTicketsSubcomponentBuilder builder) {
            initialize(builder);
        }

        /**
         * Returns the presenter, which also takes a TicketsSource from its own createDispatcher
         * call.
         */
        public final OrderTicketsPresenter createApi() {
            return injectOrderTicketsPresenter(OrderTicketsPresenterFactory.create(getRepository(AppComponent.this), configProvider.get(), createDispatcher()));
        }

        /**
         * Returns the interactor, built from the PurchaseModule plus a second TicketsSource call.
         */
        public final OrderTicketsInteractor createRepository() {
            return OrderTicketsInteractorFactory.create(repository, getRepository(AppComponent.this), configProvider.get(), createDispatcher());
        }

        /**
         * Returns a TicketsSource from the TicketsModule. It is invoked separately for presenter
         * and interactor.
         */
        public final TicketsSource createDispatcher() {
            return TicketsSourceFactory.create(module, getRepository(AppComponent.this));
        }

        /**
         * Copies both defaulted modules.
         */
        public final void initialize(final OrderTicketsSubcomponentBuilder builder) {
            this.module = builder.module;
            this.repository = builder.repository;
        }

        @Override
        public void inject(final OrderTicketsFragment fragment) {
            injectOrderTicketsFragment(fragment);
        }

        /**
         * Creates two TicketsSource results and two Repository calls per injection, one pair for
         * each of presenter and interactor.
         */
        public final OrderTicketsFragment injectOrderTicketsFragment(final OrderTicketsFragment fragment) {
            BaseFragmentInjector.injectAppState(fragment, appStateProvider.get());
            PresenterFragmentInjector.injectPresenter(fragment, createApi());
            OrderTicketsFragmentInjector.injectInteractor(fragment, createRepository());
            return fragment;
        }

        public final OrderTicketsPresenter injectOrderTicketsPresenter(final OrderTicketsPresenter presenter) {
            BasePresenterInjector.injectAppState(presenter, appStateProvider.get());
            BasePresenterInjector.injectApplication(presenter, getApplication(AppComponent.this));
            return presenter;
        }
    }

    /**
     * TicketsModule and PurchaseModule both default; only the fragment is required.
     */
    public final class OrderTicketsSubcomponentBuilder extends OrderTicketsSubcomponent.Builder {
        public TicketsModule module;

        public PurchaseModule repository;

        public OrderTicketsFragment activity;

        @Override
        public OrderTicketsSubcomponent build() {
            if (module == null) {
                this.module = new TicketsModule();
            }
            // The PurchaseModule default applies only when the builder was given none.
            if (repository == null) {
                this.repository = new PurchaseModule();
            }
            // Throws with OrderTicketsFragment's name when the fragment is missing.
            if (activity == null) {
                throw new IllegalStateException(OrderTicketsFragment.class.getCanonicalName() + " must be set");
            }
            return new OrderTicketsSubcomponentImpl(this);
        }

        @Override
        public void setActivity(final OrderTicketsFragment activity) {
            this.activity = Checks.checkNotNull(activity);
        }
    }

    /**
     * Discounts subcomponent backed by one PurchaseModule.
     */
    public final class DiscountsSubcomponentImpl implements DiscountsSubcomponent {
        public PurchaseModule module;

        public DiscountsSubcomponentImpl(final DiscountsSubcomponentBuilder builder) {
            initialize(builder);
        }

        /**
         * Returns the presenter, member-injected after creation.
         */
        public final DiscountsPresenter createApi() {
            return injectDiscountsPresenter(DiscountsPresenterFactory.create(getRepository(AppComponent.this), configProvider.get()));
        }

        /**
         * Returns the interactor, built from the PurchaseModule.
         */
        public final DiscountsInteractor createRepository() {
            return DiscountsInteractorFactory.create(module, getRepository(AppComponent.this), configProvider.get());
        }

        public final void initialize(final DiscountsSubcomponentBuilder builder) {
            this.module = builder.module;
        }

        @Override
        public void inject(final DiscountsFragment fragment) {
            injectDiscountsFragment(fragment);
        }

        /**
         * appState first, then presenter, then interactor, all per call.
         */
        public final DiscountsFragment injectDiscountsFragment(final DiscountsFragment fragment) {
            BaseFragmentInjector.injectAppState(fragment, appStateProvider.get());
            PresenterFragmentInjector.injectPresenter(fragment, createApi());
            DiscountsFragmentInjector.injectInteractor(fragment, createRepository());
            return fragment;
        }

        public final DiscountsPresenter injectDiscountsPresenter(final DiscountsPresenter presenter) {
            BasePresenterInjector.injectAppState(presenter, appStateProvider.get());
            BasePresenterInjector.injectApplication(presenter, getApplication(AppComponent.this));
            return presenter;
        }
    }

    /**
     * Defaults PurchaseModule; requires DiscountsFragment.
     */
    public final class DiscountsSubcomponentBuilder extends DiscountsSubcomponent.Builder {
        public PurchaseModule module;

        public DiscountsFragment activity;

        @Override
        public DiscountsSubcomponent build() {
            if (module == null) {
                this.module = new PurchaseModule();
            }
            // Throws when the fragment was never set.
            if (activity == null) {
                throw new IllegalStateException(DiscountsFragment.class.getCanonicalName() + " must be set");
            }
            return new DiscountsSubcomponentImpl(this);
        }

        @Override
        public void setActivity(final DiscountsFragment activity) {
            this.activity = Checks.checkNotNull(activity);
        }
    }

    /**
     * Passenger card subcomponent backed by one PurchaseModule.
     */
    public final class PassengerCardSubcomponentImpl implements PassengerCardSubcomponent {
        public PurchaseModule module;

        public PassengerCardSubcomponentImpl(final PassengerCardSubcomponentBuilder builder) {
            initialize(builder);
        }

        /**
         * Returns the presenter, member-injected before return.
         */
        public final PassengerCardPresenter createApi() {
            return injectPassengerCardPresenter(PassengerCardPresenterFactory.create(getRepository(AppComponent.this), configProvider.get()));
        }

        /**
         * Returns the interactor, built from the PurchaseModule.
         */
        public final PassengerCardInteractor createRepository() {
            return PassengerCardInteractorFactory.create(module, getRepository(AppComponent.this), configProvider.get());
        }

        public final void initialize(final PassengerCardSubcomponentBuilder builder) {
            this.module = builder.module;
        }

        @Override
        public void inject(final PassengerCardFragment fragment) {
            injectPassengerCardFragment(fragment);
        }

        /**
         * Injects appState, presenter and interactor in that order.
         */
        public final PassengerCardFragment injectPassengerCardFragment(final PassengerCardFragment fragment) {
            BaseFragmentInjector.injectAppState(fragment, appStateProvider.get());
            PresenterFragmentInjector.injectPresenter(fragment, createApi());
            PassengerCardFragmentInjector.injectInteractor(fragment, createRepository());
            return fragment;
        }

        public final PassengerCardPresenter injectPassengerCardPresenter(final PassengerCardPresenter presenter) {
            BasePresenterInjector.injectAppState(presenter, appStateProvider.get());
            BasePresenterInjector.injectApplication(presenter, getApplication(AppComponent.this));
            return presenter;
        }
    }

    /**
     * Defaults PurchaseModule; requires PassengerCardFragment.
     */
    public final class PassengerCardSubcomponentBuilder extends PassengerCardSubcomponent.Builder {
        public PurchaseModule module;

        public PassengerCardFragment activity;

        @Override
        public PassengerCardSubcomponent build() {
            if (module == null) {
                this.module = new PurchaseModule();
            }
            // Throws with the fragment's class name when setActivity was skipped.
            if (activity == null) {
                throw new IllegalStateException(PassengerCardFragment.class.getCanonicalName() + " must be set");
            }
            return new PassengerCardSubcomponentImpl(this);
        }

        @Override
        public void setActivity(final PassengerCardFragment activity) {
            this.activity = Checks.checkNotNull(activity);
        }
    }

    /**
     * Connection purchase subcomponent with three modules. ConnectionsModule (module) builds the
     * ConnectionsSource. CommonModule (repository) builds the Environment and Resolver.
     * PurchaseModule (dependency) builds the interactor.
     */
    public final class ConnectionPurchaseSubcomponentImpl implements ConnectionPurchaseSubcomponent {
        public ConnectionsModule module;

        public CommonModule repository;

        public PurchaseModule dependency;

        public ConnectionPurchaseSubcomponentImpl(final ConnectionPurchaseSubcomponentBuilder builder) {
            initialize(builder);
        }

        /**
         * Despite the name, returns the interactor. It takes six inputs, three of them from
         * createDispatcher, createEnvironment and createResolver, each called fresh.
         */
        public final ConnectionPurchaseInteractor createApi() {
            return ConnectionPurchaseInteractorFactory.create(dependency, getRepository(AppComponent.this), configProvider.get(), ticketManagerProvider.get(), createDispatcher(), createEnvironment(), createResolver());
        }

        /**
         * Despite the name, returns the presenter. It gets its own Environment, Resolver and
         * ConnectionsSource, separate from the interactor's calls.
         */
        public final ConnectionPurchasePresenter createRepository() {
            return injectConnectionPurchasePresenter(ConnectionPurchasePresenterFactory.create(getRepository(AppComponent.this), configProvider.get(), ticketManagerProvider.get(), createDispatcher(), createEnvironment(), createResolver()));
        }

        /**
         * Environment comes from the CommonModule and the shared config.
         */
        public final Environment createEnvironment() {
            return EnvironmentFactory.create(repository, configProvider.get());
        }

        /**
         * Resolver comes from the CommonModule and a new getRepository call.
         */
        public final Resolver createResolver() {
            return ResolverFactory.create(repository, getRepository(AppComponent.this));
        }

        /**
         * ConnectionsSource is built from the ConnectionsModule.
         */
        public final ConnectionsSource createDispatcher() {
            return ConnectionsSourceFactory.create(module, getRepository(AppComponent.this));
        }

        /**
         * All three modules were defaulted by build before this copy.
         */
        public final void initialize(final ConnectionPurchaseSubcomponentBuilder builder) {
            this.module = builder.module;
            this.repository = builder.repository;
            this.dependency = builder.dependency;
        }

        @Override
        public void inject(final ConnectionPurchaseFragment fragment) {
            injectConnectionPurchaseFragment(fragment);
        }

        /**
         * The presenter comes from createRepository and the interactor from createApi. Swapping
         * those two calls would pass the wrong types to the injectors.
         */
        public final ConnectionPurchaseFragment injectConnectionPurchaseFragment(final ConnectionPurchaseFragment fragment) {
            BaseFragmentInjector.injectAppState(fragment, appStateProvider.get());
            PresenterFragmentInjector.injectPresenter(fragment, createRepository());
            ConnectionPurchaseFragmentInjector.injectInteractor(fragment, createApi());
            return fragment;
        }

        public final ConnectionPurchasePresenter injectConnectionPurchasePresenter(final ConnectionPurchasePresenter presenter) {
            BasePresenterInjector.injectAppState(presenter, appStateProvider.get());
            BasePresenterInjector.injectApplication(presenter, getApplication(AppComponent.this));
            return presenter;
        }
    }

    /**
     * All three modules default when unset; the fragment is mandatory.
     */
    public final class ConnectionPurchaseSubcomponentBuilder extends ConnectionPurchaseSubcomponent.Builder {
        public ConnectionsModule module;

        public CommonModule repository;

        public PurchaseModule dependency;

        public ConnectionPurchaseFragment activity;

        @Override
        public ConnectionPurchaseSubcomponent build() {
            // Each missing module gets its own new instance per build.
            if (module == null) {
                this.module = new ConnectionsModule();
            }
            if (repository == null) {
                this.repository = new CommonModule();
            }
            // The PurchaseModule default only feeds the interactor.
            if (dependency == null) {
                this.dependency = new PurchaseModule();
            }
            // Throws with ConnectionPurchaseFragment's name when no fragment was given.
            if (activity == null) {
                throw new IllegalStateException(ConnectionPurchaseFragment.class.getCanonicalName() + " must be set");
            }
            return new ConnectionPurchaseSubcomponentImpl(this);
        }

        @Override
        public void setActivity(final ConnectionPurchaseFragment activity) {
            this.activity = Checks.checkNotNull(activity);
        }
    }

    /**
     * Seat reservation subcomponent, wired exactly like connection purchase. ConnectionsModule
     * feeds the source, CommonModule feeds Environment and Resolver, and PurchaseModule feeds the
     * interactor.
     */
    public final class SeatReservationSubcomponentImpl implements SeatReservationSubcomponent {
        public ConnectionsModule module;

        public CommonModule repository;

        public PurchaseModule dependency;

        public SeatReservationSubcomponentImpl(final SeatReservationSubcomponentBuilder builder) {
            initialize(builder);
        }

        /**
         * Returns the interactor, despite the name, built from the PurchaseModule.
         */
        public final SeatReservationInteractor createApi() {
            return SeatReservationInteractorFactory.create(dependency, getRepository(AppComponent.this), configProvider.get(), ticketManagerProvider.get(), createDispatcher(), createEnvironment(), createResolver());
        }

        /**
         * Returns the presenter, despite the name, member-injected after creation.
         */
        public final SeatReservationPresenter createRepository() {
            return injectSeatReservationPresenter(SeatReservationPresenterFactory.create(getRepository(AppComponent.this), configProvider.get(), ticketManagerProvider.get(), createDispatcher(), createEnvironment(), createResolver()));
        }

        /**
         * Environment from CommonModule and config. It is called once for the presenter and once
         * for the interactor.
         */
        public final Environment createEnvironment() {
            return EnvironmentFactory.create(repository, configProvider.get());
        }

        /**
         * Resolver from CommonModule and its own repository call.
         */
        public final Resolver createResolver() {
            return ResolverFactory.create(repository, getRepository(AppComponent.this));
        }

        /**
         * ConnectionsSource from the ConnectionsModule.
         */
        public final ConnectionsSource createDispatcher() {
            return ConnectionsSourceFactory.create(module, getRepository(AppComponent.this));
        }

        public final void initialize(final SeatReservationSubcomponentBuilder builder) {
            this.module = builder.module;
            this.repository = builder.repository;
            this.dependency = builder.dependency;
        }

        @Override
        public void inject(final SeatReservationFragment fragment) {
            injectSeatReservationFragment(fragment);
        }

        /**
         * The presenter is from createRepository and the interactor from createApi, matching the
         * return types.
         */
        public final SeatReservationFragment injectSeatReservationFragment(final SeatReservationFragment fragment) {
            BaseFragmentInjector.injectAppState(fragment, appStateProvider.get());
            PresenterFragmentInjector.injectPresenter(fragment, createRepository());
            SeatReservationFragmentInjector.injectInteractor(fragment, createApi());
            return fragment;
        }

        public final SeatReservationPresenter injectSeatReservationPresenter(final SeatReservationPresenter presenter) {
            BasePresenterInjector.injectAppState(presenter, appStateProvider.get());
            BasePresenterInjector.injectApplication(presenter, getApplication(AppComponent.this));
            return presenter;
        }
    }

    /**
     * Three optional modules and one required fragment.
     */
    public final class SeatReservationSubcomponentBuilder extends SeatReservationSubcomponent.Builder {
        public ConnectionsModule module;

        public CommonModule repository;

        public PurchaseModule dependency;

        public SeatReservationFragment activity;

        @Override
        public SeatReservationSubcomponent build() {
            if (module == null) {
                this.module = new ConnectionsModule();
            }
            if (repository == null) {
                this.repository = new CommonModule();
            }
            if (dependency == null) {
                this.dependency = new PurchaseModule();
            }
            // Throws when SeatReservationFragment was not set.
            if (activity == null) {
                throw new IllegalStateException(SeatReservationFragment.class.getCanonicalName() + " must be set");
            }
            return new SeatReservationSubcomponentImpl(this);
        }

        @Override
        public void setActivity(final SeatReservationFragment activity) {
            this.activity = Checks.checkNotNull(activity);
        }
    }

    /**
     * Invoice subcomponent. CommonModule (module) backs the UserSession; PurchaseModule
     * (repository) backs the interactor.
     */
    public final class InvoiceSubcomponentImpl implements InvoiceSubcomponent {
        public CommonModule module;

        public PurchaseModule repository;

        public InvoiceSubcomponentImpl(final InvoiceSubcomponentBuilder builder) {
            initialize(builder);
        }

        /**
         * Returns the presenter, with ticket manager and a UserSession of its own.
         */
        public final InvoicePresenter createApi() {
            return injectInvoicePresenter(InvoicePresenterFactory.create(getRepository(AppComponent.this), configProvider.get(), ticketManagerProvider.get(), createDispatcher()));
        }

        /**
         * Returns the interactor, built from the PurchaseModule.
         */
        public final InvoiceInteractor createRepository() {
            return InvoiceInteractorFactory.create(repository, getRepository(AppComponent.this), configProvider.get(), ticketManagerProvider.get(), createDispatcher());
        }

        /**
         * Returns a UserSession, created separately for presenter and interactor.
         */
        public final UserSession createDispatcher() {
            return UserSessionFactory.create(module, getRepository(AppComponent.this));
        }

        public final void initialize(final InvoiceSubcomponentBuilder builder) {
            this.module = builder.module;
            this.repository = builder.repository;
        }

        @Override
        public void inject(final InvoiceFragment fragment) {
            injectInvoiceFragment(fragment);
        }

        /**
         * appState, then presenter, then interactor.
         */
        public final InvoiceFragment injectInvoiceFragment(final InvoiceFragment fragment) {
            BaseFragmentInjector.injectAppState(fragment, appStateProvider.get());
            PresenterFragmentInjector.injectPresenter(fragment, createApi());
            InvoiceFragmentInjector.injectInteractor(fragment, createRepository());
            return fragment;
        }

        public final InvoicePresenter injectInvoicePresenter(final InvoicePresenter presenter) {
            BasePresenterInjector.injectAppState(presenter, appStateProvider.get());
            BasePresenterInjector.injectApplication(presenter, getApplication(AppComponent.this));
            return presenter;
        }
    }

    /**
     * Both modules default; the fragment is mandatory.
     */
    public final class InvoiceSubcomponentBuilder extends InvoiceSubcomponent.Builder {
        public CommonModule module;

        public PurchaseModule repository;

        public InvoiceFragment activity;

        @Override
        public InvoiceSubcomponent build() {
            if (module == null) {
                this.module = new CommonModule();
            }
            if (repository == null) {
                this.repository = new PurchaseModule();
            }
            // Throws with InvoiceFragment's name when missing.
            if (activity == null) {
                throw new IllegalStateException(InvoiceFragment.class.getCanonicalName() + " must be set");
            }
            return new InvoiceSubcomponentImpl(this);
        }

        @Override
        public void setActivity(final InvoiceFragment activity) {
            this.activity = Checks.checkNotNull(activity);
        }
    }

    /**
     * Order summary subcomponent. CommonModule (module) backs Favorites; PurchaseModule
     * (repository) backs the interactor.
     */
    public final class OrderSummarySubcomponentImpl implements OrderSummarySubcomponent {
        public CommonModule module;

        public PurchaseModule repository;

        public OrderSummarySubcomponentImpl(final OrderSummarySubcomponentBuilder builder) {
            initialize(builder);
        }

        /**
         * Builds Favorites from the CommonModule and config. Each caller gets its own call.
         */
        public final Favorites createFavorites() {
            return FavoritesFactory.create(module, configProvider.get());
        }

        /**
         * Returns the presenter, with Favorites and the ticket manager.
         */
        public final OrderSummaryPresenter createApi() {
            return injectOrderSummaryPresenter(OrderSummaryPresenterFactory.create(getRepository(AppComponent.this), configProvider.get(), createFavorites(), ticketManagerProvider.get()));
        }

        /**
         * Returns the interactor, built from the PurchaseModule with a second Favorites call.
         */
        public final OrderSummaryInteractor createRepository() {
            return OrderSummaryInteractorFactory.create(repository, getRepository(AppComponent.this), configProvider.get(), createFavorites(), ticketManagerProvider.get());
        }

        public final void initialize(final OrderSummarySubcomponentBuilder builder) {
            this.module = builder.module;
            this.repository = builder.repository;
        }

        @Override
        public void inject(final OrderSummaryFragment fragment) {
            injectOrderSummaryFragment(fragment);
        }

        /**
         * Injects appState, presenter, interactor.
         */
        public final OrderSummaryFragment injectOrderSummaryFragment(final OrderSummaryFragment fragment) {
            BaseFragmentInjector.injectAppState(fragment, appStateProvider.get());
            PresenterFragmentInjector.injectPresenter(fragment, createApi());
            OrderSummaryFragmentInjector.injectInteractor(fragment, createRepository());
            return fragment;
        }

        public final OrderSummaryPresenter injectOrderSummaryPresenter(final OrderSummaryPresenter presenter) {
            BasePresenterInjector.injectAppState(presenter, appStateProvider.get());
            BasePresenterInjector.injectApplication(presenter, getApplication(AppComponent.this));
            return presenter;
        }
    }

    /**
     * Defaults CommonModule and PurchaseModule; requires the fragment.
     */
    public final class OrderSummarySubcomponentBuilder extends OrderSummarySubcomponent.Builder {
        public CommonModule module;

        public PurchaseModule repository;

        public OrderSummaryFragment activity;

        @Override
        public OrderSummarySubcomponent build() {
            if (module == null) {
                this.module = new CommonModule();
            }
            if (repository == null) {
                this.repository = new PurchaseModule();
            }
            // Throws when OrderSummaryFragment was not set.
            if (activity == null) {
                throw new IllegalStateException(OrderSummaryFragment.class.getCanonicalName() + " must be set");
            }
            return new OrderSummarySubcomponentImpl(this);
        }

        @Override
        public void setActivity(final OrderSummaryFragment activity) {
            this.activity = Checks.checkNotNull(activity);
        }
    }

    /**
     * Flat-rate activity subcomponent backed by one PurchaseModule. It uses the activity injectors
     * rather than the fragment ones.
     */
    public final class FlatRateActivitySubcomponentImpl implements FlatRateActivitySubcomponent {
        public PurchaseModule module;

        public FlatRateActivitySubcomponentImpl(final FlatRateActivitySubcomponentBuilder builder) {
            initialize(builder);
        }

        /**
         * Returns the presenter, member-injected after the factory call.
         */
        public final FlatRatePresenter createApi() {
            return injectFlatRatePresenter(FlatRatePresenterFactory.create(getRepository(AppComponent.this), configProvider.get()));
        }

        /**
         * Returns the interactor, built from the PurchaseModule.
         */
        public final FlatRateInteractor createRepository() {
            return FlatRateInteractorFactory.create(module, getRepository(AppComponent.this), configProvider.get());
        }

        public final void initialize(final FlatRateActivitySubcomponentBuilder builder) {
            this.module = builder.module;
        }

        @Override
        public void inject(final FlatRateActivity activity) {
            injectFlatRateActivity(activity);
        }

        /**
         * Activity injection: appState through BaseActivityInjector, then presenter, then
         * interactor.
         */
        public final FlatRateActivity injectFlatRateActivity(final FlatRateActivity flatRateActivity) {
            BaseActivityInjector.injectAppState(flatRateActivity, appStateProvider.get());
            PresenterActivityInjector.injectPresenter(flatRateActivity, createApi());
            FlatRateActivityInjector.injectInteractor(flatRateActivity, createRepository());
            return flatRateActivity;
        }

        /**
         * appState and application are supplied after construction, not through the factory.
         */
        public final FlatRatePresenter injectFlatRatePresenter(final FlatRatePresenter flatRatePresenter) {
            BasePresenterInjector.injectAppState(flatRatePresenter, appStateProvider.get());
            BasePresenterInjector.injectApplication(flatRatePresenter, getApplication(AppComponent.this));
            return flatRatePresenter;
        }
    }

    /**
     * Defaults PurchaseModule; requires FlatRateActivity.
     */
    public final class FlatRateActivitySubcomponentBuilder extends FlatRateActivitySubcomponent.Builder {
        public PurchaseModule module;

        public FlatRateActivity activity;

        @Override
        public FlatRateActivitySubcomponent build() {
            if (module == null) {
                this.module = new PurchaseModule();
            }
            // Throws when the activity was never set.
            if (activity == null) {
                throw new IllegalStateException(FlatRateActivity.class.getCanonicalName() + " must be set");
            }
            return new FlatRateActivitySubcomponentImpl(this);
        }

        @Override
        public void setActivity(final FlatRateActivity activity) {
            this.activity = Checks.checkNotNull(activity);
        }
    }

    /**
     * Settings activity subcomponent backed by a SettingsModule. Both presenter and interactor
     * also receive the ticket manager.
     */
    public final class SettingsActivitySubcomponentImpl implements SettingsActivitySubcomponent {
        public SettingsModule module;

        public SettingsActivitySubcomponentImpl(final SettingsActivitySubcomponentBuilder builder) {
            initialize(builder);
        }

        /**
         * Returns the presenter, with repository, config and ticket manager.
         */
        public final SettingsPresenter createApi() {
            return injectSettingsPresenter(SettingsPresenterFactory.create(getRepository(AppComponent.this), configProvider.get(), ticketManagerProvider.get()));
        }

        /**
         * Returns the interactor, built from the SettingsModule.
         */
        public final SettingsInteractor createRepository() {
            return SettingsInteractorFactory.create(module, getRepository(AppComponent.this), configProvider.get(), ticketManagerProvider.get());
        }

        public final void initialize(final SettingsActivitySubcomponentBuilder builder) {
            this.module = builder.module;
        }

        @Override
        public void inject(final SettingsActivity activity) {
            injectSettingsActivity(activity);
        }

        /**
         * appState, presenter, interactor, in that order.
         */
        public final SettingsActivity injectSettingsActivity(final SettingsActivity settingsActivity) {
            BaseActivityInjector.injectAppState(settingsActivity, appStateProvider.get());
            PresenterActivityInjector.injectPresenter(settingsActivity, createApi());
            SettingsActivityInjector.injectInteractor(settingsActivity, createRepository());
            return settingsActivity;
        }

        public final SettingsPresenter injectSettingsPresenter(final SettingsPresenter settingsPresenter) {
            BasePresenterInjector.injectAppState(settingsPresenter, appStateProvider.get());
            BasePresenterInjector.injectApplication(settingsPresenter, getApplication(AppComponent.this));
            return settingsPresenter;
        }
    }

    /**
     * Defaults SettingsModule; requires SettingsActivity.
     */
    public final class SettingsActivitySubcomponentBuilder extends SettingsActivitySubcomponent.Builder {
        public SettingsModule module;

        public SettingsActivity activity;

        @Override
        public SettingsActivitySubcomponent build() {
            if (module == null) {
                this.module = new SettingsModule();
            }
            // Throws with SettingsActivity's name when missing.
            if (activity == null) {
                throw new IllegalStateException(SettingsActivity.class.getCanonicalName() + " must be set");
            }
            return new SettingsActivitySubcomponentImpl(this);
        }

        @Override
        public void setActivity(final SettingsActivity activity) {
            this.activity = Checks.checkNotNull(activity);
        }
    }

    /**
     * Passengers subcomponent. The single PassengersModule backs both the PassengersSource and the
     * interactor.
     */
    public final class PassengersSubcomponentImpl implements PassengersSubcomponent {
        public PassengersModule module;

        public PassengersSubcomponentImpl(final PassengersSubcomponentBuilder builder) {
            initialize(builder);
        }

        /**
         * Returns a PassengersSource, not a navigator. It is called once for the presenter and
         * once for the interactor.
         */
        public final PassengersSource createNavigator() {
            return PassengersSourceFactory.create(module, getRepository(AppComponent.this));
        }

        /**
         * Returns the presenter, with its own PassengersSource and the ticket manager.
         */
        public final PassengersPresenter createApi() {
            return injectPassengersPresenter(PassengersPresenterFactory.create(getRepository(AppComponent.this), configProvider.get(), createNavigator(), ticketManagerProvider.get()));
        }

        /**
         * Returns the interactor, built from the same module as the source.
         */
        public final PassengersInteractor createRepository() {
            return PassengersInteractorFactory.create(module, getRepository(AppComponent.this), configProvider.get(), createNavigator(), ticketManagerProvider.get());
        }

        public final void initialize(final PassengersSubcomponentBuilder builder) {
            this.module = builder.module;
        }

        @Override
        public void inject(final PassengersFragment fragment) {
            injectPassengersFragment(fragment);
        }

        /**
         * Injects appState, presenter, interactor per call.
         */
        public final PassengersFragment injectPassengersFragment(final PassengersFragment fragment) {
            BaseFragmentInjector.injectAppState(fragment, appStateProvider.get());
            PresenterFragmentInjector.injectPresenter(fragment, createApi());
            PassengersFragmentInjector.injectInteractor(fragment, createRepository());
            return fragment;
        }

        public final PassengersPresenter injectPassengersPresenter(final PassengersPresenter presenter) {
            BasePresenterInjector.injectAppState(presenter, appStateProvider.get());
            BasePresenterInjector.injectApplication(presenter, getApplication(AppComponent.this));
            return presenter;
        }
    }

    /**
     * Defaults PassengersModule; requires the fragment.
     */
    public final class PassengersSubcomponentBuilder extends PassengersSubcomponent.Builder {
        public PassengersModule module;

        public PassengersFragment activity;

        @Override
        public PassengersSubcomponent build() {
            if (module == null) {
                this.module = new PassengersModule();
            }
            // Throws when PassengersFragment was not set.
            if (activity == null) {
                throw new IllegalStateException(PassengersFragment.class.getCanonicalName() + " must be set");
            }
            return new PassengersSubcomponentImpl(this);
        }

        @Override
        public void setActivity(final PassengersFragment activity) {
            this.activity = Checks.checkNotNull(activity);
        }
    }

    /**
     * Subcomponent for TicketsJobIntentService. It injects only a TicketsApi and a TicketsSource,
     * both from one TicketsModule, and no appState.
     */
    public final class TicketsJobServiceSubcomponentImpl implements TicketsJobServiceSubcomponent {
        public TicketsModule module;

        public TicketsJobServiceSubcomponentImpl(final TicketsJobServiceSubcomponentBuilder builder) {
            initialize(builder);
        }

        /**
         * Returns the TicketsSource, despite the name.
         */
        public final TicketsSource createRepository() {
            return TicketsSourceFactory.create(module, getRepository(AppComponent.this));
        }

        /**
         * Returns the TicketsApi, built from the module and config.
         */
        public final TicketsApi createApi() {
            return TicketsApiFactory.create(module, configProvider.get());
        }

        public final void initialize(final TicketsJobServiceSubcomponentBuilder builder) {
            this.module = builder.module;
        }

        @Override
        public void inject(final TicketsJobIntentService service) {
            injectTicketsService(service);
        }

        /**
         * The API is set before the source; neither depends on the other here.
         */
        public final TicketsJobIntentService injectTicketsService(final TicketsJobIntentService ticketsService) {
            TicketsJobServiceInjector.injectTicketsApi(ticketsService, createApi());
            TicketsJobServiceInjector.injectTicketsSource(ticketsService, createRepository());
            return ticketsService;
        }
    }

    /**
     * Service builder: the instance arrives through setService, and build still reports it under
     * the field name activity.
     */
    public final class TicketsJobServiceSubcomponentBuilder extends TicketsJobServiceSubcomponent.Builder {
        public TicketsModule module;

        public TicketsJobIntentService activity;

        @Override
        public TicketsJobServiceSubcomponent build() {
            if (module == null) {
                this.module = new TicketsModule();
            }
            // Throws with TicketsJobIntentService's name when setService was not called.
            if (activity == null) {
                throw new IllegalStateException(TicketsJobIntentService.class.getCanonicalName() + " must be set");
            }
            return new TicketsJobServiceSubcomponentImpl(this);
        }

        /**
         * Stores the service after Checks.checkNotNull.
         */
        @Override
        public void setService(final TicketsJobIntentService activity) {
            this.activity = Checks.checkNotNull(activity);
        }
    }

    /**
     * Subcomponent for StationsJobIntentService. StationsModule (module) backs the StationsSource;
     * CommonModule (repository) backs the StationsApi.
     */
    public final class StationsJobServiceSubcomponentImpl implements StationsJobServiceSubcomponent {
        public StationsModule module;

        public CommonModule repository;

        public StationsJobServiceSubcomponentImpl(final StationsJobServiceSubcomponentBuilder builder) {
            initialize(builder);
        }

        /**
         * The StationsApi comes from the CommonModule, not the StationsModule.
         */
        public final StationsApi createApi() {
            return StationsApiFactory.create(repository, configProvider.get());
        }

        /**
         * Returns the StationsSource, built from the StationsModule.
         */
        public final StationsSource createRepository() {
            return StationsSourceFactory.create(module, getRepository(AppComponent.this));
        }

        /**
         * Both modules have been defaulted by build.
         */
        public final void initialize(final StationsJobServiceSubcomponentBuilder builder) {
            this.module = builder.module;
            this.repository = builder.repository;
        }

        @Override
        public void inject(final StationsJobIntentService service) {
            injectStationsService(service);
        }

        /**
         * Source, then API, then appState. Unlike the ticket job service, this one also receives
         * appState.
         */
        public final StationsJobIntentService injectStationsService(final StationsJobIntentService stationsService) {
            StationsJobServiceInjector.injectStationsSource(stationsService, createRepository());
            StationsJobServiceInjector.injectStationsApi(stationsService, createApi());
            StationsJobServiceInjector.injectAppState(stationsService, appStateProvider.get());
            return stationsService;
        }
    }

    /**
     * Defaults StationsModule and CommonModule; requires the service.
     */
    public final class StationsJobServiceSubcomponentBuilder extends StationsJobServiceSubcomponent.Builder {
        public StationsModule module;

        public CommonModule repository;

        public StationsJobIntentService activity;

        @Override
        public StationsJobServiceSubcomponent build() {
            if (module == null) {
                this.module = new StationsModule();
            }
            if (repository == null) {
                this.repository = new CommonModule();
            }
            // Throws when setService was not called.
            if (activity == null) {
                throw new IllegalStateException(StationsJobIntentService.class.getCanonicalName() + " must be set");
            }
            return new StationsJobServiceSubcomponentImpl(this);
        }

        /**
         * Stores the service after Checks.checkNotNull.
         */
        @Override
        public void setService(final StationsJobIntentService activity) {
            this.activity = Checks.checkNotNull(activity);
        }
    }

    /**
     * About-app activity subcomponent backed by an AboutAppModule.
     */
    public final class AboutAppActivitySubcomponentImpl implements AboutAppActivitySubcomponent {
        public AboutAppModule module;

        public AboutAppActivitySubcomponentImpl(final AboutAppActivitySubcomponentBuilder builder) {
            initialize(builder);
        }

        /**
         * Returns the presenter, member-injected before return.
         */
        public final AboutAppPresenter createApi() {
            return injectAboutAppPresenter(AboutAppPresenterFactory.create(getRepository(AppComponent.this), configProvider.get()));
        }

        /**
         * Returns the interactor, built from the AboutAppModule.
         */
        public final AboutAppInteractor createRepository() {
            return AboutAppInteractorFactory.create(module, getRepository(AppComponent.this), configProvider.get());
        }

        public final void initialize(final AboutAppActivitySubcomponentBuilder builder) {
            this.module = builder.module;
        }

        @Override
        public void inject(final AboutAppActivity activity) {
            injectAboutAppActivity(activity);
        }

        /**
         * appState, presenter, interactor, through the activity injectors.
         */
        public final AboutAppActivity injectAboutAppActivity(final AboutAppActivity aboutAppActivity) {
            BaseActivityInjector.injectAppState(aboutAppActivity, appStateProvider.get());
            PresenterActivityInjector.injectPresenter(aboutAppActivity, createApi());
            AboutAppActivityInjector.injectInteractor(aboutAppActivity, createRepository());
            return aboutAppActivity;
        }

        public final AboutAppPresenter injectAboutAppPresenter(final AboutAppPresenter aboutAppPresenter) {
            BasePresenterInjector.injectAppState(aboutAppPresenter, appStateProvider.get());
            BasePresenterInjector.injectApplication(aboutAppPresenter, getApplication(AppComponent.this));
            return aboutAppPresenter;
        }
    }

    /**
     * Defaults AboutAppModule; requires the activity.
     */
    public final class AboutAppActivitySubcomponentBuilder extends AboutAppActivitySubcomponent.Builder {
        public AboutAppModule module;

        public AboutAppActivity activity;

        @Override
        public AboutAppActivitySubcomponent build() {
            if (module == null) {
                this.module = new AboutAppModule();
            }
            // Throws with AboutAppActivity's name when missing.
            if (activity == null) {
                throw new IllegalStateException(AboutAppActivity.class.getCanonicalName() + " must be set");
            }
            return new AboutAppActivitySubcomponentImpl(this);
        }

        @Override
        public void setActivity(final AboutAppActivity activity) {
            this.activity = Checks.checkNotNull(activity);
        }
    }

    /**
     * Answers-and-questions activity subcomponent backed by an AnswersQuestionsModule.
     */
    public final class AnswersQuestionsActivitySubcomponentImpl implements AnswersQuestionsActivitySubcomponent {
        public AnswersQuestionsModule module;

        public AnswersQuestionsActivitySubcomponentImpl(final AnswersQuestionsActivitySubcomponentBuilder builder) {
            initialize(builder);
        }

        /**
         * Returns the presenter, member-injected after creation.
         */
        public final AnswersQuestionsPresenter createApi() {
            return injectAnswersQuestionsPresenter(AnswersQuestionsPresenterFactory.create(getRepository(AppComponent.this), configProvider.get()));
        }

        /**
         * Returns the interactor, built from the module.
         */
        public final AnswersQuestionsInteractor createRepository() {
            return AnswersQuestionsInteractorFactory.create(module, getRepository(AppComponent.this), configProvider.get());
        }

        public final void initialize(final AnswersQuestionsActivitySubcomponentBuilder builder) {
            this.module = builder.module;
        }

        @Override
        public void inject(final AnswersQuestionsActivity activity) {
            injectAnswersQuestionsActivity(activity);
        }

        /**
         * Injects appState, then presenter, then interactor.
         */
        public final AnswersQuestionsActivity injectAnswersQuestionsActivity(final AnswersQuestionsActivity answersQuestionsActivity) {
            BaseActivityInjector.injectAppState(answersQuestionsActivity, appStateProvider.get());
            PresenterActivityInjector.injectPresenter(answersQuestionsActivity, createApi());
            AnswersQuestionsActivityInjector.injectInteractor(answersQuestionsActivity, createRepository());
            return answersQuestionsActivity;
        }

        public final AnswersQuestionsPresenter injectAnswersQuestionsPresenter(final AnswersQuestionsPresenter answersQuestionsPresenter) {
            BasePresenterInjector.injectAppState(answersQuestionsPresenter, appStateProvider.get());
            BasePresenterInjector.injectApplication(answersQuestionsPresenter, getApplication(AppComponent.this));
            return answersQuestionsPresenter;
        }
    }

    /**
     * Defaults the module; requires AnswersQuestionsActivity.
     */
    public final class AnswersQuestionsActivitySubcomponentBuilder extends AnswersQuestionsActivitySubcomponent.Builder {
        public AnswersQuestionsModule module;

        public AnswersQuestionsActivity activity;

        @Override
        public AnswersQuestionsActivitySubcomponent build() {
            if (module == null) {
                this.module = new AnswersQuestionsModule();
            }
            if (activity == null) {
                throw new IllegalStateException(AnswersQuestionsActivity.class.getCanonicalName() + " must be set");
            }
            return new AnswersQuestionsActivitySubcomponentImpl(this);
        }

        @Override
        public void setActivity(final AnswersQuestionsActivity activity) {
            this.activity = Checks.checkNotNull(activity);
        }
    }

    /**
     * Ticket detail activity subcomponent backed by one TicketsModule. Presenter and interactor
     * each get their own TicketsApi and TicketsSource.
     */
    public final class TicketDetailActivitySubcomponentImpl implements TicketDetailActivitySubcomponent {
        public TicketsModule module;

        public TicketDetailActivitySubcomponentImpl(final TicketDetailActivitySubcomponentBuilder builder) {
            initialize(builder);
        }

        /**
         * Returns the TicketsSource, despite the name.
         */
        public final TicketsSource createRepository() {
            return TicketsSourceFactory.create(module, getRepository(AppComponent.this));
        }

        /**
         * Returns the presenter, despite the name. It calls createApi and createRepository itself.
         */
        public final TicketDetailPresenter createNavigator() {
            return injectTicketDetailNavigator(TicketDetailPresenterFactory.create(getRepository(AppComponent.this), configProvider.get(),
                    createApi(), createRepository()));
        }

        /**
         * Returns the interactor, despite the name, with a second TicketsApi and TicketsSource.
         */
        public final TicketDetailInteractor createPresenter() {
            return TicketDetailInteractorFactory.create(module, getRepository(AppComponent.this), configProvider.get(),
                    createApi(), createRepository());
        }

        /**
         * Returns a TicketsApi from the module and config. It is called twice per injection.
         */
        public final TicketsApi createApi() {
            return TicketsApiFactory.create(module, configProvider.get());
        }

        public final void initialize(final TicketDetailActivitySubcomponentBuilder builder) {
            this.module = builder.module;
        }

        @Override
        public void inject(final TicketDetailActivity activity) {
            injectTicketDetailActivity(activity);
        }

        /**
         * The presenter comes from createNavigator and the interactor from createPresenter.
         */
        public final TicketDetailActivity injectTicketDetailActivity(final TicketDetailActivity ticketDetailActivity) {
            BaseActivityInjector.injectAppState(ticketDetailActivity, appStateProvider.get());
            PresenterActivityInjector.injectPresenter(ticketDetailActivity, createNavigator());
            TicketDetailActivityInjector.injectInteractor(ticketDetailActivity, createPresenter());
            return ticketDetailActivity;
        }

        /**
         * Sets appState and application on the presenter after the factory has built it.
         */
        public final TicketDetailPresenter injectTicketDetailNavigator(final TicketDetailPresenter ticketDetailNavigator) {
            BasePresenterInjector.injectAppState(ticketDetailNavigator, appStateProvider.get());
            BasePresenterInjector.injectApplication(ticketDetailNavigator, getApplication(AppComponent.this));
            return ticketDetailNavigator;
        }
    }

    /**
     * Defaults TicketsModule; requires TicketDetailActivity.
     */
    public final class TicketDetailActivitySubcomponentBuilder extends TicketDetailActivitySubcomponent.Builder {
        public TicketsModule module;

        public TicketDetailActivity activity;

        @Override
        public TicketDetailActivitySubcomponent build() {
            if (module == null) {
                this.module = new TicketsModule();
            }
            if (activity == null) {
                throw new IllegalStateException(TicketDetailActivity.class.getCanonicalName() + " must be set");
            }
            return new TicketDetailActivitySubcomponentImpl(this);
        }

        @Override
        public void setActivity(final TicketDetailActivity activity) {
            this.activity = Checks.checkNotNull(activity);
        }
    }

    /**
     * Search-station activity subcomponent backed by one CommonModule, which also builds the
     * StationsApi.
     */
    public final class SearchStationActivitySubcomponentImpl implements SearchStationActivitySubcomponent {
        public CommonModule module;

        public SearchStationActivitySubcomponentImpl(final SearchStationActivitySubcomponentBuilder builder) {
            initialize(builder);
        }

        /**
         * StationsApi from the CommonModule and config. Presenter and interactor each call this.
         */
        public final StationsApi createApi() {
            return StationsApiFactory.create(module, configProvider.get());
        }

        /**
         * Returns the presenter, despite the name, with its own StationsApi.
         */
        public final SearchStationPresenter createNavigator() {
            return injectSearchStationActivityPresenter(SearchStationPresenterFactory.create(getRepository(AppComponent.this), configProvider.get(), createApi()));
        }

        /**
         * Returns the interactor, with a second StationsApi.
         */
        public final SearchStationInteractor createRepository() {
            return SearchStationInteractorFactory.create(module, getRepository(AppComponent.this), configProvider.get(), createApi());
        }

        public final void initialize(final SearchStationActivitySubcomponentBuilder builder) {
            this.module = builder.module;
        }

        @Override
        public void inject(final SearchStationActivity activity) {
            injectSearchStationActivity(activity);
        }

        /**
         * The presenter comes from createNavigator; the interactor comes from createRepository.
         */
        public final SearchStationActivity injectSearchStationActivity(final SearchStationActivity searchStationActivity) {
            BaseActivityInjector.injectAppState(searchStationActivity, appStateProvider.get());
            PresenterActivityInjector.injectPresenter(searchStationActivity, createNavigator());
            SearchStationActivityInjector.injectInteractor(searchStationActivity, createRepository());
            return searchStationActivity;
        }

        public final SearchStationPresenter injectSearchStationActivityPresenter(final SearchStationPresenter searchStationActivityPresenter) {
            BasePresenterInjector.injectAppState(searchStationActivityPresenter, appStateProvider.get());
            BasePresenterInjector.injectApplication(searchStationActivityPresenter, getApplication(AppComponent.this));
            return searchStationActivityPresenter;
        }
    }

    /**
     * Defaults CommonModule; requires SearchStationActivity.
     */
    public final class SearchStationActivitySubcomponentBuilder extends SearchStationActivitySubcomponent.Builder {
        public CommonModule module;

        public SearchStationActivity activity;

        @Override
        public SearchStationActivitySubcomponent build() {
            if (module == null) {
                this.module = new CommonModule();
            }
            if (activity == null) {
                throw new IllegalStateException(SearchStationActivity.class.getCanonicalName() + " must be set");
            }
            return new SearchStationActivitySubcomponentImpl(this);
        }

        @Override
        public void setActivity(final SearchStationActivity activity) {
            this.activity = Checks.checkNotNull(activity);
        }
    }

    /**
     * Survey activity subcomponent backed by a SurveyModule.
     */
    public final class SurveyActivitySubcomponentImpl implements SurveyActivitySubcomponent {
        public SurveyModule module;

        public SurveyActivitySubcomponentImpl(final SurveyActivitySubcomponentBuilder builder) {
            initialize(builder);
        }

        /**
         * Returns the presenter, member-injected before return.
         */
        public final SurveyPresenter createApi() {
            return injectSurveyPresenter(SurveyPresenterFactory.create(getRepository(AppComponent.this), configProvider.get()));
        }

        /**
         * Returns the interactor, built from the SurveyModule.
         */
        public final SurveyInteractor createRepository() {
            return SurveyInteractorFactory.create(module, getRepository(AppComponent.this), configProvider.get());
        }

        public final void initialize(final SurveyActivitySubcomponentBuilder builder) {
            this.module = builder.module;
        }

        @Override
        public void inject(final SurveyActivity activity) {
            injectSurveyActivity(activity);
        }

        /**
         * appState, presenter, interactor.
         */
        public final SurveyActivity injectSurveyActivity(final SurveyActivity surveyActivity) {
            BaseActivityInjector.injectAppState(surveyActivity, appStateProvider.get());
            PresenterActivityInjector.injectPresenter(surveyActivity, createApi());
            SurveyActivityInjector.injectInteractor(surveyActivity, createRepository());
            return surveyActivity;
        }

        public final SurveyPresenter injectSurveyPresenter(final SurveyPresenter surveyPresenter) {
            BasePresenterInjector.injectAppState(surveyPresenter, appStateProvider.get());
            BasePresenterInjector.injectApplication(surveyPresenter, getApplication(AppComponent.this));
            return surveyPresenter;
        }
    }

    /**
     * Defaults SurveyModule; requires SurveyActivity.
     */
    public final class SurveyActivitySubcomponentBuilder extends SurveyActivitySubcomponent.Builder {
        public SurveyModule module;

        public SurveyActivity activity;

        @Override
        public SurveyActivitySubcomponent build() {
            if (module == null) {
                this.module = new SurveyModule();
            }
            if (activity == null) {
                throw new IllegalStateException(SurveyActivity.class.getCanonicalName() + " must be set");
            }
            return new SurveyActivitySubcomponentImpl(this);
        }

        @Override
        public void setActivity(final SurveyActivity activity) {
            this.activity = Checks.checkNotNull(activity);
        }
    }

    /**
     * Guide activity subcomponent backed by a GuideModule. Both objects also take the ticket
     * manager.
     */
    public final class GuideActivitySubcomponentImpl implements GuideActivitySubcomponent {
        public GuideModule module;

        public GuideActivitySubcomponentImpl(final GuideActivitySubcomponentBuilder builder) {
            initialize(builder);
        }

        /**
         * Returns the presenter, with repository, config and ticket manager.
         */
        public final GuidePresenter createApi() {
            return injectGuidePresenter(GuidePresenterFactory.create(getRepository(AppComponent.this), configProvider.get(), ticketManagerProvider.get()));
        }

        /**
         * Returns the interactor, built from the GuideModule.
         */
        public final GuideInteractor createRepository() {
            return GuideInteractorFactory.create(module, getRepository(AppComponent.this), configProvider.get(), ticketManagerProvider.get());
        }

        public final void initialize(final GuideActivitySubcomponentBuilder builder) {
            this.module = builder.module;
        }

        @Override
        public void inject(final GuideActivity activity) {
            injectGuideActivity(activity);
        }

        /**
         * Injects appState, presenter, interactor per call.
         */
        public final GuideActivity injectGuideActivity(final GuideActivity guideActivity) {
            BaseActivityInjector.injectAppState(guideActivity, appStateProvider.get());
            PresenterActivityInjector.injectPresenter(guideActivity, createApi());
            GuideActivityInjector.injectInteractor(guideActivity, createRepository());
            return guideActivity;
        }

        public final GuidePresenter injectGuidePresenter(final GuidePresenter guidePresenter) {
            BasePresenterInjector.injectAppState(guidePresenter, appStateProvider.get());
            BasePresenterInjector.injectApplication(guidePresenter, getApplication(AppComponent.this));
            return guidePresenter;
        }
    }

    /**
     * Defaults GuideModule; requires GuideActivity.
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
            this.activity = Checks.checkNotNull(activity);
        }
    }

    /**
     * Support activity subcomponent backed by a SupportModule.
     */
    public final class SupportActivitySubcomponentImpl implements SupportActivitySubcomponent {
        public SupportModule module;

        public SupportActivitySubcomponentImpl(final SupportActivitySubcomponentBuilder builder) {
            initialize(builder);
        }

        /**
         * Returns the presenter, member-injected after creation.
         */
        public final SupportPresenter createApi() {
            return injectSupportActivityPresenter(SupportPresenterFactory.create(getRepository(AppComponent.this), configProvider.get()));
        }

        /**
         * Returns the interactor, built from the SupportModule.
         */
        public final SupportInteractor createRepository() {
            return SupportInteractorFactory.create(module, getRepository(AppComponent.this), configProvider.get());
        }

        public final void initialize(final SupportActivitySubcomponentBuilder builder) {
            this.module = builder.module;
        }

        @Override
        public void inject(final SupportActivity activity) {
            injectSupportActivity(activity);
        }

        /**
         * appState first, then presenter, then interactor.
         */
        public final SupportActivity injectSupportActivity(final SupportActivity supportActivity) {
            BaseActivityInjector.injectAppState(supportActivity, appStateProvider.get());
            PresenterActivityInjector.injectPresenter(supportActivity, createApi());
            SupportActivityInjector.injectInteractor(supportActivity, createRepository());
            return supportActivity;
        }

        public final SupportPresenter injectSupportActivityPresenter(final SupportPresenter supportActivityPresenter) {
            BasePresenterInjector.injectAppState(supportActivityPresenter, appStateProvider.get());
            BasePresenterInjector.injectApplication(supportActivityPresenter, getApplication(AppComponent.this));
            return supportActivityPresenter;
        }
    }

    /**
     * Defaults SupportModule; requires SupportActivity.
     */
    public final class SupportActivitySubcomponentBuilder extends SupportActivitySubcomponent.Builder {
        public SupportModule module;

        public SupportActivity activity;

        @Override
        public SupportActivitySubcomponent build() {
            if (module == null) {
                this.module = new SupportModule();
            }
            if (activity == null) {
                throw new IllegalStateException(SupportActivity.class.getCanonicalName() + " must be set");
            }
            return new SupportActivitySubcomponentImpl(this);
        }

        @Override
        public void setActivity(final SupportActivity activity) {
            this.activity = Checks.checkNotNull(activity);
        }
    }

    /**
     * News fragment subcomponent backed by a NewsModule. The news detail subcomponent builds its
     * own NewsModule separately.
     */
    public final class NewsSubcomponentImpl implements NewsSubcomponent {
        public NewsModule module;

        public NewsSubcomponentImpl(final NewsSubcomponentBuilder builder) {
            initialize(builder);
        }

        /**
         * Returns the presenter, member-injected before return.
         */
        public final NewsPresenter createApi() {
            return injectNewsPresenter(NewsPresenterFactory.create(getRepository(AppComponent.this), configProvider.get()));
        }

        /**
         * Returns the interactor, built from the NewsModule.
         */
        public final NewsInteractor createRepository() {
            return NewsInteractorFactory.create(module, getRepository(AppComponent.this), configProvider.get());
        }

        public final void initialize(final NewsSubcomponentBuilder builder) {
            this.module = builder.module;
        }

        @Override
        public void inject(final NewsFragment fragment) {
            injectNewsFragment(fragment);
        }

        /**
         * appState, presenter, interactor.
         */
        public final NewsFragment injectNewsFragment(final NewsFragment fragment) {
            BaseFragmentInjector.injectAppState(fragment, appStateProvider.get());
            PresenterFragmentInjector.injectPresenter(fragment, createApi());
            NewsFragmentInjector.injectInteractor(fragment, createRepository());
            return fragment;
        }

        public final NewsPresenter injectNewsPresenter(final NewsPresenter presenter) {
            BasePresenterInjector.injectAppState(presenter, appStateProvider.get());
            BasePresenterInjector.injectApplication(presenter, getApplication(AppComponent.this));
            return presenter;
        }
    }

    /**
     * Defaults NewsModule; requires NewsFragment.
     */
    public final class NewsSubcomponentBuilder extends NewsSubcomponent.Builder {
        public NewsModule module;

        public NewsFragment activity;

        @Override
        public NewsSubcomponent build() {
            if (module == null) {
                this.module = new NewsModule();
            }
            if (activity == null) {
                throw new IllegalStateException(NewsFragment.class.getCanonicalName() + " must be set");
            }
            return new NewsSubcomponentImpl(this);
        }

        @Override
        public void setActivity(final NewsFragment activity) {
            this.activity = Checks.checkNotNull(activity);
        }
    }

    /**
     * Connection detail subcomponent. ConnectionsModule (module) backs the ConnectionsSource;
     * ConnectionDetailModule (repository) backs the interactor.
     */
    public final class ConnectionDetailSubcomponentImpl implements ConnectionDetailSubcomponent {
        public ConnectionsModule module;

        public ConnectionDetailModule repository;

        public ConnectionDetailSubcomponentImpl(final ConnectionDetailSubcomponentBuilder builder) {
            initialize(builder);
        }

        /**
         * Returns the presenter, with its own ConnectionsSource.
         */
        public final ConnectionDetailPresenter createApi() {
            return injectConnectionDetailPresenter(ConnectionDetailPresenterFactory.create(getRepository(AppComponent.this), configProvider.get(), createDispatcher()));
        }

        /**
         * Returns the interactor, built from the ConnectionDetailModule with a second source call.
         */
        public final ConnectionDetailInteractor createRepository() {
            return ConnectionDetailInteractorFactory.create(repository, getRepository(AppComponent.this), configProvider.get(), createDispatcher());
        }

        /**
         * ConnectionsSource from the ConnectionsModule. It is called once per consumer.
         */
        public final ConnectionsSource createDispatcher() {
            return ConnectionsSourceFactory.create(module, getRepository(AppComponent.this));
        }

        /**
         * Both modules have already been defaulted by build.
         */
        public final void initialize(final ConnectionDetailSubcomponentBuilder builder) {
            this.module = builder.module;
            this.repository = builder.repository;
        }

        @Override
        public void inject(final ConnectionDetailFragment fragment) {
            injectConnectionDetailFragment(fragment);
        }

        /**
         * Injects appState, presenter, interactor.
         */
        public final ConnectionDetailFragment injectConnectionDetailFragment(final ConnectionDetailFragment fragment) {
            BaseFragmentInjector.injectAppState(fragment, appStateProvider.get());
            PresenterFragmentInjector.injectPresenter(fragment, createApi());
            ConnectionDetailFragmentInjector.injectInteractor(fragment, createRepository());
            return fragment;
        }

        public final ConnectionDetailPresenter injectConnectionDetailPresenter(final ConnectionDetailPresenter presenter) {
            BasePresenterInjector.injectAppState(presenter, appStateProvider.get());
            BasePresenterInjector.injectApplication(presenter, getApplication(AppComponent.this));
            return presenter;
        }
    }

    /**
     * ConnectionsModule and ConnectionDetailModule default; the fragment is mandatory.
     */
    public final class ConnectionDetailSubcomponentBuilder extends ConnectionDetailSubcomponent.Builder {
        public ConnectionsModule module;

        public ConnectionDetailModule repository;

        public ConnectionDetailFragment activity;

        @Override
        public ConnectionDetailSubcomponent build() {
            if (module == null) {
                this.module = new ConnectionsModule();
            }
            // The ConnectionDetailModule default is used only when none was supplied.
            if (repository == null) {
                this.repository = new ConnectionDetailModule();
            }
            if (activity == null) {
                throw new IllegalStateException(ConnectionDetailFragment.class.getCanonicalName() + " must be set");
            }
            return new ConnectionDetailSubcomponentImpl(this);
        }

        @Override
        public void setActivity(final ConnectionDetailFragment activity) {
            this.activity = Checks.checkNotNull(activity);
        }
    }

    /**
     * Notifications fragment subcomponent backed by a NotificationsModule.
     */
    public final class NotificationsSubcomponentImpl implements NotificationsSubcomponent {
        public NotificationsModule module;

        public NotificationsSubcomponentImpl(final NotificationsSubcomponentBuilder builder) {
            initialize(builder);
        }

        /**
         * Returns the presenter, member-injected after creation.
         */
        public final NotificationsPresenter createApi() {
            return injectNotificationsPresenter(NotificationsPresenterFactory.create(getRepository(AppComponent.this), configProvider.get()));
        }

        /**
         * Returns the interactor, built from the module.
         */
        public final NotificationsInteractor createRepository() {
            return NotificationsInteractorFactory.create(module, getRepository(AppComponent.this), configProvider.get());
        }

        public final void initialize(final NotificationsSubcomponentBuilder builder) {
            this.module = builder.module;
        }

        @Override
        public void inject(final NotificationsFragment fragment) {
            injectNotificationsFragment(fragment);
        }

        /**
         * appState, presenter, interactor.
         */
        public final NotificationsFragment injectNotificationsFragment(final NotificationsFragment fragment) {
            BaseFragmentInjector.injectAppState(fragment, appStateProvider.get());
            PresenterFragmentInjector.injectPresenter(fragment, createApi());
            NotificationsFragmentInjector.injectInteractor(fragment, createRepository());
            return fragment;
        }

        public final NotificationsPresenter injectNotificationsPresenter(final NotificationsPresenter presenter) {
            BasePresenterInjector.injectAppState(presenter, appStateProvider.get());
            BasePresenterInjector.injectApplication(presenter, getApplication(AppComponent.this));
            return presenter;
        }
    }

    /**
     * Defaults NotificationsModule; requires the fragment.
     */
    public final class NotificationsSubcomponentBuilder extends NotificationsSubcomponent.Builder {
        public NotificationsModule module;

        public NotificationsFragment activity;

        @Override
        public NotificationsSubcomponent build() {
            if (module == null) {
                this.module = new NotificationsModule();
            }
            if (activity == null) {
                throw new IllegalStateException(NotificationsFragment.class.getCanonicalName() + " must be set");
            }
            return new NotificationsSubcomponentImpl(this);
        }

        @Override
        public void setActivity(final NotificationsFragment activity) {
            this.activity = Checks.checkNotNull(activity);
        }
    }

    /**
     * News detail subcomponent, also backed by a NewsModule, with its own instance per build.
     */
    public final class NewsDetailSubcomponentImpl implements NewsDetailSubcomponent {
        public NewsModule module;

        public NewsDetailSubcomponentImpl(final NewsDetailSubcomponentBuilder builder) {
            initialize(builder);
        }

        /**
         * Returns the presenter, member-injected before return.
         */
        public final NewsDetailPresenter createApi() {
            return injectNewsDetailPresenter(NewsDetailPresenterFactory.create(getRepository(AppComponent.this), configProvider.get()));
        }

        /**
         * Returns the interactor, built from the NewsModule.
         */
        public final NewsDetailInteractor createRepository() {
            return NewsDetailInteractorFactory.create(module, getRepository(AppComponent.this), configProvider.get());
        }

        public final void initialize(final NewsDetailSubcomponentBuilder builder) {
            this.module = builder.module;
        }

        @Override
        public void inject(final NewsDetailFragment fragment) {
            injectNewsDetailFragment(fragment);
        }

        /**
         * Injects appState, presenter, interactor.
         */
        public final NewsDetailFragment injectNewsDetailFragment(final NewsDetailFragment fragment) {
            BaseFragmentInjector.injectAppState(fragment, appStateProvider.get());
            PresenterFragmentInjector.injectPresenter(fragment, createApi());
            NewsDetailFragmentInjector.injectInteractor(fragment, createRepository());
            return fragment;
        }

        public final NewsDetailPresenter injectNewsDetailPresenter(final NewsDetailPresenter presenter) {
            BasePresenterInjector.injectAppState(presenter, appStateProvider.get());
            BasePresenterInjector.injectApplication(presenter, getApplication(AppComponent.this));
            return presenter;
        }
    }

    /**
     * Defaults NewsModule; requires NewsDetailFragment.
     */
    public final class NewsDetailSubcomponentBuilder extends NewsDetailSubcomponent.Builder {
        public NewsModule module;

        public NewsDetailFragment activity;

        @Override
        public NewsDetailSubcomponent build() {
            if (module == null) {
                this.module = new NewsModule();
            }
            if (activity == null) {
                throw new IllegalStateException(NewsDetailFragment.class.getCanonicalName() + " must be set");
            }
            return new NewsDetailSubcomponentImpl(this);
        }

        @Override
        public void setActivity(final NewsDetailFragment activity) {
            this.activity = Checks.checkNotNull(activity);
        }
    }

    /**
     * Connections subcomponent. ConnectionsModule (module) backs the source and the interactor;
     * CommonModule (repository) backs Favorites and the UserSession.
     */
    public final class ConnectionsSubcomponentImpl implements ConnectionsSubcomponent {
        public ConnectionsModule module;

        public CommonModule repository;

        public ConnectionsSubcomponentImpl(final ConnectionsSubcomponentBuilder builder) {
            initialize(builder);
        }

        /**
         * Favorites from the CommonModule and config, called separately for presenter and
         * interactor.
         */
        public final Favorites createFavorites() {
            return FavoritesFactory.create(repository, configProvider.get());
        }

        /**
         * ConnectionsSource from the ConnectionsModule.
         */
        public final ConnectionsSource createDispatcher() {
            return ConnectionsSourceFactory.create(module, getRepository(AppComponent.this));
        }

        /**
         * Returns the presenter, with its own source, Favorites and UserSession.
         */
        public final ConnectionsPresenter createPresenter() {
            return injectConnectionsPresenter(ConnectionsPresenterFactory.create(getRepository(AppComponent.this), configProvider.get(), createDispatcher(), createFavorites(),
                    createResolver()));
        }

        /**
         * Returns the interactor, despite the name, built from the ConnectionsModule.
         */
        public final ConnectionsInteractor createNavigator() {
            return ConnectionsInteractorFactory.create(module, getRepository(AppComponent.this), configProvider.get(), createDispatcher(), createFavorites(),
                    createResolver());
        }

        /**
         * Returns a UserSession, despite the name, from the CommonModule.
         */
        public final UserSession createResolver() {
            return UserSessionFactory.create(repository, getRepository(AppComponent.this));
        }

        /**
         * Copies both defaulted modules.
         */
        public final void initialize(final ConnectionsSubcomponentBuilder builder) {
            this.module = builder.module;
            this.repository = builder.repository;
        }

        @Override
        public void inject(final ConnectionsFragment fragment) {
            injectConnectionsFragment(fragment);
        }

        /**
         * The presenter comes from createPresenter and the interactor from createNavigator.
         */
        public final ConnectionsFragment injectConnectionsFragment(final ConnectionsFragment fragment) {
            BaseFragmentInjector.injectAppState(fragment, appStateProvider.get());
            PresenterFragmentInjector.injectPresenter(fragment, createPresenter());
            ConnectionsFragmentInjector.injectInteractor(fragment, createNavigator());
            return fragment;
        }

        public final ConnectionsPresenter injectConnectionsPresenter(final ConnectionsPresenter presenter) {
            BasePresenterInjector.injectAppState(presenter, appStateProvider.get());
            BasePresenterInjector.injectApplication(presenter, getApplication(AppComponent.this));
            return presenter;
        }
    }

    /**
     * ConnectionsModule and CommonModule default; the fragment is required.
     */
    public final class ConnectionsSubcomponentBuilder extends ConnectionsSubcomponent.Builder {
        public ConnectionsModule module;

        public CommonModule repository;

        public ConnectionsFragment activity;

        @Override
        public ConnectionsSubcomponent build() {
            if (module == null) {
                this.module = new ConnectionsModule();
            }
            // The CommonModule default feeds Favorites and UserSession only.
            if (repository == null) {
                this.repository = new CommonModule();
            }
            if (activity == null) {
                throw new IllegalStateException(ConnectionsFragment.class.getCanonicalName() + " must be set");
            }
            return new ConnectionsSubcomponentImpl(this);
        }

        @Override
        public void setActivity(final ConnectionsFragment activity) {
            this.activity = Checks.checkNotNull(activity);
        }
    }

    /**
     * Search results subcomponent. ConnectionsModule (module) backs the source;
     * SearchResultsModule (repository) backs the interactor.
     */
    public final class SearchResultsSubcomponentImpl implements SearchResultsSubcomponent {
        public ConnectionsModule module;

        public SearchResultsModule repository;

        public SearchResultsSubcomponentImpl(final SearchResultsSubcomponentBuilder builder) {
            initialize(builder);
        }

        /**
         * Returns the presenter, with its own ConnectionsSource.
         */
        public final SearchResultsPresenter createApi() {
            return injectSearchResultsPresenter(SearchResultsPresenterFactory.create(getRepository(AppComponent.this), configProvider.get(), createDispatcher()));
        }

        /**
         * Returns the interactor, built from the SearchResultsModule.
         */
        public final SearchResultsInteractor createRepository() {
            return SearchResultsInteractorFactory.create(repository, getRepository(AppComponent.this), configProvider.get(), createDispatcher());
        }

        /**
         * ConnectionsSource from the ConnectionsModule, once per consumer.
         */
        public final ConnectionsSource createDispatcher() {
            return ConnectionsSourceFactory.create(module, getRepository(AppComponent.this));
        }

        public final void initialize(final SearchResultsSubcomponentBuilder builder) {
            this.module = builder.module;
            this.repository = builder.repository;
        }

        @Override
        public void inject(final SearchResultsFragment fragment) {
            injectSearchResultsFragment(fragment);
        }

        /**
         * appState, presenter, interactor.
         */
        public final SearchResultsFragment injectSearchResultsFragment(final SearchResultsFragment fragment) {
            BaseFragmentInjector.injectAppState(fragment, appStateProvider.get());
            PresenterFragmentInjector.injectPresenter(fragment, createApi());
            SearchResultsFragmentInjector.injectInteractor(fragment, createRepository());
            return fragment;
        }

        public final SearchResultsPresenter injectSearchResultsPresenter(final SearchResultsPresenter presenter) {
            BasePresenterInjector.injectAppState(presenter, appStateProvider.get());
            BasePresenterInjector.injectApplication(presenter, getApplication(AppComponent.this));
            return presenter;
        }
    }

    /**
     * Both modules default; SearchResultsFragment is required.
     */
    public final class SearchResultsSubcomponentBuilder extends SearchResultsSubcomponent.Builder {
        public ConnectionsModule module;

        public SearchResultsModule repository;

        public SearchResultsFragment activity;

        @Override
        public SearchResultsSubcomponent build() {
            if (module == null) {
                this.module = new ConnectionsModule();
            }
            // The SearchResultsModule default applies only when none was given.
            if (repository == null) {
                this.repository = new SearchResultsModule();
            }
            if (activity == null) {
                throw new IllegalStateException(SearchResultsFragment.class.getCanonicalName() + " must be set");
            }
            return new SearchResultsSubcomponentImpl(this);
        }

        @Override
        public void setActivity(final SearchResultsFragment activity) {
            this.activity = Checks.checkNotNull(activity);
        }
    }

    /**
     * Profile subcomponent. CommonModule (module) backs the Resolver; ProfileModule (repository)
     * backs the interactor.
     */
    public final class ProfileSubcomponentImpl implements ProfileSubcomponent {
        public CommonModule module;

        public ProfileModule repository;

        public ProfileSubcomponentImpl(final ProfileSubcomponentBuilder builder) {
            initialize(builder);
        }

        /**
         * Resolver from the CommonModule. Presenter and interactor each call this.
         */
        public final Resolver createResolver() {
            return ResolverFactory.create(module, getRepository(AppComponent.this));
        }

        /**
         * Returns the presenter, with its own Resolver.
         */
        public final ProfilePresenter createPresenter() {
            return injectProfilePresenter(ProfilePresenterFactory.create(getRepository(AppComponent.this), configProvider.get(), createResolver()));
        }

        /**
         * Returns the interactor, despite the name, built from the ProfileModule.
         */
        public final ProfileInteractor createNavigator() {
            return ProfileInteractorFactory.create(repository, getRepository(AppComponent.this), configProvider.get(), createResolver());
        }

        public final void initialize(final ProfileSubcomponentBuilder builder) {
            this.module = builder.module;
            this.repository = builder.repository;
        }

        @Override
        public void inject(final ProfileFragment fragment) {
            injectProfileFragment(fragment);
        }

        /**
         * The presenter comes from createPresenter and the interactor from createNavigator.
         */
        public final ProfileFragment injectProfileFragment(final ProfileFragment fragment) {
            BaseFragmentInjector.injectAppState(fragment, appStateProvider.get());
            PresenterFragmentInjector.injectPresenter(fragment, createPresenter());
            ProfileFragmentInjector.injectInteractor(fragment, createNavigator());
            return fragment;
        }

        public final ProfilePresenter injectProfilePresenter(final ProfilePresenter presenter) {
            BasePresenterInjector.injectAppState(presenter, appStateProvider.get());
            BasePresenterInjector.injectApplication(presenter, getApplication(AppComponent.this));
            return presenter;
        }
    }

    /**
     * CommonModule and ProfileModule default; the fragment is mandatory.
     */
    public final class ProfileSubcomponentBuilder extends ProfileSubcomponent.Builder {
        public CommonModule module;

        public ProfileModule repository;

        public ProfileFragment activity;

        @Override
        public ProfileSubcomponent build() {
            if (module == null) {
                this.module = new CommonModule();
            }
            // The ProfileModule default is used only when none was supplied.
            if (repository == null) {
                this.repository = new ProfileModule();
            }
            if (activity == null) {
                throw new IllegalStateException(ProfileFragment.class.getCanonicalName() + " must be set");
            }
            return new ProfileSubcomponentImpl(this);
        }

        @Override
        public void setActivity(final ProfileFragment activity) {
            this.activity = Checks.checkNotNull(activity);
        }
    }

    /**
     * Process activity subcomponent backed by a ProcessModule.
     */
    public final class ProcessActivitySubcomponentImpl implements ProcessActivitySubcomponent {
        public ProcessModule module;

        public ProcessActivitySubcomponentImpl(final ProcessActivitySubcomponentBuilder builder) {
            initialize(builder);
        }

        /**
         * Returns the presenter, member-injected after creation.
         */
        public final ProcessPresenter createApi() {
            return injectProcessPresenter(ProcessPresenterFactory.create(getRepository(AppComponent.this), configProvider.get()));
        }

        /**
         * Returns the interactor, built from the ProcessModule.
         */
        public final ProcessInteractor createRepository() {
            return ProcessInteractorFactory.create(module, getRepository(AppComponent.this), configProvider.get());
        }

        public final void initialize(final ProcessActivitySubcomponentBuilder builder) {
            this.module = builder.module;
        }

        @Override
        public void inject(final ProcessActivity activity) {
            injectProcessActivity(activity);
        }

        /**
         * appState, presenter, interactor, through the activity injectors.
         */
        public final ProcessActivity injectProcessActivity(final ProcessActivity processActivity) {
            BaseActivityInjector.injectAppState(processActivity, appStateProvider.get());
            PresenterActivityInjector.injectPresenter(processActivity, createApi());
            ProcessActivityInjector.injectInteractor(processActivity, createRepository());
            return processActivity;
        }

        public final ProcessPresenter injectProcessPresenter(final ProcessPresenter processPresenter) {
            BasePresenterInjector.injectAppState(processPresenter, appStateProvider.get());
            BasePresenterInjector.injectApplication(processPresenter, getApplication(AppComponent.this));
            return processPresenter;
        }
    }

    /**
     * Defaults ProcessModule; requires ProcessActivity.
     */
    public final class ProcessActivitySubcomponentBuilder extends ProcessActivitySubcomponent.Builder {
        public ProcessModule module;

        public ProcessActivity activity;

        @Override
        public ProcessActivitySubcomponent build() {
            if (module == null) {
                this.module = new ProcessModule();
            }
            if (activity == null) {
                throw new IllegalStateException(ProcessActivity.class.getCanonicalName() + " must be set");
            }
            return new ProcessActivitySubcomponentImpl(this);
        }

        @Override
        public void setActivity(final ProcessActivity activity) {
            this.activity = Checks.checkNotNull(activity);
        }
    }

    /**
     * Cards fragment subcomponent backed by a CardsModule.
     */
    public final class CardsSubcomponentImpl implements CardsSubcomponent {
        public CardsModule module;

        public CardsSubcomponentImpl(final CardsSubcomponentBuilder builder) {
            initialize(builder);
        }

        /**
         * Returns the presenter, member-injected before return.
         */
        public final CardsPresenter createApi() {
            return injectCardsPresenter(CardsPresenterFactory.create(getRepository(AppComponent.this), configProvider.get()));
        }

        /**
         * Returns the interactor, built from the CardsModule.
         */
        public final CardsInteractor createRepository() {
            return CardsInteractorFactory.create(module, getRepository(AppComponent.this), configProvider.get());
        }

        public final void initialize(final CardsSubcomponentBuilder builder) {
            this.module = builder.module;
        }

        @Override
        public void inject(final CardsFragment fragment) {
            injectCardsFragment(fragment);
        }

        /**
         * Injects appState, presenter, interactor.
         */
        public final CardsFragment injectCardsFragment(final CardsFragment fragment) {
            BaseFragmentInjector.injectAppState(fragment, appStateProvider.get());
            PresenterFragmentInjector.injectPresenter(fragment, createApi());
            CardsFragmentInjector.injectInteractor(fragment, createRepository());
            return fragment;
        }

        public final CardsPresenter injectCardsPresenter(final CardsPresenter presenter) {
            BasePresenterInjector.injectAppState(presenter, appStateProvider.get());
            BasePresenterInjector.injectApplication(presenter, getApplication(AppComponent.this));
            return presenter;
        }
    }

    /**
     * Defaults CardsModule; requires CardsFragment.
     */
    public final class CardsSubcomponentBuilder extends CardsSubcomponent.Builder {
        public CardsModule module;

        public CardsFragment activity;

        @Override
        public CardsSubcomponent build() {
            if (module == null) {
                this.module = new CardsModule();
            }
            if (activity == null) {
                throw new IllegalStateException(CardsFragment.class.getCanonicalName() + " must be set");
            }
            return new CardsSubcomponentImpl(this);
        }

        @Override
        public void setActivity(final CardsFragment activity) {
            this.activity = Checks.checkNotNull(activity);
        }
    }

    /**
     * Login fragment subcomponent backed by a LoginModule.
     */
    public final class LoginSubcomponentImpl implements LoginSubcomponent {
        public LoginModule module;

        public LoginSubcomponentImpl(final LoginSubcomponentBuilder builder) {
            initialize(builder);
        }

        /**
         * Returns the presenter, member-injected after creation.
         */
        public final LoginPresenter createApi() {
            return injectLoginPresenter(LoginPresenterFactory.create(getRepository(AppComponent.this), configProvider.get()));
        }

        /**
         * Returns the interactor, built from the LoginModule.
         */
        public final LoginInteractor createRepository() {
            return LoginInteractorFactory.create(module, getRepository(AppComponent.this), configProvider.get());
        }

        public final void initialize(final LoginSubcomponentBuilder builder) {
            this.module = builder.module;
        }

        @Override
        public void inject(final LoginFragment fragment) {
            injectLoginFragment(fragment);
        }

        /**
         * appState, presenter, interactor.
         */
        public final LoginFragment injectLoginFragment(final LoginFragment fragment) {
            BaseFragmentInjector.injectAppState(fragment, appStateProvider.get());
            PresenterFragmentInjector.injectPresenter(fragment, createApi());
            LoginFragmentInjector.injectInteractor(fragment, createRepository());
            return fragment;
        }

        public final LoginPresenter injectLoginPresenter(final LoginPresenter presenter) {
            BasePresenterInjector.injectAppState(presenter, appStateProvider.get());
            BasePresenterInjector.injectApplication(presenter, getApplication(AppComponent.this));
            return presenter;
        }
    }

    /**
     * Defaults LoginModule; requires LoginFragment.
     */
    public final class LoginSubcomponentBuilder extends LoginSubcomponent.Builder {
        public LoginModule module;

        public LoginFragment activity;

        @Override
        public LoginSubcomponent build() {
            if (module == null) {
                this.module = new LoginModule();
            }
            if (activity == null) {
                throw new IllegalStateException(LoginFragment.class.getCanonicalName() + " must be set");
            }
            return new LoginSubcomponentImpl(this);
        }

        @Override
        public void setActivity(final LoginFragment activity) {
            this.activity = Checks.checkNotNull(activity);
        }
    }

    /**
     * Tickets fragment subcomponent. One TicketsModule backs the TicketsApi, the TicketsSource and
     * the interactor.
     */
    public final class TicketsSubcomponentImpl implements TicketsSubcomponent {
        public TicketsModule module;

        public TicketsSubcomponentImpl(final TicketsSubcomponentBuilder builder) {
            initialize(builder);
        }

        /**
         * Returns the presenter, with its own TicketsApi and TicketsSource.
         */
        public final TicketsPresenter createApi() {
            return injectTicketsPresenter(TicketsPresenterFactory.create(getRepository(AppComponent.this), configProvider.get(), createResolver(),
                    createDispatcher()));
        }

        /**
         * Returns the interactor, with a second TicketsApi and TicketsSource.
         */
        public final TicketsInteractor createRepository() {
            return TicketsInteractorFactory.create(module, getRepository(AppComponent.this), configProvider.get(),
                    createResolver(), createDispatcher());
        }

        /**
         * Returns the TicketsSource, despite the name.
         */
        public final TicketsSource createDispatcher() {
            return TicketsSourceFactory.create(module, getRepository(AppComponent.this));
        }

        /**
         * Returns a TicketsApi, despite the name, from the module and config.
         */
        public final TicketsApi createResolver() {
            return TicketsApiFactory.create(module, configProvider.get());
        }

        public final void initialize(final TicketsSubcomponentBuilder builder) {
            this.module = builder.module;
        }

        @Override
        public void inject(final TicketsFragment fragment) {
            injectTicketsFragment(fragment);
        }

        /**
         * Injects appState, presenter, interactor.
         */
        public final TicketsFragment injectTicketsFragment(final TicketsFragment fragment) {
            BaseFragmentInjector.injectAppState(fragment, appStateProvider.get());
            PresenterFragmentInjector.injectPresenter(fragment, createApi());
            TicketsFragmentInjector.injectInteractor(fragment, createRepository());
            return fragment;
        }

        public final TicketsPresenter injectTicketsPresenter(final TicketsPresenter presenter) {
            BasePresenterInjector.injectAppState(presenter, appStateProvider.get());
            BasePresenterInjector.injectApplication(presenter, getApplication(AppComponent.this));
            return presenter;
        }
    }

    /**
     * Defaults TicketsModule; requires TicketsFragment.
     */
    public final class TicketsSubcomponentBuilder extends TicketsSubcomponent.Builder {
        public TicketsModule module;

        public TicketsFragment activity;

        @Override
        public TicketsSubcomponent build() {
            if (module == null) {
                this.module = new TicketsModule();
            }
            if (activity == null) {
                throw new IllegalStateException(TicketsFragment.class.getCanonicalName() + " must be set");
            }
            return new TicketsSubcomponentImpl(this);
        }

        @Override
        public void setActivity(final TicketsFragment activity) {
            this.activity = Checks.checkNotNull(activity);
        }
    }

    /**
     * Home fragment subcomponent. A single CommonModule backs the LocationProvider, the
     * Environment and the interactor.
     */
    public final class HomeSubcomponentImpl implements HomeSubcomponent {
        public CommonModule module;

        public HomeSubcomponentImpl(final HomeSubcomponentBuilder builder) {
            initialize(builder);
        }

        /**
         * Returns a LocationProvider, despite the name. It is called separately for presenter and
         * interactor.
         */
        public final LocationProvider createNavigator() {
            return LocationProviderFactory.create(module, getRepository(AppComponent.this));
        }

        /**
         * Environment from the CommonModule and config.
         */
        public final Environment createEnvironment() {
            return EnvironmentFactory.create(module, configProvider.get());
        }

        /**
         * Returns the presenter, with ticket manager, LocationProvider and Environment.
         */
        public final HomePresenter createApi() {
            return injectHomePresenter(HomePresenterFactory.create(getRepository(AppComponent.this), configProvider.get(), ticketManagerProvider.get(), createNavigator(),
                    createEnvironment()));
        }

        /**
         * Returns the interactor, with second LocationProvider and Environment calls.
         */
        public final HomeInteractor createRepository() {
            return HomeInteractorFactory.create(module, getRepository(AppComponent.this), configProvider.get(), ticketManagerProvider.get(),
                    createNavigator(), createEnvironment());
        }

        public final void initialize(final HomeSubcomponentBuilder builder) {
            this.module = builder.module;
        }

        @Override
        public void inject(final HomeFragment fragment) {
            injectHomeFragment(fragment);
        }

        /**
         * appState, presenter, interactor.
         */
        public final HomeFragment injectHomeFragment(final HomeFragment fragment) {
            BaseFragmentInjector.injectAppState(fragment, appStateProvider.get());
            PresenterFragmentInjector.injectPresenter(fragment, createApi());
            HomeFragmentInjector.injectInteractor(fragment, createRepository());
            return fragment;
        }

        public final HomePresenter injectHomePresenter(final HomePresenter presenter) {
            BasePresenterInjector.injectAppState(presenter, appStateProvider.get());
            BasePresenterInjector.injectApplication(presenter, getApplication(AppComponent.this));
            return presenter;
        }
    }

    /**
     * Defaults CommonModule; requires HomeFragment.
     */
    public final class HomeSubcomponentBuilder extends HomeSubcomponent.Builder {
        public CommonModule module;

        public HomeFragment activity;

        @Override
        public HomeSubcomponent build() {
            if (module == null) {
                this.module = new CommonModule();
            }
            if (activity == null) {
                throw new IllegalStateException(HomeFragment.class.getCanonicalName() + " must be set");
            }
            return new HomeSubcomponentImpl(this);
        }

        @Override
        public void setActivity(final HomeFragment activity) {
            this.activity = Checks.checkNotNull(activity);
        }
    }

    /**
     * Timetable subcomponent. ConnectionsModule (module) backs the source; CommonModule
     * (repository) backs the interactor.
     */
    public final class TimetableSubcomponentImpl implements TimetableSubcomponent {
        public ConnectionsModule module;

        public CommonModule repository;

        public TimetableSubcomponentImpl(final TimetableSubcomponentBuilder builder) {
            initialize(builder);
        }

        /**
         * ConnectionsSource from the ConnectionsModule, once per consumer.
         */
        public final ConnectionsSource createDispatcher() {
            return ConnectionsSourceFactory.create(module, getRepository(AppComponent.this));
        }

        /**
         * Returns the presenter, with ticket manager and its own source.
         */
        public final TimetablePresenter createApi() {
            return injectTimetablePresenter(TimetablePresenterFactory.create(getRepository(AppComponent.this), configProvider.get(), ticketManagerProvider.get(),
                    createDispatcher()));
        }

        /**
         * Returns the interactor, built from the CommonModule.
         */
        public final TimetableInteractor createRepository() {
            return TimetableInteractorFactory.create(repository, getRepository(AppComponent.this), configProvider.get(), ticketManagerProvider.get(), createDispatcher());
        }

        /**
         * Copies both defaulted modules.
         */
        public final void initialize(final TimetableSubcomponentBuilder builder) {
            this.module = builder.module;
            this.repository = builder.repository;
        }

        @Override
        public void inject(final TimetableFragment fragment) {
            injectTimetableFragment(fragment);
        }

        /**
         * Declared before the fragment method, but called from inside createApi, so the order of
         * declaration does not matter.
         */
        public final TimetablePresenter injectTimetablePresenter(final TimetablePresenter presenter) {
            BasePresenterInjector.injectAppState(presenter, appStateProvider.get());
            BasePresenterInjector.injectApplication(presenter, getApplication(AppComponent.this));
            return presenter;
        }

        /**
         * appState, presenter, interactor.
         */
        public final TimetableFragment injectTimetableFragment(final TimetableFragment fragment) {
            BaseFragmentInjector.injectAppState(fragment, appStateProvider.get());
            PresenterFragmentInjector.injectPresenter(fragment, createApi());
            TimetableFragmentInjector.injectInteractor(fragment, createRepository());
            return fragment;
        }
    }

    /**
     * ConnectionsModule and CommonModule default; the fragment is mandatory.
     */
    public final class TimetableSubcomponentBuilder extends TimetableSubcomponent.Builder {
        public ConnectionsModule module;

        public CommonModule repository;

        public TimetableFragment activity;

        @Override
        public TimetableSubcomponent build() {
            if (module == null) {
                this.module = new ConnectionsModule();
            }
            // The CommonModule default feeds only the interactor.
            if (repository == null) {
                this.repository = new CommonModule();
            }
            if (activity == null) {
                throw new IllegalStateException(TimetableFragment.class.getCanonicalName() + " must be set");
            }
            return new TimetableSubcomponentImpl(this);
        }

        @Override
        public void setActivity(final TimetableFragment activity) {
            this.activity = Checks.checkNotNull(activity);
        }
    }

    /**
     * Favorites fragment subcomponent. One CommonModule backs the Resolver and the interactor.
     */
    public final class FavoritesSubcomponentImpl implements FavoritesSubcomponent {
        public CommonModule module;

        public FavoritesSubcomponentImpl(final FavoritesSubcomponentBuilder builder) {
            initialize(builder);
        }

        /**
         * Returns the presenter, with ticket manager and its own Resolver.
         */
        public final FavoritesPresenter createApi() {
            return injectFavoritesPresenter(FavoritesPresenterFactory.create(getRepository(AppComponent.this), configProvider.get(), ticketManagerProvider.get(), createDispatcher()));
        }

        /**
         * Returns the interactor, with a second Resolver.
         */
        public final FavoritesInteractor createRepository() {
            return FavoritesInteractorFactory.create(module, getRepository(AppComponent.this), configProvider.get(), ticketManagerProvider.get(), createDispatcher());
        }

        /**
         * Returns a Resolver, despite the name, from the CommonModule.
         */
        public final Resolver createDispatcher() {
            return ResolverFactory.create(module, getRepository(AppComponent.this));
        }

        public final void initialize(final FavoritesSubcomponentBuilder builder) {
            this.module = builder.module;
        }

        @Override
        public void inject(final FavoritesFragment fragment) {
            injectFavoritesFragment(fragment);
        }

        /**
         * Injects appState, presenter, interactor.
         */
        public final FavoritesFragment injectFavoritesFragment(final FavoritesFragment fragment) {
            BaseFragmentInjector.injectAppState(fragment, appStateProvider.get());
            PresenterFragmentInjector.injectPresenter(fragment, createApi());
            FavoritesFragmentInjector.injectInteractor(fragment, createRepository());
            return fragment;
        }

        public final FavoritesPresenter injectFavoritesPresenter(final FavoritesPresenter presenter) {
            BasePresenterInjector.injectAppState(presenter, appStateProvider.get());
            BasePresenterInjector.injectApplication(presenter, getApplication(AppComponent.this));
            return presenter;
        }
    }

    /**
     * Defaults CommonModule; requires FavoritesFragment.
     */
    public final class FavoritesSubcomponentBuilder extends FavoritesSubcomponent.Builder {
        public CommonModule module;

        public FavoritesFragment activity;

        @Override
        public FavoritesSubcomponent build() {
            if (module == null) {
                this.module = new CommonModule();
            }
            if (activity == null) {
                throw new IllegalStateException(FavoritesFragment.class.getCanonicalName() + " must be set");
            }
            return new FavoritesSubcomponentImpl(this);
        }

        @Override
        public void setActivity(final FavoritesFragment activity) {
            this.activity = Checks.checkNotNull(activity);
        }
    }

    /**
     * Station board subcomponent. One CommonModule backs Favorites and the interactor.
     */
    public final class StationBoardSubcomponentImpl implements StationBoardSubcomponent {
        public CommonModule module;

        public StationBoardSubcomponentImpl(final StationBoardSubcomponentBuilder builder) {
            initialize(builder);
        }

        /**
         * Favorites from the CommonModule and config, once per consumer.
         */
        public final Favorites createFavorites() {
            return FavoritesFactory.create(module, configProvider.get());
        }

        /**
         * Returns the presenter, with Favorites and ticket manager.
         */
        public final StationBoardPresenter createApi() {
            return injectStationBoardPresenter(StationBoardPresenterFactory.create(getRepository(AppComponent.this), configProvider.get(), createFavorites(), ticketManagerProvider.get()));
        }

        /**
         * Returns the interactor, with a second Favorites call.
         */
        public final StationBoardInteractor createRepository() {
            return StationBoardInteractorFactory.create(module, getRepository(AppComponent.this), configProvider.get(), createFavorites(), ticketManagerProvider.get());
        }

        public final void initialize(final StationBoardSubcomponentBuilder builder) {
            this.module = builder.module;
        }

        @Override
        public void inject(final StationBoardFragment fragment) {
            injectStationBoardFragment(fragment);
        }

        /**
         * appState, presenter, interactor.
         */
        public final StationBoardFragment injectStationBoardFragment(final StationBoardFragment fragment) {
            BaseFragmentInjector.injectAppState(fragment, appStateProvider.get());
            PresenterFragmentInjector.injectPresenter(fragment, createApi());
            StationBoardFragmentInjector.injectInteractor(fragment, createRepository());
            return fragment;
        }

        public final StationBoardPresenter injectStationBoardPresenter(final StationBoardPresenter presenter) {
            BasePresenterInjector.injectAppState(presenter, appStateProvider.get());
            BasePresenterInjector.injectApplication(presenter, getApplication(AppComponent.this));
            return presenter;
        }
    }

    /**
     * Defaults CommonModule; requires StationBoardFragment.
     */
    public final class StationBoardSubcomponentBuilder extends StationBoardSubcomponent.Builder {
        public CommonModule module;

        public StationBoardFragment activity;

        @Override
        public StationBoardSubcomponent build() {
            if (module == null) {
                this.module = new CommonModule();
            }
            if (activity == null) {
                throw new IllegalStateException(StationBoardFragment.class.getCanonicalName() + " must be set");
            }
            return new StationBoardSubcomponentImpl(this);
        }

        @Override
        public void setActivity(final StationBoardFragment activity) {
            this.activity = Checks.checkNotNull(activity);
        }
    }

    /**
     * Splash activity subcomponent. SplashModule (module) backs the StartupChecker and the
     * interactor; CommonModule (repository) backs the StartupNavigator.
     */
    public final class SplashActivitySubcomponentImpl implements SplashActivitySubcomponent {
        public SplashModule module;

        public CommonModule repository;

        public SplashActivitySubcomponentImpl(final SplashActivitySubcomponentBuilder builder) {
            initialize(builder);
        }

        /**
         * StartupNavigator from the CommonModule.
         */
        public final StartupNavigator createNavigator() {
            return StartupNavigatorFactory.create(repository, getRepository(AppComponent.this));
        }

        /**
         * Returns a StartupChecker, despite the name, built from the SplashModule and the ticket
         * manager.
         */
        public final StartupChecker createPresenter() {
            return StartupCheckerFactory.create(module, getRepository(AppComponent.this), ticketManagerProvider.get());
        }

        /**
         * Returns the presenter, with its own checker and navigator. appState is both a
         * constructor argument here and set again by member injection.
         */
        public final SplashPresenter createApi() {
            return injectSplashMembers(SplashPresenterFactory.create(getRepository(AppComponent.this), configProvider.get(), createPresenter(), createNavigator(),
                    appStateProvider.get(), ticketManagerProvider.get()));
        }

        /**
         * Returns the interactor, with a second checker and navigator.
         */
        public final SplashInteractor createAnalytics() {
            return SplashInteractorFactory.create(module, getRepository(AppComponent.this), configProvider.get(), createPresenter(), createNavigator(),
                    appStateProvider.get(), ticketManagerProvider.get());
        }

        /**
         * Both modules were defaulted by build.
         */
        public final void initialize(final SplashActivitySubcomponentBuilder builder) {
            this.module = builder.module;
            this.repository = builder.repository;
        }

        @Override
        public void inject(final SplashActivity activity) {
            injectSplashActivity(activity);
        }

        /**
         * The presenter comes from createApi and the interactor from createAnalytics.
         */
        public final SplashActivity injectSplashActivity(final SplashActivity splashActivity) {
            BaseActivityInjector.injectAppState(splashActivity, appStateProvider.get());
            PresenterActivityInjector.injectPresenter(splashActivity, createApi());
            SplashActivityInjector.injectInteractor(splashActivity, createAnalytics());
            return splashActivity;
        }

        /**
         * Sets appState and application on the presenter after construction.
         */
        public final SplashPresenter injectSplashMembers(final SplashPresenter splashMembers) {
            BasePresenterInjector.injectAppState(splashMembers, appStateProvider.get());
            BasePresenterInjector.injectApplication(splashMembers, getApplication(AppComponent.this));
            return splashMembers;
        }
    }

    /**
     * SplashModule and CommonModule default; SplashActivity is required.
     */
    public final class SplashActivitySubcomponentBuilder extends SplashActivitySubcomponent.Builder {
        public SplashModule module;

        public CommonModule repository;

        public SplashActivity activity;

        @Override
        public SplashActivitySubcomponent build() {
            if (module == null) {
                this.module = new SplashModule();
            }
            if (repository == null) {
                this.repository = new CommonModule();
            }
            // Throws with SplashActivity's name when the activity is missing.
            if (activity == null) {
                throw new IllegalStateException(SplashActivity.class.getCanonicalName() + " must be set");
            }
            return new SplashActivitySubcomponentImpl(this);
        }

        @Override
        public void setActivity(final SplashActivity activity) {
            this.activity = Checks.checkNotNull(activity);
        }
    }

    /**
     * Static builder, so it can be created before any component exists. AppModule and
     * NetworkModule default; the DataModule and BaseApp must be supplied.
     */
    public static final class AppComponentBuilder implements ApplicationComponent.Builder {
        public AppModule module;

        public NetworkModule network;

        public DataModule applicationContext;

        public BaseApp application;

        @Override
        public ApplicationComponent build() {
            // The optional modules are defaulted before the required checks, so a failed build
            // creates no component.
            if (module == null) {
                this.module = new AppModule();
            }
            if (network == null) {
                this.network = new NetworkModule();
            }
            // The DataModule is mandatory. The four data providers in initialize read it.
            if (applicationContext == null) {
                throw new IllegalStateException(DataModule.class.getCanonicalName() + " must be set");
            }
            // BaseApp is mandatory. It backs applicationProvider and getApplication.
            if (application == null) {
                throw new IllegalStateException(BaseApp.class.getCanonicalName() + " must be set");
            }
            return new AppComponent(this);
        }

        /**
         * Stores the app after Checks.checkNotNull and returns this builder for chaining.
         */
        @Override
        public AppComponentBuilder application(final BaseApp app) {
            this.application = Checks.checkNotNull(app);
            return this;
        }

        /**
         * Despite the parameter name, this takes the DataModule and stores it in
         * applicationContext.
         */
        @Override
        public AppComponentBuilder applicationContext(final DataModule module) {
            this.applicationContext = Checks.checkNotNull(module);
            return this;
        }
    }
}
