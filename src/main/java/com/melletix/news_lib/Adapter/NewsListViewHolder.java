/*
 * Binds one news-feed row whose layout depends on a view type code: 1000 for a small cover or no
 * cover, 1001 for a large video, 1002 for a picture set and 1003 for a hyperlink. The constructor
 * finds only the views of its own type. setDataList must be called with that same type, because it
 * fills those views and keeps the item in bean. The video row's share button opens a sheet with
 * Share and Collect. Collect toggles the favorite status on the server through Retrofit and
 * updates the item only on success. Share builds a title-plus-link message and sends it either
 * through the IM service or the system share sheet.
 */
package com.melletix.news_lib.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.zendaren.commonlib.model.http.help.RetrofitHelper;
import com.zendaren.commonlib.model.http.response.TestResult;
import com.zendaren.commonlib.model.newsbean.ArticleCommenCollectBean;
import com.zendaren.commonlib.model.newsbean.NewsListDataBean;
import com.zendaren.commonlib.service.IMService;
import com.zendaren.commonlib.service.RouteServiceManager;
import com.zendaren.commonlib.util.LogUtil;
import com.zendaren.commonlib.util.PopMenu.ActionSheetDialog;
import com.zendaren.commonlib.util.ShareUtil.SystemShareUtil;
import com.zendaren.commonlib.util.TimeUtil;
import com.melletix.news_lib.R;
import com.melletix.news_lib.utils.DataUtil;

