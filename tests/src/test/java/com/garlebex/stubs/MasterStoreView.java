package com.garlebex.stubs;

import com.as.common.BatchRecord;
import com.as.common.messages.AccountMessage;
import com.as.common.messages.CompositionItem;
import com.as.common.messages.CostRecord;
import com.as.common.messages.ItemRecord;
import com.as.common.messages.JobCreatedMessage;
import com.as.common.messages.JobRateMessage;
import com.as.common.messages.MachineRecord;
import java.util.List;
import java.util.function.Function;

/**
 * What the master-data tests read back from the stand-in's store: the department, job or quality
 * check, worker (with its ledger account), machine and process of a name, the composition of an art
 * number, as the store keeps them.
 */
public final class MasterStoreView {

    private MasterStoreView() {
    }

    private static Store store() {
        return TestServer.start().getStore();
    }

    /**
     * Returns the first record whose name equals the wanted one, or null when none does; a null
     * wanted name throws.
     */
    private static synchronized <T> T named(List<T> records, Function<T, String> name, String wanted) {
        return records.stream().filter(r -> wanted.equals(name.apply(r))).findFirst().orElse(null);
    }

    public static BatchRecord department(String name) {
        return named(store().departments, BatchRecord::getName, name);
    }

    /** A job or a quality check. */
    public static JobCreatedMessage job(String name) {
        return named(store().jobs, JobCreatedMessage::getName, name);
    }

    public static CostRecord worker(String name) {
        return named(store().workers, CostRecord::getName, name);
    }

    /** The name of the ledger account of the worker of that name, or null. */
    public static String workerAccountName(String name) {
        CostRecord worker = worker(name);
        // Null both when no worker has the name and when no stored account has the worker's
        // account id.
        AccountMessage account = worker == null ? null
                : store().accounts.stream().filter(a -> a.getId() == worker.getAccountId()).findFirst().orElse(null);
        return account == null ? null : account.getName();
    }

    public static MachineRecord machine(String name) {
        return named(store().machines, MachineRecord::getName, name);
    }

    public static ItemRecord process(String name) {
        return named(store().processes, ItemRecord::getName, name);
    }

    /** The rates stored for the job (and any item, type, style and worker). */
    public static synchronized List<JobRateMessage> jobRates(long jobId) {
        // Builds a new list on each call; it is empty when the job has no rates.
        return store().jobRates.stream().filter(r -> r.getJobId() == jobId).collect(java.util.stream.Collectors.toList());
    }

    /** The composition entries stored for the art number. */
    public static synchronized List<CompositionItem> compositions(String artNo) {
        // Empty when nothing is stored for the art number; a null art number throws.
        return store().compositions.stream().filter(c -> artNo.equals(c.getArtNo())).collect(java.util.stream.Collectors.toList());
    }
}
