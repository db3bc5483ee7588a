package app.shared;

import com.sydevan.me.data.model.homeresponse.Medium;

/** The home page the backend sent last (for the country, language and store it was asked for) and its promo banner. */
public class HomeConfigRepository {

    /** The home page last loaded. */
    public final LiveEvent<HomeWidgetsResult> homeConfigData = new LiveEvent<>();

    /** The promo banner of the home page last loaded, null without one. */
    public final LiveEvent<Medium> promoData = new LiveEvent<>();

    /** What the home page was last asked for: country, language and store. */
    public String loadedFor;
}
