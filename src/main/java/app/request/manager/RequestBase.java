/*
 * Base for one request: url, tag, params and headers are stored as given. prepareRequest sets the
 * url, tag and headers on an OkHttp builder, then hands that builder and the subclass's body to
 * buildRequest, which picks the method. build() wraps the request in a new RequestCall.
 */
package app.request.manager;

import app.request.listener.StreamListener;

import java.util.Map;

import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * One request's url, tag, params and headers; subclasses give the method and body.
 */
public abstract class RequestBase {
    protected String url;
    protected Object tag;
    protected Map<String, String> params;
    protected Map<String, String> headers;

    public RequestBase(String url, Object tag, Map<String, String> params, Map<String, String> headers) {
        this.url = url;
        this.tag = tag;
        this.params = params;
        this.headers = headers;
    }

    protected abstract Request buildRequest(Request.Builder builder, RequestBody body);

    protected abstract RequestBody body();

    Request prepareRequest(StreamListener listener) {
        Request.Builder builder = new Request.Builder().url(url).tag(tag);
        if (headers != null) {
            for (Map.Entry<String, String> header : headers.entrySet()) {
                // header() replaces an earlier value of the same name; a null map adds no headers.
                builder.header(header.getKey(), header.getValue());
            }
        }
        return buildRequest(builder, body());
    }

    public RequestCall build() {
        return new RequestCall(this);
    }
}
