/* Stand-in for Baidu map SDK's MapPoi (the real SDK is not served and loads native code): a point of interest tapped on the
 * map; the stand-in map has none to tap. */
package com.baidu.mapapi.map;

public class MapPoi {
}
