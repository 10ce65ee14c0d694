package app.mvp.contract;

import android.app.Activity;

import app.callback.StateListener;
import cn.com.valderia.bean.EncryptedFilesBean;

import java.util.List;

public interface EncryptedFilesView extends StateListener {
    Activity getActivity();

    /**
     * Shows the list on the view's own Activity.
     */
    void showEncryptedFiles(List<EncryptedFilesBean> list);
}
