/*
 * Builds a JasperReports table print entirely in code: a caller declares columns (weight, decimal
 * scale, whether totalled), then adds rows, group headings and sub-totals, and build() fills a
 * compiled layout from a list of maps. Each map uses keys "c0".."cN" for cell text, "h" for a
 * heading, "b" to mark a bold total line and "n" for the pie value. Compiled layouts are cached in
 * one static map, shared under a lock. All columns must be declared before the first row, because
 * row() sizes the sum arrays from the column count at that moment.
 */
package com.as.productionprint;

import com.as.client.asui.common.AppContext;
import com.as.client.asui.common.NumberFormatter;

import java.awt.Color;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.SwingUtilities;

import net.sf.jasperreports.charts.design.JRDesignPieDataset;
import net.sf.jasperreports.charts.design.JRDesignPieSeries;
import net.sf.jasperreports.engine.JRChart;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRPrintPage;
import net.sf.jasperreports.engine.JasperCompileManager;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.data.JRMapCollectionDataSource;
import net.sf.jasperreports.engine.design.JRDesignBand;
import net.sf.jasperreports.engine.design.JRDesignChart;
import net.sf.jasperreports.engine.design.JRDesignConditionalStyle;
import net.sf.jasperreports.engine.design.JRDesignExpression;
import net.sf.jasperreports.engine.design.JRDesignField;
import net.sf.jasperreports.engine.design.JRDesignParameter;
import net.sf.jasperreports.engine.design.JRDesignSection;
import net.sf.jasperreports.engine.design.JRDesignStaticText;
import net.sf.jasperreports.engine.design.JRDesignStyle;
import net.sf.jasperreports.engine.design.JRDesignTextElement;
import net.sf.jasperreports.engine.design.JRDesignTextField;
import net.sf.jasperreports.engine.design.JasperDesign;
import net.sf.jasperreports.engine.type.EvaluationTimeEnum;
import net.sf.jasperreports.engine.type.HorizontalTextAlignEnum;
import net.sf.jasperreports.engine.type.OrientationEnum;
import net.sf.jasperreports.engine.type.PositionTypeEnum;
import net.sf.jasperreports.engine.type.TextAdjustEnum;
import net.sf.jasperreports.engine.type.WhenNoDataTypeEnum;
import net.sf.jasperreports.view.JasperViewer;

/**
 * The one layout the production prints share: a title and heading lines over a table (column
 * headers on every page, rows, group headings, bold sub-total and total lines) with page
 * numbers, optionally closed by a pie chart of one column. A printer names its columns and adds
 * its rows; the layout is built in code, compiled once per set of columns, and filled from the
 * rows. Building needs no display; only {@link #show} does.
 */
final class TablePrint {

    /** Page formats: A4 upright, A4 on its side, A5 upright. */
    static final int PORTRAIT = 0, LANDSCAPE = 1, A5 = 2;

    /**
     * Width and height in points, indexed by PORTRAIT, LANDSCAPE and A5; a format outside 0 to 2
     * fails with an index error in design().
     */
    private static final int[][] PAGES = {{595, 842}, {842, 595}, {420, 595}};
    /**
     * Used on all four sides, so the table width is the page width less twice this, e.g. 595 - 40
     * = 555 on A4 upright.
     */
    private static final int MARGIN = 20;
    /**
     * Compiled layouts shared by every instance, keyed by the string layout() builds; entries are
     * never removed, and every access holds the map's lock.
     */
    private static final Map<String, JasperReport> LAYOUTS = new HashMap<>();

    private final String title;
    private final List<String> lines = new ArrayList<>();
    /**
     * names, weights, scales and totalled are parallel lists: index i describes column i and the
     * row key "c" + i.
     */
    private final List<String> names = new ArrayList<>();
    private final List<Integer> weights = new ArrayList<>();
    /** Per column: null for text, else the decimals of a right-aligned number. */
    private final List<Integer> scales = new ArrayList<>();
    private final List<Boolean> totalled = new ArrayList<>();
    /**
     * Holds data rows, heading rows and sub-total rows in print order; the grand total is added
     * only by build().
     */
    private final List<Map<String, Object>> rows = new ArrayList<>();
    /**
     * Running sums since the last heading or sub-total; null until the first row or heading.
     */
    private BigDecimal[] groupSums;
    /**
     * Grand totals per column; slots stay null until a Number is added to them.
     */
    private BigDecimal[] sums;
    /**
     * Counts row() calls only, so a print holding just headings gets no grand total.
     */
    private int dataRows;
    private int page = PORTRAIT;
    /**
     * -1 means no chart; any other value is the column whose raw numbers size the pie slices.
     */
    private int chartColumn = -1;
    private boolean grandTotal = true;

