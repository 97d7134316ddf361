package com.bradelin.utonipad.ui.user;

import android.widget.TextView;

import com.bradelin.utonipad.AppTest;
import com.bradelin.utonipad.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;

public class StartUpTest extends AppTest {

    @Test
    public void splashShowsVersionAndGoesToUserChoose() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals("UtonPad V 1.0", ((TextView) splash.findViewById(R.id.versionname)).getText().toString());
        next(splash, ActivityUserChoose.class);
    }
}
