/*
 * Scales a TextView's current text size by the ratio of screen width to a design width, in pixels.
 */
package org.ralnolin.utils;

import android.content.Context;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * 尺寸适配
 */
public class UESize {

    /**
     * 按屏幕宽度与设计宽度之比缩放文字大小
     *
     * @param width 设计宽度（像素）
     */
    public static void autoTextSize(Context context, TextView textView, int width) {
        // With a 1080 px screen and a 720 design width the scale is 1.5, so 20 px text becomes 30
        // px; calling it again scales the result a second time.
        float scale = (float) context.getResources().getDisplayMetrics().widthPixels / width;
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textView.getTextSize() * scale);
    }
}
