package adcnumberformatter;

import com.as.client.asui.common.NumberFormatter;
import java.math.BigDecimal;

/**
 * Rounds money amounts for display to the session's amount decimals; the rounding itself is
 * NumberFormatter.normalizeAmount.
 */
public final class AdcNumberFormatter {

    /**
     * The class has no field of its own, so this one instance serves every caller, and the private
     * constructor keeps it the only one.
     */
    private static final AdcNumberFormatter DEFAULT = new AdcNumberFormatter();

    private AdcNumberFormatter() {
    }

    public static AdcNumberFormatter getDefault() {
        return DEFAULT;
    }

    /** The amount rounded to the session's amount decimals; null gives 0. */
    public BigDecimal setAmount(Object amount) {
        return NumberFormatter.normalizeAmount(amount);
    }
}
