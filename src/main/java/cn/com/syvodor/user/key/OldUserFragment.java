/*
 * Routes a returning user to a way of getting their key back. The QQ button opens key_qq with type
 * find_key, and the email button opens key_login. initViews must run before bindListeners, since
 * both buttons stay null until it assigns them.
 */
package cn.com.syvodor.user.key;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import cn.com.syvodor.drm.R;

import com.talralin.util.base.BaseFragment;

/**
 * 老用户页面
 */


public class OldUserFragment extends BaseFragment implements View.OnClickListener {

    private Button emailButton;
    private Button qqButton;

    private void bindListeners() {
        emailButton.setOnClickListener(this);
        qqButton.setOnClickListener(this);
    }


    private void initViews(View view) {
        emailButton = (Button) view.findViewById(R.id.fko_btn_email);
        qqButton = (Button) view.findViewById(R.id.fko_btn_qq);
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.fko_btn_qq) {
            Bundle bundle = new Bundle();
            // The type argument tells key_qq this is the find_key flow, not the bind flow that
            // NickFragment starts on the same fragment.
            bundle.putString("type", "find_key");
            showFragmentWithArgs("key_qq", bundle);
        } else {
            // Reached from emailButton, the other view this fragment listens to.
            showFragment("key_login");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_key_olduser, null);
        initViews(view);
        bindListeners();
        return view;
    }
}
