package fitway.stub;

// Stand-in for the device under the start harness and the tests: an ordinary, unrooted phone.
// RootBeer's own checks all run; only those that would probe the machine hosting Robolectric (files
// such as /sbin/su on the host's disk, and running "which su", "mount" and "getprop" there) answer
// as the emulated phone does: no su, busybox or magisk binary, no system partition mounted
// read-write, no build properties of a rooted image.
// Registered for every test in src/test/resources/robolectric.properties.
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "com.scottyab.rootbeer.RootBeer")
public class UnrootedDevice {

    @Implementation
    protected boolean checkForBinary(String filename) {
        return false;
    }

    @Implementation
    protected boolean checkSuExists() {
        return false;
    }

    @Implementation
    protected String[] mountReader() {
        return new String[0];
    }

    @Implementation
    protected String[] propsReader() {
        return new String[0];
    }
}
