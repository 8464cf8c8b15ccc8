package com.garlebex.stubs;

import com.as.common.BatchItem;
import com.as.common.CostItem;
import com.as.common.Message;
import com.as.common.NewRecordResponse;
import com.as.common.StockBatch;
import com.as.common.messages.AlterEntryMessage;
import com.as.common.messages.BatchNosMessage;
import com.as.common.messages.EcMessage;
import com.as.common.messages.ItemRecord;
import com.as.common.messages.JobCreatedMessage;
import com.as.common.messages.LotActionMessage;
import com.as.common.messages.RemoveItemMessage;
import com.as.common.messages.ReportRequest;
import com.as.common.messages.WorkOrderItem;
import com.as.common.messages.WorkOrderItemRequest;
import com.as.common.messages.WorkOrderMessage;
import com.as.common.messages.WorkOrderResponse;
import com.as.common.messages.WorkOrderResponseMessage;
import com.as.common.messages.AccountMessage;
import com.as.common.ConsumptionLine;
import com.as.common.LotItem;
import com.as.common.messages.ProductionEntry;
import com.as.common.InputBalance;
import com.as.common.ItemJobRelation;
import com.as.common.JobInputRelation;
import com.as.common.DetailRecord;
import com.as.common.VoucherLine;
import com.as.common.messages.CostRecord;
import com.as.common.messages.DateQueryMessage;
import com.as.common.messages.ItemNameUpdate;
import com.as.common.messages.LotRecord;
import com.as.common.messages.MaterialClearRequest;
import com.as.common.messages.ServerResponse;
import com.as.common.messages.WagesSubmission;
import com.as.common.messages.WorkerChangeResponse;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Set;
import java.util.Vector;
import java.util.stream.Collectors;

/**
 * The work order jobs and the lot and batch actions: work orders (entry, date change, duplicate,
 * print, delete, their in items and the stock to issue for them), the work order report and
 * details, stock work orders, and the batch, lot and wage actions of the registers. Changes are
 * checked against the store and answered with the codes the client's handlers know; a refused
 * request goes back to the sender with the reason.
 */
final class WorkGroup implements RequestGroup {

    private static final BigDecimal ZERO = BigDecimal.ZERO;
    /** Work order saved, updated or copied (WorkOrderMessage, WorkOrderResponse, stock orders). */
    private static final int WO_DONE = 447;
    private static final int WO_FAILED = 448;
    /** Work order or in item deleted. */
    private static final int WO_DELETED = 538;
    private static final int WO_NOT_DELETED = 539;
    /** Stock added to a stock work order. */
    private static final int STOCK_ADDED = 435;
    private static final int STOCK_NOT_ADDED = 436;
    /** Generic failure: the form shows the reason sent. */
    private static final int FAILED = 34;
    private static final int BATCHES = 179;
    /** Batch clearance sheet sent, or the batch cleared (with CLEARED as status); refusals. */
    private static final int CLEARANCE = 289;
    private static final int CLEARED = 454;
    private static final int CLEAR_REFUSED = 290;
    private static final int CLEAR_FAILED = 292;
    /** Material information of a batch, none found; its allocation saved or refused. */
    private static final int MATERIAL = 278;
    private static final int NO_MATERIAL = 279;
    private static final int ALLOCATED = 282;
    private static final int NOT_ALLOCATED = 283;
    /** Batch wages disallowed, refused. */
    private static final int DISALLOWED = 462;
    private static final int DISALLOW_REFUSED = 288;
    private static final int MERGED = 382;
    private static final int NOT_MERGED = 385;
    private static final int WAGES_GENERATED = 764;
    private static final int WAGES_FAILED = 765;
    /** Worker of a batch, or job rate and rate quantity, changed; refused. */
    private static final int WORKER_CHANGED = 605;
    private static final int WORKER_NOT_CHANGED = 700;
    private static final int RATE_CHANGED = 605;
    private static final int RATE_NOT_CHANGED = 700;
    /** A value updated or not (remarks, challan number). */
    private static final int UPDATED = 20;
    private static final int NOT_UPDATED = 21;
    /** Lot tag, art number or name changed, refused. */
    private static final int LOT_CHANGED = 919;
    private static final int LOT_NOT_CHANGED = 920;
    private static final int RELATION_ADDED = 155;
    private static final int RELATION_FAILED = 260;

    private final Store store;

    WorkGroup(Store store) {
        this.store = store;
    }

    @Override
    public boolean handle(Message request, Exchange exchange) {
        if (request instanceof WorkOrderMessage) {
            return workOrder((WorkOrderMessage) request, exchange);
        } else if (request instanceof WorkOrderItemRequest) {
            inItem((WorkOrderItemRequest) request, exchange);
        } else if (request instanceof RemoveItemMessage && "REMOVE_WO_IN_ITEM".equals(trim(((RemoveItemMessage) request).getMsg_key()))) {
            removeInItem((RemoveItemMessage) request, exchange);
        } else if (request instanceof AlterEntryMessage && "GET_WORK_ORDER_REP".equals(trim(((AlterEntryMessage) request).getReportType()))) {
            workOrderReport(((AlterEntryMessage) request).getFromDate(), ((AlterEntryMessage) request).getToDate(), exchange);
        } else if (request instanceof ReportRequest && "GET_WORK_ORDER_REP".equals(trim(((ReportRequest) request).getReportKey()))) {
            // the report's Refresh sends the last reply back
            workOrderReport(((ReportRequest) request).getFromDate(), ((ReportRequest) request).getToDate(), exchange);
        } else if (request instanceof ReportRequest && trim(((ReportRequest) request).getReportKey()).startsWith("WORKORDER_ISSUE")) {
            issueStock((ReportRequest) request, exchange);
        } else if (request instanceof ReportRequest && "DWPWSD".equals(trim(((ReportRequest) request).getReportKey()))) {
            productionDetails((ReportRequest) request, exchange);
        } else if (request instanceof EcMessage && "WOD".equals(trim(((EcMessage) request).getReportKey()))) {
            workOrderDetails((EcMessage) request, exchange);
        } else if (request instanceof EcMessage && "WODetails".equals(trim(((EcMessage) request).getReportKey()))) {
            detailLines((EcMessage) request, exchange);
        } else if (request instanceof BatchNosMessage && "BatchNosForSpecify".equals(trim(((BatchNosMessage) request).getRequestType()))) {
            specifiableStock((BatchNosMessage) request, exchange);
        } else if (request instanceof BatchNosMessage && "BatchNosForWOrder".equals(trim(((BatchNosMessage) request).getRequestType()))) {
            jobStockOrders((BatchNosMessage) request, exchange);
        } else if (request instanceof LotActionMessage) {
            return lotAction((LotActionMessage) request, exchange);
        } else if (request instanceof MaterialClearRequest) {
            return batchAction((MaterialClearRequest) request, exchange);
        } else if (request instanceof WagesSubmission && "DBW".equals(trim((String) Fields.get(request, "requestType")))) {
            disallow((WagesSubmission) request, exchange);
        } else if (request instanceof LotRecord && "MERGE".equals(trim(((LotRecord) request).getAction()))) {
            merge((LotRecord) request, exchange);
        } else if (request instanceof DateQueryMessage && "Gen_Wage_Voucher".equals(trim((String) Fields.get(request, "action")))) {
            generateWages((DateQueryMessage) request, exchange);
        } else if (request instanceof ItemNameUpdate) {
            changeWorker((ItemNameUpdate) request, exchange);
        } else if (request instanceof ServerResponse && "RQChange".equals(trim(((ServerResponse) request).getChangeType()))) {
            changeRate((ServerResponse) request, exchange);
        } else if (request instanceof ServerResponse && "UPDATE_CHALLAN_NO".equals(trim(((ServerResponse) request).getChangeType()))) {
            changeChallan((ServerResponse) request, exchange);
        } else {
            return false;
        }
        return true;
    }

