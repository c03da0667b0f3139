package fitway.stub;

// The start harness: plays the device for the app under Robolectric. It starts the local
// stand-ins (API and socket.io), grants the permissions the manifest asks for (as a user would),
// launches SplashActivity through the real BaseApplication, follows the activities the app itself
// starts, and describes the screen that shows.
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

public final class AppHarness {
    private AppHarness() {
    }

    /** Starts the stand-ins; call before the application is created (a static block or @BeforeClass). */
    public static void startStandIns() {
        ApiServer.start();
        SocketServer.start();
    }

    /** Grants every permission that the manifest asks for. */
    public static void grantPermissions() {
        try {
            PackageInfo info = RuntimeEnvironment.getApplication().getPackageManager().getPackageInfo(
                    RuntimeEnvironment.getApplication().getPackageName(), PackageManager.GET_PERMISSIONS);
            Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(info.requestedPermissions);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Launches the app from its launcher activity and follows its own navigation. */
    public static Activity launch() throws Exception {
        grantPermissions();
        Class<?> splash = Class.forName("com.cymeno.fitway.customer.activities.SplashActivity");
        return follow(Robolectric.buildActivity(splash.asSubclass(Activity.class)).setup().get(), 10);
    }

    /** The app's services that its screens bind; Robolectric hands a bound service's binder on only when it is registered. */
    private static final String[] BOUND_SERVICES = {
            "com.cymeno.fitway.customer.services.DataSyncService",
            "com.cymeno.fitway.customer.services.BaseRunnerService",
            "com.cymeno.fitway.customer.services.MediaPlayerService",
            "com.cymeno.fitway.customer.services.RouteService",
            "com.cymeno.fitway.customer.ble_hr.service.BluetoothService"};

    /** Creates each bound service, as Android does on the first bind, and registers its binder (StartApp; tests host their own). */
    public static void hostBoundServices() throws Exception {
        for (String name : BOUND_SERVICES) {
            Class<? extends android.app.Service> cls = Class.forName(name).asSubclass(android.app.Service.class);
            android.app.Service service = Robolectric.setupService(cls);
            Intent bind = new Intent(RuntimeEnvironment.getApplication(), cls);
            Shadows.shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
                    bind, bind.getComponent(), service.onBind(bind));
        }
    }

    /** Runs the main looper, with time for the stand-ins to answer, until the activity opens another. */
    public static Activity follow(Activity activity, int seconds) throws Exception {
        long end = System.currentTimeMillis() + seconds * 1000L;
        while (System.currentTimeMillis() < end) {
            idle(200);
            Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, next).setup();
                activity = controller.get();
                end = System.currentTimeMillis() + seconds * 1000L;
            } else if (activity.isFinishing()) {
                break;
            } else if (System.currentTimeMillis() > end - (seconds - 2) * 1000L) {
                break;
            }
        }
        return activity;
    }

    /** Lets the main looper run its due messages while background threads answer. */
    public static void idle(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        do {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(25);
        } while (System.currentTimeMillis() < end);
    }

    /** The activity's class and the texts a person sees on it. */
    public static String describe(Activity activity) {
        StringBuilder out = new StringBuilder("Screen: ").append(activity.getClass().getName()).append('\n');
        texts(activity.getWindow().getDecorView(), out);
        return out.toString();
    }

    private static void texts(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            CharSequence shown = text.getText().length() > 0 ? text.getText() : text.getHint();
            if (shown != null && shown.length() > 0) out.append("  ").append(shown).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) texts(group.getChildAt(i), out);
        }
    }
}
