/*
 * Joins request parameters into one query-style string for the server's signing.
 */
package cn.com.syvodor.suizhi.help;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Request parameters as the content server signs them.
 */
public class DownloadHelp {

    /** "k1=v1&k2=v2", in the map's order. */
    public static String getMapParamsString(LinkedHashMap<String, String> params) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            // "&" goes only between pairs, so {a=1, b=2} gives "a=1&b=2". Values go in as given,
            // and a null becomes "null".
            sb.append(sb.length() == 0 ? "" : "&").append(e.getKey()).append('=').append(e.getValue());
        }
        return sb.toString();
    }
}