    // ------------------------------------------------------------------ work orders

    private boolean workOrder(WorkOrderMessage request, Exchange exchange) {
        switch (trim(request.getMsg_key())) {
            case "SET_WORK_ORDER":
                newWorkOrder(request, exchange);
                break;
            case "MODIFY_WORK_ORDER_DT":
                changeDate(request, exchange);
                break;
            case "DUPLICATE_WORK_ORDER":
                duplicate(request, exchange);
                break;
            case "MULTIPLE_WORK_ORDER":
                print(request, exchange);
                break;
            case "WOR":
            case "WORA":
                stockOrder(request, exchange);
                break;
            default:
                return false;
        }
        return true;
    }

    /** SET_WORK_ORDER: a new work order of a process with its in and out details. */
    private void newWorkOrder(WorkOrderMessage request, Exchange exchange) {
        String refusal = null;
        if (process(request.getProcessId()) == null) {
            refusal = "The process is not known.";
        } else if (isEmpty(request.getInputDetails()) || isEmpty(request.getOutputDetails())) {
            refusal = "A work order needs in and out details.";
        } else if (request.getDate() == null) {
            refusal = "The date is missing.";
        } else {
            refusal = checkDetails(request.getInputDetails());
            if (refusal == null) {
                refusal = checkDetails(request.getOutputDetails());
            }
        }
        if (refusal != null) {
            request.setResponse_id(WO_FAILED);
            request.setFailMessage(refusal);
            exchange.reply(request);
            return;
        }
        WorkOrder order = new WorkOrder();
        order.id = store.nextId();
        order.orderNo = store.workOrders.stream().mapToLong(o -> o.orderNo).max().orElse(0) + 1;
        order.date = request.getDate();
        order.processId = request.getProcessId();
        order.priority = request.getQuantity();
        order.remarks = request.getRemarks();
        for (Object detail : request.getInputDetails()) {
            order.in.add(line((WorkOrderItem) detail));
        }
        for (Object detail : request.getOutputDetails()) {
            order.out.add(line((WorkOrderItem) detail));
        }
        store.workOrders.add(order);
        request.setOrderNo(String.valueOf(order.orderNo));
        request.setWorkOrderId(order.id);
        request.setResponse_id(WO_DONE);
        exchange.reply(request);
    }

    /** Null when every detail names a known item, type and style and a quantity above zero. */
    private String checkDetails(Vector details) {
        for (Object detail : details) {
            WorkOrderItem item = (WorkOrderItem) detail;
            if (itemName(item.getItemId()) == null) {
                return "Item " + item.getItemId() + " is not known.";
            }
            if (item.getQty() == null || item.getQty().signum() <= 0) {
                return itemName(item.getItemId()) + ": the quantity must be above zero.";
            }
        }
        return null;
    }

    private WorkOrder.Line line(WorkOrderItem detail) {
        WorkOrder.Line line = new WorkOrder.Line();
        line.id = store.nextId();
        line.itemId = detail.getItemId();
        line.typeId = detail.getVariantId();
        line.styleId = detail.getSizeId();
        line.quantity = detail.getQty();
        line.remarks = detail.getRemarks();
        return line;
    }

    /** MODIFY_WORK_ORDER_DT: a new date for a work order, within the financial year. */
    private void changeDate(WorkOrderMessage request, Exchange exchange) {
        WorkOrder order = workOrder(request.getWorkOrderId());
        if (order == null) {
            request.setFailMessage("The work order is not known.");
        } else if (request.getDate() == null) {
            request.setFailMessage("The date is missing.");
        } else {
            order.date = new Date(request.getDate().getTime());
            request.setResponse_id(WO_DONE);
            exchange.reply(request);
            return;
        }
        request.setResponse_id(WO_FAILED);
        exchange.reply(request);
    }

    /** DUPLICATE_WORK_ORDER: the order's process, priority, remarks and details, for a new entry. */
    private void duplicate(WorkOrderMessage request, Exchange exchange) {
        WorkOrder order = workOrder(request.getWorkOrderId());
        if (order == null) {
            request.setResponse_id(WO_FAILED);
            request.setFailMessage("The work order is not known.");
        } else {
            fill(request, order);
            request.setResponse_id(WO_DONE);
        }
        exchange.reply(request);
    }

    /** MULTIPLE_WORK_ORDER: the orders whose ids the request lists as "(3, 7)", for printing. */
    private void print(WorkOrderMessage request, Exchange exchange) {
        Vector orders = new Vector();
        for (String id : trim(request.getWorkOrderIds()).replace("(", "").replace(")", "").split(",")) {
            WorkOrder order = id.isBlank() ? null : workOrder(Long.parseLong(id.trim()));
            if (order != null) {
                WorkOrderMessage copy = new WorkOrderMessage();
                fill(copy, order);
                orders.add(copy);
            }
        }
        request.setWorkOrders(orders);
        request.setResponse_id(orders.isEmpty() ? WO_FAILED : WO_DONE);
        exchange.reply(request);
    }

    private void fill(WorkOrderMessage message, WorkOrder order) {
        message.setWorkOrderId(order.id);
        message.setOrderNo(String.valueOf(order.orderNo));
        message.setDate(order.date);
        message.setProcessId(order.processId);
        message.setQuantity(order.priority);
        message.setRemarks(order.remarks);
        message.setInputDetails(details(order.in));
        message.setOutputDetails(details(order.out));
    }

    private static Vector details(List<WorkOrder.Line> lines) {
        Vector details = new Vector();
        for (WorkOrder.Line line : lines) {
            WorkOrderItem item = new WorkOrderItem();
            item.setItemId(line.itemId);
            item.setVariantId(line.typeId);
            item.setSizeId(line.styleId);
            item.setQty(line.quantity);
            item.setRemarks(line.remarks);
            details.add(item);
        }
        return details;
    }

