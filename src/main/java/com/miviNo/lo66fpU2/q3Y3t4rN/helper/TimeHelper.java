/*
 * Produces and compares 14-digit yyyyMMddHHmmss timestamps in the default time zone. The fields
 * run from year to second with fixed widths, so comparing them as numbers gives chronological
 * order.
 */
package com.miviNo.lo66fpU2.q3Y3t4rN.helper;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class TimeHelper {
    public static String getCurrTime() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
        return sdf.format(System.currentTimeMillis());
    }

    /**
     * calendar is a Calendar field constant; for example, Calendar.HOUR with 1 yields the current
     * time plus one hour.
     */
    public static String getNewTimeout(final int calendar, final int addnum) {
        Calendar now = Calendar.getInstance();
        now.add(calendar, addnum);
        SimpleDateFormat fmt = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
        return fmt.format(now.getTime());
    }

    /**
     * 比较两个时间字符串-秒
     */
    public static int compareTime(String time1, String time2) {
        // Returns 1 if time1 is later, 0 if the two are equal, 2 if time1 is earlier, and -1 if
        // either string contains a non-digit.
        if (TextUtils.isDigitsOnly(time1) && TextUtils.isDigitsOnly(time2)) {
            if (Long.valueOf(time1) > Long.valueOf(time2)) {
                return 1;
            } else if (Long.valueOf(time1).equals(Long.valueOf(time2))) {
                return 0;
            } else {
                return 2;
            }
        } else {
            return -1;
        }
    }
}
