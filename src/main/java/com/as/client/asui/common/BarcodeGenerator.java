package com.as.client.asui.common;

import com.as.common.BarcodeItem;
import com.as.common.BatchItem;
import com.as.common.messages.BarcodeRecord;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * Prints barcode labels on the user's printer: one or more labels per received item (one per
 * pack when the barcode setting gives a pack size; an item line holds item, type and style as its
 * first, second and third attribute) and one label per production batch. Each
 * label shows a Code 39 barcode with its text below and a line naming what it stands for.
 *
 * Codes: "P-item.type.style-serial" for items, "B-lot-batch" for batches.
 */
public class BarcodeGenerator {

    private static final String CHARS = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ-. *$/+%";
    private static final String[] PATTERNS = {
        "000110100", "100100001", "001100001", "101100000", "000110001", "100110000", "001110000",
        "000100101", "100100100", "001100100", "100001001", "001001001", "101001000", "000011001",
        "100011000", "001011000", "000001101", "100001100", "001001100", "000011100", "100000011",
        "001000011", "101000010", "000010011", "100010010", "001010010", "000000111", "100000110",
        "001000110", "000010110", "110000001", "011000001", "111000000", "010010001", "110010000",
        "011010000", "010000101", "110000100", "011000100", "010010100", "010101000", "010100010",
        "010001010", "000101010"};
    private static final Map<Character, String> CODE39 = new HashMap<>();

    static {
        for (int i = 0; i < CHARS.length(); i++) {
            CODE39.put(CHARS.charAt(i), PATTERNS[i]);
        }
    }

    private static final int LABEL_HEIGHT = 90;
    private static final int BAR_HEIGHT = 40;
    private static final int NARROW = 1;
    private static final int WIDE = 3;

    /** One label: the barcode text and the line shown above it. */
    private static final class Label {

        final String code;
        final String caption;

        Label(String code, String caption) {
            this.code = code;
            this.caption = caption;
        }
    }

    /**
     * Prints labels for the items: as many per item as its quantity fills packs of the setting's
     * pack size (one when no pack size is set), numbered from 1.
     */
    public void generate(Vector items, BarcodeRecord setting) {
        BigDecimal packSize = setting == null ? null : setting.getPackSize();
        List<Label> labels = new ArrayList<>();
        NumberFormatter formatter = AppContext.getInstance().getNumberFormatter();
        for (Object element : items) {
            BarcodeItem item = (BarcodeItem) element;
            BigDecimal quantity = NumberFormatter.toBigDecimal(item.getQty());
            // Labels cover the quantity in whole packs, rounded up. For example, quantity 25 with
            // pack size 10 gives 3 labels, numbered 1/3 to 3/3. A missing or non-positive pack
            // size, or a non-positive quantity, gives a single label.
            int count = packSize == null || packSize.signum() <= 0 || quantity.signum() <= 0 ? 1
                    : quantity.divide(packSize, 0, RoundingMode.CEILING).intValue();
            long itemId = item.getFirstAttributeId();
            long typeId = item.getSecondAttributeId();
            long styleId = item.getThirdAttributeId();
            String name = formatter.getItemName(itemId, typeId, styleId);
            for (int serial = 1; serial <= count; serial++) {
                labels.add(new Label("P-" + itemId + "." + typeId + "." + styleId + "-" + serial,
                        name + "  " + serial + "/" + count));
            }
        }
        print(labels);
    }

    /** Prints the label of one production batch. */
    public void print(BatchItem batch) {
        List<Label> labels = new ArrayList<>();
        labels.add(new Label("B-" + batch.getLotNo() + "-" + batch.getBatchNo(),
                "Lot " + batch.getLotNo() + "/" + batch.getBatchNo()
                + (batch.getLotName() == null ? "" : " " + batch.getLotName())
                + "  " + AppContext.getInstance().getNumberFormatter().getItemName(batch.getItemId(), 0L, 0L)));
        print(labels);
    }

    private void print(final List<Label> labels) {
        if (labels.isEmpty()) {
            return;
        }
        PrinterJob job = PrinterJob.getPrinterJob();
        job.setJobName("Barcodes");
        job.setPrintable(new Printable() {
            @Override
            public int print(Graphics graphics, PageFormat page, int pageIndex) {
                // At least one label goes on each page, even when the printable height is below
                // LABEL_HEIGHT (90). For example, a printable height of 648 fits 7 labels, so page
                // 1 starts at label 7.
                int perPage = Math.max(1, (int) (page.getImageableHeight() / LABEL_HEIGHT));
                int first = pageIndex * perPage;
                // The printer job keeps asking for the next page index until it gets NO_SUCH_PAGE.
                // Because an empty list returns earlier, page 0 always has a label.
                if (first >= labels.size()) {
                    return NO_SUCH_PAGE;
                }
                Graphics2D g = (Graphics2D) graphics;
                g.translate(page.getImageableX(), page.getImageableY());
                for (int i = first; i < Math.min(labels.size(), first + perPage); i++) {
                    drawLabel(g, labels.get(i), (i - first) * LABEL_HEIGHT);
                }
                return PAGE_EXISTS;
            }
        });
        try {
            // When the user cancels the dialog, nothing is printed.
            if (job.printDialog()) {
                job.print();
            }
        } catch (PrinterException e) {
            Dialogs.showError(null, "Barcodes could not be printed: " + e.getMessage());
        }
    }

    private static void drawLabel(Graphics2D g, Label label, int top) {
        g.setFont(new Font(Font.SANS_SERIF, Font.PLAIN, 9));
        // Vertical layout within the 90-high label: caption baseline at 10, bars from 14 to 54,
        // code text baseline at 65.
        g.drawString(label.caption, 0, top + 10);
        int x = 0;
        // The asterisks are the Code 39 start and stop characters. Upper-casing is needed because
        // the table holds only upper-case letters.
        String text = "*" + label.code.toUpperCase() + "*";
        for (char c : text.toCharArray()) {
            String pattern = CODE39.get(c);
            if (pattern == null) {
                // Any character outside CHARS, such as one in a lot number, stops the label here.
                throw new IllegalArgumentException("Character not allowed in a barcode: " + c);
            }
            for (int i = 0; i < pattern.length(); i++) {
                int width = pattern.charAt(i) == '1' ? WIDE : NARROW;
                // Each pattern has 9 elements. Even positions are drawn as bars and odd positions
                // are left as spaces; '1' is wide (3) and '0' is narrow (1).
                if (i % 2 == 0) {
                    g.fillRect(x, top + 14, width, BAR_HEIGHT);
                }
                x += width;
            }
            // A narrow gap separates each character from the next.
            x += NARROW;
        }
        g.drawString(label.code, 0, top + 14 + BAR_HEIGHT + 11);
    }
}
