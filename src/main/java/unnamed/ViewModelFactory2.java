package unnamed;

public class ViewModelFactory2 implements ViewModelFactories.ViewModelFactoryProvider {

    public final Context2 repository;

    public final ApiClient preferences;

    public ViewModelFactory2(Context2 repository, ApiClient preferences) {
        this.repository = repository;
        this.preferences = preferences;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
       // Succeeds for pf0 or any supertype of it, building a new pf0 on every call. Any other
       // class throws.
       if (modelClass.isAssignableFrom(pf0.class)) {
            return (T) new pf0(repository, preferences);
        }
        throw new IllegalArgumentException("Unknown ViewModel class");
    }


    @Override
    public ViewModel create(Class modelClass, CreationExtras extras) {
        // Creation with extras is handed to Daggers2 together with this factory.
        return Daggers2.create(this, modelClass, extras);
    }
}
