/*
 * Runs the stations download as queued background work: enqueue hands an intent to
 * JobIntentService, onCreate injects dependencies and captures the current date in server format,
 * and onHandleWork calls loadStations, which sends that date to the stations service. The callback
 * turns the outcome into a value on the stations-loaded stream. It publishes true once the
 * returned list is saved, and false on the no-server, error and unknown-error callbacks. The
 * no-token, no-internet and load-indicator callbacks publish nothing.
 */
package com.velnefen.slovenskezeleznice.service.stations;

import android.content.Context;
import android.content.Intent;

import androidx.core.app.JobIntentService;

import dagger.android.AndroidInjection;

import java.util.Calendar;
import java.util.Locale;

import unnamed.DateFormatter;
import unnamed.AppState;
import unnamed.Logger;
import unnamed.StationsResponse;
import unnamed.StationsService;
import unnamed.StationsStorage;
import unnamed.ResultCallback;

/**
 * Background job that downloads the station list, stores it and reports the outcome through the
 * stations-loaded stream of appState.
 */
public class StationsJobIntentService extends JobIntentService {

    public StationsService stationsRepository;

    public StationsStorage stationsStorage;

    public AppState appState;

    /**
     * Set once per service instance in onCreate, so every request handled by one instance sends
     * the same date, taken when that instance was created.
     */
    public String serverDate;

    /**
     * getTimeInMillis gives the current instant as epoch milliseconds; the locale does not change
     * that value.
     */
    public final Calendar mCalendar = Calendar.getInstance(Locale.GERMAN);

    /**
     * Work enqueued under this fixed job id goes to the same job, and JobIntentService hands
     * queued intents one at a time to onHandleWork on a background thread.
     */
    public static void enqueue(Context context, Intent intent) {
        JobIntentService.enqueueWork(context, StationsJobIntentService.class, 123456, intent);
    }

    @Override
    public void onHandleWork(Intent intent) {
        Logger.info(StationsJobIntentService.class.getSimpleName(), "START UPDATING LOCATION SERVICE!");
        loadStations();
    }

    public final void loadStations() {
        stationsRepository.loadStations(serverDate, new ResultCallback<StationsResponse>() {
            @Override
            public void noToken() {

            }

            @Override
            public void onNoInternet() {
                Logger.debug(StationsJobIntentService.class.getSimpleName(), "Work is onNoInternet");
            }

            @Override
            public void onNoServer() {
                Logger.debug(StationsJobIntentService.class.getSimpleName(), "Work is onNoServer");
                appState.getStationsLoaded().publish(false);
            }

            @Override
            public void onError(int error) {
                Logger.debug(StationsJobIntentService.class.getSimpleName(), "Work is onError");
                appState.getStationsLoaded().publish(false);
            }

            @Override
            public void onUnknownError() {
                Logger.debug(StationsJobIntentService.class.getSimpleName(), "Work is onUnknownError");
                appState.getStationsLoaded().publish(false);
            }

            @Override
            public void onLoadIndicator(boolean showRefreshNationalSnackbar) {

            }

            @Override
            public void onSuccess(StationsResponse data) {
                // Both checks must pass before anything is published: a null response or absent
                // storage leaves the stream with no value for this request, rather than false.
                if (data != null) {
                    if (stationsStorage != null) {
                        stationsStorage.saveStations(data.getListOfStations());
                        appState.getStationsLoaded().publish(true);
                    }
                }
            }
        });
    }

    @Override
    public void onCreate() {
        // Injection runs before super.onCreate, so the fields are set before base setup runs and
        // before serverDate is built.
        AndroidInjection.inject(this);
        super.onCreate();
        // the current date, formatted for the server, is sent along with the stations request
        serverDate = DateFormatter.toServerDateString(mCalendar.getTimeInMillis());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.debug(StationsJobIntentService.class.getSimpleName(), "Work is complete");
    }
}
