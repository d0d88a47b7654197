package com.ixtatec.insureexpert;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * App.onCreate, run from the manifest before each test, takes this process for the main one and
 * so runs the steps kept for it, up to the locale receiver.
 */
@RunWith(RobolectricTestRunner.class)
public class AppTest {

    @Test
    public void onCreateRunsTheMainProcessSteps() {
        App app = (App) RuntimeEnvironment.getApplication();
        assertTrue(app.isMainProcess());
        assertNotNull(App.getRealm());
        assertTrue(shadowOf(app).hasReceiverForIntent(new Intent(Intent.ACTION_LOCALE_CHANGED)));
    }
}
