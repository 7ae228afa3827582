/*
 * Builds each view model by reflection. It resolves every parameter of the model's first public
 * constructor from the four held objects, or from a new repository built on top of them. After
 * construction it assigns the shared AppState to each public AppState field. For example, a
 * constructor taking (TicketService, CardRepository) receives apiService and new
 * CardRepository(dataSource).
 */
package unnamed;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;

/**
 * Creates the purchase screens' view models: each constructor parameter gets the server facade,
 * the local data, the preferences or the repository over them that it names, and every field of
 * the view model that holds the shared app state gets the app state.
 */
public class AppStateViewModelFactory implements ViewModelProvider.Factory {

    public final TicketService apiService;
    public final DataSource dataSource;
    public final Preferences preferences;
    public final AppState appState;

    public AppStateViewModelFactory(TicketService apiService, DataSource dataSource, Preferences preferences, AppState appState) {
        this.apiService = apiService;
        this.dataSource = dataSource;
        this.preferences = preferences;
        this.appState = appState;
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        try {
            // Takes the first public constructor, and getConstructors returns them in no fixed
            // order, so a view model should declare exactly one. If there is none, this throws
            // ArrayIndexOutOfBoundsException, which the catch below does not wrap.
            Constructor<?> constructor = modelClass.getConstructors()[0];
            Class<?>[] types = constructor.getParameterTypes();
            Object[] arguments = new Object[types.length];
            for (int i = 0; i < types.length; i++) {
                // Parameters are matched by exact class with ==, so a subtype or any type not
                // listed in dependency throws IllegalArgumentException.
                arguments[i] = dependency(types[i]);
            }
            T viewModel = (T) constructor.newInstance(arguments);
            // getFields returns only public fields, inherited ones included, so a private or
            // protected AppState field stays null. The field is assigned after the constructor
            // returns, so the constructor cannot use it.
            for (Field field : modelClass.getFields()) {
                if (field.getType() == AppState.class) {
                    field.set(viewModel, appState);
                }
            }
            return viewModel;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Unknown view model " + modelClass, e);
        }
    }

    private Object dependency(Class<?> type) {
        // The three held objects are shared by every view model this factory creates.
        if (type == TicketService.class) {
            return apiService;
        } else if (type == DataSource.class) {
            return dataSource;
        } else if (type == Preferences.class) {
            return preferences;
        } else if (type == ReceiptRepository.class) {
            // Each repository is created new for each parameter, so two view models never share
            // one.
            return new ReceiptRepository(apiService);
        } else if (type == RelationRepository.class) {
            return new RelationRepository(apiService);
        } else if (type == MessagesRepository.class) {
            return new MessagesRepository(apiService);
        } else if (type == CardRepository.class) {
            return new CardRepository(dataSource);
        } else if (type == FavoritesRepository.class) {
            return new FavoritesRepository(dataSource);
        }
        throw new IllegalArgumentException("No dependency of type " + type);
    }
}
