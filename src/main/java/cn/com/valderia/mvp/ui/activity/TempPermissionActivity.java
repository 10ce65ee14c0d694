/*
 * Checks for camera and storage permissions and then closes without other work. If all three
 * checks pass, it finishes at once. Otherwise it requests the three permissions and finishes on
 * either outcome, so the caller resumes whether they were granted or not.
 */
package cn.com.valderia.mvp.ui.activity;

import android.Manifest;

import app.common.PermissionUtils;

import cn.com.syvodor.drm.R;

import com.genialsir.projectplanner.annotation.ContentViewInject;
import com.genialsir.projectplanner.mvp.view.BaseMvpActivity;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.List;

@ContentViewInject(contentViewID = R.layout.activity_temp_permission)
public class TempPermissionActivity extends BaseMvpActivity {

    @Override
    protected void initData() {
        // The array holds the result of each check, and allGranted decides from those values.
        boolean isAllGranted =PermissionUtils.allGranted(new int[]{
                PermissionUtils.checkStoragePermission(),
                PermissionUtils.checkWriteStoragePermission(),
                PermissionUtils.checkCameraPermission()
        });
        if (isAllGranted) {
            TempPermissionActivity.this.finish();
        } else {
            // Both callbacks end the activity the same way; the list of denied permissions is not
            // used here.
            PermissionUtils.requestPermissions(new PermissionUtils.PermissionCallback() {
                @Override
                public void onGranted() {
                    TempPermissionActivity.this.finish();
                }

                @Override
                public void onDenied(List<String> deniedPermissions) {
                    TempPermissionActivity.this.finish();
                }
            },new RxPermissions(this), Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initViews() {

    }

    @Override
    public void createPresenter() {

    }
}
