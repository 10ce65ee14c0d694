/*
 * Visibility helpers that change a View only when its state differs; setGone and setInvisible act
 * only on a currently visible view, so a GONE view passed to setInvisible stays GONE.
 */
package app.media;

import android.view.View;

public class ViewUtils {

    public static final void setGone(View view){
        if(isVisible(view)){
            view.setVisibility(View.GONE);
        }
    }

    public static boolean isVisible(View view){
        return view.getVisibility() == View.VISIBLE;
    }

    public static final void setInvisible(View view){
        if(isVisible(view)){
            view.setVisibility(View.INVISIBLE);
        }
    }

    public static final void setVisible(View view){
        if(view.getVisibility() == View.GONE
                || view.getVisibility() == View.INVISIBLE){
            view.setVisibility(View.VISIBLE);
        }
    }
    
    
}
