/*
 * Refreshes the stored ticket list in the background: onCreate injects dependencies and records
 * the start time, then onHandleWork calls loadTickets. Only a response with result code 0 changes
 * storage, clearing the old tickets before saving the new list with that start time and the
 * application context. Any other outcome, including a null repository, leaves storage untouched
 * and reports nothing.
 */
package com.velnefen.slovenskezeleznice.service.tickets;

import android.content.Context;
import android.content.Intent;

import androidx.core.app.JobIntentService;

import dagger.android.AndroidInjection;

import java.util.Calendar;
import java.util.Locale;

import unnamed.TicketsStorage;
import unnamed.ReceiptResponse;
import unnamed.ResultCallback;
import unnamed.Logger;
import unnamed.TicketsRepository;

public class TicketsJobIntentService extends JobIntentService {

    public TicketsRepository ticketsRepository;

    public TicketsStorage ticketsStorage;

    public final Calendar mCalendar = Calendar.getInstance(Locale.GERMAN);

    /**
     * Epoch milliseconds taken at service creation and passed to saveTickets with every list this
     * instance saves.
     */
    public long startTime;

    public static void enqueue(Context context, Intent intent) {
        // Every request enqueued here shares one job id, another than the stations job's.
        JobIntentService.enqueueWork(context, TicketsJobIntentService.class, 123457, intent);
    }

    @Override
    public void onHandleWork(Intent intent) {
        Logger.info(TicketsJobIntentService.class.getSimpleName(), "START UPDATING TICKETS SERVICE!");
        loadTickets();
    }

    /**
     * Null-tolerant wrapper, so a missing storage turns clearing into a no-op.
     */
    public final void clearStorage() {
        if (ticketsStorage != null) {
            ticketsStorage.clear();
        }
    }

    public final void loadTickets() {
        if (ticketsRepository!=null) {
            ticketsRepository.fetchTickets(new ResultCallback<ReceiptResponse>() {
                @Override
                public void noToken() {

                }

                @Override
                public void onSuccess(ReceiptResponse data) {
                    if (data != null) {
                        // Only result code 0 counts as success; for example a code of 1 keeps the
                        // previously stored tickets. Clearing first means old entries are gone
                        // before the new list is written.
                        if (data.getResultCode() == 0) {
                            clearStorage();
                            ticketsStorage.saveTickets(data.getTicketList(), startTime, getApplicationContext());
                        }
                    }
                }

                @Override
                public void onLoadIndicator(boolean showRefreshNationalSnackbar) {

                }

                @Override
                public void onError(int error) {

                }

                @Override
                public void onNoInternet() {

                }

                @Override
                public void onNoServer() {

                }

                @Override
                public void onUnknownError() {

                }
            });
        }
    }

    @Override
    public void onCreate() {
        AndroidInjection.inject(this);
        super.onCreate();
        startTime = mCalendar.getTimeInMillis();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.debug(TicketsJobIntentService.class.getSimpleName(), "Work tickets is complete");
    }
}
