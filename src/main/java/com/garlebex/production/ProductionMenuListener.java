/*
 * Declares two callbacks that each take an ItemRecord, one for success and one for failure.
 */
package com.garlebex.production;

import com.as.common.messages.ItemRecord;

public interface ProductionMenuListener
{
  void process_Master_created_successfully(ItemRecord paramProcess);
  
  void process_Master_created_failed(ItemRecord paramProcess);
}
