/*
 * Controls service start and stop through one shared instruction list, ServiceWKL.instQueues, and
 * changes it only while holding SvcActionSemaphore. On the first start, when no app connection
 * string is set, start checks the pool size, the repository folders, the app connection and the
 * app version. It then starts or resumes the PdxBizImp worker. stop drops every queued instruction
 * that is not running, journals each one and queues the stop. It returns document counts taken
 * from the DRS and TRS regions. Each queued instruction first goes through addInfoToJournal, which
 * exchanges data with the journal business layer through a temporary JournalWKL wrapper.
 */
package com.rentalin.prontodoc.sx;

import com.rentalin.prontodoc.sx.business.pdx.PdxBizValidator;
import com.rentalin.prontodoc.sx.entity.Journal;
import com.rentalin.prontodoc.sx.entity.StartStopBase;
import com.rentalin.prontodoc.sx.entity.SxStartData;
import com.rentalin.prontodoc.sx.entity.SxStopData;
import com.rentalin.prontodoc.sx.enums.MethodType;
import com.rentalin.prontodoc.sx.enums.StartStopStatus;
import com.rentalin.prontodoc.sx.service.conman.ConnectionManagerService;
import com.rentalin.prontodoc.sx.utils.ApiSemaphore;
import com.rentalin.prontodoc.sx.utils.FileUtils;
import com.rentalin.prontodoc.sx.utils.RegistryHelper;
import com.rentalin.prontodoc.sx.utils.StringUtils;
import com.rentalin.prontodoc.sx.utils.SvcActionSemaphore;
import com.rentalin.prontodoc.sx.wkl.api.ApiCallCount;
import com.rentalin.prontodoc.sx.wkl.api.JournalParamWrapper;
import com.rentalin.prontodoc.sx.wkl.api.JournalWKL;
import com.rentalin.prontodoc.sx.wkl.api.PdxBizParamWrapper;
import com.rentalin.prontodoc.sx.wkl.api.PdxBizWKL;
import com.rentalin.prontodoc.sx.wkl.api.ServiceWKL;
import com.rentalin.prontodoc.sx.wkl.common.UtilsWKL;
import com.rentalin.prontodoc.sx.wkl.conman.CMCommsRegion;
import com.rentalin.prontodoc.sx.wkl.drs.DRSCommsRegion;
import com.rentalin.prontodoc.sx.wkl.trs.TRSCommsRegion;

import java.io.IOException;
import java.sql.SQLException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.UUID;

import javax.management.OperationsException;

public class PdxBiz {
	/**
	 * Created on the first getInstance call and reused afterwards.
	 */
	private static PdxBiz instance;
	private PdxBizValidator pdxBizValidator = new PdxBizValidator();
	/**
	 * Stays null until a start passes validation; later valid starts resume the same worker, and
	 * terminate delegates to it.
	 */
	private PdxBizImp pdxBizImp;

	public static PdxBiz getInstance() {
		if (instance == null)
			instance = new PdxBiz();
		return instance;
	}

	/**
	 * Every exit path releases SvcActionSemaphore before throwing; any new early return must do
	 * the same.
	 */
	public void start(UUID key) throws Exception {
		SvcActionSemaphore.grab();
		// A stop already in the queue blocks every further start.
		for (StartStopBase instQ : ServiceWKL.instQueues) {
			if (instQ instanceof SxStopData) {
				SvcActionSemaphore.release();
				throw new OperationsException("0x0101000300000004");
			}
		}
		PdxBizParamWrapper pdxBizWkl = PdxBizWKL.getInstance().getInstance(key);
		SxStartData instruction = pdxBizWkl.getSxStartData();

		// A blank stored connection string means the service is not connected yet, so full
		// validation runs. Otherwise the requested connection is only compared with the current
		// one.
		String currentCnnStr = CMCommsRegion.getAppDBStringConnection();
		if (StringUtils.isNullOrWhiteSpace(currentCnnStr)) {
			String errMsg = "";
			// Error codes and messages are concatenated, so one exception reports every failed
			// check.
			if (instruction.getConnectionPoolSize() == null || instruction.getConnectionPoolSize().intValue() <= 0)
				errMsg += "0x0101000300000001";

			
			errMsg+= validateRepositoryConfig();
			
			// Stored before the connection is validated; each failure path below clears it back to
			// null.
			CMCommsRegion.setAppDBStringConnection(instruction.getConnectToAppDB());
			try {
				if (ConnectionManagerService.validateAppConnection(instruction.getConnectToAppDB())) {
					errMsg+= validateAppVersion();
				} else {
					errMsg += "0x0101000300000002";
				}
			} catch (Exception e) {
				SvcActionSemaphore.release();
				throw e;
			}
			
			// On any error the pool size is zeroed, connections are released and the string is
			// cleared, so the next start repeats the full validation.
			if (!errMsg.equals("")) {
				CMCommsRegion.setAppConnectionPoolSize(0);
				ConnectionManagerService.getInstance().releaseAllConnWorker();
				CMCommsRegion.setAppDBStringConnection(null);
				SvcActionSemaphore.release();
				throw new Exception(errMsg);
			} else {
				if (pdxBizImp == null) {
					pdxBizImp = new PdxBizImp();
					pdxBizImp.start();
				} else {
					pdxBizImp.resume();
				}
			}

		} else {
			// A null requested string keeps the existing connection. The comparison ignores case,
			// so "Server=A" and "server=a" count as equal.
			if (instruction.getConnectToAppDB() != null
					&& currentCnnStr.compareToIgnoreCase(instruction.getConnectToAppDB()) != 0) {
				SvcActionSemaphore.release();
				throw new IllegalArgumentException("0x0101000300000003");
			}	
		}
		
		// The start is journaled with status 1; the returned journal replaces the instruction's
		// own before it is queued.
		Journal journalInfo = addInfoToJournal(MethodType.Start, 1, instruction.getJournalInfo(), null);
		instruction.setJournalInfo(journalInfo);
		ServiceWKL.instQueues.add(instruction);
		SvcActionSemaphore.release();
	}

