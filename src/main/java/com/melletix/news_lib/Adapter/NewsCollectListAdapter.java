/*
 * Feeds a list of NewsCollectItemBean into NewsListCollectionViewHolder rows, all inflated from
 * the single news_collect_layout. The click listener is handed to each holder when the holder is
 * created, and binding is delegated to the holder's setDataList. The payload bind overload sends
 * an empty payload list to the full bind and otherwise leaves the row untouched.
 */
package com.melletix.news_lib.Adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zendaren.commonlib.model.newsbean.NewsCollectItemBean;
import com.zendaren.commonlib.util.LogUtil;
import com.zendaren.commonlib.xrefreshview.recyclerview.BaseRecyclerAdapter;
import com.melletix.news_lib.R;

import java.util.List;

public class NewsCollectListAdapter extends BaseRecyclerAdapter<NewsListCollectionViewHolder> {
    private String TAG = NewsCollectListAdapter.class.getSimpleName();
    private List<NewsCollectItemBean> list;
    /**
     * Passed by value into each new holder, so it has to be set before rows are created; holders
     * made earlier keep the listener they received.
     */
    private OnItemClickListener mOnItemClickListener = null;

    /**
     * Row click callback; the holder supplies the type string and the position.
     */
    public interface OnItemClickListener{
        void onItemClick(View view, String type, int position);
    }

    public NewsCollectListAdapter(List<NewsCollectItemBean> list) {
        this.list = list;
    }

    /**
     * Swaps in the given list reference and redraws all rows; null gives an empty list.
     */
    public void setAdapterData(List<NewsCollectItemBean> data) {
        LogUtil.i(TAG, "setAdapterData notifyData");

        this.list = data;
        notifyDataSetChanged();
    }

    public List<NewsCollectItemBean> insert(NewsCollectItemBean data, int position) {
        insert(list, data, position);
        return list;
    }


    @Override
    public NewsListCollectionViewHolder getViewHolder(View view) {
        return new NewsListCollectionViewHolder(view);
    }

    @Override
    public NewsListCollectionViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        // Every view type shares this layout; viewType is only forwarded to the holder.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.news_collect_layout, parent, false);
        if (null != view) {
            try {
                return new NewsListCollectionViewHolder(view, viewType, mOnItemClickListener);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        return new NewsListCollectionViewHolder(view, viewType, mOnItemClickListener);

    }

    @Override
    public void onBindViewHolder(NewsListCollectionViewHolder viewHolder, int position, boolean isItem) {
        try{
            if (viewHolder != null && list != null && position < list.size()) {
                NewsCollectItemBean newsListDataBean = this.list.get(position);
                if (newsListDataBean != null) {
                    // Binds only positions inside the list bounds and passes the holder to itself
                    // as an argument; any exception is printed instead of stopping the scroll.
                    viewHolder.setDataList(position, viewHolder, newsListDataBean);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onBindViewHolder(NewsListCollectionViewHolder viewHolder, int position,List<Object> payloads) {
        // A non-empty payload list, as sent by a partial notify, only logs, so the row's views
        // stay as they were.
        super.onBindViewHolder(viewHolder, position, payloads);
        if (viewHolder != null) {
            try {
                if (payloads.isEmpty()) {
                    LogUtil.i(TAG,"payloads.isEmpty()");
                    onBindViewHolder(viewHolder, position,true);
                } else if (list != null && position < list.size()){
                    LogUtil.i(TAG,"!!! payloads.isEmpty()");

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    @Override
    public int getAdapterItemCount() {
        if (list != null) {
            return list.size();
        }
        return 0;
    }


    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }
}
