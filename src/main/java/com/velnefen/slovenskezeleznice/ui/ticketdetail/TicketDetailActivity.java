/*
 * Shows one purchased ticket and lets the user view its QR code, see its id, and save its PDF. A
 * ticket arrives through launch() as an intent extra, and initViews reads it back, binds it to the
 * views and subscribes to two LiveData streams from the view model. A PDF save runs in this order:
 * downloadPdf asks the view model to fetch the file, a true value from getPdfDownloaded opens the
 * system save picker, the picked location is handed to writePdfToUri with the body the view model
 * kept, and the written file is then offered to a viewer through a chooser. Errors from the view
 * model end up in onStatusChanged, and its dialogs offer the download again as their action.
 */
package com.velnefen.slovenskezeleznice.ui.ticketdetail;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.view.WindowManager;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.velnefen.sz.slovenskezeleznice.R;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import unnamed.ActionDialog;
import unnamed.BaseActivity;
import unnamed.BaseViewModelActivity;
import unnamed.ClickListener;
import unnamed.DateFormatter;
import unnamed.Logger;
import unnamed.QrShareHelper;
import unnamed.Resource;
import unnamed.Ticket;
import unnamed.TicketDetailViewModel;
import unnamed.TicketDetailViewModelFactory;
import unnamed.TicketIdDialog;
import unnamed.TicketData;
import unnamed.TicketInfo;
import androidx.activity.result.ActivityResultLauncher;
import androidx.lifecycle.ViewModelProvider;
import androidx.activity.result.ActivityResult;
import androidx.lifecycle.Observer;
import androidx.activity.result.contract.ActivityResultContracts;

public class TicketDetailActivity extends BaseViewModelActivity<TicketDetailViewModel> {

    /**
     * Taken once when the screen is built and shown next to the QR code, so the displayed time
     * stays fixed while the screen is open.
     */
    public Date createdDate = null;
    /**
     * Copied from the ticket in initViews; 0 selects the first header title in getTitleResId and
     * any other value selects the second.
     */
    public int mode;
    /**
     * Set from the view model's progress stream; a null emission counts as true.
     */
    public boolean downloading = false;
    public int alpha = 255;

    @Inject
    public TicketDetailViewModelFactory viewModelFactory;

    @Override
    public ViewModelProvider.Factory getViewModelFactory() {
        return viewModelFactory;
    }

    @Override
    public int getTitleResId() {
        if (mode == 0) {
            return R.string.ticket_detail_header_title;
        } else {
            return R.string.ticket_detail_header_title_sec;
        }
    }

    public void onToolbarBackClick() {
        onBackPressed();
    }

    public void onToolbarActionClick() {
    }

    public NestedScrollView detailScrollView;

    public TicketInfo ticket;

    public TextView enterCityText, arrivalCityText, middleText;
    public TextView dateText;
    public TextView trainNameText;
    public TextView ticketDateText;
    public TextView priceText;
    public TextView idText;
    public TextView showCodeText;
    public TextView ascHeaderText;
    public ImageView ascHeaderImage;
    public TextView ticketTypeText;
    public TextView downloadPdfText;

