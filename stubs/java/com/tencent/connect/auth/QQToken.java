package com.tencent.connect.auth;

/** Stand-in for the QQ open SDK's QQToken (a sign-in service): app id, open id and access token with its expiry. */
public class QQToken {
    /**
     * No getters for open id or access token here, unlike the SDK's QQToken.
     */
    private final String appId;
    private String openId, accessToken;
    private long expiresAt;

    public QQToken(String appId) {
        this.appId = appId;
    }

    public String getAppId() {
        return appId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setAccessToken(String accessToken, String expiresInSeconds) {
        this.accessToken = accessToken;
        this.expiresAt = System.currentTimeMillis() + Long.parseLong(expiresInSeconds) * 1000;
    }

    public boolean isSessionValid() {
        return accessToken != null && openId != null && System.currentTimeMillis() < expiresAt;
    }
}
