package com.garlebex.stubs;

import com.as.common.BatchItem;
import com.as.common.ConsumptionDetail;
import com.as.common.ConsumptionLine;
import com.as.common.LotRecord;
import com.as.common.Message;
import com.as.common.SelectedLot;
import com.as.common.StockEntry;
import com.as.common.messages.AlterEntryMessage;
import com.as.common.messages.BatchPositionMessage;
import com.as.common.messages.CostRecord;
import com.as.common.messages.EcMessage;
import com.as.common.messages.ItemMaster;
import com.as.common.messages.ItemRecord;
import com.as.common.messages.JobCardMessage;
import com.as.common.messages.JobCardRequest;
import com.as.common.messages.JobCreatedMessage;
import com.as.common.messages.JobFilterMessage;
import com.as.common.messages.JobRateMessage;
import com.as.common.messages.LotDetailRecord;
import com.as.common.messages.MaterialClearRequest;
import com.as.common.messages.OrderSlipRecord;
import com.as.common.messages.PendingMandatoryMessage;
import com.as.common.messages.ReportRequest;
import com.as.common.messages.StockReportMessage;
import com.as.common.messages.OrderLine;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/**
 * The other registers and reports and the job card prints: lot sold (LSR), units
 * movement (UMR), batch position (BPR), order slip detail (OB), disallow details
 * (TWRDetails_DISALLOW), production balance (PB), job rate comparison (JRCR) and input (JRIR,
 * answered item-wise as JRI), worker material tracking (WMT), the lots missing mandatory items, a
 * lot's job card and its detail (LJC, LJC_DETAIL), the date wise lot track, the in out report and
 * the supply of a batch. Each is read from the store's lots, batch lines, slips, order slips and
 * wage postings and goes back to the sender alone; nothing is changed. The stock, excise and
 * purchase return reports the module asks of the finance module are taken and logged: that module
 * is not part of this stand-in.
 */
final class ReportGroup implements RequestGroup {

    private static final BigDecimal ZERO = BigDecimal.ZERO;
    /** The lot lists a BatchPositionMessage lookup answers with. */
    private static final int LOTS = 178;
    /** The supply of a batch, shown as the Supply Report. */
    private static final int SUPPLY = 280;
    /** No supply found for the batch. */
    private static final int NO_SUPPLY = 281;

    private final Store store;

    ReportGroup(Store store) {
        this.store = store;
    }

    @Override
    public boolean handle(Message request, Exchange exchange) {
        if (isForFinance(request)) {
            ServerStandIn.log("   " + request.getClass().getSimpleName() + " is for the finance module, which this stand-in does not hold");
            return true;
        }
        if (request instanceof JobCardRequest) {
            JobCardRequest card = (JobCardRequest) request;
            jobCard(key((String) Fields.get(card, "type")), store.lot(number(card, "id")),
                    (Boolean) Fields.get(card, "duplicateRequest"), exchange);
            return true;
        }
        if (request instanceof EcMessage) {
            EcMessage ec = (EcMessage) request;
            String key = key(ec.getReportKey());
            switch (key) {
                case "LJC":
                case "LJC_DETAIL":
                    jobCard(key, lotOf(ec), ec.isDuplicateRequest(), exchange);
                    return true;
                case "PB":
                    balance(ec.getFromDate(), ec.getToDate(), exchange);
                    return true;
                case "JRCR":
                    jobRates(key, ec.getFromDate(), ec.getToDate(), ec.getDepartmentId(), ec.getJobId(), exchange);
                    return true;
                case "JRI":
                    jobRates("JRIR", ec.getFromDate(), ec.getToDate(), ec.getDepartmentId(), ec.getJobId(), exchange);
                    return true;
                default:
                    return false;
            }
        }
        if (request instanceof JobFilterMessage) {
            String key = key((String) Fields.get(request, "reportType"));
            Date from = (Date) Fields.get(request, "fromDate");
            Date to = (Date) Fields.get(request, "toDate");
            switch (key) {
                case "PB":
                    balance(from, to, exchange);
                    return true;
                case "JRCR":
                case "JRIR":
                    jobRates(key, from, to, number(request, "departmentId"), number(request, "jobId"), exchange);
                    return true;
                default:
                    return false;
            }
        }
        if (request instanceof AlterEntryMessage) {
            AlterEntryMessage entry = (AlterEntryMessage) request;
            String key = key(entry.getReportType());
            if (!key.equals("WMT") && !key.equals("TWRDetails_DISALLOW")) {
                return false;
            }
            ReportRequest reply = report(key, entry.getFromDate(), entry.getToDate());
            if (key.equals("WMT")) {
                workerMaterial(reply, number(entry, "deptId"), number(entry, "workerId"));
            } else {
                disallowed(reply, number(entry, "deptId"), number(entry, "workerId"));
            }
            exchange.reply(reply);
            return true;
        }
        if (request instanceof ReportRequest) {
            return report((ReportRequest) request, exchange);
        }
        if (request instanceof BatchPositionMessage && key(((BatchPositionMessage) request).getRequestType()).equals("MAND_ITEMS")) {
            mandatoryItems(exchange);
            return true;
        }
        if (request instanceof MaterialClearRequest && key(((MaterialClearRequest) request).getRequestCode()).equals("SPI")) {
            supply((MaterialClearRequest) request, exchange);
            return true;
        }
        return false;
    }

