package com.garlebex.stubs;

import com.as.common.BatchItem;
import com.as.common.BatchReference;
import com.as.common.CostItem;
import com.as.common.IssueEntry;
import com.as.common.ItemStock;
import com.as.common.JobItem;
import com.as.common.LotItem;
import com.as.common.LotJob;
import com.as.common.Message;
import com.as.common.ReceiptItem;
import com.as.common.SlipItem;
import com.as.common.StockBatch;
import com.as.common.messages.AvailableOrdersMessage;
import com.as.common.messages.BatchNosMessage;
import com.as.common.messages.BatchPositionMessage;
import com.as.common.messages.ConversionSlipMessage;
import com.as.common.messages.CostRecord;
import com.as.common.messages.EcMessage;
import com.as.common.messages.IssueLine;
import com.as.common.messages.IssueSlipMessage;
import com.as.common.messages.ItemListMessage;
import com.as.common.messages.ItemMaster;
import com.as.common.messages.ItemRecord;
import com.as.common.messages.JobCreatedMessage;
import com.as.common.messages.LotActionMessage;
import com.as.common.messages.LotInfoListMessage;
import com.as.common.messages.LotInfoRequest;
import com.as.common.messages.LotQueryMessage;
import com.as.common.messages.LotRecord;
import com.as.common.messages.MachineRecord;
import com.as.common.messages.OrderItemMessage;
import com.as.common.messages.OrderLine;
import com.as.common.messages.ProductionSlipMessage;
import com.as.common.messages.ReceiptDetail;
import com.as.common.messages.ReceiptSlipMessage;
import com.as.common.messages.ReportRequest;
import com.as.common.messages.SaveRequest;
import com.as.common.messages.ShiftSlipMessage;
import com.as.common.messages.SlipMessage;
import com.as.common.messages.SlipRequest;
import com.as.common.messages.StockCheckRequest;
import com.as.common.messages.WorkOrderMessage;
import java.math.BigDecimal;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/**
 * The slip jobs and the lookups their forms make: issue, quality (single, memo and automatic),
 * return (single and automatic), transfer, rejection, shift and conversion slips, enter card,
 * order slip and order receipt (and the orders open for receipt), production slip; the lots,
 * batches and batch lines the forms list, open orders, a worker's material and the lot info
 * lists. A slip is checked against the store (quantities against balances, its date against the
 * last slip on its source lines) and then moves the balances; the reply carries the slip and the
 * store stock of its items, to every client. A refused slip goes back to the sender alone with
 * the code its form handles and the reason. Lookups go to the sender alone, computed from the
 * store.
 */
final class SlipGroup implements RequestGroup {

    private static final BigDecimal ZERO = BigDecimal.ZERO;
    /** Takers for apply: the quantity leaves its line as sent on, or as returned to the store. */
    private static final BiConsumer<Batch, BigDecimal> SENT = (line, qty) -> line.sent = line.sent.add(qty);
    private static final BiConsumer<Batch, BigDecimal> RETURNED = (line, qty) -> line.returned = line.returned.add(qty);
    /** Slip saved (SlipResponse, DataResponse). */
    private static final int SAVED = 168;
    /** Not enough stock on a source line. */
    private static final int NO_STOCK = 170;
    /** A slip dated before the last slip on its source lines. */
    private static final int EARLY_DATE = 378;
    /** Generic failure: the form shows the reason sent. */
    private static final int FAILED = 34;
    private static final int LOTS = 178;
    private static final int BATCHES = 179;
    private static final int SLIP_LINES = 187;
    private static final int NO_SLIP_LINES = 212;
    private static final int ORDERS = 319;

    private final Store store;

    SlipGroup(Store store) {
        this.store = store;
    }

    @Override
    public boolean handle(Message request, Exchange exchange) {
        if (request instanceof IssueSlipMessage) {
            issueSlip((IssueSlipMessage) request, exchange);
        } else if (request instanceof LotRecord && ((LotRecord) request).getAction() == null
                && "Q".equals(trim(((LotRecord) request).getSlipType()))) {
            qualitySlip((LotRecord) request, exchange);
        } else if (request instanceof SlipMessage) {
            moveSlip((SlipMessage) request, exchange);
        } else if (request instanceof ShiftSlipMessage) {
            shiftSlip((ShiftSlipMessage) request, exchange);
        } else if (request instanceof ConversionSlipMessage) {
            conversionSlip((ConversionSlipMessage) request, exchange);
        } else if (request instanceof SaveRequest && "AUTO_FILL_QUALITY_SLIP".equals(trim(((SaveRequest) request).getRequestType()))) {
            autoQualitySlips((SaveRequest) request, exchange);
        } else if (request instanceof LotActionMessage && "AUTO_FILL_RETURN_SLIP".equals(trim(((LotActionMessage) request).getAction()))) {
            autoReturnSlips((LotActionMessage) request, exchange);
        } else if (request.getClass() == WorkOrderMessage.class && trim(((WorkOrderMessage) request).getMsg_key()).isEmpty()) {
            orderSlip((WorkOrderMessage) request, exchange);
        } else if (request instanceof ReceiptSlipMessage) {
            receiptSlip((ReceiptSlipMessage) request, exchange);
        } else if (request instanceof ReportRequest && "R".equals(trim(((ReportRequest) request).getReportKey()))) {
            receiptOrders(exchange);
        } else if (request instanceof ProductionSlipMessage) {
            productionSlip((ProductionSlipMessage) request, exchange);
        } else if (request instanceof StockCheckRequest) {
            jobRows((StockCheckRequest) request, exchange);
        } else if (request instanceof BatchPositionMessage) {
            return lots((BatchPositionMessage) request, exchange);
        } else if (request instanceof BatchNosMessage) {
            return batchNos((BatchNosMessage) request, exchange);
        } else if (request instanceof LotInfoListMessage) {
            slipLines((LotInfoListMessage) request, exchange);
        } else if (request instanceof SlipRequest && "QualitySlipD".equals(trim(((SlipRequest) request).getRequestType()))) {
            qualityMemo((SlipRequest) request, exchange);
        } else if (request instanceof AvailableOrdersMessage) {
            return orders((AvailableOrdersMessage) request, exchange);
        } else if (request instanceof CostRecord && "GET_WORKER_ISSUE_MAT".equals(((CostRecord) request).getMsg_key())) {
            workerMaterial((CostRecord) request, exchange);
        } else if (request instanceof LotInfoRequest) {
            return lotInfo((LotInfoRequest) request, exchange);
        } else if (request instanceof ItemListMessage && "IssueSlip".equals(trim(((ItemListMessage) request).getReportKey()))) {
            batchItems((ItemListMessage) request, exchange);
        } else if (request instanceof EcMessage && "LJC_EC".equals(trim(((EcMessage) request).getReportKey()))) {
            jobCard((EcMessage) request, exchange);
        } else if (request instanceof LotQueryMessage) {
            return returnLots((LotQueryMessage) request, exchange);
        } else {
            return false;
        }
        return true;
    }

    // ------------------------------------------------------------------ moving stock

    /** A quantity a slip line takes from one source line, with what the slip line says about it. */
    private static final class Move {
        /** The slip line it belongs to: lines with one key go to one destination line. */
        final Object key;
        final Batch from;
        final BigDecimal qty;
        long itemId;
        long typeId;
        long styleId;
        BigDecimal payQty;
        BigDecimal jobRate;
        BigDecimal rateQty;
        String remarks;

        Move(Object key, Batch from, BigDecimal qty) {
            this.key = key;
            this.from = from;
            this.qty = qty;
            itemId = from.itemId;
            typeId = from.typeId;
            styleId = from.styleId;
        }
    }

    /**
     * Plans taking qty from the sources in their order into moves; null when they hold less, the
     * moves planned so far in the slip counted.
     */
    private static List<Move> draw(Object key, List<Batch> sources, BigDecimal qty, List<Move> planned) {
        List<Move> moves = new ArrayList<>();
        BigDecimal left = qty;
        for (Batch source : sources) {
            BigDecimal free = source.balance();
            for (Move move : planned) {
                if (move.from == source) {
                    free = free.subtract(move.qty);
                }
            }
            if (free.signum() <= 0) {
                continue;
            }
            BigDecimal take = free.min(left);
            moves.add(new Move(key, source, take));
            left = left.subtract(take);
            if (left.signum() == 0) {
                return moves;
            }
        }
        return null;
    }

    /**
     * Takes each planned quantity out of its source line (SENT, RETURNED, or a taker that leaves
     * the line as it is) into the line the destination gives for its key (asked once a key), and
     * saves the slip with its lines.
     */
    private void apply(Slip slip, List<Move> moves, BiConsumer<Batch, BigDecimal> take, Function<Move, Batch> destination) {
        Map<Object, Batch> made = new HashMap<>();
        for (Move move : moves) {
            take.accept(move.from, move.qty);
            move.from.lastDate = slip.date;
            Batch to = made.get(move.key);
            if (to == null) {
                to = destination.apply(move);
                made.put(move.key, to);
                if (!store.batches.contains(to)) {
                    store.batches.add(to);
                }
            }
            to.qtyIn = to.qtyIn.add(move.qty);
            to.lastDate = slip.date;
            pay(to, move);
            Slip.Line line = new Slip.Line();
            line.itemId = move.itemId;
            line.typeId = move.typeId;
            line.styleId = move.styleId;
            line.quantity = move.qty;
            line.fromBatchId = move.from.id;
            line.toBatchId = to.id;
            line.remarks = move.remarks;
            slip.lines.add(line);
        }
        store.slips.add(slip);
        for (Batch to : made.values()) {
            Lot lot = store.lot(to.lotId);
            if (lot != null) {
                lot.departmentId = to.departmentId;
                lot.lastDate = slip.date;
            }
        }
        closeEmptyLots();
    }

    /** The line earns the move's pay quantity at its job rate for its rate quantity. */
    private static void pay(Batch line, Move move) {
        if (move.payQty != null) {
            line.payQty = line.payQty.add(move.payQty);
        }
        if (move.jobRate != null && move.jobRate.signum() > 0) {
            line.jobRate = move.jobRate;
        }
        if (move.rateQty != null && move.rateQty.signum() > 0) {
            line.rateQty = move.rateQty;
        }
    }

    /**
     * The pay of what leaves workers' batches (at the rate of the batch's job, as the slip windows
     * load it) goes to the worker whose batch it leaves, not to the receiving line; paid false
     * drops it.
     */
    private static void paySources(List<Move> moves, boolean paid) {
        for (Move move : moves) {
            if (paid) {
                pay(move.from, move);
            }
            move.payQty = null;
            move.jobRate = null;
            move.rateQty = null;
        }
    }

    /** A lot with nothing left in any line is closed; one that has stock again is open. */
    private void closeEmptyLots() {
        for (Lot lot : store.lots) {
            lot.status = store.lotBalance(lot).signum() > 0 ? "O" : "C";
        }
    }

