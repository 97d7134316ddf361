package com.bradelin.utonipad.ui.user;

import android.widget.TextView;

import com.bradelin.utonipad.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class StartUpTest {

    @Test
    public void splashShowsVersionLine() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals("UtonPad V 1.0", ((TextView) splash.findViewById(R.id.versionname)).getText().toString());
    }
}
