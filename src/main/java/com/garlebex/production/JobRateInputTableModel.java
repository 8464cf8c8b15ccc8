/*
 * Shows BatchItem rows from an EcMessage so that job rates and rate quantities can be typed in.
 * onMessage refills the rows, and getValueAt works out each item's cumulative rate through
 * RateValidator and stores it on the item before returning a column value. Only the Job Rate and
 * Rate Qty cells can be edited. setValueAt writes the absolute value of each normalised BigDecimal
 * back into the item and repaints the cell. refreshTable sends a new request built from the last
 * message.
 */
package com.garlebex.production;

import com.as.client.asui.common.AppContext;
import com.as.client.asui.common.NumberFormatter;
import com.as.client.asui.common.ReportTablePanel;
import com.as.common.BatchItem;
import com.as.common.Message;
import com.as.common.messages.EcMessage;
import com.as.interfaces.LabelTexts;
import com.as.interfaces.UiFiles.ReportView;
import com.as.interfaces.cellRenderer.SerialNumberRenderer;

import java.awt.event.MouseEvent;
import java.math.BigDecimal;
import java.util.Vector;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;

/**
 * Report for entering job rates and rate quantities.
 */
public final class JobRateInputTableModel implements ReportView
{
    private MessageHub controller;
    private ReportTablePanel view;
    private Vector rows;
    private NumberFormatter rateCalculator;
    private String reportTitle = "Job Rate Input Report";
    private EcMessage reportData;

    public JobRateInputTableModel(MessageHub controller, ReportTablePanel view)
    {
        // The controller comes from MessageHub.getInstance(), not from the constructor argument.
        this.controller = MessageHub.getInstance();
        this.view = view;
        // The title becomes "Job Rate Input Report for " followed by the current session's title.
        reportTitle += " for " + AppContext.getInstance().getSession().getTitle();
        this.rateCalculator = AppContext.getInstance().getNumberFormatter();
        this.view.getTable().setReportView(this);
    }

    public final void onIndexChanged(int rowIndex)
    {
    }

    public final void onFlagChanged(Boolean filterOn)
    {
    }

    public final void resetView()
    {
    }

    public final ComboBoxModel getComboBoxModel()
    {
        // The combo box offers a single "Default" entry, built new on each call.
        DefaultComboBoxModel result = new DefaultComboBoxModel(new String[]
                {
                    "Default"
                });
        return result;
    }

    /**
     * The rows vector is cleared in place, refilled from the message items, and then passed to
     * setRows, even when the message has no items.
     */
    public final void onMessage(Message message)
    {
        if(message instanceof EcMessage)
        {
            reportData = (EcMessage)message;
            if(rows != null)
            {
                rows.clear();
            }
            else
            {
                rows = new Vector();
            }
            // A null or empty item list leaves rows empty.
            if(reportData.getItems()!=null && reportData.getItems().size() > 0)
            {
                for(int count = 0; count < reportData.getItems().size(); count++)
                {
                    BatchItem b = (BatchItem)reportData.getItems().elementAt(count);
                    rows.add(b);
                }
            }
            view.getTable().setRows(rows);
        }
    }

    public final boolean showTotalForColumn(int index)
    {
        // Totals are shown for the serial-number and Rate Qty columns.
        if(index == 0 || index == 3)
        {
            return true;
        }
        else
        {
            return false;
        }
    }

    public final String[] getColumnNames()
    {
        // Five names are returned, but getVisibleColumnCount gives 4 and getcolumnClass holds only
        // four classes, so "All" at index 4 lies past the visible columns.
        String retorno[] = new String[5];
        retorno[0] = "S. No.";
        retorno[1] = LabelTexts.getItemLabel();
        retorno[2] = "Job Rate";
        retorno[3] = "Rate Qty";
        retorno[4] = "All";
        return retorno;
    }

    public final Vector getRows()
    {
        return rows;
    }

    public final boolean isCellEditable(int rowIndex, int columnIndex)
    {
        // Columns 2 and 3 are the only ones setValueAt writes to.
        if(columnIndex == 2 || columnIndex == 3) //"Job Rate", "Rate Qty"
        {
            return true;
        }
        else
        {
            return false;
        }
    }

