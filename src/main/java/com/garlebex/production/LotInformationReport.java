/*
 * Turns a lot information reply into a six-column table. The base class is given LotInfoRequest as
 * the reply type and the report title. rowsOf supplies the row vector from the reply's lot
 * details, and getValueAt reads each cell from the LotDetailRecord at that row.
 */
package com.garlebex.production;

import com.as.client.asui.common.ReportTablePanel;
import com.as.common.messages.LotDetailRecord;
import com.as.common.messages.LotInfoRequest;
import com.as.interfaces.UiFiles.ReportView;
import com.as.interfaces.cellRenderer.SerialNumberRenderer;

import java.util.Date;
import java.util.Vector;

/**
 * Lot information ("LInfoD" and "LInfoIP"): the lot details of the reply, one LotDetailRecord row
 * per lot and job with the date the lot reached that job.
 */
public final class LotInformationReport extends ReplyReportView<LotInfoRequest> implements ReportView {

    public LotInformationReport(MessageHub service, ReportTablePanel view) {
        super(service, view, LotInfoRequest.class, "Lot Information Report");
    }

    protected Vector rowsOf(LotInfoRequest reply) {
        return reply.getLotDetails();
    }

    public String[] getColumnNames() {
        return new String[]{"S.No", "Lot No", "Lot Name", "Art No", "Job", "Date"};
    }

    /**
     * Classes line up by index with getColumnNames, and an index outside 0 to 5 throws
     * ArrayIndexOutOfBoundsException.
     */
    public Class getcolumnClass(int column) {
        return new Class[]{SerialNumberRenderer.class, Long.class, String.class, String.class, String.class,
                           Date.class}[column];
    }

    public Object getValueAt(int row, int column) {
        LotDetailRecord detail = (LotDetailRecord) getRows().elementAt(row);
        switch (column) {
            case 0:
                // The serial number is one-based, so row 0 shows 1.
                return row + 1;
            case 1:
                return detail.getLotNo();
            case 2:
                return detail.getLotName();
            case 3:
                return detail.getArtNo();
            case 4:
                // A job id of 0 or below shows a blank cell; a positive id is resolved through the
                // service to the job's name.
                return detail.getJobId() > 0 ? service.getItemById(detail.getJobId()).getName() : "";
            case 5:
                return detail.getDate();
            default:
                return "";
        }
    }
}
