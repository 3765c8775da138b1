package com.work.realname;

/**
 * Local checks of the real-name dialog's input, run before anything is sent.
 */
public class TextChangedListener {
    /**
     * A Chinese name: 2 or more Chinese characters, or parts joined by the middle dot "·" used in
     * minority names (e.g. 阿依·买买提).
     */
    public static boolean rexCheckRealName(String name) {
        // The whole string must match, so a single character fails and so does a trailing "·" with
        // nothing after it.
        return name.matches("[\\u4e00-\\u9fa5]{2,}|[\\u4e00-\\u9fa5]+(·[\\u4e00-\\u9fa5]+)+");
    }

    /**
     * 15 digits, or 17 digits and a check character: the sum of the digits times
     * 7,9,10,5,8,4,2,1,6,3,7,9,10,5,8,4,2, mod 11, picks it from "10X98765432".
     */
    public static boolean isIDNumber(String id) {
        // Fifteen-digit numbers get no check-character test.
        if (id.matches("\\d{15}")) {
            return true;
        }
        if (!id.matches("\\d{17}[\\dXx]")) {
            return false;
        }
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            // Example 110101202003071238: the weighted sum is 125, 125 % 11 = 4, and
            // "10X98765432".charAt(4) is '8', its last character.
            sum += (id.charAt(i) - '0') * weights[i];
        }
        // A lowercase x counts as X.
        return "10X98765432".charAt(sum % 11) == Character.toUpperCase(id.charAt(17));
    }
}
