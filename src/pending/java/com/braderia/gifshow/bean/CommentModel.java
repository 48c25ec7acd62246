package com.braderia.gifshow.bean;

import a.m.d.d0.c;

import java.io.Serializable;

public class CommentModel implements Serializable {

  @c("commentId")
  public long commentId;
  @c("comment")
  public String comment;
  @c("avatar")
  public String avatar;
  @c("userName")
  public String userName;
  @c("videoId")
  public long videoId;
  @c("userId")
  public long userId;
  @c("replyId")
  public long replyId;
  @c("rootCommentId")
  public long rootCommentId;
  @c("createTime")
  public long createTime;
  @c("updateTime")
  public long updateTime;

  /**
   * Two comments are equal when their commentId matches. Text, user and timestamps are ignored.
   */
  @Override
  public boolean equals(Object o) {
    if (o instanceof CommentModel) {
      CommentModel commentModel = (CommentModel) o;
      return this.commentId == commentModel.commentId;
    }
    return super.equals(o);
  }

  /**
   * Hashes the decimal string of commentId, so equal ids give equal hashes.
   */
  @Override
  public int hashCode() {
    return String.valueOf(commentId).hashCode();
  }
}
