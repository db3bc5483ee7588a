/*
 * Exercises the QR scanner on CarhopFragment under Robolectric. openScanner starts the carhop flow
 * with the scanner shown, and scan hands a QR barcode straight to QRCodeReaderView's detections
 * callback as if the camera had decoded it. One test denies the camera permission, requested with
 * code 101, and expects the app-details settings screen to open and, on a later scan tap, a
 * camera-access dialog. The other test grants the camera up front and scans a link with another
 * countryid, plain text, and a link to a known store.
 */
package com.sydevan.me.ui.home.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.util.SparseArray;
import android.view.View;

import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.barcode.Barcode;
import com.pizzahutapp.R;
import com.sydevan.me.CartScreens;
import com.sydevan.me.LocationScreens;
import com.sydevan.me.TestBackend;
import com.sydevan.me.ui.home.HomeActivity;
import com.sydevan.me.ui.home.location.addlocation.CarhopFragment;
import com.sydevan.me.ui.qrcodereader.QRCodeReaderView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** The carhop screen's QR scanner: the camera permission, a store link, and codes that are not one. */
@RunWith(RobolectricTestRunner.class)
public class QrScanTest {

    @Before
    public void setUp() {
        TestBackend.start();
    }

    @After
    public void tearDown() {
        TestBackend.finish();
    }

    private static CarhopFragment openScanner(HomeActivity activity) {
        // These flag values open the carhop flow with its QR view visible, which the first test
        // asserts.
        activity.openCarhopFlow(false, false, true, true, false);
        CarhopFragment screen = LocationScreens.waitForScreen(activity, CarhopFragment.class);
        LocationScreens.idle(400);
        return screen;
    }

    /** The scanner's detector decodes the code in a camera frame. */
    private static void scan(QRCodeReaderView scanner, String code) {
        // One QR barcode under key 0 carries the code; calling receiveDetections directly means no
        // camera frame is needed.
        SparseArray<Barcode> codes = new SparseArray<>();
        codes.put(0, new Barcode(Barcode.QR_CODE, code));
        scanner.receiveDetections(new Detector.Detections<>(codes));
        // A short idle lets the screen act on the detection before the caller asserts.
        LocationScreens.idle(10);
    }

    @Test
    public void scannerAsksForTheCameraAndExplainsOnceItIsRefusedForGood() {
        HomeActivity activity = TestBackend.launch();
        CarhopFragment screen = openScanner(activity);
        assertEquals(View.VISIBLE, screen.qrCodeView.getVisibility());
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(101, request.requestCode);
        assertEquals(Manifest.permission.CAMERA, request.requestedPermissions[0]);

        activity.onRequestPermissionsResult(101, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        // After the denial the activity starts the application-details settings screen for a
        // result, which the shadow records.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(activity).getNextStartedActivityForResult().intent.getAction());

        // Tapping scan again after the refusal should explain in a dialog why camera access is
        // needed.
        screen.tvScanQr.performClick();
        LocationScreens.idle(400);
        assertTrue(CartScreens.dialogText().contains("Camera access needed"));
    }

    @Test
    public void scannedStoreLinkSelectsThatStoreAndOtherCodesShowTheQrError() {
        // The camera is granted before launch so the scanner's camera source can start, which is
        // asserted below.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        HomeActivity activity = TestBackend.launch();
        LocationScreens.loadConfig();
        CarhopFragment screen = openScanner(activity);
        // Scanned store codes are matched against pickupLocations, so the list must be loaded
        // first.
        TestBackend.waitFor(() -> screen.pickupLocations != null);
        assertTrue(screen.qrCodeView.cameraSource.isRunning());

        // Here countryid differs from the value accepted later, so even the known code DE02 is
        // refused with the QR error.
        scan(screen.qrCodeView, "pizzahutuae://home?countryid=kw&sdmstoreno=DE02");
        assertTrue(CartScreens.dialogText().contains("This QR code is not a store code of this country."));
        // Each error dialog is closed before the next scan so dialogText reads the new dialog and
        // not the old one.
        CartScreens.tapDialog(R.id.btn_cacel);

        scan(screen.qrCodeView, "not a link");
        assertTrue(CartScreens.dialogText().contains("This QR code is not a store code of this country."));
        CartScreens.tapDialog(R.id.btn_cacel);

        // With the matching countryid, sdmstoreno DE02 selects its store, fills the city field
        // from it and shows an enabled proceed button.
        scan(screen.qrCodeView, "pizzahutuae://home?countryid=ae&sdmstoreno=DE02");
        assertEquals("Deira store", screen.selectedStore.getLocalizedName());
        assertEquals("Dubai", screen.etCityAuto.getText().toString());
        assertEquals(View.VISIBLE, screen.btnPickupProceed.getVisibility());
        assertTrue(screen.btnPickupProceed.isEnabled());
    }
}
