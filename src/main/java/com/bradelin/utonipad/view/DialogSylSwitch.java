/*
 * Builds a pick-one list dialog from a raw JSON answer in a single builder() call. parseLabels
 * turns the answer into labels, and each label becomes an inflated row with its own click handler.
 * The list height is capped when there are more rows than a limit. The row at currentIndex is
 * highlighted, and an index outside the list highlights no row. Click handlers read the listener
 * field when tapped, so setConfirm may come after builder().
 */
package com.bradelin.utonipad.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bradelin.utonipad.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the coins of a raw server answer and lets the user pick one. Two answer shapes are read:
 * the home answer {"result":{"detail":[{"type":..},..]}} (label = type) and the quotes answer
 * {"result":[{"name":..},..]} (label = name). A tap dismisses the dialog and calls onBack with
 * the coin's index in that list. The cancel button only dismisses.
 */
public class DialogSylSwitch {

    // More coins than this scroll inside half the screen height.
    private static final int MAX_VISIBLE_ITEMS = 6;

    private Context context;
    private Dialog dialog;
    private ScrollView svList;
    private LinearLayout linList;
    private onListener listener;

    public DialogSylSwitch(Context context) {
        this.context = context;
    }

    public DialogSylSwitch builder(String json, int currentIndex) {
        dialog = new Dialog(context, R.style.dialog);
        dialog.setContentView(R.layout.dialog_syl_switch);
        svList = (ScrollView) dialog.findViewById(R.id.dlg_scroll);
        linList = (LinearLayout) dialog.findViewById(R.id.dlg_list);
        dialog.findViewById(R.id.dlg_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // An answer that cannot be read gives no labels, so no rows are added.
        List<String> labels = parseLabels(json);
        LayoutInflater inflater = LayoutInflater.from(context);
        for (int i = 0; i < labels.size(); i++) {
            // Copied to a final local because the anonymous click handler cannot capture the
            // changing loop variable.
            final int index = i;
            // Inflating with linList as parent but attachToRoot false applies the list's layout
            // params to the row; addView below attaches it.
            TextView item = (TextView) inflater.inflate(R.layout.dialog_item, linList, false);
            item.setText(labels.get(i));
            // Example: currentIndex 2 with five coins highlights the third row; -1 or 5 highlights
            // none.
            if (i == currentIndex) {
                item.setTextColor(Color.parseColor("#037BFF"));
                item.setTypeface(Typeface.DEFAULT_BOLD);
                item.setSelected(true);
            } else {
                item.setTextColor(Color.parseColor("#333333"));
            }
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    if (listener != null) {
                        listener.onBack(index);
                    }
                }
            });
            linList.addView(item);
        }
        // Example: seven coins exceed the limit of six, so on a screen 1920 pixels high the scroll
        // view gets a fixed height of 960 pixels; six or fewer coins keep the layout's own height.
        if (labels.size() > MAX_VISIBLE_ITEMS) {
            ViewGroup.LayoutParams params = svList.getLayoutParams();
            params.height = context.getResources().getDisplayMetrics().heightPixels / 2;
            svList.setLayoutParams(params);
        }
        return this;
    }

    /**
     * Labels in server order. Text that is not JSON, or has neither shape, gives an empty list.
     */
    private static List<String> parseLabels(String json) {
        List<String> labels = new ArrayList<>();
        try {
            JSONObject root = new JSONObject(json);
            // opt returns null for a missing key instead of throwing, so an answer without result
            // falls through both checks and gives an empty list.
            Object result = root.opt("result");
            JSONArray items = null;
            String key = null;
            if (result instanceof JSONArray) {
                items = (JSONArray) result;
                key = "name";
            } else if (result instanceof JSONObject) {
                items = ((JSONObject) result).optJSONArray("detail");
                key = "type";
            }
            if (items != null) {
                for (int i = 0; i < items.length(); i++) {
                    JSONObject item = items.optJSONObject(i);
                    // Elements that are not objects, or lack the key, give an empty label rather
                    // than being skipped, so list positions keep matching the server's indexes.
                    labels.add(item == null ? "" : item.optString(key, ""));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return labels;
    }

    public DialogSylSwitch setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }

    public DialogSylSwitch setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public DialogSylSwitch setConfirm(onListener listener) {
        this.listener = listener;
        return this;
    }

    public void show() {
        dialog.show();
    }

    public interface onListener {
        void onBack(int position);
    }
}
