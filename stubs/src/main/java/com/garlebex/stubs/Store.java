package com.garlebex.stubs;

import com.as.client.asui.common.ClientSettings;
import com.as.client.asui.common.FiscalYear;
import com.as.client.asui.common.Permissions;
import com.as.client.asui.common.Session;
import com.as.common.BatchRecord;
import com.as.common.GroupRecord;
import com.as.common.ItemJobRelation;
import com.as.common.ItemStock;
import com.as.common.StyleRecord;
import com.as.common.TypeRecord;
import com.as.common.messages.AccountMessage;
import com.as.common.messages.BarcodeRecord;
import com.as.common.messages.CompositionItem;
import com.as.common.messages.CostRecord;
import com.as.common.messages.DeliverySetupRequest;
import com.as.common.messages.DocumentRecord;
import com.as.common.messages.ItemMaster;
import com.as.common.messages.ItemRecord;
import com.as.common.messages.JobCreatedMessage;
import com.as.common.messages.JobRateMessage;
import com.as.common.messages.LedgerGroup;
import com.as.common.messages.MachineRecord;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Arrays;
import java.util.Date;
import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.function.Function;
import java.util.function.ToLongFunction;
import java.util.stream.Collectors;

/**
 * Everything the stand-in knows, in memory: the user, settings and financial year and the
 * records other modules own, read from the seed; the masters of this module as the clients
 * create and change them. Record ids come from one counter that starts above the seed's ids.
 * <p>
 * Seed format, one record a line, blank lines and lines starting with # skipped:
 * {@code kind: field=value; field=value}. The field names are the record's own; numbers, true or
 * false, decimals, dates as yyyy-MM-dd and text are read by the field's type. Kinds: user,
 * permissions (granted=comma-separated ids, and the other Permissions fields), settings, year,
 * unit (key= the unit id items refer to), type, style, group, item, ledgerGroup, account,
 * department, worker, list (name= and values= separated by |), stock (the store's opening
 * stock of an item: itemId, typeId, styleId, qtyIn, rate, remarks).
 * <p>
 * Production data the slips make: lots, their batch lines (the store's stock is batch lines of
 * department 0), the slips, and the order slips. Later jobs read and change these directly.
 */
final class Store {

    Session user = new Session();
    Permissions permissions = new Permissions();
    ClientSettings settings = new ClientSettings();
    FiscalYear year = new FiscalYear();
    final Hashtable<String, Vector<String>> referenceLists = new Hashtable<>();

    final Vector<AccountMessage> accounts = new Vector<>();
    final Vector<CostRecord> workers = new Vector<>();
    final Vector<BatchRecord> departments = new Vector<>();
    final Vector<LedgerGroup> ledgerGroups = new Vector<>();
    final Vector<ItemMaster> items = new Vector<>();
    final Vector<TypeRecord> types = new Vector<>();
    final Vector<StyleRecord> styles = new Vector<>();
    final Vector<GroupRecord> groups = new Vector<>();
    final Hashtable<Long, ItemStock> units = new Hashtable<>();
    /** The company's documents and barcode settings. */
    final Vector<DocumentRecord> documents = new Vector<>();
    final Vector<BarcodeRecord> barcodeSettings = new Vector<>();

    final Vector<JobCreatedMessage> jobs = new Vector<>();
    final Vector<MachineRecord> machines = new Vector<>();
    final Vector<ItemRecord> processes = new Vector<>();
    final Vector<JobRateMessage> jobRates = new Vector<>();
    final Vector<CompositionItem> compositions = new Vector<>();
    final Vector<DeliverySetupRequest> deliveryModes = new Vector<>();

    final Vector<Lot> lots = new Vector<>();
    final Vector<Batch> batches = new Vector<>();
    final Vector<Slip> slips = new Vector<>();
    final Vector<OrderSlip> orderSlips = new Vector<>();

    /** Work orders and stock work orders (WorkGroup). */
    final Vector<WorkOrder> workOrders = new Vector<>();
    final Vector<StockOrder> stockOrders = new Vector<>();
    /** Wages generated and disallowed, and the items made inputs of jobs (WorkGroup). */
    final Vector<WageVoucher> wageVouchers = new Vector<>();
    final Vector<ItemJobRelation> itemJobRelations = new Vector<>();

