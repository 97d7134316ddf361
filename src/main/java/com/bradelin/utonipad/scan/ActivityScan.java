/*
 * Barcode capture screen that reuses the library CaptureActivity as is and adds no behaviour of
 * its own.
 */
package com.bradelin.utonipad.scan;

import android.os.Bundle;

import com.journeyapps.barcodescanner.CaptureActivity;

public class ActivityScan extends CaptureActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

}
