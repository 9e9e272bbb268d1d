/*
 * Builds one synchronous HTTP call with a fluent API over a single shared OkHttpClient. Callers
 * choose GET or POST, set the url and the two maps, and then call getResultSynBeString, which
 * blocks and returns the body as text. On Android that call has to run off the main thread.
 * Entries in express always go into the query string, while entries in param go into a form body
 * for POST or into the query for GET.
 */
package main.opalyer.network.OrgOkhttp.WebFac;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class DefaultHttp {
    /**
     * Static, so every instance shares one client and its connection pool.
     */
    private static final OkHttpClient client = new OkHttpClient();
    /**
     * Defaults to false, so a builder on which neither create method was called sends GET.
     */
    private boolean post;
    private String url;
    /**
     * Both maps start empty, so skipping setParam or setExpress adds nothing; passing null instead
     * makes the loops below throw NullPointerException.
     */
    private Map<String, String> param = new HashMap<String, String>();
    private Map<String, String> express = new HashMap<String, String>();

    public DefaultHttp createGet() {
        post = false;
        return this;
    }

    // a POST of the params as a form
    public DefaultHttp createPostEncrypt() {
        post = true;
        return this;
    }

    public DefaultHttp url(String url) {
        this.url = url;
        return this;
    }

    public DefaultHttp setParam(Map<String, String> param) {
        this.param = param;
        return this;
    }

    // extra query values
    public DefaultHttp setExpress(Map<String, String> express) {
        this.express = express;
        return this;
    }

    public String getResultSynBeString() throws IOException {
        // url must be set and must be an absolute http or https URL; otherwise HttpUrl.get throws
        // IllegalArgumentException.
        HttpUrl.Builder urlBuilder = HttpUrl.get(url).newBuilder();
        for (Map.Entry<String, String> entry : express.entrySet()) {
            // addQueryParameter percent-encodes its values, so x y is sent as x%20y.
            urlBuilder.addQueryParameter(entry.getKey(), entry.getValue());
        }
        Request.Builder request = new Request.Builder();
        if (post) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> entry : param.entrySet()) {
                form.add(entry.getKey(), entry.getValue());
            }
            // With param {n=5}, POST sends n=5 as a form body, while GET appends n=5 to the query
            // after the express entries.
            request.post(form.build());
        } else {
            for (Map.Entry<String, String> entry : param.entrySet()) {
                urlBuilder.addQueryParameter(entry.getKey(), entry.getValue());
            }
        }
        // A non-2xx status still returns its body instead of throwing; IOException comes only from
        // network or IO failures.
        Response response = client.newCall(request.url(urlBuilder.build()).build()).execute();
        return response.body().string();
    }
}
