package com.garlebex.stubs;

import com.as.client.asui.common.MasterData;
import com.as.client.asui.common.Session;
import com.as.common.messages.AccountMessage;
import com.as.common.messages.CostRecord;
import com.as.common.messages.ItemMaster;
import com.as.common.messages.LotMessage;
import com.as.common.messages.ProductionDataMessage;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

/**
 * What a client gets on connect (module start, production data load and explorer build): its
 * Session (the user with permissions, financial year and company settings), the MasterData other
 * modules own, and the ProductionDataMessage holding this module's masters as the store has them.
 */
final class SessionStart {

    private SessionStart() {
    }

    static List<Object> build(Store store) {
        return List.of(session(store), masterData(store), productionData(store));
    }

    static Session session(Store store) {
        Session session = store.user;
        session.setPermissions(store.permissions);
        // the user's pending stock receipts: the order slips with items still to receive
        store.permissions.setPendingReceipts((int) store.orderSlips.stream()
                .filter(order -> order.orderLines.stream().anyMatch(line -> order.remaining(line).signum() > 0)).count());
        session.setFiscalYear(store.year);
        session.setSettings(store.settings);
        return session;
    }

    static MasterData masterData(Store store) {
        MasterData data = ledgers(store);
        data.setAccounts(new Vector<>(store.accounts));
        data.setWorkers(new Vector<>(store.workers));
        data.setDepartments(new Vector<>(store.departments));
        data.setLedgerGroups(new Vector<>(store.ledgerGroups));
        // each item comes with its closing stock (what the store holds of it now) and its unit's name
        for (ItemMaster item : store.items) {
            item.setClosingStock(store.storeStock(item.getId()));
            Fields.set(item, "unitName", store.units.get(item.getUnitId()).getUnitName());
        }
        data.setItems(new Vector<>(store.items));
        data.setTypes(new Vector<>(store.types));
        data.setStyles(new Vector<>(store.styles));
        data.setGroups(new Vector<>(store.groups));
        data.setItemStocks(store.units);
        data.setUsers(new Vector<>(List.of(store.user)));
        data.setReferenceLists(store.referenceLists);
        data.setDocuments(new Vector<>(store.documents));
        data.setBarcodeConfigs(new Vector<>(store.barcodeSettings));
        // the employees are the workers' ledger accounts, which the batch audit names a worker by
        Hashtable<Long, AccountMessage> employeesById = new Hashtable<>();
        Hashtable<String, AccountMessage> employeesByName = new Hashtable<>();
        for (AccountMessage account : store.accounts) {
            if ("W".equals(Fields.get(account, "accountType"))) {
                employeesById.put(account.getId(), account);
                employeesByName.put(account.getName(), account);
            }
        }
        data.setEmployeesById(employeesById);
        data.setEmployeesByName(employeesByName);
        return data;
    }

    /**
     * The workers' ledgers alone, which the reports name the worker of a line by (its name under
     * its department); sent again to every client after a worker is created or changed.
     */
    static MasterData ledgers(Store store) {
        MasterData data = new MasterData();
        Hashtable<Long, LotMessage> ledgers = new Hashtable<>();
        Hashtable<String, LotMessage> ledgersByName = new Hashtable<>();
        for (CostRecord worker : store.workers) {
            LotMessage ledger = new LotMessage();
            Fields.set(ledger, "itemName", worker.getName());
            Fields.set(ledger, "batchName", worker.getDepartmentName());
            Fields.set(ledger, "workerId", worker.getId());
            Fields.set(ledger, "workerName", worker.getName());
            ledgers.put(worker.getId(), ledger);
            ledgersByName.put(worker.getName(), ledger);
        }
        data.setLotsById(ledgers);
        data.setLotsByName(ledgersByName);
        return data;
    }

    static ProductionDataMessage productionData(Store store) {
        ProductionDataMessage data = new ProductionDataMessage();
        data.setModuleName("PRD");
        data.setProductionConfig(store.settings);
        data.setJobs(new Vector<>(store.jobs));
        data.setMachines(new Vector<>(store.machines));
        data.setItems(new Vector<>(store.processes));
        data.setGroupedEntries(new Vector<>(store.compositions));
        data.setBatches(new Vector<>(store.jobRates));
        return data;
    }
}
