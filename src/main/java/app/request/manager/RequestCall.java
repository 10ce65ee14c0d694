/*
 * Wraps a RequestBase for a single request. enqueue builds the okhttp Request through the base,
 * turns it into a Call from the shared client, and then hands itself and the listener to the
 * client's dispatch.
 */
package app.request.manager;

import app.request.RequestClient;
import app.request.listener.StreamListener;

import lib.log.core.Logger;

import okhttp3.Call;
import okhttp3.Request;

public class RequestCall {

    private RequestBase base;
    private Call call;
    private Request request;

    RequestCall(RequestBase base) {
        this.base = base;
    }

    /***
     * Creates the request and the call for it.
     *
     * @return the created call
     */
    private Call executeCall(final StreamListener callOutput) {
        request = createRequest(callOutput);
        call = RequestClient.getInstance().getClient().newCall(request);
        return call;
    }

    private Request createRequest(final StreamListener callOutput) {
        return base.prepareRequest(callOutput);
    }

    /**
     * to trigger request
     */
    public void enqueue(final StreamListener listener) {

        // A null listener only logs and returns, so no Call is created.
        if (listener == null) {
            Logger.error("Not the callOut null and callOut must to config");
            return;
        }

        executeCall(listener);
        // executeCall runs first, so call and request are already set before dispatch receives
        // this object.
        RequestClient.getInstance().dispatch(this, listener);
    }


    public Call getCall() {
        return call;
    }

}
