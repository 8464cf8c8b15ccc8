/*
 * Resolves the trimmed text of the owner's job field to a job id through
 * owner.service.getItemByName and stores it in owner.jobId. When no job matches, or the lookup
 * throws, the id is set to 0 and the field is cleared.
 */
package com.garlebex.production;

/**
 * Looks up the job typed into the job field of JobWorkerPanel.
 */
final class JobRefreshTask implements Runnable {
  private JobWorkerPanel owner;

  JobRefreshTask(JobWorkerPanel target) {
    owner = target;
  }

  public final void run() {
    try
    {
      final String inputValue = (owner.jobField.getText()).trim();
      final com.as.common.messages.JobCreatedMessage entry = owner.service.getItemByName(inputValue);
      if(entry != null)
      {
        owner.jobId = entry.getId();
      }
      else
      {
        owner.jobId = 0;
        owner.jobField.setText("");
      }
    }
    catch(Exception e)
    {
      e.printStackTrace();
      owner.jobId = 0;
      owner.jobField.setText("");
    }
  }
}