    /** The requests the module tags for the finance module: stock, excise challan, purchase return. */
    private static boolean isForFinance(Message request) {
        return "FIN".equals(request.getModuleName()) && (request instanceof StockReportMessage
                || request instanceof JobFilterMessage || request instanceof ReportRequest);
    }

    /** The reports asked with a ReportRequest (and the refresh of those answered as one). */
    private boolean report(ReportRequest request, Exchange exchange) {
        String key = key(request.getReportKey());
        ReportRequest reply = report(key, request.getFromDate(), request.getToDate());
        switch (key) {
            case "LSR":
                reply.setRows(lotsSold(request.getFromDate(), request.getToDate()));
                break;
            case "UMR":
                reply.setRows(rows(lines(line -> line.lotId != 0 && inPeriod(line.date, request.getFromDate(), request.getToDate()))));
                break;
            case "BPR":
                batchPosition(reply, request.getDepartmentId(), request.getLotId());
                break;
            case "OB":
                reply.setRows(orderSlips(request.getFromDate(), request.getToDate()));
                break;
            case "WMT":
                workerMaterial(reply, request.getDepartmentId(), request.getWorkerId());
                break;
            case "TWRDetails_DISALLOW":
                disallowed(reply, request.getDepartmentId(), request.getWorkerId());
                break;
            case "GET_DATE_LOT_TRACK":
                reply.setRows(lotTrack(request.getFromDate(), request.getToDate()));
                break;
            case "IN_OUT_REPORT":
                inOut(reply, request.getDepartmentId());
                break;
            default:
                return false;
        }
        if (reply.getItems() == null) {
            reply.setItems(reply.getRows());
        }
        exchange.reply(reply);
        return true;
    }

    /** A report reply with its key and period. */
    private static ReportRequest report(String key, Date from, Date to) {
        ReportRequest reply = new ReportRequest();
        reply.setModuleName("PRD");
        reply.setReportType(key);
        reply.setFromDate(sqlDate(from));
        reply.setToDate(sqlDate(to));
        return reply;
    }

    // ------------------------------------------------------------------ lot sold