import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NewsListViewHolder extends RecyclerView.ViewHolder {

    private String TAG = "NewsListViewHolder";

    /**
     * Action string passed to the listener for every row tap in setDataList.
     */
    private String LIST_CLICK = "click";

    /**
     * Defined alongside LIST_CLICK, but nothing in this class sends it.
     */
    private String LIST_DELETE = "delete";

    private Context mContext;
    /**
     * The item from the latest setDataList call with a non-null item. moreClick and collectClick
     * read it without a null check, so they rely on a bind having happened first.
     */
    NewsListDataBean bean;

    /**
     * Views for type 1000. The row holds both a with-image block and a no-image block, and
     * setDataList shows one of them.
     */
    private RelativeLayout rl_one_image;
    private RelativeLayout rl_left_image;
    private ImageView iv_left_image;
    private TextView tv_left_image_title;
    private ImageView news_left_header;
    private TextView news_left_name;
    private TextView news_left_time;
    private TextView news_left_comment;

    private RelativeLayout rl_one_no_image;
    private TextView tv_left_no_image_title;
    private ImageView news_left_no_header;
    private TextView news_left_no_name;
    private TextView news_left_no_time;
    private TextView news_left_no_comment;

    /**
     * Views for type 1001, the large video row.
     */
    private RelativeLayout rl_large_video;
    private TextView tv_video_title;
    private ImageView large_video;
    private ImageView news_video_header;
    private TextView video_play_time;
    private TextView news_video_name;
    private TextView news_video_time;
    private TextView news_video_comments;

    /**
     * Views for type 1002, the picture-set row.
     */
    private RelativeLayout rl_large_picture;
    private TextView tv_picture_title;
    private ImageView large_picture;
    private ImageView news_picture_header;
    private TextView picture_size;
    private TextView picture_time;
    private TextView picture_name;
    private TextView picture_time_comments;

    /**
     * Views for type 1003, the hyperlink row.
     */
    private RelativeLayout rl_alllarge_hyperlink;
    private TextView tv_hyperlink_title;
    private ImageView large_hyperlink;
    private ImageView news_hyperlink_header;
    private TextView news_hyperlink_name;
    private TextView news_hyperlink_time;

    private NewsListAdapter.OnItemClickListener listener;


    /**
     * Passing -1 to init matches no case, so no views are found and no listener is set.
     * setDataList on such a holder would dereference null views.
     */
    public NewsListViewHolder(View itemView) {
        super(itemView);
        mContext = itemView.getContext();
        init(itemView, -1);
    }


    public NewsListViewHolder(View itemView, int viewType, NewsListAdapter.OnItemClickListener listener) {
        super(itemView);
        mContext = itemView.getContext();
        this.listener = listener;
        init(itemView, viewType);
    }


    /**
     * Any type other than 1000–1003 leaves every view field null. Only the fields of the matching
     * case are filled, so setDataList must be given the same type later.
     */
    public void init(View itemView, int type) {
        switch (type) {
            case 1000:
                rl_one_image = itemView.findViewById(R.id.rl_one_image);
                rl_left_image = itemView.findViewById(R.id.rl_left_image);
                iv_left_image = itemView.findViewById(R.id.iv_left_image);
                tv_left_image_title = itemView.findViewById(R.id.tv_left_image_title);
                news_left_header = itemView.findViewById(R.id.news_left_header);
                news_left_name = itemView.findViewById(R.id.news_left_name);
                news_left_time = itemView.findViewById(R.id.news_left_time);
                news_left_comment = itemView.findViewById(R.id.news_left_comment);

                rl_one_no_image = itemView.findViewById(R.id.rl_one_no_image);
                tv_left_no_image_title = itemView.findViewById(R.id.tv_left_no_image_title);
                news_left_no_header = itemView.findViewById(R.id.news_left_no_header);
                news_left_no_name = itemView.findViewById(R.id.news_left_no_name);
                news_left_no_time = itemView.findViewById(R.id.news_left_no_time);
                news_left_no_comment = itemView.findViewById(R.id.news_left_no_comment);
                break;
            case 1001:
                rl_large_video = itemView.findViewById(R.id.rl_large_video);
                tv_video_title = itemView.findViewById(R.id.tv_video_title);
                large_video = itemView.findViewById(R.id.large_video);
                news_video_header = itemView.findViewById(R.id.news_video_header);
                video_play_time = itemView.findViewById(R.id.video_play_time);
                news_video_name = itemView.findViewById(R.id.news_video_name);
                news_video_time = itemView.findViewById(R.id.news_video_time);
                news_video_comments = itemView.findViewById(R.id.news_video_comments);

                // Only the video layout has this share button. That makes it the sole path into
                // moreClick, collectClick and shareClick.
                itemView.findViewById(R.id.img_share).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        moreClick();
                    }
                });

                break;
            case 1002:
                rl_large_picture = itemView.findViewById(R.id.rl_large_picture);
                tv_picture_title = itemView.findViewById(R.id.tv_picture_title);
                large_picture = itemView.findViewById(R.id.large_picture);
                news_picture_header = itemView.findViewById(R.id.news_picture_header);
                picture_size = itemView.findViewById(R.id.picture_size);
                picture_time = itemView.findViewById(R.id.picture_time);
                picture_name = itemView.findViewById(R.id.picture_name);
                picture_time_comments = itemView.findViewById(R.id.picture_time_comments);
                break;
            case 1003:
                rl_alllarge_hyperlink = itemView.findViewById(R.id.rl_alllarge_hyperlink);
                tv_hyperlink_title = itemView.findViewById(R.id.tv_hyperlink_title);
                large_hyperlink = itemView.findViewById(R.id.large_hyperlink);
                news_hyperlink_header = itemView.findViewById(R.id.news_hyperlink_header);
                news_hyperlink_name = itemView.findViewById(R.id.news_hyperlink_name);
                news_hyperlink_time = itemView.findViewById(R.id.news_hyperlink_time);
                break;

        }
    }

    /**
     * The Collect item's icon shows the current state. A status of exactly "interest" gets the
     * selected drawable, and any other value, including null, gets the plain one.
     */
    private void moreClick() {
        int imageResource = R.drawable.video_collect;
        if (bean.getFavorite_status() != null && bean.getFavorite_status().equals("interest")) {
            imageResource = R.drawable.video_collect_s;
        }

        // Not cancelable by the back key, but a touch outside dismisses the sheet.
        new ActionSheetDialog(mContext).builder()
                .setCancelable(false)
                .setCanceledOnTouchOutside(true)
                .addSheetItem(mContext.getString(com.zendaren.commonlib.R.string.share), ActionSheetDialog.SheetItemColor.DarkGray, R.drawable.video_share,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                shareClick();
                            }
                        })
                .addSheetItem(mContext.getString(com.zendaren.commonlib.R.string.collect), ActionSheetDialog.SheetItemColor.
                        DarkGray, imageResource, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        collectClick();
                    }
                })
                .show();
    }

    /**
     * Toggles between the two states. "interest" becomes "normal", and anything else, including
     * null, becomes "interest". For example, a null status sends "interest" with the article id.
     */
    private void collectClick() {
        String state = "interest";
        if (bean.getFavorite_status() != null && bean.getFavorite_status().equals("interest")) {
            state = "normal";
        }

        ArticleCommenCollectBean collectBean = new ArticleCommenCollectBean(bean.getArticle_id(), state);
        // Anonymous classes can only capture effectively final locals, so state and the item are
        // copied.
        final String finalState = state;
        final NewsListDataBean item = bean;

        Callback<TestResult<ArticleCommenCollectBean>> callback = new Callback<TestResult<ArticleCommenCollectBean>>() {
            @Override
            public void onResponse(Call<TestResult<ArticleCommenCollectBean>> call, Response<TestResult<ArticleCommenCollectBean>> response) {
                // Only a successful result changes the local status. A failure or an unsuccessful
                // result leaves it as it was. The status goes to the item collected, even if the
                // row was rebound in the meantime.
                TestResult<ArticleCommenCollectBean> result = response.body();
                if (null != result && result.isSuccess()) {
                    item.setFavorite_status(finalState);
                }
            }

            // On a network failure nothing happens, and the local status stays unchanged.
            @Override
            public void onFailure(Call<TestResult<ArticleCommenCollectBean>> call, Throwable t) {

            }
        };

        // The request is enqueued, so the callback runs later. The sheet closes without waiting
        // for the server.
        RetrofitHelper.getApi().setArticleCollectState(collectBean)
                .enqueue(callback);

    }

    /**
     * Two share targets build the same message from the bound item. The first sends it to the IM
     * service's forward-to-person flow, and the second hands it to the system share sheet.
     */
    private void shareClick() {
        new ActionSheetDialog(mContext).builder()
                .setCancelable(false)
                .setCanceledOnTouchOutside(true)
                .addSheetItem(mContext.getString(com.zendaren.commonlib.R.string.news_invite_zendaren_friends), ActionSheetDialog.SheetItemColor.DarkGray, 0,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                // If bean is null, both parts stay empty and the message is only
                                // "\nLink: ".
                                String content = "";
                                String newsUrl = "";

                                if (bean != null) {
                                    content = bean.getTitle();
                                    newsUrl = bean.getShare_url();
                                }
                                String s = content + "\nLink: " + newsUrl;
                                // The IM service is looked up through the route service manager on
                                // each tap, not kept in a field.
                                IMService service = RouteServiceManager.provide(IMService.class);
                                service.forwardMsgPerson(s);
                            }
                        })
                .addSheetItem(mContext.getString(com.zendaren.commonlib.R.string.news_share_url_link), ActionSheetDialog.SheetItemColor.DarkGray, 0,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                String content = "";
                                String newsUrl = "";

                                if (bean != null) {
                                    content = bean.getTitle();
                                    newsUrl = bean.getShare_url();
                                }
                                String s = content + "\nLink: " + newsUrl;
                                SystemShareUtil.share(s);
                            }
                        })
                .show();

    }


    /**
     * The typeView argument must match the type this holder was created with, since only that
     * type's views are non-null. Each click handler reports LIST_CLICK and the position captured
     * now, not the adapter's current position.
     */
    public void setDataList(final int position, final NewsListViewHolder holder, int typeView, final NewsListDataBean items) {

        if (null != items) {

            // Stored so the share and collect actions act on the item this row shows now.
            bean = items;
            LogUtil.i(TAG, "type :" + typeView);
            if (1000 == typeView) {
                // An empty or null cover URL switches the row to its no-image variant. The other
                // block is set to GONE, so a recycled row never shows both.
                if (TextUtils.isEmpty(items.getCover_url())) {
                    holder.rl_one_image.setVisibility(View.GONE);
                    holder.rl_one_no_image.setVisibility(View.VISIBLE);

                    holder.tv_left_no_image_title.setText(items.getTitle());
                    holder.news_left_no_name.setText(items.getAuthor_name());

                    String generated_time = DataUtil.getNewsLong2StrTime(items.getGenerated_time());
                    holder.news_left_no_time.setText(generated_time);
                    // The int and the suffix string are joined before String.valueOf runs. A count
                    // of 5 shows as "5" followed by the localized suffix.
                    holder.news_left_no_comment.setText(String.valueOf(items.getComment_count()
                            + mContext.getString(R.string.news_comments_num_suffix)));

                    setImageBackgroundHeader(items.getAuthor_avatar(), holder.news_left_no_header);

                    // Each variant gets its own click handler, because only the visible block can
                    // receive taps.
                    holder.rl_one_no_image.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (listener != null)
                                listener.onItemClick(itemView, LIST_CLICK, position);
                        }
                    });

                } else {
                    holder.rl_one_image.setVisibility(View.VISIBLE);
                    holder.rl_one_no_image.setVisibility(View.GONE);
                    holder.rl_one_image.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (listener != null)
                                listener.onItemClick(itemView, LIST_CLICK, position);
                        }
                    });

                    holder.tv_left_image_title.setText(items.getTitle());
                    setImageBackground(items.getCover_url(), holder.iv_left_image);
                    holder.news_left_name.setText(items.getAuthor_name());

                    String generated_time = DataUtil.getNewsLong2StrTime(items.getGenerated_time());
                    holder.news_left_time.setText(generated_time);
                    LogUtil.i(TAG, "items.getAdmire_count() :" + items.getAdmire_count());
                    holder.news_left_comment.setText(String.valueOf(items.getComment_count()
                            + mContext.getString(R.string.news_comments_num_suffix)));

                    setImageBackgroundHeader(items.getAuthor_avatar(), holder.news_left_header);
                }


            } else if (1001 == typeView) {//大视频

                holder.rl_large_video.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onItemClick(itemView, LIST_CLICK, position);
                        }
                    }
                });

                // The video row formats its time with TimeUtil, while the other types use
                // DataUtil.getNewsLong2StrTime.
                String time = TimeUtil.formatTime2String(items.getGenerated_time());
                holder.tv_video_title.setText(items.getTitle());
                setImageBackground(items.getCover_url(), holder.large_video);
                holder.news_video_name.setText(items.getAuthor_name());
                holder.news_video_time.setText(time);

                int count = items.getView_count();
                String strCount = count + "";

                // Counts above 1000 are shown in thousands with one decimal. 12345 becomes "12.3k"
                // and 2000 becomes "2k", while exactly 1000 stays "1000".
                if (count > 1000) {
                    double a = count;
                    a = a / 1000;
                    // Locale.US forces a '.' decimal separator, so the ".0" check below also works
                    // in locales that use a comma.
                    strCount = String.format(Locale.US, "%.1f", a);

                    // drop a trailing ".0" so that e.g. "2.0k" reads "2k"
                    if (strCount.endsWith(".0"))
                        strCount = strCount.substring(0, strCount.length() - 2);

                    strCount = strCount + "k";
                }

                holder.news_video_comments.setText(strCount + mContext.getString(R.string.news_view_num_suffix));
                // The video length is turned into a minutes:seconds string by DataUtil.
                String videoPlayTime = DataUtil.getMMSSDurationByInt(items.getVideo_time());
                holder.video_play_time.setText(videoPlayTime);

                setImageBackgroundHeader(items.getAuthor_avatar(), holder.news_video_header);

            } else if (1002 == typeView) {
                holder.rl_large_picture.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onItemClick(itemView, LIST_CLICK, position);
                        }
                    }
                });

                String generated_time = DataUtil.getNewsLong2StrTime(items.getGenerated_time());
                holder.tv_picture_title.setText(items.getTitle());
                setImageBackground(items.getCover_url(), holder.large_picture);
                holder.picture_name.setText(items.getAuthor_name());
                holder.picture_time.setText(generated_time);
                holder.picture_time_comments.setText(String.valueOf(items.getComment_count()
                        + mContext.getString(R.string.news_comments_num_suffix)));
                // The picture count is shown as a bare number, with no suffix.
                holder.picture_size.setText(String.valueOf(items.getPicture_num()));

                setImageBackgroundHeader(items.getAuthor_avatar(), holder.news_picture_header);
            } else if (1003 == typeView) {
                holder.rl_alllarge_hyperlink.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onItemClick(itemView, LIST_CLICK, position);
                        }
                    }
                });

                String generated_time = DataUtil.getNewsLong2StrTime(items.getGenerated_time());
                holder.tv_hyperlink_title.setText(items.getTitle());
                setImageBackground(items.getCover_url(), holder.large_hyperlink);
                holder.news_hyperlink_name.setText(items.getAuthor_name());
                holder.news_hyperlink_time.setText(generated_time);

                setImageBackgroundHeader(items.getAuthor_avatar(), holder.news_hyperlink_header);
            }
        }
    }


    /**
     * Cover images show a placeholder while loading. An empty URL starts no load and leaves the
     * view's current image, and any exception from the Glide call is printed and ignored.
     */
    public void setImageBackground(String url, ImageView view) {
        try {
            if (!TextUtils.isEmpty(url)) {
                Glide.with(mContext)
                        .load(url)
                        .apply(RequestOptions.placeholderOf(R.mipmap.jibonbitmap_news_imgbg))
                        .into(view);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Avatars are circle-cropped and have no placeholder. An empty URL clears the view, so a
     * recycled row shows no earlier author's avatar. Exceptions are handled as in
     * setImageBackground.
     */
    public void setImageBackgroundHeader(String url, ImageView view) {
        try {
            if (!TextUtils.isEmpty(url)) {
                Glide.with(mContext)
                        .load(url)
                        .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                        .into(view);
            } else {
                Glide.with(mContext).clear(view);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
