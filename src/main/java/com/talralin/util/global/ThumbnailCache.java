/*
 * One shared LRU map from file path to bitmap, with both its budget and its entry sizes counted in
 * bytes.
 */
package com.talralin.util.global;

import android.graphics.Bitmap;
import android.util.LruCache;

/** Thumbnails by file path, bounded to an eighth of the heap. */
public class ThumbnailCache {
    private static final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>((int) (Runtime.getRuntime().maxMemory() / 8)) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            // For example, a 100x100 ARGB_8888 bitmap counts 40000 bytes toward the budget.
            return value.getByteCount();
        }
    };

    public static LruCache<String, Bitmap> getCache() {
        return cache;
    }
}
