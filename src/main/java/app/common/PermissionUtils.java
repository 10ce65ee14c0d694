/*
 * Wraps permission checks and RxPermissions requests. The check methods return the raw
 * PackageManager result for one permission. requestPermissions asks only for the permissions not
 * yet granted and reports through a callback, and allGranted folds an array of grant results into
 * one boolean.
 */
package app.common;

import android.Manifest;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import cn.com.syvodor.base.PbbBaseApplication;

import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PermissionUtils {

    /**
     * Returns PackageManager.PERMISSION_GRANTED or PERMISSION_DENIED, for use with allGranted.
     */
    public static int checkCameraPermission() {
        return ContextCompat.checkSelfPermission(PbbBaseApplication.getContext(), Manifest.permission.CAMERA);
    }

    public static int checkStoragePermission() {
        return (ContextCompat.checkSelfPermission(PbbBaseApplication.getContext(), Manifest.permission.READ_EXTERNAL_STORAGE));
    }

    public static int checkAudioPermission() {
        return ContextCompat.checkSelfPermission(PbbBaseApplication.getContext(), Manifest.permission.RECORD_AUDIO);
    }

    public static int checkWriteStoragePermission() {
        return ContextCompat.checkSelfPermission(PbbBaseApplication.getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    public interface PermissionCallback {
        void onDenied(List<String> deniedPermissions);

        void onGranted();
    }

    public static void requestPermissions(final PermissionCallback callback, RxPermissions rxPermission, String... permissions) {
        // With no permissions, neither callback is invoked.
        if (permissions == null || permissions.length == 0) {
            return;
        }
        List<String> unGrantedPermissions = new ArrayList<>();
        for (String permission : permissions) {
            if (!rxPermission.isGranted(permission)) {
                unGrantedPermissions.add(permission);
            }
        }
        //都已经授权
        if (unGrantedPermissions.isEmpty()) {
            callback.onGranted();
        } else {
            // The buffer size is the full request count, which exceeds the number actually asked
            // when some were already granted. The buffer then emits its partial list when the
            // stream completes, so onNext still gets one list.
            rxPermission.requestEach(unGrantedPermissions.toArray(new String[unGrantedPermissions.size()]))
                    .buffer(permissions.length)
                    .subscribe(new Observer<List<Permission>>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(List<Permission> value) {
                            boolean anyDenied = false;
                            for (Permission permission : value) {
                                if (!permission.granted) {
                                    // Each denied permission gets its own call with a one-element
                                    // list: denying CAMERA and RECORD_AUDIO calls onDenied twice.
                                    callback.onDenied(Arrays.asList(permission.name));
                                    anyDenied = true;
                                }
                            }
                            // onGranted follows only when every permission asked for was granted.
                            if (!anyDenied) {
                                callback.onGranted();
                            }
                        }

                        // An error ends the request with no callback at all.
                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }

    public static boolean allGranted(int... grantResults) {
        // An empty array counts as not granted; {GRANTED, DENIED} also gives false, at the second
        // entry.
        if (grantResults.length < 1) {
            return false;
        }

        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }

        return true;
    }

}