    /** ADD_WO_IN_ITEM / UPDATE_WO_IN_ITEM: an in item added to a work order, or changed. */
    private void inItem(WorkOrderItemRequest request, Exchange exchange) {
        WorkOrderResponse reply = new WorkOrderResponse();
        reply.setMsg_key(request.getMsg_key());
        reply.setResponse_id(WO_FAILED);
        boolean add = "ADD_WO_IN_ITEM".equals(trim(request.getMsg_key()));
        WorkOrder order = add ? workOrder(request.getWorkOrderId()) : orderOfInLine(request.getItemId());
        BigDecimal quantity = nz(request.getQuantity());
        if (order != null && itemName(request.getFirstAttributeId()) != null && quantity.signum() > 0) {
            WorkOrder.Line line = add ? new WorkOrder.Line() : inLine(order, request.getItemId());
            // a changed in item keeps at least what has been issued against it
            if (quantity.compareTo(line.done) >= 0) {
                line.itemId = request.getFirstAttributeId();
                line.typeId = request.getSecondAttributeId();
                line.styleId = request.getThirdAttributeId();
                line.quantity = quantity;
                line.remarks = request.getRemarks();
                if (add) {
                    line.id = store.nextId();
                    order.in.add(line);
                }
                reply.setResponse_id(WO_DONE);
            }
        }
        exchange.reply(reply);
    }

    /** REMOVE_WO_IN_ITEM: an in item nothing has been issued against leaves its work order. */
    private void removeInItem(RemoveItemMessage request, Exchange exchange) {
        WorkOrderResponse reply = new WorkOrderResponse();
        reply.setMsg_key(request.getMsg_key());
        WorkOrder order = orderOfInLine(request.getInItemId());
        WorkOrder.Line line = order != null ? inLine(order, request.getInItemId()) : null;
        if (line != null && line.done.signum() == 0) {
            order.in.remove(line);
            reply.setResponse_id(WO_DELETED);
        } else {
            reply.setResponse_id(WO_NOT_DELETED);
        }
        exchange.reply(reply);
    }

    /** DELETE_WORK_ORDER: the listed work orders go, unless something was issued against one. */
    private void deleteWorkOrders(LotActionMessage request, Exchange exchange) {
        List<WorkOrder> orders = new ArrayList<>();
        String refusal = null;
        for (Object id : request.getItems() != null ? request.getItems() : new Vector()) {
            WorkOrder order = workOrder(((Number) id).longValue());
            if (order == null) {
                refusal = "Work order " + id + " is not known.";
            } else if (order.in.stream().anyMatch(line -> line.done.signum() != 0)) {
                refusal = "Work order " + order.orderNo + " is used.";
            } else {
                orders.add(order);
            }
        }
        if (refusal == null && !orders.isEmpty()) {
            store.workOrders.removeAll(orders);
            request.setResponse_id(WO_DELETED);
        } else {
            request.setResponse_id(WO_NOT_DELETED);
            request.setFailMessage(refusal != null ? refusal : "No work order given.");
        }
        exchange.reply(request);
    }

    /** WOT: an out line of a work order leaves the work order details. */
    private void deleteOutLine(LotActionMessage request, Exchange exchange) {
        WorkOrderResponseMessage reply = new WorkOrderResponseMessage();
        reply.setRecordId(request.getRecordId());
        reply.setResponse_id(WO_NOT_DELETED);
        for (WorkOrder order : store.workOrders) {
            WorkOrder.Line line = Store.byId(order.out, l -> l.id, request.getRecordId());
            if (line != null) {
                order.out.remove(line);
                reply.setResponse_id(WO_DELETED);
            }
        }
        exchange.reply(reply);
    }

    /** GET_WORK_ORDER_REP: one row an in item of the work orders dated in the period. */
    private void workOrderReport(Date from, Date to, Exchange exchange) {
        Vector rows = new Vector();
        for (WorkOrder order : store.workOrders) {
            if (!within(order.date, from, to)) {
                continue;
            }
            for (WorkOrder.Line line : order.in) {
                BatchItem row = new BatchItem();
                row.setId(line.id);
                row.setInItemId(line.id);
                row.setWorkOrderId(order.id);
                row.setOrderNo(String.valueOf(order.orderNo));
                row.setDate(order.date);
                row.setProcessId(order.processId);
                row.setPriority(order.priority);
                row.setItemId(line.itemId);
                row.setFirstAttributeId(line.itemId);
                row.setSecondAttributeId(line.typeId);
                row.setThirdAttributeId(line.styleId);
                row.setQuantity(line.quantity);
                row.setIssuedQuantity(line.done);
                row.setStoresQty(line.done);
                row.setRemarks(line.remarks);
                rows.add(row);
            }
        }
        ReportRequest reply = new ReportRequest();
        reply.setReportType("GET_WORK_ORDER_REP");
        reply.setFromDate(sqlDate(from));
        reply.setToDate(sqlDate(to));
        reply.setRows(rows);
        reply.setItems(rows);
        exchange.reply(reply);
    }

    /**
     * WORKORDER_ISSUE (FIFO, LIFO): for the chosen in items, the store batches of their item, type
     * and style that hold stock, oldest first (newest first for LIFO), each with the quantity the
     * in item still wants (the row's issue quantity).
     */
    private void issueStock(ReportRequest request, Exchange exchange) {
        boolean lifo = trim(request.getReportKey()).equals("WORKORDER_ISSUE_LIFO");
        Vector wanted = request.getItems() != null ? request.getItems() : request.getData();
        Vector data = new Vector();
        for (Object o : wanted != null ? wanted : new Vector()) {
            BatchItem row = (BatchItem) o;
            // the report sends each row with what is left to issue in its issue quantity
            BigDecimal due = nz(row.getIssuedQuantity());
            Comparator<Batch> order = Comparator.comparing((Batch b) -> b.date).thenComparingLong(b -> b.id);
            List<Batch> stock = store.batches.stream()
                    .filter(b -> b.departmentId == 0 && b.sameItem(row.getFirstAttributeId(), row.getSecondAttributeId(),
                            row.getThirdAttributeId()) && b.balance().signum() > 0)
                    .sorted(lifo ? order.reversed() : order).collect(Collectors.toList());
            for (Batch b : stock) {
                StockBatch line = new StockBatch();
                line.setBatchId(String.valueOf(b.id));
                line.setBatchNo(String.valueOf(b.batchNo));
                line.setFirstAttributeId(b.itemId);
                line.setSecondAttributeId(b.typeId);
                line.setThirdAttributeId(b.styleId);
                line.setOrderNo(row.getOrderNo());
                line.setProcessId(row.getProcessId());
                line.setQuantity(b.balance());
                line.setSlipQty(due);
                line.setRate(b.rate);
                line.setRateText(b.rate.toPlainString());
                line.setAmount(b.balance().multiply(b.rate));
                data.add(line);
            }
        }
        request.setData(data);
        request.setRows(data);
        exchange.reply(request);
    }

