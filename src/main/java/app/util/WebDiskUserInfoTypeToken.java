/*
 * A Gson type token that captures WebDiskUserInfoBean so it can be read back from JSON.
 */
package app.util;

import cn.com.valderia.bean.WebDiskUserInfoBean;

import com.google.gson.reflect.TypeToken;

class WebDiskUserInfoTypeToken extends TypeToken<WebDiskUserInfoBean>{

}
