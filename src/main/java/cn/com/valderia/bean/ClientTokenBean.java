/*
 * Carries only the access token, read from the reply's access_token key through the Gson
 * annotation.
 */
package cn.com.valderia.bean;

import com.google.gson.annotations.SerializedName;

/**
 * The token endpoint's reply (client and password grants).
 */
public class ClientTokenBean {
    @SerializedName("access_token")
    private String accessToken;

    public String getAccessToken() {
        return accessToken;
    }
}
