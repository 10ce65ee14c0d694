/*
 * Offers two choices from the fragment_key_nick layout. The QQ button opens the key_qq fragment
 * with type bind, and tapping the underlined nick text opens key_nick2. Views are looked up in
 * onCreateView before listeners are attached, because bindListeners uses the fields that initViews
 * fills.
 */
package cn.com.syvodor.user.key;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import cn.com.syvodor.drm.R;
import cn.com.syvodor.widget.PycUnderLineTextView;

import com.talralin.util.base.BaseFragment;

public class NickFragment extends BaseFragment implements View.OnClickListener {

    private Button qqButton;
    private PycUnderLineTextView nickText;

    private void bindListeners() {
        qqButton.setOnClickListener(this);
        nickText.setOnClickListener(this);
    }


    private void initViews(View view) {
        qqButton = (Button) view.findViewById(R.id.fkn_btn_qq);
        nickText = (PycUnderLineTextView) view.findViewById(R.id.fkn_txt_nick);
    }


    @Override
    public void onClick(View v) {
        // Listeners are set on only two views, so the else branch handles taps on nickText.
        if (v.getId() == R.id.fkn_btn_qq) {
            /* 显示QQ的Fragment*/
            Bundle bundle = new Bundle();
            bundle.putString("type", "bind");
            showFragmentWithArgs("key_qq", bundle);
        } else {
            showFragment("key_nick2");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null parent means the container's layout params are not applied to the
        // layout's root.
        View view = inflater.inflate(R.layout.fragment_key_nick, null);
        initViews(view);
        bindListeners();
        return view;
    }
}
