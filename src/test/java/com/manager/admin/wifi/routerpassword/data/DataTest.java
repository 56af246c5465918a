/*
 * Checks the data layer. The repository returns five popular routers while the encoded router list
 * comes back empty. PreferenceStore reads and writes its flags in the default shared preferences,
 * with defaults of true, true, empty string and false.
 */
package com.manager.admin.wifi.routerpassword.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.manager.admin.wifi.routerpassword.model.Router;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DataTest {
    Context context = RuntimeEnvironment.getApplication();

    @Test
    public void popularRoutersComeFromTheAssetAndEncodedRoutersStayEmpty() {
        // Clearing the cached instance makes getInstance build a fresh repository instead of
        // reusing one left by another test in the same process.
        RouterRepository.instance = null;
        RouterRepository repository = RouterRepository.getInstance(context, "");
        List<Router> routers = repository.loadPopularRouters();
        assertEquals(5, routers.size());
        // The second popular entry is checked field by field, login IP included, to pin down how
        // the asset's fields map onto Router.
        Router netgear = routers.get(1);
        assertEquals("Netgear", netgear.brand);
        assertEquals("192.168.1.1", netgear.loginIp);
        assertEquals("admin", netgear.username);
        assertEquals("password", netgear.password);
        // The encoded routers cannot be decoded, so this list is empty, not null.
        assertTrue(repository.loadRouters().isEmpty());
    }

    @Test
    public void flagsLiveInTheDefaultPreferencesWithTheirDefaults() {
        PreferenceStore store = new PreferenceStore(context);
        // These defaults hold only while the preferences are empty at the start of the test.
        assertTrue(store.isSplashOk());
        assertTrue(store.isShowAds());
        assertEquals("", store.getLanguage());
        assertFalse(store.isRated());

        store.setSplashOk(false);
        store.markRated();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // Writing the keys IS_SHOW_ADS and ST_LANGUAGE straight into the default preferences shows
        // that PreferenceStore reads from there under exactly these names.
        prefs.edit().putBoolean("IS_SHOW_ADS", false).putString("ST_LANGUAGE", "vi").commit();
        // A new store sees values set through the first one, so the flags are persisted rather
        // than cached per instance.
        PreferenceStore later = new PreferenceStore(context);
        assertFalse(later.isSplashOk());
        assertTrue(later.isRated());
        assertFalse(later.isShowAds());
        assertEquals("vi", later.getLanguage());
    }
}
