/*
 * Switches a text field between masked and visible password entry by replacing its whole input
 * type; both variants keep the plain text class.
 */
package cn.com.syvodor.widget;

import android.text.InputType;
import android.widget.TextView;

public class InputTypeHelper
{
    public static void setPasswordVisible(TextView textView, boolean passwordVisible)
    {
        if (passwordVisible)
        {
            textView.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        }
        else
        {
            textView.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
    }
}
