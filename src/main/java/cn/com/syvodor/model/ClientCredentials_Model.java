/*
 * Holds just the access token from that reply, read and written through plain accessors.
 */
package cn.com.syvodor.model;

/** The token endpoint's reply to a client-credentials request. */
public class ClientCredentials_Model {

	private String access_token;

	public String getAccess_token() {
		return access_token;
	}

	public void setAccess_token(String access_token) {
		this.access_token = access_token;
	}

}