    /** A new line of the lot at a place, its item, rate and process taken from the source line. */
    private Batch newLine(long lotId, long departmentId, long jobId, long workerId, long machineId, long batchNo,
            Slip slip, Move move) {
        Batch line = new Batch();
        line.id = store.nextId();
        line.batchNo = batchNo;
        line.lotId = lotId;
        line.departmentId = departmentId;
        Lot lot = store.lot(lotId);
        line.processId = lot != null ? lot.processId : move.from.processId;
        line.jobId = jobId;
        line.workerId = workerId;
        line.machineId = machineId;
        line.itemId = move.itemId;
        line.typeId = move.typeId;
        line.styleId = move.styleId;
        line.rate = move.from.rate;
        line.slipId = slip.id;
        line.slipType = slip.type;
        line.challanNo = slip.challanNo;
        line.sourceId = move.from.id;
        line.remarks = move.remarks;
        line.date = slip.date;
        return line;
    }

    /** A new slip of the type with its number and date (today when none is sent). */
    private Slip newSlip(String type, Date date) {
        Slip slip = new Slip();
        slip.id = store.nextId();
        slip.type = type;
        slip.slipNo = store.nextSlipNo(type);
        slip.date = dayOf(date);
        return slip;
    }

    /** Why the sources cannot give qty beside what the slip plans already, or null when they can. */
    private String shortage(Object key, List<Batch> sources, BigDecimal qty, List<Move> planned) {
        if (draw(key, sources, qty, planned) != null) {
            return null;
        }
        BigDecimal held = sources.stream().map(Batch::balance).reduce(ZERO, BigDecimal::add);
        long itemId = sources.isEmpty() ? 0 : sources.get(0).itemId;
        return "Only " + held.stripTrailingZeros().toPlainString() + " of " + itemName(itemId)
                + " is left there, " + qty.stripTrailingZeros().toPlainString() + " asked for";
    }

    /**
     * Plans qty out of the line a form row stands for (in the department, unless it is -1) into
     * the moves, under the key (the line's id when null); the refusal as "code|reason" when the
     * line is not there or holds less.
     */
    private String planRow(CostItem row, BigDecimal qty, long departmentId, Object key, List<Move> moves) {
        Batch line = lineOf(row);
        if (line == null || departmentId >= 0 && line.departmentId != departmentId) {
            return "211|Batch line not found";
        }
        Object lineKey = key != null ? key : line.id;
        String shortage = shortage(lineKey, List.of(line), qty, moves);
        if (shortage != null) {
            return NO_STOCK + "|" + shortage;
        }
        Move move = draw(lineKey, List.of(line), qty, moves).get(0);
        move.remarks = row.getRemarks() != null ? row.getRemarks() : row.getNote();
        moves.add(move);
        return null;
    }

    /**
     * Refuses a slip that moves nothing (with the text given) or is dated before a line it draws
     * on; true when it was refused.
     */
    private boolean refusedMoves(LotRecord reply, List<Move> moves, String nothing, Exchange exchange) {
        if (moves.isEmpty()) {
            refuse(reply, FAILED, nothing, exchange);
            return true;
        }
        Batch later = laterThan(reply.getDate(), moves);
        if (later != null) {
            refuse(reply, EARLY_DATE, earlyMessage(later), exchange);
            return true;
        }
        return false;
    }

    /**
     * The source line dated after the slip (compared by day), or null. The store's stock of no
     * lot is left out: every lot takes from it, each in its own time.
     */
    private static Batch laterThan(Date date, List<Move> moves) {
        for (Move move : moves) {
            if (move.from.lotId != 0 && move.from.lastDate != null && day(date) < day(move.from.lastDate)) {
                return move.from;
            }
        }
        return null;
    }

    private static long day(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.get(Calendar.YEAR) * 1000L + calendar.get(Calendar.DAY_OF_YEAR);
    }

    private String earlyMessage(Batch line) {
        return "The slip date is before the last slip (" + String.format("%tF", line.lastDate) + ") on batch "
                + line.batchNo + " of " + itemName(line.itemId);
    }

    // ------------------------------------------------------------------ issue slip

    /**
     * I: material of a lot (a new lot for a first issue from the store) goes from the store or a
     * department's batch lines to a job, worker and machine, as a new batch (one line an item);
     * with no job it goes to finished stock, the lot's store lines.
     */
    private void issueSlip(IssueSlipMessage request, Exchange exchange) {
        LotRecord reply = slipReply("I", request.getDate());
        reply.setLotId(request.getLotId());
        reply.setJobId(request.getJobId());
        reply.setWorkerId(request.getWorkerId());
        reply.setDepartmentId(request.getDepartmentId());
        JobCreatedMessage job = request.getJobId() > 0 ? job(request.getJobId()) : null;
        if (Store.byId(store.processes, ItemRecord::getId, request.getProcessId()) == null) {
            refuse(reply, 191, "Process not found", exchange);
            return;
        }
        if (request.getJobId() > 0 && job == null) {
            refuse(reply, FAILED, "Job not found", exchange);
            return;
        }
        if (request.getWorkerId() > 0 && worker(request.getWorkerId()) == null || request.getJobId() > 0 && request.getWorkerId() == 0
                && request.getMachineId() == 0) {
            refuse(reply, 193, "Worker not found", exchange);
            return;
        }
        if (request.getMachineId() > 0 && Store.byId(store.machines, MachineRecord::getId, request.getMachineId()) == null) {
            refuse(reply, 192, "Machine not found", exchange);
            return;
        }
        Lot lot = store.lot(request.getLotId());
        if (lot == null && (request.getLotId() != 0 || request.getDepartmentId() != 0)) {
            refuse(reply, 211, "Lot not found", exchange);
            return;
        }
        if (lot == null && request.getLotName() != null
                && store.lots.stream().anyMatch(other -> request.getLotName().trim().equalsIgnoreCase(trim(other.name)))) {
            refuse(reply, 438, null, exchange);
            return;
        }
        List<Move> moves = new ArrayList<>();
        Vector items = request.getItems() != null ? request.getItems() : new Vector();
        for (int i = 0; i < items.size(); i++) {
            SlipItem item = (SlipItem) items.elementAt(i);
            BigDecimal qty = nz(item.getQuantity());
            if (qty.signum() <= 0) {
                continue;
            }
            List<Batch> sources = issueSources(request, lot, item);
            String shortage = shortage(i, sources, qty, moves);
            if (shortage != null) {
                reply.setItemId(item.getItemId());
                reply.setQuantity(qty);
                refuse(reply, NO_STOCK, shortage, exchange);
                return;
            }
            for (Move move : draw(i, sources, qty, moves)) {
                // what goes on is the slip line's item, whatever stock it was adjusted from
                move.itemId = item.getItemId();
                move.typeId = item.getTypeId();
                move.styleId = item.getStyleId();
                move.payQty = moves.stream().anyMatch(m -> m.key.equals(move.key)) ? null : item.getPayQty();
                move.jobRate = item.getJobRate();
                move.rateQty = item.getRateQty();
                move.remarks = item.getRemarks();
                moves.add(move);
            }
        }
        if (refusedMoves(reply, moves, "The slip has no quantity to issue", exchange)) {
            return;
        }
        // a store issue pays no one (no worker made what it issues)
        paySources(moves, request.getDepartmentId() != 0);
        if (lot == null) {
            lot = newLot(request.getLotName(), request.getArtNo(), request.getProcessId(), reply.getDate());
            lot.orderId = request.getOrderRef();
            lot.orderNo = request.getOrderNo();
            lot.partyId = request.getPartyId();
            lot.remarks = request.getNote();
            lot.tag = request.getExtra().get("TAG") != null ? request.getExtra().get("TAG").toString() : null;
            lot.quantity = moves.stream().map(move -> move.qty).reduce(ZERO, BigDecimal::add);
        }
        Slip slip = newSlip("I", reply.getDate());
        slip.lotId = lot.id;
        slip.fromDepartmentId = request.getDepartmentId();
        slip.toDepartmentId = job != null ? departmentOf(job, request.getWorkerId()) : 0;
        slip.processId = request.getProcessId();
        slip.jobId = request.getJobId();
        slip.workerId = request.getWorkerId();
        slip.machineId = request.getMachineId();
        slip.batchNo = store.nextBatchNo();
        slip.challanNo = request.getChallanNo();
        slip.grossWeight = request.getGrossWeight();
        slip.remarks = request.getNote();
        long lotId = lot.id;
        apply(slip, moves, SENT, move -> newLine(lotId, slip.toDepartmentId, slip.jobId, slip.workerId, slip.machineId,
                slip.batchNo, slip, move));
        issuedTo(lot, job, request.getWorkerId(), request.getMachineId());
        // a line issued for a work order counts as issued on the order's in line of its item
        for (Object element : items) {
            SlipItem item = (SlipItem) element;
            WorkOrder order = Store.byId(store.workOrders, o -> o.id, item.getWorkOrderId());
            for (WorkOrder.Line line : order != null ? order.in : new Vector<WorkOrder.Line>()) {
                if (line.itemId == item.getItemId() && line.typeId == item.getTypeId() && line.styleId == item.getStyleId()) {
                    line.done = line.done.add(nz(item.getQuantity()));
                    break;
                }
            }
        }
        saved(reply, slip, lot);
        // the slip's lines as the printed issue slip lists them (item, lot, batch, quantity)
        Vector printed = new Vector();
        slip.lines.forEach(line -> printed.add(row(store.batch(line.toBatchId))));
        reply.setItems(printed);
        exchange.broadcast(reply);
    }

    /**
     * Where an issue line takes from: from the store the store batch the line names (its source
     * batch), else the lot's store lines and then the store's own stock of the item; from a
     * department the lot's line there the slip line is adjusted from, else the lot's lines of the
     * item there, of the batch number the line names when it names one.
     */
    private List<Batch> issueSources(IssueSlipMessage request, Lot lot, SlipItem item) {
        long lotId = lot != null ? lot.id : -1;
        Predicate<Batch> sameItem = line -> line.sameItem(item.getItemId(), item.getTypeId(), item.getStyleId())
                && line.balance().signum() > 0;
        if (request.getDepartmentId() == 0) {
            Batch named = store.batch(item.getSourceBatchNo());
            if (named != null && named.departmentId == 0 && sameItem.test(named)) {
                return List.of(named);
            }
            List<Batch> sources = store.batches.stream().filter(line -> line.departmentId == 0 && line.lotId == lotId)
                    .filter(sameItem).collect(Collectors.toList());
            store.batches.stream().filter(line -> line.departmentId == 0 && line.lotId == 0).filter(sameItem).forEach(sources::add);
            return sources;
        }
        Batch adjusted = store.batch(item.getAdjustEntryId());
        if (adjusted != null && adjusted.departmentId == request.getDepartmentId() && adjusted.lotId == lotId) {
            return List.of(adjusted);
        }
        return store.batches.stream().filter(line -> line.departmentId == request.getDepartmentId() && line.lotId == lotId)
                .filter(line -> item.getBatchNo() == 0 || line.batchNo == item.getBatchNo())
                .filter(sameItem).collect(Collectors.toList());
    }

