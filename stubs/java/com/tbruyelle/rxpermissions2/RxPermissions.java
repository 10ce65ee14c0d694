package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.util.SparseArray;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

/**
 * Stands in for RxPermissions 2: asks the Activity for permissions through a headless fragment
 * and reports each one with the grant state the system answered.
 */
public class RxPermissions {
    private static final String TAG = "RxPermissions";
    private final FragmentActivity activity;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
    }

    public boolean isGranted(String permission) {
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Asks the system even for permissions already granted; RxPermissions reports those at once as
     * granted, without a request.
     */
    public Observable<Permission> requestEach(final String... permissions) {
        return Observable.create(emitter -> fragment().request(permissions, emitter));
    }

    private RequestFragment fragment() {
        FragmentManager manager = activity.getSupportFragmentManager();
        RequestFragment fragment = (RequestFragment) manager.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new RequestFragment();
            manager.beginTransaction().add(fragment, TAG).commitNow();
        }
        return fragment;
    }

    public static class RequestFragment extends Fragment {
        private final SparseArray<String[]> asked = new SparseArray<>();
        private final SparseArray<ObservableEmitter<Permission>> emitters = new SparseArray<>();
        private int nextCode = 1;

        void request(String[] permissions, ObservableEmitter<Permission> emitter) {
            int code = nextCode++ & 0xff;
            asked.put(code, permissions);
            emitters.put(code, emitter);
            requestPermissions(permissions, code);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            ObservableEmitter<Permission> emitter = emitters.get(requestCode);
            String[] names = asked.get(requestCode);
            if (emitter == null) {
                return;
            }
            emitters.remove(requestCode);
            asked.remove(requestCode);
            for (int i = 0; i < names.length; i++) {
                emitter.onNext(new Permission(names[i], i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED));
            }
            emitter.onComplete();
        }
    }
}
