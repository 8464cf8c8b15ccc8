package com.garlebex.stubs;

import com.as.common.BatchItem;
import com.as.common.BatchReference;
import com.as.common.ConsumptionDetail;
import com.as.common.DetailRecord;
import com.as.common.ExpenseDetail;
import com.as.common.JobInputRelation;
import com.as.common.LotRecord;
import com.as.common.Message;
import com.as.common.OutputRecord;
import com.as.common.WageItem;
import com.as.common.messages.AlterEntryMessage;
import com.as.common.messages.BatchPositionMessage;
import com.as.common.messages.CostRecord;
import com.as.common.messages.EcMessage;
import com.as.common.messages.ItemMaster;
import com.as.common.messages.ItemRecord;
import com.as.common.messages.JobCreatedMessage;
import com.as.common.messages.JobFilterMessage;
import com.as.common.messages.LotDetailRecord;
import com.as.common.messages.LotInfoRequest;
import com.as.common.messages.ReportRequest;
import com.as.common.messages.TransferSlipEntry;
import com.as.common.messages.WageRegisterEntry;
import com.as.common.BatchRecord;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Vector;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/**
 * The registers and reports of the batches, wages, slips and lots: batch register, wages and job-wages registers (and pending
 * vouchers), daily (slip) register, batch material and worker material reports, worker
 * production, item in production, output costs, consumption, lot information, expense sheet,
 * worker account, unclear stock, transfer slips and batch audit, with the lot lists their dialogs
 * ask for. Each report is computed from the stored slips, lots and batch lines for the criteria
 * sent and goes back to the sender only, in the reply class and key its window is opened by.
 * Department and worker criteria: -1 (or "All") is every one, 0 the store.
 */
final class RegisterGroup implements RequestGroup {

    private static final BigDecimal ZERO = BigDecimal.ZERO;
    private static final int LOTS = 178;
    /** The slip type each daily-register key lists ("DR": all). */
    private static final Map<String, String> SLIP_TYPES = Map.of("IR", "I", "RR", "W", "CR", "C", "RTR", "N",
            "SS", "S", "TR", "T", "QR", "Q");

    private final Store store;

    RegisterGroup(Store store) {
        this.store = store;
    }

    @Override
    public boolean handle(Message request, Exchange exchange) {
        if (request instanceof BatchPositionMessage) {
            return lots((BatchPositionMessage) request, exchange);
        }
        if (request instanceof ReportRequest) {
            return productionReport((ReportRequest) request, exchange);
        }
        if (request instanceof AlterEntryMessage) {
            AlterEntryMessage alter = (AlterEntryMessage) request;
            String key = trim(alter.getReportType());
            if (!List.of("TWR", "JWR", "PV", "WP").contains(key)) {
                return false;
            }
            ReportRequest reply = new ReportRequest();
            reply.setReportType(key);
            reply.setFromDate(sqlDate(alter.getFromDate()));
            reply.setToDate(sqlDate(alter.getToDate()));
            reply.setDepartmentId(Math.max(0, number(alter, "deptId")));
            reply.setWorkerId(Math.max(0, number(alter, "workerId")));
            register(reply, alter.isStatus(), exchange);
            return true;
        }
        if (request instanceof EcMessage) {
            return slipReport((EcMessage) request, exchange);
        }
        if (request instanceof JobFilterMessage && "CS".equals(trim(text(request, "reportType")))) {
            outputCosts((JobFilterMessage) request, exchange);
            return true;
        }
        if (request instanceof LotInfoRequest && "LInfoD".equals(trim(((LotInfoRequest) request).getInfoType()))) {
            lotInformation((LotInfoRequest) request, exchange);
            return true;
        }
        return false;
    }

    // ------------------------------------------------------------------ lot lists of the dialogs

    /**
     * The lots a report dialog offers: BR and DR of a department (0: all), BM and BA_ALL of a
     * department code (none: all), ES of a department (-1 all, 0 store) and art number, AL every
     * lot, BMC (output costs) of a department as lot records.
     */
    private boolean lots(BatchPositionMessage request, Exchange exchange) {
        String type = trim(request.getRequestType());
        Predicate<Batch> where;
        switch (type) {
            case "BR":
            case "DR":
                where = line -> request.getDepartmentId() == 0 || line.departmentId == request.getDepartmentId();
                break;
            case "BM":
            case "BA_ALL": {
                long department = departmentOfCode(text(request, "department"));
                where = line -> department < 0 ? line.departmentId > 0 : line.departmentId == department;
                break;
            }
            case "ES": {
                String artNo = text(request, "artNo");
                where = line -> (request.getDepartmentId() < 0 || line.departmentId == request.getDepartmentId())
                        && (artNo == null || artNo.equals(store.lot(line.lotId).artNo));
                break;
            }
            case "AL":
                where = line -> true;
                break;
            case "BMC":
                where = line -> request.getBatchId() <= 0 || line.departmentId == request.getBatchId();
                break;
            default:
                return false;
        }
        Vector lots = new Vector();
        for (Lot lot : store.lots) {
            if (store.batchesOf(lot.id).stream().anyMatch(where)) {
                lots.add(type.equals("BMC") ? lotRecord(lot) : reference(lot));
            }
        }
        request.setLots(lots);
        request.setResponseCode(LOTS);
        exchange.reply(request);
        return true;
    }

