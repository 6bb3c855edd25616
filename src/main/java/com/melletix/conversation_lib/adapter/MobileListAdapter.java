package com.melletix.conversation_lib.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melletix.conversation_lib.R;
import com.melletix.conversation_lib.bean.SortModel;

import java.util.List;

/**
 * Phone contacts to invite, with the letter shown above the first name of each letter group.
 */
public class MobileListAdapter extends BaseAdapter {
    private Context mContext;
    private List<SortModel> mList;

    public MobileListAdapter(Context context, List<SortModel> list) {
        mContext = context;
        mList = list;
    }

    public void updateListView(List<SortModel> list) {
        mList = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public SortModel getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.mobile_list_item, parent, false);
        }
        SortModel model = mList.get(position);
        TextView letter = convertView.findViewById(R.id.mobile_letter);
        boolean first = position == 0 || !model.getSortLetters().equals(mList.get(position - 1).getSortLetters());
        letter.setVisibility(first ? View.VISIBLE : View.GONE);
        letter.setText(model.getSortLetters());
        ((TextView) convertView.findViewById(R.id.mobile_name)).setText(model.name);
        ((TextView) convertView.findViewById(R.id.mobile_phone)).setText(model.phone);
        return convertView;
    }
}
