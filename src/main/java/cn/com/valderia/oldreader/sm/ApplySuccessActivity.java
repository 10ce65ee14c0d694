/*
 * Shows the confirmation text built from the file name and the maker. Either extra may be missing,
 * and an empty string is used in its place. Tapping the text closes the screen.
 */
package cn.com.valderia.oldreader.sm;

import android.os.Bundle;
import android.widget.TextView;

import cn.com.syvodor.base.PbbBaseActivity;
import cn.com.syvodor.bean.SmInfo;
import cn.com.syvodor.drm.R;

/**
 * 阅读申请已提交(或已自动激活), 等待制作者激活后再打开
 */
public class ApplySuccessActivity extends PbbBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_success);
        SmInfo smInfo = (SmInfo) getIntent().getSerializableExtra("sm_info");
        // Arrives among the extras that ApplyRightsActivity copies from its own intent.
        String maker = getIntent().getStringExtra("txtMaker");
        TextView info = findViewById(R.id.aas_txt_info);
        info.setText(getString(R.string.apply_success_info, smInfo == null ? "" : smInfo.getFileName(), maker == null ? "" : maker));
        info.setOnClickListener(v -> finish());
    }
}
