package com.garlebex.production;

import java.math.BigDecimal;
import java.util.Vector;

import javax.swing.JPanel;

import com.as.common.Message;
import com.as.common.BatchItem;
import com.as.common.messages.AvailableOrdersMessage;
import com.as.common.messages.CostRecord;
import com.as.common.messages.EcMessage;
import com.as.common.messages.LotRecord;
import com.as.common.messages.ProductionInfo;

/**
 * View contract for the production screens. Implementations must supply every method except
 * showMaterialLimit, which has an empty default.
 */
public abstract interface ProductionView2 {

    public abstract void clearForm();
    public abstract void applyMessage(AvailableOrdersMessage message);
    public abstract void setBatchNos(Vector items);
    /**
     * Takes the opening stock quantity together with its batch id.
     */
    public abstract void setOpeningStock(BigDecimal amount, long count);
    public abstract void loadItems(Vector items);
    public abstract void setIssueEnabled(boolean enabled);
    public abstract void disposeView();
    public abstract void refreshView();
    /**
     * Sets the issuing department by its id (0 for Store).
     */
    public abstract void setDepartment(long id);
    public abstract void showView();
    public abstract void addItems(Vector items);
    public abstract void setVisibleFlag(boolean visible);
    /**
     * Applies a batch item as configuration for the view.
     */
    public abstract void applyConfig(BatchItem item);
    public abstract void handleLotRecord(LotRecord record);
    public abstract void handleOptionalItems(ProductionInfo record);
    public abstract void clearItemFields();
    public abstract void addIssueItem();
    public abstract long getTotal();
    /**
     * Gives the Swing panel that hosts this view.
     */
    public abstract JPanel getPanel();
    /**
     * Counterpart to showMessage and applyMessage for an orders message.
     */
    public abstract void removeMessage(AvailableOrdersMessage message);
    public abstract void setLots(Vector items);
    public abstract void setBatchMessage(EcMessage message);
    public abstract void showMessage(AvailableOrdersMessage message);
    public abstract void closeView();
    public abstract void onMessage(Message message);
    public abstract void clearItems();
    public abstract long getProcessId();

    /**
     * Does nothing by default, so implementations need not handle this update.
     */
    public default void showMaterialLimit(CostRecord payload) {
    }
}
