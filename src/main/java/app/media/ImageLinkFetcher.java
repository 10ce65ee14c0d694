/*
 * Fetches a text body over HTTP on a background thread and hands it to the blocked caller, using a
 * fixed fallback link when the response is unusable or the request throws. The caller starts the
 * worker and then puts the url into a SynchronousQueue. That put blocks until the worker takes
 * from the queue in its finally block. The worker writes the shared static imageLink before it
 * takes, so when the caller's put returns, it reads the value just written.
 */
package app.media;

import android.os.Environment;
import android.util.Log;

import app.network.ServerAddresses;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.SynchronousQueue;

/**
 * 获取图片链接.
 */

public class ImageLinkFetcher {
    private static final String TAG = "DownloadFileUtil";
    private static final String FALLBACK_LINK = "https://ads.example/fileoutexcel/ad/banner.jpg";

    static {
        /* 资源保存本地目录. */
        String resourcePath = Environment.getExternalStorageDirectory() + "/send_resource/";
    }

    /**
     * Holds no elements; it is only a meeting point between the caller's put and the worker's
     * take.
     */
    private SynchronousQueue<String> lockQueue = new SynchronousQueue<String>();

    /**
     * close the stream quietly.
     *
     * @param closeable the closeable object.
     */
    private static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 加锁.
     */
    private void acquireLock(String ref) {
        try {
            Log.w(TAG, ">> begin DownloadResourceLock:" + ref);
            // Blocks until releaseLock on the worker thread takes this reference; an interrupt
            // ends the wait early and is only printed.
            lockQueue.put(ref);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * 解锁.
     */
    private void releaseLock() {
        try {
            // Always meets the caller's put, even when the fetch ends before the caller waits.
            String ref = lockQueue.take();
            Log.w(TAG, ">> begin DownloadResourceUnLock:" + ref);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    private static volatile String imageLink;

    /**
     * 获取imagelink.
     */
    public String fetchImageLink(final String url) {
        Thread fetchThread = new Thread(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection connection = null;
                BufferedReader reader = null;
                try {
                    connection = (HttpURLConnection) new URL(ServerAddresses.resolve(url)).openConnection();
                    // With redirects off, a 3xx answer keeps its own status code, which is not
                    // HTTP_OK, so it leads to the fallback link.
                    connection.setInstanceFollowRedirects(false);
                    connection.setConnectTimeout(30000);
                    connection.setReadTimeout(30000);
                    connection.setRequestMethod("GET");
                    connection.setRequestProperty("Charset", "UTF-8");
                    int responseCode = connection.getResponseCode();
                    int resourceLength = connection.getContentLength();
                    Log.w(TAG, ">> getImgLink responseCode is " + responseCode);
                    Log.w(TAG, ">> getImgLink resourceLength is " + resourceLength);
                    // Needs both a 200 status and a positive Content-Length; a response without
                    // that header reports -1 and also gets the fallback.
                    if (resourceLength > 0 && (responseCode == HttpURLConnection.HTTP_OK)) {
                        reader = new BufferedReader(new InputStreamReader(
                                connection.getInputStream()));
                        String tempStr;
                        StringBuilder imgHtml = new StringBuilder();
                        // readLine strips line endings, so a body of "a\nb" is stored as "ab".
                        while ((tempStr = reader.readLine()) != null) {
                            imgHtml.append(tempStr);
                        }
                        Log.w(TAG, ">> imgLink is " + imgHtml);
                        imageLink = imgHtml.toString();
                    } else {
                        imageLink = FALLBACK_LINK;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    imageLink = FALLBACK_LINK;
                } finally {
                    if (connection != null) {
                        connection.disconnect();
                    }
                    closeQuietly(reader);
                    // Runs last, after the try or catch branch has set imageLink, so the caller is
                    // released only once a value is in place.
                    releaseLock();
                }
            }
        });
        fetchThread.start();
        // blocks until the download thread releases the lock
        acquireLock(url);
        return imageLink;
    }
}
