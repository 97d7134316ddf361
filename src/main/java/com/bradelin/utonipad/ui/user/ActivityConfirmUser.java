/*
 * Asks the user to re-enter a 12-word list in order before going on to set a pattern lock.
 * onCreate reads the jsonData extra, and getJsonData parses it into vNormal. setData then builds
 * two lists from vNormal: tvData, a shuffled pool of the words, and etData, empty slots in entry
 * order, each shown by its own grid adapter. Tapping a pool word moves it into the first free
 * slot, reset rebuilds both lists, and finish runs listener and, on success, opens
 * ActivityPatternLockSetting with the same jsonData.
 */
package com.bradelin.utonipad.ui.user;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.bradelin.utonipad.R;
import com.bradelin.utonipad.adapter.MyGridView;
import com.bradelin.utonipad.base.BaseActivity;
import com.bradelin.utonipad.bean.NewUserBean;
import com.bradelin.utonipad.utils.IsOnClick;
import com.bradelin.utonipad.utils.LogCat;
import com.bradelin.utonipad.view.StatusBarUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 备份验证页
 */
public class ActivityConfirmUser extends BaseActivity {

    private final String TAG = ActivityConfirmUser.class.getSimpleName();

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
    @BindView(R.id.gridview_et)
    MyGridView gridviewEt;
    @BindView(R.id.gridview_tv)
    MyGridView gridviewTv;
    @BindView(R.id.tv_reset)
    TextView tvReset;
    @BindView(R.id.tv_finish)
    TextView tvFinish;


    /**
     * Words in the required order; holds exactly 12 after a good parse and is empty after any
     * failed one, because getJsonData clears it first.
     */
    List<NewUserBean.WordsBean> vNormal = new ArrayList<>();
    /**
     * Shuffled pool shown by AdapterTv; each entry holds the word plus a state of "1" while
     * tappable and "-1" once used.
     */
    private List<ContentValues> tvData = new ArrayList<>();
    /**
     * Answer slots shown by AdapterEt, one per word in vNormal and in the order that listener
     * checks; word is "" while a slot is empty, and state turns from "1" to "-1" once it is
     * filled.
     */
    private List<ContentValues> etData = new ArrayList<>();

    private AdapterTv vAdapterTv;
    private AdapterEt vAdapterEt;


    /**
     * Raw payload forwarded to ActivityPatternLockSetting on finish; onCreate sets it from the
     * extra and onDestroy blanks it.
     */
    private String jsonData;

