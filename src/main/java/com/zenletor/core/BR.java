/*
 * Holds five integer constants numbered 0 through 4, with _all taking 0.
 */
package com.zenletor.core;

public class BR {
  public static final int _all = 0;

  public static final int data = 1;

  public static final int homeData = 2;

  public static final int homeOtherData = 3;

  public static final int qrCode = 4;
}
