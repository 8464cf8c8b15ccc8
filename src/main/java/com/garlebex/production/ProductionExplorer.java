/*
 * Builds the production module's part of the explorer tree, opens the windows, reports and
 * requests behind its nodes and menu commands, and keeps the tree in step with create, rename,
 * modify and delete callbacks from the message hub. One shared hub instance is both the source of
 * the production records (departments, workers, machines, jobs, quality checks, processes) and the
 * home of two lookup maps that tree building fills. buildTree must run before the callbacks do
 * useful work, because each callback finds its target by walking the live main explorer tree with
 * findNode. Changes made in response to callbacks go through the tree model, so the open tree
 * repaints, and the client that started an action gets selection, scrolling and messages that
 * other clients do not.
 */
package com.garlebex.production;

import com.as.client.asui.common.AsuiReportPanelTopComponent;
import com.as.client.asui.common.MainExplorerTopComponent;
import com.as.client.asui.common.AppContext;
import com.as.client.asui.common.Dialogs;
import com.as.client.asui.common.NodeFilter;
import com.as.client.asui.common.Permissions;
import com.as.client.asui.common.ProductionDataCache;
import com.as.client.asui.common.MenuBuilder;
import com.as.client.asui.common.ComponentUtil;
import com.as.common.BatchRecord;
import com.as.common.Message;
import com.as.common.messages.AccountMessage;
import com.as.common.messages.BatchPositionMessage;
import com.as.common.messages.CostRecord;
import com.as.common.messages.DepartmentDeletedMessage;
import com.as.common.messages.DeptGroupMessage;
import com.as.common.messages.ItemRecord;
import com.as.common.messages.JobCreatedMessage;
import com.as.common.messages.LotInfoRequest;
import com.as.common.messages.MachineRecord;
import com.as.common.messages.ReportRequest;
import com.as.interfaces.ClientListener;
import com.as.interfaces.DepartmentDeleteListener;
import com.as.interfaces.ExplorerListener;
import com.as.interfaces.DeleteListener;
import com.as.interfaces.JobCreateListener;
import com.as.interfaces.JobWorkerListener;
import com.as.interfaces.cellRenderer.ExplorerCellRenderer;
import com.as.interfaces.cellRenderer.ExplorerNode;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.MutableTreeNode;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

import org.openide.windows.TopComponent;

/**
 * One object takes every listener role, so the hub can route explorer, menu, creation, deletion
 * and message callbacks all to the same tree-handling code.
 */
