package cn.com.syvodor.user;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import app.account.AccountManager;

import cn.com.syvodor.bean.UserInfo2;
import cn.com.syvodor.global.GlobalData;

/**
 * The account as the free-use limit sees it: name, membership and files made (free while under 11).
 */
public class UserInfoActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UserInfo2 user = AccountManager.getInstance(this).getUserInfo();
        TextView text = new TextView(this);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        text.setPadding(pad, pad, pad, pad);
        text.setText("账号：" + user.getAccountName() + "\n昵称：" + user.getNickName()
                + "\n会员：" + (user.isVip() || user.isProUser() || user.isTeamUser() ? "是" : "否")
                + "\n已制作文件：" + GlobalData.getTotalCount(this, true) + " 个（非会员可免费制作 10 个）");
        setContentView(text);
    }
}
