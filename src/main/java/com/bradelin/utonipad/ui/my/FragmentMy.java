/*
 * Shows the "my" page, a menu of four rows that open settings, language and about screens.
 * onCreateView inflates the layout once and hands back the same view on later calls. After the
 * hosting activity is created, initView finds the rows through the activity and gives each a click
 * listener. A click hides the soft keyboard, passes the IsOnClick.isFastClick gate, then builds an
 * intent for the row's screen and starts it.
 */
package com.bradelin.utonipad.ui.my;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bradelin.utonipad.R;
import com.bradelin.utonipad.base.BaseFragment;
import com.bradelin.utonipad.utils.IsOnClick;
import com.bradelin.utonipad.utils.LogCat;

public class FragmentMy extends BaseFragment {
    private final String TAG = FragmentMy.class.getSimpleName();
    /**
     * Cached root view, kept across onCreateView calls so the layout is inflated only once.
     */
    private View view;
    private LinearLayout linSetting, linMsg, linLang, linAbout;


    /**
     * Looks the rows up through the activity rather than the fragment's own view, so it only works
     * once this fragment's layout is attached, which is why it is called from onActivityCreated.
     */
    private void initView() {
        linSetting = (LinearLayout) getActivity().findViewById(R.id.lin_setting);
        linMsg = (LinearLayout) getActivity().findViewById(R.id.lin_msg);
        linLang = (LinearLayout) getActivity().findViewById(R.id.lin_lang);
        linAbout = (LinearLayout) getActivity().findViewById(R.id.lin_about);
        linSetting.setOnClickListener(new isClicks());
        linMsg.setOnClickListener(new isClicks());
        linLang.setOnClickListener(new isClicks());
        linAbout.setOnClickListener(new isClicks());
    }

    /**
     * One handler routes every row click by view id.
     */
    private class isClicks implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            //隐藏软键盘
            closeShoftInputMode();
            Intent _intent;
            switch (v.getId()) {
                case R.id.lin_setting:
                    // The click goes on only when isFastClick returns true; otherwise it is
                    // dropped and nothing opens.
                    if (!IsOnClick.isFastClick()) {
                        return;
                    }
                    _intent = new Intent(getActivity(), ActivitySettings.class);
                    break;
                case R.id.lin_msg:
                    if (!IsOnClick.isFastClick()) {
                        return;
                    }
                    return;
                case R.id.lin_lang:
                    if (!IsOnClick.isFastClick()) {
                        return;
                    }
                    _intent = new Intent(getActivity(), ActivityLanguage.class);
                    Bundle _mbundle = new Bundle();
                    // The language screen is launched with type "setting" in its extras.
                    _mbundle.putString("type", "setting");
                    _intent.putExtras(_mbundle);
                    break;
                case R.id.lin_about:
                    if (!IsOnClick.isFastClick()) {
                        return;
                    }
                    _intent = new Intent(getActivity(), ActivityAbout.class);
                    break;
                // Clicks from any other view are ignored.
                default:
                    return;
            }
            // Every branch that reaches here has assigned _intent; all others return first.
            startActivity(_intent);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view can have only one parent, so the cached view is detached from its old container
        // before being handed back to be added again.
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
        }
        if (view == null) {
            // attachToRoot is false because the fragment manager adds the returned view to the
            // container itself.
            view = inflater.inflate(R.layout.fragment_my, container, false);
        } else {
            return view;
        }
        return view;
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each time the page resumes, removeLoading is called so no loading dialog stays on top of
        // the menu.
        removeLoading();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Logs only when the page is both shown to the user and resumed.
        if (isVisibleToUser && isResumed() && getUserVisibleHint()) {
            LogCat.e(TAG, ".............................可见性");
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {


    }

    /**
     * These lifecycle overrides only call through to the base class.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

}
