package com.garlebex.production;

import java.util.Vector;

import javax.swing.JDialog;

import com.as.client.asui.common.AppContext;
import com.as.client.asui.common.ComponentUtil;
import com.as.common.messages.LotInfoListMessage;
import com.as.interfaces.cellRenderer.BarcodeTarget;

/**
 * Modal dialog hosting the barcode memo panel of a quality slip: the user scans the pieces that
 * passed the check, and submit hands them to the slip's window (the BarcodeTarget).
 */
public final class SlipDialog extends JDialog {

    private BarcodeMemoPanel memoPanel = null;

    private SlipDialog(MessageHub hub, BarcodeTarget target) {
        // Modal with the main frame as parent, so setVisible(true) blocks the caller until the
        // dialog closes.
        super(AppContext.getInstance().getMainFrame(), true);
        memoPanel = new BarcodeMemoPanel(hub, target, this);
        setContentPane(memoPanel);
        setTitle("Barcode Entry");
        // pack sets the size that create() centres on, so it must run before centerLocation.
        pack();
    }

    /**
     * A new, centred dialog for each slip.
     */
    public static SlipDialog create(MessageHub hub, BarcodeTarget target) {
        SlipDialog dialog = new SlipDialog(hub, target);
        dialog.setLocation(ComponentUtil.centerLocation(dialog.getSize()));
        return dialog;
    }

    /**
     * The slip's lot and the barcodes already saved on it; each scan must be of that lot and not
     * among them.
     */
    public void setSlip(LotInfoListMessage slip) {
        // A null item list becomes an empty Vector, so the panel is never given null for the saved
        // barcodes.
        memoPanel.setLot(slip.getItems() != null ? slip.getItems() : new Vector(), slip.getLotId());
    }

    /**
     * The barcodes scanned earlier for this slip.
     */
    public void setCheckPassItems(Vector checkPassItems) {
        memoPanel.setEntries(checkPassItems);
    }
}
