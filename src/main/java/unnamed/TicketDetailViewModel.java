package unnamed;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A ticket's validity window and the download of its PDF receipt.
 */
public class TicketDetailViewModel extends BaseViewModel {

    public final MutableLiveData<Boolean> showProgress = new MutableLiveData<>();
    public final MutableLiveData<Boolean> pdfDownloaded = new MutableLiveData<>();
    public ResponseBody pdfBody;

    public TicketDetailViewModel(ApiService2 apiService, DataSource dataSource) {
        super(apiService, dataSource);
    }

    /** Nothing is being downloaded when the screen opens. */
    public void init() {
        showProgress.setValue(false);
    }

    public LiveData<Boolean> getShowProgress() {
        return showProgress;
    }

    public LiveData<Boolean> getPdfDownloaded() {
        return pdfDownloaded;
    }

    /** The code may be shown from the start of the ticket's validity to its end. */
    public boolean isCodeVisible(long validFrom, long validTo) {
        long now = System.currentTimeMillis();
        return now >= validFrom && now <= validTo;
    }

    public boolean isExpired(long validTo) {
        return System.currentTimeMillis() > validTo;
    }

    /** Downloads the receipt's PDF; getPdfDownloaded tells whether it came, getPdfBody holds it. */
    public void downloadPdf(String pdfId) {
        showProgress.setValue(true);
        apiService.getPdfReceiptFile(pdfId).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                showProgress.setValue(false);
                pdfBody = response.body();
                pdfDownloaded.setValue(response.isSuccessful() && pdfBody != null);
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                showProgress.setValue(false);
                pdfDownloaded.setValue(false);
            }
        });
    }

    public ResponseBody getPdfBody() {
        return pdfBody;
    }
}
