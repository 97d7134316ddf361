/*
 * Hosts the main screen: a ViewPager of four fragments with a three-button tab bar and a custom
 * status bar strip whose height and background follow the current page. attachBaseContext applies
 * the cached language before any resource lookup, and getResources keeps the font scale at its
 * default. onCreate runs initView before setListener, because the listeners use the views found
 * there. The back key does not finish the activity; instead it stops DownAPKService and brings the
 * home screen to the front.
 */
package com.bradelin.utonipad.ui;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bradelin.utonipad.R;
import com.bradelin.utonipad.adapter.MyAdapter;
import com.bradelin.utonipad.base.IpadApp;
import com.bradelin.utonipad.data.UserCache;
import com.bradelin.utonipad.service.DownAPKService;
import com.bradelin.utonipad.ui.index.FragmentIndex;
import com.bradelin.utonipad.ui.my.FragmentMy;
import com.bradelin.utonipad.ui.quotes.FragmentQuotes;
import com.bradelin.utonipad.ui.record.FragmentRecord;
import com.bradelin.utonipad.view.StatusBarUtil;

import java.util.ArrayList;
import java.util.Locale;

public class MainActivity extends AppCompatActivity implements View.OnClickListener {
    private final String TAG = MainActivity.class.getSimpleName();
    private ViewPager mViewPager;
    private ArrayList<Fragment> mFragments;
    private LinearLayout lin1, lin2,lin3;
    private ImageView img1, img2,img3;
    private View statusBar;
    MyAdapter myAdapter;
    private IpadApp application;

    private void aboutViewpager() {
        // MyAdapter receives the list built in initData, so initData must run first.
        myAdapter = new MyAdapter(getSupportFragmentManager(), mFragments);
        mViewPager.setAdapter(myAdapter);
    }

    private void initData() {
        // Page order fixes the tab indexes: 0 FragmentIndex, 1 FragmentRecord, 2 FragmentMy, 3
        // FragmentQuotes. Page 3 has no tab button.
        mFragments = new ArrayList<>();
        mFragments.add(new FragmentIndex());
        mFragments.add(new FragmentRecord());
        mFragments.add(new FragmentMy());
        mFragments.add(new FragmentQuotes());
    }

    private void initView() {
        statusBar = findViewById(R.id.statusBarView);
        // The strip is sized to the system status bar so content starts below the transparent bar
        // set in onCreate; its height is 0 if the platform dimension is missing.
        statusBar.getLayoutParams().height = getStatusBarHeight();
        mViewPager = (ViewPager) findViewById(R.id.vp);
        lin1 = (LinearLayout) findViewById(R.id.lin_1);
        img1 = (ImageView) findViewById(R.id.iv_1);
        lin2 = (LinearLayout) findViewById(R.id.lin_2);
        img2 = (ImageView) findViewById(R.id.iv_2);
        lin3 = (LinearLayout) findViewById(R.id.lin_3);
        img3 = (ImageView) findViewById(R.id.iv_3);
    }

    private void setListener() {
        lin1.setOnClickListener(this);
        lin2.setOnClickListener(this);
        lin3.setOnClickListener(this);
        // The ViewPager keeps one page on each side of the current page attached.
        mViewPager.setOffscreenPageLimit(1);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // During a drag, position is the leftmost visible page. Dragging from page 1
                // toward 2 keeps tab 1 highlighted until page 2 settles, while dragging from 2
                // back to 1 switches to tab 1 at once.
                setMenuStyle(position);
                // Page 2 gets the my_status image behind the status bar, and every other page gets
                // the plain app_bac colour.
                statusBar.setBackgroundResource(position==2?R.mipmap.my_status:R.color.app_bac);
            }

