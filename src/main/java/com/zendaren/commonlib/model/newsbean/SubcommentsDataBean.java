/*
 * Describes one reply to a comment: its id, author, the user replied to, text, time and avatar. It
 * can be passed through a Parcel, including inside a parent comment's reply list. Writing and
 * reading use the same field order, and CREATOR is what parent lists use to rebuild each reply.
 */
package com.zendaren.commonlib.model.newsbean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A reply to a comment; replay_to names the user replied to. generated_time is in seconds.
 */
public class SubcommentsDataBean implements Parcelable {

    private int comment_id;
    private String commenter;
    private String replay_to;
    private String comment;
    private long generated_time;
    private String commenter_avatar;

    public int getComment_id() {
        return comment_id;
    }

    public String getCommenter() {
        return commenter;
    }

    public String getReplay_to() {
        return replay_to;
    }

    public String getComment() {
        return comment;
    }

    public long getGenerated_time() {
        return generated_time;
    }

    public String getCommenter_avatar() {
        return commenter_avatar;
    }

    public SubcommentsDataBean() {
    }

    /**
     * Must read in writeToParcel's exact order: an int, three strings, the long time, then the
     * avatar string; a mismatch misreads every following value.
     */
    protected SubcommentsDataBean(Parcel in) {
        comment_id = in.readInt();
        commenter = in.readString();
        replay_to = in.readString();
        comment = in.readString();
        generated_time = in.readLong();
        commenter_avatar = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(comment_id);
        dest.writeString(commenter);
        dest.writeString(replay_to);
        dest.writeString(comment);
        dest.writeLong(generated_time);
        dest.writeString(commenter_avatar);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Required by Parcelable; createFromParcel delegates to the Parcel constructor, and newArray
     * sizes arrays for typed lists.
     */
    public static final Creator<SubcommentsDataBean> CREATOR = new Creator<SubcommentsDataBean>() {
        @Override
        public SubcommentsDataBean createFromParcel(Parcel in) {
            return new SubcommentsDataBean(in);
        }

        @Override
        public SubcommentsDataBean[] newArray(int size) {
            return new SubcommentsDataBean[size];
        }
    };
}