    /**
     * WOD: one row an out line of the work orders dated in the period, of the item, type and style
     * asked for (0 or -1: all), with what has been completed; completed lines only when zero
     * balances are included.
     */
    private void workOrderDetails(EcMessage request, Exchange exchange) {
        Vector rows = new Vector();
        for (WorkOrder order : store.workOrders) {
            if (!within(order.date, request.getFromDate(), request.getToDate())) {
                continue;
            }
            for (WorkOrder.Line line : order.out) {
                if ((request.getItemId() > 0 && line.itemId != request.getItemId())
                        || (request.getTypeId() > 0 && line.typeId != request.getTypeId())
                        || (request.getStyleId() > 0 && line.styleId != request.getStyleId())
                        || (!request.isIncludeZeroBalance() && line.balance().signum() <= 0)) {
                    continue;
                }
                NewRecordResponse row = new NewRecordResponse();
                row.setId(line.id);
                row.setOrderId(order.id);
                row.setOrderNo(order.orderNo);
                row.setDate(order.date);
                row.setItemId(line.itemId);
                row.setVariant(typeName(line.typeId));
                row.setSize(styleName(line.styleId));
                row.setOrderQty(line.quantity);
                row.setCompletedQty(line.done);
                row.setQuantity(line.balance());
                row.setRemarks(line.remarks);
                rows.add(row);
            }
        }
        request.setRows(rows);
        exchange.reply(request);
    }

    /**
     * WODetails: for each out line asked for, the stock specified by the stock work orders placed
     * against its work order; each row names the out line in its order number.
     */
    private void detailLines(EcMessage request, Exchange exchange) {
        Vector rows = new Vector();
        for (Object id : request.getIds() != null ? request.getIds() : new Vector()) {
            long lineId = ((Number) id).longValue();
            WorkOrder order = store.workOrders.stream().filter(o -> Store.byId(o.out, l -> l.id, lineId) != null)
                    .findFirst().orElse(null);
            if (order == null) {
                continue;
            }
            for (StockOrder stockOrder : store.stockOrders) {
                if (stockOrder.workOrderId != order.id) {
                    continue;
                }
                for (CostItem stock : stockOrder.lines) {
                    NewRecordResponse row = new NewRecordResponse();
                    row.setId(store.nextId());
                    row.setOrderNo(lineId);
                    row.setOrderId(order.id);
                    row.setDate(stockOrder.date);
                    row.setItemId(stock.getItemId());
                    row.setVariant(typeName(stock.getTypeId()));
                    row.setSize(styleName(stock.getStyleId()));
                    row.setQuantity(stock.getQuantity());
                    row.setRemarks(stock.getRemarks());
                    rows.add(row);
                }
            }
        }
        request.setRows(rows);
        exchange.reply(request);
    }

    // ------------------------------------------------------------------ stock work orders

    /**
     * BatchNosForSpecify: the store batch lines of an item, type and style that hold stock (the
     * seed's opening stock among them: it is a store batch line like the others).
     */
    private void specifiableStock(BatchNosMessage request, Exchange exchange) {
        Vector batches = new Vector();
        for (Batch b : store.batches) {
            if (b.departmentId != 0 || !b.sameItem(request.getItemId(), request.getTypeId(), request.getStyleId())) {
                continue;
            }
            if (b.balance().signum() > 0) {
                StockBatch line = new StockBatch();
                line.setBatchId(String.valueOf(b.id));
                line.setBatchNo(String.valueOf(b.batchNo));
                line.setQuantity(b.balance());
                line.setRate(b.rate);
                line.setDescription(b.remarks);
                batches.add(line);
            }
        }
        request.setBatches(batches);
        request.setOpeningQty(ZERO);
        request.setResponse_id(BATCHES);
        exchange.reply(request);
    }

    /** BatchNosForWOrder: the batch numbers a job holds stock in, and the job's stock work orders. */
    private void jobStockOrders(BatchNosMessage request, Exchange exchange) {
        Vector batchNos = store.batches.stream().filter(b -> b.jobId == request.getJobId() && b.balance().signum() > 0)
                .map(b -> String.valueOf(b.batchNo)).distinct().collect(Collectors.toCollection(Vector::new));
        Vector orders = new Vector();
        for (StockOrder order : store.stockOrders) {
            if (order.jobId == request.getJobId()) {
                com.as.common.WorkOrder row = new com.as.common.WorkOrder();
                row.setNumber(order.number);
                row.setAmount(order.amount);
                row.setJobId(order.jobId);
                row.setDescription(order.description);
                row.setLines(new Vector(order.lines));
                orders.add(row);
            }
        }
        request.setBatches(batchNos);
        request.setIssueSlip(orders);
        request.setResponse_id(BATCHES);
        exchange.reply(request);
    }

    /**
     * WOR: a new stock work order for a business and a job with the stock specified, checked
     * against the store batches; placed against a work order, its quantity completes the work
     * order's out lines in turn. WORA: the stock specified is added to the stock work order.
     */
    private void stockOrder(WorkOrderMessage request, Exchange exchange) {
        boolean add = "WORA".equals(trim(request.getMsg_key()));
        WorkOrderResponseMessage reply = new WorkOrderResponseMessage();
        reply.setRequestCode(trim(request.getMsg_key()));
        StockOrder order = add ? store.stockOrders.stream().filter(o -> o.number == request.getWorkOrderId())
                .findFirst().orElse(null) : new StockOrder();
        String refusal = null;
        if (order == null) {
            refusal = "The stock work order is not known.";
        } else if (Store.byId(store.accounts, AccountMessage::getId, request.getReferenceId()) == null) {
            refusal = "The business is not known.";
        } else if (job(request.getJobId()) == null) {
            refusal = "The job is not known.";
        } else if (add && order.jobId != request.getJobId()) {
            refusal = "The stock work order is for another job.";
        } else if (isEmpty(request.getInputDetails())) {
            refusal = "No stock is specified.";
        } else if (request.getOrderId() != 0 && workOrder(request.getOrderId()) == null) {
            refusal = "The work order is not known.";
        } else {
            refusal = checkStock(request.getInputDetails());
        }
        if (refusal != null) {
            reply.setResponse_id(add ? STOCK_NOT_ADDED : FAILED);
            reply.setFailMessage(refusal);
            exchange.reply(reply);
            return;
        }
        if (!add) {
            order.id = store.nextId();
            order.number = store.stockOrders.stream().mapToLong(o -> o.number).max().orElse(0) + 1;
            order.date = request.getDate() != null ? request.getDate() : today();
            order.accountId = request.getReferenceId();
            order.jobId = request.getJobId();
            order.quantity = request.getQuantity();
            order.description = request.getRemarks();
            order.workOrderId = request.getOrderId();
            store.stockOrders.add(order);
            complete(workOrder(order.workOrderId), BigDecimal.valueOf(order.quantity));
        }
        for (Object o : request.getInputDetails()) {
            CostItem stock = (CostItem) o;
            Batch line = store.batch(stock.getBatchId());
            order.lines.add(stock);
            order.amount = order.amount.add(nz(stock.getQuantity()).multiply(line.rate));
        }
        reply.setOrderNumber(String.valueOf(order.number));
        reply.setRecordId(order.id);
        reply.setResponse_id(add ? STOCK_ADDED : WO_DONE);
        exchange.reply(reply);
    }