    /**
     * 解析json
     *
     * @param jsonData
     */
    private void getJsonData(String jsonData) {
        // Any failure leaves vNormal empty and shows one message. json_err covers an unparsable
        // body, a null bean or a missing words list; msg_err covers an errno other than "0" or a
        // word count other than 12. For example, 11 words gives msg_err.
        String showMsg = "";
        vNormal.clear();
        try {
            NewUserBean bean = new Gson().fromJson(jsonData, NewUserBean.class);
            if (bean == null) {
                showMsg = getString(R.string.json_err);
            } else {
                if (bean.getErrno().equals("0")) {
                    if (bean.getWords() != null) {
                        if (bean.getWords().size() == 12) {
                            this.jsonData = jsonData;
                            vNormal.addAll(bean.getWords());
                        } else {
                            showMsg = getString(R.string.msg_err);
                        }
                    } else {
                        showMsg = getString(R.string.json_err);
                    }
                } else {
                    showMsg = getString(R.string.msg_err);
                }
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            showMsg = getString(R.string.json_err);
        }
        // An empty showMsg means the parse succeeded, so no tip is shown.
        if (!showMsg.equals("")) {
            showTips(showMsg);
        }
    }


    /**
     * 判定是否都输入完成
     */
    private boolean listener() {

        // Returns true only when every slot is filled and each slot equals vNormal at the same
        // index. Any empty slot shows inputwordstr, and then the order is not checked. Example:
        // required [a, b, c], entered [a, c, b] gives word_err. With no words, as after a failed
        // getJsonData, there is nothing to confirm and it gives word_err too.
        int data = 0;
        boolean result = true;

        // An empty slot is one whose word is the empty string; a slot without the key is not
        // counted.
        for (int i = 0; i < etData.size(); i++) {
            if (etData.get(i).containsKey("word") && etData.get(i).getAsString("word").equals("")) {
                data += 1;
            }
        }
        String tips = "";
        if (data > 0) {
            result = false;
            tips += getString(R.string.inputwordstr);
        } else {
            //判定顺序是否一致
            int isCommit = vNormal.isEmpty() ? -1 : 0;
            // The sizes always match here, since setData builds etData from vNormal; the
            // word-by-word loop keeps going after a mismatch, so every wrong position is logged.
            if (etData.size() == vNormal.size()) {
                for (int i = 0; i < etData.size(); i++) {
                    String inputsyl = "";
                    if (etData.get(i).containsKey("word")) {
                        inputsyl = etData.get(i).getAsString("word");
                    }
                    // Example: if slot 3 holds b where vNormal has c, position 3 is logged and
                    // isCommit becomes -1.
                    if (!inputsyl.equals("" + vNormal.get(i).getWord())) {
                        LogCat.e(TAG, "记词错误   " + (i + 1));
                        isCommit = -1;
                    }
                }
            }
            if (isCommit == -1) {
                result = false;
                tips += getString(R.string.word_err);
            }
        }
        if (!result) {
            showTips(tips);
        }
        return result;
    }


    /**
     * Rebuilds both lists from vNormal, so a reset discards every placed word and reshuffles the
     * pool into a new order; callers must notify both adapters afterwards.
     */
    private void setData() {
        etData.clear();
        tvData.clear();
        for (int i = 0; i < vNormal.size(); i++) {
            ContentValues contentValues = new ContentValues();
            contentValues.put("state", "" + 1);
            contentValues.put("word", "" + vNormal.get(i).getWord());
            tvData.add(contentValues);
        }

        // Only the pool is shuffled; the slots keep the index order that listener compares against
        // vNormal.
        Collections.shuffle(tvData);

        for (int i = 0; i < vNormal.size(); i++) {
            ContentValues contentValues = new ContentValues();
            contentValues.put("state", "" + 1);
            contentValues.put("word", "");
            etData.add(contentValues);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.transparencyBar(this);
        StatusBarUtil.StatusBarLightMode(this, true);
        // The extra is read before parsing, and getJsonData must run before setData, which reads
        // vNormal.
        Bundle bundle = getIntent().getExtras();
        if (bundle.containsKey("jsonData")) {
            this.jsonData = bundle.getString("jsonData");
        }
        getJsonData(jsonData);

        // Views are bound after parsing, so a parse failure still shows the screen, with empty
        // grids.
        setContentView(R.layout.activity_confirmuser);
        ButterKnife.bind(this);
        topTvleft.setText("" + getString(R.string.tvback));
        topTvcentre.setText("" + getString(R.string.title_confirm));

        setData();

        // Both adapters read tvData and etData directly, so every change to those lists must be
        // followed by notifyDataSetChanged.
        vAdapterEt = new AdapterEt(this);
        gridviewEt.setAdapter(vAdapterEt);
        // A transparent selector hides the default grid highlight on tap.
        gridviewEt.setSelector(new ColorDrawable(Color.TRANSPARENT));
        vAdapterTv = new AdapterTv(this);
        gridviewTv.setAdapter(vAdapterTv);
        gridviewTv.setSelector(new ColorDrawable(Color.TRANSPARENT));

        gridviewTv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                if (i <= tvData.size()) {
                    String state = "";
                    if (tvData.get(i).containsKey("state")) {
                        state = tvData.get(i).getAsString("state");
                    }
                    // A word already moved into a slot is ignored, so each pool entry can fill at
                    // most one slot.
                    if (!state.equals("1")) {
                        //-1 已删除  1 正常
                        return;
                    }

                    String word = "";
                    if (tvData.get(i).containsKey("word")) {
                        word = tvData.get(i).getAsString("word");
                    }
                    ContentValues contentValues = new ContentValues();
                    contentValues.put("state", "-1");
                    contentValues.put("word", "" + word);
                    // Replacing the entry at the same index keeps the pool order, so the word
                    // stays in its grid position, now drawn light by AdapterTv.
                    tvData.remove(i);
                    tvData.add(i, contentValues);

                    boolean isFinish = true;
                    // Only the first slot still in state "1" takes the word, since isFinish turns
                    // false after one fill. For example, with slots 1 and 2 filled, the word goes
                    // to slot 3. Free pool entries and free slots always match in count, so a free
                    // slot exists here.
                    for (int j = 0; j < etData.size(); j++) {
                        String slotState = "1";
                        if (etData.get(j).containsKey("state")) {
                            slotState = etData.get(j).getAsString("state");
                        }
                        if (isFinish && slotState.equals("1")) {
                            ContentValues slotValues = new ContentValues();
                            slotValues.put("state", "-1");
                            slotValues.put("word", "" + word);
                            etData.remove(j);
                            etData.add(j, slotValues);
                            isFinish = false;
                        }
                    }
                    // Both grids are refreshed because the tap changed both lists.
                    vAdapterTv.notifyDataSetChanged();
                    vAdapterEt.notifyDataSetChanged();

                }
            }
        });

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
    protected void onRestart() {
        super.onRestart();

    }

