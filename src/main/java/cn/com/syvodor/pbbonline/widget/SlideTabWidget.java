/*
 * Builds a vertical LinearLayout with a thin divider line at the top and a horizontal, centred
 * container for tabs below it; both constructors create these views through initViews.
 */
package cn.com.syvodor.pbbonline.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.sz.mobilesdk.util.NetworkUtil;

import java.util.ArrayList;

/**
 * Tab组件
 * <p/>
 * 结构：</br>
 * 顶部一条分隔线，下方为水平排列的Tab容器
 */
@Deprecated
public class SlideTabWidget extends LinearLayout {

    /**
     * Horizontal row that holds the tabs, added below the divider.
     */
    private LinearLayout tabContainer;


    public SlideTabWidget(Context context) {
        super(context);
        new ArrayList<>();
        initViews(context);
    }


    public SlideTabWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        new ArrayList<>();
        initViews(context);
    }


    private void initViews(Context context) {
        // Sizes are given in dp and converted to pixels for this screen's density.
        int STROKE_START = NetworkUtil.dpToPx(getContext(), 8.0f),
                STROKE_WIDTH = NetworkUtil.dpToPx(getContext(), 0.5f);

        //设置容器的属性
        setGravity(Gravity.CENTER_HORIZONTAL);
        setOrientation(VERTICAL);
        setBackgroundColor(getResources().getColor(android.R.color.transparent));

        //设置分隔线
        ImageView borderImage = new ImageView(context);
        borderImage.setImageDrawable(new ColorDrawable(0xFFD7D7D7));
        // -1 is MATCH_PARENT, so the divider spans the full width and is STROKE_WIDTH pixels tall.
        borderImage.setLayoutParams(new LayoutParams(-1, STROKE_WIDTH));
        addView(borderImage);

        //设置Tab的容器
        tabContainer = new LinearLayout(context);
        // -2 width (WRAP_CONTENT) makes the container as wide as its tabs, and the parent's
        // CENTER_HORIZONTAL gravity centres it; -1 height fills the rest.
        LayoutParams tabContainerParams = new LayoutParams(-2, -1);
        tabContainer.setGravity(Gravity.CENTER);
        tabContainer.removeAllViews();
        tabContainer.setOrientation(HORIZONTAL);
        addView(tabContainer, tabContainerParams);
    }


    public void setListener(SlideTabListener listener) {

    }

    public interface SlideTabListener {

    }

}
