package com.melletix.news_lib.widget;

/**
 * One subtitle cue: shown from beginTime to endTime (milliseconds of play), with up to two lines.
 */
public class SRT {

    private int beginTime;
    private int endTime;
    private String srtBody;
    private String srtBody2;

    public int getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(int beginTime) {
        this.beginTime = beginTime;
    }

    public int getEndTime() {
        return endTime;
    }

    public void setEndTime(int endTime) {
        this.endTime = endTime;
    }

    public String getSrtBody() {
        return srtBody;
    }

    public void setSrtBody(String srtBody) {
        this.srtBody = srtBody;
    }

    public String getSrtBody2() {
        return srtBody2;
    }

    public void setSrtBody2(String srtBody2) {
        this.srtBody2 = srtBody2;
    }
}
