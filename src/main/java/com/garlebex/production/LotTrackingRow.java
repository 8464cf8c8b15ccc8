/*
 * Holds the lot number, lot name and art number shown as one row of the lot tracking grid, and
 * serves as that grid's row key.
 */
package com.garlebex.production;

import java.util.Objects;

final class LotTrackingRow extends com.as.common.messages.MessageEntity {

    long lotNo;
    String lotName;
    String artNo;

    public LotTrackingRow(DateWieLotTrackingModel modle, final long lotNo, String lotName, String artNo) {
        this.lotNo = lotNo;
        this.lotName = lotName;
        this.artNo = artNo;
    }

    /**
     * Equal only for the same class with matching lot number, name and art number, null fields
     * matching null; hashCode hashes the same three fields, keeping the two consistent.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null) {
            return false;
        }
        if (getClass() != o.getClass()) {
            return false;
        }
        LotTrackingRow that = (LotTrackingRow) o;
        if (!Objects.equals(this.lotNo, that.lotNo)) {
            return false;
        }
        if (!Objects.equals(this.lotName, that.lotName)) {
            return false;
        }
        return Objects.equals(this.artNo, that.artNo);
    }

    @Override
    public int hashCode() {
        return Objects.hash(lotNo, lotName, artNo);
    }

    @Override
    public String _getMessageName() {
        return "RowData";
    }
}