    private Lot newLot(String name, String artNo, long processId, Date date) {
        Lot lot = new Lot();
        lot.id = store.nextId();
        lot.lotNo = store.nextLotNo();
        lot.name = name != null && !name.isBlank() ? name.trim() : null;
        lot.artNo = artNo != null && !artNo.isBlank() ? artNo.trim() : null;
        lot.processId = processId;
        lot.date = date;
        lot.lastDate = date;
        store.lots.add(lot);
        return lot;
    }

    // ------------------------------------------------------------------ quality slip, auto quality

    /**
     * Q: the check-pass quantities of a batch's lines go on to the next job and worker as a new
     * batch, or to finished stock (the lot's store lines) when no next job is chosen.
     */
    private void qualitySlip(LotRecord request, Exchange exchange) {
        List<Move> moves = new ArrayList<>();
        String refusal = checkPass(request, request.getItems(), request.getJobId(), request.getWorkerId(), moves);
        if (refusal != null) {
            refuse(request, codeOf(refusal), textOf(refusal), exchange);
            return;
        }
        Slip slip = passOn(request, request.getJobId(), request.getWorkerId(), request.getMachineId(), moves);
        saved(request, slip, store.lot(slip.lotId));
        exchange.broadcast(request);
    }

    /**
     * Plans the rows' check-pass quantities out of their batch lines, after the moves planned
     * already; null when they can be passed, else the refusal as "code|reason".
     */
    private String checkPass(LotRecord record, Vector rows, long nextJob, long worker, List<Move> moves) {
        int start = moves.size();
        if (record.getDate() == null) {
            record.setDate(today());
        }
        if (record.getProcessId() != 0 && Store.byId(store.processes, ItemRecord::getId, record.getProcessId()) == null) {
            return "191|Process not found";
        }
        if (nextJob > 0 && job(nextJob) == null) {
            return FAILED + "|Job not found";
        }
        if (worker > 0 && worker(worker) == null) {
            return "193|Worker not found";
        }
        if (record.getMachineId() > 0 && Store.byId(store.machines, MachineRecord::getId, record.getMachineId()) == null) {
            return "192|Machine not found";
        }
        for (Object element : rows != null ? rows : new Vector()) {
            CostItem row = (CostItem) element;
            BigDecimal qty = nz(row.getCheckPassQty());
            if (qty.signum() <= 0) {
                continue;
            }
            String refusal = planRow(row, qty, -1, null, moves);
            if (refusal != null) {
                return refusal;
            }
            Move move = moves.get(moves.size() - 1);
            record.setItemId(move.itemId);
            move.payQty = row.getPayQty();
            move.jobRate = row.getJobRate();
            move.rateQty = row.getRateQty();
        }
        if (moves.size() == start) {
            return FAILED + "|Nothing is checked to pass";
        }
        Batch later = laterThan(record.getDate(), moves.subList(start, moves.size()));
        return later == null ? null : EARLY_DATE + "|" + earlyMessage(later);
    }

    /** Saves a Q slip that moves the planned quantities to the next job's new batch or to finished stock. */
    private Slip passOn(LotRecord record, long jobId, long workerId, long machineId, List<Move> moves) {
        Batch first = moves.get(0).from;
        JobCreatedMessage job = jobId > 0 ? job(jobId) : null;
        Slip slip = newSlip("Q", record.getDate());
        slip.lotId = first.lotId;
        slip.fromDepartmentId = first.departmentId;
        slip.toDepartmentId = job != null ? departmentOf(job, workerId) : 0;
        slip.processId = first.processId;
        slip.jobId = job != null ? job.getId() : 0;
        slip.workerId = job != null ? workerId : 0;
        slip.machineId = job != null ? machineId : 0;
        slip.batchNo = store.nextBatchNo();
        slip.challanNo = record.getChallanNo();
        slip.grossWeight = record.getGrossWeight();
        slip.remarks = record.getRemarks();
        paySources(moves, true);
        apply(slip, moves, SENT, move -> newLine(move.from.lotId, slip.toDepartmentId, slip.jobId, slip.workerId,
                slip.machineId, slip.batchNo, slip, move));
        issuedTo(store.lot(slip.lotId), job, workerId, machineId);
        return slip;
    }

    /**
     * AUTO_FILL_QUALITY_SLIP: a Q slip for each record sent (a worker's batch with its lines'
     * check-pass quantities), to the record's next job and worker; all or none are saved.
     */
    private void autoQualitySlips(SaveRequest request, Exchange exchange) {
        LotActionMessage reply = new LotActionMessage();
        reply.setAction("AUTO_FILL_QUALITY_SLIP");
        Vector records = request.getRecords() != null ? request.getRecords() : new Vector();
        List<List<Move>> planned = new ArrayList<>();
        List<Move> all = new ArrayList<>();
        for (Object element : records) {
            LotRecord record = (LotRecord) element;
            int start = all.size();
            String refusal = checkPass(record, record.getCostItems(), record.getNextJobId(), record.getToWorkerId(), all);
            if (refusal != null) {
                reply.setResponse_id(codeOf(refusal));
                reply.setFailMessage("Lot " + lotNoOf(record.getLotId()) + ": " + textOf(refusal));
                exchange.reply(reply);
                return;
            }
            planned.add(new ArrayList<>(all.subList(start, all.size())));
        }
        if (planned.isEmpty()) {
            reply.setResponse_id(FAILED);
            reply.setFailMessage("Nothing is checked to pass");
            exchange.reply(reply);
            return;
        }
        Vector saved = new Vector();
        for (int i = 0; i < planned.size(); i++) {
            LotRecord record = (LotRecord) records.elementAt(i);
            Slip slip = passOn(record, record.getNextJobId(), record.getToWorkerId(), record.getMachineId(), planned.get(i));
            saved(record, slip, store.lot(slip.lotId));
            saved.add(record);
        }
        reply.setItems(saved);
        reply.setResponse_id(SAVED);
        exchange.reply(reply);
    }

    // ------------------------------------------------------------------ return, transfer, rejection

    /**
     * N returns the rows' quantities to the store (the lot's store lines of a new batch); T and R
     * move them to the batch chosen in the "to" department and lot, or, with no to batch, to a new
     * batch there of the same job for the chosen worker and machine.
     */
    private void moveSlip(SlipMessage request, Exchange exchange) {
        String type = trim(request.getSlipType());
        LotRecord reply = slipReply(type, request.getSlipDate());
        reply.getExtra().putAll(request.getExtra());
        reply.setLotNumber(request.getRequestId());
        if (!type.equals("N") && !type.equals("T") && !type.equals("R")) {
            refuse(reply, FAILED, "Unknown slip type " + type, exchange);
            return;
        }
        if (request.getWorkerId() > 0 && worker(request.getWorkerId()) == null) {
            refuse(reply, 193, "Worker not found", exchange);
            return;
        }
        List<Move> moves = new ArrayList<>();
        for (Object element : request.getItems() != null ? request.getItems() : new Vector()) {
            CostItem row = (CostItem) element;
            BigDecimal qty = nz(row.getIssueQuantity());
            if (qty.signum() <= 0) {
                continue;
            }
            String refusal = planRow(row, qty, request.getFromDepartmentId(), null, moves);
            if (refusal != null) {
                refuse(reply, codeOf(refusal), textOf(refusal), exchange);
                return;
            }
        }
        if (refusedMoves(reply, moves, "There is no quantity to move", exchange)) {
            return;
        }
        Batch first = moves.get(0).from;
        Slip slip = newSlip(type, reply.getDate());
        slip.lotId = first.lotId;
        slip.fromDepartmentId = request.getFromDepartmentId();
        slip.jobId = first.jobId;
        slip.processId = first.processId;
        if (type.equals("N")) {
            slip.toDepartmentId = 0;
            slip.batchNo = store.nextBatchNo();
            apply(slip, moves, RETURNED, move -> newLine(move.from.lotId, 0, 0, 0, 0, slip.batchNo, slip, move));
        } else {
            List<Batch> toGroup = request.getToBatchId() > 0 ? group(request.getToDepartmentId(), request.getToLotId(),
                    request.getToBatchId()) : List.of();
            if (request.getToBatchId() > 0 && toGroup.isEmpty()) {
                refuse(reply, 201, "Batch " + request.getToBatchId() + " not found there", exchange);
                return;
            }
            if (!toGroup.isEmpty() && toGroup.get(0).batchNo == first.batchNo && toGroup.get(0).departmentId == first.departmentId) {
                refuse(reply, 206, "Same batch transfer is useless", exchange);
                return;
            }
            long toLot = request.getToLotId() != 0 ? request.getToLotId() : first.lotId;
            if (store.lot(toLot) == null) {
                refuse(reply, 211, "Lot not found", exchange);
                return;
            }
            Batch model = toGroup.isEmpty() ? null : toGroup.get(0);
            // to the store the quantity belongs to no job or worker
            boolean toStore = request.getToDepartmentId() == 0;
            slip.lotId = toLot;
            slip.toDepartmentId = request.getToDepartmentId();
            slip.workerId = model != null ? model.workerId : toStore ? 0 : request.getWorkerId();
            slip.machineId = model != null ? model.machineId : toStore ? 0 : request.getMachineId();
            slip.jobId = model != null ? model.jobId : toStore ? 0 : first.jobId;
            slip.batchNo = model != null ? model.batchNo : store.nextBatchNo();
            apply(slip, moves, SENT, move -> {
                for (Batch line : toGroup) {
                    if (line.sameItem(move.itemId, move.typeId, move.styleId)) {
                        return line;
                    }
                }
                return newLine(toLot, slip.toDepartmentId, slip.jobId, slip.workerId, slip.machineId, slip.batchNo, slip, move);
            });
        }
        reply.setToBatchNumber(String.valueOf(slip.batchNo));
        saved(reply, slip, store.lot(slip.lotId));
        // the return form keyed the items it keeps by its request and user ids, and finds them by
        // the reply's lot and slip numbers
        reply.setSlipNumber(request.getUserId());
        reply.setItems(request.getItems());
        exchange.broadcast(reply);
    }

    // ------------------------------------------------------------------ shift, conversion

    /** S: the rows' quantities of a batch move to a new batch of the same job for another worker. */
    private void shiftSlip(ShiftSlipMessage request, Exchange exchange) {
        LotRecord reply = slipReply("S", request.getDate());
        CostRecord toWorker = worker(request.getJobWorkerId());
        if (toWorker == null) {
            refuse(reply, 193, "Worker not found", exchange);
            return;
        }
        List<Move> moves = new ArrayList<>();
        for (Object element : request.getItems() != null ? request.getItems() : new Vector()) {
            CostItem row = (CostItem) element;
            BigDecimal qty = nz(row.getIssueQuantity());
            if (qty.signum() <= 0) {
                continue;
            }
            String refusal = planRow(row, qty, -1, null, moves);
            if (refusal == null && moves.get(moves.size() - 1).from.workerId == toWorker.getId()) {
                refusal = FAILED + "|The batch is with " + toWorker.getName() + " already";
            }
            if (refusal != null) {
                refuse(reply, codeOf(refusal), textOf(refusal), exchange);
                return;
            }
        }
        if (refusedMoves(reply, moves, "There is no quantity to shift", exchange)) {
            return;
        }
        Batch first = moves.get(0).from;
        Slip slip = newSlip("S", reply.getDate());
        slip.lotId = first.lotId;
        slip.fromDepartmentId = first.departmentId;
        slip.toDepartmentId = first.departmentId;
        slip.processId = first.processId;
        slip.jobId = first.jobId;
        slip.workerId = toWorker.getId();
        slip.batchNo = store.nextBatchNo();
        apply(slip, moves, SENT, move -> {
            Batch line = newLine(move.from.lotId, move.from.departmentId, move.from.jobId, slip.workerId,
                    move.from.machineId, slip.batchNo, slip, move);
            line.jobRate = move.from.jobRate;
            line.rateQty = move.from.rateQty;
            return line;
        });
        saved(reply, slip, store.lot(slip.lotId));
        exchange.broadcast(reply);
    }