    TablePrint(String title) {
        this.title = title;
    }

    /** A heading line under the title; null or blank lines are left out. */
    TablePrint line(String text) {
        // Stored trimmed; build() joins the kept lines with newlines into one parameter.
        if (text != null && !text.trim().isEmpty()) {
            lines.add(text.trim());
        }
        return this;
    }

    TablePrint page(int format) {
        this.page = format;
        return this;
    }

    /** A text column; the weight is its share of the page width. */
    TablePrint col(String name, int weight) {
        return column(name, weight, null, false);
    }

    /** A right-aligned number shown as given (serial numbers, lot numbers, rate quantities). */
    TablePrint num(String name, int weight) {
        // Scale -1 right-aligns the column (align() checks only for null) but text() leaves the
        // value unformatted, since it formats only non-negative scales.
        return column(name, weight, -1, false);
    }

    /** A quantity at the session's quantity decimals, totalled. */
    TablePrint qty(String name, int weight) {
        // The decimals are read when the column is declared and become part of the layout cache
        // key.
        return column(name, weight, AppContext.getInstance().getQtyDecimals(), true);
    }

    /** An amount at the session's amount decimals, totalled. */
    TablePrint amount(String name, int weight) {
        return column(name, weight, AppContext.getInstance().getAmountDecimals(), true);
    }

    /** A rate at the session's rate decimals, not totalled. */
    TablePrint rate(String name, int weight) {
        return column(name, weight, AppContext.getInstance().getRateDecimals(), false);
    }

    private TablePrint column(String name, int weight, Integer scale, boolean total) {
        names.add(name);
        weights.add(weight);
        scales.add(scale);
        totalled.add(total);
        return this;
    }

    /** Leaves out the grand total, for prints whose groups do not add up to one figure. */
    TablePrint withoutGrandTotal() {
        this.grandTotal = false;
        return this;
    }

    /** Closes the print with a pie chart: one slice per row, keyed by column 0, sized by this column. */
    TablePrint pie(int valueColumn) {
        this.chartColumn = valueColumn;
        return this;
    }

    /** A table row; cells follow the columns. */
    TablePrint row(Object... cells) {
        // Sized on the first row from the columns declared so far.
        if (sums == null) {
            sums = new BigDecimal[names.size()];
            groupSums = new BigDecimal[names.size()];
        }
        Map<String, Object> row = new HashMap<>();
        for (int i = 0; i < names.size(); i++) {
            // Missing trailing cells print blank; cells beyond the column count are ignored.
            Object cell = i < cells.length ? cells[i] : null;
            // Every cell is stored as formatted text, so all "c" fields of the layout are Strings.
            row.put("c" + i, text(cell, scales.get(i)));
            // Only Number cells add to the sums; null or text cells in a totalled column add
            // nothing. For example Pay Qty cells 2.5 and 3 leave 5.5 in both the group and the
            // grand sum.
            if (totalled.get(i) && cell instanceof Number) {
                sums[i] = NumberFormatter.toBigDecimal(sums[i]).add(NumberFormatter.toBigDecimal(cell));
                groupSums[i] = NumberFormatter.toBigDecimal(groupSums[i]).add(NumberFormatter.toBigDecimal(cell));
            }
        }
        // The pie value comes from the raw cell, not its formatted text; rows without a Number
        // there get no "n" key and are not counted by the chart.
        if (chartColumn >= 0 && chartColumn < cells.length && cells[chartColumn] instanceof Number) {
            row.put("n", NumberFormatter.toBigDecimal(cells[chartColumn]));
        }
        rows.add(row);
        dataRows++;
        return this;
    }

    /** A bold line across the table that opens a group; the group's sub-total starts from zero. */
    TablePrint heading(String text) {
        // A heading row carries only "h", so the layout prints the full-width heading field and
        // hides the cell fields for it.
        Map<String, Object> row = new HashMap<>();
        row.put("h", text == null ? "" : text);
        rows.add(row);
        // Rows added before this heading without a sub-total are dropped from the group sum.
        groupSums = new BigDecimal[names.size()];
        return this;
    }

