/*
 * Turns a list of DParamValue pairs into a HashMap; when keys repeat, the later pair wins, and an
 * empty list gives an empty map.
 */
package main.opalyer.network.data;

import java.util.HashMap;
import java.util.List;

public class UrlParam {

    public static HashMap<String, String> getHashValues(List<DParamValue> values) {
        HashMap<String, String> map = new HashMap<String, String>();
        for (DParamValue value : values) {
            map.put(value.key, value.value);
        }
        return map;
    }
}
