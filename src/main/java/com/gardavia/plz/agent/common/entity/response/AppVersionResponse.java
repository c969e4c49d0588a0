package com.gardavia.plz.agent.common.entity.response;

/**
 * The newest app version the server offers: forceUpdate 1 means the update cannot be skipped.
 */
public class AppVersionResponse {
    private String versionNo;
    private int forceUpdate;
    private String updateContent;
    private String downloadUrl;

    public String getVersionNo() {
        return versionNo;
    }

    public int getForceUpdate() {
        return forceUpdate;
    }

    public String getUpdateContent() {
        return updateContent;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }
}