    private BatchReference reference(Lot lot) {
        BatchReference reference = new BatchReference(lot.jobId, 0L);
        reference.setId(lot.id);
        reference.setLotId(lot.id);
        reference.setLotNumber(lot.lotNo);
        reference.setLotName(lot.name);
        reference.setArtNo(lot.artNo);
        reference.setProcessId(lot.processId);
        reference.setLotDate(lot.date);
        reference.setQuantity(store.lotBalance(lot));
        return reference;
    }

    private static LotRecord lotRecord(Lot lot) {
        LotRecord record = new LotRecord();
        record.setId(lot.id);
        record.setLotNumber(lot.lotNo);
        record.setLotName(lot.name);
        record.setArtNo(lot.artNo);
        record.setItemId(lot.itemId);
        return record;
    }

    // ------------------------------------------------------------------ ReportRequest reports

    private boolean productionReport(ReportRequest request, Exchange exchange) {
        String key = trim(request.getReportKey());
        switch (key) {
            case "BR":
            case "BR_DEL_MODE":
                batchRegister(request);
                break;
            case "BM":
            case "WMR":
                batchMaterial(request, key.equals("WMR"));
                break;
            case "BR_ALL":
                batchAudit(request);
                break;
            case "UNCLEAR_STOCK":
                unclearStock(request);
                break;
            case "IP":
                itemInProduction(request);
                break;
            case "JWR":
            case "PV":
            case "TWR":
            case "WP":
                // a register's own refresh: the filters of the reply it was shown from
                request.setDepartmentId(Math.max(0, request.getDepartmentId()));
                request.setWorkerId(Math.max(0, request.getWorkerId()));
                register(request, false, exchange);
                return true;
            default:
                return false;
        }
        exchange.reply(request);
        return true;
    }

    /**
     * The job lines not cleared yet of a department (-1 all) or lot issued in the period;
     * without zero balances unless asked; "Delayed Lots" only the lines of lots past their
     * process's days; "With Delivery Mode" only the lines a saved delivery mode names. Each row
     * carries the wages its line earned.
     */
    private void batchRegister(ReportRequest request) {
        long department = request.getDepartmentId();
        boolean withZero = flag(request, "includeZeroBalance");
        boolean delayed = flag(request, "delayedOnly");
        Vector rows = new Vector();
        for (Batch line : store.batches) {
            if (line.jobId > 0 && !line.cleared && (department < 0 || line.departmentId == department)
                    && (request.getLotId() == 0 || line.lotId == request.getLotId())
                    && inPeriod(line.date, request.getFromDate(), request.getToDate())
                    && (withZero || line.balance().signum() > 0) && (!delayed || isDelayed(line))
                    && (!trim(request.getReportKey()).equals("BR_DEL_MODE") || hasDeliveryMode(line))) {
                BatchItem row = row(line);
                // the wages the line earned, which the register offers to disallow (DBW)
                WageItem wage = new WageItem();
                with(wage, "itemId", line.itemId, "primaryAttributeId", line.typeId, "secondaryAttributeId", line.styleId,
                        "quantity", line.payQty, "amount", wages(line), "remarks", line.remarks);
                Fields.set(row, "wageItems", new Vector(List.of(wage)));
                rows.add(row);
            }
        }
        request.setRows(rows);
        Fields.set(request, "filter", trim(request.getReportKey()).equals("BR_DEL_MODE") ? "With Delivery Mode"
                : delayed ? "Delayed Lots" : "All Lots");
        Fields.set(request, "incInterest", withZero);
    }

    /**
     * The lines in the departments (of the department code sent, none for all) of the
     * period and lot whose balance compares with the quantity as asked (2 greater, 3 less, 1
     * equal), of processes of the status asked (Y active, N inactive, none both); the worker
     * material report lists the lines held by workers, worker by worker.
     */
    private void batchMaterial(ReportRequest request, boolean byWorker) {
        long department = departmentOfCode(text(request, "department"));
        long comparison = number(request, "filterCode");
        BigDecimal quantity = decimal(request, "quantity");
        String status = text(request, "status");
        List<Batch> lines = new ArrayList<>();
        for (Batch line : store.batches) {
            if (line.departmentId > 0 && (department < 0 || line.departmentId == department)
                    && (request.getLotId() == 0 || line.lotId == request.getLotId())
                    && inPeriod(line.date, request.getFromDate(), request.getToDate())
                    && compares(line.balance(), comparison, quantity) && processStatus(line.processId, status)
                    && (!byWorker || line.workerId > 0)) {
                lines.add(line);
            }
        }
        if (byWorker) {
            lines.sort(Comparator.comparing((Batch line) -> workerName(line.workerId)).thenComparing(line -> line.date));
        }
        request.setRows(rows(lines));
        request.setDepartmentId(Math.max(0, department));
    }