    @Override
    protected void onStop() {
        super.onStop();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // jsonData is cleared once the screen is destroyed, so this instance keeps no copy of the
        // payload.
        jsonData = "";
    }


    @OnClick({R.id.top_linleft, R.id.tv_finish, R.id.tv_reset})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.top_linleft:
                finish();
                break;
            case R.id.tv_finish:
                // Unlike reset, finish has no IsOnClick guard; listener shows its own tip and
                // returns false on any empty slot or wrong word.
                if (listener()) {
                    Intent lockIntent = new Intent(this, ActivityPatternLockSetting.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("title", "" + getString(R.string.settingpwd));
                    bundle.putString("msg", "" + getString(R.string.setting_yourapppwd));
                    // The payload received in the extra is forwarded under the same key.
                    bundle.putString("jsonData", "" + jsonData);
                    lockIntent.putExtras(bundle);
                    startActivity(lockIntent);
                }
                break;
            case R.id.tv_reset:
                // Reset runs only when IsOnClick.isFastClick() returns true.
                if (IsOnClick.isFastClick()) {
                    setData();
                    vAdapterTv.notifyDataSetChanged();
                    vAdapterEt.notifyDataSetChanged();
                }
                break;

        }
    }


    public class AdapterEt extends BaseAdapter {

        private Context mContext;

        public AdapterEt(Context context) {
            mContext = context;
        }

        @Override
        public int getCount() {
            // One slot per word in vNormal, so this grid is empty after a failed parse.
            return etData.size();
        }

        @Override
        public Object getItem(int i) {
            return etData.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @SuppressLint({"InflateParams", "ResourceAsColor"})
        @Override
        public View getView(int i, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_confirmuser_et, null);
                holder.tvId = convertView.findViewById(R.id.tv_id);
                holder.tvSyl = convertView.findViewById(R.id.tv_syl);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            String word = "";
            if (etData.get(i).containsKey("word")) {
                word = etData.get(i).getAsString("word");
            }

            // Slots are labelled from 1, e.g. index 0 shows "1、", matching the positions that
            // listener logs.
            holder.tvId.setText((i + 1) + "、");
            holder.tvSyl.setText("" + word);

            return convertView;
        }

        class ViewHolder {
            TextView tvId;
            TextView tvSyl;

        }
    }

    public class AdapterTv extends BaseAdapter {

        private Context mContext;

        public AdapterTv(Context context) {
            mContext = context;
        }

        @Override
        public int getCount() {
            return tvData.size();
        }

        @Override
        public Object getItem(int i) {
            return tvData.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @SuppressLint({"InflateParams", "ResourceAsColor"})
        @Override
        public View getView(int i, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_confirmuser_tv, null);
                holder.tvName = convertView.findViewById(R.id.tv_name);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            String state = "";
            if (tvData.get(i).containsKey("state")) {
                state = tvData.get(i).getAsString("state");
            }
            String word = "";
            if (tvData.get(i).containsKey("word")) {
                word = tvData.get(i).getAsString("word");
            }
            holder.tvName.setText("" + word);
            // Position mod 3 picks the alignment: for example, position 4 gives 1 and is centred,
            // and position 5 gives 2 and is right-aligned.
            switch (i%3){
                case 0:
                    holder.tvName.setGravity(Gravity.LEFT);
                    break;
                case 1:
                    holder.tvName.setGravity(Gravity.CENTER);
                    break;
                case 2:
                    holder.tvName.setGravity(Gravity.RIGHT);
                    break;
            }
            // Any state other than "1", including a missing key, counts as used and is drawn
            // light.
            if (state.equals("1")) {
                holder.tvName.setTextColor(getResources().getColor(R.color.black333));
            } else {
                // -1 文字颜色浅色
                holder.tvName.setTextColor(getResources().getColor(R.color.hui999));
            }

            return convertView;
        }

        class ViewHolder {
            TextView tvId;
            TextView tvName;

        }
    }

}
