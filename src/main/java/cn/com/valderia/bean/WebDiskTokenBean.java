/*
 * Keeps just the access_token value of the sign-in reply; no other reply field is mapped.
 */
package cn.com.valderia.bean;

import com.google.gson.annotations.SerializedName;

/**
 * The web disk sign-in service's token reply.
 */
public class WebDiskTokenBean {
    @SerializedName("access_token")
    private String accessToken;

    public String getAccessToken() {
        return accessToken;
    }
}
