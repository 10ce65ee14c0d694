/*
 * Renders one activity to a PNG and prints its view tree for inspection, asserting nothing. main
 * runs the single test through JUnitCore so the Robolectric runner and the StandInRule still
 * apply, and the exit status reports success. show picks the activity and intent from system
 * properties, builds it, lets the main looper run a set number of virtual seconds, and then draws
 * the window plus any showing dialog onto one bitmap. dump walks those same views depth first for
 * the printed tree. noSdkSandbox is public so tests that build activity groups can call it too.
 */
package cn.com.syvodor.drm.tools;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Proxy;
import java.time.Duration;

import app.network.StandInRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/**
 * Not a test: starts the app's launcher activity (or -Dshow.activity=FQCN, with -Dshow.extras=k=v;k2=v2)
 * under Robolectric with the stand-in server up (its web disk serving -Dshow.disk=DIR), lets -Dshow.wait
 * seconds pass, saves a PNG of its window and any dialog over it (-Dshow.out, default
 * target/screenshots/launcher.png) and prints the view tree.
 * Run: mvn -q test-compile exec:exec@show [-Dshow.qualifiers=w360dp-h640dp-xhdpi]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShowLauncher {
    /**
     * Read once at class load. An empty value means the rule is given null, so the web disk serves
     * no folder.
     */
    private static final String DISK = System.getProperty("show.disk", "");
    @Rule
    public StandInRule standIn = new StandInRule(DISK.isEmpty() ? null : new File(DISK));

    /**
     * The exit call is what carries a non-zero status to the caller. Stack traces of failures go
     * to stderr before it.
     */
    public static void main(String[] args) {
        Result r = new JUnitCore().run(ShowLauncher.class);
        for (Failure f : r.getFailures()) {
            System.err.println(f.getTrace());
        }
        System.exit(r.wasSuccessful() ? 0 : 1);
    }

    /** The host's part for activity groups: a launch asks an SDK-sandbox check Robolectric can't answer; off, as on most phones. */
    public static void noSdkSandbox() throws Exception {
        Class<?> flags = Class.forName("com.android.sdksandbox.flags.FeatureFlags");
        // Swaps the static flag holder for a proxy whose every method answers false, so each
        // sandbox feature reads as off.
        ReflectionHelpers.setStaticField(Class.forName("com.android.sdksandbox.flags.Flags"), "FEATURE_FLAGS",
                Proxy.newProxyInstance(flags.getClassLoader(), new Class<?>[]{flags}, (p, m, a) -> false));
    }

    @Test
    public void show() throws Exception {
        // Must come before any activity is built, as in the tests.
        noSdkSandbox();
        Context ctx = RuntimeEnvironment.getApplication();
        Intent launch = ctx.getPackageManager().getLaunchIntentForPackage(ctx.getPackageName());
        String name = System.getProperty("show.activity", "");
        if (name.isEmpty()) {
            // Falls back to the launcher entry's class. If there is no launch intent and no
            // property, the exception below follows.
            name = launch == null ? null : launch.getComponent().getClassName();
        }
        if (name == null) {
            throw new IllegalStateException("no launcher activity in the manifest");
        }
        // asSubclass throws ClassCastException when the named class is not an Activity.
        Class<? extends Activity> cls = Class.forName(name).asSubclass(Activity.class);

        String qualifiers = System.getProperty("show.qualifiers", "");
        if (!qualifiers.isEmpty()) RuntimeEnvironment.setQualifiers(qualifiers); // e.g. w360dp-h640dp-xhdpi
        // Copying the launch intent keeps its action and categories, and setClassName then points
        // it at the chosen activity.
        Intent intent = (launch == null ? new Intent() : new Intent(launch)).setClassName(ctx, name);
        // An unset property splits to one empty entry, which the length check skips.
        for (String kv : System.getProperty("show.extras", "").split(";")) {
            // The limit of 2 keeps any further "=" in the value. For example, "q=a=b" gives key q
            // and value "a=b".
            String[] p = kv.split("=", 2);
            if (p.length < 2) {
                continue;
            }
            if (p[1].matches("true|false")) {
                intent.putExtra(p[0], Boolean.parseBoolean(p[1]));
            } else if (p[1].matches("-?\\d{1,9}")) {
                intent.putExtra(p[0], Integer.parseInt(p[1]));
            } else {
                intent.putExtra(p[0], p[1]);
            }
        }
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        // Long.getLong returns 0 when the property is unset, so by default only tasks already due
        // are run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(Long.getLong("show.wait", 0)));

        View root = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size, which setup has already measured.
        Bitmap bmp = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        root.draw(canvas);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            View d = dialog.getWindow().getDecorView();
            // 0x99000000 is black at alpha 0x99, which dims the activity beneath the dialog.
            canvas.drawColor(0x99000000);
            // Centres the dialog. For a 720x1280 window and a 600x400 dialog, drawing shifts by
            // (60, 440).
            canvas.translate((root.getWidth() - d.getWidth()) / 2f, (root.getHeight() - d.getHeight()) / 2f);
            d.draw(canvas);
        }
        File out = new File(System.getProperty("show.out", "target/screenshots/launcher.png"));
        // getAbsoluteFile gives even a bare file name a parent, so mkdirs always has a directory
        // to work on.
        out.getAbsoluteFile().getParentFile().mkdirs();
        try (FileOutputStream fos = new FileOutputStream(out)) {
            // PNG is lossless, so the quality argument has no effect.
            bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
        }
        System.out.println(name + " -> " + out.getAbsolutePath() + " (" + bmp.getWidth() + "x" + bmp.getHeight() + ")");
        dump(root, "");
        if (dialog != null && dialog.isShowing()) {
            dump(dialog.getWindow().getDecorView(), "dialog: ");
        }
    }

    /**
     * Prints one line per view in pre-order, with children indented two spaces deeper. Each line
     * shows the class, the id name, bounds relative to the parent, a hidden marker, and the text
     * for TextViews.
     */
    private static void dump(View v, String indent) {
        StringBuilder sb = new StringBuilder(indent).append(v.getClass().getName());
        if (v.getId() != View.NO_ID) {
            try {
                sb.append(" #").append(v.getResources().getResourceEntryName(v.getId()));
            } catch (Resources.NotFoundException e) {
                // Ids missing from the resource table, such as ones assigned in code, are printed
                // as hex.
                sb.append(" #0x").append(Integer.toHexString(v.getId()));
            }
        }
        sb.append(" [").append(v.getLeft()).append(',').append(v.getTop()).append(' ')
          .append(v.getWidth()).append('x').append(v.getHeight()).append(']');
        if (v.getVisibility() != View.VISIBLE) {
            sb.append(" hidden");
        }
        if (v instanceof TextView) {
            sb.append(" \"").append(((TextView) v).getText()).append('"');
        }
        System.out.println(sb);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                dump(g.getChildAt(i), indent + "  ");
            }
        }
    }
}