public final class ProductionExplorer implements ClientListener, DeleteListener, DepartmentDeleteListener, ExplorerListener,
		ProductionEventListener, ProductionMenuListener, MessageListener, JobWorkerListener,
		JobCreateListener {
	/**
	 * The hub is fetched once when the object is created. The maps buildTree and getWorkerNodes
	 * store on it (nodesByType, workersByDepartment) therefore outlive a single tree build and are
	 * shared with whatever else reads the hub.
	 */
	private MessageHub registry = MessageHub.getInstance();

	private static ProductionExplorer instance;

	/**
	 * Lazily creates the instance on the first call. Because the constructor subscribes to the
	 * hub, that first call is also what starts callbacks reaching this explorer.
	 */
	public static ProductionExplorer getInstance() {

		if (instance == null) {
			instance = new ProductionExplorer();
		}
		return instance;
	}

	/**
	 * Subscribes this object six times under the same "explorer" key, once for each hub
	 * registration method. The key is fixed, so any instance built directly with new registers
	 * under that same key.
	 */
	public ProductionExplorer() {
		this.registry.addDepartmentDeleteListener("explorer", this);
		this.registry.addListener("explorer", this);
		this.registry.addExplorerListener("explorer", this);
		this.registry.addMenuHandler("explorer", this);
		this.registry.addCallback("explorer", this);
		this.registry.registerListener("explorer", this);
	}

	/**
	 * Builds the module's explorer subtree. strWindow 0 builds the full tree; 1 gives Departments,
	 * Jobs, Quality Checks, Processes and Controls, 2 gives Data Input, 3 gives Registers and
	 * Production Reports. Any other value returns a root with no children.
	 */
	public final ExplorerNode buildTree(String name, DefaultTreeModel model,
			int strWindow) {
		ExplorerNode child;
		// Type id and module id 5002 mark the root as the production module. runNodeAction ignores
		// any node whose module id is not 5002, and 5002 is also passed to MenuBuilder for every
		// item group below.
		ExplorerNode root = new ExplorerNode("Production Module");
		root.setTypeId(5002L);
		root.setModuleId(5002);

		// Collects the top-level nodes in display order. They are attached to the root only at the
		// end, after the optional type map and the mode filter have been applied.
		Vector container = new Vector();

		if (strWindow == 0 || strWindow == 1) {
			child = new ExplorerNode("Departments");
			child.setTypeId(135L);
			child.setNodeId(256);

			ExplorerNode node1 = new ExplorerNode("Items in Process");
			node1.setTypeId(26L);

			// Only the full tree (window 0) checks access on the Departments node id 256. The
			// dedicated window 1 always shows the node.
			if (strWindow == 0) {
				if (AppContext.getInstance().hasAccess(child.getNodeId())) {
					container.add(child);
				}
			} else {
				container.add(child);
			}

			// The jobs (138), quality checks (139) and processes (140) hang under their own top
			// nodes, which the hub's create, rename and modify callbacks find by these type ids.
			String[] groups = { "Jobs", "Quality Checks", "Processes" };
			for (int i = 0; i < groups.length; i++) {
				ExplorerNode group = new ExplorerNode(groups[i]);
				group.setTypeId(138L + i);
				container.add(group);
			}
		}

		if (strWindow == 0 || strWindow == 2) {

			// opExplorer is true only when the Data Input items are built for their own window
			// (2), not for the full tree. The same pattern is used for Controls (1) and the
			// Registers and Reports groups (3).
			boolean opExplorer = strWindow == 2;
			child = new ExplorerNode("Data Input");
			child.setTypeId(85L);
			String[] items = { "Issue Slip", "Return Slip", "Transfer Slip",
					"Quality Slip", "WorkOrder", "Conversion Slip",
					"Shift Slip", "JobRate Master", "Composition Master",
					"Enter Card", "Auto Quality Slip", "Auto Return Slip",
					"Work Order" };

			// When receipts are pending, one more item is appended. With the 13 fixed items the
			// list holds 14, and toArray(items) cannot fit 14 into the 13-slot array, so it
			// returns a new 14-element array that replaces items.
			if (Permissions.getPendingReceiptCount() > 0) {
				ArrayList list = new ArrayList(Arrays.asList(items));
				list.add("Pending Stock Reciepts");

				items = (String[]) (String[]) list.toArray(items);
			}

			MenuBuilder.getInstance().addMenuItems(child, items, opExplorer, 5002);
			container.add(child);
		}

		if (strWindow == 0 || strWindow == 1) {
			boolean opExplorer = strWindow == 1;
			child = new ExplorerNode("Controls");
			child.setTypeId(85L);
			String items[] = { "Departments List", "Quality Checks List",
					"Jobs List", "Process List" };
			MenuBuilder.getInstance().addMenuItems(child, items, opExplorer, 5002);
			container.add(child);
		}

		if (strWindow == 0 || strWindow == 3) {

			boolean opExplorer = strWindow == 3;
			// Registers is built first and kept in node2 while child is reused for Production
			// Reports. Both are added at the end, so Registers always comes before Production
			// Reports.
			child = new ExplorerNode("Registers");
			child.setTypeId(85L);
			String[] items = { "Batch Register", "Wages Register",
					"Job-Wages Register", "Daily Register", "Pending Vouchers" };
			MenuBuilder.getInstance().addReportItems(child, items, opExplorer, 5002);

			ExplorerNode node2 = child;

			opExplorer = strWindow == 3;
			child = new ExplorerNode("Production Reports");
			child.setTypeId(85L);
			items = new String[] { "Batch Material Report",
					"Worker Production", "Item In Production", "Workers List",
					"Job Outputs", "Output Costs", "Consumption Report",
					"Work Order Details", "Lot Information", "Expense Sheet",
					"Worker Account", "Unclear Stock", "Transfer Slip Report",
					"Batch Audit", "Worker Material Report",
					"Process Details Report", "Lot Sold Report",
					"Units Movement Report", "Work Order Report",
					"Disallow Details", "Return Stock", "Production Balance",
					"Mandatory Items Report", "Batch Position Report", "Order Slip Detail",
					"Excise Challan Report", "Job Rate Input Report", "Job Rate Comparison Report",
					"Worker Material Tracking", "Pending Mandatory Items" };
			MenuBuilder.getInstance().addReportItems(child, items, opExplorer, 5002);

			ExplorerNode node3 = child;

			container.add(node2);
			container.add(node3);
		}

		// Only the full tree records its top nodes by type id. Data Input, Controls, Registers and
		// Production Reports all use type 85, so put keeps the last one added for that key,
		// Production Reports. The map is created once and never cleared here; each full build only
		// overwrites its keys.
		if (strWindow == 0) {
			for (int i = 0; i < container.size(); i++) {
				child = (ExplorerNode) container.elementAt(i);
				if (this.registry.nodesByType == null) {
					this.registry.nodesByType = new Hashtable();
				}
				this.registry.nodesByType.put(child.getTypeId(), child);
			}
		}

		// Nodes are attached only in modes A, M and O. Under any other mode the root is returned
		// with no children, although the loop below still fills the group nodes.
		for (int i = 0; i < container.size(); i++) {
			child = (ExplorerNode) container.elementAt(i);

			if ((AppContext.getInstance().getMode().trim().equals("A"))
					|| (AppContext.getInstance().getMode().trim().equals("M"))) {
				root.add(child);
			} else if (AppContext.getInstance().getMode().trim().equals("O")) {
				root.add(child);
			}

			// Records are loaded under the group nodes only for window 0. Window 1 shows
			// Departments, Jobs, Quality Checks and Processes with no children.
			if ((strWindow == 0) || (strWindow == 1)) {
				if (strWindow == 0) {
					Vector nodeContainer = null;

					// Only the full tree fills the departments, quality checks, jobs and processes.
					if (child.getTypeId() == 135L) {
						if ((nodeContainer = getDepartmentNodes()) != null) {
							for (ExplorerNode node : (Vector<ExplorerNode>) nodeContainer) {
								child.add(node);
							}
						}
					} else if (child.getTypeId() == 139L) {
						if ((nodeContainer = getQualityCheckNodes()) != null) {
							for (ExplorerNode node : (Vector<ExplorerNode>) nodeContainer) {
								child.add(node);
							}
						}
					} else if (child.getTypeId() == 138L) {
						if ((nodeContainer = getJobNodes()) != null) {
							for (ExplorerNode node : (Vector<ExplorerNode>) nodeContainer) {
								child.add(node);
							}
						}
					} else if (child.getTypeId() == 140L) {
						if ((nodeContainer = getProcessNodes()) != null) {
							for (ExplorerNode node : (Vector<ExplorerNode>) nodeContainer) {
								child.add(node);
							}
						}
					}
				}
			}
		}

		return root;
	}

	/**
	 * Returns null when AppContext has no department list. Otherwise it returns one type-136 node
	 * for each department that NodeFilter lets through, which may be an empty vector. Each
	 * department node holds its worker nodes first and then its machine nodes.
	 */
	private Vector getDepartmentNodes() {
		Vector nodeContainer = null;
		Vector batchRegister = null;

		if ((batchRegister = AppContext.getInstance().getDepartments()) != null) {
			nodeContainer = new Vector();
			for (int i = 0; i < batchRegister.size(); i++) {
				BatchRecord object = (BatchRecord) batchRegister.get(i);
				NodeFilter.getInstance();
				if (NodeFilter.isDepartmentVisible(object.getId())) {
					ExplorerNode node = new ExplorerNode(object.getName());
					node.setTypeId(136L);

					Vector workersList = null;

					// Both loaders may return null or an empty vector; either way the department
					// node simply gets no children of that kind.
					if ((workersList = getWorkerNodes(object.getId())) != null
							&& workersList.size() > 0) {
						for (int j = 0; j < workersList.size(); j++) {
							node.add((ExplorerNode) workersList.elementAt(j));
						}

					}

					Vector machineList = null;

					if ((machineList = getMachineNodes(object.getId())) != null
							&& machineList.size() > 0) {
						for (int j = 0; j < machineList.size(); j++) {
							node.add((ExplorerNode) machineList.elementAt(j));
						}

					}

					nodeContainer.add(node);
				}
			}
		}

		return nodeContainer;
	}

	/**
	 * Returns the worker nodes (type 171) for one department id, or null when that department has
	 * no workers in the grouped map.
	 */
	private Vector getWorkerNodes(long batch_Id) {
		Vector nodeContainer = null;
		Vector costRecords = null;
		int i = 0;
		// Group all workers by department once and keep the result in the module
		if (this.registry.workersByDepartment == null) {
			this.registry.workersByDepartment = new Hashtable();

			if ((costRecords = AppContext.getInstance().getWorkers()) != null) {

				// Each worker is appended to its department's list. For workers A in department 5,
				// B in 7 and C in 5, the map ends as 5 → [A, C] and 7 → [B]. If AppContext has no
				// worker list, the map stays empty and every later call returns null until the
				// hub's map is reset.
				for (int j = 0; j < costRecords.size(); j++) {
					Vector rateInfoCont = null;
					CostRecord costRecord = (CostRecord) costRecords.get(j);

					if ((rateInfoCont = (Vector) this.registry.workersByDepartment.get(costRecord
							.getDepartmentId())) == null) {

						rateInfoCont = new Vector();
					}

					rateInfoCont.add(costRecord);
					this.registry.workersByDepartment.put(costRecord.getDepartmentId(), rateInfoCont);
				}
			}
		}
		Vector rateInfoCont = null;

		// The grouped map is built from the first worker list it sees. Workers added to AppContext
		// after that are not picked up here while the hub keeps the map.
		if ((rateInfoCont = (Vector) this.registry.workersByDepartment.get(batch_Id)) != null) {
			nodeContainer = new Vector();

			for (i = 0; i < rateInfoCont.size(); i++) {
				CostRecord costRecord = (CostRecord) rateInfoCont.get(i);

				if (costRecord.getDepartmentId() == batch_Id) {
					ExplorerNode node = new ExplorerNode(costRecord.getName());

					node.setTypeId(171L);

					nodeContainer.add(node);
				}
			}
		}
		return nodeContainer;
	}

	/**
	 * Scans every machine record on the hub and keeps those whose department id matches, as type
	 * 173 nodes. It returns null only when the hub has no entry list; a department with no
	 * machines gets an empty vector.
	 */
	private Vector getMachineNodes(long batchId) {
		Vector nodeContainer = null;
		Vector machineContainer = null;

		if ((machineContainer = this.registry.getEntries()) != null) {
			nodeContainer = new Vector();

			for (int i = 0; i < machineContainer.size(); i++) {
				MachineRecord machineRecord = (MachineRecord) machineContainer
						.get(i);
				if (machineRecord.getDepartmentId() == batchId) {
					ExplorerNode node = new ExplorerNode(machineRecord.getName());

					node.setTypeId(173L);

					nodeContainer.add(node);
				}
			}
		}

		return nodeContainer;
	}

	/**
	 * Jobs and quality checks come from the same hub list. Records whose trimmed type is "Q"
	 * become quality check nodes (166), and getJobNodes takes the "J" records.
	 */
	private Vector getQualityCheckNodes() {
		Vector nodeContainer = null;
		Vector jobCreatedMessages = null;

		if ((jobCreatedMessages = this.registry.getItems()) != null) {
			nodeContainer = new Vector();

			for (int i = 0; i < jobCreatedMessages.size(); i++) {
				JobCreatedMessage object = (JobCreatedMessage) jobCreatedMessages
						.get(i);

				if (object.getType().trim().equals("Q")) {
					ExplorerNode ds_node = new ExplorerNode(object.getName());

					ds_node.setTypeId(166L);

					nodeContainer.add(ds_node);
				}
			}
		}

		return nodeContainer;
	}

	/**
	 * Only processes whose active flag trims to "Y" are listed, as type 176 nodes. A null flag
	 * counts as inactive.
	 */
	private Vector getProcessNodes() {
		Vector nodeContainer = null;
		Vector itemRecords = null;

		if ((itemRecords = this.registry.getMessageList()) != null) {
			nodeContainer = new Vector();

			for (int i = 0; i < itemRecords.size(); i++) {
				ItemRecord object = (ItemRecord) itemRecords.get(i);

				if ((object.getActiveFlag() != null)
						&& (object.getActiveFlag().trim().equals("Y"))) {
					ExplorerNode ds_node = new ExplorerNode(object.getName());

					ds_node.setTypeId(176L);

					nodeContainer.add(ds_node);
				}
			}
		}

		return nodeContainer;
	}

	/**
	 * Takes the same hub list as getQualityCheckNodes but keeps only type "J" records, making each
	 * a type 169 job node.
	 */
	private Vector getJobNodes() {
		Vector nodeContainer = null;
		Vector jobCreatedMessages = null;

		if ((jobCreatedMessages = this.registry.getItems()) != null) {
			nodeContainer = new Vector();

			for (int i = 0; i < jobCreatedMessages.size(); i++) {
				JobCreatedMessage object = (JobCreatedMessage) jobCreatedMessages
						.get(i);

				if (object.getType().trim().equals("J")) {
					ExplorerNode ds_node = new ExplorerNode(object.getName());

					ds_node.setTypeId(169L);

					nodeContainer.add(ds_node);
				}
			}
		}

		return nodeContainer;
	}

	/**
	 * Runs the action for a clicked production node, chosen by its node id. Most ids open a window
	 * or report panel, configure a report controller with a short code, or send a request message
	 * through the hub. Ids with no case do nothing.
	 */
	public final void runNodeAction(ExplorerNode explorerNode) {

		if (explorerNode.getModuleId() != 5002) {
			return;
		}

		switch (explorerNode.getNodeId()) {
		case 81:
			// Slip windows are singletons found by findInstance. Opening is skipped when the
			// window is already open, and requestActive always brings it to the front.
			IssueSlipTopComponent issueSlipTopComponent = IssueSlipTopComponent
					.findInstance();

			if (!issueSlipTopComponent.isOpened())
				issueSlipTopComponent.open();
			issueSlipTopComponent.requestActive();
			break;
		case 82:
			QualitySlipTopComponent qualitySlip = QualitySlipTopComponent
					.findInstance();
			// Quality, Transfer and Shift slips reload their from/to combo data and call open on
			// every click, even when the window is already open, unlike the Issue and Return
			// slips.
			qualitySlip.setFrAndToCombDatalist("Quality Slip");
			qualitySlip.open();
			qualitySlip.requestActive();
			break;
		case 85:
			TransferSlipTopComponent transferSlipTopComponent = TransferSlipTopComponent
					.findInstance();
			transferSlipTopComponent.setFrAndToCombDatalist("TransferSlip");
			transferSlipTopComponent.open();
			transferSlipTopComponent.requestActive();
			break;
		// The report opens only if at least one account in AppContext has a non-empty entry list.
		// For example, three accounts where only the third has entries still open it; with none,
		// the user sees "There is no data to show".
		case 50:
			boolean isEqual = false;
			for (int i = 0; i < AppContext.getInstance().getAccountsList()
					.size(); i++) {
				AccountMessage accountslist_message = (AccountMessage) AppContext
						.getInstance().getAccountsList().elementAt(i);
				if (accountslist_message.getEntries() != null) {
					if (accountslist_message.getEntries().size() > 0) {
						isEqual = true;
						break;
					}
				}

			}

			if (isEqual) {
				// A report panel is reused by looking it up under the node's text. Only when none
				// exists is a new panel created and given that text as its report type.
				AsuiReportPanelTopComponent rpt = (AsuiReportPanelTopComponent) AppContext
						.getInstance().findTopComponent(explorerNode.toString());

				if (rpt == null) {
					rpt = new AsuiReportPanelTopComponent();
					rpt.setReportType(explorerNode.toString());
				}

				rpt.open();
				rpt.setVisible(true);
				rpt.requestActive();
			}

			else {

				Dialogs.showMessage(
						AppContext.getInstance().getMainFrame(), "There is no data to show");
			}

			break;
		// Sends a batch position request with id -1 and action "AL" for the production module. The
		// reply is handled by the hub, not here.
		case 146:
			BatchPositionMessage ljc_error = new BatchPositionMessage();

			ljc_error.setId(-1L);
			ljc_error.setAction("AL");
			ljc_error.setModuleName("PRD");

			this.registry.sendMessage(ljc_error);

			break;
		case 326:
			ReportController txfsReportController = ReportController
					.getInstance();

			txfsReportController.open("TS");
			break;
		// Lot Information sends an "LInfo" request, and the lot window is driven by the reply
		// rather than opened here.
		case 145:
			LotInfoRequest lInfo = new LotInfoRequest();

			lInfo.setModuleName("PRD");
			lInfo.setRequestType("LInfo");

			this.registry.sendMessage(lInfo);
			break;
		case 147:
			ReportController wart = ReportController.getInstance();

			wart.open("WA");
			break;
		case 454:
			ReportController lotSold = ReportController.getInstance();

			lotSold.open("LSR");
			break;
		case 457:
			ReportController usm = ReportController.getInstance();

			usm.open("UMR");
			break;
		case 90:
			AsuiReportPanelTopComponent reportPanel = (AsuiReportPanelTopComponent) AppContext
					.getInstance().findTopComponent(explorerNode.toString());

			if (reportPanel == null) {
				reportPanel = new AsuiReportPanelTopComponent();
				reportPanel.setReportType(explorerNode.toString());
			}

			reportPanel.open();
			reportPanel.setVisible(true);
			reportPanel.requestActive();
			break;
		case 155:
			LotEntryController abgReport = LotEntryController.getInstance();

			abgReport.configure("WOD");
			break;
		case 154:
			ReportController2 objReportController = ReportController2
					.getInstance();
			objReportController.configureForReport("DR");
			break;

		// An open work order window is only activated and the method returns. Otherwise it is
		// opened and then activated.
		case 88:
			WorkOrdersTopComponent workOrderTopComponent = WorkOrdersTopComponent
					.findInstance();

			if (workOrderTopComponent.isOpened()) {
				workOrderTopComponent.requestActive();
				return;
			}
			workOrderTopComponent.open();
			workOrderTopComponent.requestActive();
			break;
		// The job rate master loads its table data with setTableInfo only before a fresh open. An
		// already open window keeps its current table and is just activated.
		case 87:
			JobRate_MasterTopComponent jobRateMaster = JobRate_MasterTopComponent
					.findInstance();

			if (jobRateMaster.isOpened()) {
				jobRateMaster.requestActive();
				return;
			}
			jobRateMaster.setTableInfo();
			jobRateMaster.open();
			jobRateMaster.requestActive();
			break;
		case 149:
			MessageBuilder productionVoucher = MessageBuilder.getInstance();

			productionVoucher.configureFor("PV");
			break;
		case 150:
			BatchReportController BatchReport = BatchReportController
					.getInstance();

			BatchReport.setupForMode("BR");
			break;
		case 102:
			BalanceReportController IRR = BalanceReportController.getInstance();

			IRR.open("OB");
			break;
		case 148:
			MessageBuilder JRCR_Report = MessageBuilder.getInstance();

			JRCR_Report.configureFor("JRCR");
			break;
		case 144:
			MessageBuilder JRIR_Report = MessageBuilder.getInstance();

			JRIR_Report.configureFor("JRIR");
			break;
		// The worker list panel is found and created under the fixed title "WorkerList", not the
		// node text, so one panel serves this node whatever its label.
		case 135:
			AsuiReportPanelTopComponent workerstReportPanel = (AsuiReportPanelTopComponent) AppContext
					.getInstance().findTopComponent("WorkerList");

			if (workerstReportPanel == null) {
				workerstReportPanel = new AsuiReportPanelTopComponent();
				workerstReportPanel.setReportType("WorkerList");
			}

			workerstReportPanel.open();
			workerstReportPanel.requestActive();
			break;

		case 89:
			MessageBuilder ECR = MessageBuilder.getInstance();

			ECR.configureFor("ECR");
			break;
		case 140:
			MessageBuilder CS_Report = MessageBuilder.getInstance();

			CS_Report.configureFor("CS");
			break;
		case 152:
			MessageBuilder ORR_Report = MessageBuilder.getInstance();

			ORR_Report.configureFor("JWR");
			break;
		case 151:
			MessageBuilder OUTP_Report = MessageBuilder.getInstance();

			OUTP_Report.configureFor("TWR");
			break;
		case 141:
			ReportController2 nrpt_report = ReportController2.getInstance();

			nrpt_report.configureForReport("OD");
			break;
		case 134:
			ReportController2 itemInProcess = ReportController2.getInstance();

			itemInProcess.configureForReport("IP");
			break;
		case 476:
			MessageBuilder wmt = MessageBuilder.getInstance();

			wmt.configureFor("WMT");
			break;
		case 415:
			ReportPanelController wmr = ReportPanelController.getInstance();

			wmr.configure("WMR");
			break;
		case 416:
			AsuiReportPanelTopComponent m = (AsuiReportPanelTopComponent) AppContext
					.getInstance().findTopComponent("Consumption Detail Report");
			if (m == null) {
				m = new AsuiReportPanelTopComponent();
				m.setReportType("Consumption Detail Report");
			}
			m.open();
			m.requestActive();
			m.setVisible(true);
			break;
			
		case 375:
			ReportPanelController bm = ReportPanelController.getInstance();

			bm.configure("BA_ALL");
			break;

		case 702:
			BatchReportController BP_Report = BatchReportController
					.getInstance();

			BP_Report.setupForMode("BPR");
			break;
		case 133:
			MessageBuilder WP_Report = MessageBuilder.getInstance();

			WP_Report.configureFor("WP");
			break;
		case 132:
			ReportPanelController bmr = ReportPanelController.getInstance();

			bmr.configure("BM");
			break;
		case 83:
			ConversionSlipTopComponent ConversionSlipTopComponent1 = ConversionSlipTopComponent
					.findInstance();
			if (!ConversionSlipTopComponent1.isOpened()) {
				ConversionSlipTopComponent1.open();
			}
			ConversionSlipTopComponent1.requestActive();
			break;

		// The process list and process details panels need at least one process record on the hub;
		// otherwise only the "no data" message appears.
		case 143:
			if ((this.registry.getMessageList() != null)
					&& (this.registry.getMessageList().size() > 0)) {
				AsuiReportPanelTopComponent processListReportPanel = (AsuiReportPanelTopComponent) AppContext
						.getInstance().findTopComponent("Process List Report");

				if (processListReportPanel == null) {
					processListReportPanel = new AsuiReportPanelTopComponent();
					processListReportPanel.setReportType("Process List Report");
				}

				processListReportPanel.open();
				processListReportPanel.requestActive();
				processListReportPanel.setVisible(true);
			} else {

				Dialogs.showMessage(
						AppContext.getInstance().getMainFrame(), "There is no data to show");
			}
			break;
		case 448:
			if ((this.registry.getMessageList() != null)
					&& (this.registry.getMessageList().size() > 0)) {
				AsuiReportPanelTopComponent processDReportPanel = (AsuiReportPanelTopComponent) AppContext
						.getInstance().findTopComponent("Process Details Report");

				if (processDReportPanel == null) {
					processDReportPanel = new AsuiReportPanelTopComponent();
					processDReportPanel
							.setReportType("Process Details Report");
				}

				processDReportPanel.open();
				processDReportPanel.requestActive();
				processDReportPanel.setVisible(true);
			} else {

				Dialogs.showMessage(
						AppContext.getInstance().getMainFrame(), "There is no data to show");
			}
			break;
		// The department list panel needs a non-empty AppContext department list.
		case 142:
			if ((AppContext.getInstance().getDepartments() != null)
					&& (AppContext.getInstance().getDepartments().size() > 0)) {
				AsuiReportPanelTopComponent depReportPanel = (AsuiReportPanelTopComponent) AppContext
						.getInstance().findTopComponent("Production Department List Report");

				if (depReportPanel == null) {
					depReportPanel = new AsuiReportPanelTopComponent();
					depReportPanel
							.setReportType("Production Department List Report");
				}

				depReportPanel.open();
				depReportPanel.requestActive();
				depReportPanel.setVisible(true);
			} else {

				Dialogs.showMessage(
						AppContext.getInstance().getMainFrame(), "There is no data to show");
			}
			break;
		case 138:
			AsuiReportPanelTopComponent jobReportPanel = (AsuiReportPanelTopComponent) AppContext
					.getInstance().findTopComponent("Job List Report");

			if (jobReportPanel == null) {
				jobReportPanel = new AsuiReportPanelTopComponent();
				jobReportPanel.setReportType("Job List Report");
			}

			jobReportPanel.open();
			jobReportPanel.requestActive();

			jobReportPanel.setVisible(true);
			break;
		case 349:
			AsuiReportPanelTopComponent ds_reportPanel = (AsuiReportPanelTopComponent) AppContext
					.getInstance().findTopComponent("Quality Checks List Report");

			if (ds_reportPanel == null) {
				ds_reportPanel = new AsuiReportPanelTopComponent();
				ds_reportPanel.setReportType("Quality Checks List Report");
			}

			ds_reportPanel.open();
			ds_reportPanel.requestActive();

			ds_reportPanel.setVisible(true);
			break;

		case 86:
			ShiftSlipTopComponent shift = ShiftSlipTopComponent.findInstance();
			shift.setFrAndToCombDatalist("ShiftSlip");
			shift.open();
			shift.requestActive();
			break;

		// Same message type as id 146 but with id 0 and action "LJC", sent through
		// MessageHub.getInstance().
		case 431:
			BatchPositionMessage ljcrerror = new BatchPositionMessage();

			ljcrerror.setId(0L);
			ljcrerror.setAction("LJC");
			ljcrerror.setModuleName("PRD");

			MessageHub.getInstance().sendMessage(ljcrerror);

			break;
		case 139:
			JobOutputReportController OB = JobOutputReportController.getInstance();

			OB.open("Job Outputs");
			break;
		case 84:
			ReturnSlipTopComponent returnslip = ReturnSlipTopComponent
					.findInstance();
			if (!returnslip.isOpened()) {
				returnslip.open();
			}
			returnslip.requestActive();

			break;

		// The expense dialog opens only for a leaf node. Clicking a node with children under this
		// id does nothing.
		case 198:
			if (explorerNode.isLeaf()) {
				ExpenseAllocationDialog expense = this.registry.getHelper()
						.getExpenseAllocationDialog(true);

				expense.setLocation(ComponentUtil.getCenteredLocation(expense.getSize()));
				expense.setTitle("Expense Behaviour : AppVendor.example");
				expense.setVisible(true);
			}
			break;
		// Mandatory items are read for id 0. An empty result shows a warning and returns;
		// otherwise the item vector's string form is passed on to open the view.
		case 697:
			RateValidator.getInstance();
			Vector mandatoryItems = RateValidator.getMandatoryItems(0L);

			boolean isTrue = com.as.common.utils.VectorUtils.isEmpty(
					new Vector[] { mandatoryItems });
			if (isTrue) {

				Dialogs.showWarning(null, "Mandatory Items not defined!");
				return;
			}

			ProductionDataCache.getInstance();

			ProductionDataCache
					.openMandatoryItems(0L, mandatoryItems.toString());

			break;
		// This request goes to module 5001 with module name "FIN" through AppContext, not to the
		// production hub like the other requests.
		case 670:
			ReportRequest reportRequest = new ReportRequest();
			reportRequest.setReportName("AccountPur_RETURN");
			reportRequest.setModuleName("FIN");
			AppContext.getInstance()
					.sendRequest(reportRequest, 5001);

			break;

		// The unclear stock report is requested with from and to ids of 0, report mode 2, a zero
		// amount and no detail.
		case 317:
			ReportRequest reportrequest = new ReportRequest();

			reportrequest.setFromId(0L);
			reportrequest.setToId(0L);
			reportrequest.setReportMode(2L);
			reportrequest.setAmount(BigDecimal.ZERO);
			reportrequest.setModuleName("PRD");
			reportrequest.setDetailed(false);
			reportrequest.setReportName("UNCLEAR_STOCK");

			this.registry.sendMessage(reportrequest);

			break;

		case 434:
			AutoQualitySlipTopComponent afdsf = AutoQualitySlipTopComponent
					.findInstance();
			if (!afdsf.isOpened()) {
				afdsf.open();
			}
			afdsf.requestActive();
			break;
		case 517:
			AutoReturnSlipTopComponent ars = AutoReturnSlipTopComponent
					.findInstance();
			if (!ars.isOpened()) {
				ars.open();
			}
			ars.requestActive();
			break;
		case 694:
			MessageBuilder ProductionStockBalance = MessageBuilder.getInstance();

			ProductionStockBalance.configureFor("PB");
			break;
		case 520:
			PrdWorkOrderTopComponent workOrderTopComponent1 = PrdWorkOrderTopComponent
					.findInstance();

			if (workOrderTopComponent1.isOpened()) {
				workOrderTopComponent1.requestActive();
				return;
			}
			workOrderTopComponent1.open();
			workOrderTopComponent1.requestActive();
			break;
		case 80:
			// Pending Stock Reciepts: the orders still to receive, which the reply "R" lists in
			// the order receipt dialog
			ReportRequest pendingReceipts = new ReportRequest();
			pendingReceipts.setReportType("R");
			pendingReceipts.setModuleName("PRD");
			this.registry.sendMessage(pendingReceipts);
			break;
		case 521:
			MessageBuilder workOrderRep = MessageBuilder.getInstance();

			workOrderRep.configureFor("WORK_ORDER_REP");

			break;
		case 599:
			MessageBuilder Disallow_Details = MessageBuilder.getInstance();

			Disallow_Details.configureFor("Disallow_Details");
			break;
		case 698:
			ProductionDataCache.openDefaultView();
			break;

		}
	}

	/**
	 * Handles a context menu command by its trimmed command string. menuid gates each command: 1
	 * for create, open and print actions, 2 for modify and duplicate, 4 for rename. A command
	 * arriving with a different menuid does nothing.
	 */
	public final void handleMenuCommand(int menuid, String name, String Command) {
		if (Command.trim().equals("Create_Process_Master_Menu")) {
			if (menuid == 1) {
				TopComponent objProcess_MasterTopComponent;
				objProcess_MasterTopComponent = Process_MasterTopComponent
						.findInstance();

				objProcess_MasterTopComponent.open();
				objProcess_MasterTopComponent.requestActive();
			}
		} else if (Command.trim().equals("Quality_ChkMasterMenuItm")) {
			if (menuid == 1) {

				QualityChkMasterDialog quality = MessageHub.getInstance()
						.getHelper().getQualityChkMasterDialog(true);

				quality.setLocation(ComponentUtil.getCenteredLocation(quality.getSize()));
				quality.setVisible(true);
			}
		} else if (Command.trim().equals("Job_MasterMenuItm")) {
			if (menuid == 1) {
				FormDialog job = this.registry.getHelper().getFormDialog(true);
				job.setLocation(ComponentUtil.getCenteredLocation(job.getSize()));
				job.setVisible(true);
			}
		} else if (Command.trim().equals("Job_Worker_MasterMenuItem")) {
			if (menuid == 1) {

				// The worker dialog shows the status for the trimmed node name before it is
				// centred and shown.
				JobWorkerMasterDialog worker = this.registry.getHelper()
						.getJobWorkerMasterDialog(true);

				worker.showStatus(name.toString().trim());

				worker.setLocation(ComponentUtil.getCenteredLocation(worker.getSize()));
				worker.setVisible(true);
			}
		} else if (Command.trim().equals("Job_Machine_MasterMenuItem")) {
			if (menuid == 1) {

				// The machine window is filtered by the node name before it is shown.
				ParentWindow machine = this.registry.getHelper().getParentWindow(
						true);

				machine.applyFilter(name);

				machine.setLocation(ComponentUtil.getCenteredLocation(machine.getSize()));
				machine.setVisible(true);
			}
		} else if (Command.trim().equals("DepMasterMenuItem")) {
			if (menuid == 1) {
				DepartmentMasterController dm = DepartmentMasterController.getInstance();

				dm.configureDialog("DepMasterMenuItem");
			}
		} else if (Command.trim().equals("Job_Master_Menu")) {
			if (menuid == 1) {
				this.registry.openJobWindow(name);
			}
		} else if (Command.trim().equals("ModifyDepartmentMaster")) {
			if (menuid == 2) {
				this.registry.openBatchDetails(name);
			}
		} else if (Command.trim().equals("Job_IO_Rel_Menu")) {
			if (menuid == 1) {
				this.registry.editJobWindow(name);
			}
		} else if (Command.trim().equals("Duplicate_Process")) {
			// Duplicate and modify open the same process master with the record found by name; the
			// boolean is false for duplicate and true for modify.
			if (menuid == 2) {

				ItemRecord processData = this.registry
						.getMessageByName(name);

				MessageHub.openProcessMaster(processData, false);
			}
		} else if (Command.trim().equals("PrdModifyProcess")) {
			if (menuid == 2) {
				ItemRecord processData = this.registry
						.getMessageByName(name);

				MessageHub.openProcessMaster(processData, true);
			}
		} else if (Command.trim().equals("PrdModifyWorker")) {
			if (menuid == 2) {
				// The worker dialog is filled with the found record's worker data and id and
				// retitled for modification.
				CostRecord object = this.registry.getWorkerByName(name);

				JobWorkerMasterDialog worker = this.registry.getHelper()
						.getJobWorkerMasterDialog(true);

				worker.refreshItemList(object.getWorkerData(), object
						.getId());

				worker.setTitle("Job-Worker Master Modification : AppVendor.example");
				worker.setLocation(ComponentUtil.getCenteredLocation(worker.getSize()));
				worker.setVisible(true);
			}
		} else if (Command.trim().equals("PrdPrintMenuProcess")) {
			if (menuid == 1) {
				com.as.productionprint.ProcessPrinter dp = new com.as.productionprint.ProcessPrinter();

				dp.print(this.registry.getMessageByName(name));
			}
		} else if (Command.trim().equals("PrdRenameMenuWorker")) {
			// Every rename branch looks up the record by the old name and configures the rename
			// controller only when it is found. It passes the old name, the record id and the tree
			// type id (171 worker, 173 machine, 166 quality check, 176 process, 169 job) that
			// prd_renamed_sucessfully later uses to find the node.
			if (menuid == 4) {
				CostRecord winNode = this.registry.getWorkerByName(name);

				if (winNode != null) {
					RenameDialogController objRename = RenameDialogController
							.getInstance();

					objRename.configureFor("Worker_Rename");
					objRename.setOldName2(name);
					objRename.setTargetId(winNode.getId());
					objRename.setTypeId(171);
				}
			}
		} else if (Command.trim().equals("PrdRenameMenuMachine")) {
			if (menuid == 4) {
				MachineRecord winNode = this.registry.getEntryByName(name);

				if (winNode != null) {
					RenameDialogController objRename = RenameDialogController
							.getInstance();

					objRename.configureFor("Machine_Rename");
					objRename.setOldName2(name);
					objRename.setTargetId(winNode.getId());
					objRename.setTypeId(173);
				}
			}
		} else if (Command.trim().equals("PrdRenameMenuQuality")) {
			if (menuid == 4) {
				JobCreatedMessage job = this.registry
						.getItemByName(name);

				if (job != null) {
					RenameDialogController objRename = RenameDialogController
							.getInstance();

					objRename.setOldName2(name);
					objRename.configureFor("Quality_Check_Rename");
					objRename.setTargetId(job.getId());
					objRename.setTypeId(166);
				}
			}

		} else if (Command.trim().equals("PrdRenameMenuProcess")) {
			if (menuid == 4) {
				ItemRecord item = this.registry
						.getMessageByName(name);

				if (item != null) {
					RenameDialogController objRename = RenameDialogController
							.getInstance();

					objRename.setOldName2(name);
					objRename.configureFor("Process_Rename");
					objRename.setTargetId(item.getId());
					objRename.setTypeId(176);
				}
			}

		} else if (Command.trim().equals("JobRenameMenu")) {
			if (menuid == 4) {
				JobCreatedMessage item = this.registry
						.getItemByName(name);

				if (item != null) {
					RenameDialogController objRename = RenameDialogController
							.getInstance();

					objRename.setTargetId(item.getId());
					objRename.setOldName2(name);
					objRename.setTypeId(169);
					objRename.configureFor("Job_Rename");
				}
			}
		}
	}

	/**
	 * Decides whether a node id is enabled. With work order mode on, 88 and 155 are enabled while
	 * 83, 84, 85 and 86 are disabled; with it off the reverse holds. For example, in work order
	 * mode 88 gives true and 83 gives false. Any id not listed is enabled.
	 */
	public final boolean isNodeEnabled(int type) {
		if ((type == 88)
				|| (type == 155)) {
			if (AppContext.getInstance()
					.getCompanySettings()
					.isWorkOrderMode()) {
				return true;
			}
			return false;
		}

		if ((type == 83)
				|| (type == 86)
				|| (type == 84)
				|| (type == 85)) {

			if (AppContext.getInstance()
					.getCompanySettings()
					.isWorkOrderMode()) {
				return false;
			}
			return true;
		}

		// The production work order window and report (520, 521) need an administrator or
		// permission 14.
		if ((type == 520)
				|| (type == 521)) {
			if ((AppContext.getInstance().getCurrentUser().isAdministrator()) || (Permissions.hasPermission(14))) {
				return true;
			}
			return false;
		}

		return true;
	}

	/**
	 * Removes a deleted record's node from the tree. It looks the node up by name and type id,
	 * selects it, and lets removeSelectedNode remove it and move the selection. Only the client
	 * that asked for the delete gets the confirmation message.
	 */
	@Override
	public final void prd_deleted_sucessfully(Boolean orginalClient, String name,
			long typeId) {
		DefaultMutableTreeNode node = null;
		String msg = "";
		try {
			if (typeId == 171L) {
				node = findNode(name, typeId);
				msg = "Job worker deleted effectively";
			} else if (typeId == 173L) {
				node = findNode(name, typeId);
				msg = "Machine deleted effectively";
			} else if (typeId == 169L) {
				node = findNode(name, typeId);
				msg = "Job deleted effectively";
			} else if (typeId == 166L) {
				node = findNode(name, typeId);
				msg = "Quality check deleted effectively";
			} else if (typeId == 176L) {
				node = findNode(name, typeId);

				msg = "Process deleted effectively";
			}

			// For a type id outside the five handled, node stays null. getPathToRoot then fails
			// and the catch only prints the stack trace.
			DefaultTreeModel model = (DefaultTreeModel) MainExplorerTopComponent
					.getDefault().getMainTree().getModel();
			TreeNode[] nodes = model.getPathToRoot(node);
			TreePath path = new TreePath(nodes);

			MainExplorerTopComponent.getDefault().getMainTree()
					.setSelectionPath(path);
			removeSelectedNode();
			if (orginalClient.booleanValue()) {

				Dialogs.showMessage(AppContext.getInstance().getMainFrame(), msg);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Builds the failure text from the record type and the error code; only the requesting client
	 * sees it. For example, type 171 with code 207 reports that data exists against the worker,
	 * and an unlisted code gives the plain "cannot be deleted" line.
	 */
	@Override
	public final void prd_deleted_failed(Boolean orginalClient, String name,
			int id, long type_id) {
		String msg = "";
		if (orginalClient.booleanValue()) {
			if (type_id == 171L) {
				switch (id) {
				case 199:
					msg = "Job worker cannot be deleted\n Due to worker not found";
					break;
				case 207:
					msg = "Job worker cannot be deleted\n Due to data exist against this worker";
					break;
				default:
					msg = "Job worker cannot be deleted";
				}
			} else if (type_id == 173L) {
				switch (id) {
				case 200:
					msg = "Machine cannot be deleted\n Due to machine not found";
					break;
				case 208:
					msg = "Machine cannot be deleted\n Due to data exist against this machine";
					break;
				default:
					msg = "Machine cannot be deleted";
				}
			} else if (type_id == 169L) {
				switch (id) {
				case 195:
					msg = "Job cannot be deleted\n Due to job not found";
					break;
				// For code 209 the name parameter carries the text to show when present, and the
				// fixed sentence is used only when it is null. Quality checks use the same rule.
				case 209:
					msg = name != null ? name
							: "Job cannot be deleted\n Due to data exist against this Job";
					break;
				default:
					msg = "Job cannot be deleted";
				}
			} else if (type_id == 166L) {
				switch (id) {
				case 195:
					msg = "Quality check cannot be deleted\n Due to Quality check not found";
					break;
				case 209:
					msg = name != null ? name
							: "Quality check cannot be deleted\n Due to data exist agianst this Quality check";
					break;
				default:
					msg = "Quality check cannot be deleted";
				}
			} else if (type_id == 176L) {
				// Processes treat every code except 196 as data existing against the process.
				switch (id) {
				case 196:
					msg = "Process cannot be deleted\n Due to process not found";
					break;
				default:
					msg = "Process cannot be deleted\nDue to data exist against this process";
				}
			}

			Dialogs.showMessage(AppContext.getInstance()
					.getMainFrame(), msg);
		}
	}
	
	/**
	 * A failed modify leaves the tree as it is and shows nothing.
	 */
	@Override
	public final void prd_modify_failed(Boolean isOriginalClient,
			String oldName, int errorCode, long typeId) {
	}
	
	/**
	 * Updates the tree after a successful modify. A department (136) is renamed in place, while
	 * other types are removed under the old name and re-inserted under the new name below the
	 * parent chosen by targetId.
	 */
	@Override
	public final void prd_modify_sucessfully(Boolean isOriginalClient,
			String newName, long type_id, String oldName, long targetId) {
		try {
			// The department rename acts on the tree's current selection, not on a name lookup.
			// The selected node must be the modified department when the callback arrives.
			if (type_id == 136L) {
				DefaultMutableTreeNode batchNode = (DefaultMutableTreeNode) MainExplorerTopComponent
						.getDefault().getMainTree().getLastSelectedPathComponent();
				batchNode.setUserObject(newName.trim());

				((DefaultTreeModel) MainExplorerTopComponent.getDefault()
						.getMainTree().getModel()).nodeChanged(batchNode);
				MainExplorerTopComponent.getDefault().getMainTree().treeDidChange();
				return;
			}
			// The old node is found by trimmed old name and type, selected, and removed through
			// removeSelectedNode, which also moves the selection to a sibling or the parent.
			DefaultMutableTreeNode node = findNode(oldName.trim(), type_id);
			DefaultTreeModel model = (DefaultTreeModel) MainExplorerTopComponent
					.getDefault().getMainTree().getModel();
			TreeNode[] nodes = model.getPathToRoot(node);
			TreePath path = new TreePath(nodes);
			MainExplorerTopComponent.getDefault().getMainTree()
					.setSelectionPath(path);
			removeSelectedNode();
			MainExplorerTopComponent.getDefault().getMainTree().treeDidChange();

			DefaultMutableTreeNode node1 = null;
			// For a worker, targetId is a department id and the parent is that department's
			// type-136 node. For a process or job, the parent is found by the name of
			// getRenderer(targetId) with targetId itself as the type id. Any other type leaves
			// node1 null, and insertNode then adds nothing.
			if (type_id == 171L) {
				node1 = findNode(this.registry.getDepartmentById(targetId).getName()
						.trim(), 136L);
			} else if (type_id == 176L) {
				node1 = findNode(this.registry.getRenderer(targetId).toString()
						.trim(), targetId);
			} else if (type_id == 169L) {
				node1 = findNode(this.registry.getRenderer(targetId).toString()
						.trim(), targetId);
			}

			insertNode(isOriginalClient, newName.trim().toString(), type_id,
					(ExplorerNode) node1);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public final void prd_renamed_failed(Boolean isOriginalClient, String msg,
			int errorCode, long typeId) {
	}
	
	/**
	 * Renames the node in place by replacing its user object, found by old name and type. A fresh
	 * ExplorerCellRenderer is installed after treeDidChange so the tree redraws with the new
	 * label. A node that is not found makes setUserObject throw, and the catch prints it.
	 */
	@Override
	public final void prd_renamed_sucessfully(Boolean isOriginalClient,
			String newName, long type_id, String oldName, long targetId) {
		try {
			DefaultMutableTreeNode node;
			node = (DefaultMutableTreeNode) findNode(oldName, type_id);

			node.setUserObject(newName);
			MainExplorerTopComponent.getDefault().getMainTree().treeDidChange();
			MainExplorerTopComponent.getDefault().getMainTree()
					.setCellRenderer(new ExplorerCellRenderer());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Walks the whole main tree breadth first from the root and returns the first node whose label
	 * equals name exactly and whose type id equals typeid, or null. Names are compared without
	 * trimming, so callers trim first where the source may carry spaces. Every node in the tree
	 * must be an ExplorerNode for the cast to hold.
	 */
	private DefaultMutableTreeNode findNode(String name, long typeid) {
		Enumeration e = ((ExplorerNode) ((DefaultTreeModel) MainExplorerTopComponent.getDefault().getMainTree().getModel()).getRoot()).breadthFirstEnumeration();

		while (e.hasMoreElements()) {
			DefaultMutableTreeNode node = (DefaultMutableTreeNode) e.nextElement();
			ExplorerNode dn = (ExplorerNode) node;
			if ((name.equals(node.getUserObject().toString())) && (typeid == dn.getTypeId())) {
				return node;
			}
		}
		return null;
	}
	
	/**
	 * Appends a new typed node as the last child of parentNode through the model, so the tree is
	 * notified. A null parent adds nothing.
	 */
	private void insertNode(Boolean isOriginalClient, String name, long typeid,
			ExplorerNode parentNode) {
		try {
			if (parentNode != null) {
				DefaultTreeModel model = (DefaultTreeModel) MainExplorerTopComponent
						.getDefault().getMainTree().getModel();
				ExplorerNode node = new ExplorerNode(name);
				model.insertNodeInto(node, parentNode, parentNode.getChildCount());
				node.setTypeId(typeid);

				// Only the client that started the action sees the new node scrolled into view,
				// selected and put into label editing.
				if (isOriginalClient.booleanValue()) {
					TreeNode[] nodes = model.getPathToRoot(node);
					TreePath path = new TreePath(nodes);

					MainExplorerTopComponent.getDefault().getMainTree()
							.scrollPathToVisible(path);
					MainExplorerTopComponent.getDefault().getMainTree()
							.setSelectionPath(path);
					MainExplorerTopComponent.getDefault().getMainTree()
							.startEditingAtPath(path);
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
			String msg = "Unable to create  Department";
			Dialogs.showMessage(AppContext.getInstance()
					.getMainFrame(), msg);
		}
	}
	
	/**
	 * Removes the current selection from the tree. The selection moves first to the previous
	 * sibling, else the next one, else the parent, so something stays selected after removal. A
	 * node with no parent, such as the root, is not removed.
	 */
	private void removeSelectedNode() {
		DefaultMutableTreeNode selectedNode = (DefaultMutableTreeNode) MainExplorerTopComponent
				.getDefault().getMainTree().getLastSelectedPathComponent();
		if (selectedNode != null) {
			MutableTreeNode parent = (MutableTreeNode) selectedNode.getParent();
			if (parent != null) {
				MutableTreeNode toBeSelected = findSiblingNode(selectedNode);
				if (toBeSelected == null)
					toBeSelected = parent;
				DefaultTreeModel model = (DefaultTreeModel) MainExplorerTopComponent
						.getDefault().getMainTree().getModel();
				TreeNode[] nodes = model.getPathToRoot(toBeSelected);
				TreePath path = new TreePath(nodes);

				MainExplorerTopComponent.getDefault().getMainTree()
						.scrollPathToVisible(path);
				MainExplorerTopComponent.getDefault().getMainTree()
						.setSelectionPath(path);
				model.removeNodeFromParent(selectedNode);
			}
		}
	}
	
	/**
	 * Prefers the previous sibling, so removing a middle child selects the one above it. It
	 * returns null only for an only child.
	 */
	private static MutableTreeNode findSiblingNode(
			DefaultMutableTreeNode node) {
		DefaultMutableTreeNode sibling;
		if ((sibling = node.getPreviousSibling()) == null)
			sibling = node.getNextSibling();
		return sibling;
	}
	
	/**
	 * Puts a newly created machine under its department node, found through the department id's
	 * name with type 136. A department missing from the hub or the tree ends in the catch, and
	 * nothing is inserted.
	 */
	@Override
	public final void onMessageReceived(MachineRecord machine) {
		try {
			DefaultMutableTreeNode batchNode = findNode(this.registry
					.getDepartmentById(machine.getDepartmentId()).getName().trim(), 136L);

			insertNode(Boolean.valueOf(machine.isOriginalClient()), machine
					.getName().trim().toString(), 173L,
					(ExplorerNode) batchNode);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public final void onMessageRejected(MachineRecord machine) {
	}

	/** A new worker is placed under its department node, as a new machine is. */
	@Override
	public final void job_worker_created_sucessfully(CostRecord worker) {
		// The department is resolved from the worker's department id, and the new node gets the
		// worker type 171.
		try {
			DefaultMutableTreeNode batchNode = findNode(this.registry
					.getDepartmentById(worker.getDepartmentId()).getName().trim(), 136L);

			insertNode(Boolean.valueOf(worker.isOriginalClient()), worker
					.getName().trim(), 171L, (ExplorerNode) batchNode);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public final void job_worker_created_failed(CostRecord worker) {
	}

	/** A new job is placed under the Jobs node, as a new quality check is under its own. */
	@Override
	public final void job_created_sucessfully(JobCreatedMessage job) {
		try {
			// The Jobs group node is found by the name getRenderer(138) gives and type 138, the id
			// buildTree gave that group.
			DefaultMutableTreeNode batchNode = findNode(
					this.registry.getRenderer(138L).toString().trim(), 138L);

			insertNode(Boolean.valueOf(job.isOriginalClient()), job.getName()
					.trim(), 169L, (ExplorerNode) batchNode);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public final void job_created_failed(JobCreatedMessage job) {
	}
	
	@Override
	public final void process_Master_created_failed(ItemRecord item) {
	}
	
	@Override
	public final void process_Master_created_successfully(ItemRecord process) {
		try {
			DefaultMutableTreeNode batchNode = findNode(
					this.registry.getRenderer(140L).toString(), 140L);

			insertNode(Boolean.valueOf(process.isOriginalClient()), process
					.getName().trim().toString(), 176L,
					(ExplorerNode) batchNode);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public final void createDeptGroupFailed(DeptGroupMessage dgroup) {
	}
	
	/**
	 * The parent is found by the label of getRenderer(parentTypeId) and that same id as type. The
	 * new group is added as a department-type node (136).
	 */
	@Override
	public final void createDeptGroupSucessfull(DeptGroupMessage dgroup) {
		try {
			DefaultMutableTreeNode batchNode = findNode(
					this.registry.getRenderer(dgroup.getParentTypeId())
							.toString().trim(), dgroup.getParentTypeId());

			insertNode(
					Boolean.valueOf(dgroup.isOriginalClient()),
					dgroup.getName(), 136L,
					(ExplorerNode) batchNode);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public final void QualityChkCreateFailed(JobCreatedMessage job) {
	}
	
	/**
	 * The label comes from the hub's record looked up by the message id, not from the message
	 * itself. A missing record throws and is caught.
	 */
	@Override
	public final void QualityChkCreatedSucessfully(JobCreatedMessage job_created) {
		try {
			JobCreatedMessage object = this.registry
					.getItemById(job_created.getId());
			DefaultMutableTreeNode batchNode = findNode(
					this.registry.getRenderer(139L).toString().trim(), 139L);

			insertNode(Boolean
					.valueOf(job_created.isOriginalClient()), object
					.getName().trim().toString(), 166L,
					(ExplorerNode) batchNode);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public final void DepartmentDeletedSucessfully(
			DepartmentDeletedMessage deleted) {
		try {
			// Only status 144 changes the tree. The department node is selected first because
			// removeNodesForClient removes whatever is selected.
			if (deleted.getStatus() == 144) {
				DefaultMutableTreeNode departmentNode = findNode(this.registry
						.getDepartmentById(deleted.getDepartmentId()).getName(), 136L);

				DefaultTreeModel model = (DefaultTreeModel) MainExplorerTopComponent
						.getDefault().getMainTree().getModel();
				TreeNode[] nodes = model.getPathToRoot(departmentNode);
				TreePath path = new TreePath(nodes);
				MainExplorerTopComponent.getDefault().getMainTree()
						.setSelectionPath(path);

				removeNodesForClient(deleted);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Works like removeSelectedNode, but the selection moves to the sibling or parent only on the
	 * client that made the change. Other clients just lose the node, and updateUI redraws the
	 * tree.
	 */
	private void removeNodesForClient(Message deleted) {
		DefaultMutableTreeNode selectedNode = (DefaultMutableTreeNode) MainExplorerTopComponent
				.getDefault().getMainTree().getLastSelectedPathComponent();
		if (selectedNode != null) {
			MutableTreeNode parent = (MutableTreeNode) selectedNode.getParent();
			if (parent != null) {
				MutableTreeNode toBeSelected = findSiblingNode(selectedNode);
				if (toBeSelected == null)
					toBeSelected = parent;
				DefaultTreeModel model = (DefaultTreeModel) MainExplorerTopComponent
						.getDefault().getMainTree().getModel();
				if (deleted.isOriginalClient()) {
					TreeNode[] nodes = model.getPathToRoot(toBeSelected);
					TreePath path = new TreePath(nodes);

					MainExplorerTopComponent.getDefault().getMainTree()
							.scrollPathToVisible(path);
					MainExplorerTopComponent.getDefault().getMainTree()
							.setSelectionPath(path);
				}
				model.removeNodeFromParent(selectedNode);
				MainExplorerTopComponent.getDefault().getMainTree().updateUI();
			}
		}
	}
	
	/**
	 * Rebuilds the Processes group: all its children are removed, then the active processes are
	 * loaded again from the hub.
	 */
	public final void refreshProcessNodes(Message m) {
		try {
			ExplorerNode node = this.registry.getRenderer(140L);

			DefaultTreeModel model = (DefaultTreeModel) MainExplorerTopComponent
					.getDefault().getMainTree().getModel();

			// Each pass selects the first child and removes it
			int j = 0;
			// j stays 0, so the loop runs while the group still has children; each pass selects
			// child 0 and removeNodesForClient removes it. For a group of three processes it runs
			// three times.
			while (j < node.getChildCount()) {
				TreeNode[] nodes = model.getPathToRoot((ExplorerNode) node
						.getChildAt(0));
				TreePath path = new TreePath(nodes);
				MainExplorerTopComponent.getDefault().getMainTree()
						.setSelectionPath(path);

				removeNodesForClient(m);
				MainExplorerTopComponent.getDefault().getMainTree()
						.treeDidChange();
			}

			Vector nodeContainer = null;

			// The reloaded nodes are added directly to the node, not through the model. updateUI
			// below is what makes the tree show them, after the group is scrolled to and selected.
			if ((nodeContainer = getProcessNodes()) != null) {
				for (ExplorerNode node2 : (Vector<ExplorerNode>) nodeContainer) {
					node.add(node2);
				}

			}

			TreeNode[] nodes = model.getPathToRoot(node);
			TreePath path = new TreePath(nodes);
			MainExplorerTopComponent.getDefault().getMainTree()
					.scrollPathToVisible(path);
			MainExplorerTopComponent.getDefault().getMainTree()
					.setSelectionPath(path);
			MainExplorerTopComponent.getDefault().getMainTree().updateUI();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
