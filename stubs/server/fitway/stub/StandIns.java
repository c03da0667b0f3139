package fitway.stub;

// Surefire run listener: starts the API and socket.io stand-ins once, before any test class (and so
// before the app's NetworkUtils2 reads its FITWAY_API_BASE setting), for every test and StartApp.
import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

public class StandIns extends RunListener {
    @Override
    public void testRunStarted(Description description) {
        ApiServer.start();
        SocketServer.start();
    }
}
