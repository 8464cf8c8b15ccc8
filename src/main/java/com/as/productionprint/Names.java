package com.as.productionprint;

import com.as.client.asui.common.AppContext;
import com.as.common.BatchRecord;
import com.as.common.messages.CostRecord;
import com.as.common.messages.ItemMaster;
import com.as.common.messages.ItemRecord;
import com.as.common.messages.JobCreatedMessage;
import com.garlebex.production.MessageHub;

/**
 * Names the prints show for the ids the rows carry, looked up in the client's caches; an id of
 * zero or one the caches do not know gives an empty name.
 */
final class Names {

    /**
     * The class only holds static lookups and is never instantiated.
     */
    private Names() {
    }

    static String worker(long id) {
        // Ids of 0 or below skip the cache and give "".
        CostRecord worker = id > 0 ? AppContext.getInstance().getWorkersById().get(id) : null;
        return worker == null || worker.getName() == null ? "" : worker.getName();
    }

    /** The department of a worker; "Store" for no worker. */
    static String workerDepartment(long workerId) {
        CostRecord worker = workerId > 0 ? AppContext.getInstance().getWorkersById().get(workerId) : null;
        // An unknown worker gives "Store", but a known worker whose department is unknown gives
        // "".
        return worker == null ? "Store" : department(worker.getDepartmentId());
    }

    static String department(long id) {
        BatchRecord department = id > 0 ? AppContext.getInstance().getDepartmentsById().get(id) : null;
        return department == null || department.getName() == null ? "" : department.getName();
    }

    static String item(long itemId, long typeId, long styleId) {
        // An item id of 0 or below gives "" whatever the other two ids are.
        return itemId > 0 ? AppContext.getInstance().getNumberFormatter().getItemName(itemId, typeId, styleId) : "";
    }

    static String itemMaster(long id) {
        ItemMaster item = id > 0 ? AppContext.getInstance().getItemMastersById().get(id) : null;
        return item == null || item.getName() == null ? "" : item.getName();
    }

    static String process(long id) {
        // Processes are looked up in MessageHub, not in the AppContext caches.
        ItemRecord process = id > 0 ? MessageHub.getInstance().getMessageById(id) : null;
        return process == null || process.getName() == null ? "" : process.getName();
    }

    static String job(long id) {
        // Jobs are also looked up in MessageHub.
        JobCreatedMessage job = id > 0 ? MessageHub.getInstance().findItem(id) : null;
        return job == null || job.getJobName() == null ? "" : job.getJobName();
    }

    /** "From x to y" for a report period; null when neither date is given. */
    static String period(Object from, Object to) {
        // If only one date is given the line is still printed, and the missing side is formatted
        // by TablePrint.text like any other value.
        if (from == null && to == null) {
            return null;
        }
        return "From " + TablePrint.text(from, null) + " to " + TablePrint.text(to, null);
    }
}
