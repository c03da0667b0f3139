package fitway.stub;

// Surefire run listener: starts the API and socket.io stand-ins once, before any test class (and so
// before the app's NetworkUtils2 reads its FITWAY_API_BASE setting), for every test and StartApp.
// Alone: mvn -q test-compile exec:java -Dexec.classpathScope=test -Dexec.mainClass=fitway.stub.StandIns
import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

public class StandIns extends RunListener {
    @Override
    public void testRunStarted(Description description) {
        ApiServer.start();
        SocketServer.start();
    }

    /** Starts both alone on the ports the app reads when no setting is given (8080 and 3110), or on the given ones. */
    public static void main(String[] args) throws Exception {
        ApiServer.main(new String[]{args.length > 0 ? args[0] : "8080"});
        SocketServer.main(new String[]{args.length > 1 ? args[1] : "3110"});
    }
}
