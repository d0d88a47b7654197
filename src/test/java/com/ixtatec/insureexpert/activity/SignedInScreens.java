package com.ixtatec.insureexpert.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixtatec.insureexpert.AppRunner;
import com.ixtatec.insureexpert.server.StubServer;
import com.ixtatec.insureexpert.tools.UserManager;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the tests of the screens "me" and the home tab's tools lead to share: the app started
 * against the server with the wallet's seed user (13800001300) signed in, and the ways a user
 * reaches and reads those screens.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class SignedInScreens {
    protected StubServer server;

    @Before
    public void signIn() throws Exception {
        server = AppRunner.startServer();
        AppRunner.launch(new Intent(RuntimeEnvironment.getApplication(), StartActivity.class));
        LoginActivityTest.login("13800001300", "wallet13");
    }

    @After
    public void signOut() {
        UserManager.logout();
        server.stop();
    }

    /** The home screen, its home tab shown. */
    static Activity home() {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppRunner.settle(1500);
        while (AppRunner.nextStarted() != null) {
            continue;
        }
        return main;
    }

    static Activity open(Class<? extends Activity> screen) throws Exception {
        return AppRunner.launch(new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    /** Clicks a view and opens the screen that the click starts. */
    static Activity follow(View view) throws Exception {
        view.performClick();
        AppRunner.settle(300);
        return AppRunner.launch(AppRunner.nextStarted());
    }

    /** Clicks a view and opens the screen that the click starts for a result. */
    static Opened forResult(Activity from, View view) throws Exception {
        view.performClick();
        ShadowActivity.IntentForResult started = shadowOf(from).getNextStartedActivityForResult();
        return new Opened(from, started.intent, AppRunner.launch(started.intent));
    }

    /** A screen started for a result, which hands that result back to its opener. */
    static final class Opened {
        final Activity from;
        final Intent request;
        final Activity screen;

        Opened(Activity from, Intent request, Activity screen) {
            this.from = from;
            this.request = request;
            this.screen = screen;
        }

        void handBack() {
            assertTrue(screen.isFinishing());
            shadowOf(from).receiveResult(request, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
            AppRunner.settle(1000);
        }
    }

    /** The view of the screen's page of this kind. */
    static View page(Activity screen, Class<? extends Fragment> type) {
        for (Fragment fragment : ((FragmentActivity) screen).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    static View row(Activity screen, int list, int index) {
        return row(screen.getWindow().getDecorView(), list, index);
    }

    /** A row of the list, laid out as on a screen. */
    static View row(View screen, int list, int index) {
        RecyclerView rows = screen.findViewById(list);
        rows.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 720, 3000);
        return rows.getChildAt(index);
    }

    static String shown(Activity screen) {
        return MainActivityTest.texts(screen.getWindow().getDecorView());
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    static View withText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
