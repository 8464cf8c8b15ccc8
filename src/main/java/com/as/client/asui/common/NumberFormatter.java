package com.as.client.asui.common;

import com.as.common.ItemStock;
import com.as.common.PrimaryClassification;
import com.as.common.SecondaryClassification;
import com.as.common.StyleRecord;
import com.as.common.TypeRecord;
import com.as.common.messages.ItemMaster;
import com.as.common.utils.BigDecimalUtils;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Vector;
import java.util.concurrent.TimeUnit;
import java.util.function.Function;

/**
 * The client's number, date and name formatter. Amounts, rates and quantities are rounded to the
 * decimal places of the session settings (or of the item's unit), dates are shown and parsed in
 * the session's date format and sent to the server as day dates, and item, type, style and group
 * ids are turned into their names from the master data that AppContext holds.
 *
 * Many callers reach the same operation under different names; each extra name is a one-line
 * delegate to the implementation it stands for.
 */
public class NumberFormatter {

    private static AppContext context() {
        return AppContext.getInstance();
    }

    // ---------------------------------------------------------------- decimals and scales

    private static int amountDecimals() {
        return context().getDecimalPlaces();
    }

    private static int quantityDecimals() {
        return context().getQtyDecimals();
    }

    private static int rateDecimals() {
        return context().getRateDecimals();
    }

    /** Decimal places of an item's unit, or the session's quantity decimals when unknown. */
    private static int itemDecimals(ItemMaster item) {
        return item == null ? quantityDecimals() : context().getUnitDecimalPlaces(item.getUnitId());
    }

    /**
     * Decimal places for a scale reference: an int is the number of places itself, a long is an
     * item id, a text is an item name, an ItemStock is a unit; anything else gives the session's
     * quantity decimals.
     */
    private static int scaleOf(Object reference) {
        if (reference instanceof Integer || reference instanceof Short || reference instanceof Byte) {
            return ((Number) reference).intValue();
        }
        if (reference instanceof Long) {
            return itemDecimals(item((Long) reference));
        }
        if (reference instanceof String) {
            return itemDecimals((ItemMaster) context().getItemMap().get(((String) reference).trim()));
        }
        if (reference instanceof ItemStock) {
            return ((ItemStock) reference).getDecimalPlaces();
        }
        return quantityDecimals();
    }

    private static BigDecimal scaled(Object scale, Object value) {
        return toBigDecimal(value).setScale(scaleOf(scale), RoundingMode.HALF_UP);
    }

    // ---------------------------------------------------------------- null-safe decimals

    /** The value as a BigDecimal; null gives 0. */
    public static BigDecimal toBigDecimal(Object value) {
        return BigDecimalUtils.toDecimal(value);
    }

    public static BigDecimal nullToZero(Object value) {
        return toBigDecimal(value);
    }

    public static BigDecimal nonNull(Object value) {
        return toBigDecimal(value);
    }

    public static BigDecimal nvl(Object value) {
        return toBigDecimal(value);
    }

    public static BigDecimal orZero(Object value) {
        return toBigDecimal(value);
    }

    public static BigDecimal zeroIfNull(Object value) {
        return toBigDecimal(value);
    }

    /** Compares two amounts with null taken as 0; the result is -1, 0 or 1. */
    public static int compare(Object first, Object second) {
        return Integer.signum(toBigDecimal(first).compareTo(toBigDecimal(second)));
    }

    /** Same as {@link #compare}. */
    public int compareQuantity(Object first, Object second) {
        return compare(first, second);
    }

    /** The divisor itself, or 1 when it is null or 0. */
    public static BigDecimal safeDivisor(Object divisor) {
        return toBigDecimal(divisor).signum() == 0 ? BigDecimal.ONE : toBigDecimal(divisor);
    }

    // ---------------------------------------------------------------- parsing text

