/*
 * Lets the user pick the app language from a three-row list and commits the choice on leaving
 * through the back row. The list ticks the row matching currentLang, which starts as the saved
 * language from UserCache; tapping a row only changes currentLang and redraws. On back, an
 * unchanged choice just closes the screen. A new choice is saved and the app restarts at either
 * the user-choose screen or the main screen, depending on the "type" extra of the launching
 * intent.
 */
package com.bradelin.utonipad.ui.my;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bradelin.utonipad.R;
import com.bradelin.utonipad.base.BaseActivity;
import com.bradelin.utonipad.base.IpadApp;
import com.bradelin.utonipad.data.UserCache;
import com.bradelin.utonipad.language.LangUtils;
import com.bradelin.utonipad.ui.MainActivity;
import com.bradelin.utonipad.ui.user.ActivityUserChoose;
import com.bradelin.utonipad.utils.LogCat;
import com.bradelin.utonipad.view.StatusBarUtil;

/**
 * @说明:语言切换页面
 */
public class ActivityLanguage extends BaseActivity {

    private final String TAG = ActivityLanguage.class.getSimpleName();

    @BindView(R.id.statusBarView)
    TextView statusBarView;
    @BindView(R.id.top_ivleft)
    ImageView topIvleft;
    @BindView(R.id.top_tvleft)
    TextView topTvleft;
    @BindView(R.id.top_linleft)
    LinearLayout topLinleft;
    @BindView(R.id.top_tvcentre)
    TextView topTvcentre;
    @BindView(R.id.top_ivright)
    ImageView topIvright;
    @BindView(R.id.top_linright)
    LinearLayout topLinright;
    @BindView(R.id.language_list)
    ListView languageList;
    private String type;
    /**
     * Created once and reused by setListAdapter; its row listeners call notifyDataSetChanged on
     * it.
     */
    private ListAdapter mAdater;  //选择语言列表
    /**
     * langData and langState are parallel by index: row 1 shows "繁体中文" and stands for the code
     * "zh-rTW". Both must keep the same length, since getCount uses langData.length while getView
     * indexes langState with the same position.
     */
    private String[] langData = {"简体中文", "繁体中文", "English(英文)"};
    /**
     * Pending selection, compared with UserCache.getLang() in onViewClicked to decide whether
     * anything changed.
     */
    String currentLang;
    private String[] langState = {"zh", "zh-rTW", "en"};

    /**
     * 视图控制器
     */
    private void initView() {
        topTvleft.setText("" + getString(R.string.tvback));
        topTvcentre.setText(R.string.lang_setting);
        languageList.setDividerHeight(0);
        setListAdapter();
    }

    /**
     * 列表适配器
     */
    private void setListAdapter() {
        // Only the first call creates the adapter; later calls reattach the same instance.
        if (mAdater == null) {
            mAdater = new ListAdapter(this);
            languageList.setAdapter(mAdater);
        } else {
            languageList.setAdapter(mAdater);
        }
    }

    /**
     * The base context is passed through LangUtils.getAttachBaseContext before the activity
     * attaches it, so resources are resolved from the context it returns.
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(LangUtils.getAttachBaseContext(base));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getIntent().getExtras();
        // type stays null when the launching intent has no "type" extra.
        if (bundle.containsKey("type")) {
            type = bundle.getString("type");
        }
        StatusBarUtil.transparencyBar(this);
        StatusBarUtil.StatusBarLightMode(this, true);
        setContentView(R.layout.activity_language);
        ButterKnife.bind(this);
        currentLang = UserCache.getLang();
        LogCat.e(TAG, "当前的语言是.............." + currentLang);
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * 列表适配器
     */
    public class ListAdapter extends BaseAdapter {
        private LayoutInflater mInflater;
        private Context mContext;

        public ListAdapter(Context context) {
            mContext = context;
            mInflater = LayoutInflater.from(mContext);
        }

        @Override
        public int getCount() {
            return langData.length;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        /**
         * Reuses a recycled row and its ViewHolder when given one; otherwise it inflates
         * item_language and caches the three child views in the row's tag. Example: with
         * currentLang "en", position 2 yields lang "en" and shows the tick, while positions 0 and
         * 1 clear it.
         */
        @Override
        public View getView(final int position, View rownView, ViewGroup parent) {
            final String lang;
            if (langData == null) {
                return rownView;
            }
            ViewHolder holder = null;
            if (rownView == null) {
                holder = new ViewHolder();
                rownView = mInflater.inflate(R.layout.item_language, null);
                holder.languange = (TextView) rownView.findViewById(R.id.languagename);
                holder.vLin = (LinearLayout) rownView.findViewById(R.id.language_lin);
                holder.imState = (ImageView) rownView.findViewById(R.id.im_state);
                rownView.setTag(holder);
            } else {
                holder = (ViewHolder) rownView.getTag();
            }
            String name = "" + langData[position];
            lang = "" + langState[position];
            holder.languange.setText(name);
            if (lang.equals(currentLang)) {
                holder.imState.setImageResource(R.mipmap.lang_gou);
            } else {
                // Clearing with resource 0 is needed because a recycled row may still show the
                // tick from its previous position.
                holder.imState.setImageResource(0);
            }
            // A new listener is set on every bind so it captures this position's lang, replacing
            // the recycled row's old listener.
            holder.vLin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    currentLang = lang;
                    mAdater.notifyDataSetChanged();
                }
            });
            return rownView;
        }

        public final class ViewHolder {
            public TextView languange;
            public ImageView imState;
            public LinearLayout vLin;
        }
    }

    /**
     * Bound to the back row, this commits the pending language. The cache is written before the
     * next screen starts, so that screen reads the new value. Both restart targets use
     * FLAG_ACTIVITY_CLEAR_TOP, which finishes the activities above an existing instance of the
     * target in the task.
     */
    @OnClick(R.id.top_linleft)
    public void onViewClicked() {
        //判断原来的语言是否与当前选中的语言相等，如果相等执行finish，不相等保存当前语言
        if (UserCache.getLang().equals(currentLang)) {
            finish();
            return;
        } else {
            UserCache.setLang(currentLang);
            LangUtils.getAttachBaseContext(application);

            //判断是启动页语言切换还是设置页语言切换
            if (type.equals("choose")) {
                //当语言发生变化的时候，用户选择登录页面重新启动
                Intent broad = new Intent(application, ActivityUserChoose.class);
                broad.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(broad);
                return;
            } else {
                Intent broad = new Intent(application, MainActivity.class);
                broad.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(broad);
            }
        }
        // Reached on the non-"choose" path only; the unchanged and "choose" paths return first.
        IpadApp.finishAll();
    }
}
