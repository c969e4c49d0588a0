/* Stand-in for Tencent IM SDK's TIMFriendResult (the real SDK's native core cannot run on the JVM): the outcome of adding one
 * friend, which the app does not read. */
package com.tencent.imsdk.friendship;

public class TIMFriendResult {
}