    /**
     * A lot's finished goods that left the store are its sold quantity; a lot is listed when the last of them left in the
     * period. The account is the lot's party, else that of the worker it was last with.
     */
    private Vector lotsSold(Date from, Date to) {
        Vector rows = new Vector();
        for (Lot lot : store.lots) {
            List<Batch> sold = finished(lot).stream().filter(line -> line.sent.signum() > 0).collect(Collectors.toList());
            if (sold.isEmpty()) {
                continue;
            }
            Date saleDate = sold.stream().map(line -> line.lastDate).max(Comparator.naturalOrder()).get();
            if (!inPeriod(saleDate, from, to)) {
                continue;
            }
            BigDecimal soldQty = sold.stream().map(line -> line.sent).reduce(ZERO, BigDecimal::add);
            BigDecimal balance = store.lotBalance(lot);
            SelectedLot row = new SelectedLot();
            Fields.set(row, "id", lot.id);
            Fields.set(row, "lotId", lot.id);
            // a lot's job card goes by the lot
            Fields.set(row, "jobId", lot.id);
            Fields.set(row, "lotNo", String.valueOf(lot.lotNo));
            Fields.set(row, "lotName", lot.name);
            Fields.set(row, "artNo", lot.artNo);
            Fields.set(row, "accountId", accountOf(lot));
            Fields.set(row, "saleDate", saleDate);
            Fields.set(row, "quantity", lot.quantity);
            Fields.set(row, "lotBalance", balance);
            Fields.set(row, "soldQty", soldQty);
            Fields.set(row, "soldPercentage", soldQty.multiply(BigDecimal.valueOf(100))
                    .divide(soldQty.add(balance), 2, RoundingMode.HALF_UP));
            rows.add(row);
        }
        return rows;
    }

    /** A lot's size: what the first line of the lot holds (the main material of its first slip). */
    private BigDecimal size(Lot lot) {
        return store.batchesOf(lot.id).stream().min(Comparator.comparingLong((Batch line) -> line.id))
                .map(line -> line.qtyIn).orElse(ZERO);
    }

    /**
     * The lot's finished goods: its store lines but those a return (N) or an order's material
     * (O) made, that is what an issue or pass to finished stock, a transfer to the store or a
     * receipt put there.
     */
    private List<Batch> finished(Lot lot) {
        return store.batchesOf(lot.id).stream().filter(line -> line.departmentId == 0
                && !"N".equals(line.slipType) && !"O".equals(line.slipType)).collect(Collectors.toList());
    }

    private long accountOf(Lot lot) {
        if (lot.partyId > 0) {
            return lot.partyId;
        }
        CostRecord worker = worker(lot.workerId);
        return worker != null ? worker.getAccountId() : 0;
    }

    // ------------------------------------------------------------------ units movement, batch position, worker material

    /**
     * BPR: the lines of the department (-1 all, 0 the store) and lot (0 all) made in the period,
     * each naming its lot's job card, which the report prints.
     */
    private void batchPosition(ReportRequest reply, long departmentId, long lotId) {
        reply.setDepartmentId(departmentId);
        reply.setRows(cardRows(lines(line -> line.lotId != 0 && (departmentId < 0 || line.departmentId == departmentId)
                && (lotId == 0 || line.lotId == lotId) && inPeriod(line.date, reply.getFromDate(), reply.getToDate()))));
    }

    /** The lines as rows that name their lot's job card (a lot's job card goes by the lot). */
    private Vector cardRows(List<Batch> lines) {
        Vector rows = rows(lines);
        for (Object row : rows) {
            Fields.set(row, "jobCardId", ((BatchItem) row).getLotId());
        }
        return rows;
    }

    /** WMT: the lines at the workers of the department (-1 all) or at one worker, made in the period. */
    private void workerMaterial(ReportRequest reply, long departmentId, long workerId) {
        reply.setDepartmentId(Math.max(departmentId, 0));
        reply.setWorkerId(workerId);
        reply.setRows(rows(lines(line -> line.lotId != 0 && line.workerId > 0
                && (departmentId <= 0 || line.departmentId == departmentId) && (workerId <= 0 || line.workerId == workerId)
                && inPeriod(line.date, reply.getFromDate(), reply.getToDate()))));
        reply.setItems(reply.getRows());
    }

    private List<Batch> lines(Predicate<Batch> wanted) {
        return store.batches.stream().filter(wanted).sorted(Comparator.comparing((Batch line) -> line.date,
                Comparator.nullsFirst(Comparator.naturalOrder())).thenComparingLong(line -> line.id)).collect(Collectors.toList());
    }

