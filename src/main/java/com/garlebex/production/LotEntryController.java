/*
 * Drives one shared ReportOptionsDialog for three report types chosen by configure: "WOD", "ES"
 * and "ITS". configure sets the titles, labels, visible fields and lookup lists. submit reads the
 * lookups and either sends an EcMessage through MessageHub or, for ITS, hands a CompositionItem to
 * the window titled "Show Composition Details". For ES, selecting a department or art number sends
 * a BatchPositionMessage. populateFilterItems and populateLotNos then refill the art and lot
 * lookups from the lot lists passed to them. Most methods trim reportType, so configure must run
 * before them. For ITS, onItemSelected must run before submit, since submit falls back on and
 * updates the stored request.
 */
package com.garlebex.production;

import com.as.client.asui.common.AppContext;
import com.as.client.asui.common.ComponentUtil;
import com.as.client.asui.common.ReportTableDialog;
import com.as.client.asui.common.Dialogs;
import com.as.client.asui.common.FieldValidator;
import com.as.client.asui.common.ItemCatalog;
import com.as.client.asui.common.ItemListFactory;
import com.as.client.asui.common.LookupField;
import com.as.client.asui.common.ReferenceLists;
import com.as.client.asui.commonUI.ReportOptionsDialog;
import com.as.common.BatchRecord;
import com.as.common.BatchReference;
import com.as.common.messages.BatchPositionMessage;
import com.as.common.messages.CompositionItem;
import com.as.common.messages.EcMessage;
import com.as.interfaces.LabelTexts;
import com.as.interfaces.ReportDialogHandler;

import java.awt.Dimension;
import java.util.ArrayList;
import java.util.Vector;

public final class LotEntryController implements ReportDialogHandler
{

    /**
     * The one shared controller, which getInstance builds and clearInstance drops.
     */
    private static LotEntryController dialogController;
    private ReportOptionsDialog reportDialog;
    private MessageHub dataSource;
    private FieldValidator validator = new FieldValidator();
    private String reportType;
    private long departmentId;
    /**
     * The CompositionItem stored by onItemSelected. For ITS, submit reads fallback ids from it and
     * writes the chosen ids back into it.
     */
    private CompositionItem request;

    /**
     * Created lazily without locking. clearInstance clears the reference, so the next call builds a new
     * controller and a new dialog.
     */
    public static LotEntryController getInstance()
    {
        if (dialogController == null)
        {
            // Building the controller also creates and shows its dialog.
            dialogController = new LotEntryController(MessageHub.getInstance());
        }
        return dialogController;
    }

    private LotEntryController(MessageHub dataSource)
    {
        this.dataSource = dataSource;
        // The dialog receives this controller as its ReportDialogHandler.
        this.reportDialog = new ReportOptionsDialog(this);
        // the art and lot lists follow the department and the art number chosen
        this.reportDialog.getFirstLookup().addSelectionListener(e -> {
            refreshDepartmentId();
            sendExpenseSheetRequest();
        });
        // Resends with the current department id and the newly chosen art number.
        this.reportDialog.getSecondLookup().addSelectionListener(e -> sendExpenseSheetRequest());
        this.reportDialog.setLocation(ComponentUtil.getCenteredLocation(this.reportDialog.getSize()));
        // The dialog becomes visible before any report type is set. Both selection handlers trim
        // reportType, so configure must be called before the user changes a selection.
        reportDialog.setVisible(true);
    }