    public final int getVisibleColumnCount()
    {
        return 4;
    }

    public final Class getcolumnClass(int columnIndex)
    {
        Class retorno[] = new Class[4];
        retorno[0] = SerialNumberRenderer.class;
        retorno[1] = String.class;
        retorno[2] = BigDecimal.class;
        retorno[3] = BigDecimal.class;
        return retorno[columnIndex];
    }

    public final Object getValueAt(int rowIndex, int columnIndex)
    {
        if(rowIndex >= 0 && rowIndex < rows.size())
        {
            BatchItem b = (BatchItem)rows.elementAt(rowIndex);
            //Récuperation du rateCuml
            BigDecimal rateCuml = RateValidator.getInstance().getCumulativeRate(b.getItemId(),
                    b.getFirstAttributeId(), b.getSecondAttributeId());
            // Runs on every cell request for a valid row, whatever the column, so drawing the
            // table keeps each item's cumulative rate up to date.
            b.setCumulativeRate(rateCuml);
            switch(columnIndex)
            {
                case 0:
                    return (rowIndex + 1);

                case 1:
                    String value = "";
                    // The description must not be null. When it is empty, the article number is
                    // used instead, or "" if that is null. For example, an empty description with
                    // article " A12 " shows "A12" after the trim.
                    if (b.getDescription().length() > 0)
                    {
                        value = b.getDescription();
                    }
                    else if (b.getArticleNo() == null)
                    {
                        value = "";
                    }
                    else
                    {
                        value = b.getArticleNo();
                    }
                    value = value.trim();
                    return value;

                case 2:
                    // The Job Rate column shows the issue rate, the same field that setValueAt
                    // writes for column 2.
                    return b.getIssueRate();

                case 3:
                    return b.getRateQty();
            }
        }
        // An invalid row, or a column outside 0 to 3, yields an empty string.
        return "";
    }

    public final void tableMouseClickedAction(MouseEvent event)
    {
    }

    public final void setTableAttributes()
    {
        view.getTable().setColumnWidth( 0, 45, 45);
    }

    /**
     * Builds a fresh request with the last key, dates and module. It needs a prior onMessage
     * call, or reportData is null and this throws NullPointerException.
     */
    public final void refreshTable()
    {
        EcMessage msg = new EcMessage();
        // The new request copies the stored message's report key as its report code.
        msg.setReportCode(reportData.getReportKey());
        msg.setFromDate(this.reportData.getFromDate());
        msg.setToDate(this.reportData.getToDate());
        msg.setModuleName(reportData.getModuleName());
        this.controller.sendMessage(msg);
    }

    public final String getReportTitle()
    {
        return reportTitle;
    }

    public final void setValueAt(Object aValue, int rowIndex, int columnIndex)
    {
        try
        {
            BatchItem b = (BatchItem)rows.elementAt(rowIndex);
            if (columnIndex == 2)
            {
                // A value that is not a BigDecimal changes nothing, but the cell is still updated
                // and the view refreshed below.
                if(aValue instanceof BigDecimal )
                {
                    // abs() drops the sign of the normalised value, so an entry of -5 is kept
                    // without its minus sign.
                    b.setIssueRate(NumberFormatter.normalize((BigDecimal)aValue).abs());
                }
            }
            else if(columnIndex == 3 && aValue instanceof BigDecimal )
            {
                b.setRateQty(NumberFormatter.normalize((BigDecimal)aValue).abs());
            }
            // Updating the one cell and then refreshing the view also brings any totals up to
            // date, for example the Rate Qty total.
            view.getTable().updateCell(rowIndex, columnIndex);
            view.getTable().refreshView();
        }
        catch(Exception e)
        {
            // Any failure, such as a row index outside the list, is printed and otherwise ignored.
            e.printStackTrace();
        }
    }

    public final String getParentName()
    {
        // The parent name is the class's fully qualified name.
        return this.getClass().getName();
    }

    public final void getAddBtnAction()
    {
    }
}