    private long lastId;
    private long lastLotNo;
    private long lastBatchNo;
    private long lastOrderNo;

    /** A new id, unique across all records. */
    long nextId() {
        return ++lastId;
    }

    long nextLotNo() {
        return ++lastLotNo;
    }

    long nextBatchNo() {
        return ++lastBatchNo;
    }

    long nextOrderNo() {
        return ++lastOrderNo;
    }

    /** The next number of a slip of the type (1 for the first). */
    long nextSlipNo(String type) {
        return slips.stream().filter(slip -> slip.type.equals(type)).count() + 1;
    }

    Lot lot(long id) {
        return byId(lots, lot -> lot.id, id);
    }

    Batch batch(long id) {
        return byId(batches, batch -> batch.id, id);
    }

    /** The lines of a lot (with lot 0: the store stock that belongs to no lot). */
    List<Batch> batchesOf(long lotId) {
        return batches.stream().filter(batch -> batch.lotId == lotId).collect(Collectors.toList());
    }

    /** What is left of the lot in all its batch lines, store lines included. */
    BigDecimal lotBalance(Lot lot) {
        return batchesOf(lot.id).stream().map(Batch::balance).reduce(BigDecimal.ZERO, BigDecimal::add);
    }

    /** What the store holds of the item now, in all its store lines. */
    BigDecimal storeStock(long itemId) {
        return batches.stream().filter(line -> line.departmentId == 0 && line.itemId == itemId)
                .map(Batch::balance).reduce(BigDecimal.ZERO, BigDecimal::add);
    }

    /** The first record whose id is the one given, or null. */
    static <T> T byId(List<T> records, ToLongFunction<T> id, long wanted) {
        for (T record : records) {
            if (id.applyAsLong(record) == wanted) {
                return record;
            }
        }
        return null;
    }

    /** The first record other than the excluded id whose trimmed name is the one given, or null. */
    static <T> T byName(List<T> records, Function<T, String> name, ToLongFunction<T> id, String wanted, long exceptId) {
        if (wanted == null) {
            return null;
        }
        for (T record : records) {
            String recordName = name.apply(record);
            if (recordName != null && recordName.trim().equals(wanted.trim()) && id.applyAsLong(record) != exceptId) {
                return record;
            }
        }
        return null;
    }

    static Store load(InputStream seed) throws IOException {
        Store store = new Store();
        BufferedReader reader = new BufferedReader(new InputStreamReader(seed, StandardCharsets.UTF_8));
        String line;
        int number = 0;
        while ((line = reader.readLine()) != null) {
            number++;
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            int colon = line.indexOf(':');
            if (colon < 0) {
                throw new IOException("seed line " + number + ": no kind");
            }
            try {
                store.add(line.substring(0, colon).trim(), fields(line.substring(colon + 1)));
            } catch (IllegalArgumentException e) {
                throw new IOException("seed line " + number + ": " + e.getMessage(), e);
            }
        }
        store.lastId = store.highestSeedId();
        // the financial year the seed does not date is the April–March year holding the day the
        // stand-in starts, and that day the user's working date
        LocalDate today = LocalDate.now();
        if (store.user.getWorkingDate() == null) {
            store.user.setWorkingDate(date(today));
        }
        if (store.year.getFromDate() == null) {
            LocalDate from = LocalDate.of(today.getMonthValue() >= 4 ? today.getYear() : today.getYear() - 1, 4, 1);
            store.year.setFromDate(date(from));
            store.year.setToDate(date(from.plusYears(1).minusDays(1)));
        }
        for (Batch stock : store.batches) {
            stock.id = store.nextId();
            stock.batchNo = store.nextBatchNo();
            stock.slipType = "O";
            stock.date = store.year.getFromDate();
            stock.lastDate = stock.date;
        }
        return store;
    }

    /** The start of the day, as the server's database keeps dates. */
    static Date date(LocalDate day) {
        return Date.from(day.atStartOfDay(ZoneId.systemDefault()).toInstant());
    }

