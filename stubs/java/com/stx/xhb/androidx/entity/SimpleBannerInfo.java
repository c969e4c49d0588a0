/* Stand-in for XBanner's SimpleBannerInfo (com.stx.xhb.androidx, not served by any registry): only the members this app calls. */
package com.stx.xhb.androidx.entity;

/** A banner item: the image to show. Not Parcelable (subclasses may be). */
public abstract class SimpleBannerInfo {

    /** The image: a URL string, a resource id, or anything the banner's image loader accepts. */
    public abstract Object getXBannerUrl();
}