    /** Null when each row names a store batch line of its item holding at least its quantity. */
    private String checkStock(Vector rows) {
        for (Object o : rows) {
            CostItem stock = (CostItem) o;
            Batch line = store.batch(stock.getBatchId());
            String name = itemName(stock.getItemId());
            if (line == null || line.departmentId != 0 || line.itemId != stock.getItemId()) {
                return name + ": the batch is not in the store.";
            }
            if (nz(stock.getQuantity()).signum() <= 0) {
                return name + ": the quantity must be above zero.";
            }
            BigDecimal specified = ((Vector<?>) rows).stream().map(r -> (CostItem) r).filter(r -> r.getBatchId() == stock.getBatchId())
                    .map(r -> nz(r.getQuantity())).reduce(ZERO, BigDecimal::add);
            if (specified.compareTo(line.balance()) > 0) {
                return name + ": only " + line.balance().stripTrailingZeros().toPlainString() + " left in batch "
                        + line.batchNo + ".";
            }
        }
        return null;
    }

    /** The quantity completes the out lines of the work order in turn. */
    private static void complete(WorkOrder order, BigDecimal quantity) {
        if (order == null) {
            return;
        }
        for (WorkOrder.Line line : order.out) {
            BigDecimal part = quantity.min(line.balance().max(ZERO));
            line.done = line.done.add(part);
            quantity = quantity.subtract(part);
        }
    }

    // ------------------------------------------------------------------ lot and batch actions

    private boolean lotAction(LotActionMessage request, Exchange exchange) {
        switch (trim(request.getAction())) {
            case "DELETE_WORK_ORDER":
                deleteWorkOrders(request, exchange);
                break;
            case "WOT":
                deleteOutLine(request, exchange);
                break;
            case "TRemarks":
            case "MRemarks":
            case "LOT_TAG":
            case "CHANGE_ART_NO":
            case "CHANGE_LOT_NAME":
                changeLots(request, trim(request.getAction()), exchange);
                break;
            case "UPDATE_ITEM_JOB_INPUT_REL":
                itemJobRelations(request, exchange);
                break;
            default:
                return false;
        }
        return true;
    }

    // ------------------------------------------------------------------ batch clearance and material

    /** Batch clearance information and clearance, material information and its allocation. */
    private boolean batchAction(MaterialClearRequest request, Exchange exchange) {
        switch (trim(request.getRequestCode())) {
            case "BCI":
                clearanceInfo(request, exchange);
                break;
            case "BCF":
                clear(request, exchange);
                break;
            case "MCI":
                materialInfo(request, exchange);
                break;
            case "MAI":
                allocate(request, exchange);
                break;
            default:
                return false;
        }
        return true;
    }

    /**
     * Null when the job line can be cleared: it is known, not cleared yet and holds nothing any
     * more (what it received was passed on or returned).
     */
    private String clearRefusal(Batch line) {
        if (line == null || line.jobId == 0) {
            return "The batch is not a job batch.";
        }
        if (line.cleared) {
            return "Batch " + line.batchNo + " is cleared already.";
        }
        if (line.balance().signum() > 0) {
            return "Batch " + line.batchNo + " still holds " + line.balance().stripTrailingZeros().toPlainString()
                    + ": pass it on or return it first.";
        }
        return null;
    }

    /**
     * BCI: the outputs of a job line to clear, one row a line it passed its work on to, with the
     * job rate, rate quantity and pay quantity to clear them at.
     */
    private void clearanceInfo(MaterialClearRequest request, Exchange exchange) {
        Batch line = store.batch(request.getBatchId());
        String refusal = clearRefusal(line);
        if (refusal != null) {
            Fields.set(request, "responseType", CLEAR_REFUSED);
            Fields.set(request, "failMessage", refusal);
            exchange.reply(request);
            return;
        }
        Vector rows = new Vector();
        for (Batch out : store.batches) {
            if (out.sourceId == line.id) {
                CostItem row = new CostItem();
                row.setItemId(out.itemId);
                row.setPrimaryAttributeId(out.typeId);
                row.setSecondaryAttributeId(out.styleId);
                row.setQuantity(out.qtyIn);
                row.setPayForQuantity(out.qtyIn);
                row.setRateQuantity(line.rateQty);
                row.setJobRate(line.jobRate);
                row.setMaterialRate(line.rate);
                row.setConsumptionRate(line.rate);
                row.setSourceId(out.id);
                row.setEntryType(out.slipType);
                rows.add(row);
            }
        }
        Fields.set(request, "batchDetails", rows);
        Fields.set(request, "responseType", CLEARANCE);
        exchange.reply(request);
    }

    /**
     * BCF: the job line is cleared at the job rate and pay quantity of its outputs as the clearance
     * sheet left them; it then leaves the batch register.
     */
    private void clear(MaterialClearRequest request, Exchange exchange) {
        Batch line = store.batch(request.getBatchId());
        String refusal = clearRefusal(line);
        Vector details = (Vector) Fields.get(request, "details");
        if (refusal == null && isEmpty(details)) {
            refusal = "The clearance sheet is empty.";
        }
        if (refusal != null) {
            Fields.set(request, "responseType", CLEAR_FAILED);
            Fields.set(request, "failMessage", refusal);
            exchange.reply(request);
            return;
        }
        BigDecimal pay = ZERO;
        for (Object o : details) {
            CostItem row = (CostItem) o;
            pay = pay.add(nz(row.getPayForQuantity()));
            if (nz(row.getJobRate()).signum() > 0) {
                line.jobRate = row.getJobRate();
            }
            if (nz(row.getRateQuantity()).signum() > 0) {
                line.rateQty = row.getRateQuantity();
            }
        }
        line.payQty = pay;
        line.cleared = true;
        line.clearDate = today();
        Fields.set(request, "responseType", CLEARANCE);
        Fields.set(request, "statusCode", CLEARED);
        Fields.set(request, "clearedFinally", true);
        exchange.reply(request);
    }

