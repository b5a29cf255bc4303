// The host's part of starting the app here, where no device runs it: under Robolectric, with the
// school's server stand-in, it stores what the login screen (not in the first commit) would store
// for a login type, launches the launcher activity, then prints the screen's texts and the
// requests the server received and saves a screenshot.
//   mvn -B -q test -Dtest=AppStart -DloginType=4 [-Ddata=stubs/server/sample-data.json]
package host;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.normenia.global.MyFunctions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import schoolserver.SchoolServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        String loginType = System.getProperty("loginType", "4");
        String data = System.getProperty("data", SchoolServer.SAMPLE);
        SchoolServer server = new SchoolServer(SchoolServer.PORT, SchoolServer.load(data)).start();
        try {
            android.app.Application app = RuntimeEnvironment.getApplication();
            storeLogin(app, loginType);
            Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
            ResolveInfo info = app.getPackageManager().queryIntentActivities(launcher, 0).get(0);
            Class<? extends android.app.Activity> main = Class.forName(info.activityInfo.name).asSubclass(android.app.Activity.class);
            android.app.Activity activity = Robolectric.buildActivity(main, launcher).setup().get();
            for (int i = 0; i < 300; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            View root = activity.getWindow().getDecorView();
            System.out.println("== " + main.getSimpleName() + " for login type " + loginType + ": texts on the screen");
            printTexts(root);
            System.out.println("== requests the server received");
            server.printRequests();
            Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(shot));
            String file = "target/start-" + loginType + ".png";
            try (FileOutputStream out = new FileOutputStream(file)) {
                shot.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("== screenshot: " + file);
        } finally {
            server.stop();
        }
    }

    /** What the login screen would store for a login type. */
    public static void storeLogin(android.content.Context app, String loginType) {
        String[] login = {"loginType", loginType, "login_id", "101", "from_user_id", "201",
                "from_user_type_id", loginType, "apiKey", "sample-api-key", "name", "Sample User",
                "username", "sample", "AcademicId", "1", "is_sub_admin", ""};
        for (int i = 0; i < login.length; i += 2) {
            MyFunctions.setSharedPrefs(app, login[i], login[i + 1]);
        }
        // A device has an id; Robolectric's has none until one is set.
        if (Settings.Secure.getString(app.getContentResolver(), Settings.Secure.ANDROID_ID) == null) {
            Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60789");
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
