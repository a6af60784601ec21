/*
 * Builds a vertical layout in code: a strip sized to the status bar, a 48 dp bar holding a left
 * image, a centered title and a right text and image, and a FrameLayout that fills the rest and
 * holds the inflated module layout. The side controls start hidden and appear once their image or
 * text is set. UENavigation and the navigation activities drive it through the setters, and
 * UEAnnotationManager sets its colors from config XML.
 */
package org.ralnolin.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.ralnolin.utils.UEDevice;

/**
 * 导航栏：状态栏色条、左侧图片（id 1992）、标题、右侧文字与图片，其下为模块布局
 */
public class UINavigationView extends LinearLayout {
    /**
     * 浅色状态栏
     */
    public static final int STATUSBAR_LIGHT = 0xFFF5F5F5;
    /**
     * 深色状态栏
     */
    public static final int STATUSBAR_DARK = 0x99000000;

    private final View statusView;
    private final RelativeLayout bar;
    private final ImageView leftImage;
    private final TextView titleText;
    private final TextView rightText;
    private final ImageView rightImage;

    /**
     * @param layoutResID 显示在导航栏之下的布局
     */
    public UINavigationView(Context context, int layoutResID) {
        super(context);
        setOrientation(VERTICAL);
        Resources resources = getResources();
        float density = resources.getDisplayMetrics().density;
        // Id of the platform's status bar height dimension; 0 when it is not found.
        int statusId = resources.getIdentifier("status_bar_height", "dimen", "android");
        // 4.4 起状态栏透明，由色条占住其位置
        int statusHeight = UEDevice.getOSVersionCode() >= Build.VERSION_CODES.KITKAT && statusId > 0 ? resources.getDimensionPixelSize(statusId) : 0;
        statusView = new View(context);
        // With height 0, the strip takes no space on older systems.
        addView(statusView, new LayoutParams(LayoutParams.MATCH_PARENT, statusHeight));

        bar = new RelativeLayout(context);
        // 48 dp tall; 144 px at density 3.
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, (int) (48 * density)));
        int padding = (int) (6 * density);
        leftImage = new ImageView(context);
        leftImage.setId(1992);
        leftImage.setPadding(padding, padding, padding, padding);
        leftImage.setVisibility(GONE);
        // A 48 dp wide tap target on the left edge, padded 6 dp on each side.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) (48 * density), LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        bar.addView(leftImage, params);

        titleText = new TextView(context);
        titleText.setTextSize(18);
        titleText.setSingleLine();
        titleText.setEllipsize(TextUtils.TruncateAt.END);
        titleText.setGravity(Gravity.CENTER);
        params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        // 两侧留出左右控件的位置，长标题以省略号结尾
        params.leftMargin = params.rightMargin = (int) (64 * density);
        bar.addView(titleText, params);

        // The right text and image sit side by side in a horizontal layout pinned to the right
        // edge, so either one can be shown alone.
        LinearLayout right = new LinearLayout(context);
        right.setGravity(Gravity.CENTER_VERTICAL);
        params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        bar.addView(right, params);
        rightText = new TextView(context);
        rightText.setTextSize(16);
        rightText.setPadding(2 * padding, 0, 2 * padding, 0);
        rightText.setVisibility(GONE);
        right.addView(rightText);
        rightImage = new ImageView(context);
        rightImage.setPadding(padding, padding, padding, padding);
        rightImage.setVisibility(GONE);
        // Uses LinearLayout params because the parent is the inner LinearLayout.
        right.addView(rightImage, new LayoutParams((int) (48 * density), LayoutParams.MATCH_PARENT));
        // Default black for the title and the right text.
        setTextColor(Color.BLACK);

        FrameLayout content = new FrameLayout(context);
        // Zero height with weight 1 gives the content all the height left after the status strip
        // and the bar.
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        // With attachToRoot true, the layout's root becomes a child of the frame and keeps its own
        // layout params.
        LayoutInflater.from(context).inflate(layoutResID, content, true);
    }

    /**
     * 标题，color 为 0 时不改颜色
     */
    public void setTitle(CharSequence title, int color) {
        titleText.setText(title);
        // Passing 0 leaves the current color, so a color set through config or setTitleColor
        // survives plain title updates.
        if (color != 0) {
            setTitleColor(color);
        }
    }

    /**
     * 导航栏背景色
     */
    public void setNavigationColor(int color) {
        bar.setBackgroundColor(color);
    }

    public void setTitleColor(int color) {
        titleText.setTextColor(color);
    }

    /**
     * 状态栏色条颜色：STATUSBAR_LIGHT 或 STATUSBAR_DARK
     */
    public void setStatusType(int color) {
        statusView.setBackgroundColor(color);
    }

    /**
     * 标题与文字颜色
     */
    public void setTextColor(int color) {
        // Also recolors the title, so calling this after setTitleColor overrides that color.
        titleText.setTextColor(color);
        rightText.setTextColor(color);
    }

    public void setLeftImageResource(int resId) {
        leftImage.setImageResource(resId);
        leftImage.setVisibility(VISIBLE);
    }

    public void setLeftOnClickListener(OnClickListener listener) {
        leftImage.setOnClickListener(listener);
    }

    public void setRightText(String text) {
        rightText.setText(text);
        rightText.setVisibility(VISIBLE);
    }

    public void setRightImageResource(int resId) {
        rightImage.setImageResource(resId);
        rightImage.setVisibility(VISIBLE);
    }

    public void setRightOnClickListener(OnClickListener listener) {
        // One listener for both, since either may be the visible right control.
        rightText.setOnClickListener(listener);
        rightImage.setOnClickListener(listener);
    }
}
