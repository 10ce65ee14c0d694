package app.common;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.support.v4.app.FragmentActivity;

import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class PermissionUtilsTest {
    private final List<String> denied = new ArrayList<>();
    private int grantedCalls;
    private final PermissionUtils.PermissionCallback callback = new PermissionUtils.PermissionCallback() {
        @Override
        public void onDenied(List<String> deniedPermissions) {
            denied.addAll(deniedPermissions);
        }

        @Override
        public void onGranted() {
            grantedCalls++;
        }
    };

    @Test
    public void asksOnlyForMissingPermissionsAndReportsEachDenial() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);

        PermissionUtils.requestPermissions(callback, new RxPermissions(activity), Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO}, request.requestedPermissions);
        assertEquals(0, grantedCalls);

        // the user allows the camera and refuses the microphone
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        assertEquals(Collections.singletonList(Manifest.permission.RECORD_AUDIO), denied);
        assertEquals(0, grantedCalls);
    }

    @Test
    public void grantedAlreadyAnswersAtOnceWithoutAsking() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);

        PermissionUtils.requestPermissions(callback, new RxPermissions(activity), Manifest.permission.CAMERA);
        assertNull(shadowOf(activity).getLastRequestedPermission());
        assertEquals(1, grantedCalls);
        assertTrue(denied.isEmpty());
        assertTrue(!PermissionUtils.allGranted(new int[0]));
    }
}
