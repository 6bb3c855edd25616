/*
 * Picture-detail screen that inflates news_picture_detile_layout. launchActivity starts it with
 * the news item put in the intent under the "newsData" key, and prints any exception from starting
 * it rather than throwing.
 */
package com.melletix.news_lib.activity;

import android.app.Activity;
import android.content.Intent;

import com.zendaren.commonlib.base.BaseActivity;
import com.zendaren.commonlib.model.newsbean.NewsListDataBean;
import com.melletix.news_lib.R;

public class PictureDetailActivity extends BaseActivity {
    private String TAG = "PictureDetailActivity";

    public static void launchActivity(Activity context, NewsListDataBean newsListDataBean) {
        try {
            Intent intent = new Intent();
            intent.putExtra("newsData", newsListDataBean);
            intent.setClass(context, PictureDetailActivity.class);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.news_picture_detile_layout;
    }

    @Override
    protected void initEventAndData() {

    }

    @Override
    public void showError(String error) {

    }
}
