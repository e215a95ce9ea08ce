/*
 * getView and getDropDownView both delegate to row and differ only in the layout they inflate.
 * Each item's position also serves as its id.
 */
package app.scoring.tennis.ltat.tennisscoringapplatest;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;

/**
 * Spinner adapter over name/value maps: each row shows the map's "value" in the given text
 * colour. The closed spinner uses the given layout, the open list spinner_item; both layouts are a
 * single TextView.
 */
public class CustomSpinnerForAllwhite extends BaseAdapter {

    private Context context;
    private int layout;
    private List<HashMap<String, String>> list;
    private int textColor;

    public CustomSpinnerForAllwhite(Context context, int layout, List<HashMap<String, String>> list, int textColor) {
        this.context = context;
        this.layout = layout;
        this.list = list;
        this.textColor = textColor;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return row(layout, position, convertView, parent);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return row(R.layout.spinner_item, position, convertView, parent);
    }

    /**
     * Reuses convertView when given, otherwise inflates layoutId without attaching it to parent.
     * The cast needs the layout's root to be a TextView. A map without "value" sets null text. The
     * colour is set on every call so that recycled views keep it.
     */
    private View row(int layoutId, int position, View convertView, ViewGroup parent) {
        TextView textView = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(context).inflate(layoutId, parent, false));
        textView.setText(list.get(position).get("value"));
        textView.setTextColor(textColor);
        return textView;
    }
}