    /** Every line of the departments (code), lot, worker and process (filter code) of the period. */
    private void batchAudit(ReportRequest request) {
        long department = departmentOfCode(text(request, "department"));
        long processId = number(request, "filterCode");
        boolean withZero = flag(request, "includeZeroBalance");
        Vector rows = new Vector();
        for (Batch line : store.batches) {
            if (line.departmentId > 0 && (department < 0 || line.departmentId == department)
                    && (request.getLotId() == 0 || line.lotId == request.getLotId())
                    && (request.getWorkerId() == 0 || isWorker(line.workerId, request.getWorkerId()))
                    && (processId == 0 || line.processId == processId)
                    && inPeriod(line.date, request.getFromDate(), request.getToDate())
                    && (withZero || line.balance().signum() > 0)) {
                rows.add(row(line));
            }
        }
        request.setRows(rows);
        request.setDepartmentId(Math.max(0, department));
    }

    /**
     * The finished stock of lots waiting in the store (lot lines of the store with a balance,
     * not cleared), of the item group sent (0: all groups).
     */
    private void unclearStock(ReportRequest request) {
        long group = number(request, "groupId");
        Vector rows = new Vector();
        for (Batch line : store.batches) {
            ItemMaster item = Store.byId(store.items, ItemMaster::getId, line.itemId);
            if (line.departmentId == 0 && line.lotId != 0 && !line.cleared && line.balance().signum() > 0
                    && (group == 0 || item != null && item.getCategoryId() == group)) {
                BatchItem row = row(line);
                Batch source = store.batch(line.sourceId);
                long fromWorker = source != null ? source.workerId : 0;
                row.setRefId(fromWorker);
                row.setSourceType(fromWorker == 0 ? "A" : line.slipType);
                row.setFromWorker(fromWorker == 0 ? "Store" : workerName(fromWorker));
                row.setBalanceDate(new SimpleDateFormat("dd/MM/yyyy").format(line.lastDate != null ? line.lastDate : line.date));
                Fields.set(row, "returned", line.returned);
                rows.add(row);
            }
        }
        request.setRows(rows);
        request.setItems(rows);
    }

    /**
     * What is still in production (lot lines with a balance) that entered in the period, of
     * the item, type and style ([item, type, style], 0 all), department and worker (-1 all, 0
     * store), of active processes unless inactive ones are included; status "Delayed" or "Time
     * left" against the process's days. Data type "Lot Wise" sums a lot's lines of one item.
     */
    private void itemInProduction(ReportRequest request) {
        Vector ids = (Vector) Fields.get(request, "ids");
        long item = ids != null && ids.size() > 0 ? ((Number) ids.get(0)).longValue() : 0;
        long type = ids != null && ids.size() > 1 ? ((Number) ids.get(1)).longValue() : 0;
        long style = ids != null && ids.size() > 2 ? ((Number) ids.get(2)).longValue() : 0;
        boolean inactiveToo = flag(request, "includeAll");
        String status = text(request, "status");
        boolean lotWise = "Lot Wise".equals(trim(request.getMsg_key()));
        Map<String, BatchItem> rows = new LinkedHashMap<>();
        for (Batch line : store.batches) {
            if (line.lotId != 0 && line.balance().signum() > 0 && (line.departmentId > 0 || line.jobId == 0)
                    && (request.getDepartmentId() < 0 || line.departmentId == request.getDepartmentId())
                    && (request.getWorkerId() < 0 || line.workerId == request.getWorkerId())
                    && (item <= 0 || line.itemId == item) && (type <= 0 || line.typeId == type)
                    && (style <= 0 || line.styleId == style)
                    && inPeriod(line.date, request.getFromDate(), request.getToDate())
                    && (inactiveToo || processStatus(line.processId, "Y"))) {
                String state = isDelayed(line) ? "Delayed" : "Time left";
                if (status != null && !status.equals("All") && !status.equals(state)) {
                    continue;
                }
                String key = lotWise ? line.lotId + "/" + line.itemId + "/" + line.typeId + "/" + line.styleId : "" + line.id;
                BatchItem row = rows.get(key);
                if (row == null) {
                    row = row(line);
                    row.setStatus(state);
                    rows.put(key, row);
                } else {
                    row.setQtyIn(row.getQtyIn().add(line.qtyIn));
                    row.setBalanceQty(row.getBalanceQty().add(line.balance()));
                }
            }
        }
        request.setRows(new Vector(rows.values()));
    }

