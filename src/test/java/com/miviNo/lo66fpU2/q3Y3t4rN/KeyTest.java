/*
 * Checks how PriKey and PubKey build and cache their keys: PriKey makes a key locally and a new
 * one once its expiry has passed, while PubKey fetches its key from the server address stored
 * through DBHelper.
 */
package com.miviNo.lo66fpU2.q3Y3t4rN;

import static org.junit.Assert.*;

import com.miviNo.lo66fpU2.q3Y3t4rN.helper.Constant;
import com.miviNo.lo66fpU2.q3Y3t4rN.helper.DBHelper;
import com.miviNo.lo66fpU2.q3Y3t4rN.helper.TimeHelper;
import com.miviNo.lo66fpU2.q3Y3t4rN.key.PriKey;
import com.miviNo.lo66fpU2.q3Y3t4rN.key.PubKey;

import java.lang.reflect.Field;
import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import sdkserver.SdkStubServer;

@RunWith(RobolectricTestRunner.class)
public class KeyTest {

    @Test
    public void priKeyHasFormIsKeptAndRenewedWhenExpired() throws Exception {
        CoreContext.getInstance().setContext(RuntimeEnvironment.getApplication());
        // The singletons keep their keys across tests, so the cache is cleared first to force a
        // fresh key.
        PriKey.getInstance().set_key(null);
        String key = PriKey.getInstance().get_key();
        assertTrue(key, key.matches("sns[0-9a-f]{13}"));
        assertEquals(key, PriKey.getInstance().get_key());

        // An hour later the key is made again.
        Field expiry = PriKey.class.getDeclaredField("_time");
        expiry.setAccessible(true);
        // Puts the private expiry one second in the past, in TimeHelper's format, so the next
        // get_key finds it expired.
        expiry.set(PriKey.getInstance(), TimeHelper.getNewTimeout(Calendar.SECOND, -1));
        String renewed = PriKey.getInstance().get_key();
        assertTrue(renewed, renewed.matches("sns[0-9a-f]{13}") && !renewed.equals(key));
    }

    @Test
    public void pubKeyFetchedFromStoredServerAndCached() throws Exception {
        CoreContext.getInstance().setContext(RuntimeEnvironment.getApplication());
        SdkStubServer server = SdkStubServer.start();
        String key;
        try {
            new DBHelper().setDeviceInfoValueToDB(Constant.DEVICEINFOKEY_SERVERIP, server.url());
            PubKey.getInstance().set_key(null);
            key = PubKey.getInstance().get_key();
            assertTrue(key, key.matches("[0-9a-f]{32}"));
        } finally {
            server.stop();
        }
        // Called after the server stopped, so an equal key can only come from the cache.
        assertEquals(key, PubKey.getInstance().get_key());
    }
}
