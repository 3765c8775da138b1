/*
 * Pins down StringHelper, TimeHelper and SharedPreferencesHelper with fixed inputs and exact
 * expected outputs, under Robolectric so preferences have an application to use.
 */
package com.miviNo.lo66fpU2.q3Y3t4rN;

import static org.junit.Assert.*;

import com.miviNo.lo66fpU2.q3Y3t4rN.helper.SharedPreferencesHelper;
import com.miviNo.lo66fpU2.q3Y3t4rN.helper.StringHelper;
import com.miviNo.lo66fpU2.q3Y3t4rN.helper.TimeHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class HelperTest {

    @Test
    public void stringHelper() {
        // Expects "aa" although "a*" also matches the empty text at the start; no match gives ""
        // rather than null.
        assertEquals("aa", StringHelper.getSubstringByRegular("xaay", "a*"));
        assertEquals("", StringHelper.getSubstringByRegular("xyz", "\\d+"));
        assertEquals("中文!", StringHelper.decodeUniCode2ZHN("\\u4e2d\\u6587!"));
        assertEquals("a", StringHelper.decodeUniCode2ZHN("a\\u4e2"));
        assertTrue(StringHelper.isContainsChinese("ab中"));
        assertFalse(StringHelper.isContainsChinese("abc"));
        assertEquals("414e2d", StringHelper.strTo16("A中"));
        // Upper-case hex here, while strTo16 above gives lower case.
        assertEquals("0AFF", StringHelper.bytes2HexString(new byte[]{0x0A, (byte) 0xFF}));
        // Empty input gives null; in the next lines spaces are skipped, an odd last digit is
        // ignored, and a non-hex pair such as "zz" becomes the NUL character.
        assertNull(StringHelper.hexStringToString(""));
        assertEquals("AB", StringHelper.hexStringToString("41 42 4"));
        assertEquals("\0B", StringHelper.hexStringToString("zz42"));
    }

    @Test
    public void timeHelper() {
        String now = TimeHelper.getCurrTime();
        assertTrue(now, now.matches("\\d{14}"));
        String later = TimeHelper.getNewTimeout(Calendar.HOUR, 1);
        String earlier = TimeHelper.getNewTimeout(Calendar.HOUR, -1);
        assertEquals(1, TimeHelper.compareTime(later, now));
        // compareTime gives 1 when the first time is later, 2 when earlier, 0 when equal and -1
        // for a value not in the 14-digit form.
        assertEquals(2, TimeHelper.compareTime(earlier, now));
        assertEquals(0, TimeHelper.compareTime(now, now));
        assertEquals(-1, TimeHelper.compareTime("2024-01-01", now));
    }

    @Test
    public void sharedPreferencesReadBackFromSameFile() {
        new SharedPreferencesHelper(RuntimeEnvironment.getApplication()).setSharedPreferences("k", "v");
        // A second helper reads what the first wrote, so values live in shared storage, not in the
        // helper.
        SharedPreferencesHelper other = new SharedPreferencesHelper(RuntimeEnvironment.getApplication());
        assertEquals("v", other.getSharedPreferences("k"));
        assertNull(other.getSharedPreferences("missing"));
    }
}
