package unnamed;

public class CommonModule {

    public StationsService provideStationsService(ApiService2 apiService) {
        return new StationsService(apiService);
    }
}
