/*
 * Keeps a list of opened source files as JSON in private shared preferences, stored oldest first
 * and returned newest first. loadHistory reads the list, prunes entries whose file has vanished
 * and reverses it. addHistory reloads through loadHistory, restores storage order, removes any
 * entry with the same file name and appends the new one, so re-adding a file moves it to the
 * newest position.
 */
package app.common;

import android.content.Context;
import android.content.SharedPreferences;

import cn.com.valderia.bean.PbbSourceBean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sz.mobilesdk.common.SZApplication;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * 历史记录管理类
 */
public class HistoryManager {

    /**
     * Shared static list, replaced on every load; it is the reversed, pruned list that callers
     * receive.
     */
    private static List<PbbSourceBean> cachedHistory;
    private final SharedPreferences preferences;

    private HistoryManager() {
        preferences = SZApplication.getContext().getSharedPreferences("pbbHistorySettings", Context.MODE_PRIVATE);
    }

    public static HistoryManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    // 获取历史记录列表
    public List<PbbSourceBean> loadHistory() {
        // With no saved data Gson parses the empty string to null, so this method can return null.
        String historyDataJSONString = preferences.getString("pbbHistoryData", "");
        cachedHistory = new Gson().fromJson(historyDataJSONString, new TypeToken<List<PbbSourceBean>>() {
        }.getType());
        if (cachedHistory != null && cachedHistory.size() > 0) {
            for (Iterator<PbbSourceBean> iterator = cachedHistory.iterator(); iterator.hasNext(); ) {
                PbbSourceBean bean = iterator.next();
                if (!new File(bean.getFilePath()).exists()) {
                    // Pruning only changes the in-memory list; preferences keep the stale entries
                    // until the next addHistory saves.
                    iterator.remove();
                }
            }
            Collections.reverse(cachedHistory);
        }
        return cachedHistory;
    }

    // 保存历史记录
    public void addHistory(PbbSourceBean bean) {
        SharedPreferences.Editor edit = preferences.edit();
        // The loaded list is newest first, so it is reversed back to storage order before saving.
        cachedHistory = loadHistory();
        if (cachedHistory == null) {
            cachedHistory = new ArrayList<>();
        }
        Collections.reverse(cachedHistory);
        for (Iterator<PbbSourceBean> iterator = cachedHistory.iterator(); iterator.hasNext(); ) {
            PbbSourceBean pbbSourceBean = iterator.next();
            // The match is by file name alone, so two paths sharing a name count as one entry.
            if (pbbSourceBean.getFileName().equals(bean.getFileName())) {
                iterator.remove();
            }
        }
        cachedHistory.add(bean);
        edit.putString("pbbHistoryData", new Gson().toJson(cachedHistory));
        edit.apply();
    }

    private static final class SingletonHolder {
        private static final HistoryManager INSTANCE = new HistoryManager();
    }
}
