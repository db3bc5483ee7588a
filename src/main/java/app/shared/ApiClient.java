package app.shared;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.sydevan.me.data.cartModel.CartValidateForCheckoutModel;
import com.sydevan.me.data.cartModel.CartValidationResModel;
import com.sydevan.me.data.cartModel.FreeItems;
import com.sydevan.me.data.db.entity.ProductDbDto;
import com.sydevan.me.data.db.entity.Address;
import com.sydevan.me.data.model.EditProfileRequest;
import com.sydevan.me.data.model.LocationValidator;
import com.sydevan.me.data.model.OTPRequestModel;
import com.sydevan.me.data.model.PaymentOption;
import com.sydevan.me.data.model.PickupLocation;
import com.sydevan.me.data.model.SocialLoginRequest;
import com.sydevan.me.data.model.Store;
import com.sydevan.me.data.model.StoreRegisterRequest;
import com.sydevan.me.data.model.qrPickUp.Image;
import com.sydevan.me.data.model.UserModel;
import com.sydevan.me.data.model.checkoutApi.DayTimeSlot;
import com.sydevan.me.data.model.checkoutApi.OrderInfo;
import com.sydevan.me.data.model.menu.CategoryModel;
import com.sydevan.me.data.model.order.OrderDetails;
import com.sydevan.me.data.model.order.OrderHistoryList;
import com.sydevan.me.data.model.order.OrderHistoryResponse;
import com.sydevan.me.data.model.promotions.Deal;
import com.sydevan.me.data.model.search.SearchResponse;
import com.sydevan.me.ui.onboarding.otp.OtpResponseData;

import java.util.List;

import okhttp3.OkHttpClient;
import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The app's backend client: Retrofit over the base URL in the app's BASE_URL setting, with its
 * callbacks run on the main thread. Each request names the signed-in user in its "userId" header
 * (empty for a guest).
 */
public final class ApiClient {

    public final Service service;

