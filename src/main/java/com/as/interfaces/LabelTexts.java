/*
 * Six fixed strings with static getters that only return them: there is no state, no lookup and no
 * locale. The first three are the names of the item master's levels, and levelName maps a level
 * number onto those same three constants. Changing a constant therefore changes every getter that
 * returns it, as well as levelName. MnemonicLabel builds its text from levelName and takes the
 * text's first character as its mnemonic.
 */
package com.as.interfaces;

/**
 * The names the forms and reports show for the three levels of the item master (the item, its
 * type and its style) and for the few other things they name. The code asks for the same name
 * under many getter names; each group of getters below returns one name.
 */
public final class LabelTexts {

    /**
     * Returned by the fifteen first-level getters and by levelName(1). It must stay non-empty,
     * because MnemonicLabel reads its first character and would throw on an empty text.
     */
    private static final String ITEM = "Item";
    private static final String TYPE = "Type";
    private static final String STYLE = "Style";
    private static final String DETAIL = "Detail";
    private static final String MACHINE = "Machine";
    /**
     * Only getColumnLabel returns this one.
     */
    private static final String QUANTITY = "Qty";

    /**
     * No instances are made; everything is reached statically.
     */
    private LabelTexts() {
    }

    // ---------------------------------------------------------------- first level: the item

    public static String getItemLabel() {
        return ITEM;
    }

    public static String itemLabel() {
        return ITEM;
    }

    public static String itemText() {
        return ITEM;
    }

    public static String getItemColumnName() {
        return ITEM;
    }

    public static String firstLevelName() {
        return ITEM;
    }

    public static String getLabelOne() {
        return ITEM;
    }

    public static String getPrimaryLabel() {
        return ITEM;
    }

    public static String getLabel() {
        return ITEM;
    }

    public static String getCodeLabel() {
        return ITEM;
    }

    public static String getCountLabel() {
        return ITEM;
    }

    public static String getNameHeader() {
        return ITEM;
    }

    public static String getAttributeLabel() {
        return ITEM;
    }

    public static String getKeyLabel() {
        return ITEM;
    }

    public static String getFirstAttributeLabel() {
        return ITEM;
    }

    public static String firstAttributeLabel() {
        return ITEM;
    }

    // ---------------------------------------------------------------- second level: the type

    public static String getTypeLabel() {
        return TYPE;
    }

    public static String typeLabel() {
        return TYPE;
    }

    public static String typeText() {
        return TYPE;
    }

    public static String getTypeHeader() {
        return TYPE;
    }

    public static String secondLevelName() {
        return TYPE;
    }

    public static String getLabelTwo() {
        return TYPE;
    }

    public static String getSecondaryLabel() {
        return TYPE;
    }

    public static String getSecondAttributeLabel() {
        return TYPE;
    }

    public static String secondAttributeLabel() {
        return TYPE;
    }

    /**
     * The groups go by return value, not by the getter's name: the "primary attribute" getters
     * here give Type, while getFirstAttributeLabel above gives Item.
     */
    public static String getPrimaryAttributeLabel() {
        return TYPE;
    }

    public static String primaryAttributeLabel() {
        return TYPE;
    }

    public static String getPrimaryAttributeTitle() {
        return TYPE;
    }

    public static String getPrimaryRefLabel() {
        return TYPE;
    }

    public static String getPrimaryClassificationLabel() {
        return TYPE;
    }

    public static String getPrimaryGroupLabel() {
        return TYPE;
    }

    public static String getGroupLabel() {
        return TYPE;
    }

    public static String categoryLabel() {
        return TYPE;
    }

    /**
     * Colour, variant, batch and party also show the second-level name Type.
     */
    public static String getColorLabel() {
        return TYPE;
    }

    public static String getVariantLabel() {
        return TYPE;
    }

    public static String getBatchLabel() {
        return TYPE;
    }

    public static String getPartyLabel() {
        return TYPE;
    }

    // ---------------------------------------------------------------- third level: the style

    public static String getStyleLabel() {
        return STYLE;
    }

    public static String styleLabel() {
        return STYLE;
    }

    public static String styleText() {
        return STYLE;
    }

    public static String getStyleHeader() {
        return STYLE;
    }

    public static String thirdLevelName() {
        return STYLE;
    }

    public static String getLabelThree() {
        return STYLE;
    }

    public static String getTertiaryLabel() {
        return STYLE;
    }

    public static String getThirdAttributeLabel() {
        return STYLE;
    }

    public static String thirdAttributeLabel() {
        return STYLE;
    }

    /**
     * The "secondary attribute" getters give Style, while getSecondAttributeLabel in the group
     * above gives Type.
     */
    public static String getSecondaryAttributeLabel() {
        return STYLE;
    }

    public static String secondaryAttributeLabel() {
        return STYLE;
    }

    public static String getSecondaryAttributeTitle() {
        return STYLE;
    }

    public static String getSecondaryRefLabel() {
        return STYLE;
    }

    public static String getSecondaryClassificationLabel() {
        return STYLE;
    }

    public static String getSecondaryGroupLabel() {
        return STYLE;
    }

    public static String getSubGroupLabel() {
        return STYLE;
    }

    public static String subCategoryLabel() {
        return STYLE;
    }

    /**
     * Size, order and branch also show the third-level name Style.
     */
    public static String getSizeLabel() {
        return STYLE;
    }

    public static String getOrderLabel() {
        return STYLE;
    }

    public static String getBranchLabel() {
        return STYLE;
    }

    // ---------------------------------------------------------------- other names

    /** The in and out details of a work order ("In Detail", "Out Detail"). */
    public static String getDetailLabel() {
        return DETAIL;
    }

    public static String getMachine() {
        return MACHINE;
    }

    /** The quantity column of the lot sale report. */
    public static String getColumnLabel() {
        return QUANTITY;
    }

    /**
     * The name of a level of the item master: 1 the item, 2 its type, 3 its style.
     */
    public static String levelName(int level) {
        // Only 1 to 3 are valid. For example, levelName(2) gives "Type" and levelName(3) gives
        // "Style". A 0 or a 4 throws, and that exception surfaces from the MnemonicLabel
        // constructor.
        switch (level) {
            case 1:
                return ITEM;
            case 2:
                return TYPE;
            case 3:
                return STYLE;
            default:
                throw new IllegalArgumentException("No item level " + level);
        }
    }
}
