/*
 * Runs the app in Robolectric the way a device would launch it, then reports what appears. main
 * runs the start test under JUnit and turns the result into the exit code. launch finds the
 * launcher activity in the manifest, starts it and drains the main looper; the other tests reuse
 * it. start then prints the visible texts of the activity and of the latest dialog, if there is
 * one, and renders the window to a PNG.
 */
package com.Melbetor.Wallpaper;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.squareup.picasso.PicassoProvider;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start with Robolectric as its host (not a test): mvn test-compile exec:exec@start.
 * Creates the manifest's provider, starts the launcher activity as Android would, prints the texts
 * on the screen and writes target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    public static void main(String[] args) {
        System.exit(JUnitCore.runClasses(AppStart.class).wasSuccessful() ? 0 : 1);
    }

    /**
     * Starts the launcher activity and runs the main looper, as the host does for the app.
     */
    public static Activity launch() throws ClassNotFoundException {
        // The provider is set up before any activity starts, so Picasso already has it when a
        // screen loads an image.
        Robolectric.setupContentProvider(PicassoProvider.class);
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ResolveInfo launcher = app.getPackageManager().resolveActivity(intent, 0);
        // The class comes from the manifest's launcher entry, not a fixed name. DashboardTest's
        // cast to WallpaperDashboard holds only while that activity is the launcher.
        Class<? extends Activity> launcherClass = Class.forName(launcher.activityInfo.name).asSubclass(Activity.class);
        // setup drives the activity through creation up to resumed and visible, as a real launch
        // would.
        Activity activity = Robolectric.buildActivity(launcherClass, intent.setClass(app, launcherClass)).setup().get();
        // Runs work that setup left queued on the main looper, such as ad callbacks and dialogs.
        shadowOf(activity.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void start() throws Exception {
        Activity activity = launch();
        System.out.println("Started " + activity.getLocalClassName());
        printTexts(activity.getWindow().getDecorView());
        // The latest dialog at this point is whatever the start showed, such as the rate prompt.
        if (ShadowDialog.getLatestDialog() != null) {
            System.out.println("Dialog:");
            printTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        }
        View root = activity.getWindow().getDecorView();
        // createBitmap rejects a width or height of zero, so this needs the decor view to have
        // been laid out by setup. The PNG goes into target, which must already exist.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Wrote target/start.png");
    }

    private static void printTexts(View view) {
        // Walks the view tree depth first and prints only shown TextViews that have text, which
        // includes buttons.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
