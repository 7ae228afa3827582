/*
 * Wires dependency injection for thirteen targets: activities, three fragments and one job
 * service. initialize fills one Provider field per target, each with a provider whose get returns
 * a new builder, and injectorMap keys those providers by target class. Each builder defaults its
 * module when none was set, requires the target instance, and builds a subcomponent that copies
 * only the module. inject then gives the target fresh objects built from that module and from the
 * enclosing component's repository, application, config, appState and ticket-manager sources.
 * initialize must run before injectorMap, because the map reads the provider fields it assigns.
 */
package unnamed;

/**
 * Presenter/interactor subcomponents of these screens, left out of the build with the
 * presenter/interactor graph they need; AppComponent injects the screens.
 */
public final class AppComponentPending {

    /**
     * The provider fields stay null until initialize assigns them. injectorMap reads all thirteen,
     * so it would pass null providers if it ran before initialize. Because every get returns a new
     * builder, two injections of the same screen never share builder state or a defaulted module.
     */
    public Provider<AboutAppActivitySubcomponent.Builder> aboutAppActivitySubcomponentBuilderProvider;
    public Provider<AnswersQuestionsActivitySubcomponent.Builder> answersQuestionsActivitySubcomponentBuilderProvider;
    public Provider<FlatRateActivitySubcomponent.Builder> flatRateActivitySubcomponentBuilderProvider;
    /**
     * The payment, tickets and timetable providers serve fragments, not activities, and their
     * subcomponents use the fragment injectors. The job-service provider serves
     * TicketsJobIntentService. The remaining nine serve activities.
     */
    public Provider<PaymentSubcomponent.Builder> paymentSubcomponentBuilderProvider;
    public Provider<ProcessActivitySubcomponent.Builder> processActivitySubcomponentBuilderProvider;
    public Provider<SearchStationActivitySubcomponent.Builder> searchStationActivitySubcomponentBuilderProvider;
    public Provider<SettingsActivitySubcomponent.Builder> settingsActivitySubcomponentBuilderProvider;
    public Provider<SupportActivitySubcomponent.Builder> supportActivitySubcomponentBuilderProvider;
    public Provider<SurveyActivitySubcomponent.Builder> surveyActivitySubcomponentBuilderProvider;
    public Provider<TicketDetailActivitySubcomponent.Builder> ticketDetailActivitySubcomponentBuilderProvider;
    public Provider<TicketsSubcomponent.Builder> ticketsSubcomponentBuilderProvider;
    /**
     * This builder receives its target through setService rather than setActivity. Callers of this
     * provider must make that call before build.
     */
    public Provider<TicketsJobServiceSubcomponent.Builder> ticketsJobServiceSubcomponentBuilderProvider;
    public Provider<TimetableSubcomponent.Builder> timetableSubcomponentBuilderProvider;