    /** Parses typed text (or takes a number as it is); blank or malformed text gives 0. */
    public static BigDecimal parseDecimal(Object text) {
        try {
            return toBigDecimal(text);
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    public static BigDecimal parse(Object text) {
        return parseDecimal(text);
    }

    /** Parses typed text and rounds it to the given scale reference (see scaleOf). */
    public static BigDecimal parse(Object scale, Object text) {
        return parseDecimal(text).setScale(scaleOf(scale), RoundingMode.HALF_UP);
    }

    public static BigDecimal toDecimal(Object text) {
        return parseDecimal(text);
    }

    public static BigDecimal toDecimal(Object scale, Object text) {
        return parse(scale, text);
    }

    /** Parses an amount, rounded to the session's amount decimals. */
    public static BigDecimal parseAmount(Object text) {
        return parse(amountDecimals(), text);
    }

    public static BigDecimal parseAmount(Object scale, Object text) {
        return parse(scale, text);
    }

    public BigDecimal parseQuantity(Object text) {
        return parse(quantityDecimals(), text);
    }

    public BigDecimal parseQuantity(Object scale, Object text) {
        return parse(scale, text);
    }

    /** Parses a quantity of the named (or numbered) item, rounded to the item's unit. */
    public BigDecimal parseQty(Object item, Object text) {
        return parse(item, text);
    }

    public BigDecimal parseScaled(Object scale, Object text) {
        return parse(scale, text);
    }

    public BigDecimal scaleText(Object scale, Object text) {
        return parse(scale, text);
    }

    public BigDecimal roundText(Object scale, Object text) {
        return parse(scale, text);
    }

    public BigDecimal parseNumber(Object text) {
        return parseDecimal(text);
    }

    public BigDecimal parseRate(Object text) {
        return parse(rateDecimals(), text);
    }

    /** Parses a whole number; blank or malformed text gives 0. */
    public long parseLong(Object text) {
        return parseDecimal(text).longValue();
    }

    /** A number read from text for sorting; malformed text gives 0. */
    public static BigDecimal toNumber(Object text) {
        return parseDecimal(text);
    }

    /** The produced quantity carried as text; a missing or zero quantity gives 1. */
    public BigDecimal getProducedQuantity(Object text) {
        return safeDivisor(parseDecimal(text));
    }

    // ---------------------------------------------------------------- rounding

    /** Rounds to the session's decimal places. */
    public static BigDecimal round(Object value) {
        return scaled(amountDecimals(), value);
    }

    /** Rounds to the given scale reference: decimal places, item id, item name or unit. */
    public static BigDecimal round(Object scale, Object value) {
        return scaled(scale, value);
    }

    public static BigDecimal normalize(Object value) {
        return round(value);
    }

    public static BigDecimal normalizeAmount(Object value) {
        return scaled(amountDecimals(), value);
    }

    public static BigDecimal roundRate(Object value) {
        return scaled(rateDecimals(), value);
    }

    public BigDecimal scale(Object scale, Object value) {
        return scaled(scale, value);
    }

    public BigDecimal applyScale(Object scale, Object value) {
        return scaled(scale, value);
    }

    public BigDecimal roundToScale(Object scale, Object value) {
        return scaled(scale, value);
    }

    public BigDecimal roundQuantity(Object scale, Object value) {
        return scaled(scale, value);
    }

    public BigDecimal roundForItem(long itemId, Object value) {
        return scaled(itemId, value);
    }

    public BigDecimal roundQty(Object item, Object value) {
        return scaled(item, value);
    }

    public BigDecimal roundToUnit(Object unit, Object value) {
        return scaled(unit, value);
    }

    public BigDecimal roundToDigits(Object scale, Object value) {
        return scaled(scale, value);
    }

    public BigDecimal roundDouble(Object scale, Object value) {
        return scaled(scale, value);
    }

    public BigDecimal convertQuantity(Object scale, Object value) {
        return scaled(scale, value);
    }

    public BigDecimal formatQuantity(Object scale, Object value) {
        return scaled(scale, value);
    }

    /** A quantity with no item to go by, rounded to the session's quantity decimals. */
    public BigDecimal formatQuantity(Object value, long itemId, long unused) {
        return scaled(itemId, value);
    }

    public BigDecimal formatQuantityInUnit(Object unit, Object value) {
        return scaled(unit, value);
    }

    public BigDecimal formatRateQty(long itemId, Object value) {
        return scaled(itemId, value);
    }

    public BigDecimal formatScaled(Object scale, Object value) {
        return scaled(scale, value);
    }

    public BigDecimal formatDecimal(Object value) {
        return scaled(amountDecimals(), value);
    }

    public String formatQty(Object scale, Object value) {
        return scaled(scale, value).toPlainString();
    }

    public String formatText(Object scale, Object text) {
        return parse(scale, text).toPlainString();
    }

    /** A date in the session's date format, anything else as plain text at the session's decimals. */
    public static String format(Object value) {
        return value instanceof Date ? formatDate(value) : round(value).toPlainString();
    }

    public static String format(Object scale, Object value) {
        return scaled(scale, value).toPlainString();
    }

    /** The given percent of an amount. */
    public BigDecimal percentOf(Object amount, Object percent) {
        return toBigDecimal(amount).multiply(toBigDecimal(percent)).divide(BigDecimal.valueOf(100), rateDecimals(),
                RoundingMode.HALF_UP);
    }

    /** A percentage rounded to two places. */
    public BigDecimal formatPercent(Object percent) {
        return toBigDecimal(percent).setScale(2, RoundingMode.HALF_UP);
    }

    // ---------------------------------------------------------------- dates

    private static SimpleDateFormat dateFormat() {
        SimpleDateFormat format = new SimpleDateFormat(context().getDateFormat());
        format.setLenient(false);
        return format;
    }

    /** A date or date text as a Date; null for null, blank or unreadable text. */
    private static Date toUtilDate(Object value) {
        if (value instanceof Date) {
            return (Date) value;
        }
        if (value == null || value.toString().trim().isEmpty()) {
            return null;
        }
        try {
            return dateFormat().parse(value.toString().trim());
        } catch (ParseException e) {
            return null;
        }
    }

    private static Date startOfDay(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }

    /** A date in the session's date format; a text is shown as it is, null as "". */
    public static String formatDate(Object date) {
        if (date instanceof Date) {
            return dateFormat().format((Date) date);
        }
        return date == null ? "" : date.toString();
    }

    /** Same as {@link #formatDate}. */
    public String formatShortDate(Object date) {
        return formatDate(date);
    }

    /** The day of a date or date text, as sent to the server; null when there is none. */
    public static java.sql.Date toServerDate(Object date) {
        Date day = toUtilDate(date);
        return day == null ? null : new java.sql.Date(startOfDay(day).getTime());
    }

    public static java.sql.Date toSqlDate(Object date) {
        return toServerDate(date);
    }

    public static java.sql.Date convertDate(Object date) {
        return toServerDate(date);
    }

    public static java.sql.Date normalizeDate(Object date) {
        return toServerDate(date);
    }

    public static java.sql.Date toDateKey(Object date) {
        return toServerDate(date);
    }

    /** Reads a date text in the session's date format as a day date. */
    public static java.sql.Date parseDate(Object text) {
        return toServerDate(text);
    }

    /** The moment of a date, or null. */
    public static Timestamp toTimestamp(Object date) {
        Date moment = toUtilDate(date);
        return moment == null ? null : new Timestamp(moment.getTime());
    }

    /** Whole days from the first date to the second; 0 when the first is missing. */
    public static long daysBetween(Object from, Date to) {
        Date start = toUtilDate(from);
        if (start == null || to == null) {
            return 0L;
        }
        return Math.round((startOfDay(to).getTime() - startOfDay(start).getTime()) / (double) TimeUnit.DAYS.toMillis(1));
    }

    public static int ageInDays(Object from, Date to) {
        return (int) daysBetween(from, to);
    }

    /** True when the date lies within the session's financial year. */
    public boolean isInFinancialYear(Object date) {
        Date day = toUtilDate(date);
        if (day == null) {
            return false;
        }
        day = startOfDay(day);
        return !day.before(startOfDay(context().getFiscalYear().getFromDate()))
                && !day.after(startOfDay(context().getFiscalYear().getToDate()));
    }

    public boolean isInCurrentPeriod(Date date) {
        return isInFinancialYear(date);
    }

    /** True when the date (or date text) can be read and lies within the financial year. */
    public boolean isValidDate(Object date) {
        return isInFinancialYear(date);
    }

    // ---------------------------------------------------------------- master data names

    private static ItemMaster item(long itemId) {
        return itemId > 0 ? (ItemMaster) context().getItems().get(Long.valueOf(itemId)) : null;
    }

    private static long idOf(Object id) {
        if (id instanceof Number) {
            return ((Number) id).longValue();
        }
        return id == null ? 0L : parseDecimal(id.toString()).longValue();
    }

    private static String typeName(long id) {
        for (Object type : context().getTypes().values()) {
            if (((TypeRecord) type).getId() == id) {
                return ((TypeRecord) type).getName();
            }
        }
        return null;
    }

    private static String styleName(long id) {
        for (Object style : context().getStyles().values()) {
            if (((StyleRecord) style).getId() == id) {
                return ((StyleRecord) style).getName();
            }
        }
        return null;
    }

    private static String nameOr(String name, Object id, boolean blankIfMissing) {
        if (name != null) {
            return name;
        }
        return blankIfMissing || id == null || idOf(id) <= 0 ? "" : String.valueOf(id);
    }

    /**
     * An item's name followed by the names of its type and style. A type or style may be given
     * as an id (0 for none) or as a ready name.
     */
    private static String itemText(long itemId, Object type, Object style, boolean withType, boolean withStyle) {
        ItemMaster master = item(itemId);
        StringBuilder text = new StringBuilder(master == null ? (itemId > 0 ? String.valueOf(itemId) : "")
                : master.getName());
        if (withType) {
            appendPart(text, type instanceof String ? (String) type : typeName(idOf(type)));
        }
        if (withStyle) {
            appendPart(text, style instanceof String ? (String) style : styleName(idOf(style)));
        }
        return text.toString();
    }

    private static void appendPart(StringBuilder text, String part) {
        if (part != null && !part.trim().isEmpty()) {
            text.append(text.length() > 0 ? " - " : "").append(part.trim());
        }
    }

    public String getItemName(long itemId, Object type, Object style) {
        return itemText(itemId, type, style, true, true);
    }

    public String describeItem(long itemId, Object type, Object style) {
        return getItemName(itemId, type, style);
    }

    public String describeItem(long itemId, Object type, Object style, boolean withType, boolean withStyle) {
        return itemText(itemId, type, style, withType, withStyle);
    }

    public String formatItemDetail(long itemId, Object type, Object style, boolean withType, boolean withStyle) {
        return itemText(itemId, type, style, withType, withStyle);
    }

    public String formatItemName(long itemId, Object type, Object style) {
        return getItemName(itemId, type, style);
    }

    public String formatItem(long itemId, Object type, Object style) {
        return getItemName(itemId, type, style);
    }

    public String formatName(long itemId, Object type, Object style) {
        return getItemName(itemId, type, style);
    }

    public String itemName(long itemId, Object type, Object style) {
        return getItemName(itemId, type, style);
    }

    public String itemTypeStyleName(long itemId, Object type, Object style) {
        return getItemName(itemId, type, style);
    }

    public String getItemLabel(long itemId, Object type, Object style) {
        return getItemName(itemId, type, style);
    }

    public String formatItemLabel(long itemId, Object type, Object style) {
        return getItemName(itemId, type, style);
    }

    public String getItemDisplayName(long itemId, Object type, Object style) {
        return getItemName(itemId, type, style);
    }

    public String formatAttributes(long itemId, Object type, Object style) {
        return getItemName(itemId, type, style);
    }

    public static String format(long itemId, long type, long style) {
        return itemText(itemId, type, style, true, true);
    }

    public static String format(long itemId, long type, String style) {
        return itemText(itemId, type, style, true, true);
    }

    public static String formatFirstAttribute(long itemId, long type, long style) {
        return itemText(itemId, type, style, true, true);
    }

    public static String formatPrimaryAttribute(long itemId, long type, long style) {
        return itemText(itemId, type, style, true, true);
    }

    /** The item name, or, when no item is given, the lot label of the other two ids. */
    public String formatCode(Object itemId, Object lotNo, Object batchNo) {
        return itemId == null ? lotText(lotNo, batchNo, null, null) : itemText(idOf(itemId), null, null, false, false);
    }

    /** An item's name with the names of its group and sub group. */
    public String formatLabel(long itemId, long groupId, long subGroupId) {
        StringBuilder text = new StringBuilder(itemText(itemId, null, null, false, false));
        appendPart(text, categoryName(groupId, true));
        appendPart(text, subCategoryName(subGroupId, true));
        return text.toString();
    }

    /** The description held for an item in the master data, or "". */
    public static String itemComment(long itemId) {
        ItemMaster master = item(itemId);
        return master == null || master.getDescription() == null ? "" : master.getDescription();
    }

    public static String getItemComment(long itemId) {
        return itemComment(itemId);
    }

    /** An item's description followed by the names of the given type and style. */
    public static String getComment(long itemId, Object type, Object style) {
        StringBuilder text = new StringBuilder(itemComment(itemId));
        appendPart(text, typeName(idOf(type)));
        appendPart(text, styleName(idOf(style)));
        return text.toString();
    }

    public static String combinationComment(long itemId, Object type, Object style) {
        return getComment(itemId, type, style);
    }

    /** The name of a type id; with blankIfMissing false an unknown id is shown as its number. */
    public static String getTypeName(Object typeId, boolean blankIfMissing) {
        return nameOr(typeName(idOf(typeId)), typeId, blankIfMissing);
    }

    public static String typeName(Object typeId, boolean blankIfMissing) {
        return getTypeName(typeId, blankIfMissing);
    }

    public static String getColorName(Object typeId, boolean blankIfMissing) {
        return getTypeName(typeId, blankIfMissing);
    }

    public static String formatFirstAttribute(Object typeId, boolean blankIfMissing) {
        return getTypeName(typeId, blankIfMissing);
    }

    public static String getFirstAttributeName(Object typeId, boolean blankIfMissing) {
        return getTypeName(typeId, blankIfMissing);
    }

    public static String formatPrimaryAttribute(Object typeId, boolean blankIfMissing) {
        return getTypeName(typeId, blankIfMissing);
    }

    public String primaryAttributeName(Object typeId, boolean blankIfMissing) {
        return getTypeName(typeId, blankIfMissing);
    }

    public static String formatPrimaryRef(Object typeId, boolean blankIfMissing) {
        return getTypeName(typeId, blankIfMissing);
    }

    public static String getSecondaryName(Object typeId, boolean blankIfMissing) {
        return getTypeName(typeId, blankIfMissing);
    }

    /** The name of a style id; with blankIfMissing false an unknown id is shown as its number. */
    public static String getStyleName(Object styleId, boolean blankIfMissing) {
        return nameOr(styleName(idOf(styleId)), styleId, blankIfMissing);
    }

    public static String styleName(Object styleId, boolean blankIfMissing) {
        return getStyleName(styleId, blankIfMissing);
    }

    public static String getSizeName(Object styleId, boolean blankIfMissing) {
        return getStyleName(styleId, blankIfMissing);
    }

    public static String formatSecondAttribute(Object styleId, boolean blankIfMissing) {
        return getStyleName(styleId, blankIfMissing);
    }

    public static String getSecondAttributeName(Object styleId, boolean blankIfMissing) {
        return getStyleName(styleId, blankIfMissing);
    }

    public static String formatSecondaryAttribute(Object styleId, boolean blankIfMissing) {
        return getStyleName(styleId, blankIfMissing);
    }

    public String secondaryAttributeName(Object styleId, boolean blankIfMissing) {
        return getStyleName(styleId, blankIfMissing);
    }

    public static String formatSecondaryRef(Object styleId, boolean blankIfMissing) {
        return getStyleName(styleId, blankIfMissing);
    }

    public static String getTertiaryName(Object styleId, boolean blankIfMissing) {
        return getStyleName(styleId, blankIfMissing);
    }

    public static String formatTertiaryAttribute(Object styleId, boolean blankIfMissing) {
        return getStyleName(styleId, blankIfMissing);
    }

    public static String formatThirdAttribute(Object styleId, boolean blankIfMissing) {
        return getStyleName(styleId, blankIfMissing);
    }

    /** The name of an item group (primary classification). */
    public static String categoryName(Object groupId, boolean blankIfMissing) {
        Object group = idOf(groupId) > 0 ? context().getPrimaryClassifications().get(Long.valueOf(idOf(groupId))) : null;
        return nameOr(group == null ? null : ((PrimaryClassification) group).getName(), groupId, blankIfMissing);
    }

    public static String formatCategory(Object groupId, boolean blankIfMissing) {
        return categoryName(groupId, blankIfMissing);
    }

    /** The name of an item sub group (secondary classification). */
    public static String subCategoryName(Object subGroupId, boolean blankIfMissing) {
        Object group = idOf(subGroupId) > 0
                ? context().getSecondaryClassifications().get(Long.valueOf(idOf(subGroupId))) : null;
        return nameOr(group == null ? null : ((SecondaryClassification) group).getName(), subGroupId, blankIfMissing);
    }

    public static String formatSubCategory(Object subGroupId, boolean blankIfMissing) {
        return subCategoryName(subGroupId, blankIfMissing);
    }

    /** A group name as given; a missing name is "" or, with blankIfMissing false, "-". */
    public static String formatGroupName(String name, boolean blankIfMissing) {
        return name != null && !name.trim().isEmpty() ? name.trim() : (blankIfMissing ? "" : "-");
    }

    public static String formatSubGroupName(String name, boolean blankIfMissing) {
        return formatGroupName(name, blankIfMissing);
    }

    // ---------------------------------------------------------------- lots, batches and keys

    private static boolean isGiven(Object value) {
        if (value == null) {
            return false;
        }
        if (value instanceof Number) {
            return ((Number) value).longValue() != 0L;
        }
        return !value.toString().trim().isEmpty();
    }

    /** "lot/batch [name] {art no}", leaving out the parts that are not given. */
    private static String lotText(Object lotNo, Object batchNo, Object name, Object artNo) {
        StringBuilder text = new StringBuilder();
        if (isGiven(lotNo)) {
            text.append(lotNo.toString().trim());
        }
        if (isGiven(batchNo)) {
            text.append('/').append(batchNo.toString().trim());
        }
        if (isGiven(name)) {
            text.append(text.length() > 0 ? " " : "").append('[').append(name.toString().trim()).append(']');
        }
        if (isGiven(artNo)) {
            text.append(text.length() > 0 ? " " : "").append('{').append(artNo.toString().trim()).append('}');
        }
        return text.toString();
    }

    public static String getLotBatchName(Object lotNo, Object batchNo) {
        return lotText(lotNo, batchNo, null, null);
    }

    public static String formatLotBatch(Object lotNo, Object batchNo) {
        return lotText(lotNo, batchNo, null, null);
    }

    public static String formatLotId(Object lotNo, boolean blankIfMissing) {
        return isGiven(lotNo) ? lotNo.toString().trim() : (blankIfMissing ? "" : "-");
    }

    public static String formatJobId(Object jobId, boolean blankIfMissing) {
        return formatLotId(jobId, blankIfMissing);
    }

    public String formatLot(Object name, Object lotNo, Object batchNo, Object artNo) {
        return lotText(lotNo, batchNo, name, artNo);
    }

    public String formatLotName(Object name, Object lotNo, Object batchNo, Object artNo) {
        return lotText(lotNo, batchNo, name, artNo);
    }

    public String lotLabel(Object name, Object lotNo, Object batchNo, Object artNo) {
        return lotText(lotNo, batchNo, name, artNo);
    }

    public String formatLotNumber(Object lotNo, Object lotId, Object batchId, Object batchNo) {
        return lotText(lotNo, batchNo, null, null);
    }

    public String buildLotName(Object itemCode, Object lotNo, Object batchNo, Object name) {
        return lotText(lotNo, batchNo, name, itemCode);
    }

    /** A lot label after the lot prefix, e.g. "L12/3". */
    public String formatLotNo(Object prefix, Object lotNo, Object batchNo) {
        return (isGiven(prefix) ? prefix.toString().trim() : "") + lotText(lotNo, batchNo, null, null);
    }

    public String formatLotNo(Object prefix, Object lotNo, Object batchNo, Object artNo) {
        return (isGiven(prefix) ? prefix.toString().trim() : "") + lotText(lotNo, batchNo, null, artNo);
    }

    /** A document number from its prefix, number and suffix, e.g. "WO12A". */
    public String formatDocumentNumber(Object prefix, Object number, Object suffix) {
        return (isGiven(prefix) ? prefix.toString().trim() : "") + number + (isGiven(suffix) ? suffix.toString().trim() : "");
    }

    /** An amount rounded to the given decimal places; same as {@link #round(Object, Object)}. */
    public BigDecimal convertAmount(Object scale, Object value) {
        return round(scale, value);
    }

    /** A batch name from its prefix, number and sub number, e.g. "B7/2". */
    public String getBatchName(Object prefix, Object number, Object subNumber) {
        return (isGiven(prefix) ? prefix.toString().trim() : "") + lotText(number, subNumber, null, null);
    }

    /**
     * The item of the first id with the names of the other two, as the lists show it (e.g.
     * "Shirt - Red"); the callers key their tables by the text the user picks from such a list.
     */
    public String buildKey(Object first, Object second, Object third) {
        return getItemName(idOf(first), second, third);
    }

    public String formatKey(Object first, Object second, Object third) {
        return buildKey(first, second, third);
    }

    public String formatBatchKey(Object itemId, Object typeId, Object styleId, Object batchNo) {
        return buildKey(itemId, typeId, styleId) + "#" + batchNo;
    }

    /** The item, job and quantity a failed slip line was about, for the error message. */
    public String formatMessage(long itemId, Object jobId, Object quantity) {
        return "Item : " + itemText(itemId, null, null, false, false) + "\nJob Id : " + jobId + "\nQuantity : "
                + scaled(itemId, quantity).toPlainString();
    }

    // ---------------------------------------------------------------- sorting

    /**
     * Sorts the rows by the given keys, the first key first; null keys sort first and keys that
     * are not Comparable are compared by their text.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void sortBy(Vector rows, Function[] keys) {
        if (rows == null || keys == null) {
            return;
        }
        Comparator<Object> order = (a, b) -> 0;
        for (Function key : keys) {
            Comparator<Object> byKey = Comparator.comparing(row -> sortable(key.apply(row)),
                    Comparator.nullsFirst(Comparator.naturalOrder()));
            order = order.thenComparing(byKey);
        }
        Collections.sort(rows, order);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static Comparable sortable(Object key) {
        if (key == null || key instanceof Comparable) {
            return (Comparable) key;
        }
        return key.toString();
    }
}
