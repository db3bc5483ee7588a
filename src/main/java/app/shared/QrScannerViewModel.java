/*
 * View model for the QR scanner screen. It posts wait and hide times and validation error texts to
 * observable events, logs scan attempts to Firebase Analytics, and keeps the camera dont-ask-again
 * flag in shared preferences. All values are read through the repository's data manager.
 */
package app.shared;

import android.os.Bundle;

import com.sydevan.me.App;
import com.sydevan.me.data.model.ConfigModel;
import com.sydevan.me.data.model.VALIDATION;
import com.sydevan.me.data.model.qrscanner.QRConfigErrors;

public class QrScannerViewModel extends BaseViewModel {
	public LiveEvent<String> waitTime = new LiveEvent<>();
	public LiveEvent<QRConfigErrors> errors = new LiveEvent<>();
	public ConfigRepository dependencies;
	/** The analytics events (static helpers). */
	public AnalyticsEvents analytics;

	public QrScannerViewModel(ConfigRepository dependencies) {
		super(dependencies);
		this.dependencies = dependencies;
	}

	@Override
	public void onCleared() {
		// Fields are cleared after the superclass cleanup, so none of the post or preference
		// methods may be called after this.
		super.onCleared();
		dependencies = null;
		waitTime = null;
		errors = null;
	}

	/**
	 * Store id and area are added only when non-empty; the user type is always sent.
	 */
	public void logQrAttempt(String area, String storeId) {
		Bundle bundle = new Bundle();
		if (!StringUtils.isEmpty(storeId)) {
			bundle.putString("store_id", storeId);
		}
		bundle.putString("user_type", AnalyticsEvents.getUserType());
		if (!StringUtils.isEmpty(area)) {
			bundle.putString("area", area);
		}
		App.firebaseAnalytics.logEvent("QR_code_attempt", bundle);
	}

	// Posts "<wait time in ms>-<hide time>" read from the preferences.
	public void postWaitTime() {
		LiveEvent<String> waitTime = this.waitTime;
		// The wait time is stored in seconds and converted; with no stored values the defaults
		// give "10000-2500".
		waitTime.setValue(dependencies.dataManager.preferences.sharedPreferences.getLong("qr_wait_time", 10L) * 1000L + "-" + dependencies.dataManager.preferences.sharedPreferences.getLong("qr_hide_time", 2500L));
	}

	/**
	 * Always posts an object: when the config, its error messages or their validation block is
	 * missing, the posted errors are left unset.
	 */
	public void postErrors() {
		ConfigRepository configRepository = dependencies.dataManager.configManager;
		LiveEvent<QRConfigErrors> errorsData = this.errors;
		ConfigHolder configHolder = configRepository.getConfig();
		QRConfigErrors qrConfigErrors = new QRConfigErrors();
		if (configHolder != null) {
			ConfigModel configModel = configHolder.data;
			// Each of these levels can be null, so all three are checked before copying.
			if (configModel != null && configModel.getErrorMessages() != null && configHolder.data.getErrorMessages().getVALIDATION() != null) {
				VALIDATION validation = configHolder.data.getErrorMessages().getVALIDATION();
				qrConfigErrors.setAlertInvalidStoreDescription(validation.getAlertInvalidStoreDescription());
				qrConfigErrors.setAlertInvalidStoreHeader(validation.getAlertInvalidStoreHeader());
				qrConfigErrors.setAlertInvalidStoreNegBtn(validation.getAlertInvalidStoreNegBtn());
				qrConfigErrors.setAlertInvalidStorePosBtn(validation.getAlertInvalidStorePosBtn());
				qrConfigErrors.setAlertUnableToReadQRDes(validation.getAlertUnableToReadQRDes());
				qrConfigErrors.setAlertUnableTOReadQRHeader(validation.getAlertUnableTOReadQRHeader());
				qrConfigErrors.setAlertUnableToReadQRNegBtn(validation.getAlertUnableToReadQRNegBtn());
				qrConfigErrors.setAlertUnableToReadQRPosBtn(validation.getAlertUnableToReadQRPosBtn());
				qrConfigErrors.setInvalidQR(validation.getInvalidQR());
				qrConfigErrors.setQrAlignmentError(validation.getQrAlignmentError());
				qrConfigErrors.setUnableTOReadQR(validation.getUnableTOReadQR());
			}
		}
		errorsData.setValue(qrConfigErrors);
	}


	/**
	 * Defaults to false until the flag has been stored.
	 */
	public boolean getDontAskAgainCamera() {
		return dependencies.dataManager.preferences.sharedPreferences.getBoolean("dont_ask_again_camera", false);
	}

	public void setDontAskAgainCamera(boolean value) {
		BundleUtils.putBoolean(dependencies.dataManager.preferences.sharedPreferences, "dont_ask_again_camera", value);
	}
}