    private Vector rows(List<Batch> lines) {
        Vector rows = new Vector();
        for (Batch line : lines) {
            rows.add(row(line));
        }
        return rows;
    }

    /** A batch line as the report rows show it, under every name the views read. */
    private BatchItem row(Batch line) {
        Lot lot = store.lot(line.lotId);
        CostRecord worker = worker(line.workerId);
        JobCreatedMessage job = job(line.jobId);
        Batch source = line.sourceId != 0 ? store.batch(line.sourceId) : null;
        CostRecord fromWorker = source != null ? worker(source.workerId) : null;
        Slip slip = slip(line.slipId);
        BatchItem row = new BatchItem();
        row.setId(line.id);
        row.setBatchId(line.id);
        row.setBatchNumber(line.batchNo);
        row.setLotId(line.lotId);
        if (lot != null) {
            row.setLotNo(lot.lotNo);
            row.setLotName(lot.name);
            row.setArtNo(lot.artNo);
            Fields.set(row, "masterRemarks", lot.remarks);
            Fields.set(row, "startDate", lot.date);
            row.setOrderNo(lot.orderNo);
            row.setStatus(lot.status);
        }
        row.setDepartmentId(line.departmentId);
        row.setProcessId(line.processId);
        row.setJobId(line.jobId);
        row.setJobName(job != null ? job.getName() : null);
        row.setWorkerId(line.workerId);
        Fields.set(row, "costCenterId", line.workerId);
        row.setWorkerName(worker != null ? worker.getName() : line.workerId == 0 ? "Store" : null);
        row.setFromWorker(fromWorker != null ? fromWorker.getName() : null);
        row.setMachineId(line.machineId);
        row.setItemId(line.itemId);
        row.setTypeId(line.typeId);
        row.setStyleId(line.styleId);
        Fields.set(row, "secondaryId", line.typeId);
        Fields.set(row, "tertiaryId", line.styleId);
        row.setDate(line.date);
        row.setQtyIn(line.qtyIn);
        row.setQuantity(line.qtyIn);
        Fields.set(row, "batchQty", line.qtyIn);
        row.setIssuedQuantity(line.sent);
        row.setReturnQty(line.returned);
        Fields.set(row, "shortageQty", ZERO);
        row.setBalanceQty(line.balance());
        row.setRate(line.rate);
        row.setJobRate(line.jobRate);
        row.setRateQty(line.rateQty);
        row.setPayQty(line.payQty);
        row.setAmount(line.payQty.multiply(line.jobRate).divide(line.rateQty.signum() > 0 ? line.rateQty : BigDecimal.ONE,
                2, RoundingMode.HALF_UP));
        Fields.set(row, "receiptId", line.id);
        Fields.set(row, "receiptQty", line.qtyIn);
        Fields.set(row, "receiptRate", line.jobRate);
        Fields.set(row, "challanNo", line.challanNo);
        Fields.set(row, "grossWeight", slip != null ? slip.grossWeight : null);
        row.setRemarks(line.remarks);
        return row;
    }

    // ------------------------------------------------------------------ disallow details