    /**
     * MCI: the material a job batch received (its input lines, each from where it came), how much
     * of each is consumed and left, and the outputs the batch passed on, for allocating the
     * inputs to the outputs.
     */
    private void materialInfo(MaterialClearRequest request, Exchange exchange) {
        Batch line = store.batch(request.getBatchId());
        if (line == null || line.jobId == 0) {
            Fields.set(request, "responseType", NO_MATERIAL);
            exchange.reply(request);
            return;
        }
        Vector inputs = new Vector();
        Vector balances = new Vector();
        Vector outputs = new Vector();
        for (Batch in : store.batches) {
            if (in.lotId != line.lotId || in.departmentId != line.departmentId || in.batchNo != line.batchNo) {
                continue;
            }
            Batch source = store.batch(in.sourceId);
            if (source != null && source.lotId == line.lotId && source.departmentId == line.departmentId && source.batchNo == line.batchNo) {
                // made from the batch's own material (a conversion): an output, not an input
                continue;
            }
            ConsumptionLine input = new ConsumptionLine();
            input.setTranId(in.id);
            input.setBatchId(in.id);
            input.setItemId(in.itemId);
            input.setInGradeId(in.typeId);
            input.setInQualityId(in.styleId);
            input.setInQty(in.qtyIn);
            input.setConsumedQty(in.sent);
            input.setReturnQty(in.returned);
            input.setAbnormalQty(ZERO);
            input.setDisallowedQty(ZERO);
            input.setAbnormalRate(in.rate);
            input.setDisallowRate(in.rate);
            input.setAmount(in.qtyIn.multiply(in.rate));
            Fields.set(input, "defaultRate", in.rate);
            Fields.set(input, "totalQty", in.sent);
            Fields.set(input, "sourceType", source != null && source.departmentId == 0 && "O".equals(source.slipType) ? "O" : "P");
            Fields.set(input, "issuedFromName", source == null ? "" : source.jobId == 0 ? "Store" : workerName(source.workerId));
            Fields.set(input, "issuedFromRef", source != null ? source.batchNo : 0L);
            inputs.add(input);
            InputBalance balance = new InputBalance();
            Fields.set(balance, "itemId", in.itemId);
            Fields.set(balance, "gradeId", in.typeId);
            Fields.set(balance, "qualityId", in.styleId);
            Fields.set(balance, "quantityIn", in.qtyIn);
            balance.setConsumed(in.sent);
            balance.setBalance(in.balance());
            balances.add(balance);
            for (Batch out : store.batches) {
                if (out.sourceId == in.id) {
                    com.as.common.OutputItem output = new com.as.common.OutputItem();
                    Fields.set(output, "outputId", out.itemId);
                    Fields.set(output, "gradeId", out.typeId);
                    Fields.set(output, "qualityId", out.styleId);
                    Fields.set(output, "quantity", out.qtyIn);
                    outputs.add(output);
                }
            }
        }
        request.setDocId(line.id);
        Fields.set(request, "inputLines", inputs);
        Fields.set(request, "consumptionLines", balances);
        Fields.set(request, "outputItems", outputs);
        Fields.set(request, "responseType", MATERIAL);
        exchange.reply(request);
    }

    /**
     * MAI: the allocation of a batch's inputs is kept on its lines: what each consumed (its
     * returns included) and lost (abnormal and disallowed waste); it must not exceed what the line
     * received.
     */
    private void allocate(MaterialClearRequest request, Exchange exchange) {
        Vector lines = (Vector) Fields.get(request, "lines");
        String refusal = isEmpty(lines) ? "Nothing is allocated." : null;
        for (Object o : lines != null ? lines : new Vector()) {
            ConsumptionLine allocation = (ConsumptionLine) o;
            Batch in = store.batch(allocation.getBatchId());
            // what a line returned is part of what it consumed (the chart's save checks consumption
            // against outputs and returns together)
            BigDecimal used = nz(allocation.getConsumedQty()).add(nz(allocation.getAbnormalQty()))
                    .add(nz(allocation.getDisallowedQty()));
            if (in == null) {
                refusal = "A material line is not known.";
            } else if (used.compareTo(in.qtyIn) > 0) {
                refusal = itemName(in.itemId) + ": more is allocated than the batch received.";
            }
        }
        if (refusal != null) {
            Fields.set(request, "responseType", NOT_ALLOCATED);
            Fields.set(request, "failMessage", refusal);
            exchange.reply(request);
            return;
        }
        for (Object o : lines) {
            ConsumptionLine allocation = (ConsumptionLine) o;
            Batch in = store.batch(allocation.getBatchId());
            in.remarks = "Consumed " + nz(allocation.getConsumedQty()).stripTrailingZeros().toPlainString();
        }
        Fields.set(request, "responseType", ALLOCATED);
        exchange.reply(request);
    }

    /**
     * DBW: the wages of a batch (its number) disallowed to its worker: the disallowed amounts of
     * the rows are debited to the worker's account, on the worker's line of the batch.
     */
    private void disallow(WagesSubmission request, Exchange exchange) {
        MaterialClearRequest reply = new MaterialClearRequest();
        reply.setRequestType("DBW");
        long batchNo = number(request, "batchId");
        long workerId = number(request, "workerId");
        reply.setBatchId(batchNo);
        Batch line = store.batches.stream().filter(b -> b.batchNo == batchNo && b.jobId > 0 && b.workerId == workerId)
                .findFirst().orElse(null);
        Vector items = (Vector) Fields.get(request, "items");
        BigDecimal amount = ZERO;
        for (Object o : items != null ? items : new Vector()) {
            amount = amount.add(nz((BigDecimal) Fields.get(o, "disallowAmount")));
        }
        if (line == null) {
            Fields.set(reply, "responseType", DISALLOW_REFUSED);
            Fields.set(reply, "failMessage", "The batch is not the worker's.");
        } else if (amount.signum() <= 0) {
            Fields.set(reply, "responseType", DISALLOW_REFUSED);
            Fields.set(reply, "failMessage", "Nothing is disallowed.");
        } else {
            WageVoucher voucher = new WageVoucher();
            voucher.id = store.nextId();
            voucher.date = today();
            voucher.kind = "D";
            voucher.accountId = number(request, "workerAccount");
            voucher.amount = amount;
            voucher.batchId = line.id;
            voucher.narration = "Wages disallowed on batch " + line.batchNo;
            store.wageVouchers.add(voucher);
            Fields.set(reply, "responseType", DISALLOWED);
        }
        exchange.reply(reply);
    }

    // ------------------------------------------------------------------ merge, wages, worker

    /**
     * MERGE: the other batches of a lot held by one worker in one department are merged into the
     * chosen batch number, on a date not before any of them.
     */
    private void merge(LotRecord request, Exchange exchange) {
        List<Batch> target = store.batches.stream().filter(b -> b.lotId == request.getLotId()
                && b.departmentId == request.getDepartmentId() && b.batchNo == request.getBatchNo()).collect(Collectors.toList());
        List<Batch> others = new ArrayList<>();
        Vector rows = (Vector) Fields.get(request, "otherBatches");
        for (Object o : rows != null ? rows : new Vector()) {
            Batch line = store.batch(((BatchItem) o).getId());
            if (line != null && !others.contains(line)) {
                others.add(line);
            }
        }
        String refusal = null;
        if (target.isEmpty()) {
            refusal = "The batch to merge into is not known.";
        } else if (others.isEmpty()) {
            refusal = "There is no other batch to merge.";
        } else {
            Batch into = target.get(0);
            for (Batch line : others) {
                if (line.lotId != into.lotId || line.departmentId != into.departmentId || line.workerId != into.workerId
                        || line.processId != into.processId) {
                    refusal = "Batch " + line.batchNo + " is of another lot, worker or process.";
                } else if (request.getDate() != null && day(request.getDate()) < day(line.date)) {
                    refusal = "Batch " + line.batchNo + " is dated after the merge date.";
                }
            }
        }
        if (refusal != null) {
            request.setResponseCode(NOT_MERGED);
            request.setFailMessage(refusal);
            exchange.reply(request);
            return;
        }
        for (Batch line : others) {
            line.batchNo = request.getBatchNo();
            line.lastDate = request.getDate();
        }
        request.setResponseCode(MERGED);
        exchange.broadcast(request);
    }

