package com.wellelia.shoppingguide.util.format;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Text for prices, counts and countdowns.
 */
public class PriceFormatter {

    private PriceFormatter() {
    }

    /** Two digits for a countdown unit: 5 -> "05". */
    public static String formatTimeUnit(int value) {
        // Negative values are not padded: -5 gives "-5".
        return value >= 0 && value < 10 ? "0" + value : String.valueOf(value);
    }

    /** At most two decimals, no trailing zeros: 12.0 -> "12", 12.5 -> "12.5". */
    public static String formatNumber(double value) {
        // Rounds half up before stripping zeros: 9.995 gives "10".
        return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }

    /** Same rule as formatNumber. */
    public static String formatPrice(double price) {
        return formatNumber(price);
    }

    public static int toInt(float value) {
        // Rounds half up: 2.5 gives 3 and -2.5 gives -2.
        return Math.round(value);
    }
}
