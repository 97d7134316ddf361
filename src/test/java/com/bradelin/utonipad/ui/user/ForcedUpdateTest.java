/*
 * Checks the update dialog when the test server marks version code 2 as forced: the dialog has no
 * later button, it cannot be cancelled, and the splash does not move on to another screen.
 */
package com.bradelin.utonipad.ui.user;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.bradelin.utonipad.AppTest;
import com.bradelin.utonipad.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Start-up with the server announcing a forced update. */
public class ForcedUpdateTest extends AppTest {

    @Override
    protected String[] serverOptions() {
        // --force makes the server mark the update as forced; the APK path is never downloaded in
        // this test.
        return new String[]{"--version-code", "2", "--apk-file", "utonipad.apk", "--force"};
    }

    @Test
    public void aForcedUpdateHasNoLater() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.dlg_title) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("版本更新", ((TextView) dialog.findViewById(R.id.dlg_title)).getText().toString());
        assertEquals(View.GONE, dialog.findViewById(R.id.dlg_cancel).getVisibility());
        assertEquals("确定", ((TextView) dialog.findViewById(R.id.dlg_confirm)).getText().toString());
        assertFalse(shadowOf(dialog).isCancelable());
        // pause lets any pending navigation run, so finding no started activity means none was
        // started.
        pause();
        assertNull(shadowOf(splash).getNextStartedActivity());
    }
}
