/* Stand-in for Tencent IM SDK's V2TIMConversation (the real SDK's native core cannot run on the JVM): only the conversation type constants this app reads. */
package com.tencent.imsdk.v2;

public class V2TIMConversation {
    public static final int V2TIM_C2C = 1;
}
