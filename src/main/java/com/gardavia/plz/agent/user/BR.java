/*
 * Fixed integer ids for bindable variables, with _all as 0 and the others counting up to 4.
 */
package com.gardavia.plz.agent.user;

public class BR {
    public static final int _all = 0;
    public static final int data = 1;
    public static final int homeData = 2;
    public static final int homeOtherData = 3;
    public static final int qrCode = 4;
}
