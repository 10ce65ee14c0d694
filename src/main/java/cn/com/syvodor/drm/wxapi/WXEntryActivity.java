/*
 * Receives the WeChat sign-in reply, trades the code on a background thread for an access token
 * and then the user profile, and posts the profile on the EventBus; the screen itself finishes at
 * once.
 */
package cn.com.syvodor.drm.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import app.event.EventMessage;
import app.request.RequestClient;
import lib.log.core.Logger;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The WeChat app hands its sign-in reply (SendAuth, state "pycsz_wechat_login") to this screen: the code
 * is traded for the user's WeChat profile, posted as EventMessage "WEIXIN_EVETBUG_TYPE" (openId,
 * nickname, sex m/f, unionid, headimgurl) to the sign-in and web screens waiting for it.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    private static final String APP_ID = "YOUR_WECHAT_APP_ID", APP_SECRET = "YOUR_WECHAT_APP_SECRET";
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, APP_ID, false);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent keeps getIntent consistent when the running screen is reused
        // for a new reply.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        // Requests sent from WeChat are not handled; the screen just closes.
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only a successful SendAuth reply goes on; cancelled or failed replies and other types
        // only close the screen.
        if (resp instanceof SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            String code = ((SendAuth.Resp) resp).code;
            // The two HTTP calls run on a new thread because Android rejects network calls on the
            // main thread.
            new Thread(() -> postProfile(code)).start();
        }
        finish();
    }

    private static JSONObject get(String url) throws Exception {
        // try-with-resources closes the response after its body is read and parsed as a JSON
        // object.
        try (Response r = RequestClient.getInstance().getClient().newCall(new Request.Builder().url(url).build()).execute()) {
            return new JSONObject(r.body().string());
        }
    }

    private static void postProfile(String code) {
        try {
            // getString throws when the token reply lacks access_token or openid, so such a reply
            // ends in the catch and nothing is posted.
            JSONObject token = get("https://api.weixin.qq.com/sns/oauth2/access_token?appid=" + APP_ID + "&secret=" + APP_SECRET
                    + "&code=" + code + "&grant_type=authorization_code");
            JSONObject user = get("https://api.weixin.qq.com/sns/userinfo?access_token=" + token.getString("access_token")
                    + "&openid=" + token.getString("openid"));
            Bundle bundle = new Bundle();
            bundle.putString("openId", user.optString("openid"));
            bundle.putString("nickname", user.optString("nickname"));
            // sex 1 maps to m and any other value, including a missing field, maps to f.
            bundle.putString("sex", user.optInt("sex") == 1 ? "m" : "f");
            bundle.putString("unionid", user.optString("unionid"));
            bundle.putString("headimgurl", user.optString("headimgurl"));
            EventBus.getDefault().post(EventMessage.create("WEIXIN_EVETBUG_TYPE", bundle));
        } catch (Exception e) {
            Logger.error("WXEntryActivity profile " + e);
        }
    }
}
