/*
 * Splash screen that checks for an app update on each resume and then routes the user onward.
 * getVersion posts the device MAC and installed version code to the update endpoint. An older or
 * equal server version goes to goMain, which picks the lock screen or the login chooser from the
 * cached password and posts it through mHandler. A newer version shows either a forced or a
 * skippable update dialog; confirming starts DownAPKService with this activity registered as its
 * DownApk callback. Progress then updates appLoading, and on completion the downloaded archive is
 * checked against this package name before the system installer is launched.
 */
package com.bradelin.utonipad.ui.user;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.bradelin.utonipad.R;
import com.bradelin.utonipad.base.BaseActivity;
import com.bradelin.utonipad.base.Ini;
import com.bradelin.utonipad.base.IpadApp;
import com.bradelin.utonipad.bean.VersionBean;
import com.bradelin.utonipad.data.UserCache;
import com.bradelin.utonipad.net.OkhttpUtils;
import com.bradelin.utonipad.service.DownAPKService;
import com.bradelin.utonipad.utils.FileUtil;
import com.bradelin.utonipad.utils.Function;
import com.bradelin.utonipad.utils.LogCat;
import com.bradelin.utonipad.utils.MacUtil;
import com.bradelin.utonipad.utils.PackageUtil;
import com.bradelin.utonipad.view.ActionMsgDialog;
import com.bradelin.utonipad.view.LoadingDialog;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * Implements DownAPKService.DownApk so the download service can report progress, completion and
 * errors back to this screen after setDownApk registers it.
 */
