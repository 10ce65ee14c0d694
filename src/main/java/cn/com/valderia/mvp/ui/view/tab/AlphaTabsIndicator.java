/*
 * Links the children of the row to ViewPager pages by index. A tap moves the pager, and each page
 * change updates which child is selected.
 */
package cn.com.valderia.mvp.ui.view.tab;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 底部标签栏: 第i个子View对应ViewPager的第i页, 点击切换页面, 当前页的标签为选中状态
 */
public class AlphaTabsIndicator extends LinearLayout {

    public AlphaTabsIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewPager(ViewPager viewPager) {
        for (int i = 0; i < getChildCount(); i++) {
            // A copy of the loop index so each lambda keeps its own page number; the false
            // argument jumps to the page without the scroll animation.
            int page = i;
            getChildAt(i).setOnClickListener(v -> viewPager.setCurrentItem(page, false));
        }
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Selects only the child whose index equals the page. For example, position 2 with
                // four children selects child 2 and clears children 0, 1 and 3.
                for (int i = 0; i < getChildCount(); i++) {
                    getChildAt(i).setSelected(i == position);
                }
            }
        });
    }
}