    /**
     * Gen_Wage_Voucher: one voucher a worker account, its credit lines the wages earned and its
     * debit line their total to the production wages account; each credit is kept as generated
     * wages of the worker's account.
     */
    private void generateWages(DateQueryMessage request, Exchange exchange) {
        WorkOrderResponseMessage reply = new WorkOrderResponseMessage();
        Vector entries = (Vector) Fields.get(request, "entries");
        Date date = (Date) Fields.get(request, "date");
        String refusal = date == null ? "The voucher date is missing." : isEmpty(entries) ? "Nothing to generate." : null;
        List<WageVoucher> vouchers = new ArrayList<>();
        for (Object o : entries != null && refusal == null ? entries : new Vector()) {
            BigDecimal credit = ZERO;
            BigDecimal debit = ZERO;
            for (Object l : (Vector) Fields.get(o, "entries")) {
                VoucherLine line = (VoucherLine) l;
                BigDecimal amount = nz((BigDecimal) Fields.get(line, "amount"));
                long accountId = number(line, "accountId");
                if (Store.byId(store.accounts, AccountMessage::getId, accountId) == null) {
                    refusal = "Account " + accountId + " is not known.";
                } else if ("C".equals(Fields.get(line, "type"))) {
                    credit = credit.add(amount);
                    WageVoucher voucher = new WageVoucher();
                    voucher.id = store.nextId();
                    voucher.date = date;
                    voucher.kind = "G";
                    voucher.accountId = accountId;
                    voucher.amount = amount;
                    voucher.narration = (String) Fields.get(line, "narration");
                    vouchers.add(voucher);
                } else {
                    debit = debit.add(amount);
                }
            }
            if (refusal == null && (credit.signum() <= 0 || credit.compareTo(debit) != 0)) {
                refusal = "A voucher does not balance.";
            }
        }
        if (refusal != null) {
            reply.setResponse_id(WAGES_FAILED);
            reply.setFailMessage(refusal);
        } else {
            store.wageVouchers.addAll(vouchers);
            reply.setResponse_id(WAGES_GENERATED);
        }
        exchange.reply(reply);
    }

    /**
     * BMW: the job line (the item of the update) goes to another worker of the department; the
     * reply names the new worker in its old-name field, as the batch register reads it.
     */
    private void changeWorker(ItemNameUpdate request, Exchange exchange) {
        WorkerChangeResponse reply = new WorkerChangeResponse();
        Batch line = store.batch(number(request, "itemId"));
        CostRecord worker = Store.byId(store.workers, CostRecord::getId, number(request, "ltId"));
        Fields.set(reply, "batchId", number(request, "itemId"));
        if (line == null || worker == null || line.workerId != number(request, "userId") || line.cleared) {
            Fields.set(reply, "response_id", WORKER_NOT_CHANGED);
        } else {
            line.workerId = worker.getId();
            Fields.set(reply, "oldName", worker.getName());
            Fields.set(reply, "response_id", WORKER_CHANGED);
        }
        exchange.reply(reply);
    }

    /**
     * DWPWSD: the production of a worker at one job rate and rate quantity in the period (a row
     * of the job wages register), one entry a job line with the wages it earned; an entry names
     * its line by its batch number (lot sequence), job, item, type and style.
     */
    private void productionDetails(ReportRequest request, Exchange exchange) {
        BigDecimal rate = nz((BigDecimal) Fields.get(request, "rate"));
        String option = trim((String) Fields.get(request, "option"));
        BigDecimal rateQty = new BigDecimal(option.isEmpty() ? "0" : option);
        Vector entries = new Vector();
        for (Batch line : store.batches) {
            if (line.jobId == 0 || line.workerId != request.getWorkerId() || line.jobRate.compareTo(rate) != 0
                    || line.rateQty.compareTo(rateQty) != 0 || !within(line.date, request.getFromDate(), request.getToDate())) {
                continue;
            }
            Lot lot = store.lot(line.lotId);
            ProductionEntry entry = new ProductionEntry();
            Fields.set(entry, "productionDate", line.lastDate != null ? line.lastDate : line.date);
            Fields.set(entry, "clearDate", line.clearDate);
            Fields.set(entry, "lotNo", lot != null ? lot.lotNo : 0L);
            Fields.set(entry, "lotName", lot != null ? lot.name : null);
            Fields.set(entry, "artNo", lot != null ? lot.artNo : null);
            Fields.set(entry, "masterRemarks", lot != null ? lot.remarks : null);
            Fields.set(entry, "lotSequence", line.batchNo);
            Fields.set(entry, "itemId", line.itemId);
            Fields.set(entry, "primaryAttributeId", line.typeId);
            Fields.set(entry, "secondaryAttributeId", line.styleId);
            Fields.set(entry, "jobId", line.jobId);
            Fields.set(entry, "processId", line.processId);
            Fields.set(entry, "machineId", line.machineId);
            Fields.set(entry, "jobRate", line.jobRate);
            Fields.set(entry, "rateQuantity", line.rateQty);
            Fields.set(entry, "quantity", line.payQty);
            Fields.set(entry, "amount", line.payQty.multiply(line.jobRate).divide(line.rateQty, 4, java.math.RoundingMode.HALF_UP));
            Fields.set(entry, "remarks", line.remarks);
            Fields.set(entry, "generated", Fields.get(request, "generated"));
            entries.add(entry);
        }
        request.setRows(entries);
        exchange.reply(request);
    }

    /** RQChange: new job rate and rate quantity for the job lines of the production entries. */
    private void changeRate(ServerResponse request, Exchange exchange) {
        BigDecimal rate = (BigDecimal) Fields.get(request, "newRate");
        BigDecimal quantity = (BigDecimal) Fields.get(request, "newQty");
        Vector rows = (Vector) Fields.get(request, "items");
        List<Batch> lines = new ArrayList<>();
        for (Object o : rows != null ? rows : new Vector()) {
            ProductionEntry entry = (ProductionEntry) o;
            store.batches.stream().filter(b -> b.jobId > 0 && b.jobId == entry.getJobId() && b.batchNo == entry.getLotSequence()
                    && b.sameItem(entry.getItemId(), entry.getPrimaryAttributeId(), entry.getSecondaryAttributeId()))
                    .forEach(lines::add);
        }
        if (lines.isEmpty() || nz(rate).signum() <= 0 || nz(quantity).signum() <= 0) {
            Fields.set(request, "response_id", RATE_NOT_CHANGED);
        } else {
            for (Batch line : lines) {
                line.jobRate = rate;
                line.rateQty = quantity;
            }
            Fields.set(request, "response_id", RATE_CHANGED);
        }
        exchange.reply(request);
    }