    /** A bold line with the totalled columns summed since the last heading or sub-total. */
    TablePrint subtotal(String label) {
        // Nothing is printed when no column is totalled; the group sum is still reset.
        if (groupSums != null && hasTotals()) {
            rows.add(totalRow(label, groupSums));
        }
        groupSums = new BigDecimal[names.size()];
        return this;
    }

    /** Fills the layout; a grand total closes the table when some column is totalled. */
    JasperPrint build() throws JRException {
        // Copies the rows so the grand total row is not stored, which lets build() run again
        // without adding a second total.
        List<Map<String, ?>> data = new ArrayList<>(rows);
        // The grand total needs at least one data row, at least one totalled column and
        // withoutGrandTotal() not called.
        if (grandTotal && dataRows > 0 && hasTotals()) {
            data.add(totalRow("Total", sums));
        }
        Map<String, Object> parameters = new HashMap<>();
        parameters.put("TITLE", title);
        // Null when there are no lines, so the blank field and its line are removed from the title
        // band.
        parameters.put("LINES", lines.isEmpty() ? null : String.join("\n", lines));
        JasperPrint print = JasperFillManager.fillReport(layout(), parameters, new JRMapCollectionDataSource(data));
        // The name becomes the viewer window title in show().
        print.setName(title);
        return print;
    }

    /** Builds the print and shows it in the viewer; a failure is reported on the console. */
    void show() {
        try {
            show(build());
        } catch (JRException e) {
            e.printStackTrace();
        }
    }

    /** Shows a print in JasperReports' viewer; closing the viewer leaves the program running. */
    static void show(final JasperPrint print) {
        if (print == null) {
            return;
        }
        // The viewer is created on the Swing event thread; false tells it not to exit the program
        // when closed.
        SwingUtilities.invokeLater(() -> {
            JasperViewer viewer = new JasperViewer(print, false);
            viewer.setTitle(print.getName());
            viewer.setVisible(true);
        });
    }

    /** One print holding the pages of all the given prints, in order; null when there are none. */
    static JasperPrint join(List<JasperPrint> prints) {
        // The first print becomes the result and is changed in place: later prints' pages are
        // appended to it and take its page format. An empty list gives null, which show() ignores.
        JasperPrint joined = null;
        for (JasperPrint print : prints) {
            if (joined == null) {
                joined = print;
            } else {
                for (JRPrintPage page : print.getPages()) {
                    joined.addPage(page);
                }
            }
        }
        return joined;
    }

    /** A cell as text: dates in the session format, numbers at the column's decimals. */
    static String text(Object value, Integer scale) {
        // Dates are checked before numbers, and numbers are formatted only when the column has a
        // non-negative scale; an unformatted BigDecimal is written plainly, so 1E+2 prints as
        // "100".
        if (value == null) {
            return "";
        }
        if (value instanceof Date) {
            return NumberFormatter.formatDate(value);
        }
        if (value instanceof Number && scale != null && scale >= 0) {
            return NumberFormatter.format(scale, value);
        }
        if (value instanceof BigDecimal) {
            return ((BigDecimal) value).toPlainString();
        }
        return value.toString();
    }

    private boolean hasTotals() {
        return totalled.contains(Boolean.TRUE);
    }

    /**
     * The label goes in the last text column before the first totalled column, else column 0.
     * Example: S.No, Date, Worker, Job Rate, Rate Qty, Pay Qty, where Pay Qty (index 5) is the
     * first totalled; text columns 1 and 2 precede it, so the label lands under Worker.
     */
    private Map<String, Object> totalRow(String label, BigDecimal[] values) {
        Map<String, Object> row = new HashMap<>();
        int labelColumn = 0;
        for (int i = 0; i < totalled.indexOf(Boolean.TRUE); i++) {
            if (scales.get(i) == null) {
                labelColumn = i;
            }
        }
        row.put("c" + labelColumn, label);
        for (int i = 0; i < names.size(); i++) {
            if (totalled.get(i)) {
                // Untotalled columns keep no key and print blank; if the first column is itself
                // totalled, its total replaces the label.
                row.put("c" + i, text(NumberFormatter.toBigDecimal(values[i]), scales.get(i)));
            }
        }
        // Makes the conditional style bold this whole line.
        row.put("b", Boolean.TRUE);
        return row;
    }

