/*
 * Tests the update check that SplashActivity runs at start, against a test server set to announce
 * version code 2 and to serve the file at apk(). The tests tap the dialog's buttons, then take the
 * DownAPKService intent that the splash started and run that service by hand, because Robolectric
 * only records started services. A successful download ends in an ACTION_VIEW installer intent for
 * the saved APK. Each failure case waits for the download-failure toast and checks that no
 * installer was started.
 */
package com.bradelin.utonipad.ui.user;

import android.Manifest;
import android.content.Intent;
import android.os.Environment;
import android.widget.TextView;

import com.bradelin.utonipad.AppTest;
import com.bradelin.utonipad.R;
import com.bradelin.utonipad.service.DownAPKService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Start-up with the server announcing version code 2 and an APK to download. */
public class AppUpdateTest extends AppTest {
    /** The file the server offers; an APK of this app is the build's aapt output. */
    private File apk() {
        // Lives under the test's temporary folder, so each test begins with no file there until
        // update() copies one in.
        return new File(folder.getRoot(), "utonipad.apk");
    }

    @Override
    protected String[] serverOptions() {
        return new String[]{"--version-code", "2", "--apk-file", apk().getPath()};
    }

    /** Starts the app and waits for the update dialog. */
    private static SplashActivity splashWithDialog() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The update dialog is the first latest dialog that has a dlg_title; before it appears,
        // the latest dialog is the check's loading dialog.
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.dlg_title) != null);
        return splash;
    }

    /** Offers this file, taps "update" and runs the service that the splash starts, as the system would. */
    private SplashActivity update(String offered) throws Exception {
        // REPLACE_EXISTING lets one test offer several files in turn through the same path.
        Files.copy(new File(offered).toPath(), apk().toPath(), StandardCopyOption.REPLACE_EXISTING);
        SplashActivity splash = splashWithDialog();
        clickInDialog(R.id.dlg_confirm);
        startService(splash);
        return splash;
    }

    private static void startService(SplashActivity splash) {
        // getNextStartedService also takes the intent off the queue, so each call sees the next
        // start in order.
        Intent service = shadowOf(splash.getApplication()).getNextStartedService();
        assertEquals(DownAPKService.class.getName(), service.getComponent().getClassName());
        // startCommand with flags 0 and start id 1 runs onStartCommand once, as for a first start.
        Robolectric.buildService(DownAPKService.class, service).create().startCommand(0, 1);
    }

    /** The download ends with the downloadfailure tip and no installer. */
    private static void assertFails(SplashActivity splash) throws Exception {
        waitFor(() -> "下载失败".equals(toast()));
        assertNull(shadowOf(splash).getNextStartedActivity());
        // Clears the toast so that a later assertFails in the same test waits for a new failure
        // toast instead of matching this one.
        ShadowToast.reset();
    }

    /** A device with storage mounted and the permission to write it granted. */
    private static void grantStorage() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Without this grant, the splash asks for the permission instead of starting the service,
        // as the last test shows.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Test
    public void laterGoesOnAndKeepsTheDialogAwayThatDay() throws Exception {
        SplashActivity splash = splashWithDialog();
        assertEquals("版本更新", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dlg_title)).getText().toString());
        assertEquals("以后再说", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dlg_cancel)).getText().toString());
        assertEquals("立即更新", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dlg_confirm)).getText().toString());
        clickInDialog(R.id.dlg_cancel);
        next(splash, ActivityUserChoose.class);

        // Resets the dialogs so the one read at the end can only come from the second start.
        ShadowDialog.reset();
        SplashActivity again = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The second start goes straight on to ActivityUserChoose.
        next(again, ActivityUserChoose.class);
        // The last dialog is the check's loading dialog: no update dialog came after it.
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.dlg_message));
    }

    @Test
    public void updateDownloadsTheApkAndStartsTheInstaller() throws Exception {
        grantStorage();
        // The build's resources.ap_ is the file offered here, and the saved bytes must match it
        // exactly.
        SplashActivity splash = update("target/resources.ap_");
        TextView progress = (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dlg_message);
        // The installer starts only after the download ends, so the test waits for it before
        // reading the intent.
        waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        Intent install = shadowOf(splash).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("content://com.utonpad.FileProvider/download/utonipad.apk", install.getData().toString());
        assertTrue(Arrays.equals(Files.readAllBytes(apk().toPath()),
                Files.readAllBytes(new File(Environment.getExternalStorageDirectory(), "download/utonipad.apk").toPath())));
        // The dialog's progress text has reached 100%, and the dialog then closes.
        assertEquals("正在下载\n100%", progress.getText().toString());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aBrokenDownloadSaysDownloadFailure() throws Exception {
        grantStorage();
        // The file is not there: the server's 404 page is not saved as the APK.
        SplashActivity notFound = splashWithDialog();
        clickInDialog(R.id.dlg_confirm);
        startService(notFound);
        assertFails(notFound);
        // No partial file or error file is left in the download folder after the failure.
        assertFalse(new File(Environment.getExternalStorageDirectory(), "download/utonipad.apk").exists());
        File text = folder.newFile("text");
        Files.write(text.toPath(), "Not an APK".getBytes(StandardCharsets.UTF_8));
        // A plain text file and then another APK taken from the system are each refused. update()
        // starts a new splash each time, so each case gets its own failure toast.
        assertFails(update(text.getPath()));
        assertFails(update("/usr/share/android-framework-res/framework-res.apk"));
        // The server goes away after the dialog.
        SplashActivity splash = splashWithDialog();
        clickInDialog(R.id.dlg_confirm);
        // The server stops after confirm but before the service runs, so the failure comes from
        // the download request itself.
        server.stop();
        startService(splash);
        assertFails(splash);
    }

    @Test
    public void withoutStoragePermissionItIsAskedForAndNothingDownloads() throws Exception {
        SplashActivity splash = splashWithDialog();
        clickInDialog(R.id.dlg_confirm);
        // Without the storage grant, confirm requests WRITE_EXTERNAL_STORAGE with request code 101
        // instead of starting the download.
        assertEquals(101, shadowOf(splash).getLastRequestedPermission().requestCode);
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(splash).getLastRequestedPermission().requestedPermissions[0]);
        assertNull(shadowOf(splash.getApplication()).getNextStartedService());
        // The update dialog is still the latest dialog and still showing.
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.dlg_title));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
