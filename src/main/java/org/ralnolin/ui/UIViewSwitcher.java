/*
 * Builds a horizontal tab bar from a ViewPager's adapter and keeps it in step with the pager.
 * setViewPager creates one equal-width tab per page, each an icon above a title, and sends both
 * tab taps and page changes to refresh. refresh repaints every tab from the pager's current item
 * and the five style fields, and each setter calls it so a change shows at once. A setter may run
 * before setViewPager: with no tabs yet, refresh's loop does nothing and the stored value is used
 * once tabs exist. The pager's adapter must also implement SwitchProvider, because refresh casts
 * it to that type to get the icons.
 */
package org.ralnolin.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 底部标签栏，与 ViewPager 联动
 */
public class UIViewSwitcher extends LinearLayout {

    /**
     * 提供标签图标，由 ViewPager 的适配器实现
     */
    public interface SwitchProvider {
        /**
         * Icon for tab i while its page is not current; i runs from 0 to the adapter's count minus
         * one.
         */
        Drawable getIconDrawable(int i);

        /**
         * Icon for tab i while its page is the pager's current item.
         */
        Drawable getIconSelectedDrawable(int i);
    }

    /**
     * Set by setViewPager; refresh reads its current item and adapter on every call.
     */
    private ViewPager pager;
    private int tabTextColor = 0xFF333333;
    private int tabTextSelectedColor = 0xFFF5F5F5;
    /**
     * Icon side in dp; refresh converts it to pixels with the screen density.
     */
    private int tabImageSize = 24;
    private int tabTextSize = 12;
    /**
     * Stays 0, a fully transparent ARGB color, until setTabBackgroundColor runs; refresh applies
     * it to every tab.
     */
    private int tabBackgroundColor;

    /**
     * 布局创建
     */
    public UIViewSwitcher(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /**
     * 绑定 ViewPager，按页面生成标签
     */
    public void setViewPager(ViewPager viewPager) {
        pager = viewPager;
        // Binding again replaces the old tabs, because refresh treats child i as the tab for page
        // i.
        removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            // A final copy, so each click listener keeps its own page index rather than the loop
            // variable.
            final int index = i;
            LinearLayout tab = new LinearLayout(getContext());
            tab.setOrientation(VERTICAL);
            tab.setGravity(Gravity.CENTER);
            // The icon must be child 0 and the title child 1, since refresh reads them by these
            // positions.
            tab.addView(new ImageView(getContext()));
            TextView title = new TextView(getContext());
            title.setGravity(Gravity.CENTER);
            title.setText(adapter.getPageTitle(i));
            tab.addView(title);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    pager.setCurrentItem(index);
                    refresh();
                }
            });
            // Width 0 with weight 1 splits the bar evenly: with four pages, each tab gets a
            // quarter of the width.
            addView(tab, new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }
        // Swipes change the page without a tap, so they also need a refresh to move the highlight.
        pager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                refresh();
            }
        });
        refresh();
    }

    /**
     * 设置标签文字颜色
     */
    public void setTabTextColor(int color) {
        tabTextColor = color;
        refresh();
    }

    /**
     * 设置选中标签文字颜色
     */
    public void setTabTextSelectedColor(int color) {
        tabTextSelectedColor = color;
        refresh();
    }

    /**
     * 设置图标边长(dp)
     */
    public void setTabImageSize(int dp) {
        tabImageSize = dp;
        refresh();
    }

    /**
     * 设置文字大小(sp)
     */
    public void setTabTextSize(int sp) {
        tabTextSize = sp;
        refresh();
    }

    /**
     * 设置标签背景颜色
     */
    public void setTabBackgroundColor(int color) {
        tabBackgroundColor = color;
        refresh();
    }

    /** 按当前页和设置刷新所有标签 */
    private void refresh() {
        // Converts dp to pixels with rounding: 24 dp at density 1.33 gives 31.92, plus 0.5 is
        // 32.42, cast to 32 instead of the 31 that plain truncation would give.
        int size = (int) (tabImageSize * getResources().getDisplayMetrics().density + 0.5f);
        for (int i = 0; i < getChildCount(); i++) {
            ViewGroup tab = (ViewGroup) getChildAt(i);
            ImageView icon = (ImageView) tab.getChildAt(0);
            TextView title = (TextView) tab.getChildAt(1);
            boolean selected = i == pager.getCurrentItem();
            // Throws ClassCastException if the adapter does not implement SwitchProvider.
            SwitchProvider provider = (SwitchProvider) pager.getAdapter();
            icon.setImageDrawable(selected ? provider.getIconSelectedDrawable(i) : provider.getIconDrawable(i));
            icon.setLayoutParams(new LayoutParams(size, size));
            title.setTextColor(selected ? tabTextSelectedColor : tabTextColor);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, tabTextSize);
            tab.setBackgroundColor(tabBackgroundColor);
        }
    }
}