    /**
     * TWRDetails_DISALLOW: the wages disallowed in the period on the batches of the department
     * (-1 all) and worker (0 all), one row a posting: its batch line's lot, item and worker, the
     * line's job rate a unit and the quantity the disallowed amount comes to at that rate (a line
     * with no job rate shows the amount as the rate of one unit).
     */
    private void disallowed(ReportRequest reply, long departmentId, long workerId) {
        Vector rows = new Vector();
        for (WageVoucher voucher : store.wageVouchers) {
            Batch line = store.batch(voucher.batchId);
            if (!"D".equals(voucher.kind) || line == null || !inPeriod(voucher.date, reply.getFromDate(), reply.getToDate())
                    || departmentId > 0 && line.departmentId != departmentId || workerId > 0 && line.workerId != workerId) {
                continue;
            }
            Lot lot = store.lot(line.lotId);
            BigDecimal rate = line.jobRate.divide(line.rateQty.signum() > 0 ? line.rateQty : BigDecimal.ONE, 4, RoundingMode.HALF_UP);
            BatchItem row = new BatchItem();
            row.setId(voucher.id);
            row.setDate(voucher.date);
            row.setLotId(line.lotId);
            row.setLotNo(lot != null ? lot.lotNo : 0);
            row.setLotName(lot != null ? lot.name : null);
            row.setBatchNumber(line.batchNo);
            row.setBatchId(line.id);
            Fields.set(row, "itemMasterId", line.itemId);
            Fields.set(row, "primaryGroupId", line.typeId);
            Fields.set(row, "secondaryGroupId", line.styleId);
            row.setQuantity(rate.signum() > 0 ? voucher.amount.divide(rate, 3, RoundingMode.HALF_UP) : BigDecimal.ONE);
            row.setRate(rate.signum() > 0 ? rate : voucher.amount);
            row.setAmount(voucher.amount);
            row.setWorkerId(line.workerId);
            row.setRemarks(voucher.narration);
            rows.add(row);
        }
        reply.setDepartmentId(Math.max(departmentId, 0));
        reply.setWorkerId(workerId);
        reply.setRows(rows);
        reply.setItems(rows);
    }

    // ------------------------------------------------------------------ production balance

    /**
     * PB: the lots worked on in the period, each with its size, its production (what reached
     * finished stock) and the balance of that still in the store.
     */
    private void balance(Date from, Date to, Exchange exchange) {
        Vector rows = new Vector();
        for (Lot lot : store.lots) {
            if (lot.date != null && to != null && day(lot.date) > day(to) || lot.lastDate != null && from != null
                    && day(lot.lastDate) < day(from)) {
                continue;
            }
            List<Batch> finished = finished(lot);
            ConsumptionDetail row = new ConsumptionDetail();
            Fields.set(row, "lotId", lot.id);
            Fields.set(row, "lotNo", String.valueOf(lot.lotNo));
            row.setLotName(lot.name);
            row.setArtNo(lot.artNo);
            Fields.set(row, "lotTag", lot.tag);
            Fields.set(row, "processId", lot.processId);
            row.setLotSize(size(lot));
            row.setProduction(finished.stream().map(line -> line.qtyIn).reduce(ZERO, BigDecimal::add));
            row.setBalanceQty(finished.stream().map(Batch::balance).reduce(ZERO, BigDecimal::add));
            rows.add(row);
        }
        EcMessage reply = new EcMessage();
        reply.setModuleName("PRD");
        reply.setReportType("PB");
        reply.setFromDate(from);
        reply.setToDate(to);
        reply.setRows(rows);
        exchange.reply(reply);
    }

    // ------------------------------------------------------------------ job rates

