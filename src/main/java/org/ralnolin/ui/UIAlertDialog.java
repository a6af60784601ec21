/*
 * Builds a dialog in code with no window title: a centered title above a horizontal bar holding a
 * cancel button and an action button. Both buttons start hidden and appear only after
 * setCancelButton or setActionButton. Cancel always dismisses; the action button runs only the
 * caller's listener, which has to dismiss the dialog itself if that is wanted.
 */
package org.ralnolin.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 提示对话框：标题、取消按钮、操作按钮
 */
public class UIAlertDialog extends Dialog {

    private final TextView titleView;
    private final Button cancelButton;
    private final Button actionButton;

    /**
     * 创建对话框
     */
    public UIAlertDialog(Context context) {
        super(context);
        // requestWindowFeature must come before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Context c = getContext();
        // 16 dp in pixels. At density 2 this is 32 px, giving 32 px side and top padding, 16 px
        // bottom padding and a 512 px minimum width.
        int pad = (int) (16 * c.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(c);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad / 2);
        root.setMinimumWidth(pad * 16);
        titleView = new TextView(c);
        titleView.setTextSize(18);
        titleView.setGravity(Gravity.CENTER);
        titleView.setPadding(0, pad / 2, 0, pad);
        root.addView(titleView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        LinearLayout bar = new LinearLayout(c);
        cancelButton = addButton(bar);
        actionButton = addButton(bar);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        root.addView(bar, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);
    }

    private static Button addButton(LinearLayout bar) {
        Button button = new Button(bar.getContext());
        button.setVisibility(View.GONE);
        // Zero width with weight 1 makes visible buttons split the row equally; a GONE button
        // takes no share, so a lone visible button fills the row.
        bar.addView(button, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return button;
    }

    /**
     * 设置标题
     */
    @Override
    public void setTitle(CharSequence title) {
        // With the window title removed, the text goes to the custom title view instead.
        titleView.setText(title);
    }

    /**
     * 显示取消按钮，点击关闭对话框
     */
    public void setCancelButton(String text) {
        cancelButton.setText(text);
        cancelButton.setVisibility(View.VISIBLE);
    }

    /**
     * 显示操作按钮
     */
    public void setActionButton(String text, View.OnClickListener listener) {
        actionButton.setText(text);
        actionButton.setOnClickListener(listener);
        actionButton.setVisibility(View.VISIBLE);
    }

    /**
     * 设置操作按钮文字颜色
     */
    public void setActionTitleColor(int color) {
        actionButton.setTextColor(color);
    }
}
