/* Stand-in for TUIKit's GlideEngine (TUIKit is a source module no registry serves): loads an image with rounded corners
 * through the real Glide. */
package com.tencent.qcloud.tim.uikit.component.picture.imageEngine.impl;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

public class GlideEngine {
    /** Loads filePath into imageView, centre-cropped with corners of radius px; listener may be null. */
    public static void loadCornerImage(ImageView imageView, String filePath, RequestListener<Drawable> listener, float radius) {
        if (imageView == null) return;
        RequestOptions options = new RequestOptions()
                .transform(new CenterCrop(), new RoundedCorners(Math.max(1, Math.round(radius))));
        Glide.with(imageView).load(filePath).apply(options).listener(listener).into(imageView);
    }
}
