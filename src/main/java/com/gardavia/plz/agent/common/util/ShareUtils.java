package com.gardavia.plz.agent.common.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;

/**
 * Shares links, images and the mini-program to WeChat through the WeChat open SDK. QQ sharing
 * is done by the screens themselves (ShareBaseDbActivity.shareToQQ).
 */
public class ShareUtils {

    /** The app's id on the WeChat open platform (the same placeholder PayActivity registers). */
    private static final String WX_APP_ID = "YOUR_WECHAT_APP_ID";
    /** The mini-program's original id (gh_…) that shareMini opens. */
    private static final String MINI_PROGRAM_USER_NAME = "YOUR_MINI_PROGRAM_ID";

    /** fromWhere: a chat or group (the default for any other value). */
    private static final int SHARE_TO_SESSION = 0;
    /** fromWhere: the user's Moments. */
    private static final int SHARE_TO_TIMELINE = 1;

    /** Longest side of a thumbnail, in pixels. */
    private static final int THUMB_SIZE = 150;

    public interface OnShareListener {
        void onCancel();

        /** The request WeChat accepted, a SendMessageToWX.Req. */
        void onComplete(Object obj);

        void onError(String msg);
    }

    private Activity activity;
    private OnShareListener listener;
    private IWXAPI api;

    private ShareUtils(Activity activity, OnShareListener listener) {
        this.activity = activity;
        this.listener = listener;
        api = WXAPIFactory.createWXAPI(activity, WX_APP_ID, false);
        api.registerApp(WX_APP_ID);
    }

    /**
     * A new sharer for one screen; onDestroy releases it. Each screen gets its own, so one
     * closing never stops another from sharing.
     */
    public static ShareUtils getInstance(Activity activity, OnShareListener listener) {
        return new ShareUtils(activity, listener);
    }

    /** A web page card: title, subTitle as description, thumb (the app icon when null). */
    public void shareUrl(String url, String title, Bitmap thumb, String subTitle, int fromWhere) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = subTitle;
        msg.thumbData = thumbData(thumb, WXMediaMessage.THUMB_LENGTH_LIMIT);
        send("webpage", msg, fromWhere);
    }

    /** The image itself, with a small copy as thumbnail. A null bitmap reports an error. */
    public void shareImg(Bitmap bitmap, int fromWhere) {
        if (bitmap == null) {
            report("图片为空，无法分享");
            return;
        }
        WXMediaMessage msg = new WXMediaMessage(new WXImageObject(bitmap));
        msg.thumbData = thumbData(bitmap, WXMediaMessage.THUMB_LENGTH_LIMIT);
        send("img", msg, fromWhere);
    }

    /**
     * A mini-program card opening page path. url is the web page older WeChat versions open
     * instead. WeChat takes mini-program cards only into chats, so fromWhere is not used.
     */
    public void shareMini(String path, String url, String title, Bitmap thumb, String subTitle, int fromWhere) {
        WXMiniProgramObject mini = new WXMiniProgramObject();
        mini.webpageUrl = url;
        mini.userName = MINI_PROGRAM_USER_NAME;
        mini.path = path;
        mini.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;
        WXMediaMessage msg = new WXMediaMessage(mini);
        msg.title = title;
        msg.description = subTitle;
        msg.thumbData = thumbData(thumb, WXMediaMessage.MINI_PROGRAM__THUMB_LENGHT);
        send("miniProgram", msg, SHARE_TO_SESSION);
    }

    /** Drops the screen and the listener; later calls report nothing and send nothing. */
    public void onDestroy() {
        if (api != null) {
            api.detach();
            api = null;
        }
        activity = null;
        listener = null;
    }

    /**
     * Hands the message to WeChat. onComplete means WeChat took the request; WeChat reports what
     * the user then did to the app's WXEntryActivity, not here.
     */
    private void send(String type, WXMediaMessage msg, int fromWhere) {
        if (api == null) {
            return;
        }
        if (!api.isWXAppInstalled()) {
            report("您还未安装微信客户端");
            return;
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = type + System.currentTimeMillis();
        req.message = msg;
        req.scene = fromWhere == SHARE_TO_TIMELINE
                ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        if (api.sendReq(req)) {
            if (listener != null) {
                listener.onComplete(req);
            }
        } else {
            report("分享失败");
        }
    }

    private void report(String msg) {
        if (listener != null) {
            listener.onError(msg);
        }
    }

    /**
     * bitmap (or the app icon) scaled to at most THUMB_SIZE and JPEG-compressed until it is
     * under limit bytes; null when there is no image at all.
     */
    private byte[] thumbData(Bitmap bitmap, int limit) {
        Bitmap source = bitmap != null ? bitmap : appIcon();
        if (source == null) {
            return null;
        }
        float scale = Math.min(1f, (float) THUMB_SIZE / Math.max(source.getWidth(), source.getHeight()));
        Bitmap thumb = Bitmap.createScaledBitmap(source,
                Math.max(1, Math.round(source.getWidth() * scale)),
                Math.max(1, Math.round(source.getHeight() * scale)), true);
        byte[] data;
        int quality = 90;
        do {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            thumb.compress(Bitmap.CompressFormat.JPEG, quality, out);
            data = out.toByteArray();
            quality -= 10;
        } while (data.length > limit && quality > 10);
        if (thumb != source) {
            thumb.recycle();
        }
        return data;
    }

    private Bitmap appIcon() {
        Context context = activity;
        if (context == null) {
            return null;
        }
        Drawable icon = context.getApplicationInfo().loadIcon(context.getPackageManager());
        if (icon instanceof BitmapDrawable) {
            return ((BitmapDrawable) icon).getBitmap();
        }
        int w = Math.max(1, icon.getIntrinsicWidth());
        int h = Math.max(1, icon.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        icon.setBounds(0, 0, w, h);
        icon.draw(canvas);
        return bitmap;
    }
}
