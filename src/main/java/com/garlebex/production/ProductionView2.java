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
import com.as.common.messages.UpdateRecord;

/**
 * View contract for the production screens. Implementations must supply every method except
 * handleLtUpdate, which has an empty default.
 */
public abstract interface ProductionView2 {

    public abstract void clear();
    public abstract void applyMessage(AvailableOrdersMessage message);
    public abstract void setItems(Vector items);
    /**
     * Takes an amount together with a count.
     */
    public abstract void setAmount2(BigDecimal amount, long count);
    public abstract void loadItems(Vector items);
    public abstract void setEnabledState(boolean enabled);
    public abstract void disposeView();
    public abstract void refreshView();
    /**
     * Selects an entry by its long identifier.
     */
    public abstract void selectById(long id);
    public abstract void showView();
    public abstract void addItems(Vector items);
    public abstract void setVisibleFlag(boolean visible);
    /**
     * Applies a batch item as configuration for the view.
     */
    public abstract void applyConfig(BatchItem item);
    public abstract void handleLsUpdate(LotRecord record);
    public abstract void handleFfUpdate(UpdateRecord record);
    public abstract void hideView();
    public abstract void initView();
    public abstract long getTotal();
    /**
     * Gives the Swing panel that hosts this view.
     */
    public abstract JPanel getPanel();
    /**
     * Counterpart to showMessage and applyMessage for an orders message.
     */
    public abstract void removeMessage(AvailableOrdersMessage message);
    public abstract void showItems(Vector items);
    public abstract void handleJcUpdate(EcMessage message);
    public abstract void showMessage(AvailableOrdersMessage message);
    public abstract void closeView();
    public abstract void handleBmUpdate(Message message);
    public abstract void clearItems();
    public abstract long getCount();

    /**
     * Does nothing by default, so implementations need not handle this update.
     */
    public default void handleLtUpdate(CostRecord payload) {
    }
}
