/*
 * Base for one kind of media: subclasses supply the media store table and the accepted extensions.
 * loadPaths queries the store on a background thread, then replaces the shared list on the main
 * thread and reports the new count through notifyCountChanged. isMediaFile filters by extension,
 * and getFilePaths hands out snapshots. delete only removes files from disk and leaves filePaths
 * to its callers.
 */
package com.talralin.util.media;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import com.talralin.util.global.GlobalExecutor;

import java.io.File;
import java.util.ArrayList;
import java.util.Vector;

/** One kind of media file: its extensions, its media store table and its main list of paths. */
public abstract class QlkMedia {
    protected final Context context;
    /** The main file list, newest first, loaded from the media store. */
    protected final Vector<String> filePaths = new Vector<String>();

    public QlkMedia(Context context) {
        this.context = context;
    }

    protected abstract Uri getMediaUri();

    protected abstract String[] getExtensions();

    /** Tells that the main list changed; shouldNotify also shows the new count to the user. */
    protected abstract void notifyCountChanged(boolean shouldNotify);

    public ArrayList<String> getFilePaths() {
        // Returns a copy, so callers can change or keep it without touching the live list.
        return new ArrayList<String>(filePaths);
    }

    public boolean isMediaFile(String path) {
        // The match ignores case on the path only, so extensions must be given in lower case; with
        // ".jpg", "A.JPG" matches.
        String lower = path.toLowerCase();
        for (String extension : getExtensions())
            if (lower.endsWith(extension))
                return true;
        return false;
    }

    protected void onPathAdded(String path) {
        // Reports the count change quietly, with shouldNotify false.
        notifyCountChanged(false);
    }

    /** Reads the existing files of this kind from the media store in the background. */
    public void loadPaths() {
        GlobalExecutor.execute(new Runnable() {
            @Override
            public void run() {
                final ArrayList<String> paths = new ArrayList<String>();
                // Fetches only the data column, newest modification first; the exists check below
                // drops rows whose file is no longer on disk.
                Cursor cursor = context.getContentResolver().query(getMediaUri(), new String[]{MediaStore.MediaColumns.DATA},
                        null, null, MediaStore.MediaColumns.DATE_MODIFIED + " DESC");
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        String path = cursor.getString(0);
                        if (path != null && isMediaFile(path) && new File(path).exists())
                            paths.add(path);
                    }
                    cursor.close();
                }
                // Posts to the main looper so that clearing, refilling and the user-facing notice
                // all happen there, after the whole list is built.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        filePaths.clear();
                        filePaths.addAll(paths);
                        notifyCountChanged(true);
                    }
                });
            }
        });
    }

    /** Deletes the files and returns the paths that are gone now. */
    public ArrayList<String> delete(String... paths) {
        ArrayList<String> deleted = new ArrayList<String>();
        for (String path : paths) {
            File file = new File(path);
            // A path counts as deleted when delete succeeds or the file is already absent; a file
            // that remains is left out.
            if (file.delete() || !file.exists())
                deleted.add(path);
        }
        return deleted;
    }
}
