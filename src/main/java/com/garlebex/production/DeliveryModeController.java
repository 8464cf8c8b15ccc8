/*
 * Drives one SetupDialog for entering delivery-mode details and sends them as a
 * DeliverySetupRequest through MessageHub. getInstance builds the single controller, and its
 * constructor centres the dialog and shows it. showMode then hides every optional field and brings
 * back the ones the mode needs, and submit reads the fields back into the request. Details reach
 * the request only if setDetails was called before submit, and clearInstance lets the next
 * getInstance build a new controller and dialog.
 */
package com.garlebex.production;

import com.as.client.asui.common.AppContext;
import com.as.client.asui.common.ComponentUtil;
import com.as.client.asui.common.NumberFormatter;
import com.as.client.asui.commonUI.SetupDialog;
import com.as.common.messages.DeliverySetupRequest;
import com.as.interfaces.SetupDialogController;

import java.sql.Date;
import java.util.Vector;

public final class DeliveryModeController implements SetupDialogController
{
    
    /**
     * Cached controller; in this class only clearInstance sets it back to null.
     */
    private static DeliveryModeController instance = null;
    private final MessageHub mainWindow;
    private final NumberFormatter formatter;
    private final SetupDialog dialog;
    /**
     * Mode name set by showMode; submit acts only when it trims to "DMode".
     */
    private String mode;
    /**
     * Vector given by setDetails and passed into the request as is; null until set.
     */
    private Vector deliveryDetails;

    /**
     * The first call builds the controller, which shows its dialog at once. After clearInstance() the next
     * call builds a new one. There is no locking.
     */
    public static DeliveryModeController getInstance(){
        if(instance == null){
            instance = new DeliveryModeController(MessageHub.getInstance());
        }
        return instance;
    } // method getInstance

    private DeliveryModeController(MessageHub mainWindow)
    {
        this.mainWindow = mainWindow;
        formatter = AppContext.getInstance().getFormatter();
        dialog = new SetupDialog(this);
        dialog.setLocation(ComponentUtil.getCenteredLocation(dialog.getSize()));
        // The dialog becomes visible here, before showMode has chosen which fields to show.
        dialog.setVisible(true);
    }

    public void showMode(String mode)
    {
        this.mode=mode;
        // Every optional field is hidden first, so nothing from a previous mode stays visible; the
        // name field is left shown and made editable.
        dialog.getDescriptionLabel().setVisible(false);
        dialog.getDescriptionField().setVisible(false);
        dialog.getReferenceLabel().setVisible(false);
        dialog.getReferenceField().setVisible(false);
        dialog.getDateLabel().setVisible(false);
        dialog.getDateChooser().setVisible(false);
        dialog.getNoDateCheckBox().setVisible(false);
        dialog.getOldNameLabel().setVisible(false);
        dialog.getOldNameField().setVisible(false);
        dialog.getFirstExtraComponent().setVisible(false);
        dialog.getSecondExtraComponent().setVisible(false);
        dialog.getThirdExtraComponent().setVisible(false);
        dialog.getFourthExtraComponent().setVisible(false);
        dialog.getFifthExtraComponent().setVisible(false);
        dialog.getSixthExtraComponent().setVisible(false);
        dialog.getSeventhExtraComponent().setVisible(false);
        dialog.getEighthExtraComponent().setVisible(false);
        dialog.getNinthExtraComponent().setVisible(false);
        dialog.getTenthExtraComponent().setVisible(false);
        dialog.getNameField().setEditable(true);
        // For "DMode", the date, description, reference and old-name fields come back, the
        // old-name label is renamed, and the dialog gets a titled border and a window title.
        if(this.mode.trim().equals("DMode"))
        {
            dialog.getDateLabel().setVisible(true);
            dialog.getDescriptionLabel().setVisible(true);
            dialog.getReferenceLabel().setVisible(true);
            dialog.getNameLabel().setVisible(true);
            dialog.getOldNameLabel().setVisible(true);
            dialog.getOldNameLabel().setText("E Way No.      ");
            dialog.getDescriptionField().setVisible(true);
            dialog.getReferenceField().setVisible(true);
            dialog.getDateChooser().setVisible(true);
            dialog.getNoDateCheckBox().setVisible(true);
            dialog.getOldNameField().setVisible(true);
            dialog.getContentPanel().setBorder(MessageHub.createTitledBorder("Delivery Mode Dialog"));
            dialog.setTitle("Delivery Mode Details:www.softvendor.example");
        }
        // pack resizes the dialog to fit only the fields now visible.
        dialog.pack();
        dialog.setVisible(true);
    }

    public void submit()
    {
        // Nothing is sent when no mode has been set or when the mode is not "DMode".
        if(mode!=null)
            if(mode.trim().equals("DMode"))
            {
                DeliverySetupRequest deliverySetupRequest = new DeliverySetupRequest();
                deliverySetupRequest.setName(dialog.getNameField().getText().trim());
                deliverySetupRequest.setDescription(dialog.getDescriptionField().getText().trim());
                deliverySetupRequest.setReference(dialog.getReferenceField().getText().trim());
                deliverySetupRequest.setOldName(dialog.getOldNameField().getText().trim());
                deliverySetupRequest.setDetails(deliveryDetails);
                // With the no-date box ticked the request carries a null date; otherwise it
                // carries the chooser's date converted to a SQL date.
                if(!dialog.getNoDateCheckBox().isSelected())
                    deliverySetupRequest.setDate(NumberFormatter.toSqlDate(dialog.getDateChooser().getDate()));
                else
                    deliverySetupRequest.setDate((Date)null);
                deliverySetupRequest.setRequestType("PRD_DMode");
                mainWindow.sendMessage(deliverySetupRequest);
                // Fields are cleared after sending, so the next entry starts empty.
                dialog.clearFields();
            }
    }

    /**
     * Only resets the static reference; the current dialog is neither hidden nor disposed here.
     */
    public void clearInstance() { instance = null; }
    public void dispose() {  }
    public String getMode() { return mode; }
    public void setDetails(Vector details) { deliveryDetails = details; }
    
}
