/*
 * A base activity for data-bound screens that adds sharing. Each showShare overload opens a popup
 * with WeChat chat, Moments and QQ choices. The WeChat paths go through a ShareUtils instance that
 * is created in onCreate and released in onDestroy. For QQ, a parameter Bundle is built and the
 * Tencent share call is posted to the main thread. The QQ result returns through onActivityResult
 * to qqShareListener, which shows a toast. The class also has helpers that render a View to a
 * Bitmap and read config entries from the GreenDao store.
 */
package com.gardavia.plz.agent.ui.common;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.databinding.ViewDataBinding;

import com.gardavia.plz.agent.App;
import com.gardavia.plz.agent.common.dao.GreenDaoManage;
import com.gardavia.plz.agent.common.entity.config.ConfigEntity;
import com.gardavia.plz.agent.common.entity.config.ConfigEntityDao;
import com.gardavia.plz.agent.common.qq.ThreadManager;
import com.gardavia.plz.agent.common.ui.CommonBaseDbActivity;
import com.gardavia.plz.agent.common.util.ShareUtils;
import com.gardavia.plz.agent.common.widget.PopupManager;
import com.gardavia.plz.agent.common.widget.popup.CommonPopupWindow;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.ArrayList;
import java.util.List;

public abstract class ShareBaseDbActivity<VB extends ViewDataBinding> extends CommonBaseDbActivity<VB> implements ShareUtils.OnShareListener {
    private int shareType = 1;
    /**
     * Holds the last QQ share mode, so qqShareListener can skip the cancel toast when the mode is
     * 5.
     */
    private int mShareType;
    /**
     * Sent to QQ as "cflag". It stays 0 because nothing in this class assigns it.
     */
    private int mExtarFlag = 0x00;
    /**
     * Stays null until onCreate, so each wrapper below checks it before use.
     */
    private ShareUtils mShareUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity serves both as the context and as the OnShareListener that receives WeChat
        // results.
        mShareUtils = ShareUtils.getInstance(this, this);
    }

    /**
     * @param shareCode      分享链接
     * @param title          分享标题
     * @param thumb          缩略图
     * @param subTitle       分享副标题
     */
    protected void showShare(String shareImagePath, String shareCode, String title, Bitmap thumb, String subTitle) {
        // The WeChat choice shares a mini program. The Moments choice goes to
        // initShareFriendsData, which does nothing unless a subclass overrides it. QQ is passed
        // mExtarFlag as its mode, so req_type and cflag are both 0, and the thumb is not used.
        PopupManager.showSharePopup(this, new PopupManager.OnSharePopupListener() {
            @Override
            public void onShareWx(View view, CommonPopupWindow popupWindow) {
                shareMini(shareImagePath, shareCode, title, thumb, subTitle, 0);
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
            }

            @Override
            public void onShareFriends(View view, CommonPopupWindow popupWindow) {
                initShareFriendsData(title, subTitle);
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
            }

            @Override
            public void onShareQQ(View view, CommonPopupWindow popupWindow) {
                shareToQQ(getCurrentActivity(), title, shareCode, subTitle, mExtarFlag);
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
            }
        });
    }

    /**
     * Shares a web page: a link card to a WeChat chat or to Moments, or to QQ.
     *
     * @param title   分享标题
     * @param content 分享副标题
     * @param url     分享链接
     */
    protected void showShare(String title, String content, String url) {
        PopupManager.showSharePopup(this, new PopupManager.OnSharePopupListener() {
            @Override
            public void onShareWx(View view, CommonPopupWindow popupWindow) {
                // The fromWhere value, 0 here and 1 in the Moments handler below, is passed
                // unchanged to ShareUtils. A null thumb is sent.
                shareUrl(url, title, null, content, 0);
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
            }

            @Override
            public void onShareFriends(View view, CommonPopupWindow popupWindow) {
                shareUrl(url, title, null, content, 1);
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
            }

            @Override
            public void onShareQQ(View view, CommonPopupWindow popupWindow) {
                shareToQQ(getCurrentActivity(), title, url, content, mExtarFlag);
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
            }
        });
    }

    protected Bitmap getViewBitmap(View view) {
        // Measures the view at exactly 256 by 256 pixels. It returns the view's own drawing cache
        // rather than a copy, unlike the three-argument overload.
        int spec = View.MeasureSpec.makeMeasureSpec(256, View.MeasureSpec.EXACTLY);
        view.measure(spec, spec);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        view.buildDrawingCache();
        Bitmap bitmap = view.getDrawingCache();
        return bitmap;
    }

    /**
     * @description: 分享链接
     */
    public void shareUrl(String url, String title, Bitmap thumb, String subTitle, int fromWhere) {
        if (mShareUtils != null) {
            mShareUtils.shareUrl(url, title, thumb, subTitle, fromWhere);
        }
    }

    /**
     * Saves and forces the view's caching flag, cache background and alpha, then measures it
     * exactly at width by height. It copies the cache and restores the saved values. Returns null
     * when view is null or no cache can be built.
     */
    public Bitmap getViewBitmap(View view, int width, int height) {
        Bitmap bitmap = null;
        if (view != null) {
            view.clearFocus();
            view.setPressed(false);

            boolean willNotCache = view.willNotCacheDrawing();
            view.setWillNotCacheDrawing(false);

            int color = view.getDrawingCacheBackgroundColor();
            view.setDrawingCacheBackgroundColor(0);

            float alpha = view.getAlpha();
            view.setAlpha(1.0f);

            // When a cache background colour was set, the old cache is discarded so the rebuild
            // uses the transparent background.
            if (color != 0) {
                view.destroyDrawingCache();
            }

            int widthSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY);
            int heightSpec = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY);
            view.measure(widthSpec, heightSpec);
            view.layout(0, 0, width, height);
            view.buildDrawingCache();
            Bitmap cacheBitmap = view.getDrawingCache();
            if (cacheBitmap == null) {
                Log.e("view.ProcessImageToBlur", "failed getViewBitmap(" + view + ")", new RuntimeException());
                return null;
            }
            // The cache is copied because destroyDrawingCache below releases the original.
            bitmap = Bitmap.createBitmap(cacheBitmap);

            view.setAlpha(alpha);

            view.destroyDrawingCache();
            view.setWillNotCacheDrawing(willNotCache);
            view.setDrawingCacheBackgroundColor(color);
        }
        return bitmap;
    }

    /**
     * @description: 分享图片
     */
    public void shareImg(Bitmap bitmap, int fromWhere) {
        if (mShareUtils != null) {
            mShareUtils.shareImg(bitmap, fromWhere);
        }
    }

    /**
     * @description: 分享小程序
     */
    public void shareMini(String shareImagePath, String url, String title, Bitmap thumb, String subTitle, int fromWhere) {
        if (mShareUtils != null) {
            mShareUtils.shareMini(shareImagePath, url, title, thumb, subTitle, fromWhere);
        }
    }

    /**
     * QQ分享
     */
    public void shareToQQ(Activity activity, String title, String url, String subTitle, int QQShareMode) {
        // Records the mode before the asynchronous share so the listener can read it when the
        // result arrives.
        mShareType = QQShareMode;

        Bundle params = getParams(activity, title, url, subTitle,
                QQShareMode, mExtarFlag, null);
        doShareToQQ(activity, params);
    }

    /**
     * Every key is always put. The title is concatenated with "", so a null title is sent as the
     * text "null". imageUrl is an empty list when imageLists is null or empty, which is always the
     * case from shareToQQ.
     */
    public Bundle getParams(Activity activity, String title, String url, String subTitle,
                            int QQShareMode, int extarFlag, List<String> imageLists) {

        Bundle params = new Bundle();
        params.putString("title", "" + title);
        params.putString("targetUrl", url);
        params.putString("summary", subTitle);
        params.putString("appName", activity.getResources().getString(com.gardavia.plz.agent.R.string.app_name));
        params.putInt("req_type", QQShareMode);
        params.putInt("cflag", extarFlag);
        ArrayList<String> imgUrls = new ArrayList<>();
        if(imageLists != null && imageLists.size() != 0){
            imgUrls.addAll(imageLists);
        }
        params.putStringArrayList("imageUrl", imgUrls);
        return params;
    }



    /** Moments sharing of the five-argument showShare; screens that offer it override this. */
    protected void initShareFriendsData(String shareFriendsTitle, String shareFriendsContent) {
    }


    /**
     * Results of WeChat shares made through ShareUtils are only logged.
     */
    @Override
    public void onCancel() {
        Log.i("TAG", "share onCancel");
    }

    @Override
    public void onComplete(Object obj) {
        Log.i("TAG", "share onComplete");
    }

    @Override
    public void onError(String msg) {
        Log.i("TAG", "share onCancel" + msg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ShareUtils instance created in onCreate.
        if (mShareUtils != null) {
            mShareUtils.onDestroy();
        }
    }


    public void doShareToQQ(final Activity activity, final Bundle params) {

        // If App.getTencent() returns null, the share is dropped without any message to the user.
        ThreadManager.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                // QQ分享要在主线程做
                if (App.getTencent() != null) {
                    App.getTencent().shareToQQ(activity, params, qqShareListener);
                }

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //QQ分享回调
        Tencent.onActivityResultData(requestCode, resultCode, data, qqShareListener);
    }

    /**
     * Receives QQ share results. The success and error callbacks always toast, while cancel toasts
     * unless the last mode was 5.
     */
    private IUiListener qqShareListener = new IUiListener() {
        @Override
        public void onCancel() {
            if (mShareType != 5) {
                Toast.makeText(getCurrentActivity(), "用户取消分享", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onComplete(Object response) {
            Toast.makeText(getCurrentActivity(), "分享成功", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(UiError e) {
            Log.i("TAG", "shareErr:" + e.errorMessage);
            Toast.makeText(getCurrentActivity(), "分享失败", Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * Reads the cfg data of the first ConfigEntity whose CommKey equals key. If no row matches,
     * get(0) throws IndexOutOfBoundsException.
     */
    protected List<ConfigEntity.CfgDataBean> getCfgData(String key){
        return GreenDaoManage.getInstance().getDaoSession().getConfigEntityDao()
                .queryBuilder().where(ConfigEntityDao.Properties.CommKey.eq(key))
                .list().get(0).getCfgData();
    }
}
