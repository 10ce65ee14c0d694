package app.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.Toast;

/**
 * Utility class for displaying Android Toast messages.
 */
public class ToastUtil {
    /**
     * Shows a Toast with LENGTH_LONG duration.
     * @param context the context
     * @param object the message (converted to string)
     */
    public static void showLong(Context context, Object object){
        Toast.makeText(context, String.valueOf(object), Toast.LENGTH_LONG).show();
    }

    /**
     * Shows a Toast with LENGTH_SHORT duration.
     * @param context the context
     * @param object the message (converted to string)
     */
    public static void showShort(Context context, Object object){
        Toast.makeText(context, String.valueOf(object), Toast.LENGTH_SHORT).show();
    }

    /**
     * Shows a Toast with LENGTH_SHORT duration using a string resource id.
     * @param context the context
     * @param id the string resource id
     */
    @SuppressLint("ShowToast")
    public static void showResId(Context context, int id){
        Toast.makeText(context, context.getString(id), Toast.LENGTH_SHORT).show();
    }

    /**
     * A shared static instance so that rapid messages replace each other instead of queueing.
     */
    private static Toast toast;

    /**
     * Shows a Toast, reusing the same instance (replaces current text).
     * @param context the context
     * @param object the message (converted to string)
     */
    public static void showReplacing(Context context, Object object){
        // The first call's context is kept for the toast's lifetime, and later contexts are
        // ignored.
        if (toast==null)
            toast = Toast.makeText(context, String.valueOf(object), Toast.LENGTH_SHORT);
        else
            toast.setText(String.valueOf(object));
        toast.show();
    }
}