public class SplashActivity extends BaseActivity implements DownAPKService.DownApk {
    private final String TAG = SplashActivity.class.getSimpleName();
    private static final long SPLASH_DELAY_MILLIS = 100;
    /**
     * Message codes for mHandler; goMain posts one of the two and handleMessage maps each to its
     * navigation method.
     */
    private static final int GO_HOME = 1000;
    private static final int GO_LOGIN = 1001;
    private static final int REQUEST_CODE_APP_INSTALL = 666;
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case GO_HOME:
                    goHome();
                    break;
                case GO_LOGIN:
                    goLogin();
                    break;
            }
            super.handleMessage(msg);
        }
    };
    /**
     * Download progress dialog, separate from the update-check dialog; created on confirm or
     * lazily in downLoading, and cleared by removeAppLoading.
     */
    LoadingDialog appLoading = null;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window flags are set before setContentView so the splash layout is drawn fullscreen from
        // the start.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);
        TextView tv = (TextView) findViewById(R.id.versionname);
        // Shows the app name followed by " V " and the installed version name, e.g. "Name V
        // 1.2.0".
        tv.setText(getString(R.string.app_name)+" V "+ PackageUtil.getVersionName(IpadApp.getContext()));
    }

    @Override
    protected void onStart() {
        super.onStart();
    }
    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The check runs in onResume rather than onCreate, so it repeats each time this screen
        // returns to the foreground.
        getVersion();
    }

    private void closeAndroidPDialog(){
        try {
            Class aClass = Class.forName("android.content.pm.PackageParser$Package");
            Constructor declaredConstructor = aClass.getDeclaredConstructor(String.class);
            declaredConstructor.setAccessible(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            Class cls = Class.forName("android.app.ActivityThread");
            Method declaredMethod = cls.getDeclaredMethod("currentActivityThread");
            declaredMethod.setAccessible(true);
            Object activityThread = declaredMethod.invoke(null);
            Field mHiddenApiWarningShown = cls.getDeclaredField("mHiddenApiWarningShown");
            mHiddenApiWarningShown.setAccessible(true);
            mHiddenApiWarningShown.setBoolean(activityThread, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void getVersion() {
        // Blocking "safety inspection" dialog; each callback below calls removeLoading before
        // doing anything else.
        mLoading = new LoadingDialog(SplashActivity.this, R.style.dialog);
        mLoading.setMessage(getString(R.string.safetyinspection));
        mLoading.show();
        Map map = new HashMap();
        // Both values are prefixed with "" so a null MAC is sent as the text "null" rather than
        // failing the put.
        map.put("mac", "" + MacUtil.getMac(IpadApp.getContext()));
        map.put("version", "" + PackageUtil.getVersionCode(IpadApp.getContext()));
        Ini.Updating = false;
        OkhttpUtils.postFromDate(TAG + "_ 检查更新 ", Ini.upversion, map, new OkhttpUtils.RequestCallBack() {
            @Override
            public void onFailure(Call call, IOException e) {
                Ini.Updating = false;
                removeLoading();
                showTips(getString(R.string.net_err));
            }

            @Override
            public void onResponse(String json) {
                removeLoading();
                try {
                    Gson gson = new Gson();
                    VersionBean bean = gson.fromJson(json, VersionBean.class);
                    if (bean != null) {
                        // Errno "0" with a result body counts as success; any other errno, or a
                        // missing result, goes to the exit-only warning dialog below.
                        if (bean.getErrno().equals("0") && bean.getResult() != null) {
                            int versionCode;
                            try {
                                // The server code is trimmed and parsed. On a bad number it falls
                                // back to the installed code, which makes the next comparison
                                // equal and skips the update. Example: " 12 " gives 12, which
                                // against an installed 11 leads to the update path, while "abc"
                                // becomes 11 and goes straight to goMain.
                                versionCode = Integer.parseInt(bean.getResult().getCode().trim());
                            } catch (NumberFormatException e) {
                                versionCode = PackageUtil.getVersionCode(IpadApp.getContext());
                            }
                            ActionMsgDialog dialog = null;
                            // An equal or older server version continues without any dialog;
                            // dialog stays null, so nothing is shown at the end.
                            if (versionCode <= PackageUtil.getVersionCode(IpadApp.getContext())) {
                                goMain();
                            } else {
                                // Stored globally because the service intent and onDownFinsh both
                                // read it later, to start the download and to rebuild the file
                                // name.
                                Ini.isUpdateUrl = bean.getResult().getUrl().trim();
                                String type = "" + bean.getResult().getType().trim();
                                // Type "2" is a forced update: the dialog is not cancelable, the
                                // cancel button is hidden, and confirm is the only way out.
                                if (type.equals("2")) {//强制更新 不能忽略
                                    dialog = new ActionMsgDialog(SplashActivity.this);
                                    dialog.builder();
                                    dialog.setCancelable(false);
                                    dialog.setTitle("" + getString(R.string.updateapp));
                                    dialog.setContent("" + getString(R.string.needupdate));
                                    dialog.setCanceledOnTouchOutside(false);
                                    dialog.setCancelVisibility(false);
                                    dialog = dialog.setConfirm("" + getString(R.string.tv_confirm), new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    // On Android 6.0+ a missing storage permission
                                                    // triggers a request with code 101 and returns
                                                    // without downloading, so confirm must be tapped
                                                    // again once it is granted.
                                                    if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M){
                                                        String[] permissions = {
                                                                Manifest.permission.WRITE_EXTERNAL_STORAGE
                                                        };
                                                        for(String str : permissions){
                                                            if(checkSelfPermission(str)!= PackageManager.PERMISSION_GRANTED){
                                                                requestPermissions(permissions,101);
                                                                return ;
                                                            }
                                                        }
                                                    }
                                                    // The download needs mounted external storage, since
                                                    // onDownFinsh looks for the file under the external
                                                    // storage directory.
                                                    if(Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED)){
                                                        appLoading = new LoadingDialog(SplashActivity.this, R.style.dialog);
                                                        appLoading.setMessage("" + getString(R.string.downloads));
                                                        appLoading.setCancelable(false);
                                                        appLoading.show();

                                                        Intent intent = new Intent(SplashActivity.this, DownAPKService.class);
                                                        intent.putExtra("apk_url", Ini.isUpdateUrl);
                                                        // The callback is registered right after
                                                        // startService, from the same main-thread click, so
                                                        // it is in place before the service's start callback
                                                        // can run on the main thread.
                                                        startService(intent);
                                                        DownAPKService.setDownApk(SplashActivity.this);
                                                    }else{
                                                        showTips("" + getString(R.string.notsdcard));
                                                    }
                                                }
                                            });
                                } else {
                                    LogCat.e(TAG, "上次忽略更新的时间是   " + UserCache.getUpdateTime());
                                    // A skippable update is not offered again on the same day the
                                    // user declined it. If the stored value equals today's
                                    // Function.getYmd() string, the user proceeds as if up to
                                    // date; on a later day the strings differ and the dialog
                                    // returns.
                                    if (Function.getYmd().equals(UserCache.getUpdateTime())) {
                                        goMain();
                                    } else {
                                        dialog = new ActionMsgDialog(SplashActivity.this);
                                        dialog.builder();
                                        dialog.setCancelable(false);
                                        dialog.setTitle(getString(R.string.updateapp));
                                        dialog.setContent(getString(R.string.needupdate));
                                        dialog.setCanceledOnTouchOutside(false);
                                        dialog = dialog.setCancel("" + getString(R.string.update_no), new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        // Saving today's value is what suppresses the prompt
                                                        // for the rest of the day at the check above.
                                                        UserCache.setUpdateTime(Function.getYmd());
                                                        goMain();
                                                    }
                                                }).setConfirm("" + getString(R.string.update_yes), new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M){
                                                    String[] permissions = {
                                                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                                                    };
                                                    for(String str : permissions){
                                                        if(checkSelfPermission(str)!= PackageManager.PERMISSION_GRANTED){
                                                            requestPermissions(permissions,101);
                                                            return ;
                                                        }
                                                    }
                                                }
                                                if(Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED)){
                                                    appLoading = new LoadingDialog(SplashActivity.this, R.style.dialog);
                                                    appLoading.setMessage(getString(R.string.downloads));
                                                    appLoading.setCancelable(false);
                                                    appLoading.show();

                                                    Intent intent = new Intent(SplashActivity.this, DownAPKService.class);
                                                    intent.putExtra("apk_url", Ini.isUpdateUrl);
                                                    startService(intent);
                                                    DownAPKService.setDownApk(SplashActivity.this);
                                                }else{
                                                    showTips(getString(R.string.notsdcard));
                                                }
                                            }
                                        });
                                    }
                                }
                            }
                            // Null only when goMain was taken; otherwise one of the two update
                            // dialogs built above is shown here.
                            if(dialog!=null)
                                dialog.show();
                        } else {
                            // Server-reported error: the message comes from err_msg, and the
                            // single button ends the whole process with System.exit(0) instead of
                            // continuing.
                            ActionMsgDialog dialog = new ActionMsgDialog(SplashActivity.this);
                            dialog.builder();
                            dialog.setCancelable(false);
                            dialog.setTitle("警告");
                            dialog.setContent("" + bean.getErr_msg());
                            dialog.setCanceledOnTouchOutside(false);
                            dialog.setCancelVisibility(false);
                            dialog = dialog.setConfirm("退出App", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            System.exit(0);
                                        }
                                    });
                            dialog.show();
                        }
                    } else {
                        // Gson returns null for an empty body. In that case only a tip is shown
                        // and no navigation happens, so the user stays on the splash screen.
                        showTips(getString(R.string.json_err));
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    showTips(getString(R.string.json_err));
                }
            }
        });
    }

    /*
    * 启动首页
    * */
    private void goHome() {
        // Opens the pattern lock screen with a title and message in the extras; finish removes the
        // splash from the back stack.
        Intent intent = new Intent(SplashActivity.this, ActivityPatternLockOpen.class);
        Bundle bundle = new Bundle();
        bundle.putString("title", "" + getString(R.string.wallet_pwd));
        bundle.putString("msg", "" + getString(R.string.wallet_add_pwd));
        intent.putExtras(bundle);
        startActivity(intent);
        finish();
    }
    /*
   * 启动登录
   * */
    private void goLogin() {
        // Opens the user chooser used when no password is cached, and finishes the splash like
        // goHome.
        Intent intent = new Intent(SplashActivity.this, ActivityUserChoose.class);
        startActivity(intent);
        finish();
    }
    /*
   * 启动主页
   * */
    private void goMain() {
        // A null or empty cached password means no stored login, so GO_LOGIN is posted; otherwise
        // GO_HOME is posted. Both are delivered after SPLASH_DELAY_MILLIS (100 ms).
        if(TextUtils.isEmpty(UserCache.getPwd())||UserCache.getPwd()==null){
            mHandler.sendEmptyMessageDelayed(GO_LOGIN,SPLASH_DELAY_MILLIS);
        }else {
            mHandler.sendEmptyMessageDelayed(GO_HOME,SPLASH_DELAY_MILLIS);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code returning RESULT_OK reruns the update check.
        if (resultCode == RESULT_OK) {
            getVersion();
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDownloading(int percent) {
        // Service progress is forwarded to downLoading, which moves the dialog update onto the UI
        // thread.
        downLoading(percent);
    }

    @Override
    public void onDownFinsh() {
        // Three dismissals cover the check dialog, ActionMsgDialog's static loading and the
        // progress dialog, so no spinner remains whichever was showing.
        removeLoading();
        ActionMsgDialog.removeLoading();
        removeAppLoading();
        LogCat.e(TAG, "onDownFinsh...........下载完成");
        Intent in = new Intent(this, DownAPKService.class);
        // The service is stopped before installing, because its work is finished once the file is
        // reported complete.
        stopService(in);//下载完成就停止服务
        // The path is rebuilt from the external storage root, "/download/" and the name FileUtil
        // derives from the stored update URL.
        File file = new File(Environment.getExternalStorageDirectory() + "/download/"
                + FileUtil.getNameFromUrl(Ini.isUpdateUrl));
        // A missing file, an unparsable archive or a different package name ends here with a
        // download-failure tip, and no install is attempted.
        if (!isUpdateOfThisApp(file)) {
            showTips(""+getString(R.string.downloadfailure));
            return;
        }
        installApk(file, SplashActivity.this);
    }

    @Override
    public void onDownErrors() {
        removeLoading();
        ActionMsgDialog.removeLoading();
        removeAppLoading();
        // The download-failure tip is shown and the service is stopped; the user stays on this
        // screen without navigating.
        showTips(""+getString(R.string.downloadfailure));
        Intent in = new Intent(this, DownAPKService.class);
        stopService(in);//下载失败也停止服务
    }

    //只安装与本应用包名一致的安装包，系统会再校验其签名与已安装版本一致
    private boolean isUpdateOfThisApp(File file) {
        // A null path, a directory or an absent file all fail before the package manager is asked
        // to parse anything.
        if (file == null || !file.isFile()) {
            return false;
        }
        PackageInfo info = getPackageManager().getPackageArchiveInfo(file.getAbsolutePath(), 0);
        // getPackageArchiveInfo returns null for an archive it cannot parse, which counts as not
        // an update of this app.
        return info != null && getPackageName().equals(info.packageName);
    }

    private void removeAppLoading() {
        // Setting the field to null lets the next downLoading call build a fresh dialog instead of
        // updating a dismissed one.
        if (appLoading != null && appLoading instanceof LoadingDialog) {
            appLoading.dismiss();
            appLoading = null;
        }
    }

    //安装下载好的apk，兼容 android 7.0
    private void installApk(File file, Context context) {
        Intent install = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK is set so the installer starts in its own task.
        install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri apkFileUri = null;
        if (Build.VERSION.SDK_INT>= Build.VERSION_CODES.N) {//android 7.0版本
            //判断版本大于等于7.0
            apkFileUri = FileProvider.getUriForFile(context, "com.utonpad.FileProvider", file);
            // 给目标应用一个临时授权
            install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            apkFileUri = Uri.fromFile(file);
        }
        // 安装包的路径
        install.setDataAndType(apkFileUri,
                "application/vnd.android.package-archive");
        startActivity(install);
    }

    public void downLoading(final int percent) {
        // Progress may arrive off the main thread, so the dialog is touched only inside
        // runOnUiThread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (appLoading == null) {
                    appLoading = new LoadingDialog(SplashActivity.this, R.style.dialog);
                    // If no dialog exists yet, for example when progress comes before confirm
                    // created one, it is built here. A percent of 42 shows the downloads text, a
                    // line break and "42%".
                    appLoading.setMessage("" + getString(R.string.downloads) + "\n" + percent + "%");
                    appLoading.setCancelable(false);
                    appLoading.show();
                } else {
                    appLoading.setMessage("" + getString(R.string.downloads) + "\n" + percent + "%");
                }
            }
        });
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private boolean isHasInstallPermissionWithO(Context context) {
        if (context == null) {
            return false;
        }

        return context.getPackageManager().canRequestPackageInstalls();
    }

    private void startInstallPermissionSettingActivity(Context context) {
        if (null == context) {
            return;
        }
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
        startActivityForResult(intent, REQUEST_CODE_APP_INSTALL);
    }
}
