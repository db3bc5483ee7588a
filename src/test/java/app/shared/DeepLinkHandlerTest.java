/*
 * Tests that feed scanned links to DeepLinkHandler through a QRCodeReaderView whose callback
 * captures the intent it is handed. They then read the intent's "linkType" extra and, for some
 * links, the ids it carries. TestBackend is started before each test and finished after it, so
 * every resolution runs against the same backend state.
 */
package app.shared;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import com.sydevan.me.TestBackend;
import com.sydevan.me.data.model.DeepLinkPickupData;
import com.sydevan.me.ui.qrcodereader.QRCodeReaderView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The scanned links DeepLinkHandler accepts for the selected country, and the link type of each. */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkHandlerTest {

    /**
     * Reset on every resolve call, so a refused link cannot leave the previous link's intent here.
     */
    private Intent handed;

    @Before
    public void setUp() {
        TestBackend.start();
    }

    @After
    public void tearDown() {
        TestBackend.finish();
    }

    /** The intent the reader view is handed for the link, or null when the link is refused. */
    private Intent resolve(String link) {
        handed = null;
        QRCodeReaderView reader = new QRCodeReaderView(RuntimeEnvironment.getApplication(), null);
        // Only the intent is kept; the url argument is ignored.
        reader.deepLinkCallback = (intent, url) -> handed = intent;
        // The same link is passed as both the first and the third argument.
        new DeepLinkHandler(reader).handleDeepLink(link, false, link);
        // Runs any callback that was posted to the main thread before the captured intent is read.
        ShadowLooper.idleMainLooper();
        return handed;
    }

    private int linkType(String link) {
        // -1 marks a missing extra. A refused link makes resolve return null, so the call here
        // throws and the test fails.
        return resolve(link).getIntExtra("linkType", -1);
    }

    @Test
    public void appLinksOfTheCountryResolveToTheirLinkTypes() {
        assertEquals(4, linkType("pizzahutuae://cart?countryid=ae"));
        assertEquals(1, linkType("pizzahutuae://home?countryid=ae&sdmstoreno=DE02"));
        assertEquals(9, linkType("pizzahutuae://home?countryid=ae&autoapplycoupon=PIZZA10"));
        assertEquals(6, linkType("pizzahutuae://orderhistory?countryid=ae"));
        assertEquals(7, linkType("pizzahutuae://trackorder?countryid=ae"));
        // The offers link carries no countryid and still resolves.
        assertEquals(8, linkType("pizzahutuae://offers"));
        assertEquals(10, linkType("pizzahutuae://checkout?countryid=ae"));
        assertEquals(5, linkType("pizzahutuae://customize?submenuid=2&productid=7&countryid=ae"));
        assertEquals(12, linkType("pizzahutuae://highlight?submenuid=2&productid=7&countryid=ae"));
        assertEquals(14, linkType("pizzahutuae://news?countryid=ae"));

        // Besides the link type, submenu links carry the category id and product links the product
        // id, as int extras.
        Intent submenu = resolve("pizzahutuae://submenu?submenuid=5&countryid=ae");
        assertEquals(2, submenu.getIntExtra("linkType", -1));
        assertEquals(5, submenu.getIntExtra("category_id", -1));
        Intent product = resolve("pizzahutuae://product?submenuid=5&productid=9&countryid=ae");
        assertEquals(3, product.getIntExtra("linkType", -1));
        assertEquals(9, product.getIntExtra("product_id", -1));
        Intent addToCart = resolve("pizzahutuae://addtocart?submenuid=5&productid=9&countryid=ae");
        assertEquals(11, addToCart.getIntExtra("linkType", -1));
        // For addtocart, the product id arrives as a String inside the parcelable
        // DeepLinkPickupData.
        assertEquals("9", ((DeepLinkPickupData) addToCart.getParcelableExtra("deeplinkdata")).getProductId());
    }

    @Test
    public void wrappedLinksAreUnwrappedAndOtherCountriesOrOtherTextAreRefused() {
        // The app link is percent-encoded inside the url or deep_link query parameter. It is
        // decoded and resolved as if it had been scanned directly.
        assertEquals(8, linkType("https://ezkf.adj.st/qr?url=pizzahutuae%3A%2F%2Foffers%3Fcountryid%3Dae"));
        assertEquals(4, linkType("https://example.com/open?deep_link=pizzahutuae%3A%2F%2Fcart"));

        // Only the countryid differs from an accepted home link, and no intent is handed over.
        assertNull(resolve("pizzahutuae://home?countryid=kw&sdmstoreno=DE02"));
        assertNull(resolve("https://example.com/menu"));
        assertNull(resolve("not a link"));
    }
}
