package com.ixtatec.insureexpert.host;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import android.support.v4.view.ViewPager;

import com.ixtatec.insureexpert.AppRunner;
import com.ixtatec.insureexpert.R;
import com.ixtatec.insureexpert.activity.GuideActivity;
import com.ixtatec.insureexpert.activity.StartActivity;
import com.ixtatec.insureexpert.server.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayDeque;
import java.util.Deque;

/**
 * The start, doing the host's part: Robolectric stands in for the device. It starts the backend
 * stand-in, launches StartActivity as the launcher would (the App comes up first, from the
 * manifest), follows each screen the app opens, then prints the screen on top with the texts it
 * shows and writes a screenshot to target/start.png.
 * Run: mvn -B test -Dtest=StartHost -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartHost {

    @Test
    public void start() throws Exception {
        StubServer server = AppRunner.startServer();
        try {
            Activity top = AppRunner.launch(new Intent(Intent.ACTION_MAIN).setClassName(
                    "com.ixtatec.insureexpert", StartActivity.class.getName()));
            Deque<Activity> screens = new ArrayDeque<>();
            screens.push(top);
            Intent next;
            while ((next = AppRunner.nextStarted()) != null) {
                if (next.getComponent() == null) {
                    System.out.println("Asked the system for: " + next.getAction());
                } else {
                    screens.push(AppRunner.launch(next));
                }
            }
            // On the first start the guide is on top: page to its end and press its start button,
            // as the user does.
            if (screens.peek() instanceof GuideActivity) {
                ViewPager pager = screens.peek().findViewById(R.id.viewpager);
                pager.setCurrentItem(pager.getAdapter().getCount() - 1);
                AppRunner.settle(500);
                screens.peek().findViewById(R.id.iv_start_weibo).performClick();
            }
            while (screens.peek().isFinishing()) {
                screens.pop();
            }
            top = screens.peek();
            AppRunner.settle(3000);
            System.out.println("Screen on top: " + top.getClass().getName());
            View root = top.getWindow().getDecorView();
            printTexts(root);
            Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(shot));
            File file = new File("target/start.png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                shot.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screenshot: " + file.getAbsolutePath());
        } finally {
            server.stop();
        }
    }

    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
