/*
 * Holds one public mutable type field that starts at zero.
 */
package com.jalratra.yishop.api.bean.app;

public class BigshotBean {
    public int type = 0 ;
}