    /**
     * C: the rows' quantities of a batch become the item to convert into, in the same batch (the
     * converted line gets their total); with keepOriginal the rows keep their quantities.
     */
    private void conversionSlip(ConversionSlipMessage request, Exchange exchange) {
        LotRecord reply = slipReply("C", request.getDate());
        if (Store.byId(store.items, ItemMaster::getId, request.getConvertItemId()) == null) {
            refuse(reply, 210, "The item to convert into is not found", exchange);
            return;
        }
        List<Move> moves = new ArrayList<>();
        for (Object element : request.getItems() != null ? request.getItems() : new Vector()) {
            CostItem row = (CostItem) element;
            BigDecimal qty = nz(row.getIssueQty());
            if (qty.signum() <= 0) {
                continue;
            }
            String refusal = planRow(row, qty, request.getFromDepartmentId(), "converted", moves);
            if (refusal != null) {
                refuse(reply, codeOf(refusal), textOf(refusal), exchange);
                return;
            }
            Move move = moves.get(moves.size() - 1);
            move.itemId = request.getConvertItemId();
            move.typeId = request.getTypeId();
            move.styleId = request.getStyleId();
        }
        if (refusedMoves(reply, moves, "There is no quantity to convert", exchange)) {
            return;
        }
        Batch model = moves.get(0).from;
        Slip slip = newSlip("C", reply.getDate());
        slip.lotId = model.lotId;
        slip.fromDepartmentId = model.departmentId;
        slip.toDepartmentId = model.departmentId;
        slip.processId = model.processId;
        slip.jobId = model.jobId;
        slip.workerId = model.workerId;
        slip.machineId = model.machineId;
        slip.batchNo = model.batchNo;
        slip.challanNo = request.getChallanNo();
        // with keepOriginal the rows keep their quantities: only the converted line grows
        apply(slip, moves, request.isKeepOriginal() ? (line, qty) -> { } : SENT, move -> {
            for (Batch line : group(model.departmentId, model.lotId, model.batchNo)) {
                if (line.sameItem(move.itemId, move.typeId, move.styleId)) {
                    return line;
                }
            }
            Batch line = newLine(model.lotId, model.departmentId, model.jobId, model.workerId, model.machineId,
                    model.batchNo, slip, move);
            line.jobRate = model.jobRate;
            line.rateQty = model.rateQty;
            return line;
        });
        saved(reply, slip, store.lot(slip.lotId));
        exchange.broadcast(reply);
    }

    // ------------------------------------------------------------------ auto return

    /** AUTO_FILL_RETURN_SLIP: an N slip for each lot sent, of its lines' return quantities. */
    private void autoReturnSlips(LotActionMessage request, Exchange exchange) {
        Vector lots = request.getLots() != null ? request.getLots() : new Vector();
        List<List<Move>> planned = new ArrayList<>();
        List<Move> all = new ArrayList<>();
        for (Object element : lots) {
            LotRecord record = (LotRecord) element;
            int start = all.size();
            String refusal = null;
            for (Object item : record.getCostItems() != null ? record.getCostItems() : new Vector()) {
                CostItem row = (CostItem) item;
                BigDecimal qty = nz(row.getReturnQuantity());
                if (refusal == null && qty.signum() > 0) {
                    refusal = planRow(row, qty, -1, null, all);
                }
            }
            Batch later = refusal == null ? laterThan(record.getDate() != null ? record.getDate() : today(),
                    all.subList(start, all.size())) : null;
            if (later != null) {
                refusal = EARLY_DATE + "|" + earlyMessage(later);
            }
            if (refusal != null) {
                request.setResponse_id(codeOf(refusal));
                request.setFailMessage("Lot " + lotNoOf(record.getLotId()) + ": " + textOf(refusal));
                exchange.reply(request);
                return;
            }
            planned.add(new ArrayList<>(all.subList(start, all.size())));
        }
        if (all.isEmpty()) {
            request.setResponse_id(FAILED);
            request.setFailMessage("There is no quantity to return");
            exchange.reply(request);
            return;
        }
        Vector saved = new Vector();
        for (int i = 0; i < planned.size(); i++) {
            if (planned.get(i).isEmpty()) {
                continue;
            }
            LotRecord record = (LotRecord) lots.elementAt(i);
            Slip slip = newSlip("N", record.getDate());
            Batch first = planned.get(i).get(0).from;
            slip.lotId = first.lotId;
            slip.fromDepartmentId = first.departmentId;
            slip.jobId = first.jobId;
            slip.processId = first.processId;
            slip.batchNo = store.nextBatchNo();
            slip.remarks = record.getRemarks();
            apply(slip, planned.get(i), RETURNED, move -> newLine(move.from.lotId, 0, 0, 0, 0, slip.batchNo, slip, move));
            saved(record, slip, store.lot(slip.lotId));
            saved.add(record);
        }
        request.setItems(saved);
        request.setResponse_id(SAVED);
        exchange.reply(request);
    }

    // ------------------------------------------------------------------ order slip, receipt, production

    /**
     * Order slip: mode P answers the process's first and last job (the issue and order item
     * lists of the form, 221); otherwise the order is saved (or with mode M changed) and its issue
     * lines are taken from the store into the order's lot, as its store lines (319).
     */
    private void orderSlip(WorkOrderMessage request, Exchange exchange) {
        ItemRecord process = Store.byId(store.processes, ItemRecord::getId, request.getProcessId());
        if ("P".equals(trim(request.getMode()))) {
            Vector jobs = process != null && process.getJobItems() != null ? process.getJobItems() : new Vector();
            request.setIssueData(jobs.isEmpty() ? 0 : ((JobItem) jobs.firstElement()).getJobId());
            request.setOrderData(jobs.isEmpty() ? 0 : ((JobItem) jobs.lastElement()).getJobId());
            request.setResponse_id(221);
            exchange.reply(request);
            return;
        }
        boolean modify = "M".equals(trim(request.getMode()));
        OrderSlip order = modify ? Store.byId(store.orderSlips, o -> o.id, request.getSlipId()) : null;
        if (process == null || modify && order == null) {
            request.setResponse_id(320);
            request.setFailMessage(process == null ? "Process not found" : "Order slip not found");
            exchange.reply(request);
            return;
        }
        Vector issueLines = request.getIssueLines() != null ? request.getIssueLines() : new Vector();
        Lot lot = order != null ? store.lot(order.lotId) : null;
        List<Move> moves = new ArrayList<>();
        Set<Long> loaded = new LinkedHashSet<>();
        for (int i = 0; i < issueLines.size(); i++) {
            IssueLine line = (IssueLine) issueLines.elementAt(i);
            // a saved line is issued already; a second line with its id is a new one
            if (line.getLineId() != 0 && order != null && issued(order, line.getLineId()) && loaded.add(line.getLineId())) {
                continue;
            }
            BigDecimal qty = nz(line.getQuantity());
            List<Batch> sources = storeSources(line.getBatchId(), line.getItemId(), line.getTypeId(), line.getStyleId());
            String shortage = qty.signum() > 0 ? shortage(i, sources, qty, moves) : null;
            if (shortage != null) {
                request.setResponse_id(318);
                request.setFailMessage(shortage);
                exchange.reply(request);
                return;
            }
            if (qty.signum() > 0) {
                moves.addAll(draw(i, sources, qty, moves));
            }
        }
        if (order == null) {
            order = new OrderSlip();
            order.id = store.nextId();
            order.orderNo = store.nextOrderNo();
            store.orderSlips.add(order);
        }
        order.name = request.getOrderName();
        order.orderRef = request.getOrderNo();
        order.processId = process.getId();
        order.remarks = request.getRemarks();
        order.date = dayOf(request.getDate());
        order.orderLines = request.getOrderLines() != null ? request.getOrderLines() : new Vector();
        // a line gets an id of its own when it has none, or one an earlier line of the slip has
        Set<Long> orderIds = new LinkedHashSet<>();
        for (OrderLine line : order.orderLines) {
            if (line.getLineId() == 0 || !orderIds.add(line.getLineId())) {
                line.setLineId(store.nextId());
            }
        }
        Set<Long> issueIds = new LinkedHashSet<>();
        for (Object element : issueLines) {
            IssueLine line = (IssueLine) element;
            if (line.getLineId() == 0 || !issueIds.add(line.getLineId())) {
                line.setLineId(store.nextId());
            }
        }
        order.issueLines = issueLines;
        if (!moves.isEmpty()) {
            if (lot == null) {
                lot = newLot(order.name, null, process.getId(), order.date);
                lot.orderId = order.id;
                lot.orderNo = String.valueOf(order.orderNo);
                OrderLine output = order.orderLines.isEmpty() ? null : order.orderLines.firstElement();
                if (output != null) {
                    lot.itemId = output.getItemId();
                    lot.typeId = output.getTypeId();
                    lot.styleId = output.getStyleId();
                }
                order.lotId = lot.id;
            }
            lot.quantity = lot.quantity.add(moves.stream().map(move -> move.qty).reduce(ZERO, BigDecimal::add));
            Slip slip = newSlip("O", order.date);
            slip.lotId = lot.id;
            slip.processId = process.getId();
            slip.orderId = order.id;
            slip.batchNo = store.nextBatchNo();
            long lotId = lot.id;
            apply(slip, moves, SENT, move -> newLine(lotId, 0, 0, 0, 0, slip.batchNo, slip, move));
        }
        request.setOrderId(order.id);
        request.setSlipId(order.id);
        request.setResponse_id(ORDERS);
        // the sender alone: the client shows 319 in any open order slip window without asking whose it was
        exchange.reply(request);
    }

    /** Whether the order's issue line of the id was saved (and so taken from the store) before. */
    private static boolean issued(OrderSlip order, long lineId) {
        return order.issueLines.stream().anyMatch(line -> line.getLineId() == lineId);
    }