    /**
     * The work of the job lines of the period (by issue date, or by the date the work
     * was passed on when the production date is asked), department and worker (0: all). TWR one
     * row a worker with the wages earned and those disallowed on the lines; JWR and PV one row a
     * worker and rate with the pay quantity, generated when a generated-wages credit of the
     * worker's account carries the row's amount (pending vouchers: the rows not generated); WP
     * one row a line.
     */
    private void register(ReportRequest reply, boolean productionDate, Exchange exchange) {
        String key = trim(reply.getReportKey());
        List<Batch> lines = new ArrayList<>();
        for (Batch line : store.batches) {
            Date date = productionDate && line.lastDate != null ? line.lastDate : line.date;
            if (line.jobId > 0 && (line.workerId > 0 || line.machineId > 0)
                    && (reply.getDepartmentId() == 0 || line.departmentId == reply.getDepartmentId())
                    && (reply.getWorkerId() == 0 || line.workerId == reply.getWorkerId())
                    && inPeriod(date, reply.getFromDate(), reply.getToDate())) {
                lines.add(line);
            }
        }
        Vector rows = new Vector();
        if (key.equals("TWR")) {
            Map<Long, WageRegisterEntry> byWorker = new LinkedHashMap<>();
            for (Batch line : lines) {
                WageRegisterEntry entry = byWorker.get(line.workerId);
                if (entry == null) {
                    entry = new WageRegisterEntry();
                    CostRecord worker = worker(line.workerId);
                    with(entry, "workerId", line.workerId, "workerName", workerName(line.workerId),
                            "departmentId", worker != null ? worker.getDepartmentId() : line.departmentId,
                            "grossWages", ZERO, "disallowed", ZERO, "deductions", ZERO);
                    byWorker.put(line.workerId, entry);
                }
                Fields.set(entry, "grossWages", entry.getGrossWages().add(wages(line)));
                for (WageVoucher voucher : store.wageVouchers) {
                    if ("D".equals(voucher.kind) && voucher.batchId == line.id) {
                        Fields.set(entry, "disallowed", entry.getDisallowed().add(voucher.amount));
                    }
                }
            }
            rows.addAll(byWorker.values());
        } else if (key.equals("WP")) {
            for (Batch line : lines) {
                BatchItem row = row(line);
                row.setProduction(line.qtyIn);
                row.setPayQty(line.payQty);
                rows.add(row);
            }
        } else {
            Map<String, BatchItem> byRate = new LinkedHashMap<>();
            for (Batch line : lines) {
                String rateKey = line.workerId + "/" + line.jobRate.stripTrailingZeros().toPlainString() + "/"
                        + line.rateQty.stripTrailingZeros().toPlainString();
                BatchItem row = byRate.get(rateKey);
                if (row == null) {
                    row = new BatchItem();
                    CostRecord worker = worker(line.workerId);
                    row.setWorkerId(line.workerId);
                    row.setWorkerName(workerName(line.workerId));
                    row.setDepartmentId(worker != null ? worker.getDepartmentId() : line.departmentId);
                    row.setRate(line.jobRate);
                    row.setRateQuantity(line.rateQty);
                    row.setPayQuantity(ZERO);
                    row.setMsgKey(rateKey);
                    byRate.put(rateKey, row);
                }
                row.setPayQuantity(row.getPayQuantity().add(line.payQty));
            }
            // each generated credit stands for one row of its worker's account
            List<WageVoucher> credits = store.wageVouchers.stream().filter(voucher -> "G".equals(voucher.kind))
                    .collect(Collectors.toList());
            for (BatchItem row : byRate.values()) {
                CostRecord worker = worker(row.getWorkerId());
                BigDecimal amount = row.getRateQuantity().signum() == 0 ? ZERO
                        : row.getPayQuantity().multiply(row.getRate()).divide(row.getRateQuantity(), 4, RoundingMode.HALF_UP);
                WageVoucher credit = credits.stream().filter(voucher -> worker != null && voucher.accountId == worker.getAccountId()
                        && voucher.amount.compareTo(amount) == 0).findFirst().orElse(null);
                row.setGenerated(credit != null);
                credits.remove(credit);
                if (!key.equals("PV") || credit == null) {
                    rows.add(row);
                }
            }
        }
        reply.setRows(rows);
        reply.setData(rows);
        exchange.reply(reply);
    }

    // ------------------------------------------------------------------ EcMessage reports

    private boolean slipReport(EcMessage request, Exchange exchange) {
        String key = trim(request.getReportKey());
        if (key.equals("DR") || SLIP_TYPES.containsKey(key)) {
            slipRegister(request, SLIP_TYPES.get(key));
        } else if (key.equals("OII") || key.equals("OTI") || key.equals("OSI")) {
            consumption(request, key);
        } else if (key.equals("ES")) {
            expenseSheet(request);
        } else if (key.equals("WA")) {
            workerAccount(request);
        } else if (key.equals("Transfer_Slip")) {
            transferSlips(request);
        } else {
            return false;
        }
        exchange.reply(request);
        return true;
    }

