package app.request.manager;

import lib.log.core.Logger;

import java.util.Map;

import okhttp3.Request;
import okhttp3.RequestBody;

public class OkGetRequest extends RequestBase {

    public OkGetRequest(String url, Object tag, Map<String, String> map,
                        Map<String, String> headers) {
        super(url, tag, map, headers);
        Logger.debug("OkRequestManager is " + this.toString());
    }

    /**
     * Builds a GET request with the given builder.
     * @param builder request builder
     * @return the GET request
     */
    @Override
    protected Request buildRequest(Request.Builder builder, RequestBody body) {
        // Marks the builder as a GET before building; body is ignored.
        builder.get();
        return builder.build();
    }

    @Override
    protected RequestBody body() {
        // GET requests carry no body.
        return null;
    }
}
