/*
 * Shows a read-only report of BatchItem rows that arrive in an EcMessage. onMessage stores the
 * message and refills the rows, and until then rows stays null. getValueAt returns raw fields for
 * the date, number and rate columns. For the department, process, job, worker and item columns it
 * looks up the id through the controller: a found record gives its name, a positive id with no
 * record gives "Not Found", and an id of zero or less gives an empty string. refreshTable sends
 * the stored message again.
 */
package com.garlebex.production;

import com.as.client.asui.common.AppContext;
import com.as.client.asui.common.NumberFormatter;
import com.as.client.asui.common.ReportTablePanel;
import com.as.common.BatchItem;
import com.as.common.BatchRecord;
import com.as.common.Message;
import com.as.common.messages.CostRecord;
import com.as.common.messages.EcMessage;
import com.as.common.messages.ItemMaster;
import com.as.common.messages.ItemRecord;
import com.as.common.messages.JobCreatedMessage;
import com.as.interfaces.LabelTexts;
import com.as.interfaces.UiFiles.ReportView;
import com.as.interfaces.cellRenderer.DateCellRenderer;
import com.as.interfaces.cellRenderer.SerialNumberRenderer;

import java.awt.event.MouseEvent;
import java.math.BigDecimal;
import java.sql.Date;
import java.util.Vector;

import javax.swing.ComboBoxModel;

/**
 * Report comparing the issue, user, clear and standard rates of job items.
 */
public final class JobRateComparisonTableModel implements ReportView
{
    /**
     * Controller for this panel.
     */
    private MessageHub controller;

    /**
     * Associated panel that displays this panel's data.
     */
    private ReportTablePanel view;

    /**
     * Job items to show in this report.
     */
    private Vector rows;

    /**
     * Report title.
     */
    private String reportTitle = "Job Rate Comparison report";

    /**
     * Shared instance of NumberFormatter.
     */
    private NumberFormatter rateCalculator;

    /**
     * The last request received; refreshTable sends it again. It stays null until onMessage
     * receives an EcMessage.
     */
    private EcMessage reportData;

    /**
     * Initialises member values.
     */
    public JobRateComparisonTableModel(MessageHub controller, ReportTablePanel view)
    {
        this.controller = controller;
        this.view = view;
        rateCalculator = AppContext.getInstance().getNumberFormatter();
        this.view.getAddButton().setVisible(false);
        // Unlike the job list, no rows are loaded here, and the table stays empty until onMessage
        // runs.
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
        return null;
    }

    public final void onMessage(Message message)
    {
        // This local variable shadows the field, and both receive the same message.
        EcMessage reportData;
        if(message instanceof EcMessage)
        {

            this.reportData = (EcMessage)message;
            reportData = (EcMessage)message;

            if(rows != null)
            {
                // The existing vector is cleared in place, so the table's current row list empties
                // before it is refilled.
                rows.clear();
            }
            else
            {
                rows = new Vector();
            }

            // getItems() is read without a null check, and every element must be a BatchItem for
            // the cast below.
            for(int count = 0; count < reportData.getItems().size(); count++)
            {
                BatchItem b = (BatchItem)reportData.getItems().elementAt(count);
                rows.add(b);
            }
            // Called even when the message has no items, which shows an empty table.
            view.getTable().setRows(rows);
        }
    }

    public final boolean showTotalForColumn(int index)
    {
        // No column of this report gets a total.
        return false;
    }

    public final String[] getColumnNames()
    {
        // Post-increment fills indexes 0 to 15. The last line uses counter without incrementing
        // it, so it writes index 16, the seventeenth column.
        String retorno[] = new String[17];
        int counter = 0;
        retorno[counter++] = "S.No";
        retorno[counter++] = "Date";
        retorno[counter++] = "Lot No.";
        retorno[counter++] = "Batch No.";
        retorno[counter++] = "Art No.";
        retorno[counter++] = "Lot Name";
        retorno[counter++] = "Department";
        retorno[counter++] = "Process";
        retorno[counter++] = "Job";
        retorno[counter++] = "Worker";
        retorno[counter++] = "Issue Rate";
        retorno[counter++] = "User Rate";
        retorno[counter++] = "Clear Rate";
        retorno[counter++] = "Standard Rate";
        // The last three headers come from LabelTexts, so their text depends on those labels.
        retorno[counter++] = LabelTexts.getItemLabel();
        retorno[counter++] = LabelTexts.getFirstAttributeLabel();
        retorno[counter] = LabelTexts.getSecondAttributeLabel();
        return retorno;
    }

    public final Vector getRows()
    {
        return rows;
    }

    public final boolean isCellEditable(int rowIndex, int columnIndex)
    {
        return false;
    }

    public final int getVisibleColumnCount()
    {
        return 17;
    }

