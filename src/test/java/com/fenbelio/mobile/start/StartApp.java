package com.fenbelio.mobile.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.util.List;

/**
 * The start command's host side (README, "Start"): does what the device does and nothing of the
 * app's own work. It starts the API replacement when it is in the build, points the app's
 * developer-endpoint setting at it, boots the Application and the launcher activity from the
 * manifest (or, given a link, hands the link to the activity the manifest names for it), then
 * prints the text on the screen and writes a PNG of it.
 *
 * <p>Run: {@code mvn -B -q test -Dtest=StartApp [-Dstart.link=URL] [-Dstart.png=FILE]}.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = StartApp.DeviceApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    /**
     * The manifest's Application on a device: a device has an ANDROID_ID before the app starts
     * (the app's A/B-test header is made from it); the host leaves it unset.
     */
    public static class DeviceApplication extends com.fenbelio.mobile.ImgurApplication2 {
        @Override
        public void onCreate() {
            Settings.Secure.putString(getContentResolver(), Settings.Secure.ANDROID_ID, "5f2b9c41d07e8a36");
            fillNativeGraphicsCache();
            super.onCreate();
        }

        /**
         * On a device the graphics runtime's cache of JNI classes (java.io.FileDescriptor and the
         * java.nio buffers) is filled in the zygote, before an app has a thread. Robolectric's native
         * graphics fill it on first use with the JNIEnv that the caller last left in one global, so
         * when two of the app's threads first decode images at once, one fills it through the other
         * thread's JNIEnv and the JVM aborts ("JniConstants: Class not found: java/nio/FloatBuffer").
         * The host makes that first use here, on the main thread, before the app starts: decoding a
         * file reads its descriptor through the cache.
         */
        private static void fillNativeGraphicsCache() {
            try {
                File empty = File.createTempFile("host", ".png");
                BitmapFactory.decodeFile(empty.getPath());
                empty.delete();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
    }

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String api = startApiServer();
        if (api != null) {
            pointDeveloperEndpointAt(app, api);
            System.out.println("API replacement: " + api);
        }
        String link = System.getProperty("start.link", "").trim();
        Activity screen = link.isEmpty() ? launch(app) : openLink(app, Uri.parse(link));
        System.out.println("Screen: " + screen.getClass().getName());
        View root = screen.getWindow().getDecorView();
        // The screen is read once the app's work is done: its data fetched and shown. Compose lays
        // out on draw, and what a drawing lays out may start more work (images, a next page), so the
        // window is drawn, and the app's work waited for, until a drawing changes no text. The host's
        // clock stands still while the main looper idles, so each round it moves on to the app's next
        // scheduled work (a delayed post, a coroutine's delay), as a device's clock would.
        String[] text = {null};
        AppWork.until("a screen that drawing no longer changes", () -> {
            shadowOf(Looper.getMainLooper()).runToNextTask();
            AppWork.settle();
            root.draw(new Canvas(Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888)));
            AppWork.settle();
            StringBuilder now = new StringBuilder();
            collectText(root, now);
            boolean same = now.toString().equals(text[0]);
            text[0] = now.toString();
            return same;
        });
        System.out.print(text[0]);
        File png = new File(System.getProperty("start.png", "target/start.png"));
        writePng(root, png);
        System.out.println("Screenshot: " + png.getAbsolutePath());
    }

    /**
     * Starts the API replacement on 127.0.0.1 and returns its base URL. Within a test run it takes
     * the run's port (TestApiServer), as the app keeps the API base URL of its first use.
     */
    static String startApiServer() {
        return com.fenbelio.apiserver.TestApiServer.INSTANCE.start().url();
    }

    /**
     * Turns on the app's developer endpoint with the API, web and image URLs at the replacement.
     * The keys are the app's own string resources, looked up by name.
     */
    static void pointDeveloperEndpointAt(Context context, String url) {
        SharedPreferences.Editor prefs = PreferenceManager.getDefaultSharedPreferences(context).edit();
        String[] flags = {"develop_mode_enabled_key", "pref_dev_env_enabled_key"};
        String[] urls = {"url_api_key", "url_base_key", "url_cdn_key", "pref_dev_env_api_endpoint_key",
                "pref_dev_env_web_endpoint_key", "pref_dev_env_image_endpoint_key"};
        for (String name : flags) {
            String key = key(context, name);
            if (key != null) {
                prefs.putBoolean(key, true);
            }
        }
        for (String name : urls) {
            String key = key(context, name);
            if (key != null) {
                prefs.putString(key, url);
            }
        }
        prefs.commit();
    }

    private static String key(Context context, String name) {
        int id = context.getResources().getIdentifier(name, "string", context.getPackageName());
        return id == 0 ? null : context.getString(id);
    }

    /** The manifest's launcher activity, started as the home screen starts it. */
    static Activity launch(Context context) throws Exception {
        Intent intent = new Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(context.getPackageName());
        List<ResolveInfo> found = context.getPackageManager().queryIntentActivities(intent, 0);
        if (found.isEmpty()) {
            throw new IllegalStateException("The manifest names no launcher activity");
        }
        intent.setComponent(new ComponentName(context, found.get(0).activityInfo.name))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return start(intent);
    }

    /**
     * Hands the link to the activity that the manifest's intent filters pick for it, then follows
     * the activities it starts until one stays.
     */
    public static Activity openLink(Context context, Uri link) throws Exception {
        Intent intent = new Intent(Intent.ACTION_VIEW, link)
                .addCategory(Intent.CATEGORY_BROWSABLE)
                .setPackage(context.getPackageName());
        ResolveInfo found = context.getPackageManager().resolveActivity(intent, 0);
        if (found == null) {
            throw new IllegalStateException("No activity of the manifest opens " + link);
        }
        intent.setComponent(new ComponentName(context, found.activityInfo.name));
        Activity activity = start(intent);
        for (int hops = 0; activity.isFinishing() && hops < 5; hops++) {
            Intent next = shadowOf((Application) context.getApplicationContext()).getNextStartedActivity();
            if (next == null || next.getComponent() == null) {
                break;
            }
            activity = start(next);
        }
        return activity;
    }

    /** Creates, starts and resumes the activity of the intent, as the system does. */
    static Activity start(Intent intent) throws Exception {
        Class<? extends Activity> type =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        AppWork.settle();
        return activity;
    }

    /** The visible text of the view tree, one view a line, indented by depth. */
    static void collectText(View view, StringBuilder out) {
        collectText(view, out, 0);
    }

    private static void collectText(View view, StringBuilder out, int depth) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                out.append("  ".repeat(depth)).append(text).append('\n');
            }
        }
        CharSequence description = view.getContentDescription();
        if (!(view instanceof TextView) && description != null && description.length() > 0) {
            out.append("  ".repeat(depth)).append('[').append(description).append("]\n");
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectText(group.getChildAt(i), out, depth + 1);
            }
        }
    }

    static void writePng(View root, File file) throws Exception {
        int width = Math.max(root.getWidth(), 1);
        int height = Math.max(root.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = file.getAbsoluteFile().getParentFile();
        if (dir != null) {
            dir.mkdirs();
        }
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