    /**
     * Registered as a field initializer so registration happens before the activity starts, which
     * the Activity Result API requires; the result goes to onSaveLocationPicked.
     */
    public final ActivityResultLauncher<Intent> saveFileLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> onSaveLocationPicked(result)
    );

    /**
     * The ticket travels as a Serializable extra under the key that initViews reads back.
     */
    public static void launch(@NonNull Context context, @Nullable TicketInfo ticket) {
        Intent i = new Intent(context, TicketDetailActivity.class);
        i.putExtra("DETAIL ACTIVITY TAG", ticket);
        context.startActivity(i);
    }

    /**
     * The main screen hands over the stored ticket; the screen keeps what it shows of it.
     */
    public static void launch(@NonNull Context context, @NonNull TicketData ticket) {
        launch(context, new TicketInfo(ticket));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_ticket_detail;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        enterCityText = findViewById(R.id.tv_enter_city_name_detail_ticket);
        arrivalCityText = findViewById(R.id.tv_arrival_city_name_detail_ticket);
        middleText = findViewById(R.id.tv_middle_text);
        dateText = findViewById(R.id.tv_detail_ticket_date_string);
        trainNameText = findViewById(R.id.tv_ticket_detail_name_ticket);
        ticketDateText = findViewById(R.id.tv_ticket_detail_date_ticket);
        priceText = findViewById(R.id.tv_ticket_detail_price);
        idText = findViewById(R.id.tv_ticket_detail_id);
        showCodeText = findViewById(R.id.tv_ticket_detail_show_code_ticket);
        ascHeaderText = findViewById(R.id.tv_detail_ticket_asci_header);
        detailScrollView = findViewById(R.id.nsv_detail_ticket);
        ascHeaderImage = findViewById(R.id.iv_ticket_detail_asci_header);
        ticketTypeText = findViewById(R.id.tv_detail_ticket);
        downloadPdfText = findViewById(R.id.tv_ticket_detail_clickable_download_pdf);
        showCodeText.setOnClickListener(new ClickListener() {
            @Override
            public void onClicked(View view) {
                // The checks run in order: a code in its visible window is shown, an expired one
                // gets the not-valid dialog, and anything else is treated as not yet visible.
                if (viewModel.isCodeVisible(ticket.getValidFrom(), ticket.getValidTo())) {
                    shareQrCode();
                } else if (viewModel.isExpired(ticket.getValidTo())) {
                    showDialog(0, getString(R.string.dialog_ticket_not_valid), "", "");
                } else {
                    showDialog(0, getString(R.string.ticket_detail_not_visible_yet), "", "");
                }
            }
        });
        downloadPdfText.setOnClickListener(new ClickListener() {
            @Override
            public void onClicked(View view) {
                downloadPdf();
            }
        });
        idText.setOnClickListener(new ClickListener() {
            @Override
            public void onClicked(View view) {
                showTicketIdDialog();
            }
        });
        // Fixed here and not at click time, so every QR view in this session shows the same
        // timestamp.
        createdDate = Calendar.getInstance(Locale.GERMAN).getTime();
        // Brightness is set on this window only, so it ends when the user leaves the screen.
        setMaxBrightness();
        setupToolbar();
        // The extra key must match the one written in launch(). Without a ticket there is nothing
        // to show, so the screen closes before anything reads it.
        if (getIntent() != null && getIntent().getExtras() != null) {
            ticket = (TicketInfo) getIntent().getExtras().getSerializable("DETAIL ACTIVITY TAG");
            if (ticket != null) {
                mode = ticket.getMode();
            }
        }
        if (ticket == null) {
            finish();
            return;
        }

        // The code views are made visible before binding, and viewModel.init() runs only after a
        // ticket was found, because the finish() branch above returns first.
        showCodeViews();
        bindTicketData();
        viewModel.init();
        final Observer<Boolean> progressObserver = value -> setDownloading(value);
        viewModel.getShowProgress().observe(this, progressObserver);
        final Observer<Boolean> pdfDownloadedObserver = value -> onPdfDownloaded(value);
        viewModel.getPdfDownloaded().observe(this, pdfDownloadedObserver);
    }

    private void setDownloading(Boolean value) {
        // Null is treated as "downloading", so a missing value makes the next downloadPdf call
        // show the loader.
        downloading = value != null ? value : true;
    }

    private void onPdfDownloaded(Boolean value) {
        // Any value other than true, null included, is reported as a failed download; the loader
        // is hidden in both cases.
        if (value != null && value) {
            requestSaveLocation();
        } else {
            Toast.makeText(this, getString(R.string.text_error_downloading_pdf_file), Toast.LENGTH_SHORT).show();
        }
        showLoader(false);
    }

    @Override
    public void onStatusChanged(Resource resource) {
        // Every dialog opened here comes from showDialog, so its positive action calls downloadPdf
        // again; NOTOKEN is left to the base class.
        switch (resource.status) {
            case NOINTERNET:
                showDialog(3, getString(R.string.text_no_internet), getString(R.string.text_you_have_to_have_internet), getString(R.string.text_refresh));
                break;
            case ERROR: {
                // An ERROR is first passed to the matching handler, by code when there is no error
                // object, and then the generic unknown-error dialog is still shown.
                if (resource.error == null) {
                    handleErrorCode(resource.errorCode);
                } else {
                    handleError(resource.error);
                }
                showDialog(0, getString(R.string.text_unknown_error), "", "");
            }
            break;
            case UNKNOWNERROR:
                showDialog(0, getString(R.string.text_unknown_error), "", "");
                break;
            case NOTOKEN:
                super.onStatusChanged(resource);
                break;
            case NOSERVER:
                showDialog(0, getString(R.string.text_unknown_error), "", "");
                break;
            default:
                break;
        }
    }

    public final void bindTicketData() {
        // Nested scrolling is turned off so the inner scroll view does not pass its scroll on to
        // parent views.
        detailScrollView.setNestedScrollingEnabled(false);
        // Product 40, the product ids accepted by Ticket.isProductIdMestna and all-relations
        // tickets show one centered label instead of the two station names; only the last branch
        // fills the station texts.
        if (ticket.getProductId()== 40) {
            showMiddleLabelOnly();
            middleText.setText(R.string.izletka);
        } else if (Ticket.isProductIdMestna(ticket.getProductId())) {
            showMiddleLabelOnly();
            middleText.setText(R.string.city_ticket);
        }
        else if (ticket.isAllRelations()) {
            showMiddleLabelOnly();
            middleText.setText(R.string.all_relations_label);
        }
        else {
            enterCityText.setText(ticket.getDepartureStation());
            arrivalCityText.setText(ticket.getArrivalStation());
            showEndpointLabels();
        }
        dateText.setText(ticket.getDateString());
        String trainName = "";
        // A train type of -999 gives an empty name, so only the class text is shown; any code not
        // listed here falls back to "LP".
        switch (ticket.getTrainType()) {
            case 4:
                trainName = "ICS";
                break;
            case 3:
                trainName = "IC";
                break;
            case 6:
                trainName = "EC";
                break;
            case 10:
                trainName = "EN";
                break;
            case 8:
                trainName = "AVT";
                break;
            case 5:
                trainName = "MV";
                break;
            case 15:
                trainName = "RG";
                break;
            case -999:
                trainName = "";
                break;
            default:
                trainName = "LP";
                break;
        }

        // Text is set only for travel class "1" or "2"; any other class leaves the view's layout
        // text as it is.
        if (trainName.isEmpty() && ticket.getTravelClass().equals("2")) {
            trainNameText.setText(getResources().getString(R.string.text_train_second_class));
        } else if (trainName.isEmpty() && ticket.getTravelClass().equals("1")){
            trainNameText.setText(getResources().getString(R.string.text_train_first_class));
        } else if (!trainName.isEmpty() && ticket.getTravelClass().equals("1")) {
            trainNameText.setText(getResources().getString(R.string.text_train_first_class_with_train_name, trainName));
        } else if(!trainName.isEmpty() && ticket.getTravelClass().equals("2")) {
            trainNameText.setText(getResources().getString(R.string.text_train_second_class_with_train_name, trainName));
        }

        ticketDateText.setText(ticket.getTicketDate());
        // With Locale.GERMAN, any decimal number in the price format is written with a comma.
        priceText.setText(String.format(Locale.GERMAN, getString(R.string.price_eur), ticket.getPrice()));
        idText.setText(ticket.getTicketId());

        String typeTicket = "";
        // Product ids map to fixed labels; the default branch prefers the general-ticket label for
        // all-relations tickets, and otherwise uses trip type 0 for return and any other trip type
        // for one way.
        switch (ticket.getProductId()) {
            case 40:
                typeTicket = getString(R.string.izletka);
                break;
            case 29:
                typeTicket = getString(R.string.city_ticket);
                break;
            case 131:
            case 145:
            case 147:
            case 148:
                typeTicket = getString(R.string.turist_vikend_label) + " - " + getString(R.string.ticket_adapter_return_label);
                break;
            case 153:
            case 168:
                typeTicket = getString(R.string.city_ticket);
                break;
            default:
                if (ticket.isAllRelations()) {
                    typeTicket = getString(R.string.text_general_ticket);
                    break;
                }
                if (ticket.getTripType() == 0) {
                    typeTicket = getString(R.string.ticket_adapter_return_label);
                } else {
                    typeTicket = getString(R.string.text_ticket_type_one_way);

                }
                break;
        }
        // Passenger types 1, 2 and 4 add a suffix to the label; 0, 3 and others add nothing. For
        // example, trip type 1 with passenger type 1 gives "<one way> - <regular price>", and the
        // whole label is then upper-cased.
        switch (ticket.getPassengerType()) {
            case 1:
                typeTicket += String.format(" - %s", getString(R.string.text_ticket_type_regular_price));
                break;

            case 2:
                typeTicket += String.format(" - %s", getString(R.string.text_ticket_type_one_kids_to_six_item));
                break;
            case 4:
                typeTicket += String.format(" - %s", getString(R.string.text_ticket_type_two_kids_to_six_item));
                break;
            case 0:
            case 3:
            default:
                break;
        }
        ticketTypeText.setText(typeTicket.toUpperCase());
    }

    public final void showMiddleLabelOnly() {
        // The station texts become INVISIBLE, so they still take up layout space, while the middle
        // label becomes VISIBLE.
        enterCityText.setVisibility(View.INVISIBLE);
        arrivalCityText.setVisibility(View.INVISIBLE);
        middleText.setVisibility(View.VISIBLE);
    }

    public final void showEndpointLabels() {
        enterCityText.setVisibility(View.VISIBLE);
        arrivalCityText.setVisibility(View.VISIBLE);
        // GONE here, unlike the INVISIBLE above, so the hidden middle label takes no space between
        // the stations.
        middleText.setVisibility(View.GONE);
    }

    public final void setMaxBrightness() {
        final WindowManager.LayoutParams params = getWindow().getAttributes();
        // 1f is the highest value for a window's screenBrightness and overrides the system setting
        // while this window is shown.
        params.screenBrightness = 1f;
        getWindow().setAttributes(params);
    }


    public final void shareQrCode() {
        // The bitmap may be null when the stored code could not be decoded.
        QrShareHelper.showQrCode(this, this,
                DateFormatter.formatDate(this, createdDate.getTime()),
                decodeQrBitmap());
    }

    public final void downloadPdf() {
        // The loader appears only when the last progress value was true or null; the download
        // request is sent either way.
        if (downloading) {
            showLoader(true);
        }
        viewModel.downloadPdf(ticket.getPdfId());
    }

    public final Bitmap decodeQrBitmap() {
        Bitmap qrDecoded = null;
        try {
            // Any data URI prefix is stripped first, because Base64.decode accepts only the
            // payload.
            String qr = ticket.getQrCode().replace("data:image/png;base64,", "");
            byte[] qrBytes = Base64.decode(qr, android.util.Base64.DEFAULT);
            // BitmapFactory returns null for bytes that are not an image, so the result can be
            // null without an exception.
            qrDecoded = BitmapFactory.decodeByteArray(qrBytes, 0, qrBytes.length);

        } catch (IllegalArgumentException e) {
            FirebaseCrashlytics.getInstance().log("QR code: " + ticket.getQrCode());
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        return qrDecoded;
    }

    public final String buildFileSuffix() {
        // The parts are joined without zero padding or separators, so their width varies; for
        // example, hour 9 adds "9", not "09".
        Calendar calendar = Calendar.getInstance(Locale.GERMAN);

        String year = String.valueOf(calendar.get(Calendar.YEAR));
        String month = String.valueOf(calendar.get(Calendar.MONTH) + 1);
        String day = String.valueOf(calendar.get(Calendar.DAY_OF_MONTH));
        String hour = String.valueOf(calendar.get(Calendar.HOUR_OF_DAY));
        String minute = String.valueOf(calendar.get(Calendar.MINUTE));
        String second = String.valueOf(calendar.get(Calendar.SECOND));

        String result = day + month + year + hour + minute + second;
        return result;
    }

    public final void showCodeViews() {
        showCodeText.setVisibility(View.VISIBLE);
        ascHeaderText.setVisibility(View.VISIBLE);
        ascHeaderImage.setVisibility(View.VISIBLE);
    }

    public final void showTicketIdDialog() {
        // Fragment dialogs are not shown once the activity is finishing, because showing one then
        // can fail.
        if (!isFinishing()) {
            TicketIdDialog.newInstance(null, ticket.getTicketId()).show(getSupportFragmentManager(), TicketIdDialog.TAG);
        }
    }

    public final void openFileWithChooser(Uri uri, String extension, String title) {
        Intent i = new Intent(Intent.ACTION_VIEW);

        // NO_HISTORY keeps the viewer out of the back stack, and the read grant lets it open the
        // content URI returned by the save picker.
        i.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // The MIME type is looked up from the extension, so "pdf" gives the standard PDF type if
        // the platform table has it.
        i.setDataAndType(uri, MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension));
        Intent newIntent = Intent.createChooser(i, title);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // On Android N and later the chooser intent also carries the read grant, so the
            // permission reaches the app the user picks.
            newIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        try {
            startActivity(newIntent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, getString(R.string.error_no_pdf_app), Toast.LENGTH_SHORT).show();
            FirebaseCrashlytics.getInstance().log(getString(R.string.error_no_pdf_app));
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    private void onSaveLocationPicked(@NonNull ActivityResult result) {
        // A cancelled picker or one that returns no data leaves the downloaded body unused and
        // writes nothing.
        if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
            final Uri uri = result.getData().getData();
            // The body comes from the view model, which holds it from the download that led to
            // this picker.
            writePdfToUri(uri, viewModel.getPdfBody());
        }
    }

    public final void requestSaveLocation() {
        // ACTION_CREATE_DOCUMENT lets the user pick where the file goes and returns a writable
        // URI, so no storage permission is needed.
        final Intent intent = new Intent(Intent.ACTION_CREATE_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType(MimeTypeMap.getSingleton().getMimeTypeFromExtension("pdf"));
        // The suggested name is the first string, then the time suffix from buildFileSuffix, then
        // the second string.
        intent.putExtra(Intent.EXTRA_TITLE,
                getString(R.string.text_export_pdf_file_first) +
                        buildFileSuffix() +
                        getString(R.string.text_export_pdf_file));
        saveFileLauncher.launch(intent);
    }

    public final void showDialog(int iconRes, String title, String message, String positive) {
        if (!isFinishing()) {
            // The same dialog serves every message, and its positive action always retries
            // downloadPdf; the loader is hidden whenever a dialog is shown.
            final ActionDialog dialog = ActionDialog.newInstance(this::downloadPdf, null, iconRes, title, message, positive, false);
            dialog.show(getSupportFragmentManager(), tag);
            showLoader(false);
        }
    }

    public final void writePdfToUri(Uri fileUri, ResponseBody body) {
        int count;
        byte data[] = new byte[4096];
        long total = 0;
        InputStream inputStream = null;
        OutputStream outputStream = null;

        try {
            // contentLength may be -1 when the server sends no length, so the logged total can be
            // larger than the logged size.
            long fileSize = body.contentLength();
            inputStream = body.byteStream();
            outputStream = getContentResolver().openOutputStream(fileUri);

            // Copies in 4096-byte chunks until read returns -1, writing only count bytes each time
            // because the last chunk is usually shorter than the buffer.
            while ((count = inputStream.read(data)) != -1) {
                total += count;
                outputStream.write(data, 0, count);
                Logger.debug(tag, "file download: " + total + " of " + fileSize);
            }
            outputStream.flush();
            // The chooser opens only after the whole body was written and flushed, so the viewer
            // never sees a partial file.
            openFileWithChooser(fileUri, "pdf", getString(R.string.open_file));
        } catch (Exception e) {
            Logger.debug(tag, e.getMessage());
        } finally {
            // Both streams are closed in finally, each in its own try, so a failure closing one
            // does not skip closing the other.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
