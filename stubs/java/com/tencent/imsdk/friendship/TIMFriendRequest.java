/* Stand-in for Tencent IM SDK's TIMFriendRequest (the real SDK's native core cannot run on the JVM): a request to add a friend with a remark. */
package com.tencent.imsdk.friendship;

public class TIMFriendRequest {
    private final String identifier;
    private String remark;
    private String addSource;

    public TIMFriendRequest(String identifier) {
        this.identifier = identifier;
    }

    public String getIdentifier() { return identifier; }
    public String getRemark() { return remark; }
    public void setRemark(String remark) { this.remark = remark; }
    public String getAddSource() { return addSource; }
    public void setAddSource(String addSource) { this.addSource = addSource; }
}