    /**
     * The slip lines of the period, of one slip type (null: all), a department (node id; -1
     * all, 0 store: the slip's from or to department), worker (-1 all, 0 store) and lot (0 all).
     */
    private void slipRegister(EcMessage request, String type) {
        long department = number(request, "nodeId");
        long worker = number(request, "workerId");
        Vector rows = new Vector();
        for (Slip slip : store.slips) {
            if ((type == null || type.equals(slip.type)) && inPeriod(slip.date, request.getFromDate(), request.getToDate())
                    && (department < 0 || slip.fromDepartmentId == department || slip.toDepartmentId == department)
                    && (worker < 0 || slip.workerId == worker)
                    && (request.getLotId() == 0 || slip.lotId == request.getLotId())) {
                Lot lot = store.lot(slip.lotId);
                for (Slip.Line line : slip.lines) {
                    BatchItem row = new BatchItem();
                    row.setDate(slip.date);
                    row.setType(slip.type);
                    row.setLotId(slip.lotId);
                    row.setLotNo(lot != null ? lot.lotNo : 0);
                    row.setLotName(lot != null ? lot.name : null);
                    row.setBatchNumber(slip.batchNo);
                    row.setDepartmentId(slip.toDepartmentId > 0 ? slip.toDepartmentId : slip.fromDepartmentId);
                    row.setWorkerId(slip.workerId);
                    row.setWorkerName(workerName(slip.workerId));
                    row.setItemId(line.itemId);
                    row.setTypeId(line.typeId);
                    row.setStyleId(line.styleId);
                    row.setRemarks(line.remarks != null ? line.remarks : slip.remarks);
                    with(row, "challanNo", slip.challanNo, "quantity", line.quantity);
                    rows.add(row);
                }
            }
        }
        request.setRows(rows);
    }

    /**
     * What the conversions of the period consumed, of a department, input item, type and
     * style (0 all; only open lots when current only), one row an input and output (item-wise),
     * with their types (type-wise) and styles (style-wise): the quantity consumed against the
     * standard the job's input-output relation sets for the output made.
     */
    private void consumption(EcMessage request, String key) {
        long department = request.getDepartmentId();
        long item = number(request, "itemId");
        long type = number(request, "nodeId");
        long style = number(request, "styleId");
        boolean currentOnly = flag(request, "currentOnly");
        Map<String, OutputRecord> rows = new LinkedHashMap<>();
        for (Slip slip : store.slips) {
            Lot lot = store.lot(slip.lotId);
            if (!slip.type.equals("C") || !inPeriod(slip.date, request.getFromDate(), request.getToDate())
                    || department > 0 && slip.fromDepartmentId != department || currentOnly && lot != null && lot.status.equals("C")) {
                continue;
            }
            for (Slip.Line line : slip.lines) {
                Batch input = store.batch(line.fromBatchId);
                if (input == null || item > 0 && input.itemId != item || type > 0 && input.typeId != type
                        || style > 0 && input.styleId != style) {
                    continue;
                }
                boolean types = !key.equals("OII");
                boolean styles = key.equals("OSI");
                String rowKey = slip.lotId + "/" + slip.jobId + "/" + input.itemId + "/" + (types ? input.typeId : 0) + "/"
                        + (styles ? input.styleId : 0) + ">" + line.itemId + "/" + (types ? line.typeId : 0) + "/"
                        + (styles ? line.styleId : 0);
                OutputRecord row = rows.get(rowKey);
                if (row == null) {
                    row = with(new OutputRecord(), "lotId", input.itemId, "firstDimId", types ? input.typeId : 0L,
                            "secondDimId", styles ? input.styleId : 0L, "articleId", line.itemId,
                            "colorId", types ? line.typeId : 0L, "sizeId", styles ? line.styleId : 0L,
                            "batchNumber", slip.batchNo, "articleNo", lot != null ? lot.artNo : null,
                            "lotDate", lot != null ? lot.date : null, "jobDetailId", slip.jobId,
                            "actualConsumption", ZERO, "outputQuantity", ZERO, "standardConsumption", ZERO,
                            "defaultWastageRate", ZERO);
                    rows.put(rowKey, row);
                }
                BigDecimal standard = standardInput(slip.jobId, input.itemId, line.itemId).multiply(line.quantity);
                with(row, "actualConsumption", row.getActualConsumption().add(line.quantity),
                        "outputQuantity", row.getOutputQuantity().add(line.quantity),
                        "standardConsumption", row.getStandardConsumption().add(standard));
            }
        }
        request.setRows(new Vector(rows.values()));
    }

