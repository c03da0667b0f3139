package fitway.stub;

// The README's start command: `mvn -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false`.
// Starts the stand-ins and the app under Robolectric and prints the screen that shows.
import android.app.Activity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @BeforeClass
    public static void standIns() {
        AppHarness.startStandIns();
    }

    @Test
    public void start() throws Exception {
        AppHarness.hostBoundServices();
        Activity shown = AppHarness.launch();
        System.out.println(AppHarness.describe(shown));
    }
}