    private JasperReport layout() throws JRException {
        // The key holds everything design() reads: page format, whether a chart is drawn, and each
        // column's name, weight and scale. Title and heading lines are parameters, so prints
        // differing only in them share one compiled layout.
        StringBuilder key = new StringBuilder().append(page).append('|').append(chartColumn >= 0);
        for (int i = 0; i < names.size(); i++) {
            key.append('|').append(names.get(i)).append(':').append(weights.get(i)).append(':').append(scales.get(i));
        }
        // The lock is held during compilation, so one key is compiled once even when threads race;
        // a failed compile stores nothing.
        synchronized (LAYOUTS) {
            JasperReport report = LAYOUTS.get(key.toString());
            if (report == null) {
                // The expression compiler loads the report classes through the context loader.
                Thread thread = Thread.currentThread();
                ClassLoader previous = thread.getContextClassLoader();
                // The previous loader is restored in the finally block even when compilation
                // throws.
                thread.setContextClassLoader(TablePrint.class.getClassLoader());
                try {
                    report = JasperCompileManager.compileReport(design());
                } finally {
                    thread.setContextClassLoader(previous);
                }
                LAYOUTS.put(key.toString(), report);
            }
            return report;
        }
    }

    private JasperDesign design() throws JRException {
        int pageWidth = PAGES[page][0], pageHeight = PAGES[page][1];
        int width = pageWidth - 2 * MARGIN;
        JasperDesign design = new JasperDesign();
        design.setName("ProductionPrint");
        design.setPageWidth(pageWidth);
        design.setPageHeight(pageHeight);
        design.setOrientation(page == LANDSCAPE ? OrientationEnum.LANDSCAPE : OrientationEnum.PORTRAIT);
        design.setColumnWidth(width);
        design.setLeftMargin(MARGIN);
        design.setRightMargin(MARGIN);
        design.setTopMargin(MARGIN);
        design.setBottomMargin(MARGIN);
        // An empty print still shows its title, column headers and page footer.
        design.setWhenNoDataType(WhenNoDataTypeEnum.ALL_SECTIONS_NO_DETAIL);

        for (String name : new String[]{"TITLE", "LINES"}) {
            JRDesignParameter parameter = new JRDesignParameter();
            parameter.setName(name);
            parameter.setValueClass(String.class);
            design.addParameter(parameter);
        }
        // One String field per column plus the "h", "b" and "n" keys the row maps may carry.
        for (int i = 0; i < names.size(); i++) {
            design.addField(field("c" + i, String.class));
        }
        design.addField(field("h", String.class));
        design.addField(field("b", Boolean.class));
        design.addField(field("n", BigDecimal.class));

        // As the default style it applies to every element at 8 points; fields that set their own
        // size or bold override it.
        JRDesignStyle cell = new JRDesignStyle();
        cell.setName("Cell");
        cell.setDefault(true);
        cell.setFontSize(8f);
        JRDesignConditionalStyle bold = new JRDesignConditionalStyle();
        bold.setConditionExpression(expression("Boolean.TRUE.equals($F{b})"));
        bold.setBold(true);
        cell.addConditionalStyle(bold);
        design.addStyle(cell);

        JRDesignBand titleBand = new JRDesignBand();
        titleBand.setHeight(40);
        JRDesignTextField titleField = textField("$P{TITLE}", 0, 0, width, 20);
        titleField.setFontSize(13f);
        titleField.setBold(true);
        titleField.setHorizontalTextAlign(HorizontalTextAlignEnum.CENTER);
        titleBand.addElement(titleField);
        // Floats below the title and grows with the number of newline-separated lines.
        JRDesignTextField linesField = textField("$P{LINES}", 0, 22, width, 12);
        linesField.setFontSize(9f);
        linesField.setPositionType(PositionTypeEnum.FLOAT);
        linesField.setRemoveLineWhenBlank(true);
        titleBand.addElement(linesField);
        design.setTitle(titleBand);

        // x[i] is the left edge of column i: cumulative weights scaled to the table width with
        // integer division, the last edge pinned to the full width. For weights 1,1,1 on landscape
        // width 802: edges 0, 267, 534, 802.
        int[] x = new int[names.size() + 1];
        int totalWeight = 0;
        for (int w : weights) {
            totalWeight += w;
        }
        for (int i = 0, used = 0; i < names.size(); i++) {
            used += weights.get(i);
            // Math.max keeps a zero total weight from dividing by zero.
            x[i + 1] = i == names.size() - 1 ? width : width * used / Math.max(1, totalWeight);
        }

        JRDesignBand header = new JRDesignBand();
        header.setHeight(16);
        JRDesignBand detail = new JRDesignBand();
        detail.setHeight(13);
        // Heading and cell fields share one detail band at the same position; the print-when
        // expressions on "h" show exactly one kind per row.
        JRDesignTextField heading = textField("$F{h}", 0, 0, width, 13);
        heading.setFontSize(9f);
        heading.setBold(true);
        heading.setPrintWhenExpression(expression("$F{h} != null"));
        detail.addElement(heading);
        for (int i = 0; i < names.size(); i++) {
            JRDesignStaticText name = new JRDesignStaticText();
            name.setText(names.get(i));
            place(name, x[i], 0, x[i + 1] - x[i], 16);
            name.setBold(true);
            // Rules above and below each column header, repeated on every page.
            name.getLineBox().getTopPen().setLineWidth(0.5f);
            name.getLineBox().getBottomPen().setLineWidth(0.5f);
            align(name, scales.get(i));
            header.addElement(name);

            JRDesignTextField value = textField("$F{c" + i + "}", x[i], 0, x[i + 1] - x[i], 13);
            value.setPrintWhenExpression(expression("$F{h} == null"));
            align(value, scales.get(i));
            detail.addElement(value);
        }
        design.setColumnHeader(header);
        ((JRDesignSection) design.getDetailSection()).addBand(detail);

        JRDesignBand footer = new JRDesignBand();
        footer.setHeight(14);
        // Evaluated as each page is printed, giving the current page number.
        JRDesignTextField pageNo = textField("\"Page \" + $V{PAGE_NUMBER}", width - 120, 0, 80, 14);
        pageNo.setHorizontalTextAlign(HorizontalTextAlignEnum.RIGHT);
        footer.addElement(pageNo);
        // Evaluated once at the end of the report, so the same variable then holds the last page
        // number, giving "of N".
        JRDesignTextField pageCount = textField("\" of \" + $V{PAGE_NUMBER}", width - 40, 0, 40, 14);
        pageCount.setEvaluationTime(EvaluationTimeEnum.REPORT);
        footer.addElement(pageCount);
        design.setPageFooter(footer);

        // The summary band prints once after all rows; heading and total rows carry no "n" and are
        // left out of the chart, whose slices are keyed by column 0's text.
        if (chartColumn >= 0) {
            JRDesignBand summary = new JRDesignBand();
            summary.setHeight(300);
            JRDesignChart chart = new JRDesignChart(design, JRChart.CHART_TYPE_PIE);
            place(chart, 0, 10, width, 290);
            chart.setShowLegend(Boolean.TRUE);
            JRDesignPieDataset dataset = (JRDesignPieDataset) chart.getDataset();
            JRDesignPieSeries series = new JRDesignPieSeries();
            series.setKeyExpression(expression("$F{c0}"));
            series.setValueExpression(expression("$F{n}"));
            dataset.addPieSeries(series);
            dataset.setIncrementWhenExpression(expression("$F{n} != null"));
            summary.addElement(chart);
            design.setSummary(summary);
        }
        return design;
    }

