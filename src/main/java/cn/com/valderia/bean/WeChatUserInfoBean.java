/*
 * Holds a WeChat user profile as Gson fills it from JSON, with plain getters and setters for each
 * field. Three JSON keys (headimgurl, openid, unionid) are mapped onto differently spelled fields
 * through @SerializedName, and the rest match by field name.
 */
package cn.com.valderia.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class WeChatUserInfoBean implements Serializable {
	private String city;
	private String country;

	/**
	 * Gson reads the JSON key headimgurl into this field; without the annotation it would look for
	 * headimgUrl and leave the field null.
	 */
	@SerializedName("headimgurl")
	private String headimgUrl;

	private String language;
	private String nickname;

	@SerializedName("openid")
	private String openID;

	/**
	 * The element type is left open, so Gson picks each element's Java type from the JSON and
	 * callers must check it before casting.
	 */
	private List<?> privilege;
	private String province;
	/**
	 * A primitive, so a response without sex leaves it at 0 rather than null.
	 */
	private int sex;

	@SerializedName("unionid")
	private String unionID;

	public String getCity() {
		return this.city;
	}

	public String getCountry() {
		return this.country;
	}

	public String getHeadimgUrl() {
		return this.headimgUrl;
	}

	public String getLanguage() {
		return this.language;
	}

	public String getNickname() {
		return this.nickname;
	}

	public String getOpenID() {
		return this.openID;
	}

	public List<?> getPrivilege() {
		return this.privilege;
	}

	public String getProvince() {
		return this.province;
	}

	public int getSex() {
		return this.sex;
	}

	public String getUnionID() {
		return this.unionID;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public void setHeadimgUrl(String headimgUrl) {
		this.headimgUrl = headimgUrl;
	}

	public void setLanguage(String language) {
		this.language = language;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public void setOpenID(String openID) {
		this.openID = openID;
	}

	public void setPrivilege(List<?> privilege) {
		this.privilege = privilege;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public void setSex(int sex) {
		this.sex = sex;
	}

	public void setUnionID(String unionID) {
		this.unionID = unionID;
	}
}
