/*
 * Downloads one file bean's link on a worker thread. It follows at most one 302 redirect, streams
 * the body into savePath/fileName and reports state on the shared bean. Each chunk updates the
 * progress, broadcasts the status and saves the bean to a ".if" file under the storage root.
 * Completion marks the bean downloaded and posts an event message. Any failure resets the progress
 * and deletes the ".temp" and ".if" files.
 */
package cn.com.valderia.service;

import android.os.Bundle;

import app.event.EventMessage;
import app.network.ServerAddresses;
import app.storage.StorageConfig;
import app.util.FileOps;
import app.util.IoUtils;
import app.util.ObjectStore;
import app.util.WebDiskDownloadManager;

import lib.log.core.Logger;

import cn.com.valderia.bean.BDFileListBean;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class DownloadTask implements Runnable {
    private BDFileListBean fileBean;

    public DownloadTask(BDFileListBean bean) {
        fileBean = bean;
    }

    /**
     * The side files are named from the server filename, not the saved file name, so the file
     * written under savePath is not deleted here.
     */
    private void onDownloadFailed() {
        fileBean.setDownloaded(false);
        fileBean.setDownloading(false);
        fileBean.setDownloadFailed(true);
        fileBean.setCurProgress(0);
        WebDiskDownloadManager.getInstance().sendDownloadStatus(fileBean);

        String prefix = StorageConfig.rootPath;
        String tmpFileName = prefix + fileBean.getServerFilename() + ".temp";
        String ifFileName = prefix + fileBean.getServerFilename() + ".if";
        FileOps.deleteFile(tmpFileName);
        FileOps.deleteFile(ifFileName);
    }

    private void onDownloadFinished(String filePath) {
        fileBean.setDownloaded(true);
        fileBean.setDownloading(false);
        fileBean.setDownloadFailed(false);
        fileBean.setCurDownloadAddress(filePath);
        WebDiskDownloadManager.getInstance().updateDownloadStatus(false, fileBean);
        WebDiskDownloadManager.getInstance().sendDownloadStatus(fileBean);

        // The event message reuses the server filename with a downloaded suffix, so listeners can
        // show it without reading the bean.
        String message = fileBean.getServerFilename() + " - 已下载";
        Bundle bundle = new Bundle();
        bundle.putString("downloadMsg", message);
        EventBus.getDefault().post(EventMessage.create("webDiskFileDownloaded", bundle));
    }

    private void onDownloadProgress(int progress, long currentLength, long totalLength) {
        fileBean.setDownloaded(false);
        fileBean.setDownloading(true);
        fileBean.setDownloadFailed(false);
        fileBean.setCurProgress(progress);
        fileBean.setCurLength(currentLength);
        fileBean.setTotalLength(totalLength);
        WebDiskDownloadManager.getInstance().sendDownloadStatus(fileBean);

        String prefix = StorageConfig.rootPath;
        String ifFileName = prefix + fileBean.getServerFilename() + ".if";
        // The bean is saved after every read, so the ".if" snapshot always holds the latest
        // progress, at the cost of one write per buffer of up to 10 KB.
        ObjectStore.saveObject(ifFileName, fileBean);
    }

    /**
     * Returns the original link when the request throws, when the response is not 302 or when
     * there is no Location header. Only the first Location value is used, and only one hop.
     */
    private String getRedirectUrl() {
        String redirectUrl = fileBean.getDownloadLink();
        Logger.debug("getRedirectUrl 1 " + redirectUrl);
        try {
            URL url = new URL(ServerAddresses.resolve(redirectUrl));
            HttpURLConnection conn = (HttpURLConnection)url.openConnection();
            conn.setUseCaches(false);
            conn.setRequestMethod("GET");
            conn.setReadTimeout(60 * 1000);
            conn.setConnectTimeout(60 * 1000);
            conn.setRequestProperty("Accept", "*/*");
            conn.setRequestProperty("Charset", "UTF-8");
            conn.setRequestProperty("User-Agent", "pan.baidu.com");
            int responseCode = conn.getResponseCode();
            if (responseCode == HttpURLConnection.HTTP_MOVED_TEMP) {
                Map<String, List<String>> map = conn.getHeaderFields();
                List<String> locations = map.get("Location");
                if (locations != null) {
                    redirectUrl = locations.get(0);
                    Logger.debug("getRedirectUrl 2 " + redirectUrl);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return redirectUrl;
    }

    @Override
    public void run() {
        HttpURLConnection conn = null;
        try {
            String redirectUrl = getRedirectUrl();
            URL url = new URL(ServerAddresses.resolve(redirectUrl));
            conn = (HttpURLConnection)url.openConnection();
            conn.setUseCaches(false);
            conn.setRequestMethod("GET");
            conn.setReadTimeout(60 * 1000);
            conn.setConnectTimeout(60 * 1000);
            conn.setRequestProperty("Accept", "*/*");
            conn.setRequestProperty("Charset", "UTF-8");
            conn.setRequestProperty("User-Agent", "pan.baidu.com");
            // The request always starts at byte 0, so each run downloads the whole file again. A
            // 206 reply is accepted the same as a 200.
            conn.setRequestProperty("Range", "bytes=" + 0 + "-");
            conn.setRequestProperty("Connection", "Keep-Alive");
            int responseCode = conn.getResponseCode();
            if (responseCode != HttpURLConnection.HTTP_OK && responseCode != HttpURLConnection.HTTP_PARTIAL) {
                Logger.error("HttpURLConnection responseCode is " + responseCode);
                onDownloadFailed();
                return;
            }
            long totalLength = conn.getContentLength();
            int len = 0;
            byte[] buffer = new byte[10 * 1024];
            InputStream is = null;
            is = conn.getInputStream();
            File dirFile = new File(fileBean.getSavePath());
            if (!dirFile.exists()) {
                dirFile.mkdirs();
            }
            File file = new File(fileBean.getSavePath(), fileBean.getFileName());
            FileOutputStream fos = null;
            // Any existing file is deleted first, so stale bytes never remain after a shorter
            // download.
            if (file.exists()) {
                file.delete();
            }
            fos = new FileOutputStream(file);
            long currentLength = 0;
            while ((len = is.read(buffer)) != -1) {
                fos.write(buffer, 0, len);
                currentLength += len;
                // Float division avoids integer truncation. For example, 5120 of 20480 bytes gives
                // 0.25 × 100, which is 25.
                int progress = (int) (currentLength * 1.0f / totalLength * 100);
                onDownloadProgress(progress, currentLength, totalLength);
            }
            fos.flush();

            IoUtils.closeQuietly(is);
            IoUtils.closeQuietly(fos);

            onDownloadFinished(file.getAbsolutePath());
        } catch (Exception e) {
            e.printStackTrace();
            onDownloadFailed();
        }
    }
}
