/*
 * Drives the news feed list: each NewsListDataBean's article_type picks one of four row layouts,
 * and a NewsListViewHolder binds the bean into it. getAdapterItemViewType maps the type string to
 * a view type code, and onCreateViewHolder turns that code into a layout. onBindViewHolder then
 * passes the same code to the holder's setDataList, so the holder knows which views exist. The
 * click listener set on the adapter is given to holders as they are created.
 */
package com.melletix.news_lib.Adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zendaren.commonlib.model.newsbean.NewsListDataBean;
import com.zendaren.commonlib.util.GsonUtils;
import com.zendaren.commonlib.util.LogUtil;
import com.zendaren.commonlib.xrefreshview.recyclerview.BaseRecyclerAdapter;
import com.melletix.news_lib.R;

import java.util.List;

public class NewsListAdapter extends BaseRecyclerAdapter<NewsListViewHolder> {
    private String TAG = NewsListAdapter.class.getSimpleName();
    private List<NewsListDataBean> list;
    /**
     * Forwarded to holders when they are created; a listener set later does not reach holders that
     * already exist.
     */
    private OnItemClickListener mOnItemClickListener = null;

    public interface OnItemClickListener{
        void onItemClick(View view, String type, int position);
    }

    public NewsListAdapter(List<NewsListDataBean> list) {
        this.list = list;
    }

    /**
     * Replaces the list reference and redraws every row; null yields zero rows.
     */
    public void setAdapterData(List<NewsListDataBean> data) {
        LogUtil.i(TAG, "setAdapterData notifyData");

        this.list = data;
        notifyDataSetChanged();
    }

    public List<NewsListDataBean> insert(NewsListDataBean data, int position) {
        insert(list, data, position);
        return list;
    }


    @Override
    public NewsListViewHolder getViewHolder(View view) {
        return new NewsListViewHolder(view);
    }

    @Override
    public NewsListViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        // Default layout for codes outside 1000 to 1003, including the 0 returned for an unknown
        // or empty type, so such rows appear in the article layout.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.news_article_layout, parent, false);
        try {
            if (viewType == 1000) {
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.news_article_layout, parent, false);
            } else if (viewType == 1001) {
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.news_video_layout, parent, false);
            } else if (viewType == 1002) {
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.news_picture_layout, parent, false);
            } else if (viewType == 1003) {
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.news_hyperlink_layout, parent, false);
            }

            if (null != view) {
                return new NewsListViewHolder(view, viewType, mOnItemClickListener);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached when anything in the try threw; the view then holds whichever layout was last
        // inflated successfully.
        return new NewsListViewHolder(view, viewType, mOnItemClickListener);
    }

    @Override
    public void onBindViewHolder(NewsListViewHolder viewHolder, int position, boolean isItem) {
        try{
            if (viewHolder != null && list != null && position < list.size()) {
                NewsListDataBean newsListDataBean = this.list.get(position);
                if (newsListDataBean != null) {
                    // Recomputes the view type from the bean, so the holder binds with the same
                    // code that chose its layout.
                    viewHolder.setDataList(position, viewHolder, getAdapterItemViewType(position), newsListDataBean);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onBindViewHolder(NewsListViewHolder viewHolder, int position,List<Object> payloads) {
        super.onBindViewHolder(viewHolder, position, payloads);
        if (viewHolder != null) {
            try {
                // A non-empty payload list only logs, leaving the row's views unchanged; only an
                // empty one triggers the full bind.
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

    /**
     * Example: article_type "video" returns 1001 and the row uses news_video_layout, while
     * "podcast" or any other unknown string returns 0, as does a null bean or an empty list. The
     * position must be less than the list size, since the bean is read directly.
     */
    @Override
    public int getAdapterItemViewType(int position) {
        if (list != null && list.size() > 0) {
            NewsListDataBean newsListDataBean = list.get(position);
            if (newsListDataBean != null) {
                String type = newsListDataBean.getArticle_type();
                LogUtil.i(TAG,"type :"+type);
                if(!TextUtils.isEmpty(type)){
                    if (type.equals("article")) {
                        return 1000;
                    }else if(type.equals("video")) {
                        return 1001;
                    }else if(type.equals("picture")) {
                        return 1002;
                    }else if(type.equals("hyperlink")){
                        return 1003;
                    }
                }else {
                    // For an empty type, the whole bean is written to the log as JSON, and the
                    // method still returns 0.
                    String newData = GsonUtils.toJson(newsListDataBean,false);
                    LogUtil.i(TAG,"type == null newData :"+newData);
                }
            }
        }
        return 0;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }
}
