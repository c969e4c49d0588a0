/* Stand-in for Tencent IM SDK's TIMFriendResult (the real SDK's native core cannot run on the JVM): the outcome of adding one friend. */
package com.tencent.imsdk.friendship;

public class TIMFriendResult {
    /** Result codes of this stand-in. */
    public static final int RESULT_ADDED = 0;
    public static final int RESULT_ALREADY_FRIEND = 1;

    private final String identifier;
    private final int resultCode;
    private final String resultInfo;

    public TIMFriendResult(String identifier, int resultCode, String resultInfo) {
        this.identifier = identifier;
        this.resultCode = resultCode;
        this.resultInfo = resultInfo;
    }

    public String getIdentifier() { return identifier; }
    public int getResultCode() { return resultCode; }
    public String getResultInfo() { return resultInfo; }
}
