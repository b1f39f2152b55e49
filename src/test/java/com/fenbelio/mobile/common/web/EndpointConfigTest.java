/*
 * Checks under Robolectric that EndpointConfig builds its URIs from the developer-mode flag and
 * URL keys in the default shared preferences. The test application swaps the object graph for a
 * dynamic proxy that answers only sharedPrefs, so the tests depend on preferences alone.
 * setDevEndpoint writes the flag and one URL, and each test reads the URIs right after that write.
 */
package com.fenbelio.mobile.common.web;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;

import androidx.preference.PreferenceManager;

import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.R;
import com.fenbelio.mobile.di.AppComponent;

import java.lang.reflect.Proxy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The developer-endpoint setting sends the API, web and image hosts to the addresses stored in
 * the default preferences (here a server on this machine).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = EndpointConfigTest.PrefsApplication.class)
public class EndpointConfigTest {

    /** The app with an object graph that hands out only the default preferences. */
    public static class PrefsApplication extends ImgurApplication {
        @Override
        protected AppComponent buildComponent() {
            // One preferences instance is captured here and returned from every sharedPrefs call,
            // so the writes in setDevEndpoint and any later reads through the component use the
            // same object.
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
            // The handler picks its answer by method name alone, so parameters and overloads are
            // ignored.
            return (AppComponent) Proxy.newProxyInstance(getClassLoader(), new Class<?>[]{AppComponent.class},
                    (proxy, method, args) -> {
                        if (method.getName().equals("sharedPrefs")) {
                            return prefs;
                        }
                        // Any other AppComponent method throws with its own name, so a dependency
                        // the code under test has beyond preferences fails loudly instead of
                        // yielding null.
                        throw new UnsupportedOperationException(method.getName());
                    });
        }
    }

    /**
     * The same URL goes under both the base and API keys; commit is synchronous, so the write has
     * finished before the assertions run.
     */
    private static void setDevEndpoint(boolean enabled, String apiUrl) {
        Context context = ImgurApplication.getAppContext();
        ImgurApplication.component().sharedPrefs().edit()
                .putBoolean(context.getString(R.string.develop_mode_enabled_key), enabled)
                .putString(context.getString(R.string.url_base_key), apiUrl)
                .putString(context.getString(R.string.url_api_key), apiUrl)
                .commit();
    }

    @Test
    public void devEndpointSettingPointsTheApiAtTheStoredServer() {
        setDevEndpoint(true, "http://127.0.0.1:8123");

        assertEquals(Uri.parse("http://127.0.0.1:8123/3"), EndpointConfig.getApiUri());
        assertEquals(Uri.parse("http://127.0.0.1:8123"), EndpointConfig.getPrivateApiUri());
        // Only the host of the base URI is checked, so its scheme, port and path may differ.
        assertEquals("127.0.0.1", EndpointConfig.getBaseUri().getHost());
    }

    @Test
    public void withTheSettingOffTheStoredServerIsIgnored() {
        // The address is still stored, so the assertions below show that the flag alone decides
        // whether it is used.
        setDevEndpoint(false, "http://127.0.0.1:8123");

        assertEquals("api.fenbelio.com", EndpointConfig.getApiUri().getHost());
        assertEquals("/3", EndpointConfig.getApiUri().getPath());
    }
}
