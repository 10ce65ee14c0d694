package app.request.manager;

import lib.log.core.Logger;

import java.util.Map;

import okhttp3.y;
import okhttp3.z;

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
    protected y buildRequest(y.a_2 builder, z body) {
        // Marks the builder as a GET before building; body is ignored.
        builder.d();
        return builder.b();
    }

    @Override
    protected z body() {
        // GET requests carry no body.
        return null;
    }
}
