package cn.com.valderia.pycplayer.media;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.MediaController;

/**
 * 文件名：PycMediaController
 * 描述：修改页面控件
 */
public class PycMediaController extends MediaController {
    /**
     * PycMediaController<br>
     *     MediaController.
     * @param context Context
     */
    public PycMediaController(Context context) {
        // Adds no behaviour of its own. It only exposes the MediaController constructors under
        // this type.
        super(context);
    }

    /**
     * PycMediaController<br>
     *     MediaController.
     * @param context   Context
     * @param attrs     AttributeSet
     */
    public PycMediaController(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
