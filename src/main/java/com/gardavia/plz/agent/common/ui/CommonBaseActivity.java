/*
 * Shared base for the app's activities: gallery picking through PictureSelector and conversion of
 * picked media to file paths, a reusable waiting dialog, config lookup from the GreenDao store,
 * status-bar tinting, image downsampling to a file, and an in-app update flow. The update flow
 * starts in showNewAppVersionDialog and calls downloadApk when the user confirms. The download
 * callbacks then report progress either in a notification or in a blocking progress dialog,
 * depending on the force-update flag. On success they install the APK and shut the app down.
 */
package com.gardavia.plz.agent.common.ui;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.RemoteViews;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.core.graphics.ColorUtils;

import com.zenletor.core.common.AppManager;
import com.zenletor.core.ui.base.BaseActivity;
import com.zenletor.core.utils.Toaster;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.gardavia.plz.agent.common.R;
import com.gardavia.plz.agent.common.dao.GreenDaoManage;
import com.gardavia.plz.agent.common.entity.config.ConfigEntity;
import com.gardavia.plz.agent.common.entity.config.ConfigEntityDao;
import com.gardavia.plz.agent.common.entity.response.AppVersionResponse;
import com.gardavia.plz.agent.common.network.util.CustomProgressDialog;
import com.gardavia.plz.agent.common.network.util.DeviceUtil;
import com.gardavia.plz.agent.common.network.util.FileUtil;
import com.gardavia.plz.agent.common.network.util.HttpCallBack;
import com.gardavia.plz.agent.common.network.util.HttpClient;
import com.gardavia.plz.agent.common.network.util.MD5Coder;
import com.gardavia.plz.agent.common.service.GetUserSigService;
import com.gardavia.plz.agent.common.service.LocationService;
import com.gardavia.plz.agent.common.service.RefreshConfigService;
import com.gardavia.plz.agent.common.service.RefreshTokenService;
import com.gardavia.plz.agent.common.util.GlideEngine;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public abstract class CommonBaseActivity extends BaseActivity {
    /**
     * Filled in by onStarted of a non-forced download and reused by the later progress and stop
     * callbacks, which rely on onStarted having run first.
     */
    private NotificationManager notificationManager;
    private Notification notification;//在通知栏使用
    /**
     * Created only for forced downloads and null otherwise, which is why the progress and stop
     * callbacks check it for null.
     */
    private CustomProgressDialog downloadProgressDialog;//在页面使用
    /**
     * A single waiting dialog, reused across show calls until closeWaitingDialog clears it.
     */
    private ProgressDialog progressDialog;
    /**
     * Null until initEmptyDataView runs.
     */
    protected View emptyDataView;

    /**
     * When true, an up-to-date result shows a toast instead of passing silently.
     */
    protected boolean isShowNewestVersionToast = false;
    /**
     * Set to true once a differing server version is seen; nothing here resets it.
     */
    protected boolean isHasNewVersion = false;

    /**
     * 转换LocalMedia
     */
    protected List<String> transLocalMediaToStrList(List<LocalMedia> selectList){
        // Keeps the input order; a null element becomes an empty string, and a null list throws.
        List<String> imgData = new ArrayList<>();
        for (LocalMedia l:selectList) {
            imgData.add(transLocalMediaToStr(l));
        }
        return imgData;
    }

    protected String transLocalMediaToStr(LocalMedia localMedia){
        if (localMedia==null) return "";
        // A cropped file wins; otherwise API 29 and above use the real file path and older levels
        // the plain path.
        return localMedia.isCut() ?
                localMedia.getCutPath()
                :
                Build.VERSION.SDK_INT>=29?localMedia.getRealPath():localMedia.getPath();
    }

    protected void initSelector(int selectCount,int requestCode){
        // Defaults to no preselected media.
        initSelector(selectCount,requestCode,new ArrayList<>());
    }

    protected void initSelector(int selectCount,int requestCode,List<LocalMedia> selectList){
        // Defaults to picking images only.
        initSelector(selectCount,PictureMimeType.ofImage(),requestCode,selectList);
    }

    protected void initSelector(int selectCount,int choosePicType,int requestCode,List<LocalMedia> selectList){
        try {
            // Opens the gallery with the given media type and limit, preselecting selectList; the
            // chosen items come back to this activity under requestCode. Any exception is printed
            // and swallowed, so the picker may simply not appear.
            PictureSelector.create(this)
                    .openGallery(choosePicType)
                    .maxSelectNum(selectCount)
                    .loadImageEngine(GlideEngine.createGlideEngine())
                    .selectionData(selectList)
                    .forResult(requestCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化空白展位图
     */
    protected void initEmptyDataView(){
        // Inflated without a parent, so callers must attach it themselves, for example as a list's
        // empty view.
        emptyDataView = getLayoutInflater().inflate(R.layout.layout_empty_data, null);
    }

    public void showWaitingDialog(String msg,boolean isCancel) {
        // msg and isCancel take effect only when the dialog is first created. Later calls reshow
        // the existing dialog with its previous message, so use setWaitingDialogMsg to change the
        // text.
        if (progressDialog == null) {
            progressDialog = ProgressDialog.show(this, null, msg, true,isCancel);
        }
        progressDialog.show();
    }

    public void setWaitingDialogMsg(String msg){
        if(progressDialog != null){
            progressDialog.setMessage(msg);
        }
    }

    public void closeWaitingDialog() {
        Log.d("dialog",getClass()+" closeWaitingDialog ====== "+progressDialog);
        // Errors from dismiss are printed and ignored. The field is cleared either way, so the
        // next show builds a fresh dialog.
        if (progressDialog != null) {
            try{
                progressDialog.dismiss();
            }catch (Exception e){
                e.printStackTrace();
            }
            progressDialog =null;
        }
    }

    protected List<ConfigEntity.CfgDataBean> getCfgData(String groupCfgId){
        // Returns the config data of the first row whose CommKey equals groupCfgId; if no row
        // matches, get(0) throws IndexOutOfBoundsException.
        return GreenDaoManage.getInstance().getDaoSession().getConfigEntityDao().queryBuilder()
                .where(ConfigEntityDao.Properties.CommKey.eq(groupCfgId)).list().get(0).getCfgData();
    }

    protected void hideSoftKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // peekDecorView returns null when no decor view exists yet; in that case there is no
        // window token and nothing is hidden.
        View view = getWindow().peekDecorView();
        if (view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    protected void setStatusBar(int statusBarColor) {
        // Below API 23 nothing changes, because light status-bar icons need API 23.
        if (Build.VERSION.SDK_INT >= 23) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);//6.0才用
            window.setStatusBarColor(statusBarColor);//修改颜色
            // Picks icon contrast from the color: white (luminance 1.0) gets dark icons and black
            // (0.0) keeps light ones. setSystemUiVisibility replaces any other visibility flags on
            // the decor view.
            if (isLightColor(statusBarColor)) {
                //浅色,改深色字体(6.0以上)
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            } else {
                //深色,改浅色字体(6.0以上)
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            }
        }
    }

    /**
     * 判断颜色是否为浅色
     */
    private boolean isLightColor(@ColorInt int color) {
        // Relative luminance runs from 0 to 1; 0.5 and above counts as light.
        return ColorUtils.calculateLuminance(color) >= 0.5;
    }

    /**
     * Writes a JPEG of the downsampled image to targetFile. Returns true on success, and false if
     * the source can't be decoded or writing fails.
     */
    protected boolean samplingRateCompress(String originPath,File targetFile) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = false;
        // 采样率缩放
        options.inSampleSize = 8;
        // With inSampleSize 8 each side shrinks eightfold, so 4000x3000 decodes as 500x375, about
        // 1/64 of the pixels. decodeFile returns null for missing or undecodable files.
        Bitmap bitmap = BitmapFactory.decodeFile(originPath,options);
        if (bitmap == null) {
            return false;
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // 质量压缩方法，这里100表示不压缩，把压缩后的数据存放到baos中
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        try {
            if(targetFile.exists()){
                targetFile.deleteOnExit();
            }else{
                targetFile.createNewFile();
            }
            // FileOutputStream truncates any existing content, so the bytes written here replace
            // the old file.
            FileOutputStream fos = new FileOutputStream(targetFile);
            fos.write(baos.toByteArray());
            fos.flush();
            fos.close();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * A null response does nothing. A non-empty server version that differs, by exact string
     * comparison, from the installed version name shows the update dialog; anything else counts as
     * up to date.
     */
    protected void showNewAppVersionDialog(AppVersionResponse appVersionResponse){
        if(appVersionResponse!=null){
            String versionNo = appVersionResponse.getVersionNo();
            //后台版本和安装的版本一致时不提示更新
            if(!TextUtils.isEmpty(versionNo)&&!versionNo.equals(DeviceUtil.getVersionName(this))){
                isHasNewVersion = true;
                // The value 1 means forced: cancel is hidden and the dialog can't be dismissed.
                // downloadApk treats 0 as optional and every other value like forced.
                int forceUpDate = appVersionResponse.getForceUpdate();
                AlertDialog alertDialog = new AlertDialog.Builder(this).create();
                View view = getLayoutInflater().inflate(R.layout.popup_new_version,null);

                TextView tvVersionName = view.findViewById(R.id.tvVersionName);
                TextView tvUpdateLog = view.findViewById(R.id.tvUpdateLog);
                TextView tvUpdate = view.findViewById(R.id.tvUpdate);
                TextView tvCancel = view.findViewById(R.id.tvCancel);

                tvVersionName.setText("发现新版本" + versionNo + "!");
                tvUpdateLog.setText(appVersionResponse.getUpdateContent());

                // Both buttons dismiss the dialog first; cancel then hands control to the
                // cancelUpdateApp hook.
                tvCancel.setOnClickListener(v -> {
                    alertDialog.dismiss();
                    cancelUpdateApp();
                });

                tvUpdate.setOnClickListener(v -> {
                    alertDialog.dismiss();
                    downloadApk(appVersionResponse.getDownloadUrl(),forceUpDate);
                });

                if(forceUpDate == 1){
                    tvCancel.setVisibility(View.GONE);
                    alertDialog.setCancelable(false);
                    alertDialog.setCanceledOnTouchOutside(false);
                }

                // The transparent window background lets the custom layout's own shape show.
                Objects.requireNonNull(alertDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(0));
                alertDialog.show();
                // The content is set after show because AlertDialog installs its default layout
                // when first shown, which would replace a view set earlier.
                alertDialog.setContentView(view);
            }else{
                if (isShowNewestVersionToast){
                    Toaster.INSTANCE.showToast(this,"已是最新版本", 0);
                }
                // The hook runs here too, so an override sees both the declined case and the
                // no-update case.
                cancelUpdateApp();
            }
        }
    }

    /**
     * Empty hook for subclasses, called after a declined update or when the installed version is
     * current.
     */
    protected void cancelUpdateApp() {

    }

    private void downloadApk(String downUrl,int forceUpDate) {
        // Only URLs starting with http proceed; anything else shows a bad-path toast.
        if (!TextUtils.isEmpty(downUrl)
                && (downUrl.startsWith("http") || downUrl.startsWith("https"))) {
            // The name is the URL's MD5 plus the current time in ten-second units; 1234567 ms
            // gives the suffix 123, so downloads started within the same ten seconds share a name.
            String name = MD5Coder.md5(downUrl);
            File downloadFile = FileUtil.getCacheDir(this, "app");
            // A null cache directory aborts the update with a toast.
            if (downloadFile == null) {
                Toaster.INSTANCE.showToast(this, "沒有SD卡暂不能更新", 0);
                return;
            }
            downloadFile = new File(downloadFile,name+System.currentTimeMillis()/10000);//用下载地址的MD5命名apk
            if(downloadFile.exists()){
                downloadFile.deleteOnExit();
            }
            HttpClient.getInstance().download(downUrl, downloadFile, new HttpCallBack<File>() {
                @Override
                public void onStarted() {
                    super.onStarted();
                    // The value 0 shows progress in a low-importance notification; any other value
                    // uses a blocking in-page dialog.
                    if(forceUpDate==0){
                        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);//获取系统的通知服务
                        // API 26 and above require the channel to be registered before a
                        // notification can be posted on it.
                        if (Build.VERSION.SDK_INT >= 26) {
                            // 创建通知渠道的类型，必须先创建
                            String channelId = "app_update";
                            String channelName = "1207";
                            NotificationChannel channel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_LOW);
                            notificationManager.createNotificationChannel(channel);
                            notification = new Notification.Builder(CommonBaseActivity.this, channelId)
                                    .setSmallIcon(R.mipmap.ic_agent_logo)//小图标设置
                                    .setCustomContentView(new RemoteViews(CommonBaseActivity.this.getPackageName(), R.layout.layout_update_version_notify))
                                    .setAutoCancel(true)
                                    .build();
                        }else{
                            notification = new Notification ();
                            notification.icon = R.mipmap.ic_agent_logo;
                            notification.contentView = new RemoteViews(CommonBaseActivity.this.getPackageName(), R.layout.layout_update_version_notify);
                        }
                        // The id 100 links this post to the later progress updates and to the
                        // cancel in onStopped.
                        notificationManager.notify(100, notification);
                    }else{
                        showProgressDialog();
                    }
                }

                @Override
                public void onStopped() {
                    super.onStopped();
                    if(forceUpDate==0){
                        // Marks completion in the view, then removes the notification.
                        notification.contentView.setTextViewText(R.id.tvUpdateProgress,"下载完成");
                        notification.contentView.setProgressBar(R.id.pbUpdateProgress,100,100,false);
                        notificationManager.cancel(100);
                    }else{
                        if(downloadProgressDialog!=null&&downloadProgressDialog.isShowing()){
                            downloadProgressDialog.dismiss();
                        }
                    }
                }

                @Override
                public void onProgress(int current, int total) {
                    super.onProgress(current, total);
                    if(forceUpDate==0){
                        // current is treated as a percentage against a fixed maximum of 100.
                        notification.contentView.setTextViewText(R.id.tvUpdateProgress,current+"%");
                        notification.contentView.setProgressBar(R.id.pbUpdateProgress,100,current,false);
                        notificationManager.notify(100, notification);
                    }else{
                        // The null check covers progress that arrives while no dialog exists.
                        if(downloadProgressDialog!=null){
                            downloadProgressDialog.setProgressText(current+"%");
                        }
                    }
                }

                @Override
                public void onSuccess(File file) {
                    super.onSuccess(file);
                    // A missing or empty result counts as failure.
                    if (file == null || !file.exists() || file.length() <= 0) {
                        Toaster.INSTANCE.showToast(CommonBaseActivity.this, "下载失败", 0);
                        return;
                    }
                    File newFile = new File(file.getParent(), file.getName() + ".apk");
                    if (newFile.exists()) {
                        newFile.deleteOnExit();
                    }
                    // Renames the file in place to add the .apk suffix before handing it to the
                    // installer. A failed rename ends with a failure toast and the app keeps
                    // running.
                    if (file.renameTo(newFile)){
                        DeviceUtil.installAPK(CommonBaseActivity.this, newFile);
                    } else {
                        Toaster.INSTANCE.showToast(CommonBaseActivity.this, "下载失败", 0);
                        return;
                    }
                    // Two seconds after the installer starts, stops the four background services,
                    // exits every activity through AppManager and finishes this one.
                    new Handler().postDelayed(()->{
                        stopService(new Intent(CommonBaseActivity.this, GetUserSigService.class));
                        stopService(new Intent(CommonBaseActivity.this, RefreshConfigService.class));
                        stopService(new Intent(CommonBaseActivity.this, RefreshTokenService.class));
                        stopService(new Intent(CommonBaseActivity.this, LocationService.class));
                        AppManager.Companion.getManager().exitApp();
                        CommonBaseActivity.this.finish();
                    },2000);
                }

                @Override
                public void onFailed(int code, String msg, Throwable e) {
                    super.onFailed(code, msg, e);
                    // Failure shows only a toast.
                    Toaster.INSTANCE.showToast(CommonBaseActivity.this,"下载失败", 0);
                }
            });
        } else {
            Toaster.INSTANCE.showToast(this, "下载路径不正确", 0);
        }
    }
    
    /**
     * Non-cancelable, so a forced download can't be dismissed while it runs; onStopped closes it.
     */
    private void showProgressDialog(){
        downloadProgressDialog = new CustomProgressDialog(this);
        downloadProgressDialog.setCanceledOnTouchOutside(false);
        downloadProgressDialog.setCancelable(false);
        downloadProgressDialog.show();
    }

}
