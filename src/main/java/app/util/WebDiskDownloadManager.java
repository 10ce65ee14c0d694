/*
 * Tracks web disk downloads in the StorageConfig root directory. Each finished file sits beside a
 * serialized BDFileListBean record whose name ends in ".if". startDownload hands a bean to
 * DownloadAssistantService and keeps the LocalBroadcastManager that sendDownloadStatus uses later,
 * so it must run first. updateDownloadStatus turns a ".temp" file into its final name, writes its
 * record, marks the bean downloaded and deletes records whose file is gone. getDownloadedFiles
 * reads those records back.
 */
package app.util;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import app.storage.StorageConfig;
import lib.log.core.Logger;
import cn.com.valderia.bean.BDFileListBean;
import cn.com.valderia.service.DownloadAssistantService;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Singleton manager for Baidu web disk download operations
 * <p>
 * Handles file list retrieval and download status tracking
 */
public class WebDiskDownloadManager {

    private LocalBroadcastManager broadcastManager;

    private WebDiskDownloadManager() {
    }

    private static class Holder {
        private static final WebDiskDownloadManager INSTANCE = new WebDiskDownloadManager();
    }

    public static WebDiskDownloadManager getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * Scans the root download directory and returns a list of downloaded Baidu web disk files
     */
    public List<BDFileListBean> getDownloadedFiles() {
        // Every name containing ".if" anywhere is read back as a record. ObjectStore returns null
        // for one it cannot read and that record is skipped, so the list holds only records that
        // loaded.
        List<BDFileListBean> downloadedWebDiskFiles = new ArrayList<>();
        String rootDirPath = StorageConfig.rootPath;
        File rootDir = new File(rootDirPath);
        String[] fileNames = rootDir.list();
        if (fileNames != null && rootDir.length() > 0) {
            List<String> pathList = Arrays.asList(fileNames);
            Logger.log("pbbWebDiskFileNameData is " + pathList);
            for (int i = 0; i < pathList.size(); i++) {
                if (pathList.get(i).contains(".if")) {
                    String pbbWebDiskPath = StorageConfig.rootPath + pathList.get(i);
                    try {
                        BDFileListBean webDiskBean = (BDFileListBean) ObjectStore.loadObject(pbbWebDiskPath);
                        if (webDiskBean != null) {
                            downloadedWebDiskFiles.add(webDiskBean);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return downloadedWebDiskFiles;
    }

    /**
     * Updates the download status flag after a download completes or when switching users
     *
     * @param isUserSwitch whether the user has changed
     * @param webDiskBean  the Baidu web disk file bean
     */
    public void updateDownloadStatus(boolean isUserSwitch, BDFileListBean webDiskBean) {
        // On a user switch nothing is renamed or recorded; only the directory scan below runs.
        if (!isUserSwitch) {
            //download succeeded
            String filePath = StorageConfig.rootPath + webDiskBean.getServerFilename();
            // A server name such as "../x" would resolve outside the root. Such a name is logged
            // and skipped instead of being renamed or recorded.
            if (isInsideDir(StorageConfig.rootPath, filePath)) {
                // The finished data is expected under the name plus ".temp". The rename makes the
                // plain name exist, and the scan below uses that to mark the bean downloaded.
                FileOps.renameFile(filePath + ".temp", filePath);
                ObjectStore.saveObject(filePath + ".if", webDiskBean);
            } else {
                Logger.log("updateDownloadStatus skipped file outside download dir: " + filePath);
            }
        }
        String downPath = StorageConfig.rootPath;
        File downDirs = new File(downPath);
        String[] fileNames = downDirs.list();
        if (fileNames != null && downDirs.length() > 0) {
            List<String> pathList = Arrays.asList(fileNames);
            for (int i = 0; i < pathList.size(); i++) {
                // A listing entry equal to the server name that is not a record marks the bean
                // downloaded and sets its full path.
                if (webDiskBean.getServerFilename().equals(pathList.get(i)) && !pathList.get(i).contains(".if")) {
                    webDiskBean.setDownloaded(true);
                    webDiskBean.setDownloadFilePath(downPath + pathList.get(i));
                }
                // A record whose name without ".if" is missing from the listing is deleted, so
                // "a.pbb.if" goes once "a.pbb" no longer exists. replace strips every ".if" in the
                // name, not only the last.
                if (pathList.get(i).contains(".if")) {
                    String downFilePath = pathList.get(i);
                    if (!pathList.contains(downFilePath.replace(".if", ""))) {
                        FileOps.deleteFile(StorageConfig.rootPath + downFilePath);
                    }
                }
            }
        }
        Logger.log("setSuccessStatus bdFileListBean three is " + webDiskBean.getDownloadFilePath());
    }

    /**
     * Compares canonical paths with a trailing separator added. Root "/d/dl" accepts "/d/dl/a.pbb"
     * but rejects "/d/dl2/a.pbb" and "/d/dl/../a.pbb". An IOException counts as outside.
     */
    private static boolean isInsideDir(String dirPath, String filePath) {
        try {
            String base = new File(dirPath).getCanonicalPath();
            String target = new File(filePath).getCanonicalPath();
            String prefix = base.endsWith(File.separator) ? base : base + File.separator;
            return target.startsWith(prefix);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Starts the download assistant service
     */
    public void startDownload(Context context, BDFileListBean webDiskBean) {
        // Kept for sendDownloadStatus; the field stays null until this has run in the process.
        broadcastManager = LocalBroadcastManager.getInstance(context);
        Intent intent = new Intent(context, DownloadAssistantService.class);
        intent.putExtra("downloadData", webDiskBean);
        context.startService(intent);
    }

    /**
     * Sends a broadcast with the current download status
     */
    public void sendDownloadStatus(BDFileListBean webDiskBean) {
        // Receivers registered for "downloadStatusFlag" get the bean under "downloadStatusData".
        Intent refreshBDFileListIntent = new Intent("downloadStatusFlag");
        refreshBDFileListIntent.putExtra("downloadStatusData", webDiskBean);
        broadcastManager.sendBroadcast(refreshBDFileListIntent);
    }
}
