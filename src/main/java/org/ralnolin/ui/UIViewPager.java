/*
 * A ViewPager subclass that only adds the layout-inflation constructor and passes both arguments
 * straight to ViewPager.
 */
package org.ralnolin.ui;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * 页面切换控件
 */
public class UIViewPager extends ViewPager {

    /**
     * 布局创建
     */
    public UIViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
