package com.sydevan.me.ui.qrcodereader;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.io.IOException;

import com.google.android.gms.vision.CameraSource;
import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.barcode.Barcode;
import com.google.android.gms.vision.barcode.BarcodeDetector;
import com.pizzahutapp.R;
import com.sydevan.me.data.model.Store;
import com.sydevan.me.data.model.qrscanner.QRConfigErrors;

import app.shared.AppDialogs;
import app.shared.DeepLinkHandler;
import app.shared.PermissionRequester;
import app.shared.StringUtils;

/**
 * The store QR scanner of the pickup screens: the camera's preview and a barcode detector. A
 * decoded code goes through {@link DeepLinkHandler} (country check, link type); a store link's
 * store number goes to the screen, any other code shows the QR error. The screen's mode (1
 * carhop, 2 dine-in, 3 drive-thru, 4 store pickup) names its analytics.
 */
public class QRCodeReaderView extends FrameLayout implements DeepLinkHandler.Host, Detector.Processor<Barcode> {

    /** The screen the scanner reports to. */
    public interface ScanListener {

        /** A scan event for analytics: the mode's category, the label (ValidQR, InValidQR), the action and the link. */
        void onQrCodeScanned(String category, String label, String action, String extra);

        /** The user left the scanner for the store list. */
        void onQrScannerClosed();

        /** The QR alert was closed to scan again. */
        void onScanClosed();

        /** The QR alert's button to pick the store from the list was tapped. */
        void onScanError();

        /** A store link's store number was scanned: the screen selects that store. */
        void onStoreCodeScanned(String storeCode);

        /** The camera stopped. */
        default void onScanStopped() {
        }
    }

    /** Hears the navigation intent a scanned app link resolves to, with the link. */
    public interface DeepLinkCallback {
        void onDeepLink(Intent intent, String url);
    }

    public ScanListener scanListener;
    /** 1 carhop, 2 dine-in, 3 drive-thru, 4 store pickup. */
    public int mode;
    public DeepLinkCallback deepLinkCallback = (intent, url) -> onStoreLink(intent);
    /** Set while a decoded code is being handled; later codes wait until it is done. */
    public boolean isProcessing;
    public BarcodeDetector detector;
    public CameraSource cameraSource;
    public QRConfigErrors errors = new QRConfigErrors();
    /** How long to wait for a code before the alignment hint, and how long it shows (ms). */
    public long waitTime = 10000L;
    public long hideTime = 2500L;
    private final SurfaceView preview;
    private final TextView hint;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable showHint = this::showAlignmentHint;
    private Activity activity;