    /** The input quantity a job's relations set for one unit of the output (zero without a relation). */
    private BigDecimal standardInput(long jobId, long inputItem, long outputItem) {
        JobCreatedMessage job = Store.byId(store.jobs, JobCreatedMessage::getId, jobId);
        if (job == null || job.getDetails() == null) {
            return ZERO;
        }
        for (Object element : job.getDetails()) {
            DetailRecord detail = (DetailRecord) element;
            if ((detail.getArticleId() != outputItem && detail.getOutputItemId() != outputItem) || detail.getRelations() == null) {
                continue;
            }
            BigDecimal per = detail.getOutputQty() != null && detail.getOutputQty().signum() > 0 ? detail.getOutputQty() : BigDecimal.ONE;
            for (Object relation : detail.getRelations()) {
                JobInputRelation input = (JobInputRelation) relation;
                if ((input.getLotId() == inputItem || input.getInputItemId() == inputItem) && input.getQuantity() != null) {
                    return input.getQuantity().divide(per, 6, RoundingMode.HALF_UP);
                }
            }
        }
        return ZERO;
    }

    /**
     * One row a lot of a department (-1 all, 0 store), art number (none: all) and lot (0
     * all) begun in the period: the wages of its job lines and the cost of the material issued
     * into it from the store.
     */
    private void expenseSheet(EcMessage request) {
        long department = request.getDepartmentId();
        String artNo = request.getArtNo();
        Vector rows = new Vector();
        for (Lot lot : store.lots) {
            List<Batch> lines = store.batchesOf(lot.id);
            if ((request.getLotId() != 0 && lot.id != request.getLotId()) || (artNo != null && !artNo.equals(lot.artNo))
                    || !inPeriod(lot.date, request.getFromDate(), request.getToDate())
                    || department >= 0 && lines.stream().noneMatch(line -> line.departmentId == department)) {
                continue;
            }
            BigDecimal labour = ZERO;
            BigDecimal material = ZERO;
            for (Batch line : lines) {
                labour = labour.add(wages(line));
                Batch source = store.batch(line.sourceId);
                if (source != null && source.departmentId == 0 && source.lotId == 0) {
                    material = material.add(line.qtyIn.multiply(line.rate));
                }
            }
            rows.add(with(new ExpenseDetail(), "lotId", lot.id, "artNo", lot.artNo, "processId", lot.processId,
                    "jobId", lot.jobId, "jobRate", labour, "materialCost", material));
        }
        request.setRows(rows);
    }

    /**
     * The material account of a worker (store id: the worker's id; 0: the store) for the
     * period, one row a line with what came in, went back, was used and is left.
     */
    private void workerAccount(EcMessage request) {
        long worker = number(request, "storeId");
        Vector rows = new Vector();
        for (Batch line : store.batches) {
            if ((worker == 0 ? line.departmentId == 0 : line.jobId > 0 && line.workerId == worker)
                    && inPeriod(line.date, request.getFromDate(), request.getToDate())) {
                rows.add(row(line));
            }
        }
        request.setRows(rows);
    }

    /** The lines of the transfer slips of the period from a department (-1 all, 0 store). */
    private void transferSlips(EcMessage request) {
        long department = request.getDepartmentId();
        Vector rows = new Vector();
        for (Slip slip : store.slips) {
            if (!slip.type.equals("T") || !inPeriod(slip.date, request.getFromDate(), request.getToDate())
                    || department >= 0 && slip.fromDepartmentId != department) {
                continue;
            }
            for (Slip.Line line : slip.lines) {
                Batch from = store.batch(line.fromBatchId);
                Batch to = store.batch(line.toBatchId);
                rows.add(with(new TransferSlipEntry(), "date", slip.date, "fromDepartmentId", slip.fromDepartmentId,
                        "fromLotId", from.lotId, "fromBatchId", from.batchNo, "fromWorkerId", from.workerId,
                        "toDepartmentId", slip.toDepartmentId, "toLotId", to.lotId, "toBatchId", to.batchNo,
                        "toWorkerId", to.workerId, "itemId", line.itemId, "typeId", line.typeId, "styleId", line.styleId,
                        "quantity", line.quantity));
            }
        }
        request.setRows(rows);
    }

    // ------------------------------------------------------------------ output costs, lot information

