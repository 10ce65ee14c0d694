/*
 * Builds the server addresses from one BASE constant, with client API paths under "/api/client"
 * and web pages under "/mobile". Moving the server means changing only BASE. Only the store,
 * discover and vote addresses take input, and the vote address uses its own host instead of BASE.
 */
package cn.com.syvodor.suizhi.util;

import android.net.Uri;

/**
 * The SuiZhi server's addresses (web pages and client API); the vote site's sign-in page.
 */
public class SZAPIUtil {
    private static final String BASE = "https://www.service.example";

    public static String getEquipmentInfoUrl() {
        return BASE + "/api/client/equipmentInfo";
    }

    public static String getClientCanRead() {
        return BASE + "/api/client/canRead";
    }

    public static String getProductListUrl() {
        return BASE + "/api/client/myProducts";
    }

    public static String getSearchUrl() {
        return BASE + "/api/client/search";
    }

    public static String getResetSendValidateCodeUrl() {
        return BASE + "/api/client/resetSendValidateCode";
    }

    public static String getResetPasswordUrl() {
        return BASE + "/api/client/resetPassword";
    }

    public static String getThirdLoginUrl() {
        return BASE + "/api/client/thirdLogin";
    }

    public static String goIndexFromPbb() {
        return BASE + "/mobile/index";
    }

    public static String getUserAccount() {
        return BASE + "/mobile/account";
    }

    public static String getMineOrder() {
        return BASE + "/mobile/order";
    }

    public static String getShowEquipments() {
        return BASE + "/mobile/equipments";
    }

    public static String getOpenStore() {
        return BASE + "/mobile/openStore";
    }

    public static String getStoreShopUrl(String sellerId) {
        // sellerId is appended as given, with no encoding, so a null gives a path ending in
        // "null".
        return BASE + "/mobile/store/" + sellerId;
    }

    public static String getDiscoverPageUrl(String shareText) {
        // Uri.encode escapes spaces, "&" and non-ASCII text, so the share text cannot break the
        // query.
        return BASE + "/mobile/discover?share=" + Uri.encode(shareText);
    }

    public static String getVoteLoginUrl(String account, String password) {
        // Both values are encoded, so an "&" or "=" inside the password cannot split the query.
        return "http://www.vote-service.example:8081/login.aspx?account=" + Uri.encode(account) + "&password=" + Uri.encode(password);
    }
}