    /**
     * Assigns every field with an anonymous Provider. The builder classes are inner classes, so
     * each builder created inside get is bound to this enclosing instance. Calling initialize
     * again replaces every field, while any holder of an earlier provider keeps the old one.
     */
    public final void initialize() {
        // The anonymous provider keeps no state of its own. Nothing is built until a caller asks
        // for the about-app builder, and each request yields a separate builder.
        aboutAppActivitySubcomponentBuilderProvider =
                new Provider<AboutAppActivitySubcomponent.Builder>() {
                    @Override
                    public AboutAppActivitySubcomponent.Builder get() {
                        return new AboutAppActivitySubcomponentBuilder();
                    }
                };
        answersQuestionsActivitySubcomponentBuilderProvider =
                new Provider<AnswersQuestionsActivitySubcomponent.Builder>() {
                    @Override
                    public AnswersQuestionsActivitySubcomponent.Builder get() {
                        return new AnswersQuestionsActivitySubcomponentBuilder();
                    }
                };
        flatRateActivitySubcomponentBuilderProvider =
                new Provider<FlatRateActivitySubcomponent.Builder>() {
                    @Override
                    public FlatRateActivitySubcomponent.Builder get() {
                        return new FlatRateActivitySubcomponentBuilder();
                    }
                };
        // The payment builder, unlike the job-service one, still takes its fragment through
        // setActivity, even though its target is PaymentFragment.
        paymentSubcomponentBuilderProvider =
                new Provider<PaymentSubcomponent.Builder>() {
                    @Override
                    public PaymentSubcomponent.Builder get() {
                        return new PaymentSubcomponentBuilder();
                    }
                };
        processActivitySubcomponentBuilderProvider =
                new Provider<ProcessActivitySubcomponent.Builder>() {
                    @Override
                    public ProcessActivitySubcomponent.Builder get() {
                        return new ProcessActivitySubcomponentBuilder();
                    }
                };
        searchStationActivitySubcomponentBuilderProvider =
                new Provider<SearchStationActivitySubcomponent.Builder>() {
                    @Override
                    public SearchStationActivitySubcomponent.Builder get() {
                        return new SearchStationActivitySubcomponentBuilder();
                    }
                };
        settingsActivitySubcomponentBuilderProvider =
                new Provider<SettingsActivitySubcomponent.Builder>() {
                    @Override
                    public SettingsActivitySubcomponent.Builder get() {
                        return new SettingsActivitySubcomponentBuilder();
                    }
                };
        supportActivitySubcomponentBuilderProvider =
                new Provider<SupportActivitySubcomponent.Builder>() {
                    @Override
                    public SupportActivitySubcomponent.Builder get() {
                        return new SupportActivitySubcomponentBuilder();
                    }
                };
        surveyActivitySubcomponentBuilderProvider =
                new Provider<SurveyActivitySubcomponent.Builder>() {
                    @Override
                    public SurveyActivitySubcomponent.Builder get() {
                        return new SurveyActivitySubcomponentBuilder();
                    }
                };
        ticketDetailActivitySubcomponentBuilderProvider =
                new Provider<TicketDetailActivitySubcomponent.Builder>() {
                    @Override
                    public TicketDetailActivitySubcomponent.Builder get() {
                        return new TicketDetailActivitySubcomponentBuilder();
                    }
                };
        ticketsSubcomponentBuilderProvider =
                new Provider<TicketsSubcomponent.Builder>() {
                    @Override
                    public TicketsSubcomponent.Builder get() {
                        return new TicketsSubcomponentBuilder();
                    }
                };
        // This provider's builder is completed with setService. Calling build without it throws
        // IllegalStateException, as the build method below shows.
        ticketsJobServiceSubcomponentBuilderProvider =
                new Provider<TicketsJobServiceSubcomponent.Builder>() {
                    @Override
                    public TicketsJobServiceSubcomponent.Builder get() {
                        return new TicketsJobServiceSubcomponentBuilder();
                    }
                };
        // This is the last of the thirteen assignments. The timetable builder it returns is the
        // only one holding two modules, a ConnectionsModule and a CommonModule.
        timetableSubcomponentBuilderProvider =
                new Provider<TimetableSubcomponent.Builder>() {
                    @Override
                    public TimetableSubcomponent.Builder get() {
                        return new TimetableSubcomponentBuilder();
                    }
                };
    }

    /**
     * The 13 passed to newMapBuilder matches the thirteen put calls below. Keep the count, the put
     * calls and the provider fields in step when a target is added or removed.
     */
    public final void injectorMap() {
        // Each provider is cast to the raw Provider type so that providers of thirteen different
        // builder types fit one map value type. Keys are target classes, and each class appears
        // once here. The PaymentFragment, TicketsFragment and TimetableFragment keys lead to
        // providers whose names omit the word Fragment.
        MapBuilder
                .newMapBuilder(13)
                .put(AboutAppActivity.class, (Provider) aboutAppActivitySubcomponentBuilderProvider)
                .put(AnswersQuestionsActivity.class, (Provider) answersQuestionsActivitySubcomponentBuilderProvider)
                .put(FlatRateActivity.class, (Provider) flatRateActivitySubcomponentBuilderProvider)
                .put(PaymentFragment.class, (Provider) paymentSubcomponentBuilderProvider)
                .put(ProcessActivity.class, (Provider) processActivitySubcomponentBuilderProvider)
                .put(SearchStationActivity.class, (Provider) searchStationActivitySubcomponentBuilderProvider)
                .put(SettingsActivity.class, (Provider) settingsActivitySubcomponentBuilderProvider)
                .put(SupportActivity.class, (Provider) supportActivitySubcomponentBuilderProvider)
                .put(SurveyActivity.class, (Provider) surveyActivitySubcomponentBuilderProvider)
                .put(TicketDetailActivity.class, (Provider) ticketDetailActivitySubcomponentBuilderProvider)
                .put(TicketsFragment.class, (Provider) ticketsSubcomponentBuilderProvider)
                .put(TicketsJobIntentService.class, (Provider) ticketsJobServiceSubcomponentBuilderProvider)
                .put(TimetableFragment.class, (Provider) timetableSubcomponentBuilderProvider)
                .build();
    }