    /**
     * The cost of the job lines of a department (target id; -1 all) and lot (0 all) of the
     * period: the material at its rate (received and used) and the wages.
     */
    private void outputCosts(JobFilterMessage request, Exchange exchange) {
        long department = number(request, "targetId");
        long lotId = number(request, "lotId");
        Date from = (Date) Fields.get(request, "fromDate");
        Date to = (Date) Fields.get(request, "toDate");
        Vector rows = new Vector();
        for (Batch line : store.batches) {
            Lot lot = store.lot(line.lotId);
            if (line.jobId > 0 && lot != null && (department < 0 || line.departmentId == department)
                    && (lotId == 0 || line.lotId == lotId) && inPeriod(line.date, from, to)) {
                rows.add(with(new ConsumptionDetail(), "lotId", lot.id, "lotNo", String.valueOf(lot.lotNo),
                        "lotName", lot.name, "artNo", lot.artNo, "batchId", line.id, "batchNo", String.valueOf(line.batchNo),
                        "itemId", line.itemId, "firstAttributeId", line.typeId, "secondAttributeId", line.styleId,
                        "jobId", line.jobId, "processId", line.processId, "quantity", line.qtyIn, "rate", line.rate,
                        "jobRate", line.jobRate, "standardMaterialCost", line.qtyIn.multiply(line.rate),
                        "actualMaterialCost", line.sent.multiply(line.rate), "totalLabourCost", wages(line)));
            }
        }
        EcMessage reply = new EcMessage();
        reply.setReportType("CS");
        reply.setFromDate(from);
        reply.setToDate(to);
        reply.setLotId(lotId);
        reply.setRows(rows);
        exchange.reply(reply);
    }

    /**
     * One row a lot and job: when the lot reached the job; for the process, lot number, art
     * number ("All": any), work order, department (-1 all) and status (1 closed, 2 current) asked,
     * of lots begun in the period.
     */
    private void lotInformation(LotInfoRequest request, Exchange exchange) {
        long processId = number(request, "processId");
        long lotNo = number(request, "lotNo");
        long workOrder = number(request, "workOrderNo");
        long status = number(request, "statusType");
        String artNo = text(request, "artNo");
        long department = request.getDepartmentId();
        Vector rows = new Vector();
        for (Lot lot : store.lots) {
            List<Batch> lines = store.batchesOf(lot.id);
            if ((processId != 0 && lot.processId != processId) || (lotNo != 0 && lot.lotNo != lotNo)
                    || (artNo != null && !artNo.equals("All") && !artNo.equals(lot.artNo))
                    || (workOrder != 0 && !String.valueOf(workOrder).equals(trim(lot.orderNo)))
                    || (status == 1 && !lot.status.equals("C")) || (status == 2 && !lot.status.equals("O"))
                    || department >= 0 && lines.stream().noneMatch(line -> line.departmentId == department)
                    || !inPeriod(lot.date, (Date) Fields.get(request, "fromDate"), (Date) Fields.get(request, "toDate"))) {
                continue;
            }
            Map<Long, Date> reached = new LinkedHashMap<>();
            for (Batch line : lines) {
                if (line.jobId > 0) {
                    reached.merge(line.jobId, line.date, (a, b) -> a.before(b) ? a : b);
                }
            }
            for (Map.Entry<Long, Date> job : reached.entrySet()) {
                rows.add(with(new LotDetailRecord(), "lotNo", lot.lotNo, "lotName", lot.name, "artNo", lot.artNo,
                        "jobId", job.getKey(), "date", job.getValue()));
            }
        }
        request.setLotDetails(rows);
        exchange.reply(request);
    }

    // ------------------------------------------------------------------ rows and rules

    /** A line as a report row: its lot, place, item and quantities. */
    /** Whether a delivery mode saved (PRD_DMode) names the line among its details. */
    private boolean hasDeliveryMode(Batch line) {
        for (Object mode : store.deliveryModes) {
            Object details = Fields.get(mode, "details");
            for (Object detail : details instanceof Vector ? (Vector) details : new Vector()) {
                if (detail instanceof BatchItem && ((BatchItem) detail).getId() == line.id) {
                    return true;
                }
            }
        }
        return false;
    }

    private BatchItem row(Batch line) {
        Lot lot = store.lot(line.lotId);
        Batch source = store.batch(line.sourceId);
        BatchItem row = new BatchItem();
        row.setId(line.id);
        row.setBatchId(line.batchNo);
        row.setBatchNumber(line.batchNo);
        row.setLotId(line.lotId);
        if (lot != null) {
            row.setLotNo(lot.lotNo);
            row.setLotName(lot.name);
            row.setArtNo(lot.artNo);
            row.setLotDate(lot.date);
            with(row, "masterRemarks", lot.remarks, "startDate", lot.date, "lotCode", String.valueOf(lot.lotNo));
        }
        row.setDate(line.date);
        row.setDepartmentId(line.departmentId);
        row.setProcessId(line.processId);
        row.setJobId(line.jobId);
        row.setWorkerId(line.workerId);
        row.setWorkerName(workerName(line.workerId));
        row.setMachineId(line.machineId);
        row.setItemId(line.itemId);
        row.setTypeId(line.typeId);
        row.setStyleId(line.styleId);
        row.setQtyIn(line.qtyIn);
        row.setReturnQty(line.returned);
        row.setBalanceQty(line.balance());
        row.setBalance(line.balance());
        row.setConsumed(line.sent);
        row.setRate(line.rate);
        row.setJobRate(line.jobRate);
        row.setRateQuantity(line.rateQty);
        row.setPayQuantity(line.payQty);
        row.setRemarks(line.remarks);
        row.setStatus(line.departmentId == 0 ? "A" : lot != null ? lot.status : "O");
        if (source != null && source.departmentId == 0 && "O".equals(source.slipType)) {
            row.setSourceType("O");
        } else if (source != null) {
            row.setSourceId(source.workerId);
            with(row, "sourceRef", source.machineId);
        }
        with(row, "challanNo", line.challanNo, "sentQty", line.sent);
        // the row's job type (Q rows open the quality slip of their batch line, the issue id)
        JobCreatedMessage job = Store.byId(store.jobs, JobCreatedMessage::getId, line.jobId);
        with(row, "entryType", job != null ? job.getType() : null);
        row.setIssueId(line.id);
        return row;
    }

