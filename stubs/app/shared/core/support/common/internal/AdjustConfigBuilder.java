// Stand-in for a piece of the Adjust attribution SDK that App.java starts (attribution service, not rebuilt).
package app.shared.core.support.common.internal;

import android.content.Context;

import com.adjust.sdk.LogLevel;

import java.util.List;

/** The SDK's start-up settings. Valid with a 12-character app token and a known environment. */
public final class AdjustConfigBuilder {
    public final Context context;
    public final String appToken;
    public final String environment;
    public AttributionListener attributionListener;
    public UriFilter uriFilter;
    public String urlStrategy;
    public List<Runnable> preLaunchActions;

    public AdjustConfigBuilder(Context context, String appToken, String environment) {
        this.context = context;
        this.appToken = appToken;
        this.environment = environment;
    }

    public boolean isValid() {
        return context != null && appToken != null && appToken.length() == 12
                && ("sandbox".equals(environment) || "production".equals(environment));
    }

    public void setLogLevel(LogLevel logLevel) {
        Logger.get().level = logLevel;
    }
}
