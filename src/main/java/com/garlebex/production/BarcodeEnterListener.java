/*
 * Handles Enter in a BarcodeMemoPanel's barcode field. It parses the scanned text into lot,
 * barcode and serial numbers, then rejects text that is empty, malformed, from another lot or
 * already listed. Otherwise it resolves the barcode to a type, style and shade link and appends a
 * new entry to the panel's table. It reads and writes the panel's barcodeField, entries,
 * savedEntries, lotId and entryTable directly. Each rejection shows a message and returns without
 * changing the entry list.
 */
package com.garlebex.production;

import com.as.client.asui.common.AppContext;
import com.as.client.asui.common.Dialogs;
import com.as.client.asui.common.ParentLookup;
import com.as.common.TypeStyleLink;
import com.as.common.messages.BarcodeCheckEntry;
import com.as.interfaces.LabelTexts;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

final class BarcodeEnterListener implements ActionListener {
   private BarcodeMemoPanel owner;

   BarcodeEnterListener(BarcodeMemoPanel panel) {
      this.owner = panel;
   }

   @Override
   public final void actionPerformed(ActionEvent event) {
      if (this.owner.barcodeField.getText().trim().length() > 0) {
         // The job flag tests the raw text's first character, before any trimming, and is passed
         // to findLink with the barcode id.
         boolean isJob = this.owner.barcodeField.getText().startsWith("0");
         // Barcode text: two-character prefix and lot id, then "#" id, then "#" serial
         String[] ids = this.owner.barcodeField.getText().split("#");
         BarcodeCheckEntry newEntry = new BarcodeCheckEntry();
         long barcodeId;
         long lotId;
         long serialNo;
         // Worked example: "AB123#45#6" splits into "AB123", "45" and "6", giving lot 123
         // (substring(2) drops the prefix), barcode 45 and serial 6; any parts after the third are
         // ignored.
         try {
            barcodeId = Long.parseLong(ids[1]);
            lotId = Long.parseLong(ids[0].substring(2));
            serialNo = Long.parseLong(ids[2]);
         } catch (NumberFormatException | IndexOutOfBoundsException e) {
            Dialogs.showMessage(AppContext.getInstance().getMainFrame(), "Error in barcode scanned.");
            this.owner.barcodeField.requestFocus();
            return;
         }
         // A parsed lot of 0 is refused even when the panel's lotId is also 0, so scans only
         // succeed after setLot has given a nonzero lot.
         if (lotId == 0L || lotId != this.owner.lotId) {
            Dialogs.showMessage(AppContext.getInstance().getMainFrame(), "Please Select Entry from Same Lot.");
            this.owner.barcodeField.requestFocus();
            return;
         }
         if (barcodeId == 0L) {
            Dialogs.showMessage(AppContext.getInstance().getMainFrame(), "Error in barcode scanned.");
            return;
         }

         ParentLookup.getInstance();
         TypeStyleLink link = ParentLookup.findLink(barcodeId, isJob);
         // A null link means the barcode could not be resolved, and nothing is added.
         if (link == null) {
            Dialogs.showMessage(AppContext.getInstance().getMainFrame(), "Error in Getting " + LabelTexts.firstLevelName() + " Information.");
            return;
         }

         newEntry.setTypeId(link.getTypeId());
         newEntry.setStyleId(link.getStyleId());
         newEntry.setShadeId(link.getShadeId());
         newEntry.setEntryId(0L);
         newEntry.setMemoId(0L);
         newEntry.setSerialNo(serialNo);
         // Duplicates are judged by first, second and third level ids plus track number, first
         // against this memo's unsaved rows, then against savedEntries.
         for (BarcodeCheckEntry existing : (Vector<BarcodeCheckEntry>) this.owner.entries) {
            if (existing.getFirstLevelId() == newEntry.getFirstLevelId() && existing.getSecondLevelId() == newEntry.getSecondLevelId() && existing.getThirdLevelId() == newEntry.getThirdLevelId() && existing.getTrackNo() == newEntry.getTrackNo()) {
               Dialogs.showMessage(AppContext.getInstance().getMainFrame(), "Duplicate Entry");
               this.owner.barcodeField.requestFocus();
               return;
            }
         }
         for (BarcodeCheckEntry saved : (Vector<BarcodeCheckEntry>) this.owner.savedEntries) {
            if (saved.getFirstLevelId() == newEntry.getFirstLevelId() && saved.getSecondLevelId() == newEntry.getSecondLevelId() && saved.getThirdLevelId() == newEntry.getThirdLevelId() && saved.getTrackNo() == newEntry.getTrackNo()) {
               Dialogs.showMessage(AppContext.getInstance().getMainFrame(), "Duplicate Entry");
               this.owner.barcodeField.requestFocus();
               return;
            }
         }

         // Reached only when every check passes; the field is cleared and refocused, ready for the
         // next scan.
         this.owner.entries.add(newEntry);
         this.owner.entryTable.refresh();
         this.owner.barcodeField.setText("");
         this.owner.barcodeField.requestFocus();
      } else {
         Dialogs.showMessage(AppContext.getInstance().getMainFrame(), "Please Enter Barcode Value");
         this.owner.barcodeField.requestFocus();
      }

   }
}
