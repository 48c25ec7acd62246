/*
 * A Gson-mapped record of a published work: server fields plus transient client flags for
 * server-side generation and visit state. It counts as valid only when social stats and user are
 * both non-null. Zero dimensions fall back to the screen size, tracking uses videoId, and equality
 * uses feedId together with videoId.
 */
package app.model;

import app.diary.decor.AppUtils;
import app.feed.exposure.Trackable;
import app.video.v1.api.VideoStats;
import app.video.v1.api.Visibility;
import app.json.Sanitizable;
import app.text2.TextHelper;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Objects;

public class VideoModel implements Serializable, Sanitizable, Trackable {
    // 作品 id
    @SerializedName("feedId")
    public long feedId;
    // 视频 id
    @SerializedName("videoId")
    public long videoId;
    // 视频展示宽
    @SerializedName("width")
    public int width;
    // 视频展示高
    @SerializedName("height")
    public int height;
    @SerializedName("coverUrl")
    public String coverUrl;
    @SerializedName("videoUrl")
    public String videoUrl;
    // Video md5
    @SerializedName("videoMd5")
    public String videoMd5;
    // desc
    @SerializedName("description")
    public String description;
    // 作品发布时间
    @SerializedName("createTime")
    public long createTime;
    @SerializedName("status")
    // 作品可视化范围
    public Visibility status = Visibility.UNKNOWN;
    // 作品 使用的模板 id
    @SerializedName("templateId")
    public long templateId;

    /**
     * 作品的模板被收藏次数
     */
    @SerializedName("templateCollectedCount")
    public int templateCollectedCount;

    /**
     * 作品的模板是否被收藏
     */
    @SerializedName("templateCollected")
    public boolean templateCollected;

    /**
     * social stats
     */
    @SerializedName("social")
    public VideoStats social = new VideoStats();

    /**
     * 最近活跃的时间
     */
    @SerializedName("lastActiveMs")
    public long lastActiveMs;

    @SerializedName("user")
    public UserInfo user;

    /**
     * The transient flags are skipped by Java serialization and come back false on a deserialized
     * copy. They do not take part in equals or hashCode, but toString prints them.
     */
    public transient boolean generatingServerVideo;

    @SerializedName("taskId")
    public long taskId;

    /**
     * An untyped slot, excluded from serialization, that toString prints through its own toString.
     */
    public transient Object aiExtra;

    /**
     * 是否未被访问
     */
    public transient boolean unvisitedServerVideo;

    @Override
    public boolean isValid() {
        return social != null && user != null;
    }

    @Override
    public void release() {
        // A zero in either dimension swaps both for the screen size, for example 1080x0 becomes
        // screen width by screen height.
        if (width == 0 || height == 0) {
            width = AppUtils.getScreenWidth();
            height = AppUtils.getScreenHeight();
        }
    }

    @Override
    public String getTrackingId() {
        // Two records with the same videoId but different feedId share a tracking id, yet equals
        // treats them as different.
        return String.valueOf(videoId);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof VideoModel)) {
            return false;
        }
        VideoModel other = (VideoModel) obj;
        // Only feedId and videoId take part in equality; transient client-side flags are ignored.
        return other.feedId == feedId &&
                other.videoId == videoId;
    }

    @Override
    public int hashCode() {
        // Hashes the same two ids that equals compares, so equal records get equal hash codes.
        return Objects.hash(feedId, videoId);
    }

    @Override
    public String toString() {
        // Builds a multi-line dump of every field, transient flags included, with social and user
        // shown through their own toString.
        StringBuilder builder = TextHelper.newBuilder("VideoModel{\nfeedId=");
        builder.append(feedId)
                .append(",\n videoId=").append(videoId)
                .append(",\n coverUrl='");
        TextHelper.appendWithChar(builder, coverUrl, '\'', ",\n videoUrl='");
        TextHelper.appendWithChar(builder, videoUrl, '\'', ",\n videoMd5='");
        TextHelper.appendWithChar(builder, videoMd5, '\'', ",\n desc='");
        TextHelper.appendWithChar(builder, description, '\'', ",\n createTime=");
        builder.append(createTime)
                .append(",\n width=").append(width)
                .append(",\n height=").append(height)
                .append(",\n status=").append(status)
                .append(",\n templateId=").append(templateId)
                .append(", \ntemplateCollectedCount=").append(templateCollectedCount)
                .append(", \ntemplateCollected=").append(templateCollected)
                .append(",\n socialModel=").append(social)
                .append(", \nuser=").append(user)
                .append(", \ntaskId=").append(taskId)
                .append(", \nmAiExtra=").append(aiExtra)
                .append(", \nisGeneratingServerVideo=").append(generatingServerVideo)
                .append(", \nisUnvisitedServerVideo=").append(unvisitedServerVideo)
            .append('}');
        return builder.toString();
    }


}
