/*
 * Holds the URL, parameters, headers and tag shared by request builders; each subclass supplies
 * setParams.
 */
package app.request.builder;

import java.util.Map;

public abstract class RequestBuilder {

    protected String url;
    protected Map<String, String> params;

    protected Map<String, String> headers;
    protected Object tag;

    /**
     * 设置请求参数
     * @param map 请求参数
     * @return this
     */
    public abstract RequestBuilder setParams(Map<String, String> map);

}
