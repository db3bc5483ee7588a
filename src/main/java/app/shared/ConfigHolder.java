package app.shared;

import com.sydevan.me.data.model.ConfigModel;

/** The app configuration the backend sends, as the app holds it. */
public class ConfigHolder {

    public ConfigModel data;
}
