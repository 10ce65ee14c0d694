/*
 * Shows the QQ-not-found screen, whose email button sends the user to the key_login fragment
 * instead. It keeps no state, and its single listener is attached while the view is created.
 */
package cn.com.syvodor.user.key;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.com.syvodor.drm.R;

import com.talralin.util.base.BaseFragment;

/**
 * 未找到qq
 */
public class QqFailureFragment extends BaseFragment {


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_key_qqfailure, null);
        view.findViewById(R.id.fkq_btn_email).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showFragment("key_login");
            }
        });

        return view;
    }
}