    /**
     * JRCR: each job line of the department (-1 all) and job (0 all) made in the period, with the
     * rate it was issued at, the job rate master's rate for its job and item, the rate it was
     * cleared at and the job's standard rate. JRIR: the items those lines hold with the last job
     * rate and rate quantity each was issued at, answered item-wise (JRI). The refresh of either
     * asks again with the reply's key; the input report's names no department (0: all).
     */
    private void jobRates(String key, Date from, Date to, long departmentId, long jobId, Exchange exchange) {
        List<Batch> lines = lines(line -> line.jobId > 0 && (departmentId <= 0 || line.departmentId == departmentId)
                && (jobId <= 0 || line.jobId == jobId) && inPeriod(line.date, from, to));
        Vector rows = new Vector();
        if (key.equals("JRIR")) {
            Map<String, BatchItem> byItem = new LinkedHashMap<>();
            for (Batch line : lines) {
                BatchItem row = byItem.computeIfAbsent(line.itemId + "/" + line.typeId + "/" + line.styleId, k -> new BatchItem());
                row.setItemId(line.itemId);
                row.setFirstAttributeId(line.typeId);
                row.setSecondAttributeId(line.styleId);
                Fields.set(row, "description", itemName(line.itemId));
                row.setIssueRate(line.jobRate);
                row.setRateQty(line.rateQty);
            }
            rows.addAll(byItem.values());
            key = "JRI";
        } else {
            for (Batch line : lines) {
                Lot lot = store.lot(line.lotId);
                JobCreatedMessage job = job(line.jobId);
                BatchItem row = new BatchItem();
                row.setDate(line.date);
                row.setLotId(line.lotId);
                row.setLotNo(lot != null ? lot.lotNo : 0);
                row.setLotName(lot != null ? lot.name : null);
                row.setArtNo(lot != null ? lot.artNo : null);
                row.setBatchNumber(line.batchNo);
                row.setDepartmentId(line.departmentId);
                row.setProcessId(line.processId);
                row.setJobId(line.jobId);
                row.setWorkerId(line.workerId);
                row.setItemId(line.itemId);
                row.setFirstAttributeId(line.typeId);
                row.setSecondAttributeId(line.styleId);
                row.setIssueRate(line.jobRate);
                Fields.set(row, "userRate", masterRate(line));
                Fields.set(row, "clearRate", line.cleared ? line.jobRate : null);
                Fields.set(row, "standardRate", job != null ? job.getProductionRate() : null);
                rows.add(row);
            }
        }
        EcMessage reply = new EcMessage();
        reply.setModuleName("PRD");
        reply.setReportType(key);
        reply.setFromDate(from);
        reply.setToDate(to);
        reply.setDepartmentId(departmentId);
        reply.setJobId(jobId);
        reply.setRows(rows);
        reply.setItems(rows);
        exchange.reply(reply);
    }

    /** The job rate master's rate that fits the line's job, item, type and style, or null when it has none. */
    private BigDecimal masterRate(Batch line) {
        for (JobRateMessage rate : store.jobRates) {
            if (Store.fits(rate, line.jobId, line.itemId, line.typeId, line.styleId)) {
                return rate.getRate();
            }
        }
        return null;
    }

    // ------------------------------------------------------------------ mandatory items

    /**
     * MAND_ITEMS: for each open lot of a process that names mandatory items, one record a
     * mandatory item with the quantity of it issued into the lot; the report marks the items
     * issued less of than the lot's size.
     */
    private void mandatoryItems(Exchange exchange) {
        Vector records = new Vector();
        for (Lot lot : store.lots) {
            ItemRecord process = Store.byId(store.processes, ItemRecord::getId, lot.processId);
            if (process == null || process.getOldName() == null || process.getOldName().isBlank() || !lot.status.equals("O")) {
                continue;
            }
            for (String name : process.getOldName().split(";")) {
                ItemMaster item = Store.byName(store.items, ItemMaster::getName, ItemMaster::getId, name, -1);
                if (item == null) {
                    continue;
                }
                LotRecord record = new LotRecord();
                record.setId(lot.id);
                record.setLotNumber(lot.lotNo);
                record.setLotName(lot.name);
                record.setArtNo(lot.artNo);
                Fields.set(record, "lotClient", lot.orderNo);
                Fields.set(record, "mandatoryItems", process.getOldName());
                record.setItemId(item.getId());
                record.setQuantity(store.batchesOf(lot.id).stream().filter(line -> line.itemId == item.getId()
                        && line.jobId > 0 && "I".equals(line.slipType)).map(line -> line.qtyIn).reduce(ZERO, BigDecimal::add));
                Fields.set(record, "lotQty", size(lot));
                records.add(record);
            }
        }
        PendingMandatoryMessage reply = new PendingMandatoryMessage();
        reply.setModuleName("PRD");
        reply.setRequestType("MAND_ITEMS");
        reply.setResponseCode(LOTS);
        reply.setLots(records);
        exchange.reply(reply);
    }

    // ------------------------------------------------------------------ order slip detail

