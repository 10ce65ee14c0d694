package app.mvp.contract;

import android.app.Activity;
import android.widget.TextView;

import app.callback.StateListener;

public interface HeaderView extends StateListener {
    Activity getActivity();

    /**
     * Gives the presenter direct access to the encrypted-file count.
     */
    TextView getEncryptedCountView();

    void showBalancePoints();

    void updateEntranceLayout();
}
