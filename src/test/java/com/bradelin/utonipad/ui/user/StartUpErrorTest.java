/*
 * Starts the splash screen against a failing server in two ways. First the AppTest server, told by
 * serverOptions to fail the version check with a message, must produce a warning dialog that
 * cannot be dismissed. Then a bare server that sends an empty body must produce the json_err
 * toast.
 */
package com.bradelin.utonipad.ui.user;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.bradelin.utonipad.AppTest;
import com.bradelin.utonipad.R;
import com.bradelin.utonipad.base.Ini;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.net.InetSocketAddress;
import java.net.URI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Start-up against a server that answers the version check with an error. */
public class StartUpErrorTest extends AppTest {

    @Override
    protected String[] serverOptions() {
        // Options handed to the test server; the message here is the text the dialog must show.
        return new String[]{"--version-error", "Service under maintenance"};
    }

    @Test
    public void theServersMessageShowsInABlockingWarning() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.dlg_title) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("警告", ((TextView) dialog.findViewById(R.id.dlg_title)).getText().toString());
        assertEquals("Service under maintenance", ((TextView) dialog.findViewById(R.id.dlg_content)).getText().toString());
        // With cancel hidden and the dialog not cancelable, confirm is the only button left.
        assertEquals(View.GONE, dialog.findViewById(R.id.dlg_cancel).getVisibility());
        assertEquals("退出App", ((TextView) dialog.findViewById(R.id.dlg_confirm)).getText().toString());
        assertFalse(shadowOf(dialog).isCancelable());
        // Even after a pause, the splash must not have moved on to another screen.
        pause();
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void anEmptyAnswerSaysDataError() throws Exception {
        // The shared server is stopped so that the bare one can bind the same port.
        server.stop();
        HttpServer empty = HttpServer.create(new InetSocketAddress("127.0.0.1", URI.create(Ini.server).getPort()), 0);
        empty.createContext("/", exchange -> {
            // A length of -1 sends the headers with no body at all.
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        empty.start();
        try {
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            waitForToast(splash.getString(R.string.json_err));
        } finally {
            // Stopped with no delay even when the toast never comes, so the port is freed.
            empty.stop(0);
        }
    }
}
