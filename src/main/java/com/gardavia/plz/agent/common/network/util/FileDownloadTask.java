/*
 * Downloads one URL into a target file on a background thread with the shared OkHttp client and
 * reports to a BaseCallBack on the main thread. onPreExecute calls onStarted, doInBackground
 * fetches and saves the body while publishing progress, and onPostExecute calls onSuccess with the
 * file or onFailed, then onStopped. The static urls map, keyed by the URL's MD5, is shared with
 * AbstractHttpClient.download to keep one running task per URL. doInBackground removes the key
 * when it ends, whatever the outcome.
 */
package com.gardavia.plz.agent.common.network.util;

import android.os.AsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 文件下载任务
 *
 */
public class FileDownloadTask extends AsyncTask<Void, Integer, Boolean> {
    /**
     * 要下载的地址URL
     */
    String url;
    /**
     * 请求句柄
     */
    OkHttpClient okHttp;
    /**
     * 网络状态回调
     */
    BaseCallBack<File> callback;
    /**
     * 文件的下载路径
     */
    private File target;
    /**
     * 正在下载的URLs（以URL的MD5为键）
     */
    static ConcurrentHashMap<String, String> urls = new ConcurrentHashMap<>();

    /**
     * 下载任务构造器
     *
     * @param url    下载地址
     * @param target 文件路径
     */
    FileDownloadTask(String url, File target, BaseCallBack<File> callback) {
        this.url = url;
        // Takes the client from the HttpClient singleton, which creates it on first use.
        this.okHttp = HttpClient.getInstance().mOkHttpClient;
        this.callback = callback;
        this.target = target;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if (callback != null) {
            callback.onStarted();
        }
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        super.onProgressUpdate(values);
        // Values come as percentage then total length, and arrays shorter than two are ignored.
        if (callback != null && values != null && values.length >= 2) {
            callback.onProgress(values[0], values[1]);
        }

    }

    @Override
    protected void onPostExecute(Boolean success) {
        super.onPostExecute(success);
        if (callback != null) {
            if (success) {
                callback.onSuccess(target);
            } else {
                callback.onFailed(0, "下载失败", null);
            }

            callback.onStopped();
        }
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        //请求数据
        Request request = new Request.Builder().url(url).build();
        try {
            Response response = okHttp.newCall(request).execute();
            // A non-2xx response is closed and counts as failure, and the target file is left
            // alone.
            if (!response.isSuccessful()) {
                response.close();
                return false;
            }
            FileUtil.mkdirs(target.getParentFile());
            // Removes any earlier file so the new body starts from an empty file.
            if (target.exists()) {
                target.delete();
            }
            return saveFile(response);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Runs after success, failure and exceptions alike, which frees the URL for a later
            // download.
            urls.remove(MD5Coder.md5(url));
        }
        return false;
    }

    private boolean saveFile(Response response) throws IOException {

        InputStream is = null;
        byte[] buf = new byte[2048];
        int len = 0;
        long times = System.currentTimeMillis();
        FileOutputStream fos = null;
        try {
            is = response.body().byteStream();
            // contentLength is -1 when the server sends no length, and then the final size check
            // is skipped.
            long total = response.body().contentLength();
            // Caps the total so it fits the int passed to onProgress.
            int reportedTotal = (int) Math.min(total, Integer.MAX_VALUE);
            long sum = 0;
            FileUtil.mkdirs(target.getParentFile());
            target.createNewFile();
            fos = new FileOutputStream(target);
            while ((len = is.read(buf)) != -1) {
                sum += len;
                fos.write(buf, 0, len);
                // 推送进度
                if (callback != null && (System.currentTimeMillis() - times) > 400) {
                    // With total 10000 and sum 2500 the percentage is 25; with no declared length
                    // it stays 0 until the final update.
                    publishProgress(total > 0 ? (int) (sum * 100.0f / total) : 0, reportedTotal);
                    times = System.currentTimeMillis();
                }
            }
            fos.flush();
            // The final percentage is always sent, even within 400 ms of the last update. The
            // download succeeds only if the file size equals the declared length, when one is declared.
            publishProgress(total > 0 ? (int) (sum * 100.0f / total) : 100, reportedTotal);
            // 判断是否下载成功
            return total < 0 || target.length() == total;
        } catch (Exception e) {
            // Any failure while reading or writing ends here and returns false, so saveFile does
            // not pass exceptions up to doInBackground.
            e.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return false;
    }

}
