// Stand-in for BRVAH's BaseQuickAdapter (com.chad.library, not served; plain list adapter instead of a RecyclerView adapter): items and the item-click listener.
package com.chad.library.adapter.base;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class BaseQuickAdapter extends BaseAdapter {
    public interface Ooooo00 {
        void ooOOo0(BaseQuickAdapter adapter, View view, int position);
    }

    private final List<Object> data = new ArrayList<>();
    private Ooooo00 onItemClickListener;

    public BaseQuickAdapter(List<?> data) {
        if (data != null) this.data.addAll(data);
    }

    public void setOnItemClickListener(Ooooo00 listener) {
        onItemClickListener = listener;
    }

    @Override
    public int getCount() { return data.size(); }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) { return position; }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
        view.setText(String.valueOf(getItem(position)));
        view.setOnClickListener(v -> {
            if (onItemClickListener != null) onItemClickListener.ooOOo0(this, v, position);
        });
        return view;
    }
}
