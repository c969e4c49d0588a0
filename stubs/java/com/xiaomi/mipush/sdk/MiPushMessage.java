/* Stand-in for Xiaomi push SDK's MiPushMessage (the vendor SDK is not served): a pushed message, which the app does not
 * read. */
package com.xiaomi.mipush.sdk;

public class MiPushMessage {
}
