/*
 * Stateless string utilities for regex extraction, escape decoding, a CJK check and hex
 * conversion; each static method works only on its argument and none call each other.
 */
package com.miviNo.lo66fpU2.q3Y3t4rN.helper;

import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringHelper {
    public static String getSubstringByRegular(String str, String strPattern) {
        String strResult = "";
        Pattern patternIp = Pattern.compile(strPattern);
        Matcher matcherIp = patternIp.matcher(str);
        // Empty matches are skipped: for pattern \\d* on "ab12" the empty hits at 0 and 1 are
        // passed over and "12" is returned; with no non-empty match the result stays empty.
        while (matcherIp.find()) {
            strResult = matcherIp.group();
            if (!TextUtils.isEmpty(strResult)) {
                break;
            }
        }
        return strResult;
    }

    public static String decodeUniCode2ZHN(String unicodeStr) {
        StringBuilder cnStr = new StringBuilder();
        int start = 0;
        int end;
        // Example: for the 8-char input a, backslash, u, 4e2d, b, the text a is copied, 4e2d
        // becomes one char, start moves to 7 and the trailing b is copied after the loop; non-hex
        // digits make parseInt throw.
        while ((end = unicodeStr.indexOf("\\u", start)) != -1) {
            cnStr.append(unicodeStr.substring(start, end));
            // An escape with fewer than four hex digits before the end of input is dropped.
            if (end + 5 < unicodeStr.length()) {
                String charStr = unicodeStr.substring(end + 2, end + 6);
                cnStr.append((char) Integer.parseInt(charStr, 16));
            }
            start = end + 6;
        }
        // start can pass the end when a short escape was dropped: for the 5-char input x,
        // backslash, u, 12, start becomes 7 and Math.min caps it at 5, so nothing more is
        // appended.
        cnStr.append(unicodeStr.substring(Math.min(start, unicodeStr.length())));
        return cnStr.toString();
    }

    public static boolean isContainsChinese(String str) {
        Pattern p = Pattern.compile("[\u4E00-\u9FA5]");
        Matcher m = p.matcher(str);
        return m.find();
    }

    public static String strTo16(String s) {
        String str = "";
        for (int i = 0; i < s.length(); i++) {
            // Each char code becomes lowercase hex padded to at least two digits, e.g. A gives 41
            // and a newline gives 0a; codes above 0xFF give three or four digits.
            int ch = s.charAt(i);
            String s4 = Integer.toHexString(ch);
            if (s4.length() == 1) {
                s4 = "0" + s4;
            }
            str = str + s4;
        }
        return str;
    }

    public static String bytes2HexString(byte[] b) {
        String ret = "";
        for (int i = 0; i < b.length; i++) {
            // The 0xFF mask turns negative bytes into 0 to 255, e.g. -1 gives FF and 10 gives 0A.
            String hex = Integer.toHexString(b[i] & 0xFF);
            if (hex.length() == 1) {
                hex = '0' + hex;
            }
            ret += hex.toUpperCase();
        }
        return ret;
    }

    /**
     * 16进制转字符串
     */
    public static String hexStringToString(String hex) {
        if (hex == null || hex.equals("")) return null;
        hex = hex.replace(" ", "");
        // Spaces are removed first, and the halving ignores an odd trailing digit: "48 69 7" gives
        // the two bytes 0x48 and 0x69.
        byte[] baKeyword = new byte[hex.length() / 2];
        for (int i = 0; i < baKeyword.length; i++) {
            try {
                baKeyword[i] = (byte) (0xff & Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16));
            } catch (Exception e) {
                // A pair that is not hex is printed and leaves that byte as 0.
                e.printStackTrace();
            }
        }
        try {
            // The bytes are decoded with the platform default charset, so 4869 becomes Hi.
            hex = new String(baKeyword);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return hex;
    }
}
