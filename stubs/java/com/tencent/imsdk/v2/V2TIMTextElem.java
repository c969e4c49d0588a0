/* Stand-in for Tencent IM SDK's V2TIMTextElem (the real SDK's native core cannot run on the JVM): the text of a text message. */
package com.tencent.imsdk.v2;

public class V2TIMTextElem {
    private String text;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