    /**
     * R: the orders with quantity still to receive, as the order receipt dialog lists them: the
     * order's process as its order id (the receipt window shows the process and its one job), its
     * reference number as the prefix the list shows, and a line a still-ordered item.
     */
    private void receiptOrders(Exchange exchange) {
        Vector rows = new Vector();
        for (OrderSlip order : store.orderSlips) {
            Vector items = new Vector();
            for (OrderLine line : order.orderLines) {
                if (order.remaining(line).signum() > 0) {
                    items.add(Fields.fill(OrderItemMessage.class, Map.of("itemId", String.valueOf(line.getItemId()),
                            "typeId", String.valueOf(line.getTypeId()), "styleId", String.valueOf(line.getStyleId()),
                            "lineId", String.valueOf(line.getLineId()), "remainingQuantity", order.remaining(line).toPlainString())));
                }
            }
            if (!items.isEmpty()) {
                ReceiptDetail row = new ReceiptDetail();
                Fields.setAll(row, Map.of("orderNumber", String.valueOf(order.orderNo), "orderSerial", String.valueOf(order.id),
                        "prefix", order.orderRef != null ? order.orderRef.trim() : ""));
                row.setOrderId(order.processId);
                row.setOrderName(order.name);
                row.setOrderNo(order.orderRef);
                row.setItems(items);
                rows.add(row);
            }
        }
        ReportRequest reply = new ReportRequest();
        reply.setModuleName("PRD");
        reply.setRequestType("R");
        reply.setRows(rows);
        exchange.reply(reply);
    }

    /**
     * Receipt (W) of an order's output: the received items go into the store as the order lot's
     * store lines, and count against the order lines' remaining quantities (322).
     */
    private void receiptSlip(ReceiptSlipMessage request, Exchange exchange) {
        LotRecord reply = slipReply("W", null);
        OrderSlip order = Store.byId(store.orderSlips, o -> o.orderNo, parseLong(request.getOrderNumber()));
        if (order == null) {
            order = Store.byId(store.orderSlips, o -> o.id, request.getOrderSerial());
        }
        if (order == null) {
            refuse(reply, 212, "Order not found", exchange);
            return;
        }
        Map<OrderLine, BigDecimal> receiving = new LinkedHashMap<>();
        for (Object element : request.getItems() != null ? request.getItems() : new Vector()) {
            ReceiptItem item = (ReceiptItem) element;
            BigDecimal qty = nz(item.getReceivedQuantity() != null ? item.getReceivedQuantity() : item.getQuantity());
            OrderLine line = null;
            for (OrderLine ordered : order.orderLines) {
                if (ordered.getItemId() == item.getItemId() && ordered.getTypeId() == item.getTypeId()
                        && ordered.getStyleId() == item.getStyleId()) {
                    line = ordered;
                }
            }
            if (line == null) {
                refuse(reply, 260, "The order has no line of " + itemName(item.getItemId()), exchange);
                return;
            }
            BigDecimal total = receiving.getOrDefault(line, ZERO).add(qty);
            if (total.compareTo(order.remaining(line)) > 0) {
                refuse(reply, 277, "Only " + order.remaining(line).stripTrailingZeros().toPlainString() + " of "
                        + itemName(line.getItemId()) + " is still ordered", exchange);
                return;
            }
            receiving.put(line, total);
        }
        if (receiving.isEmpty()) {
            refuse(reply, 323, "Nothing is received", exchange);
            return;
        }
        Lot lot = store.lot(order.lotId);
        if (lot == null) {
            lot = newLot(order.name, null, order.processId, today());
            lot.orderId = order.id;
            lot.orderNo = String.valueOf(order.orderNo);
            order.lotId = lot.id;
        }
        Slip slip = newSlip("W", null);
        slip.lotId = lot.id;
        slip.orderId = order.id;
        slip.processId = order.processId;
        slip.workerId = request.getWorkerId();
        slip.machineId = request.getMachineId();
        slip.batchNo = store.nextBatchNo();
        Set<Long> items = new LinkedHashSet<>();
        for (Map.Entry<OrderLine, BigDecimal> entry : receiving.entrySet()) {
            OrderLine line = entry.getKey();
            Batch received = new Batch();
            received.id = store.nextId();
            received.batchNo = slip.batchNo;
            received.lotId = lot.id;
            received.processId = order.processId;
            received.itemId = line.getItemId();
            received.typeId = line.getTypeId();
            received.styleId = line.getStyleId();
            received.qtyIn = entry.getValue();
            received.slipId = slip.id;
            received.slipType = "W";
            received.date = slip.date;
            received.lastDate = slip.date;
            store.batches.add(received);
            order.received.merge(line.getLineId(), entry.getValue(), BigDecimal::add);
            Slip.Line slipLine = new Slip.Line();
            slipLine.itemId = line.getItemId();
            slipLine.typeId = line.getTypeId();
            slipLine.styleId = line.getStyleId();
            slipLine.quantity = entry.getValue();
            slipLine.toBatchId = received.id;
            slip.lines.add(slipLine);
            items.add(line.getItemId());
        }
        store.slips.add(slip);
        closeEmptyLots();
        saved(reply, slip, lot);
        reply.setResponseCode(322);
        reply.setReceiptItems(stockItems(items));
        reply.setAccountMessages(new Vector());
        reply.setBatchRecords(new Vector());
        // the sender alone: the client closes any open receipt window on 322 without asking whose it was
        exchange.reply(reply);
    }

    /**
     * Production slip (P): the items are taken from the store (the store batch a row names, else
     * the opening stock) and issued to the job and worker for the lot of the order or source lot.
     */
    private void productionSlip(ProductionSlipMessage request, Exchange exchange) {
        LotRecord reply = slipReply("P", null);
        JobCreatedMessage job = job(request.getJobId());
        if (job == null) {
            refuse(reply, FAILED, "Job not found", exchange);
            return;
        }
        if (request.getWorkerId() > 0 && worker(request.getWorkerId()) == null) {
            refuse(reply, 193, "Worker not found", exchange);
            return;
        }
        Lot lot = store.lot(request.getSourceLotId());
        OrderSlip order = Store.byId(store.orderSlips, o -> o.id, request.getOrderId());
        if (lot == null && order != null) {
            lot = store.lot(order.lotId);
        }
        List<Move> moves = new ArrayList<>();
        Vector items = request.getItems() != null ? request.getItems() : new Vector();
        for (int i = 0; i < items.size(); i++) {
            CostItem row = (CostItem) items.elementAt(i);
            BigDecimal qty = nz(row.getQuantity());
            if (qty.signum() <= 0) {
                continue;
            }
            List<Batch> sources = storeSources(row.getBatchId(), row.getItemId(), row.getTypeId(), row.getStyleId());
            String shortage = shortage(i, sources, qty, moves);
            if (shortage != null) {
                refuse(reply, NO_STOCK, shortage, exchange);
                return;
            }
            moves.addAll(draw(i, sources, qty, moves));
        }
        if (moves.isEmpty()) {
            refuse(reply, FAILED, "The slip has no quantity", exchange);
            return;
        }
        if (lot == null) {
            lot = newLot(order != null ? order.name : null, null, request.getProcessId(), today());
            lot.orderId = order != null ? order.id : 0;
            if (order != null) {
                order.lotId = lot.id;
            }
        }
        Slip slip = newSlip("P", null);
        slip.lotId = lot.id;
        slip.processId = request.getProcessId();
        slip.jobId = job.getId();
        slip.workerId = request.getWorkerId();
        slip.machineId = request.getMachineId();
        slip.toDepartmentId = departmentOf(job, request.getWorkerId());
        slip.batchNo = store.nextBatchNo();
        slip.remarks = request.getRemarks();
        long lotId = lot.id;
        apply(slip, moves, SENT, move -> newLine(lotId, slip.toDepartmentId, slip.jobId, slip.workerId, slip.machineId,
                slip.batchNo, slip, move));
        issuedTo(lot, job, request.getWorkerId(), request.getMachineId());
        saved(reply, slip, lot);
        exchange.broadcast(reply);
    }

    /**
     * The job rows of the production slip's process (sent as the item id): one a job of the
     * process and worker of the job's department, shown as "job: worker".
     */
    private void jobRows(StockCheckRequest request, Exchange exchange) {
        ItemRecord process = Store.byId(store.processes, ItemRecord::getId, request.getItemId());
        Vector rows = new Vector();
        for (Object element : process != null && process.getJobItems() != null ? process.getJobItems() : new Vector()) {
            JobCreatedMessage job = job(((JobItem) element).getJobId());
            for (CostRecord worker : store.workers) {
                if (job != null && worker.getDepartmentId() == job.getDepartmentId()) {
                    BatchReference row = new BatchReference(job.getId(), 0);
                    row.setJobName(job.getName() + ": " + worker.getName());
                    row.setWorkerId(worker.getId());
                    row.setProcessId(process.getId());
                    rows.add(row);
                }
            }
        }
        request.setJobs(rows);
        exchange.reply(request);
    }

    /** The lot is now at the job, worker and machine; the job joins the jobs issued so far. */
    private static void issuedTo(Lot lot, JobCreatedMessage job, long workerId, long machineId) {
        if (lot == null || job == null) {
            return;
        }
        lot.jobId = job.getId();
        lot.workerId = workerId;
        lot.machineId = machineId;
        if (!lot.hasJob(job.getId())) {
            lot.jobRef = lot.jobRef.isEmpty() ? String.valueOf(job.getId()) : lot.jobRef + "," + job.getId();
        }
    }

    // ------------------------------------------------------------------ replies of slips

    /** A slip reply of the type; the date is the slip's (today when none is sent). */
    private LotRecord slipReply(String type, Date date) {
        LotRecord reply = new LotRecord();
        reply.setModuleName("PRD");
        reply.setSlipType(type);
        reply.setDate(dayOf(date));
        return reply;
    }

    /** Fills a saved slip's reply: numbers, lot, and the store stock of its items. */
    private void saved(LotRecord reply, Slip slip, Lot lot) {
        reply.setSlipType(slip.type);
        reply.setResponseCode(SAVED);
        reply.setSlipId(slip.id);
        reply.setSlipNumber(String.valueOf(slip.slipNo));
        reply.setBatchNo(slip.batchNo);
        reply.setBatchNumber(String.valueOf(slip.batchNo));
        Batch first = slip.lines.isEmpty() ? null : store.batch(slip.lines.get(0).toBatchId);
        reply.setBatchId(first != null ? first.id : 0);
        reply.setDate(slip.date);
        reply.setFy_from_date(store.year.getFromDate());
        if (lot != null) {
            reply.setLotId(lot.id);
            reply.setLotNo(String.valueOf(lot.lotNo));
            reply.setLotName(lot.name != null ? lot.name : String.valueOf(lot.lotNo));
        }
        reply.setQuantity(slip.lines.stream().map(line -> line.quantity).reduce(ZERO, BigDecimal::add));
        Set<Long> items = new LinkedHashSet<>();
        slip.lines.forEach(line -> items.add(line.itemId));
        reply.setSlipItems(stockItems(items));
        reply.setAdjustments(new Vector());
    }

    /** The item masters of the ids with their store stock now. */
    private Vector stockItems(Set<Long> itemIds) {
        Vector items = new Vector();
        for (long itemId : itemIds) {
            ItemMaster item = Store.byId(store.items, ItemMaster::getId, itemId);
            if (item != null) {
                BigDecimal stock = store.storeStock(itemId);
                item.setStock(stock);
                item.setClosingStock(stock);
                items.add(item);
            }
        }
        return items;
    }

