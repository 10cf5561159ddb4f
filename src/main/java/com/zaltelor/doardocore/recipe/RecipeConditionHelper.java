/*
 * Builds recipe-condition objects in NeoForge's JSON format with Gson and attaches them to a
 * recipe JSON object. The modLoaded, itemExists and configEnabled builders each return a new
 * object with a "type" and one argument property. The not and and builders wrap other conditions,
 * so results can be nested into trees. addConditions then writes the finished list under
 * "neoforge:conditions". No state is shared between calls.
 */
package com.zaltelor.doardocore.recipe;

import com.zaltelor.doardocore.DoardosCore;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

public final class RecipeConditionHelper {
    private RecipeConditionHelper() {
    }

    public static void addConditions(JsonObject target, JsonObject... conditions) {
        // With zero conditions the key is left out instead of being written as an empty array, so
        // addConditions(recipe) leaves recipe unchanged; otherwise any existing
        // "neoforge:conditions" member is replaced.
        if (conditions.length > 0) {
            target.add("neoforge:conditions", conditionArray(conditions));
        }
    }

    public static JsonArray conditionArray(JsonObject... conditions) {
        JsonArray array = new JsonArray();
        // Argument order is kept, and the objects are added as they are rather than as copies.
        for (JsonObject condition : conditions) {
            array.add(condition);
        }
        return array;
    }

    public static JsonObject modLoaded(String modId) {
        JsonObject object = new JsonObject();
        object.addProperty("type", "neoforge:mod_loaded");
        object.addProperty("modid", modId);
        return object;
    }

    public static JsonObject itemExists(String itemId) {
        JsonObject object = new JsonObject();
        object.addProperty("type", "neoforge:item_exists");
        object.addProperty("item", itemId);
        return object;
    }

    public static JsonObject configEnabled(String key) {
        JsonObject object = new JsonObject();
        // This type must resolve to the same id as the "config_enabled" codec registered under
        // "zaltelor_core". Otherwise the condition cannot be decoded.
        object.addProperty("type", DoardosCore.id("config_enabled").toString());
        object.addProperty("key", key);
        return object;
    }

    /**
     * For example, not(modLoaded("x")) gives
     * {"type":"neoforge:not","value":{"type":"neoforge:mod_loaded","modid":"x"}}.
     */
    public static JsonObject not(JsonObject value) {
        JsonObject object = new JsonObject();
        object.addProperty("type", "neoforge:not");
        object.add("value", value);
        return object;
    }

    /**
     * and(a, b) gives {"type":"neoforge:and","values":[a,b]}; with no arguments, "values" is an
     * empty array.
     */
    public static JsonObject and(JsonObject... values) {
        JsonObject object = new JsonObject();
        object.addProperty("type", "neoforge:and");
        object.add("values", conditionArray(values));
        return object;
    }
}
