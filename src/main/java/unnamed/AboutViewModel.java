/*
 * Builds the data for an about screen and publishes it through LiveData. getAboutInfo gathers the
 * device name, app name, a fixed version string, an Android version label, the current year and
 * the secure Android ID into one AboutInfo, then returns the same aboutInfo holder.
 */
package unnamed;

import android.os.Build;
import android.provider.Settings;

import androidx.lifecycle.MutableLiveData;

import com.velnefen.sz.slovenskezeleznice.R;

import java.util.Calendar;
import java.util.Locale;

public class AboutViewModel extends BaseViewModel {

    public final MutableLiveData<AboutInfo> aboutInfo = new MutableLiveData<>();

    public AboutViewModel(TicketService apiService, DataSource dataSource) {
        super(apiService, dataSource);
    }

    public MutableLiveData<AboutInfo> getAboutInfo() {

        // Each call builds a new AboutInfo and emits it again; setValue has to run on the main
        // thread.
        aboutInfo.setValue(new AboutInfo(
                getDeviceName(),
                AppUtils.getAppName(context),
                "1.0.29",
                String.format(context.getString(R.string.about_android), Build.VERSION.RELEASE),
                Integer.toString(Calendar.getInstance(Locale.GERMAN).get(Calendar.YEAR)),
                Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID)
        ));

        return aboutInfo;
    }

    public final String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        // The check ignores case, so manufacturer "Acme" with model "acme X1" gives "acme X1", not
        // "Acme acme X1".
        if (model.toLowerCase().startsWith(manufacturer.toLowerCase())) {
            return model;
        } else {
            return manufacturer + " " + model;
        }
    }
}
