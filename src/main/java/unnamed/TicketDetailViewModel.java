/*
 * View model for the ticket detail screen. It checks a ticket's validity window against the
 * device's wall clock and downloads the receipt PDF through the ticket service. The download
 * result is published as a flag, and the body is kept in pdfBody for the screen to read.
 */
package unnamed;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The ticket detail: whether the ticket's code may be shown now, and the download of its PDF,
 * whose body is kept until the screen writes it to the place the user picks.
 */
public class TicketDetailViewModel extends BaseViewModel {

    public final MutableLiveData<Boolean> showProgress = new MutableLiveData<>();
    public final MutableLiveData<Boolean> pdfDownloaded = new MutableLiveData<>();
    /**
     * Written by each download's response before the flag is posted, so a true pdfDownloaded
     * always comes with this body already set. It is null after an unsuccessful response, since
     * Retrofit gives no body then.
     */
    public ResponseBody pdfBody;

    public TicketDetailViewModel(TicketService apiService, DataSource dataSource) {
        super(apiService, dataSource);
    }

    public void init() {
        // Uses setValue, so init must be called on the main thread.
        showProgress.setValue(false);
    }

    public LiveData<Boolean> getShowProgress() {
        return showProgress;
    }

    public LiveData<Boolean> getPdfDownloaded() {
        return pdfDownloaded;
    }

    public ResponseBody getPdfBody() {
        return pdfBody;
    }

    /**
     * The code is shown from the start of the validity to its end.
     */
    public boolean isCodeVisible(long validFrom, long validTo) {
        final long now = System.currentTimeMillis();
        // Both ends are inclusive. Example: from 1000, to 2000, now 2000 gives true; now 2001
        // gives false.
        return now >= validFrom && now <= validTo;
    }

    public boolean isExpired(long validTo) {
        // Strictly after the end, so at now equal to validTo the ticket is still valid and its
        // code still visible.
        return System.currentTimeMillis() > validTo;
    }

    /**
     * A server answer other than success counts as a failed download; no answer at all is
     * reported as no internet.
     */
    public void downloadPdf(String pdfId) {
        // Called on the main thread; the callbacks below use postValue, which works from any
        // thread.
        showProgress.setValue(true);
        apiService.getPdfReceiptFile(pdfId).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                pdfBody = response.body();
                showProgress.postValue(false);
                // False when the response is not a success, and also when the body is missing.
                pdfDownloaded.postValue(response.isSuccessful() && pdfBody != null);
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                showProgress.postValue(false);
                // Only a transport failure goes through the shared status stream; server errors
                // come back through pdfDownloaded.
                publish(Resource.of(Resource.Status.NOINTERNET));
            }
        });
    }
}