	/**
	 * On a non-blank message it tears down the connection the same way start's failure path does,
	 * then returns the message for start to append.
	 */
	private String validateAppVersion() throws SQLException {
		String errorMessage = pdxBizValidator.validateAppVersion();
		if(!StringUtils.isNullOrWhiteSpace(errorMessage)){
			CMCommsRegion.setAppConnectionPoolSize(0);
			ConnectionManagerService.getInstance().releaseAllConnWorker();
			CMCommsRegion.setAppDBStringConnection(null);
		}
		return errorMessage;
	}

	public int[] stop(UUID key) throws OperationsException {
		SvcActionSemaphore.grab();
		for (StartStopBase instQ : ServiceWKL.instQueues) {
			if (instQ instanceof SxStopData) {
				SvcActionSemaphore.release();
				throw new OperationsException("0x0101000300000004");
			}
		}
		int index = 0;

		// A running head instruction is kept. For example, for [Start(Inprogress), Start, Start],
		// index is 1 and numOfRemoved is 2.
		if (ServiceWKL.instQueues.size() > 0 && ServiceWKL.instQueues.get(0).getStatus() == StartStopStatus.Inprogress) {
			index = 1;
		}
		int numOfRemoved = ServiceWKL.instQueues.size() - index;

		// The removal index stays fixed because each removal shifts the later items left.
		for (int i = 0; i < numOfRemoved; i++) {
			StartStopBase archivedInstruction = ServiceWKL.instQueues.get(index);
			// Each discarded instruction is journaled with status 4, and its root ID is set to its
			// own journal ID.
			addInfoToJournal(MethodType.Stop1, 4, archivedInstruction.getJournalInfo(), null,
					archivedInstruction.getJournalInfo().getJournalID());
			ServiceWKL.instQueues.remove(index);
		}

		PdxBizParamWrapper pdxBizWkl = PdxBizWKL.getInstance().getInstance(key);
		SxStopData instruction = pdxBizWkl.getSxStopData();
		
		Journal journalInfo = addInfoToJournal(MethodType.Stop1, 1, instruction.getJournalInfo(), null);
		instruction.setJournalInfo(journalInfo);
		ServiceWKL.instQueues.add(instruction);
		// The counts are read while SvcActionSemaphore is still held, right after the stop is
		// queued.
		int[] result = getNumOfDoc(instruction.getDRSEndsUpon(), instruction.getTRSEndsUpon());
		SvcActionSemaphore.release();

		// The start count is reduced under ApiSemaphore only after SvcActionSemaphore has been
		// released, so the two locks are never held together here.
		ApiSemaphore.grab();
		// Decrement the start count by the removed instructions
		ServiceWKL.subStartCount(numOfRemoved);
		ApiSemaphore.release();
		return result;

	}

	/**
	 * An end mode of 4 selects totals, and for DRS the render API count is added; any other value
	 * selects current counts. The result is ordered {drs, trs}.
	 */
	public int[] getNumOfDoc(int DRS_EndsUpon, int TRS_EndsUpon) {
		int trsNoOfDoc = TRS_EndsUpon == 4 ? TRSCommsRegion.getTotalNumOfDoc() : TRSCommsRegion.getCurrentNumOfDoc();
		int drsNoOfDoc = DRS_EndsUpon == 4 ? DRSCommsRegion.getTotalNoOfTask() + ApiCallCount.getPdx_Api_Render_Count()
				: DRSCommsRegion.getCurrentNoOfTask();
		return new int[] { drsNoOfDoc, trsNoOfDoc };
	}