    private static void refuse(LotRecord reply, int code, String reason, Exchange exchange) {
        reply.setResponseCode(code);
        reply.setFailMessage(reason);
        exchange.reply(reply);
    }

    private static int codeOf(String refusal) {
        return Integer.parseInt(refusal.substring(0, refusal.indexOf('|')));
    }

    private static String textOf(String refusal) {
        return refusal.substring(refusal.indexOf('|') + 1);
    }

    // ------------------------------------------------------------------ lots (178)

    private boolean lots(BatchPositionMessage request, Exchange exchange) {
        String type = trim(request.getRequestType());
        switch (type) {
            case "IssueSlip":
            case "IssueSlipO":
            case "LotsForStore":
            case "LotsForStoreO": {
                Vector lots = issueLots(request.getDepartmentId());
                request.setLots(lots);
                request.setItems(lots);
                break;
            }
            case "JobsForProcess":
                request.setJobIds(nextJobs(request.getJobRef()));
                break;
            case "JobsForQuality":
            case "JobsForAutoQuality":
                request.setJobIds(nextJobs(request.getPreviousJobIds()));
                break;
            case "QualitySlip":
                request.setLots(workerLots(request.getDepartmentId(), request.getWorkerId()));
                break;
            case "TransferSlip":
            case "ReturnSlip":
            case "RejectionSlip":
            case "ShiftSlip": {
                // the side asked for ("from" or "to") goes back as the lot details
                request.setLots(departmentLots(request.getDepartmentId(), !"to".equals(trim(request.getLotDetails()))));
                break;
            }
            case "ConversionSlip":
                request.setLots(conversionLots(request.getDepartmentId()));
                break;
            case "LJC": {
                Vector lots = new Vector();
                for (Lot lot : store.lots) {
                    if (lot.status.equals("O")) {
                        lots.add(reference(lot));
                    }
                }
                request.setLots(lots);
                break;
            }
            case "AutoQualitySlip":
            case "AutoQualitySlip_lot":
                exchange.reply(autoQualityLots(request, type));
                return true;
            default:
                return false;
        }
        request.setResponseCode(LOTS);
        exchange.reply(request);
        return true;
    }

    /**
     * The issue slip's lots: in a department each lot and job with stock there (the job, worker
     * and machine of its latest line); in the store the lots with store stock (finished or
     * returned goods, or an order's material), with their last job, worker and machine.
     */
    private Vector issueLots(long departmentId) {
        Map<String, Batch> latest = new LinkedHashMap<>();
        for (Batch line : store.batches) {
            if (line.departmentId == departmentId && line.lotId != 0 && line.balance().signum() > 0) {
                latest.put(line.lotId + "/" + (departmentId == 0 ? 0 : line.jobId), line);
            }
        }
        Vector lots = new Vector();
        for (Batch line : latest.values()) {
            Lot lot = store.lot(line.lotId);
            LotJob entry = new LotJob();
            entry.setLotId(lot.id);
            entry.setLotNo(lot.lotNo);
            entry.setLotName(lot.name != null ? lot.name : "");
            entry.setArtNo(lot.artNo);
            entry.setProcessId(lot.processId);
            entry.setJobId(departmentId == 0 ? lot.jobId : line.jobId);
            entry.setWorkerId(departmentId == 0 ? lot.workerId : line.workerId);
            entry.setMachineId(departmentId == 0 ? lot.machineId : line.machineId);
            entry.setJobRef(lot.jobRef);
            entry.setStyleId(stepOf(lot.processId, entry.getJobId()));
            entry.setJobProcessId(stepOf(lot.processId, entry.getJobId()));
            entry.setLotRef(lot.orderId);
            entry.setDescription(lot.remarks);
            lots.add(entry);
        }
        return lots;
    }

    /** The quality slip's lots: each lot a worker holds stock of in the department, with its latest line. */
    private Vector workerLots(long departmentId, long workerId) {
        Map<Long, Batch> latest = new LinkedHashMap<>();
        for (Batch line : store.batches) {
            if (line.departmentId == departmentId && line.workerId == workerId && line.lotId != 0 && line.balance().signum() > 0) {
                latest.put(line.lotId, line);
            }
        }
        Vector lots = new Vector();
        for (Batch line : latest.values()) {
            Lot lot = store.lot(line.lotId);
            BatchReference entry = new BatchReference(line.jobId, line.id);
            entry.setLotId(line.lotId);
            entry.setLotNumber(lot.lotNo);
            entry.setLotName(lot.name);
            entry.setBatchRef(line.batchNo);
            lots.add(entry);
        }
        return lots;
    }

    /** The lots with lines in the department: with stock there ("from"), or any not cleared ("to"). */
    private Vector departmentLots(long departmentId, boolean withStock) {
        Set<Long> lotIds = new LinkedHashSet<>();
        for (Batch line : store.batches) {
            if (line.departmentId == departmentId && line.lotId != 0 && !line.cleared
                    && (!withStock || line.balance().signum() > 0)) {
                lotIds.add(line.lotId);
            }
        }
        Vector lots = new Vector();
        for (long lotId : lotIds) {
            lots.add(reference(store.lot(lotId)));
        }
        return lots;
    }

    private BatchReference reference(Lot lot) {
        BatchReference reference = new BatchReference(lot.jobId, 0L);
        reference.setId(lot.id);
        reference.setLotId(lot.id);
        reference.setLotNumber(lot.lotNo);
        reference.setLotCode(String.valueOf(lot.lotNo));
        reference.setLotName(lot.name);
        reference.setArtNo(lot.artNo);
        reference.setProcessId(lot.processId);
        reference.setDesignId(lot.styleId);
        reference.setItemId(lot.itemId);
        reference.setTypeId(lot.typeId);
        reference.setStyleId(lot.styleId);
        reference.setOrderId(lot.orderId);
        reference.setOrderNumber(parseLong(lot.orderNo));
        reference.setPartyId(lot.partyId);
        reference.setWorkerId(lot.workerId);
        reference.setMachineId(lot.machineId);
        reference.setLotDate(lot.date);
        reference.setQuantity(store.lotBalance(lot));
        reference.setDescription(lot.remarks);
        return reference;
    }

    /** The conversion slip's lots: those with stock in the department. */
    private Vector conversionLots(long departmentId) {
        Vector lots = new Vector();
        for (Object element : departmentLots(departmentId, true)) {
            Lot lot = store.lot(((BatchReference) element).getLotId());
            com.as.common.LotRecord entry = new com.as.common.LotRecord();
            entry.setId(lot.id);
            entry.setRecordId(lot.id);
            entry.setLotNumber(lot.lotNo);
            entry.setLotName(lot.name);
            entry.setBatchName(lot.name != null ? lot.name : String.valueOf(lot.lotNo));
            entry.setArtNo(lot.artNo);
            entry.setItemId(lot.itemId);
            entry.setStyleId(lot.styleId);
            entry.setStyleName(styleName(lot.styleId));
            entry.setQuantity(store.lotBalance(lot));
            lots.add(entry);
        }
        return lots;
    }

    /**
     * The jobs still to come after the ones listed ("12,15"): the other jobs of the process of the
     * lot that went through exactly those jobs, in the process's order.
     */
    private Vector<Long> nextJobs(String done) {
        Vector<Long> jobs = new Vector<>();
        Lot lot = null;
        for (Lot candidate : store.lots) {
            if (candidate.jobRef.equals(trim(done))) {
                lot = candidate;
            }
        }
        ItemRecord process = lot == null ? null : Store.byId(store.processes, ItemRecord::getId, lot.processId);
        if (process != null && process.getJobItems() != null) {
            for (Object element : process.getJobItems()) {
                long jobId = ((JobItem) element).getJobId();
                if (!lot.hasJob(jobId) && !jobs.contains(jobId)) {
                    jobs.add(jobId);
                }
            }
        }
        return jobs;
    }

    /** The store batch a line names, else the store's stock of the item that belongs to no lot. */
    private List<Batch> storeSources(long batchId, long itemId, long typeId, long styleId) {
        Batch named = store.batch(batchId);
        return named != null && named.departmentId == 0 ? List.of(named)
                : store.batches.stream().filter(b -> b.departmentId == 0 && b.lotId == 0 && b.sameItem(itemId, typeId, styleId))
                        .collect(Collectors.toList());
    }

    /** The step reference of the job in the process (its job line's id there), 0 when not there. */
    private long stepOf(long processId, long jobId) {
        JobItem step = step(processId, jobId);
        return step != null ? step.getBatchId() : 0;
    }

    /** The job's line in the process, null when not there. */
    private JobItem step(long processId, long jobId) {
        ItemRecord process = Store.byId(store.processes, ItemRecord::getId, processId);
        if (process != null && process.getJobItems() != null) {
            for (Object element : process.getJobItems()) {
                JobItem step = (JobItem) element;
                if (step.getJobId() == jobId) {
                    return step;
                }
            }
        }
        return null;
    }

    /** AutoQualitySlip(_lot): a worker's (or a lot's) batches in the department, as quality rows. */
    private ReportRequest autoQualityLots(BatchPositionMessage request, String key) {
        boolean byLot = key.equals("AutoQualitySlip_lot");
        Predicate<Batch> wanted = line -> line.departmentId == request.getDepartmentId() && line.lotId != 0
                && line.balance().signum() > 0 && (byLot ? line.lotId == request.getReferenceId() : line.workerId == request.getReferenceId())
                && (request.getItemId() == 0 || line.itemId == request.getItemId())
                && (request.getFy_from_date() == null || line.date == null || !line.date.before(request.getFy_from_date()));
        ReportRequest reply = new ReportRequest();
        reply.setModuleName("PRD");
        reply.setRequestType(key);
        reply.setRows(groupRecords(wanted, "Q"));
        return reply;
    }

    /**
     * One slip record a batch line wanted, the line as its one row: the auto slip forms show and
     * edit a record's first row only.
     */
    private Vector groupRecords(Predicate<Batch> wanted, String type) {
        Vector records = new Vector();
        for (Batch first : store.batches) {
            if (!wanted.test(first)) {
                continue;
            }
            Lot lot = store.lot(first.lotId);
            LotRecord record = new LotRecord();
            record.setModuleName("PRD");
            record.setSlipType(type);
            record.setLotId(first.lotId);
            record.setLotNo(String.valueOf(lot.lotNo));
            record.setLotName(lot.name);
            record.setRecordId(first.processId);
            record.setItemId(first.processId);
            record.setJobId(first.jobId);
            record.setSequence(sequenceOf(first.processId, first.jobId));
            record.setDepartmentId(first.departmentId);
            record.setWorkerId(first.workerId);
            record.setMachineId(first.machineId);
            record.setBatchNo(first.batchNo);
            record.setBatchNumber(String.valueOf(first.batchNo));
            record.setDate(today());
            record.setCostItems(new Vector(List.of(row(first))));
            records.add(record);
        }
        return records;
    }

    /** The sequence of the job in the process (its job line's quantity there), 0 when not there. */
    private int sequenceOf(long processId, long jobId) {
        JobItem step = step(processId, jobId);
        return step != null ? step.getQuantity() : 0;
    }

