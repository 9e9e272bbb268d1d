/*
 * Turns the ad server's JSON reply into ad items, one for each element of its "ads" array. Entries
 * with source 0 become GoldAdItem and all others plain AdItem, and every item's data fields are
 * copied from the entry.
 */
package com.jalmelio.orex.gold.parser;

import com.jalmelio.orex.core.AdItem;
import com.jalmelio.orex.core.request.AdConfig;
import com.jalmelio.orex.gold.loader.GoldAdItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class ResponseParser {

    final AdConfig config;

    public ResponseParser(AdConfig config) {
        this.config = config;
    }

    /* null when the response has no "ads" array */
    public List<AdItem> parse(AdItem request, String json) throws JSONException {
        // Malformed JSON, or an array element that is not an object, throws JSONException to the
        // caller; unlike a missing key, an empty array gives an empty list.
        JSONArray array = new JSONObject(json).optJSONArray("ads");
        if (array == null) {
            return null;
        }
        List<AdItem> ads = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject o = array.getJSONObject(i);
            // A missing "source" reads as 0, so such an entry becomes an own ad. For example,
            // {"source":1,"platform":6} gives a plain AdItem with platform 6, and missing text
            // fields become empty strings, not null.
            AdItem item = o.optInt("source") == 0 ? new GoldAdItem() : new AdItem();
            item.data.aid = o.optString("aid");
            item.data.pid = o.optString("pid");
            item.data.source = o.optInt("source");
            item.data.platform = o.optInt("platform");
            item.data.imgUrl = o.optString("img");
            item.data.markUrl = o.optString("mark");
            item.data.url = o.optString("url");
            item.data.type = o.optString("type");
            item.data.show = o.optString("show");
            item.data.click = o.optString("click");
            ads.add(item);
        }
        return ads;
    }
}
