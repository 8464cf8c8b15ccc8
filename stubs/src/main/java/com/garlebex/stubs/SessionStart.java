package com.garlebex.stubs;

import com.as.client.asui.common.MasterData;
import com.as.client.asui.common.Session;
import com.as.common.messages.ProductionDataMessage;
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
        session.setFiscalYear(store.year);
        session.setSettings(store.settings);
        return session;
    }

    static MasterData masterData(Store store) {
        MasterData data = new MasterData();
        data.setAccounts(new Vector<>(store.accounts));
        data.setWorkers(new Vector<>(store.workers));
        data.setDepartments(new Vector<>(store.departments));
        data.setLedgerGroups(new Vector<>(store.ledgerGroups));
        data.setItems(new Vector<>(store.items));
        data.setTypes(new Vector<>(store.types));
        data.setStyles(new Vector<>(store.styles));
        data.setGroups(new Vector<>(store.groups));
        data.setItemStocks(store.units);
        data.setUsers(new Vector<>(List.of(store.user)));
        data.setReferenceLists(store.referenceLists);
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
