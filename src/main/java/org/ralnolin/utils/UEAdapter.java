/*
 * Base list adapter that serves items straight from the list it holds and uses each position as
 * its item id, so subclasses only supply getView. refresh swaps in a new list and notifies
 * attached views to redraw.
 */
package org.ralnolin.utils;

import android.widget.BaseAdapter;

import java.util.List;

/**
 * 列表适配器基类，子类只需实现 getView
 */
public abstract class UEAdapter extends BaseAdapter {

    private List<?> datas;

    public UEAdapter(List<?> datas) {
        this.datas = datas;
    }

    /**
     * 显示新的列表
     */
    public void refresh(List<?> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