	/**
	 * Polls every 100 ms until each region's value is 4 or 2, then passes those values as the end
	 * modes; otherwise it waits indefinitely.
	 */
	public int[] getNumOfDoc() throws InterruptedException {
		while (!drsStopInsIsSet() || !trsStopInsIsSet()) {
			Thread.sleep(100);
		}
		return getNumOfDoc(DRSCommsRegion.getInstruction(), TRSCommsRegion.getCommand());
	}

	private static boolean drsStopInsIsSet() {
		return DRSCommsRegion.getInstruction() == 4 || DRSCommsRegion.getInstruction() == 2;
	}

	private static boolean trsStopInsIsSet() {
		return TRSCommsRegion.getCommand() == 4 || TRSCommsRegion.getCommand() == 2;
	}

	public void terminate() throws InterruptedException, IOException {
		pdxBizImp.terminate();
	}
	
	
	/**
	 * Returns "" when the repository is valid, otherwise error text. If the registry read fails,
	 * the exception's message is returned.
	 */
	private String validateRepositoryConfig() {
		String repositoryFolder = "";
		try {
			// -2147483646 is HKEY_LOCAL_MACHINE
			repositoryFolder = RegistryHelper.readString(-2147483646,
					"SOFTWARE\\Omni Apps", "RepositoryFolder");
		} catch (Exception e) {
			return e.getMessage();
		}

		if (StringUtils.isNullOrWhiteSpace(repositoryFolder)) {
			return "0x0101000300000005";
		}
		repositoryFolder = repositoryFolder.trim();
		// REMOVE BACkWARD SLASH
		repositoryFolder = StringUtils.Trim(repositoryFolder, '\\');

		// The folder is checked after trimming, so a value with a trailing backslash still
		// matches.
		if (!FileUtils.isExists(repositoryFolder)) {
			return MessageFormat.format("Folder not found: {0}.", repositoryFolder);
		}
		String errMsg = "";

		// UtilsWKL gets the folder even if the subfolder checks then fail; ServiceWKL gets it only
		// when all of them exist.
		UtilsWKL.setRepositoryFolder(repositoryFolder);

		ArrayList<String> reFolders = FileUtils.getProntoDocFolders();
		// Every missing folder is appended, so all of them are reported together.
		for (String folder : reFolders) {
			if (!FileUtils.isExists(folder)) {
				errMsg += MessageFormat.format("Folder not found: {0}.", folder);
			}
		}

		if(errMsg.isEmpty()){
			ServiceWKL.setRepositoryFolder(repositoryFolder);
		}
			
		return errMsg;
	}
	
	/**
	 * Creates a JournalWKL wrapper, passes its key to the journal business layer and reads back
	 * the result. It then removes the wrapper; a removal failure is only printed, and the result
	 * is still returned.
	 */
	private Journal addInfoToJournal(MethodType methodType, int status, Journal journalInfo, String errMsg) {
		JournalParamWrapper journalParam = JournalWKL.getInstance().createInstance();
		journalParam.setMethod(methodType);
		journalParam.setStatus(status);
		journalParam.setJournalInfo(journalInfo);
		journalParam.setErrMsg(errMsg);
		com.rentalin.prontodoc.sx.business.journal.JournalBiz.getInstance().addJournal(journalParam.getKey());
		Journal result = (Journal) journalParam.getResult();
		try {
			JournalWKL.getInstance().removeDataObject(journalParam.getKey());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Same as the other overload, but the root ID is set to rootID first.
	 */
	private Journal addInfoToJournal(MethodType methodType, int status, Journal journalInfo, String errMsg, UUID rootID) {
		// This writes to the caller's Journal object itself, not to a copy, before it is
		// journaled.
		journalInfo.setRootID(rootID);
		JournalParamWrapper journalParam = JournalWKL.getInstance().createInstance();
		journalParam.setMethod(methodType);
		journalParam.setStatus(status);
		journalParam.setJournalInfo(journalInfo);
		journalParam.setErrMsg(errMsg);
		com.rentalin.prontodoc.sx.business.journal.JournalBiz.getInstance().addJournal(journalParam.getKey());
		Journal result = (Journal) journalParam.getResult();
		try {
			JournalWKL.getInstance().removeDataObject(journalParam.getKey());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
}
