package cn.com.syvodor.sm;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import cn.com.syvodor.bean.SmInfo;

import com.sz.mobilesdk.util.SafeParser;

import java.io.File;

/**
 * Reading limits for the plain file of extra "path" (opens and days, empty = unlimited); "制作" makes
 * the protected file, then the done page offers to send it.
 */
public class PayLimitConditionActivity extends Activity {
    private EditText openCountEdit, daysEdit;
    private SmInfo smInfo;

    private EditText addField(LinearLayout form, String hint) {
        EditText edit = new EditText(this);
        edit.setHint(hint);
        edit.setInputType(InputType.TYPE_CLASS_NUMBER);
        form.addView(edit);
        return edit;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout form = new LinearLayout(this);
        form.setOrientation(LinearLayout.VERTICAL);
        openCountEdit = addField(form, "可打开次数（不填为不限）");
        daysEdit = addField(form, "可阅读天数（不填为不限）");
        Button make = new Button(this);
        make.setText("制作");
        form.addView(make);
        setContentView(form);
        make.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String path = getIntent().getStringExtra("path");
                smInfo = new SmInfo();
                smInfo.setFilePath(path);
                smInfo.setFileName(new File(path).getName());
                smInfo.setOpenCount(SafeParser.parseIntSafe(openCountEdit.getText().toString()));
                smInfo.setDays(SafeParser.parseIntSafe(daysEdit.getText().toString()));
                Intent intent = new Intent(PayLimitConditionActivity.this, MakeSmFileActivity.class);
                intent.putExtra("sm_info", smInfo);
                intent.putExtra("pay_mode", true);
                startActivityForResult(intent, 16);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 16 && resultCode == 17) {
            startActivity(new Intent(this, MakeSmFileDoneActivity2.class).putExtra("sm_info", smInfo)
                    .putExtra("path", data.getStringExtra("finishEncryptedFilePath")));
            finish();
        }
    }
}
