/*
 * Links an EditText to a clear button so that the button's visibility follows whether the field
 * holds text.
 */
package com.bradelin.utonipad.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

public class ViewTool {

    /**
     * Shows the clear button only while the field has text. The caller's click handler does the
     * clearing itself.
     */
    public static void isClean(EditText editText, final View clean) {
        // Set once up front because the watcher only fires on later edits; text already in the
        // field would otherwise leave the button in its layout state.
        clean.setVisibility(editText.length() > 0 ? View.VISIBLE : View.GONE);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                clean.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
            }
        });
    }
}
