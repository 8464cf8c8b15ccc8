package com.as.productionprint;

import com.as.interfaces.UiFiles.ReportView;
import com.as.interfaces.cellRenderer.SerialNumberRenderer;

import java.util.Date;

/**
 * Prints a report as its window shows it: the report's title, its columns and rows, with a total
 * under each column the report totals, in the viewer (on its side when the report is wide).
 */
public final class ReportViewPrint {

    private ReportViewPrint() {
    }

    public static void print(ReportView view) {
        String[] names = view.getColumnNames();
        // Only the visible columns print, and their names are read at the same index.
        int columns = view.getVisibleColumnCount();
        // More than 8 columns turn the page on its side.
        TablePrint print = new TablePrint(view.getReportTitle()).page(columns > 8 ? TablePrint.LANDSCAPE : TablePrint.PORTRAIT);
        for (int c = 0; c < columns; c++) {
            Class type = view.getcolumnClass(c);
            // Serial number columns are checked before numbers, so they are never totalled.
            if (type == SerialNumberRenderer.class) {
                print.num(names[c], 4);
            } else if (Number.class.isAssignableFrom(type)) {
                // Number columns the window totals print at quantity decimals and join the print's
                // totals. Other number columns print as given.
                if (view.showTotalForColumn(c)) {
                    print.qty(names[c], 10);
                } else {
                    print.num(names[c], 8);
                }
            } else {
                print.col(names[c], Date.class.isAssignableFrom(type) ? 9 : 14);
            }
        }
        for (int r = 0; r < view.getRows().size(); r++) {
            Object[] cells = new Object[columns];
            for (int c = 0; c < columns; c++) {
                cells[c] = view.getValueAt(r, c);
            }
            print.row(cells);
        }
        print.show();
    }
}
