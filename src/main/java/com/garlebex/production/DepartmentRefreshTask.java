/*
 * Runnable that writes straight into the panel's fields: it trims the department field text into
 * workerName, looks up a batch record by that name, and sets workerId and the job choices from it.
 */
package com.garlebex.production;

/**
 * Looks up the worker typed into JobWorkerPanel and refreshes its job choices.
 */
final class DepartmentRefreshTask implements Runnable {
  private JobWorkerPanel owner;

  DepartmentRefreshTask(JobWorkerPanel target) {
    owner = target;
  }

  public final void run() {
    try
    {
      owner.workerName = (owner.departmentField.getText()).trim();
      final com.as.common.BatchRecord entry = owner.service.getBatchRecordByName(owner.workerName.trim());
      if(entry != null)
      {
        owner.workerId = entry.getId();

        owner.jobField.setText("");
        owner.jobField.setChoices(owner.service.getNamesByKey(owner.workerId));
      }
      else
      {
        // No record for the name: the id becomes 0, the name and field are blanked, and job
        // choices are reloaded for key 0, the same reset the catch performs.
        owner.workerId = 0;
        owner.workerName = "";
        owner.departmentField.setText("");

        owner.jobField.setChoices(owner.service.getNamesByKey(owner.workerId));

      }
    }
    catch(Exception e)
    {
      e.printStackTrace();
      owner.workerId = 0;
      owner.workerName = "";
      owner.departmentField.setText("");

      owner.jobField.setChoices(owner.service.getNamesByKey(owner.workerId));
    }
  }


}