    /** OB: the order slips dated in the period, with their process and ordered items. */
    private Vector orderSlips(Date from, Date to) {
        Vector rows = new Vector();
        for (OrderSlip order : store.orderSlips) {
            if (!inPeriod(order.date, from, to)) {
                continue;
            }
            ItemRecord process = Store.byId(store.processes, ItemRecord::getId, order.processId);
            OrderSlipRecord row = new OrderSlipRecord();
            row.setSlipId(order.id);
            row.setSerialNo(order.orderNo);
            row.setDate(order.date);
            row.setProcessId(order.processId);
            row.setInputInfo(order.processId);
            row.setProcess(process != null ? process.getName() : null);
            row.setOrderName(order.name);
            row.setRefOrderNo(order.orderRef);
            row.setOrderNo(order.orderRef);
            row.setRemarks(order.remarks);
            // the lines go with the row: a double click opens it in the order slip window
            row.setOrderLines(order.orderLines);
            row.setIssueLines(order.issueLines);
            row.setOutInfo(order.orderLines.stream().map(line -> itemName(line.getItemId()) + " "
                    + plain(line.getQuantity())).collect(Collectors.joining(", ")));
            rows.add(row);
        }
        return rows;
    }

    // ------------------------------------------------------------------ job cards

    /** The lot a job card request names: by its job number (the lot number), record or lot id. */
    private Lot lotOf(EcMessage request) {
        if (request instanceof JobCardMessage) {
            JobCardMessage card = (JobCardMessage) request;
            if (card.getJobNo() != null && !card.getJobNo().isBlank()) {
                return Store.byId(store.lots, lot -> lot.lotNo, Long.parseLong(card.getJobNo().trim()));
            }
            Lot lot = store.lot(number(card, "recordId"));
            if (lot != null) {
                return lot;
            }
            Batch line = store.batch(number(card, "recordId"));
            return line != null ? store.lot(line.lotId) : null;
        }
        return store.lot(request.getLotId());
    }

    /**
     * LJC: the job card of a lot, one row for each batch a job (or finished stock) received, as
     * an EcMessage; LJC_DETAIL: the same rows as a JobCardMessage with the card's lot, order and
     * process, for the detail print or, asked as a duplicate, the detail view. An unknown lot
     * gives a card with no rows.
     */
    private void jobCard(String key, Lot lot, boolean duplicate, Exchange exchange) {
        Vector rows = new Vector();
        if (lot != null) {
            List<Batch> finished = finished(lot);
            rows = cardRows(lines(line -> line.lotId == lot.id && (line.jobId > 0 || finished.contains(line))));
        }
        EcMessage reply;
        if (key.equals("LJC")) {
            reply = new EcMessage();
        } else {
            JobCardMessage card = new JobCardMessage();
            if (lot != null) {
                card.setJobNo(String.valueOf(lot.lotNo));
                Fields.set(card, "lotNo", lot.lotNo);
                Fields.set(card, "oldName", lot.orderNo);
            }
            Fields.set(card, "batches", new Vector(rows));
            reply = card;
        }
        reply.setModuleName("PRD");
        reply.setReportType(key);
        reply.setDuplicateRequest(duplicate);
        if (lot != null) {
            reply.setLotId(lot.id);
            reply.setLotName(lot.name);
            reply.setArtNo(lot.artNo);
            reply.setProcessId(lot.processId);
        }
        reply.setRows(rows);
        exchange.reply(reply);
    }

    // ------------------------------------------------------------------ lot track, supply

    /** GET_DATE_LOT_TRACK: the day each lot reached each job, from the slips dated in the period. */
    private Vector lotTrack(Date from, Date to) {
        Vector rows = new Vector();
        for (Slip slip : store.slips) {
            Lot lot = store.lot(slip.lotId);
            if (lot == null || slip.jobId <= 0 || !inPeriod(slip.date, from, to)) {
                continue;
            }
            LotDetailRecord row = new LotDetailRecord();
            Fields.set(row, "lotNo", lot.lotNo);
            Fields.set(row, "lotName", lot.name);
            Fields.set(row, "artNo", lot.artNo);
            Fields.set(row, "jobId", slip.jobId);
            Fields.set(row, "date", slip.date);
            rows.add(row);
        }
        return rows;
    }

