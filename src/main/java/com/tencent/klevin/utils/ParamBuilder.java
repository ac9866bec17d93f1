/*
 * Collects string key/value pairs into one JSONObject and returns its JSON text from toString.
 * Each put returns the builder, so calls can be chained.
 */
package com.tencent.klevin.utils;

import com.tencent.klevin.base.log.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds the JSON object text of a report's parameters: create().put(key, value).toString().
 */
public class ParamBuilder {

    private static final String TAG = "KLEVINSDK_param";
    private final JSONObject params = new JSONObject();

    public static ParamBuilder create() {
        return new ParamBuilder();
    }

    public ParamBuilder put(String key, String value) {
        try {
            params.put(key, value);
        } catch (JSONException e) {
            // A rejected pair is logged and skipped and the chain goes on; a repeated key replaces
            // the earlier value.
            Logger.error(TAG, "put failed: " + e.getMessage());
        }
        return this;
    }

    @Override
    public String toString() {
        return params.toString();
    }
}