    // ------------------------------------------------------------------ batches (179)

    private boolean batchNos(BatchNosMessage request, Exchange exchange) {
        String type = trim(request.getRequestType());
        switch (type) {
            case "BatchNosForDep": {
                Vector groups = groups(line -> line.departmentId == request.getDepartmentId() && line.lotId == request.getLotId()
                        && line.balance().signum() > 0);
                request.setItems(groups);
                request.setBatch_info(groups);
                break;
            }
            case "BatchNosForStore":
            case "OS": {
                Predicate<Batch> stock = line -> line.departmentId == 0
                        && line.sameItem(request.getItemId(), request.getTypeId(), request.getStyleId()) && line.balance().signum() > 0;
                Vector batches = new Vector();
                BigDecimal opening = ZERO;
                long openingId = 0;
                for (Batch line : store.batches) {
                    if (stock.test(line) && "O".equals(line.slipType) && line.lotId == 0) {
                        opening = opening.add(line.balance());
                        openingId = openingId != 0 ? openingId : line.id;
                    } else if (stock.test(line)) {
                        batches.add(storeBatch(line));
                    }
                }
                if (openingId == 0) {
                    openingId = store.batches.stream().filter(line -> line.departmentId == 0 && "O".equals(line.slipType)
                            && line.sameItem(request.getItemId(), request.getTypeId(), request.getStyleId()))
                            .map(line -> line.id).findFirst().orElse(0L);
                }
                request.setItems(batches);
                request.setBatch_info(batches);
                request.setOpeningQty(opening);
                request.setOpeningBatchId(openingId);
                request.setBal_qty(opening);
                request.setItemOpTranId(openingId);
                request.setStoreId(0);
                request.setStoreName("Store");
                break;
            }
            case "QualitySlip": {
                Batch chosen = store.batch(request.getBatchId());
                long lotId = chosen != null ? chosen.lotId : -1;
                request.setBatch_info(groups(line -> line.departmentId == request.getDepartmentId() && line.lotId == lotId
                        && line.workerId == request.getWorkerId() && line.balance().signum() > 0));
                break;
            }
            case "TransferSlip":
            case "ReturnSlip":
            case "RejectionSlip":
            case "ShiftSlip":
            case "ConversionSlip": {
                // the side asked for ("from" or "to") goes back as the batch details
                boolean from = !"to".equals(trim(request.getBatchDetails()));
                request.setBatch_info(groups(line -> line.departmentId == request.getDepartmentId() && line.lotId == request.getLotId()
                        && (request.getWorkerId() == 0 || line.workerId == request.getWorkerId())
                        && !line.cleared && (!from || line.balance().signum() > 0)));
                break;
            }
            case "ItemsInfo":
                request.setItems(groups(line -> line.jobId == request.getJobId() && line.balance().signum() > 0
                        && (request.getWorkerGroupId() == 0 || line.departmentId == request.getWorkerGroupId())
                        && (request.getLotId() == 0 || line.lotId == request.getLotId())));
                break;
            default:
                return false;
        }
        request.setResponse_id(BATCHES);
        exchange.reply(request);
        return true;
    }

    /** One StockBatch a batch number (lot, department, number) of the lines wanted, with its total balance. */
    private Vector groups(Predicate<Batch> wanted) {
        Map<String, List<Batch>> groups = new LinkedHashMap<>();
        for (Batch line : store.batches) {
            if (wanted.test(line)) {
                groups.computeIfAbsent(line.lotId + "/" + line.departmentId + "/" + line.batchNo, k -> new ArrayList<>()).add(line);
            }
        }
        Vector batches = new Vector();
        for (List<Batch> lines : groups.values()) {
            Batch first = lines.get(0);
            Lot lot = store.lot(first.lotId);
            JobCreatedMessage job = job(first.jobId);
            StockBatch batch = new StockBatch();
            batch.setBatchId(String.valueOf(first.batchNo));
            batch.setBatchNo(String.valueOf(first.batchNo));
            batch.setBatchCode(String.valueOf(first.batchNo));
            batch.setBatchNumber(first.batchNo);
            batch.setNumber(first.batchNo);
            batch.setBatchName(lot != null && lot.name != null ? lot.name : String.valueOf(first.batchNo));
            batch.setLabel((lot != null ? lot.lotNo + " " : "") + (job != null ? job.getName() : "Store"));
            batch.setJobId(first.jobId);
            batch.setProcessId(first.processId);
            batch.setWorkerId(first.workerId);
            batch.setCostRecordId(first.workerId);
            batch.setMachineId(first.machineId);
            batch.setLotName(lot != null ? lot.name : null);
            batch.setLotCode(lot != null ? String.valueOf(lot.lotNo) : null);
            batch.setOpeningQty(lines.stream().map(line -> line.qtyIn).reduce(ZERO, BigDecimal::add));
            BigDecimal balance = lines.stream().map(Batch::balance).reduce(ZERO, BigDecimal::add);
            batch.setBalance(balance);
            batch.setQuantity(balance);
            batch.setRate(first.rate);
            batch.setSourceType(first.slipType);
            batch.setRemarks(first.remarks);
            batch.setIssueNo(String.valueOf(first.slipId));
            HashMap extra = new HashMap();
            if (first.challanNo != null && !first.challanNo.isBlank()) {
                extra.put("CH", first.challanNo);
            }
            batch.setExtra(extra);
            batches.add(batch);
        }
        return batches;
    }

    /** A store line offered for issue: its own id is its batch number there. */
    private StockBatch storeBatch(Batch line) {
        Lot lot = store.lot(line.lotId);
        StockBatch batch = new StockBatch();
        batch.setBatchId(String.valueOf(line.id));
        batch.setBatchNo(String.valueOf(line.id));
        batch.setBatchCode(String.valueOf(line.batchNo));
        batch.setBatchNumber(line.batchNo);
        batch.setNumber(line.batchNo);
        batch.setBatchName((lot != null && lot.name != null ? lot.name : "Batch " + line.batchNo));
        batch.setLotName(lot != null ? lot.name : null);
        batch.setBalance(line.balance());
        batch.setQuantity(line.balance());
        batch.setOpeningQty(line.qtyIn);
        batch.setRate(line.rate);
        batch.setWorkerId(line.workerId);
        batch.setSourceType(line.slipType);
        batch.setRemarks(line.remarks);
        batch.setExtra(new HashMap());
        return batch;
    }

    // ------------------------------------------------------------------ batch lines (187)

    /** The lines with stock of a batch number in a department, for the slip forms' tables. */
    private void slipLines(LotInfoListMessage request, Exchange exchange) {
        long batchNo = parseLong(request.getBatchNumber());
        List<Batch> lines = store.batches.stream().filter(line -> line.departmentId == request.getDepartmentId()
                && line.batchNo == batchNo && line.balance().signum() > 0
                && (request.getLotId() == 0 || line.lotId == request.getLotId())).collect(Collectors.toList());
        slipHeader(request, lines);
        exchange.reply(request);
    }

    /** QualitySlipD: the quality slip of a batch material row (its batch line, else its batch number). */
    private void qualityMemo(SlipRequest request, Exchange exchange) {
        LotInfoListMessage reply = new LotInfoListMessage();
        reply.setModuleName("PRD");
        reply.setSlipType("QualitySlipD");
        Batch named = store.batch(request.getIssueId());
        long batchNo = named != null ? named.batchNo : request.getBatchNo();
        long departmentId = named != null ? named.departmentId : -1;
        List<Batch> lines = store.batches.stream().filter(line -> line.batchNo == batchNo && line.balance().signum() > 0
                && (departmentId < 0 || line.departmentId == departmentId)).collect(Collectors.toList());
        reply.setBatchNumber(String.valueOf(batchNo));
        slipHeader(reply, lines);
        exchange.reply(reply);
    }

    /** The batch's header (its lot, job, process and slip) and its lines as rows; 212 with none. */
    private void slipHeader(LotInfoListMessage reply, List<Batch> lines) {
        if (lines.isEmpty()) {
            reply.setResponseId(NO_SLIP_LINES);
            reply.setItems(null);
            return;
        }
        Batch first = lines.get(0);
        Lot lot = store.lot(first.lotId);
        Slip slip = Store.byId(store.slips, s -> s.id, first.slipId);
        Vector rows = new Vector();
        for (Batch line : lines) {
            rows.add(row(line));
        }
        reply.setItems(rows);
        reply.setDepartmentId(first.departmentId);
        reply.setLotId(first.lotId);
        reply.setLotNo(lot != null ? String.valueOf(lot.lotNo) : null);
        reply.setLotNumber(lot != null ? lot.lotNo : 0);
        reply.setJobId(first.jobId);
        reply.setProcessId(first.processId);
        reply.setProcessType(stepOf(first.processId, first.jobId));
        reply.setPreviousJobIds(lot != null ? lot.jobRef : null);
        reply.setSourceId(first.id);
        reply.setGroupId(first.departmentId);
        reply.setBatchRef(first.batchNo);
        reply.setSlipNo(String.valueOf(slip != null ? slip.slipNo : 0));
        reply.setIssueNo(first.slipId);
        reply.setVoucherNo(slip != null ? slip.slipNo : 0);
        reply.setRemarks(slip != null ? slip.remarks : first.remarks);
        reply.setFlagMessage(slip != null && slip.grossWeight != null ? slip.grossWeight.toPlainString() : "");
        reply.setOldName(lot != null ? lot.name : null);
        reply.setResponseId(SLIP_LINES);
    }

    /** A batch line as a row of the slip forms, under each name the forms read its values by. */
    private CostItem row(Batch line) {
        Lot lot = store.lot(line.lotId);
        ItemMaster item = Store.byId(store.items, ItemMaster::getId, line.itemId);
        CostItem row = new CostItem();
        row.setId(line.id);
        row.setBatchId(line.id);
        row.setStockEntryId(line.id);
        row.setLineId(line.id);
        row.setSerialNumber(line.id);
        row.setBatchNumber((int) line.batchNo);
        row.setItemId(line.itemId);
        row.setItemName(item != null ? item.getName() : null);
        row.setUnitId(item != null ? item.getUnitId() : 0);
        ItemStock unit = item != null ? store.units.get(item.getUnitId()) : null;
        row.setUnit(unit != null ? unit.getUnitName() : null);
        row.setTypeId(line.typeId);
        row.setStyleId(line.styleId);
        row.setColorId(line.typeId);
        row.setSizeId(line.styleId);
        row.setVariantId(line.typeId);
        row.setSubVariantId(line.styleId);
        row.setPrimaryAttributeId(line.typeId);
        row.setSecondaryAttributeId(line.styleId);
        BigDecimal balance = line.balance();
        row.setStock(balance);
        row.setStockQuantity(balance);
        row.setInQty(balance);
        row.setQuantity(balance);
        row.setBalanceQuantity(balance);
        row.setRemarks(line.remarks);
        row.setNote(line.remarks);
        row.setProcessId(line.processId);
        row.setWorkerId((int) line.workerId);
        row.setJobWorkerId(line.workerId);
        row.setMachineId(line.machineId);
        row.setDepartmentId(line.departmentId);
        row.setLotId(String.valueOf(line.lotId));
        row.setLotNumber(lot != null ? lot.lotNo : 0);
        row.setArtNo(lot != null ? lot.artNo : null);
        row.setLotName(lot != null ? lot.name : null);
        row.setJobId(line.jobId);
        row.setRate(line.rate);
        row.setJobRate(line.jobRate);
        row.setRateQty(line.rateQty);
        row.setPayQty(line.payQty);
        row.setSlipId(line.slipId);
        return row;
    }

