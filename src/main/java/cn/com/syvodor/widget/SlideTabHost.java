/*
 * Keeps one factory and one page slot per tab, in the order the tabs are added. A slot stays null
 * until page() builds its view through the factory and adds it as a full-size child.
 * setCurrentTabIndex builds the chosen page if needed, shows it and hides every other page that
 * has been built. Pages are never removed once built.
 */
package cn.com.syvodor.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds one page per tab and shows the current one; a tab added with createNow builds its page at
 * once, the others when first shown.
 */
public class SlideTabHost extends FrameLayout {

    public interface TabViewFactory {
        View createView();
    }

    private final List<TabViewFactory> factories = new ArrayList<>();
    private final List<View> pages = new ArrayList<>();
    /**
     * Stays -1 until setCurrentTabIndex is first called; an out-of-range index there throws from
     * the list before this field changes.
     */
    private int currentTabIndex = -1;

    public SlideTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addTab(boolean createNow, TabViewFactory factory) {
        factories.add(factory);
        pages.add(null);
        if (createNow) {
            // The page is built now but hidden, since the FrameLayout would otherwise draw it over
            // the current page until a tab is chosen.
            page(factories.size() - 1).setVisibility(GONE);
        }
    }

    private View page(int index) {
        View page = pages.get(index);
        if (page == null) {
            page = factories.get(index).createView();
            pages.set(index, page);
            // Added as a child only when first built, so a slot's view is added to the layout
            // exactly once.
            addView(page, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        return page;
    }

    public void setCurrentTabIndex(int index) {
        page(index).setVisibility(VISIBLE);
        for (int i = 0; i < pages.size(); i++) {
            // Slots never built stay null and are skipped; they are built only when chosen.
            if (i != index && pages.get(i) != null) {
                pages.get(i).setVisibility(GONE);
            }
        }
        currentTabIndex = index;
    }

    public int getCurrentTabIndex() {
        return currentTabIndex;
    }
}