    /**
     * Payment subcomponent backed by a single PurchaseModule. The presenter receives no module,
     * only the repository and config.
     */
    public final class PaymentSubcomponentImpl implements PaymentSubcomponent {
        /**
         * Copied from the builder in initialize. Only createRepository reads it, passing it to
         * PaymentInteractorFactory. createApi never touches the module.
         */
        public PurchaseModule module;

        /**
         * Delegates to initialize so that the module is in place before any create or inject
         * method runs. build has already replaced a null module with a default before it calls
         * this constructor.
         */
        public PaymentSubcomponentImpl(final PaymentSubcomponentBuilder builder) {
            initialize(builder);
        }

        /**
         * Returns the presenter, member-injected before return.
         */
        public final PaymentPresenter createApi() {
            // One call makes one getRepository(AppComponent.this) and one configProvider.get() for
            // the factory. injectPaymentPresenter then makes one appStateProvider.get() and one
            // getApplication call, so the presenter is complete before anyone receives it.
            return injectPaymentPresenter(PaymentPresenterFactory.create(getRepository(AppComponent.this), configProvider.get()));
        }

        /**
         * Returns the interactor, built from the PurchaseModule.
         */
        public final PaymentInteractor createRepository() {
            // Builds a new interactor on every call, with the module passed first. Unlike
            // createApi, it performs no member injection on the result.
            return PaymentInteractorFactory.create(module, getRepository(AppComponent.this), configProvider.get());
        }

        /**
         * Public and callable again. A later call swaps in another builder's module, and only
         * objects created after the swap see it, because both create methods read the field at
         * call time.
         */
        public final void initialize(final PaymentSubcomponentBuilder builder) {
            this.module = builder.module;
        }

        @Override
        public void inject(final PaymentFragment fragment) {
            // The value returned by injectPaymentFragment is the same fragment that came in, so
            // inject can ignore it.
            injectPaymentFragment(fragment);
        }

        /**
         * Injects appState, the presenter, then the interactor, each created fresh for this call.
         */
        public final PaymentFragment injectPaymentFragment(final PaymentFragment fragment) {
            // appStateProvider.get() is asked twice per injection, here for the fragment and again
            // inside the presenter injection that createApi triggers. Fragment and presenter each
            // receive whatever the provider yields on its own call.
            BaseFragmentInjector.injectAppState(fragment, appStateProvider.get());
            // The presenter is created and member-injected before the interactor exists. Its
            // factory never receives the interactor, so the presenter cannot reach it through
            // construction.
            PresenterFragmentInjector.injectPresenter(fragment, createApi());
            // This is the second getRepository call and second configProvider.get for this
            // injection. One PaymentFragment injection totals two of each, two appState reads and
            // one getApplication call.
            PaymentFragmentInjector.injectInteractor(fragment, createRepository());
            return fragment;
        }

        /**
         * Sets appState and application on a presenter whose factory received only the repository
         * and config. It returns the same instance so createApi can pass the call's result
         * straight on.
         */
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
        /**
         * Null until a caller sets it or build defaults it. Once build has assigned a default,
         * later builds on the same builder reuse that module instead of making another.
         */
        public PurchaseModule module;

        /**
         * Holds the fragment under the field name activity. It must be non-null by the time build
         * runs.
         */
        public PaymentFragment activity;