    public void configure(String dialogType)
    {
        this.reportType = dialogType;
        // Fields are reset first. A type other than the three handled below gets only this reset.
        reportDialog.resetFields();
        if (dialogType.trim().equals("WOD"))
        {
            reportDialog.setTitle("Work Order Details");
            // Appends the report name to the header's current text.
            reportDialog.getHeaderLabel().setText(reportDialog.getHeaderLabel().getText()+"Work Order Details>");
            reportDialog.getIncludeZeroBalanceBox().setText("Include Zero Balance");

            reportDialog.getFirstLookup().setItems(ItemListFactory.getInstance().getItemNames(ItemCatalog.getInstance().getItems(), true));
            ArrayList typeList = AppContext.getInstance().getTypeNames();
            typeList.add("All");
            reportDialog.getSecondLookup().setItems(typeList, true);
            ArrayList styleList = AppContext.getInstance().getStyleNames();
            styleList.add("All");
            reportDialog.getThirdLookup().setItems(styleList, true);

            //Show the Include Zero Balance option
            reportDialog.getIncludeZeroBalanceBox().setVisible(true);
           
            //Set Rule for CATEGORY LABELS
            reportDialog.getFirstLabel().setText(LabelTexts.getItemLabel());
            reportDialog.getSecondLabel().setText(LabelTexts.getTypeLabel());
            reportDialog.getThirdLabel().setText(LabelTexts.getStyleLabel());

            //Set Defaults
            reportDialog.getFirstLookup().setSelectedText("All");
            reportDialog.getSecondLookup().setSelectedText("All");
            reportDialog.getThirdLookup().setSelectedText("All");

            reportDialog.setSize(reportDialog.getContentPanel().getSize());
            reportDialog.pack();
        }
        else if (dialogType.trim().equals("ES"))
        {
            reportDialog.setTitle("Expense Sheet");
            reportDialog.getHeaderLabel().setText(reportDialog.getHeaderLabel().getText()+"Expense Sheet>");

            // "All" and then "Store" are added only when a department list is returned.
            ArrayList departmentList = (ArrayList)ReferenceLists.getInstance().getDepartmentNames();
            if (departmentList != null)
            {
                departmentList.add("All");
            }
            if(departmentList != null)
            {
                departmentList.add("Store");
            }
            reportDialog.getFirstLookup().setItems(departmentList);

            // Art numbers start empty and are filled later by populateFilterItems.
            reportDialog.getSecondLookup().setItems(new ArrayList());
            reportDialog.getThirdLookup().setItem("All");

            //Set Category label Rules
            reportDialog.getFirstLabel().setText("Department");
            reportDialog.getSecondLabel().setText("Art No");
            reportDialog.getThirdLabel().setText("Lot No");

            //Set Defaults
            reportDialog.getFirstLookup().setSelectedText("All");
            // -1 stands for all departments, matching refreshDepartmentId.
            departmentId = -1;

            reportDialog.setSize(reportDialog.getContentPanel().getSize());
            reportDialog.pack();
        }else if(dialogType.trim().equals("ITS"))
        {

            reportDialog.setTitle(LabelTexts.getItemLabel()+" "+LabelTexts.getTypeLabel()+" "+LabelTexts.getStyleLabel()+" Details");
            reportDialog.getHeaderLabel().setText("<"+LabelTexts.getItemLabel()+" "+LabelTexts.getTypeLabel()+" "+LabelTexts.getStyleLabel()+" Details>");
            
            // ITS hides the zero-balance option and both date fields. Its item lookup is filled
            // through setItemFilter, not here.
            reportDialog.getIncludeZeroBalanceBox().setVisible(false);
            reportDialog.getFromDateLabel().setVisible(false);
            reportDialog.getToDateLabel().setVisible(false);
            reportDialog.getFromDateField().setVisible(false);
            reportDialog.getToDateField().setVisible(false);

            reportDialog.getSecondLookup().setItems(ItemListFactory.getInstance().getTypeNames());
            reportDialog.getThirdLookup().setItems(ItemListFactory.getInstance().getStyleNames());

            //Set Category label Rules
            reportDialog.getFirstLabel().setText(LabelTexts.getItemLabel());
            reportDialog.getSecondLabel().setText(LabelTexts.getTypeLabel());
            reportDialog.getThirdLabel().setText(LabelTexts.getStyleLabel());

            reportDialog.setSize(reportDialog.getContentPanel().getSize());
            reportDialog.pack();
        }

    }

