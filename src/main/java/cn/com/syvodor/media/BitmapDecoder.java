/*
 * Decodes images from a file, a byte array or a drawable resource, and frames from a video, into
 * bitmaps scaled down for display. Each image method first reads only the bounds, picks an integer
 * inSampleSize from the larger side, then decodes again with the same options to get pixels. The
 * thumbnail methods then pass that result to ThumbnailUtils.extractThumbnail to get a square of
 * the requested edge, handing the intermediate bitmap over for recycling.
 */
package cn.com.syvodor.media;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;

public class BitmapDecoder {
    /**
     * The sample size is one plus the integer ratio of the longer side to its limit, so a
     * 4000x3000 file with maxWidth 1080 gets 1 + 3 = 4. Both limits must be positive, since the
     * side that exceeds its limit is divided by it.
     */
    public static Bitmap decodeFile(String path, int maxWidth, int maxHeight)
    {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int width = options.outWidth;
        int height = options.outHeight;
        if (width > height) {
            if (width > maxWidth) {
                options.inSampleSize = 1 + width / maxWidth;
            } else {
                options.inSampleSize = 1;
            }
        } else if (height > maxHeight)
            options.inSampleSize = (1 + height / maxHeight);
        else {
            options.inSampleSize = 1;
        }
        options.inJustDecodeBounds = false;
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        return BitmapFactory.decodeFile(path, options);
    }
    /**
     * Same sizing rule as decodeFile, applied to the whole array: a 1080x1920 portrait with
     * maxHeight 800 gets 1 + 1920/800 = 1 + 2 = 3.
     */
    public static Bitmap decodeBytes(byte[] bytes, int maxWidth, int maxHeight)
    {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
        int width = options.outWidth;
        int height = options.outHeight;
        if (width > height) {
            if (width > maxWidth) {
                options.inSampleSize = 1 + width / maxWidth;
            } else {
                options.inSampleSize = 1;
            }
        } else if (height > maxHeight)
            options.inSampleSize = (1 + height / maxHeight);
        else {
            options.inSampleSize = 1;
        }
        options.inJustDecodeBounds = false;
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
    }

    /**
     * Samples by the longer side and adds the ratio once that side reaches the limit. For example,
     * 3000x4000 with 360 gives 1 + 11 = 12. The decoded bitmap is then scaled and center-cropped
     * to a maxWidthAndHeight square.
     */
    public static Bitmap decodeThumbnailFile(String filePath, int maxWidthAndHeight)
    {
        BitmapFactory.Options options =new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);

        int width = options.outWidth;
        int height = options.outHeight;
        if (width < height){
            options.inSampleSize = 1;
            if (height >= maxWidthAndHeight)
                options.inSampleSize += height / maxWidthAndHeight;
        } else{
            options.inSampleSize = 1;
            if (width >= maxWidthAndHeight)
                options.inSampleSize += width / maxWidthAndHeight;
        }
        options.inJustDecodeBounds = false;

        options.inPreferredConfig = Bitmap.Config.ALPHA_8;

        Bitmap bitmap = BitmapFactory.decodeFile(filePath, options);
        // OPTIONS_RECYCLE_INPUT asks ThumbnailUtils to recycle the larger source bitmap after cropping.
        bitmap = ThumbnailUtils.extractThumbnail(bitmap,
                maxWidthAndHeight, maxWidthAndHeight, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);

        return bitmap;
    }

    /**
     * Only the height drives sampling. A 1080-pixel-tall resource at size 360 samples by 3, while
     * one shorter than loadBitmapSize gives a ratio of 0 and falls back to 1. The decode is then
     * cropped to a square of loadBitmapSize.
     */
    public static Bitmap decodeResource(Context context, int id, int loadBitmapSize) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(context.getResources(), id, options);

        int height = options.outHeight;
        options.inSampleSize = height / loadBitmapSize > 0 ? height / loadBitmapSize : 1;
        options.inJustDecodeBounds = false;

        //建立压缩图
        Bitmap loadBitmap = BitmapFactory.decodeResource(context.getResources(), id, options);
        loadBitmap = ThumbnailUtils.extractThumbnail(loadBitmap, loadBitmapSize, loadBitmapSize, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
        return loadBitmap;
    }

    /**
     * Takes the platform's MINI_KIND frame for the video and crops it to a square of
     * maxWidthAndHeight.
     */
    public static Bitmap createVideoThumbnail(String filePath, int maxWidthAndHeight)
    {
        Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(filePath, MediaStore.Images.Thumbnails.MINI_KIND);
        bitmap = ThumbnailUtils.extractThumbnail(bitmap,
                maxWidthAndHeight, maxWidthAndHeight, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
        return bitmap;
    }
}
