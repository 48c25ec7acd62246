/*
 * Serializable, Gson-mapped comment record whose identity rests on commentId alone, so sets and
 * list lookups treat two copies with the same id as one comment.
 */
package com.braderia.gifshow.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CommentModel implements Serializable {

  @SerializedName("commentId")
  public long commentId;
  @SerializedName("comment")
  public String comment;
  @SerializedName("avatar")
  public String avatar;
  @SerializedName("userName")
  public String userName;
  @SerializedName("videoId")
  public long videoId;
  @SerializedName("userId")
  public long userId;
  @SerializedName("replyId")
  public long replyId;
  @SerializedName("rootCommentId")
  public long rootCommentId;
  @SerializedName("createTime")
  public long createTime;
  @SerializedName("updateTime")
  public long updateTime;

  @Override
  public boolean equals(Object o) {
    // Two CommentModel objects are equal when their commentIds match, whatever their text or times
    // differ in; any other object, or null, goes to Object.equals and compares unequal.
    if (o instanceof CommentModel) {
      CommentModel commentModel = (CommentModel) o;
      return this.commentId == commentModel.commentId;
    }
    return super.equals(o);
  }

  @Override
  public int hashCode() {
    // Hashes the decimal string of commentId, so equal ids land in equal buckets; for example, id
    // 42 hashes the string "42".
    return String.valueOf(commentId).hashCode();
  }
}