    private static JRDesignField field(String name, Class<?> type) {
        JRDesignField field = new JRDesignField();
        field.setName(name);
        field.setValueClass(type);
        return field;
    }

    private static JRDesignExpression expression(String text) {
        return new JRDesignExpression(text);
    }

    private static JRDesignTextField textField(String text, int x, int y, int width, int height) {
        JRDesignTextField field = new JRDesignTextField();
        field.setExpression(expression(text));
        place(field, x, y, width, height);
        // Absent row keys print blank, and long text wraps and grows the row instead of being cut.
        field.setBlankWhenNull(true);
        field.setTextAdjust(TextAdjustEnum.STRETCH_HEIGHT);
        return field;
    }

    private static void place(net.sf.jasperreports.engine.design.JRDesignElement element, int x, int y, int width, int height) {
        element.setX(x);
        element.setY(y);
        element.setWidth(width);
        element.setHeight(height);
        element.setForecolor(Color.BLACK);
    }

    /**
     * Any non-null scale right-aligns, including -1 for plain number columns; text columns keep
     * the default left alignment.
     */
    private static void align(JRDesignTextElement element, Integer scale) {
        element.getLineBox().setLeftPadding(2);
        element.getLineBox().setRightPadding(2);
        if (scale != null) {
            element.setHorizontalTextAlign(HorizontalTextAlignEnum.RIGHT);
        }
    }
}
