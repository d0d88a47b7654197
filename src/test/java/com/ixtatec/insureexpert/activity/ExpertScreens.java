package com.ixtatec.insureexpert.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixtatec.insureexpert.AppRunner;
import com.ixtatec.insureexpert.R;

import org.robolectric.Robolectric;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the tests of the expert screens do as a user does: read a screen's texts, find and tap
 * rows, open "me" signed in, and hand a finished screen's result back.
 */
final class ExpertScreens {
    private ExpertScreens() {
    }

    /** Every text the view and its children show, one a line. */
    static String texts(View view) {
        StringBuilder all = new StringBuilder();
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            all.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                all.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return all.toString();
    }

    /** The texts of every row of a list, laid out at once on a tall enough area. */
    static String listed(RecyclerView list) {
        int width = View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY);
        list.measure(width, View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, list.getWidth(), 20000);
        return texts(list);
    }

    /**
     * The view with the id in the innermost part of the screen that shows the text (a list's rows
     * all laid out first); with id 0, that innermost view itself.
     */
    static View find(View root, String text, int id) {
        if (root instanceof RecyclerView) {
            listed((RecyclerView) root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text, id);
                if (found != null) {
                    return found;
                }
            }
        }
        if (!texts(root).contains(text)) {
            return null;
        }
        return id == 0 ? root : root.findViewById(id);
    }

    /** Taps the row of a list that shows the text. */
    static void tapRow(RecyclerView list, String text) {
        listed(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                list.getChildAt(i).performClick();
                AppRunner.settle(800);
                return;
            }
        }
        throw new AssertionError("no row " + text + " in " + listed(list));
    }

    /**
     * Signs in, then opens the home screen the start opened (its intent given) on its "me" tab.
     */
    static MainActivity meTab(Intent home, String mobile, String password) throws Exception {
        LoginActivityTest.login(mobile, password);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, home).setup().get();
        AppRunner.settle(1000);
        main.findViewById(R.id.id_indicator_four).performClick();
        AppRunner.settle(1000);
        while (AppRunner.nextStarted() != null) {
            continue;
        }
        return main;
    }

    /** Hands the result of the finished screen back to the screen that opened it. */
    static void back(Activity caller, Intent opened, Activity done) {
        assertTrue(done.isFinishing());
        shadowOf(caller).receiveResult(opened, shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
        AppRunner.settle(800);
    }
}
