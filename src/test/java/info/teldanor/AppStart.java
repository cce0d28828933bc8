/*
 * Runs the app from its launcher screen and walks the chain of activities it starts, one after
 * another, printing and saving each screen. Each next activity is built from the intent the
 * previous one started, so the walk follows whatever the app itself opens. It stops at the first
 * screen that starts nothing before AppRun.waitFor gives up.
 */
package info.teldanor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import info.teldanor.main.Splash_Screen;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start (scripts/start.sh): the backend stand-in up, the app run from its launcher, each activity it
 * starts built in turn, each screen printed with its visible texts and saved as target/screens/N-Name.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    @Test
    public void run() throws Exception {
        AppRun.begin();
        Activity screen = Robolectric.buildActivity(Splash_Screen.class).setup().get();
        // n numbers the screens from 1 and serves both as the printed heading and as the prefix of
        // the picture's file name.
        for (int n = 1; screen != null; n++) {
            show(n, screen);
            // A one-element array lets the lambda below hand the found intent back out, because a
            // lambda may only capture effectively final locals.
            Intent[] next = {null};
            try {
                AppRun.waitFor(() -> (next[0] = shadowOf(AppRun.app).getNextStartedActivity()) != null);
                screen = Robolectric.buildActivity(Class.forName(next[0].getComponent().getClassName())
                        .asSubclass(Activity.class), next[0]).setup().get();
            } catch (AssertionError noneStarted) {
                screen = null;
            }
        }
    }

    private static void show(int n, Activity screen) {
        System.out.println("== screen " + n + ": " + screen.getClass().getSimpleName());
        View root = screen.getWindow().getDecorView();
        print(root);
        try {
            // If the decor view was never laid out, its width or height is zero and createBitmap
            // throws; the catch below turns that into a printed note instead of a failed run.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File file = new File("target/screens/" + n + "-" + screen.getClass().getSimpleName() + ".png");
            file.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("   (saved " + file + ")");
        } catch (Exception | LinkageError e) {
            System.out.println("   (no picture: " + e + ")");
        }
    }

    private static void print(View view) {
        // An invisible view hides its whole subtree, so neither it nor any of its children are
        // printed.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // An empty field shows its hint in brackets, so a hint "Password" prints "[Password]";
            // a field with neither text nor hint prints nothing.
            String shown = text.getText().length() > 0 ? text.getText().toString()
                    : text.getHint() == null ? "" : "[" + text.getHint() + "]";
            if (!shown.isEmpty()) System.out.println("   " + shown.replace('\n', ' '));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }
}