    // ------------------------------------------------------------------ other lookups

    /**
     * OIS: the open order slips; OPIS / OPISN: the order lines still to make of one order (its
     * id); FINISHED: the finished stock of a lot (its store lines). Code 319 with the key.
     */
    private boolean orders(AvailableOrdersMessage request, Exchange exchange) {
        String key = trim(request.getRequestKey());
        Vector results = new Vector();
        switch (key) {
            case "OIS":
                for (OrderSlip order : store.orderSlips) {
                    if (order.orderLines.stream().anyMatch(line -> order.remaining(line).signum() > 0)) {
                        Lot lot = store.lot(order.lotId);
                        LotItem item = new LotItem();
                        item.setOrderNo(order.orderNo);
                        item.setOrderRef(order.id);
                        item.setArtNo(lot != null ? lot.artNo : order.orderRef);
                        results.add(item);
                    }
                }
                break;
            case "OPIS":
            case "OPISN": {
                OrderSlip order = Store.byId(store.orderSlips, o -> o.id, request.getId());
                if (order != null) {
                    for (OrderLine line : order.orderLines) {
                        if (order.remaining(line).signum() > 0) {
                            BatchReference reference = new BatchReference(0L, 0L);
                            reference.setProcessId(order.processId);
                            reference.setOrderId(order.id);
                            reference.setOrderNumber(order.orderNo);
                            reference.setOrderItemId(line.getItemId());
                            reference.setOrderLineId(line.getLineId());
                            reference.setItemId(line.getItemId());
                            reference.setTypeId(line.getTypeId());
                            reference.setStyleId(line.getStyleId());
                            reference.setLotId(order.lotId);
                            reference.setAvailableQty(order.remaining(line));
                            results.add(reference);
                        }
                    }
                }
                break;
            }
            case "FINISHED":
                for (Batch line : store.batches) {
                    if (line.departmentId == 0 && line.lotId == request.getId() && request.getId() != 0 && line.balance().signum() > 0) {
                        results.add(row(line));
                    }
                }
                break;
            default:
                return false;
        }
        request.setResults(results);
        request.setStatus(ORDERS);
        exchange.reply(request);
        return true;
    }

    /** GET_WORKER_ISSUE_MAT: the value of the material a worker holds (balance at the line's rate). */
    private void workerMaterial(CostRecord request, Exchange exchange) {
        BigDecimal issued = ZERO;
        for (Batch line : store.batches) {
            if (line.workerId == request.getId() && line.departmentId != 0) {
                BigDecimal rate = line.rate != null && line.rate.signum() > 0 ? line.rate : BigDecimal.ONE;
                issued = issued.add(line.balance().multiply(rate));
            }
        }
        request.setAmount(issued);
        exchange.reply(request);
    }

    /**
     * LInfo: the lot numbers, art numbers and order numbers the lot info form offers;
     * LInfo_AUTO_QUALITY: the lots with stock in a department (of an item, when one is sent).
     */
    private boolean lotInfo(LotInfoRequest request, Exchange exchange) {
        String type = trim(request.getInfoType());
        if (type.equals("LInfo")) {
            Vector lotNos = new Vector();
            Vector artNos = new Vector();
            Vector orderNos = new Vector();
            for (Lot lot : store.lots) {
                lotNos.add(lot.lotNo);
                if (lot.artNo != null && !artNos.contains(lot.artNo)) {
                    artNos.add(lot.artNo);
                }
            }
            for (OrderSlip order : store.orderSlips) {
                orderNos.add(order.orderNo);
            }
            request.setLotNos(lotNos);
            request.setArtNos(artNos);
            request.setWorkOrderNos(orderNos);
        } else if (type.equals("LInfo_AUTO_QUALITY")) {
            Vector lots = new Vector();
            for (Object element : departmentLots(request.getDepartmentId(), true)) {
                BatchReference reference = (BatchReference) element;
                if (request.getItemId() == 0 || store.batchesOf(reference.getLotId()).stream()
                        .anyMatch(line -> line.itemId == request.getItemId() && line.balance().signum() > 0)) {
                    lots.add(reference);
                }
            }
            request.setLots(lots);
            request.setLotDetails(lots);
        } else {
            return false;
        }
        exchange.reply(request);
        return true;
    }

    /** The issue slip's "IssueSlip" list: the lines with stock of a department's batch number. */
    private void batchItems(ItemListMessage request, Exchange exchange) {
        Vector rows = new Vector();
        for (Batch line : store.batches) {
            if (line.departmentId == request.getSourceId() && line.batchNo == request.getBatchNo() && line.balance().signum() > 0) {
                Lot lot = store.lot(line.lotId);
                IssueEntry entry = new IssueEntry();
                entry.setId(line.id);
                entry.setItemId(line.itemId);
                entry.setTypeId(line.typeId);
                entry.setStyleId(line.styleId);
                entry.setQuantity(line.balance());
                entry.setRemarks(line.remarks);
                entry.setLotId(line.lotId);
                entry.setLotNo(lot != null ? lot.lotNo : 0);
                entry.setLotName(lot != null ? lot.name : null);
                entry.setArtNo(lot != null ? lot.artNo : null);
                entry.setJobId(line.jobId);
                entry.setJobRef(lot != null ? lot.jobRef : null);
                entry.setJobStyleId(stepOf(line.processId, line.jobId));
                entry.setProcessId(line.processId);
                entry.setWorkerId(line.workerId);
                rows.add(entry);
            }
        }
        request.setRows(rows);
        exchange.reply(request);
    }

    /** LJC_EC: the job card of a lot, one row a batch line: what each job received and sent on. */
    private void jobCard(EcMessage request, Exchange exchange) {
        Lot lot = store.lot(request.getLotId());
        Vector rows = new Vector();
        if (lot != null) {
            for (Batch line : store.batchesOf(lot.id)) {
                if (line.jobId == 0) {
                    continue;
                }
                JobCreatedMessage job = job(line.jobId);
                CostRecord worker = worker(line.workerId);
                BatchItem row = new BatchItem();
                row.setId(line.id);
                row.setBatchId(line.id);
                row.setBatchNumber(line.batchNo);
                row.setRequestId(line.jobId);
                row.setJobId(line.jobId);
                row.setJobName(job != null ? job.getName() : null);
                row.setType(job != null ? job.getType() : null);
                row.setItemId(line.itemId);
                row.setTypeId(line.typeId);
                row.setStyleId(line.styleId);
                row.setLotId(lot.id);
                row.setLotName(lot.name);
                row.setDepartmentId(line.departmentId);
                row.setWorkerId(line.workerId);
                row.setWorkerName(worker != null ? worker.getName() : null);
                row.setMachineId(line.machineId);
                row.setReceivedQuantity(line.qtyIn);
                row.setQuantity(line.qtyIn);
                row.setIssuedQuantity(line.sent);
                row.setReturnQty(line.returned);
                row.setBalance(line.balance());
                row.setBalanceQty(line.balance());
                row.setJobRate(line.jobRate);
                row.setRateQuantity(line.rateQty);
                row.setPayQuantity(line.payQty);
                row.setDate(line.date);
                row.setRemarks(line.remarks);
                rows.add(row);
            }
            request.setLotName(lot.name != null ? lot.name : String.valueOf(lot.lotNo));
            request.setProcessId(lot.processId);
        }
        request.setRows(rows);
        exchange.reply(request);
    }

    /** AutoWorkerReturn / AutoReturnSlip: a worker's batches in a department (of an item) as return rows. */
    private boolean returnLots(LotQueryMessage request, Exchange exchange) {
        String key = trim(request.getAction());
        if (!key.equals("AutoWorkerReturn") && !key.equals("AutoReturnSlip")) {
            return false;
        }
        ReportRequest reply = new ReportRequest();
        reply.setModuleName("PRD");
        reply.setRequestType(key);
        reply.setRows(groupRecords(line -> line.departmentId == request.getDepartmentId() && line.lotId != 0
                && line.workerId == request.getWorkerId() && line.balance().signum() > 0
                && (request.getItemId() == 0 || line.itemId == request.getItemId())
                && (request.getFy_from_date() == null || line.date == null || !line.date.before(request.getFy_from_date())), "N"));
        exchange.reply(reply);
        return true;
    }

    // ------------------------------------------------------------------ small helpers

    /** The line a form row stands for: each form copies the line id under another of its names. */
    private Batch lineOf(CostItem row) {
        for (long id : new long[]{row.getBatchId(), row.getStockEntryId(), row.getSerialNumber(), row.getLineId()}) {
            Batch line = id != 0 ? store.batch(id) : null;
            if (line != null) {
                return line;
            }
        }
        return null;
    }

    /** The lines of a batch number of a lot in a department. */
    private List<Batch> group(long departmentId, long lotId, long batchNo) {
        return store.batches.stream().filter(line -> line.departmentId == departmentId && line.lotId == lotId
                && line.batchNo == batchNo).collect(Collectors.toList());
    }

    private JobCreatedMessage job(long id) {
        return Store.byId(store.jobs, JobCreatedMessage::getId, id);
    }

    private CostRecord worker(long id) {
        return Store.byId(store.workers, CostRecord::getId, id);
    }

    /** Where a job's batch goes: the job's department, else the worker's. */
    private long departmentOf(JobCreatedMessage job, long workerId) {
        if (job.getDepartmentId() != 0) {
            return job.getDepartmentId();
        }
        CostRecord worker = worker(workerId);
        return worker != null ? worker.getDepartmentId() : 0;
    }

    private String itemName(long itemId) {
        ItemMaster item = Store.byId(store.items, ItemMaster::getId, itemId);
        return item != null ? item.getName() : "item " + itemId;
    }

    private String styleName(long styleId) {
        return store.styles.stream().filter(style -> style.getId() == styleId).map(style -> style.getName()).findFirst().orElse(null);
    }

    private String lotNoOf(long lotId) {
        Lot lot = store.lot(lotId);
        return lot != null ? String.valueOf(lot.lotNo) : String.valueOf(lotId);
    }

    private Date today() {
        return store.user.getWorkingDate() != null ? store.user.getWorkingDate() : new Date();
    }

    /** The date's day (today when none is sent), as the server's database keeps slip and batch dates. */
    private Date dayOf(Date date) {
        return Store.date((date != null ? date : today()).toInstant().atZone(ZoneId.systemDefault()).toLocalDate());
    }

    private static BigDecimal nz(BigDecimal value) {
        return value != null ? value : ZERO;
    }

    private static String trim(String text) {
        return text == null ? "" : text.trim();
    }

    private static long parseLong(String text) {
        try {
            return text == null ? 0 : Long.parseLong(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
