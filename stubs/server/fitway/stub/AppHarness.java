package fitway.stub;

// The start harness: plays the device for the app under Robolectric. It starts the local
// stand-ins (API and socket.io), grants the permissions the manifest asks for (as a user would),
// creates the manifest's content providers as Android does at process start, launches SplashActivity
// through the real BaseApplication, follows the activities the app itself starts (as Android would
// for the manifest's launch modes and the intents' flags), and describes the screen that shows.
import android.app.Activity;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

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

    /** Creates the manifest's content providers, as Android does when the app's process starts (highest initOrder first). */
    private static void createProviders() throws Exception {
        ProviderInfo[] providers = RuntimeEnvironment.getApplication().getPackageManager().getPackageInfo(
                RuntimeEnvironment.getApplication().getPackageName(), PackageManager.GET_PROVIDERS | PackageManager.GET_META_DATA).providers;
        Arrays.sort(providers, (a, b) -> Integer.compare(b.initOrder, a.initOrder));
        for (ProviderInfo info : providers) {
            Robolectric.buildContentProvider(Class.forName(info.name).asSubclass(ContentProvider.class)).create(info);
        }
    }

    /** Launches the app from its launcher activity and follows its own navigation. */
    public static Activity launch() throws Exception {
        // As on a phone: the clock reads the time of day (Robolectric's starts in 1970), and frames run
        // as the clock moves, so a screen's endless animation (a blinking tag) doesn't stall it.
        android.os.SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
        org.robolectric.shadows.ShadowChoreographer.setPaused(true);
        grantPermissions();
        createProviders();
        task.clear();
        Class<?> splash = Class.forName("com.cymeno.fitway.customer.activities.SplashActivity");
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(splash.asSubclass(Activity.class)).setup();
        task.add(controller);
        return follow(controller.get(), 10);
    }

    /** The activities the harness started, bottom first: the app's task as Android keeps it. */
    private static final List<ActivityController<? extends Activity>> task = new ArrayList<>();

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
                activity = start(next);
                end = System.currentTimeMillis() + seconds * 1000L;
            } else if (activity.isFinishing()) {
                break;
            } else if (System.currentTimeMillis() > end - (seconds - 2) * 1000L) {
                break;
            }
        }
        return activity;
    }

    /**
     * Shows the activity an intent names, as Android does: with NEW_TASK and CLEAR_TASK the task's
     * activities are destroyed first; a singleTask activity already in the task (or a singleTop one,
     * or one asked for with SINGLE_TOP, on top) gets the intent through onNewIntent after the
     * activities above it are destroyed; otherwise a new one is created on top.
     */
    private static Activity start(Intent next) throws Exception {
        task.removeIf(c -> c.get().isFinishing() || c.get().getApplication() != RuntimeEnvironment.getApplication());
        ActivityInfo info = new ActivityInfo();
        info.name = next.getComponent().getClassName();
        try {
            info = RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(next.getComponent(), 0);
        } catch (PackageManager.NameNotFoundException undeclared) {
            // A stand-in's own screen: started as a standard activity.
        }
        int flags = next.getFlags();
        if ((flags & Intent.FLAG_ACTIVITY_NEW_TASK) != 0 && (flags & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            while (!task.isEmpty()) destroy(task.remove(task.size() - 1));
        }
        int found = -1;
        for (int i = 0; i < task.size(); i++) {
            if (task.get(i).get().getClass().getName().equals(info.name)) found = i;
        }
        boolean singleTop = info.launchMode == ActivityInfo.LAUNCH_SINGLE_TOP || (flags & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0;
        if (found >= 0 && (info.launchMode == ActivityInfo.LAUNCH_SINGLE_TASK || (singleTop && found == task.size() - 1))) {
            while (task.size() > found + 1) destroy(task.remove(task.size() - 1));
            return task.get(found).newIntent(next).get();
        }
        Class<? extends Activity> cls = Class.forName(info.name).asSubclass(Activity.class);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, next).setup();
        task.add(controller);
        return controller.get();
    }

    private static void destroy(ActivityController<? extends Activity> controller) {
        if (controller.get().isDestroyed()) return;
        controller.get().finish();
        controller.pause().stop().destroy();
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
