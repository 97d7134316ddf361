/*
 * Lets a user enter twelve recovery words in a grid and send them to the server. etData holds one
 * ContentValues per cell under the key "word". The grid's adapter shows those values and writes
 * each edit back into the list. Finish checks that no word is blank, shows a loading dialog and
 * posts the words; a reply whose err_msg is OK opens ActivityPatternLockSetting, and any other
 * reply or a failure shows a tip. Reset refills the list with twelve blank entries and redraws the
 * grid.
 */
package com.bradelin.utonipad.ui.user;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.bradelin.utonipad.R;
import com.bradelin.utonipad.base.BaseActivity;
import com.bradelin.utonipad.base.Ini;
import com.bradelin.utonipad.base.IpadApp;
import com.bradelin.utonipad.bean.InputUserBean;
import com.bradelin.utonipad.net.OkhttpUtils;
import com.bradelin.utonipad.utils.IsOnClick;
import com.bradelin.utonipad.utils.MacUtil;
import com.bradelin.utonipad.utils.PackageUtil;
import com.bradelin.utonipad.view.LoadingDialog;
import com.bradelin.utonipad.view.StatusBarUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class ActivityUserInput extends BaseActivity {

    private final String TAG = ActivityUserInput.class.getSimpleName();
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
    @BindView(R.id.gridview)
    GridView gridview;
    @BindView(R.id.tv_reset)
    TextView tvReset;
    @BindView(R.id.tv_finish)
    TextView tvFinish;
    /**
     * Backing list for the grid: its size sets the cell count and the number of request fields,
     * and an entry is replaced, not edited, when its text changes.
     */
    private List<ContentValues> etData = new ArrayList<>();
    private AdapterEt vAdapterEt;

    /**
     * Cached per recycled cell; watcher remembers the listener this cell last added, so it can be
     * removed when the cell is rebound to another position.
     */
    class ViewHolder {
        TextView tvId;
        EditText tvSyl;
        TextWatcher watcher;
    }

    public class AdapterEt extends BaseAdapter {

        private Context mContext;

        public AdapterEt(Context mContext) {
            super();
            this.mContext = mContext;
        }

        @Override
        public int getCount() {
            // The count follows etData, so the grid shows one cell per entry.
            return etData.size();
        }

        @Override
        public Object getItem(int position) {
            return etData.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }


        @SuppressLint({"InflateParams", "ResourceAsColor"})
        @Override
        public View getView(final int i, View view, final ViewGroup viewGroup) {
            // A recycled view brings its holder in the tag; only a new view is inflated and looked
            // up.
            ViewHolder hodler = null;
            if (view == null) {
                hodler = new ViewHolder();
                view = LayoutInflater.from(mContext).inflate(R.layout.item_inputuser, null);

                hodler.tvId = (TextView) view.findViewById(R.id.tv_id);
                hodler.tvSyl = (EditText) view.findViewById(R.id.tv_syl);
                view.setTag(hodler);
            } else {
                hodler = (ViewHolder) view.getTag();
            }
            final ViewHolder holder = hodler;
            // A missing key leaves the cell blank rather than showing null.
            String word = "";
            if (etData.get(i).containsKey("word")) {
                word += etData.get(i).getAsString("word");
            }
            // Labels are one-based, so position 0 shows "1、".
            holder.tvId.setText((i + 1) + "、");
            // The watcher of the position this cell showed before is taken off first, so setText
            // fires none and each cell has only the watcher of its current position.
            holder.tvSyl.removeTextChangedListener(holder.watcher);
            holder.tvSyl.setText("" + word);

            // The new watcher captures this call's position i, so edits go to the entry the cell
            // shows now.
            holder.tvSyl.addTextChangedListener(holder.watcher = new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void afterTextChanged(final Editable s) {
                    // Keeps the cursor at the end of the text after each change.
                    holder.tvSyl.setSelection(holder.tvSyl.getText().length());

                    // replace the stored word at this position with the edited text
                    ContentValues itemData = new ContentValues();
                    itemData.put("word", "" + s.toString().trim());

                    // Removing and then inserting at i keeps the list size and every other index
                    // unchanged; the adapter is not notified, so the grid is not redrawn while the
                    // user types.
                    etData.remove(i);
                    etData.add(i, itemData);
                }
            });
            return view;
        }
    }

    /**
     * Counts entries whose trimmed word is empty and fails with a tip if any is found; for
     * example, three blank cells give r = 3 and a result of false. An entry with no word key
     * counts as filled, because word starts as "1".
     */
    private boolean listener() {
        int r = 0;
        for (int i = 0; i < etData.size(); i++) {
            String word = "1";
            if (etData.get(i).containsKey("word")) {
                word = "" + etData.get(i).getAsString("word").trim();
            }
            if (word.equals("")) {
                r++;
            }
        }
        if (r > 0) {
            showTips("" + getString(R.string.word_err));
            return false;
        } else {
            return true;
        }
    }

    private void goFind() {

        // With twelve entries the form holds fifteen fields: cl, mac, version and word1 to word12,
        // each word trimmed.
        Map<String, String> map = new HashMap<String, String>();

        map.put("cl", "app");
        map.put("mac", "" + MacUtil.getMac(IpadApp.getContext()));
        map.put("version", "" + PackageUtil.getVersionCode(IpadApp.getContext()));
        for (int i = 0; i < etData.size(); i++) {
            // Keys are one-based to match the cell labels.
            map.put("word" + (i + 1), "" + etData.get(i).getAsString("word").trim());
        }
        OkhttpUtils.postFromDate(TAG, Ini.uprecoveraccount, map, new OkhttpUtils.RequestCallBack() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Both callbacks close the loading dialog opened in onViewClicked before they show
                // any result.
                removeLoading();
                showTips(getString(R.string.net_err));
            }

            @Override
            public void onResponse(final String json) {
                removeLoading();
                try {
                    // An unparsable body is caught below and reported with the same JSON error
                    // message as a null bean.
                    final InputUserBean bean = new Gson().fromJson(json, InputUserBean.class);
                    if (bean != null) {
                        if (bean.getErr_msg().equals("OK")) {
                            // The pattern-lock screen gets a title, a message and an empty
                            // jsonData extra.
                            Intent intent = new Intent(ActivityUserInput.this, ActivityPatternLockSetting.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("title", "" + getString(R.string.settingpwd));
                            bundle.putString("msg", "" + getString(R.string.setting_yourapppwd));
                            bundle.putString("jsonData", "");
                            intent.putExtras(bundle);
                            startActivity(intent);
                        } else {
                            showTips("" + bean.getErr_msg());
                        }
                    } else {
                        showTips(getString(R.string.json_err));
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    showTips(getString(R.string.json_err));
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.transparencyBar(this);
        StatusBarUtil.StatusBarLightMode(this, true);
        setContentView(R.layout.activity_userinput);
        ButterKnife.bind(this);

        topTvleft.setText("" + getString(R.string.tvback));
        topTvcentre.setText("" + getString(R.string.inputuser));

        // Starts with twelve blank entries, matching the twelve word fields that goFind sends.
        for (int i = 0; i < 12; i++) {
            ContentValues itemData = new ContentValues();
            itemData.put("word", "");
            etData.add(itemData);
        }

        vAdapterEt = new AdapterEt(this);
        gridview.setAdapter(vAdapterEt);
        gridview.setSelector(new ColorDrawable(Color.TRANSPARENT));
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
     * One handler for back, reset and finish, dispatched on the clicked view's id.
     */
    @OnClick({R.id.top_linleft, R.id.tv_reset, R.id.tv_finish})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.top_linleft:
                finish();
                break;
            case R.id.tv_reset:
                // Rebuilding the list and notifying the adapter redraws every cell blank; getView
                // removes each old watcher before setText, so the cleared text is not written back
                // as an edit.
                etData.clear();
                for (int i = 0; i < 12; i++) {
                    ContentValues itemData = new ContentValues();
                    itemData.put("word", "");
                    etData.add(itemData);
                }
                vAdapterEt.notifyDataSetChanged();
                break;
            case R.id.tv_finish:
                // Validation runs first; the dialog and request start only when every word is
                // filled and IsOnClick.isFastClick returns true.
                if (listener()) {
                    if (IsOnClick.isFastClick()) {
                        mLoading = new LoadingDialog(this, R.style.dialog);
                        mLoading.setMessage("" + getString(R.string.registering));
                        mLoading.show();
                        goFind();
                    }
                }
                break;
        }
    }
}