        @Override
        public PaymentSubcomponent build() {
            // A new PurchaseModule is made per build when none was given.
            if (module == null) {
                this.module = new PurchaseModule();
            }
            // Throws when setActivity was not called, naming PaymentFragment.
            if (activity == null) {
                // The module default has already been applied when this throws. A failed build
                // therefore leaves the builder holding a fresh PurchaseModule, which a retry after
                // setActivity will reuse.
                throw new IllegalStateException(PaymentFragment.class.getCanonicalName() + " must be set");
            }
            // Passes the builder itself, not copies of its fields. The subcomponent constructor
            // reads module from it straight away, so changes to the builder afterwards do not
            // reach this subcomponent.
            return new PaymentSubcomponentImpl(this);
        }

        @Override
        public void setActivity(final PaymentFragment activity) {
            // setActivity may be called more than once. The last value to pass Checks.checkNotNull
            // is the one build checks.
            this.activity = Checks.checkNotNull(activity);
        }
    }

    /**
     * Flat-rate activity subcomponent backed by one PurchaseModule. It uses the activity injectors
     * rather than the fragment ones.
     */
    public final class FlatRateActivitySubcomponentImpl implements FlatRateActivitySubcomponent {
        /**
         * This is the only PurchaseModule this subcomponent uses. A flat-rate builder makes its
         * own default, separate from any module a payment builder creates.
         */
        public PurchaseModule module;

        public FlatRateActivitySubcomponentImpl(final FlatRateActivitySubcomponentBuilder builder) {
            initialize(builder);
        }

        /**
         * Returns the presenter, member-injected after the factory call.
         */
        public final FlatRatePresenter createApi() {
            // Mirrors the payment presenter path. The factory gets one getRepository and one
            // config read, and injectFlatRatePresenter adds appState and application before the
            // presenter is returned.
            return injectFlatRatePresenter(FlatRatePresenterFactory.create(getRepository(AppComponent.this), configProvider.get()));
        }

        /**
         * Returns the interactor, built from the PurchaseModule.
         */
        public final FlatRateInteractor createRepository() {
            // Builds a new FlatRateInteractor per call from the module plus one more getRepository
            // call and config read. No member injection follows.
            return FlatRateInteractorFactory.create(module, getRepository(AppComponent.this), configProvider.get());
        }

        public final void initialize(final FlatRateActivitySubcomponentBuilder builder) {
            // Copies only the module reference, so this subcomponent and its builder share the
            // same PurchaseModule instance.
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
            // BaseActivityInjector and PresenterActivityInjector receive the activity, where the
            // payment path used the fragment injectors. FlatRateActivityInjector is specific to
            // this activity type.
            BaseActivityInjector.injectAppState(flatRateActivity, appStateProvider.get());
            PresenterActivityInjector.injectPresenter(flatRateActivity, createApi());
            // Per injection this makes two getRepository calls, two configProvider reads and two
            // appStateProvider reads, the second of each coming from createApi.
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
            // Defaulted before the activity check, so build never hands a null module to the
            // subcomponent. The default survives even when the check below throws.
            if (module == null) {
                this.module = new PurchaseModule();
            }
            // Throws when the activity was never set.
            if (activity == null) {
                throw new IllegalStateException(FlatRateActivity.class.getCanonicalName() + " must be set");
            }
            // The new subcomponent reads module from this builder in its constructor. Later setter
            // calls on the builder do not change it.
            return new FlatRateActivitySubcomponentImpl(this);
        }

        @Override
        public void setActivity(final FlatRateActivity activity) {
            // Replacing the activity later affects only subcomponents built afterwards.
            this.activity = Checks.checkNotNull(activity);
        }
    }

    /**
     * Settings activity subcomponent backed by a SettingsModule. Both presenter and interactor
     * also receive the ticket manager.
     */
    public final class SettingsActivitySubcomponentImpl implements SettingsActivitySubcomponent {
        /**
         * The SettingsModule reaches only SettingsInteractorFactory. The presenter is built
         * without it.
         */
        public SettingsModule module;

        public SettingsActivitySubcomponentImpl(final SettingsActivitySubcomponentBuilder builder) {
            initialize(builder);
        }

        /**
         * Returns the presenter, with repository, config and ticket manager.
         */
        public final SettingsPresenter createApi() {
            // The factory gets three values: the repository, the config and
            // ticketManagerProvider.get(). The ticket manager is the extra dependency that sets
            // settings apart from the payment and flat-rate screens.
            return injectSettingsPresenter(SettingsPresenterFactory.create(getRepository(AppComponent.this), configProvider.get(), ticketManagerProvider.get()));
        }

