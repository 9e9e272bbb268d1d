/*
 * Holds one key and value pair; getValues joins them as key=value without encoding, so a and 1
 * give a=1.
 */
package main.opalyer.network.data;

public class DParamValue {
    public String key;
    public String value;

    public DParamValue(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getValues() {
        return key + "=" + value;
    }
}