    public QRCodeReaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        preview = new SurfaceView(context);
        addView(preview, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        hint = new TextView(context);
        hint.setVisibility(View.GONE);
        addView(hint, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    /** Sets up the detector and camera for the activity's screen. */
    public void init(Activity activity) {
        this.activity = activity;
        if (detector == null) {
            detector = new BarcodeDetector.Builder(activity).setBarcodeFormats(Barcode.QR_CODE).build();
            detector.setProcessor(this);
            cameraSource = new CameraSource.Builder(activity, detector).setAutoFocusEnabled(true).build();
        }
    }

    /**
     * Starts the camera when its permission is held; refused for good, the rationale explains how to
     * allow it; else the permission is asked for (101).
     */
    public void start(Activity activity, boolean dontAskAgain) {
        init(activity);
        if (StringUtils.hasCameraPermission(activity)) {
            try {
                cameraSource.start(preview.getHolder());
            } catch (IOException e) {
                return;
            }
            handler.removeCallbacks(showHint);
            handler.postDelayed(showHint, waitTime);
        } else if (dontAskAgain) {
            StringUtils.showCameraRationale(activity);
        } else {
            PermissionRequester.request(activity, new String[]{Manifest.permission.CAMERA}, 101);
        }
    }

    public void stop() {
        handler.removeCallbacks(showHint);
        if (cameraSource != null && cameraSource.isRunning()) {
            cameraSource.stop();
            if (scanListener != null) {
                scanListener.onScanStopped();
            }
        }
    }

    /** Lets go of the camera and the detector. */
    @Override
    public void release() {
        stop();
        if (cameraSource != null) {
            cameraSource.release();
            cameraSource = null;
        }
        BarcodeDetector released = detector;
        detector = null;
        if (released != null) {
            released.release();
        }
    }

    /** A result of an activity the scanner started; it starts none, so nothing comes back. */
    public void handleResult(int requestCode, Intent data) {
    }

    /** The configured alert texts. */
    public void setErrors(QRConfigErrors errors) {
        this.errors = errors;
    }

    /** "wait-hide" in milliseconds, as the scanner's view model posts it. */
    public void setWaitTime(String value) {
        String[] parts = value.split("-");
        waitTime = Long.parseLong(parts[0]);
        hideTime = Long.parseLong(parts[1]);
    }

    private void showAlignmentHint() {
        hint.setText(text(errors.getQrAlignmentError(), R.string.qr_alignment_error));
        hint.setVisibility(View.VISIBLE);
        handler.postDelayed(() -> hint.setVisibility(View.GONE), hideTime);
    }

    /** The detector decoded codes in a frame: the first is handled unless one is being handled. */
    @Override
    public void receiveDetections(Detector.Detections<Barcode> detections) {
        SparseArray<Barcode> codes = detections.getDetectedItems();
        if (codes == null || codes.size() == 0) {
            return;
        }
        String value = codes.valueAt(0).rawValue;
        post(() -> {
            if (isProcessing) {
                return;
            }
            isProcessing = true;
            handler.removeCallbacks(showHint);
            DeepLinkHandler linkHandler = new DeepLinkHandler(this);
            try {
                linkHandler.handleDeepLink(value, false, value);
            } catch (NumberFormatException e) {
                // A link whose submenu or product id is not a number is read again.
                linkHandler.restartReader(false, false);
            }
        });
    }

    /** The scanned app link: its store number (sdmstoreno, else storeid) goes to the screen; without one it is no store's code. */
    public void onStoreLink(Intent intent) {
        String storeCode = intent.getStringExtra("sdmstoreno");
        if (StringUtils.isEmpty(storeCode)) {
            storeCode = intent.getStringExtra("storeid");
        }
        if (StringUtils.isEmpty(storeCode)) {
            showQrError(intent.getDataString());
        } else if (scanListener != null) {
            scanListener.onStoreCodeScanned(storeCode);
        }
    }

    /** Reports a scan event to the screen under the mode's category. */
    public void logEvent(String label, String action, String url) {
        if (scanListener != null) {
            scanListener.onQrCodeScanned(category(), label, action, url);
        }
    }

    /** The hint, if showing, goes; the code was handled. */
    public void hideLoading() {
        hint.setVisibility(View.GONE);
    }

    /** A code that is no app link of the selected country: the QR error shows. */
    public void onExternalLink(boolean fromUpload, String url) {
        logEvent("InValidQR", fromUpload ? "UploadImage" : "QRScan", url);
        showQrError(url);
    }

    /** Scans again after the delay's reason (3: a link to follow elsewhere). */
    public void restartScanning(int reason) {
        isProcessing = false;
        if (activity != null && cameraSource != null && !cameraSource.isRunning() && getVisibility() == View.VISIBLE) {
            try {
                cameraSource.start(preview.getHolder());
            } catch (IOException e) {
                return;
            }
        }
    }

    /** The code found no store: the QR error text shows, with scan again and pick from the list. */
    public void showQrError(String value) {
        showAlert(text(errors.getAlertUnableTOReadQRHeader(), R.string.qr_error_header),
                text(errors.getInvalidQR(), R.string.qr_invalid),
                text(errors.getAlertUnableToReadQRNegBtn(), R.string.scan_again),
                text(errors.getAlertUnableToReadQRPosBtn(), R.string.select_from_list));
    }

    /** The store does not offer the mode (its label): the invalid-store text shows. */
    public void showInvalidStore(Store store, String modeLabel) {
        String description = StringUtils.isEmpty(errors.getAlertInvalidStoreDescription())
                ? getContext().getString(R.string.qr_invalid_store, store.getLocalizedName(), modeLabel)
                : errors.getAlertInvalidStoreDescription().replace("${store}", store.getLocalizedName()).replace("${mode}", modeLabel);
        showAlert(text(errors.getAlertInvalidStoreHeader(), R.string.qr_invalid_store_header), description,
                text(errors.getAlertInvalidStoreNegBtn(), R.string.scan_again),
                text(errors.getAlertInvalidStorePosBtn(), R.string.select_from_list));
    }

    private void showAlert(String header, String message, String negative, String positive) {
        isProcessing = true;
        AppDialogs.showQrAlertDialog(getContext(), header, message, negative, positive, new AppDialogs.DialogActionListener() {
            @Override
            public void onPositive() {
                if (scanListener != null) {
                    scanListener.onScanError();
                    scanListener.onQrScannerClosed();
                }
                isProcessing = false;
            }

            @Override
            public void onNegative() {
                if (scanListener != null) {
                    scanListener.onScanClosed();
                }
                restartScanning(0);
            }
        });
    }

    private String text(String configured, int fallback) {
        return StringUtils.isEmpty(configured) ? getContext().getString(fallback) : configured;
    }

    private String category() {
        switch (mode) {
            case 1:
                return "Carhop";
            case 2:
                return "DineIn";
            case 3:
                return "DriveThru";
            default:
                return "SelfPickup";
        }
    }
}
