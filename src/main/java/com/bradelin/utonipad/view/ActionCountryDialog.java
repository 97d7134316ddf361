/*
 * Drop-down list of text items shown in a Dialog placed just under an anchor view. builder
 * inflates the dialog and wires its cancel button. addSheetItem adds rows with their click
 * listeners. show sets the list height and moves the window to the anchor's screen position before
 * showing it.
 */
package com.bradelin.utonipad.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bradelin.utonipad.R;

/**
 * A drop-down list of items shown right under an anchor view, as wide as the anchor. Call
 * builder(anchor) before the other methods. A tap on an item dismisses the dialog and calls the
 * item's listener with the item's index (0 for the first item added).
 */
public class ActionCountryDialog {

    // More items than this scroll inside half the screen height.
    private static final int MAX_VISIBLE_ITEMS = 6;

    /**
     * The context inflates the rows and gives the screen height used in show.
     */
    private Context context;
    private Dialog dialog;
    private View anchor;
    private ScrollView svList;
    private LinearLayout linList;

    public ActionCountryDialog(Context context) {
        this.context = context;
    }

    public ActionCountryDialog builder(View anchor) {
        this.anchor = anchor;
        // Each call builds a new dialog, so calling builder again drops every item added before.
        dialog = new Dialog(context, R.style.dialog);
        dialog.setContentView(R.layout.dialog_country);
        svList = (ScrollView) dialog.findViewById(R.id.dlg_scroll);
        linList = (LinearLayout) dialog.findViewById(R.id.dlg_list);
        dialog.findViewById(R.id.dlg_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        return this;
    }

    /**
     * Works only after builder, because the dialog is created there.
     */
    public ActionCountryDialog setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }

    public ActionCountryDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public ActionCountryDialog addSheetItem(String text, SheetItemColor color,
                                            final OnSheetItemClickListener listener) {
        // The index is the row count before this row is added, so the first row gets 0 and the
        // third gets 2.
        final int index = linList.getChildCount();
        TextView item = (TextView) LayoutInflater.from(context).inflate(R.layout.dialog_item, linList, false);
        item.setText(text);
        // A null color falls back to Blue. parseColor needs the "#RRGGBB" form that SheetItemColor
        // holds.
        item.setTextColor(Color.parseColor((color == null ? SheetItemColor.Blue : color).color));
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissed before the callback, so the listener can open another dialog without
                // this one in the way.
                dialog.dismiss();
                if (listener != null) {
                    listener.onClick(index);
                }
            }
        });
        linList.addView(item);
        return this;
    }

    public void show() {
        // Seven or more rows fix the list height to half the screen: 1920 px tall gives 960 px.
        // With six rows or fewer, the layout's own height is used.
        if (linList.getChildCount() > MAX_VISIBLE_ITEMS) {
            ViewGroup.LayoutParams params = svList.getLayoutParams();
            params.height = context.getResources().getDisplayMetrics().heightPixels / 2;
            svList.setLayoutParams(params);
        }
        Window window = dialog.getWindow();
        int[] location = new int[2];
        // The anchor must already be laid out; before that, its position reads as (0, 0) and its
        // height as 0.
        anchor.getLocationOnScreen(location);
        // Screen coordinates, the same ones getLocationOnScreen gives.
        window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
        // Top-left gravity makes x and y offsets from the screen's top-left corner.
        window.setGravity(Gravity.TOP | Gravity.LEFT);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.x = location[0];
        // Places the list right under the anchor: an anchor at y = 300 with height 80 puts the
        // dialog's top at 380.
        lp.y = location[1] + anchor.getHeight();
        // An anchor not yet measured has width 0, so the dialog then spans the screen's width.
        lp.width = anchor.getWidth() > 0 ? anchor.getWidth() : WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        dialog.show();
    }

    public enum SheetItemColor {
        /**
         * Hex color string parsed by Color.parseColor in addSheetItem.
         */
        Blue("#037BFF");

        private final String color;

        SheetItemColor(String color) {
            this.color = color;
        }
    }

    public interface OnSheetItemClickListener {
        /**
         * which is the row's index from addSheetItem, counted from 0.
         */
        void onClick(int which);
    }
}
