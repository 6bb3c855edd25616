package com.melletix.news_lib.event;

import java.io.Serializable;

/**
 * A comment was added to the item at this row of the news list.
 */
public class NewsListUpdateEvent implements Serializable {

    private int position;

    public NewsListUpdateEvent(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
