/*
 * Starts the local licence server, calls NetRequest.initSdk with an app id and expects an
 * IOException whose message carries HTTP status 403.
 */
package scale.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;

import fitway.stub.ScaleSdkServer;

/** The scale SDK's licence check: its server (the stand-in, on this machine) refuses the app id. */
@RunWith(RobolectricTestRunner.class)
public class ScaleLicenceTest {

    @Test
    public void sdkInitIsRefusedByTheLicenceServer() throws Exception {
        ScaleSdkServer.start();
        try {
            NetRequest.initSdk("YOUR_APP_ID");
            fail("the licence server accepted an app id");
        } catch (IOException refused) {
            assertTrue(refused.getMessage(), refused.getMessage().contains("403"));
        }
        // Only the first recorded request path is checked.
        assertEquals("/open_api/sdk/init", ScaleSdkServer.requests.get(0));
    }
}