    public ApiClient(String baseUrl) {
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                        .header("userId", AppPreferences.getInstance().getUserId()).build()))
                .build();
        service = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build()
                .create(Service.class);
    }

    /** The app container's client. */
    public static ApiClient getInstance() {
        return AppContainer.getInstance().apiClient;
    }

    /** The backend's endpoints, as the app calls them. */
    public interface Service {

        @GET("menu/categories")
        Call<List<CategoryModel>> getCategoryList(@Header("brand") String brand, @Query("country") String country,
                                                  @Header("language") String language, @Header("channel") String channel,
                                                  @Query("store") String storeCode, @Query("menuCode") String menuCode,
                                                  @Header("version") String version);

        @GET("menu/categories/{categoryId}/products")
        Call<List<ProductDbDto>> getCategoryMenu(@Path("categoryId") int categoryId, @Header("brand") String brand,
                                                 @Header("language") String language, @Query("country") String country,
                                                 @Header("channel") String channel, @Query("store") String storeCode,
                                                 @Header("deviceId") String deviceId, @Header("version") String version);

        @GET("menu/products/favourites")
        Call<List<ProductDbDto>> getFavProductList(@Query("ids") String ids, @Header("brand") String brand,
                                                   @Header("language") String language, @Query("country") String country,
                                                   @Header("channel") String channel, @Header("deviceId") String deviceId,
                                                   @Header("version") String version);

        @GET("menu/search")
        Call<SearchResponse> getSearchItemList(@Query("country") String country, @Header("brand") String brand,
                                               @Query("store") String storeCode, @Header("channel") String channel,
                                               @Header("version") String version, @Query("term") String term,
                                               @Query("offset") int offset, @Query("limit") int limit);

        @GET("menu/products/{productId}")
        Call<ProductDbDto> getProduct(@Path("productId") int productId, @Query("categoryId") int categoryId);

        /** The cart validated: its prices and bill recomputed, its items' state and its coupon. */
        @POST("cart/validate")
        Call<CartValidationResModel> validateCart(@Body JsonObject cart, @Header("language") String language,
                                                  @Query("country") String country, @Query("store") String storeCode);

        /** The cart kept by the backend for the order about to be placed. */
        @POST("cart/upload")
        Call<JsonObject> uploadCart(@Body JsonObject cart);

        @POST("cart/sync")
        Call<JsonObject> syncCart(@Query("cartId") int cartId, @Query("checkout") boolean checkout);

        /** The free items a coupon's category offers. */
        @GET("cart/free-items/{categoryId}")
        Call<FreeItems> getFreeItems(@Path("categoryId") int categoryId, @Header("brand") String brand,
                                     @Header("language") String language, @Query("country") String country,
                                     @Header("channel") String channel, @Query("store") String storeCode,
                                     @Header("deviceId") String deviceId, @Header("version") String version);

        /** The payment methods the order can use and the user's saved cards. */
        @GET("payment/methods")
        Call<PaymentOption> getPaymentMethods(@Header("language") String language, @Query("country") String country);

        /** Whether the delivery location can take an order (for "CHECKOUT": now), and its store. */
        @GET("location/validate")
        Call<LocationValidator> validateLocation(@Query("lat") double latitude, @Query("lng") double longitude,
                                                 @Query("origin") String origin, @Query("serviceType") String serviceType);

        /** Whether the store can take an order of the order mode (for "CHECKOUT": now). */
        @GET("store/validate")
        Call<LocationValidator> validateStore(@Query("lat") double latitude, @Query("lng") double longitude,
                                              @Query("origin") String origin, @Query("serviceType") String serviceType,
                                              @Query("storeId") int storeId, @Query("areaId") int areaId);

        /** The days and times an advance order can be placed for. */
        @GET("checkout/slots")
        Call<DayTimeSlot> getDayTimeSlot(@Query("serviceType") String serviceType, @Query("addressId") String addressId);

        /** Checks the address before paying with Google Pay. */
        @GET("checkout/google-pay/precheck")
        Call<JsonObject> preCheckAddressForGooglePay(@Query("addressId") String addressId, @Query("serviceType") String serviceType,
                                                     @Query("paymentMethodId") int paymentMethodId, @Query("cartId") String cartId,
                                                     @Query("countryId") int countryId, @Query("sessionId") long sessionId,
                                                     @Query("source") String source);

        /** Places the order with the uploaded cart. */
        @POST("orders")
        Call<OrderInfo> callOrderAPI(@Body CartValidateForCheckoutModel order);

        /** The offers (coupons) the user can apply. */
        @GET("coupons")
        Call<List<Deal>> getCoupons(@Header("language") String language, @Query("country") String country);

        /** A sub-category deal with its sizes, or a size with a page of its products. */
        @GET("menu/subcategories/{categoryId}")
        Call<CategoryModel> fetchProducts(@Path("categoryId") int categoryId, @Query("limit") int limit,
                                          @Query("depth") int depth, @Query("page") int page,
                                          @Header("language") String language, @Query("country") String country);

        /** An order the backend took, by its reference. */
        @GET("orders/{reference}")
        Call<OrderDetails> getOrder(@Path("reference") String reference);

        /**
         * The country's configuration: its settings (dialling code, phone length, currency, order
         * modes, default map point...), the countries and the configured texts.
         */
        @GET("config")
        Call<JsonObject> fetchData(@Header("language") String language, @Query("country") String country);

        /** Switches the user to the country; the answer is the country's configuration. */
        @GET("country/change")
        Call<JsonObject> changeCountry(@Query("country") String country, @Header("userId") String userId);

        /** The store with the id, if it offers the link's order mode (fromStore, carhop, dineIn, driveThru; "" any). */
        @GET("store/by-id/{storeId}")
        Call<Store> getStoreById(@Path("storeId") String storeId, @Query("type") String type);

        /** The store with the number, if it offers the link's order mode (as getStoreById). */
        @GET("store/by-number/{storeNo}")
        Call<Store> getStoreByNo(@Path("storeNo") String storeNo, @Query("type") String type);

        /** The cities with their stores that offer the order mode (STORE, CARHOP, DINEIN, DRIVETHRU). */
        @GET("location/cities")
        Call<List<PickupLocation>> getCities(@Query("serviceType") String serviceType, @Header("language") String language);

        /** The stores offering the order mode near the point, nearest first. */
        @GET("location/stores/nearby")
        Call<List<Store>> getNearbyStores(@Query("lat") double latitude, @Query("lng") double longitude,
                                          @Query("serviceType") String serviceType, @Header("language") String language);

        /** A store by its code or number. */
        @GET("location/stores/{code}")
        Call<Store> getStoreByCode(@Path("code") String code, @Header("language") String language);

        /** Registers the store as the user's order target; the answer is the address the order goes to. */
        @POST("store/register")
        Call<Address> registerStore(@Body StoreRegisterRequest request, @Header("userId") String userId);

        /** Registers a delivery address of the user. */
        @POST("address/register")
        Call<Address> registerAddress(@Body JsonObject address, @Header("userId") String userId);

        /** Updates a delivery address of the user. */
        @POST("address/update")
        Call<Address> updateAddress(@Body JsonObject address, @Header("userId") String userId);

        /** The known place nearest to "lat,lng". */
        @GET("location/geocode")
        Call<GeocodeResponse> geocode(@Query("latlng") String latLng, @Header("userId") String userId);

        /** The home screen's widgets for the country, language and store. */
        @GET("home/widgets")
        Call<HomeWidgetsResult> getHomeWidgetData(@Query("country") String country, @Header("brand") String brand,
                                                  @Header("language") String language, @Header("channel") String channel,
                                                  @Header("version") String version, @Query("store") String storeCode);

        /** The banners of a group (PICKUP_BANNER_GROUP, SELF_PICKUP_BANNER_GROUP, DINE_IN_BANNER_GROUP). */
        @GET("location/banners")
        Call<List<Image>> getBanners(@Query("group") String group);
    
        /** A page (from 1) of the user's orders, newest first, size a page. */
        @GET("orders/history")
        Call<OrderHistoryResponse> getOrderHistory(@Query("page") int page, @Query("size") int size);

        /** The order with the id, if the mobile number (under the country's dialling code) is its user's. */
        @GET("orders/track")
        Call<OrderHistoryList> trackOrderStatus(@Query("orderId") String orderId, @Query("countryCode") String countryCode,
                                                @Query("mobile") String mobile);

        /** An order's info by its id: status, dates, items, bill, payment, store and address. */
        @GET("orders/{id}/info")
        Call<OrderInfo> getOrderInfo(@Path("id") String orderId);

        /** A page of the user's orders still to give feedback on (size 0: the backend's page size). */
        @GET("orders/feedback")
        Call<OrderHistoryResponse> getOrderFeedbackList(@Query("page") int page, @Query("size") int size, @Query("type") String type);

        /** Feedback on an order: orderId, rating, reason, description and whether the order failed. */
        @POST("feedback")
        Call<JsonObject> submitFeedback(@Body JsonObject feedback);

        /** The signed-in user's profile. */
        @GET("profile")
        Call<UserModel> getProfile();

        /** Saves the profile's new name; the profile answers. */
        @POST("profile/edit")
        Call<UserModel> hitEditProfileAPI(@Body EditProfileRequest request);

        /** The signed-in user's saved addresses. */
        @GET("profile/addresses")
        Call<List<Address>> getAddresses();

        /** Removes the signed-in user's saved address with the id ({"id": n}); the backend's message answers. */
        @POST("profile/addresses/delete")
        Call<String> deleteAddress(@Body JsonObject address);

        /** Sends a one-time code to the phone number (or the email) of the request; answers its "otpId". */
        @POST("otp/send")
        Call<OtpResponseData> sendOTP(@Body OTPRequestModel request);

        /**
         * Checks the code (otp) sent under the id (otpId). Right, for a signed-in user the number is
         * verified and the profile answers; else the phone's user signs in, or a new user whose
         * profile is still to be created.
         */
        @POST("otp/verify")
        Call<UserModel> verifyOtp(@Body JsonObject verification);

        /** Signs in a new guest user. */
        @POST("auth/guest")
        Call<UserModel> guestLogin();

        /** Creates the profile ({"name", "email"}) of the user the token signed in. */
        @POST("auth/profile")
        Call<UserModel> createProfile(@Header("token") String token, @Body JsonObject profile);

        /** Checks the code sent to the user's email ({"otpId", "otp"}): the user, email verified. */
        @POST("auth/email/verify")
        Call<UserModel> verifyEmail(@Header("token") String token, @Body JsonObject request);

        /** Signs in with a Google or Facebook account. */
        @POST("auth/social")
        Call<UserModel> socialLogin(@Body SocialLoginRequest request);
    }
}
