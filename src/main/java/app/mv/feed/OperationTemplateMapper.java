/*
 * Merges operation items into a template list. Each operation item becomes an MvTemplate tagged
 * OPERATION and is placed at its own index. The ordinary templates fill the remaining slots in
 * their original order.
 */
package app.mv.feed;

import app.model.MvTemplate;
import app.v1.sticker.TemplateItem;

import app.v1.sticker.TemplateTag;

import app.diary.decor.AppUtils;

import com.braderia.gifshow.bean.MvTemplateOperationData;

import java.util.Arrays;
import java.util.List;

import io.reactivex.functions.Function;

public class OperationTemplateMapper implements Function<MvTemplateOperationData, List<MvTemplate>> {

    public OperationTemplateMapper(MvTemplateRepository loader) {
    }

    @Override
    public List<MvTemplate> apply(MvTemplateOperationData data) {
        // With no operation items, the server list is returned as it is.
        if (AppUtils.isEmptyObject(data.operationList)) {
            return data.data;
        }

        MvTemplate[] temps = new MvTemplate[data.data.size() + data.operationList.size()];
        for (TemplateItem item : data.operationList) {
            MvTemplate temp = new MvTemplate();
            temp.templateId = item.getActivityId();
            temp.coverUrl = item.getCoverUrl();
            temp.videoUrl = item.getVideoUrl();
            temp.videoMd5 = item.getVideoMd5();
            temp.coverThumbnailUrl = item.getThumbnailUrl();
            temp.templateDisplayName = item.getName();
            temp.clientConfig = item;
            temp.showTag = TemplateTag.OPERATION;
            // A later item with the same index overwrites an earlier one.
            temps[item.getIndex()] = temp;
        }
        // 运营位占据指定下标，其余位置按顺序填入普通模版
        int i = 0;
        // Example: templates A, B, C and one operation item at index 1 give A, op, B, C.
        for (int j = 0; j < temps.length; j++) {
            if (temps[j] == null) {
                temps[j] = data.data.get(i);
                i++;
            }
        }

        // Arrays.asList yields a fixed-size list backed by the array.
        return Arrays.asList(temps);
    }
}
