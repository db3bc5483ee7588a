/*
 * Room type converters that turn the entities' nested values into JSON text columns and back. They
 * use one shared Gson instance, or JsonParser for raw JSON. Each pair maps null to null in both
 * directions, so a null field round-trips as a null column. List readers pass a TypeToken so that
 * Gson builds the named element type; without it, elements come back as Gson's own maps or as
 * doubles.
 */
package com.sydevan.me.data.db;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.sydevan.me.data.db.entity.ProductDbDto;
import com.sydevan.me.data.model.AvailableDaySlot;
import com.sydevan.me.data.model.BundleProductOptions;
import com.sydevan.me.data.model.ConfigurableProductOption;

import java.util.List;

/** Stores the entities' nested values as JSON text. */
public final class DbConverters {
    /**
     * A single Gson is reused for every call; Gson instances are thread-safe, so sharing it holds
     * up when Room converts on worker threads.
     */
    private static final Gson GSON = new Gson();

    @TypeConverter
    public static String fromJson(JsonElement value) {
        // toString gives compact JSON text, which toJson reads back with JsonParser.
        return value == null ? null : value.toString();
    }

    @TypeConverter
    public static JsonElement toJson(String value) {
        // Malformed text makes parseString throw a JsonSyntaxException instead of returning null.
        return value == null ? null : JsonParser.parseString(value);
    }

    @TypeConverter
    public static String fromIntList(List<Integer> value) {
        return value == null ? null : GSON.toJson(value);
    }

    @TypeConverter
    public static List<Integer> toIntList(String value) {
        // For example, "[1,2]" becomes a list of the Integers 1 and 2 because the token names
        // Integer as the element type.
        return value == null ? null : GSON.fromJson(value, new TypeToken<List<Integer>>() { }.getType());
    }

    @TypeConverter
    public static String fromProduct(ProductDbDto value) {
        return value == null ? null : GSON.toJson(value);
    }

    @TypeConverter
    public static ProductDbDto toProduct(String value) {
        return value == null ? null : GSON.fromJson(value, ProductDbDto.class);
    }

    @TypeConverter
    public static String fromBundleOptions(List<BundleProductOptions> value) {
        return value == null ? null : GSON.toJson(value);
    }

    @TypeConverter
    public static List<BundleProductOptions> toBundleOptions(String value) {
        return value == null ? null : GSON.fromJson(value, new TypeToken<List<BundleProductOptions>>() { }.getType());
    }

    @TypeConverter
    public static String fromConfigurableOptions(List<ConfigurableProductOption> value) {
        return value == null ? null : GSON.toJson(value);
    }

    @TypeConverter
    public static List<ConfigurableProductOption> toConfigurableOptions(String value) {
        return value == null ? null : GSON.fromJson(value, new TypeToken<List<ConfigurableProductOption>>() { }.getType());
    }

    @TypeConverter
    public static String fromDaySlot(AvailableDaySlot value) {
        return value == null ? null : GSON.toJson(value);
    }

    @TypeConverter
    public static AvailableDaySlot toDaySlot(String value) {
        return value == null ? null : GSON.fromJson(value, AvailableDaySlot.class);
    }
}
