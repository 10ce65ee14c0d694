/*
 * Process-wide singleton that loads a URL into an ImageView through Glide, center-cropping the
 * image and letting Glide pick the disk cache strategy; the holder class creates the instance on
 * the first getInstance call.
 */
package app.media;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * 图片加载类
 *
 */
public class ImageLoader {

    public static ImageLoader getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private ImageLoader() {
    }

    private static class InstanceHolder {
        private static final ImageLoader INSTANCE = new ImageLoader();
    }

    public void loadImage(Context context, ImageView imageView, String url) {
        // Null views and empty URLs are ignored silently, and so are exceptions thrown while
        // starting the request.
        if(imageView == null || TextUtils.isEmpty(url)){
            return;
        }
        try {
            Glide.with(context).load(url)
                    .centerCrop()
                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.AUTOMATIC)
                    .into(imageView);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

}