    /** UPDATE_CHALLAN_NO: the challan number of the slip lines the challan id names. */
    private void changeChallan(ServerResponse request, Exchange exchange) {
        long slipId = number(request, "challanId");
        String challan = (String) Fields.get(request, "newValue");
        Slip slip = Store.byId(store.slips, sl -> sl.id, slipId);
        if (slip == null || challan == null || challan.isBlank()) {
            Fields.set(request, "response_id", NOT_UPDATED);
        } else {
            slip.challanNo = challan.trim();
            store.batches.stream().filter(b -> b.slipId == slipId).forEach(b -> b.challanNo = challan.trim());
            Fields.set(request, "response_id", UPDATED);
        }
        exchange.reply(request);
    }

    // ------------------------------------------------------------------ lots

    /**
     * One value for the lots or batch lines of the rows: remarks of batch lines (TRemarks), the
     * lot's remarks (MRemarks, rows are the master lot ids), tag, art number or name.
     */
    private void changeLots(LotActionMessage request, String action, Exchange exchange) {
        String value = action.equals("LOT_TAG") ? request.getOldName() : request.getNewValue();
        int changed = 0;
        for (Object o : request.getItems() != null ? request.getItems() : new Vector()) {
            if (action.equals("TRemarks")) {
                Batch line = o instanceof BatchItem ? store.batch(((BatchItem) o).getId()) : null;
                if (line != null) {
                    line.remarks = value;
                    changed++;
                }
                continue;
            }
            Lot lot = store.lot(o instanceof Number ? ((Number) o).longValue() : o instanceof BatchItem
                    ? ((BatchItem) o).getLotId() : o instanceof LotItem ? ((LotItem) o).getLotId() : 0);
            if (lot == null) {
                continue;
            }
            if (action.equals("CHANGE_LOT_NAME") && Store.byName(store.lots, l -> l.name, l -> l.id, value, lot.id) != null) {
                request.setFailMessage("The lot name " + value + " is taken.");
                changed = 0;
                break;
            }
            switch (action) {
                case "MRemarks":
                    lot.remarks = value;
                    break;
                case "LOT_TAG":
                    lot.tag = value;
                    break;
                case "CHANGE_ART_NO":
                    lot.artNo = value;
                    break;
                default:
                    lot.name = value;
            }
            changed++;
        }
        boolean remarks = action.endsWith("Remarks");
        request.setResponse_id(changed > 0 ? (remarks ? UPDATED : LOT_CHANGED) : (remarks ? NOT_UPDATED : LOT_NOT_CHANGED));
        exchange.reply(request);
    }

    /**
     * UPDATE_ITEM_JOB_INPUT_REL: the item becomes an input of the jobs whose output lines the
     * relations name (by the output line's id), at the quantity given; each changed line goes to
     * the clients as a change of the job's relations.
     */
    private void itemJobRelations(LotActionMessage request, Exchange exchange) {
        Vector relations = new Vector();
        for (Object o : request.getItems() != null ? request.getItems() : new Vector()) {
            JobInputRelation sent = (JobInputRelation) o;
            long detailId = number(sent, "jobMasterId");
            for (JobCreatedMessage job : store.jobs) {
                for (Object d : job.getDetails() != null ? job.getDetails() : new Vector()) {
                    if (d instanceof DetailRecord && ((DetailRecord) d).getId() == detailId && number(sent, "parentId") > 0) {
                        DetailRecord line = (DetailRecord) d;
                        JobInputRelation input = new JobInputRelation();
                        input.setInputItemId(number(sent, "parentId"));
                        input.setQuantity(sent.getQuantity());
                        input.setOptional(sent.isOptional());
                        line.getInputRelations().add(input);
                        MasterGroup.sendLines(store, Set.of(job.getId()), exchange);
                        ItemJobRelation relation = new ItemJobRelation();
                        Fields.set(relation, "itemId", number(sent, "parentId"));
                        relation.setJobId(job.getId());
                        relation.setInputId(detailId);
                        relation.setInputQty(sent.getQuantity());
                        relation.setRemark(sent.isOptional() ? "Optional" : null);
                        store.itemJobRelations.add(relation);
                        relations.add(relation);
                    }
                }
            }
        }
        request.setItems(relations);
        request.setResponse_id(relations.isEmpty() ? RELATION_FAILED : RELATION_ADDED);
        if (relations.isEmpty()) {
            exchange.reply(request);
        } else {
            exchange.broadcast(request);
        }
    }

    private String workerName(long workerId) {
        CostRecord worker = Store.byId(store.workers, CostRecord::getId, workerId);
        return worker != null ? worker.getName() : "";
    }

    private static long number(Object record, String field) {
        Object value = Fields.get(record, field);
        return value instanceof Number ? ((Number) value).longValue() : 0;
    }

    // ------------------------------------------------------------------ small helpers

    private WorkOrder workOrder(long id) {
        return Store.byId(store.workOrders, o -> o.id, id);
    }

    private WorkOrder orderOfInLine(long lineId) {
        return store.workOrders.stream().filter(o -> inLine(o, lineId) != null).findFirst().orElse(null);
    }

    private static WorkOrder.Line inLine(WorkOrder order, long lineId) {
        return Store.byId(order.in, l -> l.id, lineId);
    }

    private ItemRecord process(long id) {
        return Store.byId(store.processes, ItemRecord::getId, id);
    }

    private JobCreatedMessage job(long id) {
        return Store.byId(store.jobs, JobCreatedMessage::getId, id);
    }

    private String itemName(long itemId) {
        return store.items.stream().filter(i -> i.getId() == itemId).map(i -> i.getName()).findFirst().orElse(null);
    }

    private String typeName(long typeId) {
        return store.types.stream().filter(t -> t.getId() == typeId).map(t -> t.getName()).findFirst().orElse(null);
    }

    private String styleName(long styleId) {
        return store.styles.stream().filter(s -> s.getId() == styleId).map(s -> s.getName()).findFirst().orElse(null);
    }

    /** Whether the day lies in the period; an open end does not limit. */
    private static boolean within(Date date, Date from, Date to) {
        long day = day(date);
        return (from == null || day >= day(from)) && (to == null || day <= day(to));
    }

    private static long day(Date date) {
        return java.time.Instant.ofEpochMilli(date.getTime()).atZone(java.time.ZoneId.systemDefault()).toLocalDate().toEpochDay();
    }

    private static java.sql.Date sqlDate(Date date) {
        return date == null ? null : new java.sql.Date(date.getTime());
    }

    private Date today() {
        return store.user.getWorkingDate() != null ? store.user.getWorkingDate() : new Date();
    }

    private static boolean isEmpty(Vector vector) {
        return vector == null || vector.isEmpty();
    }

    private static BigDecimal nz(BigDecimal value) {
        return value != null ? value : ZERO;
    }

    private static String trim(String text) {
        return text == null ? "" : text.trim();
    }
}
