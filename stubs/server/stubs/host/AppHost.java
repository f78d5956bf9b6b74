// Stand-in for the device that runs the app (the README's start command): Robolectric hosts it.
// Starts the stub backend, launches the manifest's launcher activity, goes on as its Continue
// button does into MainActivity, opens each tab, and saves a screenshot of each screen under
// target/screens/.
package stubs.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import com.fenvedex.abc.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import stubs.backend.StubBackend;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppHost {

    private final File screens = new File("target/screens");

    @Test
    public void start() throws Exception {
        StubBackend.start();
        screens.mkdirs();
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity launcher = (Activity) Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        settle();
        shot(launcher, "0-launcher");

        launcher.findViewById(com.fenvedex.abc.R.id.continueBtn).performClick();
        // Under Robolectric, clicking Continue only records the Intent that the launcher passes to
        // startActivity and starts nothing, unlike a device, which would open MainActivity itself;
        // so the Intent is read back from the shadow and MainActivity is built and set up by hand
        // with it.
        Intent next = shadowOf(launcher).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        for (int i = 0; i < main.navigationTabBar.getModels().size(); i++) {
            main.navigationTabBar.setModelIndex(i, true);
            settle();
            shot(main, (i + 1) + "-" + main.navigationTabBar.getModels().get(i).getTitle().toLowerCase());
        }
    }

    private static void settle() throws InterruptedException {
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    private void shot(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File(screens, name + ".png");
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("[start] " + activity.getClass().getSimpleName() + " -> " + file);
    }
}
