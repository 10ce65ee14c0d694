package app.request.builder;

import app.request.manager.OkGetRequest;
import app.request.manager.RequestCall;

import lib.log.core.Logger;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

/**
 * This class is used for GET method requests.
 */
public class GetRequestBuilder extends RequestBuilder {


    /**
     * 组装get方法的请求链接
     *
     * @param url    请求连接
     * @param params 请求参数
     * @return 组装后的get请求链接
     */
    private String buildUrl(String url, Map<String, String> params){
        // With params {a=1,b=2} and url "u" this yields "u?a=1&b=2"; keys are appended as given,
        // values are URL encoded as UTF-8.
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(url);
        stringBuilder.append("?");
        if (params != null && !params.isEmpty()){
            for (String key : params.keySet()){
                stringBuilder.append(key).append("=");
                stringBuilder.append(encodeValue(String.valueOf(params.get(key)))).append("&");
            }
        }

        // Drops the trailing "&", or the lone "?" when params is empty.
        return stringBuilder.deleteCharAt(stringBuilder.length() - 1).toString();
    }

    private static String encodeValue(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public RequestBuilder setParams(Map<String, String> params) {
        this.params = params;
        return this;
    }

    /**
     * Builds the GET request call.
     * @return the request call
     */
    public RequestCall build(){
        // Without params the url is used exactly as set, with no "?" added.
        if (params != null){
            // Overwrites url, so calling build twice appends the query a second time.
            url = buildUrl(url, params);
        }
        Logger.debug("okGetFormBuilder", "mUrl is " + url);
        return new OkGetRequest(url, tag, params, headers).build();
    }

    public RequestBuilder setHeaders(Map<String, String> headers) {
        this.headers = headers;
        return this;
    }

    public RequestBuilder setUrl(String url) {
        this.url = url;
        return this;
    }
}