        /**
         * Returns the interactor, built from the SettingsModule.
         */
        public final SettingsInteractor createRepository() {
            // ticketManagerProvider.get() runs a second time here. One injection asks that
            // provider twice, once for the presenter and once for the interactor.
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
            // This is the last step. By now the activity already holds appState and a fully
            // injected presenter, and only the interactor remains to be set.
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
                // Only SettingsModule is defaulted. The ticket manager comes from the enclosing
                // component's provider, never from the builder.
                this.module = new SettingsModule();
            }
            // Throws with SettingsActivity's name when missing.
            if (activity == null) {
                // The module was set before this throw, so a retry on the same builder after
                // setActivity reuses it.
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
     * Subcomponent for TicketsJobIntentService. It injects only a TicketsApi and a TicketsSource,
     * both from one TicketsModule, and no appState.
     */
    public final class TicketsJobServiceSubcomponentImpl implements TicketsJobServiceSubcomponent {
        /**
         * Backs both objects created for one service injection: the TicketsApi through
         * TicketsApiFactory and the TicketsSource through TicketsSourceFactory.
         */
        public TicketsModule module;

        public TicketsJobServiceSubcomponentImpl(final TicketsJobServiceSubcomponentBuilder builder) {
            initialize(builder);
        }

        /**
         * Returns the TicketsSource, despite the name.
         */
        public final TicketsSource createRepository() {
            // Uses the module and getRepository but no config, whereas createApi uses the module
            // and config but no repository.
            return TicketsSourceFactory.create(module, getRepository(AppComponent.this));
        }

        /**
         * Returns the TicketsApi, built from the module and config.
         */
        public final TicketsApi createApi() {
            // Each call reads configProvider again and yields a new TicketsApi.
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
            // Injects no appState and no presenter. The service receives exactly two objects, each
            // created fresh, so injecting the same service twice replaces both with new instances.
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
                // The TicketsModule defaulted here is separate from the ones that the
                // ticket-detail and tickets-fragment builders create for themselves.
                this.module = new TicketsModule();
            }
            // Throws with TicketsJobIntentService's name when setService was not called.
            if (activity == null) {
                // Like the other builders, it defaults the module first and then fails, so a
                // failed build still leaves a module in place.
                throw new IllegalStateException(TicketsJobIntentService.class.getCanonicalName() + " must be set");
            }
            return new TicketsJobServiceSubcomponentImpl(this);
        }

        /**
         * Stores the service after Checks.checkNotNull.
         */
        @Override
        public void setService(final TicketsJobIntentService activity) {
            // The stored service is checked in build against null only.
            this.activity = Checks.checkNotNull(activity);
        }
    }

    /**
     * About-app activity subcomponent backed by an AboutAppModule.
     */
    public final class AboutAppActivitySubcomponentImpl implements AboutAppActivitySubcomponent {
        /**
         * Feeds only AboutAppInteractorFactory. The presenter factory receives the repository and
         * config without it.
         */
        public AboutAppModule module;

        public AboutAppActivitySubcomponentImpl(final AboutAppActivitySubcomponentBuilder builder) {
            initialize(builder);
        }

        /**
         * Returns the presenter, member-injected before return.
         */
        public final AboutAppPresenter createApi() {
            // One getRepository and one config read feed the factory. injectAboutAppPresenter then
            // adds appState and application.
            return injectAboutAppPresenter(AboutAppPresenterFactory.create(getRepository(AppComponent.this), configProvider.get()));
        }

