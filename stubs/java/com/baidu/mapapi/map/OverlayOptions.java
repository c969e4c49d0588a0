/* Stand-in for Baidu map SDK's OverlayOptions (the real SDK is not served and loads native code): what an overlay is built from. */
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
    abstract Overlay newOverlay();
}
