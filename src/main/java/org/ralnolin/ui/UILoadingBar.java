/*
 * Spinner view that draws type dots evenly around a circle and highlights one of them, moving the
 * highlight with the clock. Each onDraw works out the highlighted dot from uptime and schedules
 * the next frame while the view is shown. It therefore animates without a timer and stops
 * redrawing once hidden.
 */
package org.ralnolin.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

/**
 * 加载中动画：圆上一圈点，高亮点循环移动
 */
public class UILoadingBar extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int speed = 1000;
    private int type = 8;

    /**
     * 布局创建
     */
    public UILoadingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 设置转一圈的毫秒数
     */
    public void setSpeed(int speed) {
        this.speed = speed;
        invalidate();
    }

    /**
     * 设置点的个数
     */
    public void setType(int type) {
        this.type = type;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for 40 dp square unless the parent's measure spec says otherwise.
        int size = (int) (40 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // Dot radius is a fifth of the half size and the ring sits one radius inside. At 40 px
        // wide: half 20, dot 4, ring 16, so the outer dot edge reaches exactly 20.
        float dot = Math.min(cx, cy) / 5;
        float ring = Math.min(cx, cy) - dot;
        // Time within the current cycle, scaled to a dot index. With speed 1000 and 8 dots, 630 ms
        // into a cycle gives 630 * 8 / 1000 = 5.
        int current = (int) (SystemClock.uptimeMillis() % speed * type / speed);
        for (int i = 0; i < type; i++) {
            // Subtracting pi/2 puts dot 0 at the top; indices run clockwise because y grows
            // downward.
            double angle = 2 * Math.PI * i / type - Math.PI / 2;
            // The same gray for every dot; the others get a lower alpha.
            paint.setColor(i == current ? 0xFF808080 : 0x55808080);
            canvas.drawCircle(cx + (float) (ring * Math.cos(angle)),
                    cy + (float) (ring * Math.sin(angle)), dot, paint);
        }
        if (isShown()) {
            postInvalidateOnAnimation();
        }
    }
}