    /**
     * IN_OUT_REPORT: the lines of the department (0 all) made in the period, each with what came
     * in (a positive stock entry) and what went on or back to the store (negative ones).
     */
    private void inOut(ReportRequest reply, long departmentId) {
        Vector rows = new Vector();
        for (Batch line : lines(line -> line.lotId != 0 && (departmentId <= 0 || line.departmentId == departmentId)
                && inPeriod(line.date, reply.getFromDate(), reply.getToDate()))) {
            Vector entries = new Vector();
            for (BigDecimal quantity : new BigDecimal[]{line.qtyIn, line.sent.negate(), line.returned.negate()}) {
                if (quantity.signum() != 0) {
                    StockEntry entry = new StockEntry();
                    Fields.set(entry, "quantity", quantity);
                    entries.add(entry);
                }
            }
            BatchItem row = row(line);
            Fields.set(row, "stockEntries", entries);
            rows.add(row);
        }
        reply.setDepartmentId(Math.max(departmentId, 0));
        reply.setRows(rows);
        reply.setItems(rows);
    }

    /**
     * SPI: what was supplied to a batch (the lines of its batch number at its place): per line the
     * item, where it came from, what came in, what went on and what was returned.
     */
    private void supply(MaterialClearRequest request, Exchange exchange) {
        Batch batch = store.batch(request.getBatchId());
        Vector lines = new Vector();
        if (batch != null) {
            for (Batch line : lines(other -> other.batchNo == batch.batchNo && other.departmentId == batch.departmentId
                    && other.lotId == batch.lotId)) {
                Batch source = line.sourceId != 0 ? store.batch(line.sourceId) : null;
                ConsumptionLine supplied = new ConsumptionLine();
                supplied.setBatchId(line.id);
                supplied.setItemId(line.itemId);
                Fields.set(supplied, "issuedFromName", source == null || source.workerId == 0 ? "Store" : worker(source.workerId).getName());
                Fields.set(supplied, "issuedFromRef", source != null ? source.batchNo : 0L);
                supplied.setInQty(line.qtyIn);
                supplied.setConsumedQty(line.sent);
                supplied.setReturnQty(line.returned);
                lines.add(supplied);
            }
        }
        Fields.set(request, "inputLines", lines);
        Fields.set(request, "responseType", lines.isEmpty() ? NO_SUPPLY : SUPPLY);
        exchange.reply(request);
    }

    // ------------------------------------------------------------------ small helpers

    /** A number field of a request the client has no getter of (0 when unset). */
    private static long number(Object request, String field) {
        Object value = Fields.get(request, field);
        return value == null ? 0 : ((Number) value).longValue();
    }

    private JobCreatedMessage job(long id) {
        return id > 0 ? Store.byId(store.jobs, JobCreatedMessage::getId, id) : null;
    }

    private CostRecord worker(long id) {
        return id > 0 ? Store.byId(store.workers, CostRecord::getId, id) : null;
    }

    private Slip slip(long id) {
        return id > 0 ? Store.byId(store.slips, slip -> slip.id, id) : null;
    }

    private String itemName(long itemId) {
        ItemMaster item = Store.byId(store.items, ItemMaster::getId, itemId);
        return item != null ? item.getName() : String.valueOf(itemId);
    }

    private static String plain(BigDecimal value) {
        return value == null ? "0" : value.stripTrailingZeros().toPlainString();
    }

    private static String key(String key) {
        return key == null ? "" : key.trim();
    }

    /** Whether the day lies in the period; an open end (null) takes every day on that side. */
    private static boolean inPeriod(Date date, Date from, Date to) {
        if (date == null) {
            return false;
        }
        return (from == null || day(date) >= day(from)) && (to == null || day(date) <= day(to));
    }

    private static long day(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.get(Calendar.YEAR) * 1000L + calendar.get(Calendar.DAY_OF_YEAR);
    }

    private static java.sql.Date sqlDate(Date date) {
        return date == null ? null : new java.sql.Date(date.getTime());
    }
}
