/* Stand-in for Tencent IM SDK's TIMConversationType (the real SDK's native core cannot run on the JVM): the kinds of conversation. */
package com.tencent.imsdk;

public enum TIMConversationType {
    Invalid, C2C, Group, System
}