            @Override
            public void onPageSelected(int position) {
                mViewPager.setCurrentItem(position, false);
                statusBar.setBackgroundResource(position==2?R.mipmap.my_status:R.color.app_bac);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    private void setMenuStyle(int menu) {
        // Each icon shows its selected image only when menu equals its index, so page 3 shows all
        // three icons unselected.
        img1.setImageResource(menu == 0 ? R.mipmap.tab_index : R.mipmap.tab_index0);
        img2.setImageResource(menu == 1 ? R.mipmap.transaction : R.mipmap.transaction0);
        img3.setImageResource(menu == 2 ? R.mipmap.tab_my : R.mipmap.tab_my0);
    }


    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Override
    protected void attachBaseContext(Context newBase) {
        Resources resources = newBase.getResources();
        //进行语言的选择
        Locale locale;
        // getLang must not return null here. "en" picks English, "zh" picks Simplified Chinese,
        // and any other value falls back to Traditional Chinese.
        if (UserCache.getLang().equals("en")) {
            locale = Locale.ENGLISH;
        } else if (UserCache.getLang().equals("zh")) {

            locale = Locale.SIMPLIFIED_CHINESE;
        } else {
            locale = Locale.TRADITIONAL_CHINESE;
        }

        Configuration configuration = resources.getConfiguration();
        configuration.setLocale(locale);
        // The context is rebuilt with the chosen locale before super receives it, so the resources
        // this activity loads use that language.
        newBase = newBase.createConfigurationContext(configuration);
        super.attachBaseContext(newBase);
    }

    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        Configuration config;
        // A user font scale other than 1, e.g. 1.15, is replaced by a default Configuration so
        // text keeps its designed size. This check runs on every getResources call.
        if (res.getConfiguration().fontScale != 1) {//非默认值
            config = new Configuration();
            config.setToDefaults();//设置默认
            res.updateConfiguration(config, res.getDisplayMetrics());
        }

        return res;
    }
    /**
     * 获取状态栏高度值
     */
    public int getStatusBarHeight() {
        int result = 0;
        // Looks up the platform status_bar_height dimension by name; the result stays 0 when it
        // does not exist.
        int resourceId = getResources().getIdentifier("status_bar_height",
                "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Switches page without animation and sets the icons here as well, which also covers
            // tapping the tab of the page already shown, when no page change occurs.
            case R.id.lin_1:
                mViewPager.setCurrentItem(0, false);
                setMenuStyle(0);
                break;
            case R.id.lin_2:
                mViewPager.setCurrentItem(1, false);
                setMenuStyle(1);
                break;
            case R.id.lin_3:
                mViewPager.setCurrentItem(2, false);
                setMenuStyle(2);
                break;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Reapplies the default font scale to the resources before the base class handles the new
        // configuration.
        if (newConfig.fontScale != 1) {//非默认值
            getResources();
        }
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        application = (IpadApp) getApplication();
        StatusBarUtil.transparencyBar(this);
        StatusBarUtil. StatusBarLightMode(this,  true);
        setContentView(R.layout.activity_main);
        initView();
        initData();
        aboutViewpager();
        setListener();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }



    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The home activity is resolved on every key press, though the result is used only for the
        // back key.
        final Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(
                Intent.CATEGORY_HOME);
        final ResolveInfo res = getPackageManager().resolveActivity(intent, 0);
        switch (keyCode) {
            //此处重写动作，
            case KeyEvent.KEYCODE_BACK:
                // Leaving through back stops any running APK download service.
                Intent service = new Intent(getApplicationContext(), DownAPKService.class);
                getApplicationContext().stopService(service);
                final ActivityInfo homeInfo = res.activityInfo;
                Intent launchIntent = new Intent(Intent.ACTION_MAIN);
                launchIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                // The home component is targeted explicitly so the launcher comes to the front.
                // Returning true consumes the key, so the activity is not finished.
                launchIntent.setComponent(new ComponentName(homeInfo.packageName, homeInfo.name));
                startActivitySafely(launchIntent);
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    private void startActivitySafely(Intent intent) {
        // NEW_TASK lets the home activity start in its own task. A missing or forbidden activity
        // is silently ignored, and the back press then has no visible effect.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
        } catch (SecurityException e) {
        }
    }
}
