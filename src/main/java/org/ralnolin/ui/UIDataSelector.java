/*
 * Dialog with no window title that shows a list of strings. refreshAdapterData sets the options
 * along with a column number chosen by the caller. A tap reports the position, text, whole list
 * and that column to the listener. The dialog stays open after a selection unless the listener
 * dismisses it, and touching outside cancels it.
 */
package org.ralnolin.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.Arrays;
import java.util.List;

/**
 * 数据选择对话框
 */
public class UIDataSelector extends Dialog {

    /**
     * 选中监听
     */
    public interface OnItemSelectListener {
        void OnItemSelect(UIDataSelector dataSelector, int index, String text, List<?> items, int column);
    }

    private final OnItemSelectListener listener;
    private final ListView listView;
    private String[] items;
    /**
     * Only echoed back to the listener; nothing else here reads it.
     */
    private int column;

    /**
     * 创建选择框
     */
    public UIDataSelector(Context context, OnItemSelectListener listener) {
        super(context);
        this.listener = listener;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        listView = new ListView(getContext());
        listView.setId(android.R.id.list);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Reads items at tap time, so it reflects the latest refreshAdapterData call;
                // Arrays.asList wraps the array rather than copying it.
                UIDataSelector.this.listener.OnItemSelect(UIDataSelector.this, position,
                        items[position], Arrays.asList(items), column);
            }
        });
        setContentView(listView);
        setCanceledOnTouchOutside(true);
    }

    /**
     * 设置某一列的选项
     */
    public void refreshAdapterData(int column, String[] items) {
        this.column = column;
        this.items = items;
        listView.setAdapter(new ArrayAdapter<String>(getContext(),
                android.R.layout.simple_list_item_1, this.items));
    }
}
