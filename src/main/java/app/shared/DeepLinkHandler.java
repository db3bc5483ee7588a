/*
 * Turns a scanned or uploaded QR link into an in-app navigation intent or an external-link action.
 * handleDeepLink first unwraps the link with extractUrl, then asks isCountryLink whether the link
 * targets the app for an acceptable country. Links that fail this check go through routeUrl, which
 * either restarts scanning or passes the link on as external. Accepted links are classified by
 * path into a numeric linkType plus id extras and are delivered through the listener's
 * deepLinkCallback. Every use of the listener casts it to QRCodeReaderView, so a Host of another
 * type fails with ClassCastException.
 */
package app.shared;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;

import com.sydevan.me.data.model.CountrySpecificValidation;
import com.sydevan.me.data.model.DeepLinkPickupData;
import com.sydevan.me.ui.qrcodereader.QRCodeReaderView;

import java.net.URISyntaxException;
import java.util.List;

public class DeepLinkHandler {
    public WebView webView;
    public Host listener;
    /**
     * Created once, by the first scheduleTimeout call, and reposted on later calls, so it keeps
     * the fromUpload flag and url of that first call.
     */
    public Runnable timeoutTask;
    /**
     * Made lazily on the calling thread; the no-argument Handler constructor needs that thread to
     * have a Looper.
     */
    public Handler handler;
    public interface Host {
    }
    public WebView loadingWebView;

    public DeepLinkHandler(Host host) {
        this.listener = host;
    }

    /**
     * Schedules the timeout task to run after 10 seconds.
     */
    public final void scheduleTimeout(final boolean fromUpload, final String url) {
        // Only the first call builds the handler and task; each later call reposts the same task.
        // A second call within ten seconds therefore queues a second run, and cancelTimeout
        // removes all pending runs.
        if (handler == null) {
            handler = new Handler();
            timeoutTask = new TimeoutRunnable(this, fromUpload, url);
            handler.postDelayed(timeoutTask, 10000L);
        } else {
            handler.postDelayed(timeoutTask, 10000L);
        }
    }

    public final String extractUrl(String url) {
        if (url.startsWith("intent://")) {
            try {
                Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                if (intent != null) {
                    String fullUrl = intent.getStringExtra("browser_fallback_url");
                    if (fullUrl != null) {
                        Uri newUri = Uri.parse(fullUrl);
                        if (newUri.getQueryParameter("url") != null && newUri.getQueryParameter("url").length() > 0) {
                            return newUri.getQueryParameter("url");
                        }
                    }
                }

            } catch (URISyntaxException e) {
                e.printStackTrace();
            }
        } else {
            Uri uri = Uri.parse(url);
            if (uri != null) {

                // On an opaque URI such as mailto:x this call throws
                // UnsupportedOperationException, which handleDeepLink catches.
                if (uri.getQueryParameterNames() != null && uri.getQueryParameterNames().size() > 0) {


                    // The url key is tested by length and the later keys with StringUtils.isEmpty,
                    // so a present but empty url value falls through to deep_link.
                    if (uri.getQueryParameter("url") != null && uri.getQueryParameter("url").length() > 0) {
                        return uri.getQueryParameter("url");

                    } else if (!StringUtils.isEmpty(uri.getQueryParameter("deep_link"))) {
                        return uri.getQueryParameter("deep_link");

                    } else if (!StringUtils.isEmpty(uri.getQueryParameter("deeplink"))) {
                        return uri.getQueryParameter("deeplink");

                    } else if (!StringUtils.isEmpty(uri.getQueryParameter("pickuphome"))) {
                        return uri.getQueryParameter("pickuphome");

                    } else if (!StringUtils.isEmpty(uri.getQueryParameter("adjust_deeplink"))) {
                        return uri.getQueryParameter("adjust_deeplink");

                    }else {
                        return url;
                    }
                }
            }
        }
        return url;
    }

