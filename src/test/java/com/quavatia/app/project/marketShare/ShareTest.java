/*
 * Serves a JSON stub from a local server on port 18889, calls Share.getData and polls until the
 * static Share.scoreBean is set, then checks the package name it carries. After the server is
 * stopped, a second fetch must leave scoreBean null without throwing.
 */
package com.quavatia.app.project.marketShare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.quavatia.app.Screens;
import com.valbevik.channel.server.FuncListServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class ShareTest {

    @Test
    public void keepsTheStoreTheServerNamesForThisApp() throws Exception {
        FuncListServer server = FuncListServer.start(18889, new File("stubs/funclist.json"));
        // The finally block frees the port even when the wait or an assertion fails.
        try {
            Share.getData(RuntimeEnvironment.getApplication());
            Screens.waitFor(() -> Share.scoreBean != null);
            assertEquals("com.huawei.appmarket", Share.scoreBean.getPakegename());
        } finally {
            server.stop();
        }
        // With no server, nothing is kept and the app goes on.
        Share.getData(RuntimeEnvironment.getApplication());
        // The field still holds the first bean at this point, so this wait ends only once the
        // failed fetch has reset it.
        Screens.waitFor(() -> Share.scoreBean == null);
        assertNull(Share.scoreBean);
    }
}
