/* Stand-in for Tencent IM SDK's V2TIMCustomElem (the real SDK's native core cannot run on the JVM): the data bytes of a custom message. */
package com.tencent.imsdk.v2;

public class V2TIMCustomElem {
    private byte[] data;

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }
}
