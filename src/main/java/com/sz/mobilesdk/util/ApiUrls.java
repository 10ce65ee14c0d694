/*
 * Builds the HTTP endpoint URLs the client calls. Most of them join one base host with a fixed
 * "/PBBOnline/client/..." path, so changing getBaseUrl moves all of them at once. The two music
 * preview URLs use a separate hard-coded host and do not follow getBaseUrl.
 */
package com.sz.mobilesdk.util;

public class ApiUrls {
    public static String getDownloadCheckUrl() {
        return (getBaseUrl() + "/PBBOnline/client/content/downloadCheck");
    }


    public static String getLoginUrl() {
        return (getBaseUrl() + "/PBBOnline/client/security/login");

    }

    public static String getCheckLoginUrl() {
        return (getBaseUrl() + "/PBBOnline/client/security/checkLogin");

    }

    /**
     * proId is appended as it is, without encoding. A null or empty bgColor leaves off the query.
     * For example, proId "42" with bgColor "fff" ends in "/musicPreview/42?bgColor=fff".
     */
    public static String getMusicPreviewUrl(String proId, String bgColor) {
        if (bgColor == null || bgColor.length() == 0) {
            return ("http://www.media-portal.example/DRM/mobile/player/musicPreview/" + proId);
        } else {
            return ("http://www.media-portal.example/DRM/mobile/player/musicPreview/" + proId + "?bgColor=" + bgColor);
        }
    }

    public static String getRegisterSendValidateCodeUrl() {
        return (getBaseUrl() + "/PBBOnline/client/security/registerSendValidateCode");


    }

    public static String getRegisterUrl() {
        return (getBaseUrl() + "/PBBOnline/client/security/register");


    }

    public static String getShareFileUrl() {
        return (getBaseUrl() + "/PBBOnline/client/content/getShareFile");


    }

    public static String getBindDeviceUrl() {
        return (getBaseUrl() + "/PBBOnline/client/content/bindDevice");


    }

    public static String getMusicPreviewPageUrl() {
        return "http://www.media-portal.example/DRM/preview/showPreview/musicPreview4BuyerApp";

    }

    public static String getReceiveByPhoneUrl() {
        return (getBaseUrl() + "/PBBOnline/client/content/receiveByPhone");

    }

    private static String getBaseUrl() {
        return "http://api.drm-service.example";

    }


}
