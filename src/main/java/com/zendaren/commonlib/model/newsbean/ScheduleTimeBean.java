package com.zendaren.commonlib.model.newsbean;

import com.zendaren.commonlib.model.bean.BaseBean;

/**
 * Reading reward: sent with the article id, answered with the rewards given so far.
 */
public class ScheduleTimeBean extends BaseBean {

    private int article_id;
    private int reward_times;

    public ScheduleTimeBean(int article_id) {
        this.article_id = article_id;
    }

    public int getReward_times() {
        return reward_times;
    }
}
