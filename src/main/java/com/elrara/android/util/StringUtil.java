/*
 * Small text and number helpers.
 */
package com.elrara.android.util;

import java.math.BigDecimal;

public class StringUtil {
    private StringUtil() {
    }

    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }

    public static boolean hasFraction(double value) {
        // 3.0 gives false and 3.5 gives true; NaN gives true because NaN never equals itself.
        return value != Math.floor(value);
    }

    /**
     * At most two decimals, without trailing zeros: 320.5 gives "320.5".
     */
    public static String formatPrice(double value) {
        // Rounds half up, so 12.345 gives "12.35". 100.0 gives "100" because toPlainString avoids
        // the "1E+2" form that stripTrailingZeros leaves.
        return BigDecimal.valueOf(value).setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString();
    }
}
