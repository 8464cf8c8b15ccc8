/*
 * Runnable that resolves the trimmed item field text to an ItemMaster through the panel's service.
 * When found, it stores the id on the panel and loads that item's rate.
 */
package com.garlebex.production;

/**
 * Looks up the item typed into the item field of JobWorkerPanel.
 */
final class ItemRefreshTask implements Runnable {
  private JobWorkerPanel owner;

  ItemRefreshTask(JobWorkerPanel target) {
    owner = target;
  }

  public final void run() {
    try
    {
      final String inputValue = (owner.itemField.getText()).trim();
      final com.as.common.messages.ItemMaster entry = owner.service.getItemMasterByName(inputValue);
      if(entry != null)
      {
        owner.itemId = entry.getId();
        owner.loadRate(owner.itemId);
      }
      else
      {
        // An unknown name resets the id to zero and empties the field, so no earlier id stays
        // behind.
        owner.itemId = 0;
        owner.itemField.setText("");
      }
    }
    catch(Exception e)
    {
      // Any exception is printed and then handled the same way as an unknown name.
      e.printStackTrace();
      owner.itemId = 0;
      owner.itemField.setText("");
    }
  }
}
