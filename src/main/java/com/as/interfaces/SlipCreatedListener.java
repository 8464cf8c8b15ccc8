package com.as.interfaces;

import com.as.common.messages.LotRecord;

/**
 * Told by the message hub whether the server saved a slip.
 */
public interface SlipCreatedListener {

    /**
     * slip is the lot record the server's reply concerns.
     */
    void Slip_Created_Successfully(LotRecord slip);

    /**
     * Called with the same record when the server did not save it.
     */
    void Slip_Created_Failed(LotRecord slip);
}
