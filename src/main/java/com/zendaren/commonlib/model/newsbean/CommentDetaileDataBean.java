/*
 * Describes one article comment, its author, counters, the viewer's like flag and a list of
 * replies, and lets it travel between Android components as a Parcelable. The Parcel constructor
 * must read fields in exactly the order writeToParcel writes them. CREATOR rebuilds instances
 * through that constructor, and the replies are rebuilt through SubcommentsDataBean's own CREATOR.
 */
package com.zendaren.commonlib.model.newsbean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * A comment on an article with its first replies; generated_time is in seconds.
 */
public class CommentDetaileDataBean implements Parcelable {

    private int comment_id;
    private String commenter;
    private String comment;
    private String commenter_avatar;
    private long generated_time;
    private int admire_count;
    private int comment_count;
    private boolean is_admired;
    /**
     * Starts empty so a fresh instance has no null list; the Parcel constructor replaces it with
     * whatever was written.
     */
    private List<SubcommentsDataBean> subcomments = new ArrayList<>();

    public int getComment_id() {
        return comment_id;
    }

    public String getCommenter() {
        return commenter;
    }

    public String getComment() {
        return comment;
    }

    public String getCommenter_avatar() {
        return commenter_avatar;
    }

    public long getGenerated_time() {
        return generated_time;
    }

    public int getAdmire_count() {
        return admire_count;
    }

    public int getComment_count() {
        return comment_count;
    }

    public boolean isIs_admired() {
        return is_admired;
    }

    public List<SubcommentsDataBean> getSubcomments() {
        return subcomments;
    }

    public CommentDetaileDataBean() {
    }

    /**
     * Reads mirror writeToParcel step for step; adding, removing or reordering a field on one side
     * only shifts every later value.
     */
    protected CommentDetaileDataBean(Parcel in) {
        comment_id = in.readInt();
        commenter = in.readString();
        comment = in.readString();
        commenter_avatar = in.readString();
        generated_time = in.readLong();
        admire_count = in.readInt();
        comment_count = in.readInt();
        // The flag travels as one byte written as 1 or 0; any nonzero byte reads back as true.
        is_admired = in.readByte() != 0;
        subcomments = in.createTypedArrayList(SubcommentsDataBean.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(comment_id);
        dest.writeString(commenter);
        dest.writeString(comment);
        dest.writeString(commenter_avatar);
        dest.writeLong(generated_time);
        dest.writeInt(admire_count);
        dest.writeInt(comment_count);
        dest.writeByte((byte) (is_admired ? 1 : 0));
        // Each reply is flattened by its own writeToParcel; a null list is written as a marker and
        // read back as null.
        dest.writeTypedList(subcomments);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CommentDetaileDataBean> CREATOR = new Creator<CommentDetaileDataBean>() {
        @Override
        public CommentDetaileDataBean createFromParcel(Parcel in) {
            return new CommentDetaileDataBean(in);
        }

        @Override
        public CommentDetaileDataBean[] newArray(int size) {
            return new CommentDetaileDataBean[size];
        }
    };
}
