/*
 * Picasso transformation that blurs each loaded bitmap with RenderScript's intrinsic blur and
 * returns the result as a new bitmap, recycling the source.
 */
package app.common;

import android.graphics.Bitmap;
import android.os.Build;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.support.annotation.RequiresApi;

import cn.com.syvodor.base.PbbBaseApplication;

import com.squareup.picasso.Transformation;

public class BlurTransformation implements Transformation {
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Override
    public Bitmap transform(Bitmap bitmap) {
        // A RenderScript context is created on every call and destroyed once the blur is copied out.
        RenderScript rs = RenderScript.create(PbbBaseApplication.getContext());
        // The blur works on a mutable ARGB_8888 copy because the U8_4 element expects four 8-bit
        // channels, and the result is written back into this same bitmap.
        Bitmap blurred = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        Allocation input = Allocation.createFromBitmap(rs, blurred, Allocation.MipmapControl.MIPMAP_FULL, Allocation.USAGE_SHARED);
        Allocation output = Allocation.createTyped(rs, input.getType());
        ScriptIntrinsicBlur script = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
        script.setInput(input);
        // The intrinsic accepts radii above 0 and up to 25.
        script.setRadius(14f);
        script.forEach(output);
        output.copyTo(blurred);
        script.destroy();
        input.destroy();
        output.destroy();
        rs.destroy();
        // Picasso expects the input to be recycled when a different bitmap is returned.
        bitmap.recycle();
        return blurred;
    }

    @Override
    public String key() {
        // Picasso adds this key to its cache key, so every blurred result is cached under the same
        // suffix.
        return "blur";
    }
}
