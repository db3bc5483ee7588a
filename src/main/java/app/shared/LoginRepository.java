package app.shared;

import com.google.gson.JsonObject;
import com.sydevan.me.data.model.OTPRequestModel;
import com.sydevan.me.data.model.Result;
import com.sydevan.me.data.model.SocialLoginRequest;
import com.sydevan.me.data.model.UserModel;
import com.sydevan.me.ui.onboarding.otp.OtpResponseData;

/**
 * The login screens' backend calls (guest login, one-time codes, profile creation, email
 * verification, social login).
 */
public class LoginRepository {

    public final AppContainer appContainer;

    public LoginRepository(AppContainer appContainer) {
        this.appContainer = appContainer;
    }

    public LiveEvent<Result<UserModel>> guestLogin() {
        return ApiRepository.load(appContainer.apiClient.service.guestLogin());
    }

    /** Sends a one-time code; the answer holds its "otpId". */
    public LiveEvent<Result<OtpResponseData>> sendOtp(OTPRequestModel request) {
        return ApiRepository.load(appContainer.apiClient.service.sendOTP(request));
    }

    /** Checks a code sent to a phone: the phone's user, or a new user still without a profile. */
    public LiveEvent<Result<UserModel>> verifyOtp(String otpId, String otp) {
        return ApiRepository.load(appContainer.apiClient.service.verifyOtp(codeRequest(otpId, otp)));
    }

    /** Creates the profile of the user the token signed in. */
    public LiveEvent<Result<UserModel>> createProfile(String token, String name, String email) {
        JsonObject profile = new JsonObject();
        profile.addProperty("name", name);
        profile.addProperty("email", email);
        return ApiRepository.load(appContainer.apiClient.service.createProfile(token, profile));
    }

    /** Checks a code sent to the user's email. */
    public LiveEvent<Result<UserModel>> verifyEmail(String token, String otpId, String otp) {
        return ApiRepository.load(appContainer.apiClient.service.verifyEmail(token, codeRequest(otpId, otp)));
    }

    public LiveEvent<Result<UserModel>> socialLogin(SocialLoginRequest request) {
        return ApiRepository.load(appContainer.apiClient.service.socialLogin(request));
    }

    private static JsonObject codeRequest(String otpId, String otp) {
        JsonObject request = new JsonObject();
        request.addProperty("otpId", otpId);
        request.addProperty("otp", otp);
        return request;
    }
}