    public void submit()
    {
        if (reportType != null)
        {
            if (reportType.trim().equals("WOD"))
            {
                EcMessage message = new EcMessage();
                // An "All" item is sent as id 0, while "All" type and style are sent as -1.
                if (reportDialog.getFirstLookup().getSelectedText().equals("All"))
                {
                    message.setItemId(0);
                }
                else
                {
                    message.setItemId(dataSource.getItemMasterByName(reportDialog.getFirstLookup().getSelectedText()).getId());
                }
                if (!reportDialog.getSecondLookup().getSelectedText().equals("All"))
                {
                    message.setTypeId(dataSource.getTypeIdByName(reportDialog.getSecondLookup().getSelectedText()));
                }
                else
                {
                    message.setTypeId(-1);
                }
                if (!reportDialog.getThirdLookup().getSelectedText().equals("All"))
                {
                    message.setStyleId(dataSource.getStyleIdByName(reportDialog.getThirdLookup().getSelectedText()));
                }
                else
                {
                    message.setStyleId(-1);
                }
                //Set the Include Zero Balance flag in Message
                message.setIncludeZeroBalance(reportDialog.getIncludeZeroBalanceBox().isSelected());
                message.setReportType(this.reportType);
                
                //Set Fromdate and todate filters
                message.setFromDate(ComponentUtil.toDate(reportDialog.getFromDateField().getValue()));
                message.setToDate(ComponentUtil.toDate(reportDialog.getToDateField().getValue()));

                message.setModuleName("PRD");
                dataSource.sendMessage(message);
                this.reportDialog.closeDialog();
                // Returning here keeps a WOD request from reaching the ES and ITS branches below.
                return;
            }
        }
        if(reportType.trim().equals("ES"))
        {
            // Each check runs in order: department, then art number, then lot. When validate
            // returns false, nothing is sent and the dialog stays open.
            if (!FieldValidator.validate(reportDialog.getFirstLookup(), "Department"))
            {
                return;
            }
            if (!FieldValidator.validate(reportDialog.getSecondLookup(), "Art no"))
            {
                return;
            }
            if (!FieldValidator.validate(reportDialog.getThirdLookup(), "Lot no"))
            {
                return;
            }
            EcMessage message = new EcMessage();
            message.setModuleName("PRD");
            message.setReportType(this.reportType);
            // -1 for all departments; otherwise the department of the chosen batch record, as set
            // by refreshDepartmentId.
            message.setDepartmentId(departmentId);
            if (reportDialog.getSecondLookup().getSelectedText().equals("All"))
            {
                // A null art number stands for all art numbers, and lot id 0 below stands for all
                // lots.
                message.setArtNo((String)null);
            }
            else
            {
                message.setArtNo(reportDialog.getSecondLookup().getSelectedText());
            }
            if (!reportDialog.getThirdLookup().getSelectedText().trim().equals("All"))
            {
                // extractId gives 0 when no lot object is selected or reading it fails, which is
                // the same as "All".
                message.setLotId(extractId(reportDialog.getThirdLookup()));
            }
            else
            {
                message.setLotId(0);
            }
            message.setFromDate(ComponentUtil.toDate(reportDialog.getFromDateField().getValue()));
            message.setToDate(ComponentUtil.toDate(reportDialog.getToDateField().getValue()));
            dataSource.sendMessage(message);
            this.reportDialog.closeDialog();
        }else if(reportType.trim().equals("ITS"))
        {
            if(!FieldValidator.validate(reportDialog.getFirstLookup(), "Item"))
            {
                return;
            }
            if(!FieldValidator.validate(reportDialog.getSecondLookup(), "Type"))
            {
                return;
            }
            if(!FieldValidator.validate(reportDialog.getThirdLookup(), "Style"))
            {
                return;
            }
            // Each id comes from the name in its lookup when that name resolves. Otherwise the id
            // already in request is kept; for example, item "Shirt" resolving to 12 gives 12.
            // request must already have been set by onItemSelected.
            long categoryAID=(dataSource.getItemMasterByName(reportDialog.getFirstLookup().getSelectedText())!=null)? dataSource.getItemMasterByName(reportDialog.getFirstLookup().getSelectedText()).getId():request.getItemId();
            long categoryBID=(dataSource.findTypeByName(reportDialog.getSecondLookup().getSelectedText())!=null)? dataSource.findTypeByName(reportDialog.getSecondLookup().getSelectedText()).getId():request.getTypeId();
            long categoryCID=(dataSource.findStyleByName(reportDialog.getThirdLookup().getSelectedText())!=null)? dataSource.findStyleByName(reportDialog.getThirdLookup().getSelectedText()).getId():request.getStyleId();

            // Writes the ids back into the stored request, which is the same object handed to the
            // composition dialog.
            request.setItemId(categoryAID);
            request.setTypeId(categoryBID);
            request.setStyleId(categoryCID);

            // The window is found by its title. When it is missing, an error is shown and the
            // options dialog stays open.
            ReportTableDialog compositionDialog=(ReportTableDialog)AppContext.getInstance().findWindow("Show Composition Details");
            if(compositionDialog!=null)
            {
                compositionDialog.setCompositionItem(request);
                compositionDialog.setVisible(true);
                Dimension dimensions=compositionDialog.getSize();
                compositionDialog.setLocation(ComponentUtil.getCenteredLocation(dimensions));
                this.reportDialog.closeDialog();
            }else
            {
                Dialogs.showError(reportDialog, "Consumption Dialog not found");
            }
        }
    }

