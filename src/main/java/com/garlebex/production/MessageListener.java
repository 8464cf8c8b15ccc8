/*
 * Callback contract reporting whether creating a quality check succeeded or failed.
 */
package com.garlebex.production;

import com.as.common.messages.JobCreatedMessage;

public interface MessageListener {
    void QualityChkCreatedSucessfully(JobCreatedMessage jobCreatedMessage);

    void QualityChkCreateFailed(JobCreatedMessage jobCreatedMessage);
}
