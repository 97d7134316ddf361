/*
 * Background service that downloads an APK from the "apk_url" extra through OkhttpUpdate. It
 * forwards progress, success and failure to the static DownApk listener and stops itself when the
 * download ends. onCreate prepares a download directory before any start command arrives.
 */
package com.bradelin.utonipad.service;

import android.app.Service;
import android.content.Intent;
import android.os.Environment;
import android.os.IBinder;

import com.bradelin.utonipad.update.OkhttpUpdate;
import com.bradelin.utonipad.update.OnDownloadListener;

import java.io.File;

/**
 * 下载apk服务
 */

public class DownAPKService extends Service {

    private final String TAG = DownAPKService.class.getSimpleName();
    private String APK_url = "";
    private String APK_dir = "";

    private void initAPKDir() {
        // Uses external storage when it is mounted, and the app's private files directory
        // otherwise; the directory is created if it is absent.
        APK_dir =  (isHasSdcard() ? Environment.getExternalStorageDirectory() : getApplicationContext().getFilesDir()) + "/download/";
        File fileDir = new File(APK_dir);
        if (!fileDir.exists())
            fileDir.mkdirs();
    }

    private boolean isHasSdcard() { // 判断SD卡
        String status = Environment.getExternalStorageState();
        return status.equals(Environment.MEDIA_MOUNTED);
    }


    @Override
    public IBinder onBind(Intent intent) {
        // Started-only service: binding returns null, so clients cannot bind to it.
        return null;
    }


    @Override
    public void onCreate() {
        super.onCreate();
        initAPKDir();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.stopSelf();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // 服务被系统重启时 intent 可能为 null
        if (intent != null && intent.hasExtra("apk_url")) {
            APK_url = intent.getStringExtra("apk_url");
        }
        // When no URL has ever been received, nothing is downloaded. A command without the extra
        // reuses the URL stored by an earlier command on this instance.
        if (!APK_url.equals("")) {
            downLoadApk(APK_url);
        }
        return super.onStartCommand(intent, flags, startId);
    }


    //下载状态回调
    public static DownApk lis;
    // 设置接口对象的方法
    public static void setDownApk(DownApk ls) {
        // Replaces any earlier listener. The callbacks below dereference lis without a null check,
        // so this must be called before a download starts, and the last listener set receives
        // every download's events.
        lis = ls;
    }
    public void downLoadApk(String APK_url) {
        OkhttpUpdate.getInstance().download(APK_url, "download", new OnDownloadListener() {
            @Override
            public void onDownloadSuccess() {
                lis.onDownFinsh();
                stopSelf();
            }

            @Override
            public void onDownloading(int progress) {
                lis.onDownloading(progress);
            }

            @Override
            public void onDownloadFailed() {
                lis.onDownErrors();
                stopSelf();
            }
        });
    }


    public interface DownApk {
        void onDownFinsh();
        void onDownErrors();
        void onDownloading(int progress);

    }
}