    private Vector rows(List<Batch> lines) {
        return lines.stream().map(this::row).collect(Collectors.toCollection(Vector::new));
    }

    /** The wages a line earns: pay quantity × job rate ÷ rate quantity. */
    private static BigDecimal wages(Batch line) {
        if (line.jobId == 0 || line.rateQty.signum() == 0) {
            return ZERO;
        }
        return line.payQty.multiply(line.jobRate).divide(line.rateQty, 4, RoundingMode.HALF_UP);
    }

    /** A lot line past its process's total days (counted from the lot's start to today). */
    private boolean isDelayed(Batch line) {
        Lot lot = store.lot(line.lotId);
        ItemRecord process = Store.byId(store.processes, ItemRecord::getId, line.processId);
        if (lot == null || process == null || process.getTotalDays() == null || process.getTotalDays().signum() <= 0) {
            return false;
        }
        long days = (day(new Date()) - day(lot.date)) / (24L * 60 * 60 * 1000);
        return days > process.getTotalDays().longValue();
    }

    /** The process's active flag matches the status (Y, N; null: either). */
    private boolean processStatus(long processId, String status) {
        if (status == null || status.isBlank()) {
            return true;
        }
        ItemRecord process = Store.byId(store.processes, ItemRecord::getId, processId);
        String active = process != null && process.getActiveFlag() != null ? process.getActiveFlag() : "Y";
        return active.trim().equals(status.trim());
    }

    /** The balance against the quantity: 2 greater, 3 less, 1 equal; any other code lets all pass. */
    private static boolean compares(BigDecimal balance, long comparison, BigDecimal quantity) {
        BigDecimal limit = quantity != null ? quantity : ZERO;
        switch ((int) comparison) {
            case 2:
                return balance.compareTo(limit) > 0;
            case 3:
                return balance.compareTo(limit) < 0;
            case 1:
                return balance.compareTo(limit) == 0;
            default:
                return true;
        }
    }

    /** The department a code names; -1 for none (all departments). */
    private long departmentOfCode(String code) {
        if (code == null || code.isBlank()) {
            return -1;
        }
        for (BatchRecord department : store.departments) {
            if (department.getCode() != null && code.trim().equals(department.getCode().toString().trim())) {
                return department.getId();
            }
        }
        return -1;
    }

    /** The line's worker is the one asked for, by worker id or by the worker's account id. */
    private boolean isWorker(long lineWorker, long asked) {
        CostRecord worker = worker(lineWorker);
        return lineWorker == asked || worker != null && worker.getAccountId() == asked;
    }

    private CostRecord worker(long id) {
        return Store.byId(store.workers, CostRecord::getId, id);
    }

    private String workerName(long id) {
        CostRecord worker = worker(id);
        return worker != null ? worker.getName() : id == 0 ? "Store" : "";
    }

    /** Whether the date falls in the period by day; a missing end leaves that side open. */
    static boolean inPeriod(Date date, Date from, Date to) {
        if (date == null) {
            return from == null && to == null;
        }
        return (from == null || day(date) >= day(from)) && (to == null || day(date) <= day(to));
    }

    private static long day(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    private static java.sql.Date sqlDate(Date date) {
        return date == null ? null : new java.sql.Date(date.getTime());
    }

    /** Sets the record's fields from name, value pairs and returns it. */
    private static <T> T with(T record, Object... pairs) {
        for (int i = 0; i < pairs.length; i += 2) {
            Fields.set(record, (String) pairs[i], pairs[i + 1]);
        }
        return record;
    }

    private static long number(Object record, String field) {
        Object value = Fields.get(record, field);
        return value instanceof Number ? ((Number) value).longValue() : 0L;
    }

    private static String text(Object record, String field) {
        Object value = Fields.get(record, field);
        return value != null ? value.toString() : null;
    }

    private static boolean flag(Object record, String field) {
        return Boolean.TRUE.equals(Fields.get(record, field));
    }

    private static BigDecimal decimal(Object record, String field) {
        return (BigDecimal) Fields.get(record, field);
    }

    private static String trim(String text) {
        return Objects.toString(text, "").trim();
    }
}