    public void clearInstance()
    {
        // Only drops the shared reference; the dialog of this instance is not closed here.
        dialogController = null;
    }

    public void refreshDepartmentId()
    {
        if (reportType.trim().equals("ES"))
        {
            //Refresh Department filter according to Dept Selected
            if (!reportDialog.getFirstLookup().getSelectedText().trim().equals("All"))
            {
                BatchRecord group = dataSource.getBatchRecordByName(reportDialog.getFirstLookup().getSelectedText().trim());
                if (group != null)
                {
                    this.departmentId = group.getDepartmentId();
                }
                return;
            }
            if (reportDialog.getFirstLookup().getSelectedText().trim().equals("All"))
            {
                // "All" maps to -1, the same value configure sets.
                this.departmentId = -1;
            }
            else
            {
                this.departmentId = 0;
            }
        }
    }

    public void sendExpenseSheetRequest()
    {
        // Only ES sends a request; the other types ignore selection changes.
        if (reportType.trim().equals("ES"))
        {
            BatchPositionMessage message = new BatchPositionMessage();
            message.setDepartmentId(this.departmentId);
            // "All" is sent as a null art number, as in submit.
            if (reportDialog.getSecondLookup().getSelectedText().equals("All"))
            {
                message.setArtNo(null);
            }
            else
            {
                message.setArtNo(reportDialog.getSecondLookup().getSelectedText());
            }
            message.setModuleName("PRD");
            message.setReportType("ES");
            dataSource.sendMessage(message);
        }
       
    }

    public void populateFilterItems(Vector lotList)
    {
        BatchReference groupName = null;
        ArrayList list = new ArrayList();

        //Check Dialogs
        if (reportType.trim().equals("ES"))
        {
            //Populate Art No
            if (lotList != null)
            {
                if (lotList.size() > 0)
                {
                    // Collects distinct trimmed art numbers in first-seen order, skipping nulls.
                    // For example, " A1", "A1" and "B2" give ["A1", "B2"], and "All" is then
                    // appended.
                    for (int i = 0; lotList.size() > i; i++)
                    {
                        // Every element must be a BatchReference, or the cast throws
                        // ClassCastException.
                        groupName = (BatchReference) lotList.elementAt(i);
                        if (groupName.getArtNo() != null && !list.contains(groupName.getArtNo().trim()))
                        {
                            list.add(groupName.getArtNo().trim());
                        }
                    }
                }
            }
        }
        // For a type other than ES, the art lookup holds only "All".
        list.add("All");
        reportDialog.getSecondLookup().setItems(list);
        reportDialog.getSecondLookup().setSelectedText("All");
       
    }

    private static long extractId(LookupField lotField)
    {
        try
        {
            BatchReference selectedLot = (BatchReference) lotField.getSelectedObject();
            if (selectedLot == null)
            {
                return 0;
            }
            return selectedLot.getLotId();
        } catch (Exception e)
        {
            e.printStackTrace();
            return 0;
        }
    }

    public void populateLotNos(Vector lotList)
    {
        //1. Populate Lot Names
        reportDialog.getThirdLookup().loadItems(true,ItemListFactory.getInstance().getLotNames(lotList, true));
        //2. Set Defaults
        reportDialog.getThirdLookup().setSelectedText("All");
    }

    public void onItemSelected(CompositionItem item) {

        //Select Appropriate ID's mapped Show The Lookup Labels to USER
        request=item;
        if(reportType.trim().equals("ITS"))
        {
            // An id with no match shows as empty text in its lookup.
            String categoryAName=(dataSource.getItemById(request.getItemId())!=null)?dataSource.getItemById(request.getItemId()).getItemName():"";
            String categoryBName=(dataSource.getTypeById(request.getTypeId())!=null)?dataSource.getTypeById(request.getTypeId()).getName():"";
            String categoryCName=(dataSource.getStyleById(request.getStyleId())!=null)?dataSource.getStyleById(request.getStyleId()).getName():"";
            reportDialog.getFirstLookup().setSelectedText(categoryAName);
            reportDialog.getSecondLookup().setSelectedText(categoryBName);
            reportDialog.getThirdLookup().setSelectedText(categoryCName);
        }
    }

    public void setItemFilter(ArrayList filter)
    {
        // Ignored unless the dialog is configured for ITS.
        if(reportType.trim().equals("ITS"))
        {
            reportDialog.getFirstLookup().setItems(filter);
        }
    }
}
