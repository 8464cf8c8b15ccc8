/*
 * Save-button handler that turns the panel's table rows into a MaterialClearRequest. It first
 * gives every row without a job rate a zero rate. It then copies each row into a new CostItem,
 * taking a positive job rate from the table's job-rate column. The copies go out through the
 * panel's service with the panel's batchId and includeFlag, module "PRD" and request type "BCF",
 * and the save button is then disabled.
 */
package com.garlebex.production;

import com.as.common.CostItem;
import com.as.common.messages.MaterialClearRequest;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;
import java.util.Vector;

final class SaveActionListener implements ActionListener
{
    private BatchClearChartPanel panel;
    SaveActionListener(BatchClearChartPanel panel)
    {
        this.panel=panel;

    }

    public void actionPerformed(ActionEvent e)
    {
        Vector ExpenseDetails=new Vector();
        // Missing or empty table rows send nothing.
        if(panel.table.getRows()!=null&&panel.table.getRows().size()>0){
            CostItem ImRef=null;
            //set the job rate to zero where it is null
            for(int i=0;i<panel.table.getRows().size();i++){
                ImRef =(CostItem)panel.table.getRows().elementAt(i);
                // Must run before the second loop: the job-rate column reads as null text while
                // the rate is unset, and new BigDecimal on null text throws.
                if(ImRef.getJobRate()==null)
                {
                     ImRef.setJobRate(BigDecimal.ZERO);
                }
                BigDecimal JobRate=new BigDecimal((String)panel.table.getTable().getValueAt(i,4));
            }
            for(int i=0;i<panel.table.getRows().size();i++){
                CostItem copyRef=new CostItem();
                ImRef =(CostItem)panel.table.getRows().elementAt(i);
                BigDecimal JobRate=new BigDecimal((String)panel.table.getTable().getValueAt(i,4));
                // Only a rate above zero is written back; 0 or 0.00 keeps the row's own rate,
                // which is non-null after the first loop.
                if(JobRate.compareTo(new BigDecimal("0.00"))==1){
                    ImRef.setJobRate((BigDecimal)JobRate);
                }
                // The copy leaves out the item name and entry type, which stay only in the panel's
                // rows.
                copyRef.setItemId(ImRef.getItemId());
                copyRef.setPrimaryAttributeId(ImRef.getPrimaryAttributeId());
                copyRef.setSecondaryAttributeId(ImRef.getSecondaryAttributeId());
                copyRef.setQuantity(ImRef.getQuantity());
                copyRef.setJobRate(ImRef.getJobRate());
                copyRef.setRateType(ImRef.getRateType());
                copyRef.setMaterialRate(ImRef.getMaterialRate());
                copyRef.setRateQuantity(ImRef.getRateQuantity());
                copyRef.setConsumptionRate(ImRef.getConsumptionRate());
                copyRef.setPayForQuantity(ImRef.getPayForQuantity());
                copyRef.setSourceId(ImRef.getSourceId());
                ExpenseDetails.add(copyRef);

            }
                if (ExpenseDetails.size()> 0) {
                    MaterialClearRequest emhRequest = new MaterialClearRequest();
                    emhRequest.setDetails(ExpenseDetails);
                    emhRequest.setBatchId(panel.batchId);
                    emhRequest.setModuleName("PRD");
                    emhRequest.setIncludeFlag(panel.includeFlag);
                    emhRequest.setRequestType("BCF");
                    panel.service.sendMessage(emhRequest);
                    panel.saveButton.setEnabled(false);

                }
        }
    }
}