    public final Class getcolumnClass(int columnIndex)
    {
        // Must match the 17 names and the switch in getValueAt. The lot, batch and article columns
        // are typed Long, and the date column uses java.sql.Date.
        Class retorno[] = new Class[17];
        int counter = 0;
        retorno[counter++] = SerialNumberRenderer.class;
        retorno[counter++] = Date.class;
        retorno[counter++] = Long.class;
        retorno[counter++] = Long.class;
        retorno[counter++] = Long.class;
        retorno[counter++] = String.class; 
        retorno[counter++] = String.class;
        retorno[counter++] = String.class;
        retorno[counter++] = String.class;
        retorno[counter++] = String.class;
        retorno[counter++] = BigDecimal.class;
        retorno[counter++] = BigDecimal.class;
        retorno[counter++] = BigDecimal.class;
        retorno[counter++] = BigDecimal.class;
        retorno[counter++] = String.class;
        retorno[counter++] = String.class;
        retorno[counter] = String.class;
        return retorno[columnIndex];
    }

    /**
     * There is no bounds check. rowIndex must lie within rows, and rows exist only after
     * onMessage has run.
     */
    public final Object getValueAt(int rowIndex, int columnIndex)
    {
        BatchItem b;
        b = (BatchItem)rows.elementAt(rowIndex);
        BatchRecord batch;
        JobCreatedMessage job;
        ItemRecord process;
        CostRecord worker;
        ItemMaster buyer;

        switch(columnIndex)
        {
            case 0: return (rowIndex + 1);
                
            case 1: return b.getDate();

            case 2: return b.getLotNo();

            case 3: return b.getBatchNo();

            case 4: return b.getArticleNo();
                
            case 5: return b.getLotName();

            // Department lookup: for example, an id of 12 with no record gives "Not Found", while
            // an id of 0 gives "". The process, job, worker and item columns follow the same rule.
            case 6: batch = controller.getBatchRecordById(b.getDepartmentId());
                
                if(batch != null)
                {
                    return batch.getDepartmentName();
                }
                else if (b.getDepartmentId() > 0)
                {
                    return "Not Found";
                }
                else
                {
                    return "";
                }
                case 7:
                    // The process name comes from the ItemRecord that getMessageById returns.
                    process = controller.getMessageById(b.getProcessId());
                if(process != null)
                {
                    return process.getProcessName();
                }
                else if (b.getProcessId() > 0)
                {
                    return "Not Found";
                }
                else
                {
                    return "";
                }
                case 8:
                    // The job name comes from the JobCreatedMessage held by the controller for
                    // this job id.
                    job = controller.getItemById(b.getJobId());
                if(job != null)
                {
                    return job.getJobName();
                }
                else if (b.getJobId() > 0)
                {
                    return "Not Found";
                }
                else
                {
                    return "";
                }
                case 9:
                    // The worker name comes from the CostRecord that getCostRecordById returns.
                    worker = controller.getCostRecordById(b.getWorkerId());
                if(worker != null)
                {
                    return worker.getWorkerName();
                }
                else if (b.getWorkerId() > 0)
                {
                    return "Not Found";
                }
                else
                {
                    return "";
                }
                case 10:
                    // The four rate columns return the item's BigDecimal values as they are,
                    // without formatting.
                    return b.getIssueRate();

            case 11: return b.getUserRate();
                
            case 12: return b.getClearRate();

            case 13: return b.getStandardRate();

            case 14: 
                // The item name comes from the ItemMaster for the item id.
                buyer = controller.getItemMasterById(b.getItemId());
                if(buyer != null)
                {
                    return buyer.getItemName();
                }
                else if (b.getItemId() > 0)
                {
                    return "Not Found";
                }
                else
                {
                    return "";
                }
                // Both attribute columns are resolved through static NumberFormatter lookups
                // called with true.
                case 15: return NumberFormatter.getFirstAttributeName(b.getFirstAttributeId(), true);

            case 16: return NumberFormatter.getSecondAttributeName(b.getSecondAttributeId(), true);

        }
        // A column index outside 0 to 16 yields null.
        return null;
    }

    public final void tableMouseClickedAction(MouseEvent event)
    {
    }

    public final void setTableAttributes()
    {
        DateCellRenderer cellRenderer = new DateCellRenderer();
        // Column 1 is the Date column, so dates are drawn by DateCellRenderer.
        view.getTable().setColumnRenderer(1, cellRenderer);
    }

    public final void refreshTable()
    {
        // Resends the last request as received. Before any onMessage call, the request is
        // null.
        controller.sendMessage(reportData);
    }

    public final String getReportTitle()
    {
        return reportTitle;
    }

    public final void setValueAt(Object aValue, int rowIndex, int columnIndex)
    {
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