        /**
         * Returns the interactor, built from the AboutAppModule.
         */
        public final AboutAppInteractor createRepository() {
            // Creates a new interactor on every call, which happens once per
            // injectAboutAppActivity.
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
            // appState is injected first, before the presenter or interactor has been created.
            BaseActivityInjector.injectAppState(aboutAppActivity, appStateProvider.get());
            PresenterActivityInjector.injectPresenter(aboutAppActivity, createApi());
            // One injection totals two getRepository calls, two config reads and two appState
            // reads.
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
                // The default is made only when no module was set, and it persists on the builder
                // for later builds.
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
        /**
         * The AnswersQuestionsModule reaches only AnswersQuestionsInteractorFactory.
         */
        public AnswersQuestionsModule module;

        public AnswersQuestionsActivitySubcomponentImpl(final AnswersQuestionsActivitySubcomponentBuilder builder) {
            initialize(builder);
        }

        /**
         * Returns the presenter, member-injected after creation.
         */
        public final AnswersQuestionsPresenter createApi() {
            // The factory receives the repository and config only. injectAnswersQuestionsPresenter
            // adds appState and application before the presenter is returned.
            return injectAnswersQuestionsPresenter(AnswersQuestionsPresenterFactory.create(getRepository(AppComponent.this), configProvider.get()));
        }

        /**
         * Returns the interactor, built from the module.
         */
        public final AnswersQuestionsInteractor createRepository() {
            // Builds a separate interactor from the module with its own getRepository call and
            // config read.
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
            // The injection order is appState, presenter, interactor. The presenter is therefore
            // complete before the interactor is even constructed.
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
                // The builder keeps this default for any later build.
                this.module = new AnswersQuestionsModule();
            }
            if (activity == null) {
                // Fails with the canonical name of AnswersQuestionsActivity. By this point the
                // module has already been defaulted.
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
        /**
         * The same module feeds TicketsApiFactory, TicketsSourceFactory and
         * TicketDetailInteractorFactory. The presenter factory never receives it directly, only
         * objects built from it.
         */
        public TicketsModule module;

        public TicketDetailActivitySubcomponentImpl(final TicketDetailActivitySubcomponentBuilder builder) {
            initialize(builder);
        }

        /**
         * Returns the TicketsSource, despite the name.
         */
        public final TicketsSource createRepository() {
            // Each call adds one getRepository call and returns a new TicketsSource. It runs once
            // for the presenter and once for the interactor.
            return TicketsSourceFactory.create(module, getRepository(AppComponent.this));
        }

        /**
         * Returns the presenter, despite the name. It calls createApi and createRepository itself.
         */
        public final TicketDetailPresenter createNavigator() {
            // The factory takes the repository, config, a new TicketsApi and a new TicketsSource,
            // in that order. One injection tallies four getRepository calls and four
            // configProvider reads, two of each from this method and two from createPresenter,
            // along with two TicketsApi and two TicketsSource instances.
            return injectTicketDetailNavigator(TicketDetailPresenterFactory.create(getRepository(AppComponent.this), configProvider.get(),
                    createApi(), createRepository()));
        }

        /**
         * Returns the interactor, despite the name, with a second TicketsApi and TicketsSource.
         */
        public final TicketDetailInteractor createPresenter() {
            // The module is passed first. This call builds its own TicketsApi and TicketsSource,
            // separate instances from the ones given to the presenter.
            return TicketDetailInteractorFactory.create(module, getRepository(AppComponent.this), configProvider.get(),
                    createApi(), createRepository());
        }

        /**
         * Returns a TicketsApi from the module and config. It is called twice per injection.
         */
        public final TicketsApi createApi() {
            // Reads configProvider on every call, so each TicketsApi receives whatever that
            // provider returns at the moment of the call.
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
            // The presenter, fully member-injected inside createNavigator, goes to the activity
            // before the interactor is created.
            PresenterActivityInjector.injectPresenter(ticketDetailActivity, createNavigator());
            // The interactor, built by createPresenter, is set through
            // TicketDetailActivityInjector as the last step.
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
                // Each ticket-detail builder makes its own default TicketsModule when none was
                // set.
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
        /**
         * This CommonModule feeds StationsApiFactory and SearchStationInteractorFactory. The
         * timetable builder also defaults a CommonModule, but each builder makes its own instance.
         */
        public CommonModule module;

        public SearchStationActivitySubcomponentImpl(final SearchStationActivitySubcomponentBuilder builder) {
            initialize(builder);
        }

        /**
         * StationsApi from the CommonModule and config. Presenter and interactor each call this.
         */
        public final StationsApi createApi() {
            // Each call reads configProvider again and returns a new StationsApi.
            return StationsApiFactory.create(module, configProvider.get());
        }

        /**
         * Returns the presenter, despite the name, with its own StationsApi.
         */
        public final SearchStationPresenter createNavigator() {
            // configProvider.get() runs twice for this presenter, once as a factory argument and
            // once inside createApi. Member injection follows in
            // injectSearchStationActivityPresenter.
            return injectSearchStationActivityPresenter(SearchStationPresenterFactory.create(getRepository(AppComponent.this), configProvider.get(), createApi()));
        }

        /**
         * Returns the interactor, with a second StationsApi.
         */
        public final SearchStationInteractor createRepository() {
            // The module is passed first, then the repository, the config and a second
            // StationsApi. One injection makes four configProvider reads, two per consumer, and
            // two getRepository calls.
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
            // The presenter comes from createNavigator, not from createApi, which here builds the
            // StationsApi.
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
                // The default CommonModule is created on the first build only. Later builds on the
                // same builder reuse it.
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
        /**
         * The SurveyModule reaches only SurveyInteractorFactory.
         */
        public SurveyModule module;

        public SurveyActivitySubcomponentImpl(final SurveyActivitySubcomponentBuilder builder) {
            initialize(builder);
        }

        /**
         * Returns the presenter, member-injected before return.
         */
        public final SurveyPresenter createApi() {
            // The factory receives the repository and config. injectSurveyPresenter then sets
            // appState and application.
            return injectSurveyPresenter(SurveyPresenterFactory.create(getRepository(AppComponent.this), configProvider.get()));
        }

        /**
         * Returns the interactor, built from the SurveyModule.
         */
        public final SurveyInteractor createRepository() {
            // Returns a new SurveyInteractor per call, built from the module, the repository and
            // the config.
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
            // One injection makes two appState reads, two getRepository calls and two config
            // reads.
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
                // Defaulted before the activity check, so this default survives a failed build.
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
     * Support activity subcomponent backed by a SupportModule.
     */
    public final class SupportActivitySubcomponentImpl implements SupportActivitySubcomponent {
        /**
         * The SupportModule reaches only SupportInteractorFactory.
         */
        public SupportModule module;

        public SupportActivitySubcomponentImpl(final SupportActivitySubcomponentBuilder builder) {
            initialize(builder);
        }

        /**
         * Returns the presenter, member-injected after creation.
         */
        public final SupportPresenter createApi() {
            // The factory receives the repository and config. injectSupportActivityPresenter adds
            // appState and application before return.
            return injectSupportActivityPresenter(SupportPresenterFactory.create(getRepository(AppComponent.this), configProvider.get()));
        }

        /**
         * Returns the interactor, built from the SupportModule.
         */
        public final SupportInteractor createRepository() {
            // Builds a new SupportInteractor per call from the module, with one getRepository call
            // and one config read.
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
            // appState, presenter and interactor each come from a separate call. A second inject
            // on the same activity replaces all three.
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
                // The builder keeps this default for any later build.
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
     * Process activity subcomponent backed by a ProcessModule.
     */
    public final class ProcessActivitySubcomponentImpl implements ProcessActivitySubcomponent {
        /**
         * The ProcessModule reaches only ProcessInteractorFactory.
         */
        public ProcessModule module;

        public ProcessActivitySubcomponentImpl(final ProcessActivitySubcomponentBuilder builder) {
            initialize(builder);
        }

        /**
         * Returns the presenter, member-injected after creation.
         */
        public final ProcessPresenter createApi() {
            // The factory receives the repository and config. injectProcessPresenter adds appState
            // and application before return.
            return injectProcessPresenter(ProcessPresenterFactory.create(getRepository(AppComponent.this), configProvider.get()));
        }

        /**
         * Returns the interactor, built from the ProcessModule.
         */
        public final ProcessInteractor createRepository() {
            // Returns a new ProcessInteractor per call from the module, with its own repository
            // and config reads.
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
            // This injection has the same shape as the survey, support and about-app screens,
            // differing only in the screen's own injector for the interactor.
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
                // A default ProcessModule is made only when none was set.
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
     * Tickets fragment subcomponent. One TicketsModule backs the TicketsApi, the TicketsSource and
     * the interactor.
     */
    public final class TicketsSubcomponentImpl implements TicketsSubcomponent {
        /**
         * The same module is passed to TicketsApiFactory, TicketsSourceFactory and
         * TicketsInteractorFactory. The presenter receives only the objects built from it.
         */
        public TicketsModule module;

        public TicketsSubcomponentImpl(final TicketsSubcomponentBuilder builder) {
            initialize(builder);
        }

        /**
         * Returns the presenter, with its own TicketsApi and TicketsSource.
         */
        public final TicketsPresenter createApi() {
            // The factory takes the repository, config, a TicketsApi and a TicketsSource, in that
            // order. createResolver and createDispatcher each build a new object for this
            // presenter alone.
            return injectTicketsPresenter(TicketsPresenterFactory.create(getRepository(AppComponent.this), configProvider.get(), createResolver(),
                    createDispatcher()));
        }

        /**
         * Returns the interactor, with a second TicketsApi and TicketsSource.
         */
        public final TicketsInteractor createRepository() {
            // One fragment injection tallies four getRepository calls, four configProvider reads,
            // two TicketsApi and two TicketsSource instances, since createApi and createRepository
            // each make their own pair.
            return TicketsInteractorFactory.create(module, getRepository(AppComponent.this), configProvider.get(),
                    createResolver(), createDispatcher());
        }

        /**
         * Returns the TicketsSource, despite the name.
         */
        public final TicketsSource createDispatcher() {
            // Adds one getRepository call per use and returns a new TicketsSource.
            return TicketsSourceFactory.create(module, getRepository(AppComponent.this));
        }

        /**
         * Returns a TicketsApi, despite the name, from the module and config.
         */
        public final TicketsApi createResolver() {
            // Adds one configProvider read per use and returns a new TicketsApi.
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
            // Uses the fragment injectors, as the payment path does, because the target is
            // TicketsFragment.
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
                // Each tickets builder makes its own TicketsModule default, separate from those of
                // the job service and ticket detail.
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
     * Timetable subcomponent. ConnectionsModule (module) backs the source; CommonModule
     * (repository) backs the interactor.
     */
    public final class TimetableSubcomponentImpl implements TimetableSubcomponent {
        /**
         * The ConnectionsModule reaches only ConnectionsSourceFactory, so it shapes the source
         * that both the presenter and the interactor receive.
         */
        public ConnectionsModule module;

        /**
         * Holds a CommonModule despite the field name. It goes only to TimetableInteractorFactory.
         */
        public CommonModule repository;

        public TimetableSubcomponentImpl(final TimetableSubcomponentBuilder builder) {
            initialize(builder);
        }

        /**
         * ConnectionsSource from the ConnectionsModule, once per consumer.
         */
        public final ConnectionsSource createDispatcher() {
            // Every call makes a new ConnectionsSource with one more getRepository call. createApi
            // and createRepository each call it once per injection.
            return ConnectionsSourceFactory.create(module, getRepository(AppComponent.this));
        }

        /**
         * Returns the presenter, with ticket manager and its own source.
         */
        public final TimetablePresenter createApi() {
            // The factory takes the repository, config, ticket manager and a presenter-only
            // ConnectionsSource. injectTimetablePresenter then sets appState and application.
            return injectTimetablePresenter(TimetablePresenterFactory.create(getRepository(AppComponent.this), configProvider.get(), ticketManagerProvider.get(),
                    createDispatcher()));
        }

        /**
         * Returns the interactor, built from the CommonModule.
         */
        public final TimetableInteractor createRepository() {
            // Passes the CommonModule field repository first, not the ConnectionsModule. One
            // injection tallies four getRepository calls, two config reads, two ticket-manager
            // reads and two ConnectionsSource instances.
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
            // The fragment injectors receive the TimetableFragment. appState is set before the
            // presenter and interactor are created.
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
            // Each module is defaulted independently, so a caller may supply one and let the other
            // default.
            if (module == null) {
                this.module = new ConnectionsModule();
            }
            // The CommonModule default feeds only the interactor.
            if (repository == null) {
                this.repository = new CommonModule();
            }
            if (activity == null) {
                // Both defaults have already been applied before this check. A failed build still
                // leaves the builder holding them for a retry.
                throw new IllegalStateException(TimetableFragment.class.getCanonicalName() + " must be set");
            }
            return new TimetableSubcomponentImpl(this);
        }

        @Override
        public void setActivity(final TimetableFragment activity) {
            // Replacing the fragment later affects only subcomponents built afterwards.
            this.activity = Checks.checkNotNull(activity);
        }
    }

}