    /**
     * Whether the Job Rate master entry is the job's and fits the item, type and style: an entry
     * for all items, types or styles (0) fits every one.
     */
    static boolean fits(JobRateMessage rate, long jobId, long itemId, long typeId, long styleId) {
        return rate.getJobId() == jobId && (rate.getItemId() == 0 || rate.getItemId() == itemId)
                && (rate.getTypeId() == 0 || rate.getTypeId() == typeId)
                && (rate.getStyleId() == 0 || rate.getStyleId() == styleId);
    }

    private static Map<String, String> fields(String text) {
        Map<String, String> fields = new LinkedHashMap<>();
        for (String part : text.split(";")) {
            if (part.isBlank()) {
                continue;
            }
            int equals = part.indexOf('=');
            if (equals < 0) {
                throw new IllegalArgumentException("not field=value: " + part.trim());
            }
            fields.put(part.substring(0, equals).trim(), part.substring(equals + 1).trim());
        }
        return fields;
    }

    private void add(String kind, Map<String, String> fields) {
        switch (kind) {
            case "user":
                user = Fields.fill(Session.class, fields);
                break;
            case "permissions": {
                String granted = fields.remove("granted");
                List<Integer> ids = granted == null ? List.of()
                        : Arrays.stream(granted.split(",")).map(String::trim).map(Integer::valueOf).collect(Collectors.toList());
                permissions = new Permissions(ids);
                Fields.setAll(permissions, fields);
                break;
            }
            case "settings":
                settings = Fields.fill(ClientSettings.class, fields);
                break;
            case "year":
                year = Fields.fill(FiscalYear.class, fields);
                break;
            case "unit": {
                String key = fields.remove("key");
                if (key == null) {
                    throw new IllegalArgumentException("a unit needs key=");
                }
                units.put(Long.valueOf(key), Fields.fill(ItemStock.class, fields));
                break;
            }
            case "type":
                types.add(Fields.fill(TypeRecord.class, fields));
                break;
            case "style":
                styles.add(Fields.fill(StyleRecord.class, fields));
                break;
            case "group":
                groups.add(Fields.fill(GroupRecord.class, fields));
                break;
            case "item":
                items.add(Fields.fill(ItemMaster.class, fields));
                break;
            case "ledgerGroup":
                ledgerGroups.add(Fields.fill(LedgerGroup.class, fields));
                break;
            case "account":
                accounts.add(Fields.fill(AccountMessage.class, fields));
                break;
            case "department":
                departments.add(Fields.fill(BatchRecord.class, fields));
                break;
            case "worker":
                workers.add(Fields.fill(CostRecord.class, fields));
                break;
            case "stock":
                batches.add(Fields.fill(Batch.class, fields));
                break;
            case "document":
                documents.add(Fields.fill(DocumentRecord.class, fields));
                break;
            case "barcode":
                barcodeSettings.add(Fields.fill(BarcodeRecord.class, fields));
                break;
            case "list": {
                String values = fields.get("values");
                referenceLists.put(fields.get("name"), values == null ? new Vector<>()
                        : Arrays.stream(values.split("\\|")).map(String::trim).collect(Collectors.toCollection(Vector::new)));
                break;
            }
            default:
                throw new IllegalArgumentException("unknown kind " + kind);
        }
    }

    private long highestSeedId() {
        long highest = user.getUserId();
        for (AccountMessage a : accounts) {
            highest = Math.max(highest, a.getId());
        }
        for (CostRecord w : workers) {
            highest = Math.max(highest, Math.max(w.getId(), w.getAccountId()));
        }
        for (BatchRecord d : departments) {
            highest = Math.max(highest, d.getId());
        }
        for (LedgerGroup g : ledgerGroups) {
            highest = Math.max(highest, g.getId());
        }
        for (ItemMaster i : items) {
            highest = Math.max(highest, i.getId());
        }
        for (TypeRecord t : types) {
            highest = Math.max(highest, t.getId());
        }
        for (StyleRecord s : styles) {
            highest = Math.max(highest, s.getId());
        }
        for (GroupRecord g : groups) {
            highest = Math.max(highest, g.getId());
        }
        for (Long unit : units.keySet()) {
            highest = Math.max(highest, unit);
        }
        return highest;
    }
}
