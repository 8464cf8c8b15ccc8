package com.as.common.utils;

import java.math.BigDecimal;
import java.math.MathContext;

/**
 * Decimal arithmetic over loosely typed amounts: null counts as zero, and numbers or numeric text
 * are converted to BigDecimal first.
 */
public final class BigDecimalUtils {

    private BigDecimalUtils() {
    }

    /** The value as a BigDecimal: numbers and numeric text are converted, null and blank give 0. */
    public static BigDecimal toDecimal(Object value) {
        if (value == null) {
            return BigDecimal.ZERO;
        }
        if (value instanceof BigDecimal) {
            // Returned as is, keeping its scale: 1.50 stays 1.50.
            return (BigDecimal) value;
        }
        if (value instanceof Double || value instanceof Float) {
            // valueOf goes through the double's decimal text, so 0.1 gives 0.1 rather than its
            // binary expansion. NaN or infinity throws NumberFormatException.
            return BigDecimal.valueOf(((Number) value).doubleValue());
        }
        if (value instanceof Number) {
            // Integer, Long, Short and Byte convert exactly through longValue.
            return BigDecimal.valueOf(((Number) value).longValue());
        }
        // Commas are stripped as grouping marks, so "1,250.50" gives 1250.50. Other text that is
        // not a number throws NumberFormatException.
        String text = value.toString().trim().replace(",", "");
        return text.isEmpty() ? BigDecimal.ZERO : new BigDecimal(text);
    }

    /** The sum of all values. */
    public static BigDecimal sum(Object... values) {
        BigDecimal total = BigDecimal.ZERO;
        // A null array gives 0, and null elements add 0.
        if (values != null) {
            for (Object value : values) {
                total = total.add(toDecimal(value));
            }
        }
        return total;
    }

    /** The first value less every following one. */
    public static BigDecimal difference(Object... values) {
        if (values == null || values.length == 0) {
            return BigDecimal.ZERO;
        }
        // e.g. difference(10, 3, 2) gives 5. A single value gives itself, and null counts as 0.
        BigDecimal result = toDecimal(values[0]);
        for (int i = 1; i < values.length; i++) {
            result = result.subtract(toDecimal(values[i]));
        }
        return result;
    }

    /** True when the first value is strictly greater than the second. */
    public static boolean isGreater(Object first, Object second) {
        // Null counts as zero, so isGreater(null, -1) is true.
        return toDecimal(first).compareTo(toDecimal(second)) > 0;
    }

    /**
     * Applies operator and operand pairs to the start value from left to right, e.g.
     * {@code evaluate(rate, "*", qty, "/", rateQty)}. Operators are + - * /; a division by zero
     * gives 0.
     */
    public static BigDecimal evaluate(BigDecimal start, Object... steps) {
        // A null start counts as 0.
        BigDecimal result = toDecimal(start);
        // Steps run strictly left to right with no precedence: evaluate(2, "+", 3, "*", 4) gives
        // 20, not 14. A trailing operator with no operand is ignored.
        for (int i = 0; steps != null && i + 1 < steps.length; i += 2) {
            // A null operator becomes "null" and reaches the default branch.
            String operator = String.valueOf(steps[i]).trim();
            BigDecimal operand = toDecimal(steps[i + 1]);
            switch (operator) {
                case "+":
                    result = result.add(operand);
                    break;
                case "-":
                    result = result.subtract(operand);
                    break;
                case "*":
                    result = result.multiply(operand);
                    break;
                case "/":
                    // DECIMAL64 keeps 16 significant digits, so 1/3 rounds instead of throwing
                    // ArithmeticException. evaluate(10, "*", 3, "/", 4) gives 7.5.
                    result = operand.signum() == 0 ? BigDecimal.ZERO : result.divide(operand, MathContext.DECIMAL64);
                    break;
                default:
                    // Any steps already applied are discarded along with the result.
                    throw new IllegalArgumentException("Unknown operator " + operator);
            }
        }
        return result;
    }
}
