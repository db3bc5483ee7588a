package app.shared;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.pizzahutapp.R;
import com.sydevan.me.data.db.entity.ProductDbDto;
import com.sydevan.me.data.model.pizza.Variation;

import java.util.Collections;
import java.util.Set;

/** Small helpers for bundles, dialogs, inflation, text fields and stored values. */
public final class BundleUtils {

    private BundleUtils() {
    }

    /**
     * Builds a bundle from key/value pairs: {@code bundleOf("a", "x", "b", 2)}. String values are
     * put as strings, Integer values as ints.
     */
    public static Bundle bundleOf(Object... keysAndValues) {
        Bundle bundle = new Bundle();
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            String key = (String) keysAndValues[i];
            Object value = keysAndValues[i + 1];
            if (value instanceof Integer) {
                bundle.putInt(key, (Integer) value);
            } else {
                bundle.putString(key, value != null ? value.toString() : null);
            }
        }
        return bundle;
    }

    /** Puts the product's id, as a string, under the key. */
    public static void putProductId(ProductDbDto product, Bundle bundle, String key) {
        bundle.putString(key, String.valueOf(product.getId()));
    }

    /** Puts the name of the product's category under the key. */
    public static void putCategoryName(ProductDbDto product, Bundle bundle, String key) {
        bundle.putString(key, AnalyticsEvents.getCategoryName(product.getCatId()));
    }

    /** The amount followed by a space and the currency of the settings ("12.50 AED"). */
    public static String appendCurrency(AppPreferences preferences, StringBuilder amount) {
        return amount.append(' ').append(preferences.getCurrency()).toString();
    }

    /** What a deal size's picture shows while it loads or when it fails: the pizza placeholder. */
    public static Drawable getVariationPlaceholder(ImageView imageView, Variation variation, AppResources resources) {
        return resources.getDrawable(R.drawable.ic_pizza);
    }

    /** Logs the error with its message under the tag. */
    public static void logError(String message, Throwable error, String tag) {
        Log.e(tag, message + error.getMessage(), error);
    }

    /** A dialog without a title showing the layout. */
    public static Dialog createDialog(Context context, int layoutId) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layoutId);
        return dialog;
    }

    /** Gives the window a background of the colour and returns its layout parameters. */
    public static WindowManager.LayoutParams getWindowParams(int backgroundColor, Window window) {
        window.setBackgroundDrawable(new ColorDrawable(backgroundColor));
        return window.getAttributes();
    }

    public static View inflate(ViewGroup parent, int layoutId, ViewGroup root, boolean attachToRoot) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, root, attachToRoot);
    }

    /** The view's text, trimmed; "" when it has none. */
    public static String getText(TextView view) {
        return view.getText() != null ? view.getText().toString().trim() : "";
    }

    /** A string builder holding the text. */
    public static StringBuilder newStringBuilder(String text) {
        return new StringBuilder(text);
    }

    /** The builder's text with the value and then the end appended. */
    public static String appendAndToString(StringBuilder builder, String value, String end) {
        builder.append(value);
        builder.append(end);
        return builder.toString();
    }

    /** Adds each of the names to the set. */
    public static void addAll(Set<String> set, String... names) {
        Collections.addAll(set, names);
    }

    public static String joinStrings(String... parts) {
        StringBuilder builder = new StringBuilder();
        for (String part : parts) {
            builder.append(part);
        }
        return builder.toString();
    }

    public static void saveLong(SharedPreferences preferences, String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }

    public static void putString(SharedPreferences preferences, String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public static void putBoolean(SharedPreferences preferences, String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public static void putInt(SharedPreferences preferences, String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    /** The object the JSON describes, of the class. */
    public static Object fromJson(String json, Class<?> type) {
        return new Gson().fromJson(json, type);
    }

    /** Shows the string resource in the view. */
    public static void setTextRes(TextView view, int resId) {
        view.setText(resId);
    }
}
