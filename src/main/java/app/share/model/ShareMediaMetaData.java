package app.share.model;

import java.io.Serializable;

/**
 * 分享内嵌有多媒体内容的metadata：包含视频和音频
 */
public interface ShareMediaMetaData extends Serializable {
}
