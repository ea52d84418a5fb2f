// Stand-in for the customer-service SDK's com.qiyukf.basesdk.utils.JsonHelper: JSON puts that do not
// throw.
package com.qiyukf.basesdk.utils;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonHelper {

    public static void put(JSONObject json, String key, Object value) {
        try {
            json.put(key, value);
        } catch (JSONException e) {
            // only non-finite numbers are refused; the key is left out
        }
    }
}