    /**
     * checks whether the link is a pizzahutuae link for a supported country
     **/
    public final boolean isCountryLink(Uri uri) {

        // Null and opaque URIs are rejected first, since query parameters cannot be read from an
        // opaque URI.
        if (uri != null) {
            if (uri.isOpaque()) {
                return false;
            }
        } else {
            return false;
        }

        CountrySpecificValidation brandValidationDO = null;

        // For the app's own scheme only the country matters. A countryid must equal the stored
        // country key, ignoring case, and a link without one is accepted with no host check.
        if (uri != null && uri.getScheme() != null && uri.getScheme().equals("pizzahutuae")) {
            if (uri.getQueryParameterNames().contains("countryid")) {
                String countryCode = uri.getQueryParameter("countryid");
                if (countryCode != null && countryCode.equalsIgnoreCase(AppPreferences.getInstance().getCountryKey())) {
                    return true;
                }
                return false;
            }else {
                return true;
            }

        } else if (!StringUtils.isEmpty(uri.getQueryParameter("countryid"))) {
            String countryCode = uri.getQueryParameter("countryid");
            try {
                // Any failure while reading the config list, such as a null config value, is
                // printed and leaves no match, so the link is rejected.
                List<CountrySpecificValidation> countrySpecificValidation = AppContainer.getInstance().configLiveData.getValue().data.getCountrySpecificValidation();
                for (int idx = 0; idx < countrySpecificValidation.size(); idx++) {
                    CountrySpecificValidation Brand = countrySpecificValidation.get(idx);
                    if (Brand != null && Brand.getCountry().equalsIgnoreCase(countryCode)) {
                        brandValidationDO = Brand;
                        break;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (brandValidationDO == null) {
                return false;
            }

        }

        // Reached by links of another scheme whose countryid matched, or that had none. For
        // example, an https link with countryid=c1 present in config and a matching host returns
        // true.
        if (uri.getHost() != null && (uri.getHost().equalsIgnoreCase("ezkf.adj.st") || uri.getHost().equalsIgnoreCase("pizzahutuae"))) {
            return true;
        } else {
            return false;
        }
    }


    /**
     * Builds the navigation intent for a resolved deep link and hands it to the reader view.
     *
     * @param url
     */
    public final void handleDeepLink(String url, boolean fromUpload, String originalUrl) {
        boolean countryLink = false;

        // extractUrl runs inside the try because both it and isCountryLink can throw
        // UnsupportedOperationException on opaque URIs. Such a link counts as not matching and is
        // routed as external.
        try {
            countryLink = isCountryLink(Uri.parse(extractUrl(url)));
        } catch (UnsupportedOperationException ex) {
            // an unreadable link is treated as not matching
        }

        if (!countryLink) {
            routeUrl(fromUpload, false,originalUrl);
        } else {
            url = extractUrl(url);
            Uri uri = Uri.parse(url);

            String countryId = uri.getQueryParameter("countryid");
            // A link that passed isCountryLink through the host test alone, with another scheme
            // and no countryid, does not navigate; scanning is restarted instead.
            if (uri.getScheme() != null && !uri.getScheme().equals("pizzahutuae") && StringUtils.isEmpty(countryId)) {
                restartReader(fromUpload,false);
                return;
            }

            Intent sendIntent = new Intent();


            String type = uri.getQueryParameter("type");
            String storeid = uri.getQueryParameter("storeid");
            String couponCode = uri.getQueryParameter("autoapplycoupon");
            String extraDetails = uri.getQueryParameter("extradetails");
            String sdmStoreno = uri.getQueryParameter("sdmstoreno");
            String sdmStorenoDelivery = uri.getQueryParameter("sdmstoreno");
            String submenuId = uri.getQueryParameter("submenuid");
            String productId = uri.getQueryParameter("productid");

            if (!StringUtils.isEmpty(submenuId)) {
                sendIntent.putExtra("submenuid", submenuId);
            }

            sendIntent.putExtra("countryid", countryId);
            sendIntent.putExtra("type", type);
            sendIntent.putExtra("storeid", storeid);
            sendIntent.putExtra("autoapplycoupon", couponCode);
            sendIntent.putExtra("extradetails", extraDetails);
            sendIntent.putExtra("sdmstoreno", sdmStoreno);
            sendIntent.putExtra("sdmstoreno", sdmStorenoDelivery);
            // Classification takes the first substring match on the whole URI string, so the order
            // of these tests decides the linkType. Each branch sets linkType and, where needed,
            // the category_id and product_id extras.
            if (uri.toString().contains("pizzahutuae://cart")) {
                sendIntent.putExtra("linkType", 4);
            } else if (uri.toString().contains("pizzahutuae://home")) {
                if (!StringUtils.isEmpty(couponCode)) {
                    sendIntent.putExtra("linkType", 9);
                } else {
                    sendIntent.putExtra("linkType", 1);
                }

            } else if (uri.toString().contains("pizzahutuae://orderhistory")) {
                sendIntent.putExtra("linkType", 6);
            } else if (uri.toString().contains("pizzahutuae://trackorder")) {
                sendIntent.putExtra("linkType", 7);
            } else if (uri.toString().contains("pizzahutuae://offers")) {
                sendIntent.putExtra("linkType", 8);
            } else if (uri.toString().contains("pizzahutuae://checkout")) {
                sendIntent.putExtra("linkType", 10);
            } else if (uri.toString().contains("pizzahutuae://addtocart")) {
                Bundle bundle = new Bundle();
                // Add-to-cart links also carry their parameters as a parcelable under
                // deeplinkdata, with linkType repeated in the bundle.
                DeepLinkPickupData data = new DeepLinkPickupData(uri.getQueryParameter("type"),
                        uri.getQueryParameter("countryid")
                        , null, uri.getQueryParameter("autoapplycoupon"),
                        uri.getQueryParameter("extradetails"), false,
                        uri.getQueryParameter("submenuid"), uri.getQueryParameter("productid"));

                bundle.putInt("linkType", 11);
                bundle.putParcelable("deeplinkdata", data);
                sendIntent.putExtra("linkType", 11);
                sendIntent.putExtras(bundle);
            } else if (uri.toString().contains("pizzahutuae://submenu?submenuid")) {
                int menuId = 0;
                if (!StringUtils.isEmpty(submenuId)) {
                    // Integer.parseInt throws NumberFormatException for a non-numeric id, and
                    // nothing in this method catches it.
                    menuId = Integer.parseInt(submenuId);
                }
                sendIntent.putExtra("category_id", menuId);
                sendIntent.putExtra("product_id", 1);
                sendIntent.putExtra("linkType", 2);
            } else if (uri.toString().contains("pizzahutuae://product?submenuid")) {
                int catId = 0;
                int menuId = 0;

                // When the unwrapped link lacks productid, it is read from originalUrl. For
                // example, submenuid=3 with productid=17 in originalUrl gives category_id 3,
                // product_id 17 and linkType 3.
                if (StringUtils.isEmpty(productId)) {
                    Uri uriProd = Uri.parse(originalUrl);
                    productId = uriProd.getQueryParameter("productid");
                }
                if (!StringUtils.isEmpty(submenuId)) {
                    catId = Integer.parseInt(submenuId);
                }
                if (!StringUtils.isEmpty(productId)) {
                    menuId = Integer.parseInt(productId);
                }
                sendIntent.putExtra("category_id", catId);
                sendIntent.putExtra("product_id", menuId);
                sendIntent.putExtra("linkType", 3);
            } else if (uri.toString().contains("pizzahutuae://customize")) {

                int catId = 0;
                int prodId = 0;

                // Uses the same productid fallback as the product branch; an id that is still
                // missing stays 0.
                if (StringUtils.isEmpty(productId)) {
                    Uri uriProd = Uri.parse(originalUrl);
                    productId = uriProd.getQueryParameter("productid");
                }

                if (!StringUtils.isEmpty(submenuId)) {
                    catId = Integer.parseInt(submenuId);
                }
                if (!StringUtils.isEmpty(productId)) {
                    prodId = Integer.parseInt(productId);
                }
                sendIntent.putExtra("category_id", catId);
                sendIntent.putExtra("product_id", prodId);
                sendIntent.putExtra("linkType", 5);
            } else if (uri.toString().contains("pizzahutuae://highlight")) {
                int catId = 0;
                int prodId = 0;
                if (StringUtils.isEmpty(productId)) {
                    Uri uriProd = Uri.parse(originalUrl);
                    productId = uriProd.getQueryParameter("productid");
                }
                if (!StringUtils.isEmpty(submenuId)) {
                    catId = Integer.parseInt(submenuId);
                }
                if (!StringUtils.isEmpty(productId)) {
                    prodId = Integer.parseInt(productId);
                }
                sendIntent.putExtra("category_id", catId);
                sendIntent.putExtra("product_id", prodId);
                sendIntent.putExtra("linkType", 12);
            }  else {
                // Any other accepted link gets the catch-all linkType 14 with only the common
                // extras.
                sendIntent.putExtra("linkType", 14);
            }


            // When a callback is set, the listener logs the valid code with its source (uploaded
            // image or scan) and receives the intent with the unwrapped url. In all cases it hides
            // its loading state and then clears its isProcessing flag.
            if (listener != null) {
                ((QRCodeReaderView) listener).hideLoading();

                if (((QRCodeReaderView) listener).deepLinkCallback != null) {
                    if (fromUpload) {
                        ((QRCodeReaderView) listener).logEvent("ValidQR","UploadImage",url);
                    }else {
                        ((QRCodeReaderView) listener).logEvent("ValidQR","QRScan",url);
                    }
                    ((QRCodeReaderView) listener).deepLinkCallback.onDeepLink(sendIntent, url);

                }
                ((QRCodeReaderView) listener).isProcessing = false;
            }
        }
    }

    /**
     * Handles links not accepted as country links. One fixed host restarts scanning; any other
     * link, including one with no host, goes to the listener as external along with its fromBrowse
     * flag.
     */
    public final void routeUrl(boolean fromBrowse, boolean isShowBottomSheet, String url) {
        if (listener != null) {
            Uri origUrl = Uri.parse(url);
            if (origUrl.getHost() != null && origUrl.getHost() != null && origUrl.getHost().equals("rebrand.ly")) {
                restartReader(fromBrowse,isShowBottomSheet);
            } else {
                ((QRCodeReaderView)listener).onExternalLink(fromBrowse, url);
            }
        }
    }

    public final void restartReader(boolean fromBrowse, boolean isShowBottomSheet) {
        if (listener != null) {
            QRCodeReaderView view = (QRCodeReaderView) listener;
            view.hideLoading();
            // The loading state is hidden on the calling thread. Scanning then restarts through a
            // post to the main looper, so it runs on the UI thread after the current work,
            // whichever thread called this.
            new Handler(Looper.getMainLooper()).post(() -> view.restartScanning(3));
        }
    }



    public final void stopLoading() {
        if (webView != null) {
            webView.stopLoading();
        }
    }

    public static void stopLoadingFor(DeepLinkHandler obj) {
        if (obj.loadingWebView != null) {
            obj.loadingWebView.stopLoading();
        }
    }

    /**
     * Removes every pending post of the timeout task; does nothing if no timeout was ever
     * scheduled.
     */
    public static void cancelTimeout(DeepLinkHandler obj) {
        if (obj.timeoutTask != null && obj.handler != null) {
            obj.handler.removeCallbacks(obj.timeoutTask);
        }
    }
}
