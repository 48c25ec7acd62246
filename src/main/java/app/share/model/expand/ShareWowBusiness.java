package app.share.model.expand;

import app.share.model.ShareExpandable;

/**
 * Expand model of a WeChat business view share: the business type and its extra info.
 */
public class ShareWowBusiness implements ShareExpandable {
    private final String businessType;
    private final String extInfo;

    public ShareWowBusiness(String businessType, String extInfo) {
        this.businessType = businessType;
        this.extInfo = extInfo;
    }

    public String getBusinessType() {
        return businessType;
    }

    public String getExtInfo() {
        return extInfo;
    }
}
