/*
 * Exposes the service's lifecycle calls (start, stop, status query, terminate) and its document
 * and template API calls, all steered by a shared PDX state number held in ServiceWKL. Lifecycle
 * calls check that state under ApiSemaphore, validate and bind their arguments into start or stop
 * data, hand that data to PdxBiz through a keyed PdxBizWKL wrapper, and record most rejections and
 * failures (status 8) in the journal through JournalWKL and JournalBiz. Each API call is accepted
 * only in state 2: under the semaphore it raises the ApiCallCount counters, then stores its
 * parameters in an ApiWKL wrapper, passes only the wrapper's key to MainService.processApi, lowers
 * the counters again and turns the wrapper's result into a return value or a thrown exception.
 * pdx_Terminate needs state 1 and a start count of zero, and it clears both the state and the Dbx
 * connection string, so a later pdx_Start must pass validateDbx again.
 */
package com.rentalin.prontodoc.sx;

import com.rentalin.prontodoc.sx.business.BusinessException;
import com.rentalin.prontodoc.sx.business.journal.JournalBiz;
import com.rentalin.prontodoc.sx.business.pdx.PdxBizValidator;
import com.rentalin.prontodoc.sx.entity.Journal;
import com.rentalin.prontodoc.sx.entity.SxStartData;
import com.rentalin.prontodoc.sx.entity.SxStopData;
import com.rentalin.prontodoc.sx.enums.ApiType;
import com.rentalin.prontodoc.sx.enums.MethodType;
import com.rentalin.prontodoc.sx.logging.SxLogger;
import com.rentalin.prontodoc.sx.param.PdxResultSet;
import com.rentalin.prontodoc.sx.param.PdxStopResult;
import com.rentalin.prontodoc.sx.param.PdxpApproveTemplate;
import com.rentalin.prontodoc.sx.param.PdxpCategory;
import com.rentalin.prontodoc.sx.param.PdxpDeleteTemplate;
import com.rentalin.prontodoc.sx.param.PdxpExportTemplate;
import com.rentalin.prontodoc.sx.param.PdxpFailedTemplate;
import com.rentalin.prontodoc.sx.param.PdxpGetFailedInfo;
import com.rentalin.prontodoc.sx.param.PdxpGetTemplateInfo;
import com.rentalin.prontodoc.sx.param.PdxpRenderDocument;
import com.rentalin.prontodoc.sx.param.PdxpSearchCategory;
import com.rentalin.prontodoc.sx.param.PdxpSearchRender;
import com.rentalin.prontodoc.sx.param.PdxpSearchTemplate;
import com.rentalin.prontodoc.sx.param.PdxpStart;
import com.rentalin.prontodoc.sx.param.PdxpStop;
import com.rentalin.prontodoc.sx.param.PdxpUpdateTemplate;
import com.rentalin.prontodoc.sx.service.ServiceException;
import com.rentalin.prontodoc.sx.service.api.MainService;
import com.rentalin.prontodoc.sx.service.conman.ConnectionManagerService;
import com.rentalin.prontodoc.sx.utils.ApiSemaphore;
import com.rentalin.prontodoc.sx.utils.RegistryHelper;
import com.rentalin.prontodoc.sx.utils.StringUtils;
import com.rentalin.prontodoc.sx.wkl.api.ApiCallCount;
import com.rentalin.prontodoc.sx.wkl.api.ApiParamWrapper;
import com.rentalin.prontodoc.sx.wkl.api.ApiWKL;
import com.rentalin.prontodoc.sx.wkl.api.JournalParamWrapper;
import com.rentalin.prontodoc.sx.wkl.api.JournalWKL;
import com.rentalin.prontodoc.sx.wkl.api.PdxBizParamWrapper;
import com.rentalin.prontodoc.sx.wkl.api.PdxBizWKL;
import com.rentalin.prontodoc.sx.wkl.api.ServiceWKL;
import com.rentalin.prontodoc.sx.wkl.conman.CMCommsRegion;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.UUID;

import javax.management.OperationsException;

/**
 * Its only instance field is the validator; every other piece of state it reads or changes lives
 * in static helpers (ServiceWKL, ApiCallCount, CMCommsRegion, ApiSemaphore), so separate instances
 * share that state.
 */
public class PdxService {

	/**
	 * Used only by validateDbx, to fetch the Sql version that is then stored in ServiceWKL.
	 */
	private PdxBizValidator pdxBizValidator = new PdxBizValidator();

	/**
	 * Starts processing only when the PDX state is non-null and not 4. It returns true once
	 * PdxBiz.start returns without throwing. Bad arguments, a disallowed state and a failing start
	 * are each journaled with status 8 and then thrown. Errors from validateDbx are thrown before
	 * any journal entry is written.
	 */
	public boolean pdx_Start(PdxpStart startParam) throws Exception {
		// The check must come before the log call, because that call reads every getter of
		// startParam.
		if (startParam == null) {
			throw new NullPointerException();
		}
		SxLogger.getLogger().info(String.format("PdxService.pdx_Start. ConnectToAppDB: %s. ConnectionPoolSize: %s. RenderDocumentTasks: %s. TemplateRepository: %s. DiscardRenderRequests: %s", startParam.getConnectToAppDB(), startParam.getConnectionPoolSize(), startParam.getRenderDocumentTasks(), startParam.getTemplateRepository(), startParam.getDiscardRenderRequests()));
			// Runs before the semaphore is taken, so a ServiceException from it leaves the
			// semaphore untouched and is not journaled.
			validateDbx();
			// Held across the state check, the argument check and the start-count increment, so
			// these steps happen as one unit for pdx_Terminate, which reads the start count under
			// the same semaphore.
			ApiSemaphore.grab();

			// Stays empty when every argument passes; each failing check puts one or more error
			// codes or messages into it.
			String errMsg = "";
			// Validate Start process is allowed or not.
			if (ServiceWKL.getPdxState() != null && ServiceWKL.getPdxState().intValue() != 4) {
				// -- Validate parameters is valid or not.
				errMsg = this.validateStartArg(startParam);

				// Each branch releases the semaphore before it writes to the journal or throws, so
				// journal writes never run while it is held.
				if (!errMsg.isEmpty()) {
					ApiSemaphore.release();
					this.addInfoToJournal(MethodType.Start, 8, this.getJournalInfo(startParam), errMsg);
					throw new IllegalArgumentException(errMsg);
				} else {

					// The start data is filled only after validation has passed, so the parsing in
					// bindingStartArg works on values already checked.
					SxStartData startData = ServiceWKL.createSxStartData();
					// -- Binding parameters and increase start count
					this.bindingStartArg(startData, startParam);
					// getJournalInfo builds a new Journal from the raw arguments, so the journal
					// keeps the values as the caller passed them, even strings.
					startData.setJournalInfo(this.getJournalInfo(startParam));
					// The count is raised while the semaphore is still held; the catch block below
					// lowers it again if the start fails, so a failed start leaves the count as it
					// was.
					ServiceWKL.increaseStartCount();
					ApiSemaphore.release();
					// The business start runs without the semaphore, so other callers can check
					// the state while it is working.
					try {
						// -- Start process.
						startData.setConnectToAppDB(startParam.getConnectToAppDB());
						// The start data is not passed directly: it is stored in a new PdxBizWKL
						// wrapper and PdxBiz receives only that wrapper's key.
						PdxBizParamWrapper pdxBizWkl = PdxBizWKL.getInstance().createInstance();
						pdxBizWkl.setSxStartData(startData);
						PdxBiz.getInstance().start(pdxBizWkl.getKey());

					} catch (Exception ex) {
						// Undoes the increment from the accepted path under the same semaphore, so
						// the count again matches the number of starts that succeeded.
						ApiSemaphore.grab();
						ServiceWKL.decreaseStartCount();
						ApiSemaphore.release();
						// Add message to Journal if pdx_start() is failed.
						this.addInfoToJournal(MethodType.Start, 8, this.getJournalInfo(startParam),
								ex.toString());
						// The original exception is rethrown after journaling, so the caller sees
						// the business error rather than a wrapped one.
						throw ex;
					}
					// Reached only when PdxBiz.start returned normally.
					return true;
				}
			} else {
				// pdx_Start() is failed
				errMsg = this.getStateMessage(ServiceWKL.getPdxState());
				// Only a null state or state 4 reaches this branch, and getStateMessage returns a
				// code for both, so the message is never empty here.
				ApiSemaphore.release();
				this.addInfoToJournal(MethodType.Start, 8, this.getJournalInfo(startParam), errMsg);
				throw new OperationsException(errMsg);
			}
	}

	/**
	 * -- Validates the start arguments.
	 * 
	 * @param startParam
	 * @return the error codes, or an empty string if the arguments are valid
	 */
	private String validateStartArg(PdxpStart startParam) {

		// The values are plain Objects, so a number or a numeric string passes; each is parsed
		// from toString(). For example "7" gives 7, which is in range, while "abc" fails to parse.
		Object connectionPoolSize = startParam.getConnectionPoolSize();
		Object renderDocumentTasks = startParam.getRenderDocumentTasks();
		Object templateRepository = startParam.getTemplateRepository();

		String errMsg = "";

		if (connectionPoolSize != null) {
			try {
				// A pool size of 0 is accepted; 11 or -1 falls outside the range.
				int cnnPoolSize = Integer.parseInt(connectionPoolSize.toString());
				if (cnnPoolSize < 0
						|| cnnPoolSize > 10) {
					// MessageFormat puts 10 in place of {0}, so the text appended is
					// "ConnectionPoolSize must in the range [0, 10]..".
					errMsg += MessageFormat.format("ConnectionPoolSize must in the range [0, {0}]..",
							10);
				}
			} catch (NumberFormatException ex) {
				// Assigns rather than appends, so a non-numeric pool size replaces any text
				// gathered before it.
				errMsg = "0x0101000200000004";
			}
		}

		if (renderDocumentTasks != null) {
			try {
				// Accepts 0 through 100 inclusive; for example 100 passes and 101 does not.
				int renderTask = Integer.parseInt(renderDocumentTasks.toString());
				if (renderTask < 0 || renderTask > 100) {
					errMsg += String.format("0x0101000200000005", 100);
				}
			} catch (NumberFormatException ex) {
				// Like the pool-size case, a value that does not parse replaces errMsg instead of
				// adding to it.
				errMsg = "0x0101000200000006";
			}
		}
		// A missing repository flag is accepted, but any non-Boolean value, including the string
		// "true", is rejected, and its code replaces whatever came before.
		if (templateRepository != null && !(templateRepository instanceof Boolean)) {
			errMsg = "0x0101000200000007";
		}
		// pdx_Start treats only an empty string as success, so the caller sees every appended code
		// at once.
		return errMsg;
	}

	/**
	 * -- Binds the start arguments to the start data.
	 * 
	 * @param startData
	 * @param startParam
	 */
	private void bindingStartArg(SxStartData startData, PdxpStart startParam) {

		// Only called after validateStartArg returned an empty string, so the parses below cannot
		// throw and the Boolean cast cannot fail.
		Object connectionPoolSize = startParam.getConnectionPoolSize();
		Object renderDocumentTasks = startParam.getRenderDocumentTasks();
		Object templateRepository = startParam.getTemplateRepository();

		// The value is parsed again from toString(), just as in validation, so the bound number
		// matches the one that was checked.
		// Both are optional, so a null value stays null.
		startData.setConnectionPoolSize(connectionPoolSize == null ? null : Integer.valueOf(connectionPoolSize.toString()));
		startData.setRenderDocumentTasks(renderDocumentTasks == null ? null : Integer.valueOf(renderDocumentTasks.toString()));
		// Validation has let through only null or a Boolean, so this cast never throws; null is
		// stored as null.
		startData.setTemplateRepository((Boolean) templateRepository);
		// Boolean.TRUE.equals turns both null and false into false, so a missing flag cannot cause
		// a null-unboxing error.
		startData.setDiscardRenderRequests(Boolean.TRUE.equals(startParam.getDiscardRenderRequests()));
	}

	/**
	 * -- Checks the Dbx connection and its sql version.
	 * 
	 * @throws Exception
	 */
	private void validateDbx() throws Exception {
		// - Check Dbx connectionstring is exists and is in Registry or not.
		if (!StringUtils.isNullOrWhiteSpace(CMCommsRegion.getDbxStringConnection())) {
			// An already set connection string skips the registry read, the connection test and
			// the version check.
			return;
		}
		// -2147483646 is HKEY_LOCAL_MACHINE
		String dBXStringConnection = RegistryHelper.readString(
				-2147483646,
				"SOFTWARE\\Omni Apps", "DBXConnectionString");
		// A missing or blank registry value stops the start with a ServiceException that carries
		// one error code.
		if (StringUtils.isNullOrWhiteSpace(dBXStringConnection)) {
			ServiceException serExc = new ServiceException();
			serExc.addError("0x0101000200000009",
					"Configuration for connection string to Dbx is not found.");
			throw serExc;
		}

		// - Check if Dbx connectionstring is valid or not.
		if (!ConnectionManagerService.validateDbxConnection(dBXStringConnection)) {
			ServiceException serExc = new ServiceException();
			serExc.addError("0x0101000200000010",
					"Dbx Connection string is failed from connecting to Dbx.");
			throw serExc;
		}

		// - Check sql verion of Dbx is supported or not.
		try {
			// On success the supported Sql version is stored in ServiceWKL for later use.
			String dbxSupportedVersion = this.pdxBizValidator.getDbxSupportedVersion();
			ServiceWKL.setSupportedSqlVersion(dbxSupportedVersion);
		} catch (BusinessException bizEx) {
			// Stops the Dbx connection and clears the stored connection string, so the next
			// pdx_Start does the full registry and version check again, and pdx_Stop and
			// pdx_Terminate treat the service as not running.
			ConnectionManagerService.getInstance().stopDbx();
			CMCommsRegion.setDbxStringConnection(null);
			// The business errors are taken first, so the caller sees them together with this
			// method's own code.
			ServiceException serExc = new ServiceException(bizEx);
			serExc.addError("0x0101000200000011",
					"Sql version of Dbx isn't supported.");
			throw serExc;
		}
	}

	/**
	 * Ends processing only when a Dbx connection string is set and the state is non-null, not 4
	 * and not 1. It returns the DRS and TRS counts reported by PdxBiz.stop, or null when stop
	 * returns null. Invalid arguments, a disallowed state and a failing stop are journaled with
	 * status 8 and thrown.
	 */
	public PdxStopResult pdx_Stop(PdxpStop stopParam) throws Exception {
		if (stopParam == null) {
			throw new NullPointerException();
		}
		// The argument is checked for null first, because this log call reads both of its getters.
		SxLogger.getLogger().info(String.format("PdxService.pdx_Start. DRS_EndsUpon: %s. TRS_EndsUpon: %s.", stopParam.getDRS_EndsUpon(), stopParam.getTRS_EndsUpon()));
			// CM -ComsRegion, Service Not Running
			if (CMCommsRegion.getDbxStringConnection() == null) {
				// Thrown before the semaphore is taken, so nothing needs releasing and no journal
				// entry is written.
				throw new OperationsException("0x0101000200000002");
			}

			PdxStopResult result = null;
			// The stop data's own journal gets both values before validation; failure entries
			// below instead use a separate Journal built by getJournalInfo.
			SxStopData stopData = ServiceWKL.createSxStopData();
			stopData.getJournalInfo().getJournalDesc().setDrsEndsUpon(stopParam.getDRS_EndsUpon());
			stopData.getJournalInfo().getJournalDesc().setTrsEndsUpon(stopParam.getTRS_EndsUpon());
			
			// Held only for the state check, the validation and the binding; it is released before
			// PdxBiz.stop runs.
			ApiSemaphore.grab();
			String errMsg = "";

			// Validate Stop process is allowed or not.
			if (ServiceWKL.getPdxState() != null && ServiceWKL.getPdxState().intValue() != 4
					&& ServiceWKL.getPdxState().intValue() != 1) {

				// -- Validate parameters is valid or not.
				errMsg = this.validateStopArg(stopData, stopParam);

				// As in pdx_Start, the semaphore is released before journaling and throwing.
				if (!errMsg.isEmpty()) {
					ApiSemaphore.release();
					// -- add message to Journal if pdx_stop() is failed.
					this.addInfoToJournal(MethodType.Stop1, 8, this.getJournalInfo(stopParam),
							errMsg);
					throw new IllegalArgumentException(errMsg);
				} else {
					// Validation has passed, so both end-upon values are copied into the stop
					// data.
					this.bindingStopArg(stopData, stopParam);
					ApiSemaphore.release();
					int[] temp = null;
					try {
						PdxBizParamWrapper pdxBizWkl = PdxBizWKL.getInstance().createInstance();
						pdxBizWkl.setSxStopData(stopData);
						// Only the wrapper's key goes to PdxBiz, which reads the stop data from
						// PdxBizWKL.
						temp = PdxBiz.getInstance().stop(pdxBizWkl.getKey());
					} catch (Exception ex) {
						// Unlike pdx_Start there is no counter to undo here, because a stop does
						// not change the start count.
						this.addInfoToJournal(MethodType.Stop1, 8, this.getJournalInfo(stopParam),
								ex.toString());
						throw ex;
					}

					// Index 0 holds the DRS count and index 1 the TRS count.
					if (temp != null) {
						result = new PdxStopResult();
						result.setDrsCount(temp[0]);
						result.setTrsCount(temp[1]);
					}
					return result;
				}
			} else {
				// -- pdx_stop() is failed
				ApiSemaphore.release();
				// Only a null state, 4 or 1 reaches this branch, and getStateMessage maps each of
				// those to a code.
				errMsg = this.getStateMessage(ServiceWKL.getPdxState());
				this.addInfoToJournal(MethodType.Stop1, 8, this.getJournalInfo(stopParam), errMsg);
				throw new OperationsException(errMsg);
			}
	}

	/**
	 * -- Validates the stop arguments.
	 * 
	 * @param stopData
	 * @param stopParam
	 * @return the error codes, or an empty string if the arguments are valid
	 */
	private String validateStopArg(SxStopData stopData, PdxpStop stopParam) {
		// Each value must be 4 or 2. For example drs 3 with trs 2 gives only the first code, and
		// drs 3 with trs 5 gives both codes joined with no separator.
		int drs_EndsUpon = stopParam.getDRS_EndsUpon();
		int trs_EndsUpon = stopParam.getTRS_EndsUpon();

		String errMsg = "";

		if (drs_EndsUpon != 4
				&& drs_EndsUpon != 2) {
			errMsg = "0x0101000200000013";
		}

		if (trs_EndsUpon != 4
				&& trs_EndsUpon != 2) {
			// Appends, so a bad TRS value adds its code after a bad DRS code.
			errMsg += "0x0101000200000015";
		}

		return errMsg;
	}

	/**
	 * -- Binds the stop arguments to the stop data.
	 * 
	 * @param stopData
	 * @param stopParam
	 */
	private void bindingStopArg(SxStopData stopData, PdxpStop stopParam) {
		// Only called after validateStopArg returned an empty string, so both values are 4 or 2
		// and both setters run.
		int drs_EndsUpon = stopParam.getDRS_EndsUpon();
		int trs_EndsUpon = stopParam.getTRS_EndsUpon();

		if (drs_EndsUpon == 4
				|| drs_EndsUpon == 2) {
			stopData.setDRSEndsUpon(drs_EndsUpon);
		}

		if (trs_EndsUpon == 4
				|| trs_EndsUpon == 2) {
			stopData.setTRSEndsUpon(trs_EndsUpon);
		}
	}

	/**
	 * Reports status without the semaphore and without journaling. In state 1 or 2 it returns only
	 * the state, with the counts left at their defaults; in any other non-null state it returns
	 * the DRS and TRS counts from PdxBiz.getNumOfDoc, with index 0 as DRS and index 1 as TRS.
	 */
	public PdxStopResult pdx_Stop() throws OperationsException, InterruptedException {

		// A null state means the service is not running; this is the same code that pdx_Stop and
		// pdx_Terminate use.
		if (ServiceWKL.getPdxState() == null) {
			// -- CM -ComsRegion, Service Not Running
			throw new OperationsException("0x0101000200000002");
		}
		PdxStopResult result = new PdxStopResult();
		if (ServiceWKL.getPdxState().intValue() == 1 || ServiceWKL.getPdxState().intValue() == 2) {

			result.setState(ServiceWKL.getPdxState());
		} else {
			int[] temp = PdxBiz.getInstance().getNumOfDoc();

			result.setDrsCount(temp[0]);
			result.setTrsCount(temp[1]);
		}
		return result;

	}

	/**
	 * Shuts the service down only when a Dbx connection string is set, the state is 1 and no start
	 * is counted. Rejections are journaled with status 8. An accepted call writes a status 1 entry
	 * before PdxBiz.terminate and a status 2 entry after it.
	 */
	public void pdx_Terminate() throws OperationsException, InterruptedException, FileNotFoundException, IOException {
		SxLogger.getLogger().info("PdxService.pdx_Terminate.");
			if (CMCommsRegion.getDbxStringConnection() == null) {
				// -- CM -ComsRegion, Service Not Running
				throw new OperationsException("0x0101000200000002");
			}
			// The same Journal is reused for every entry this call writes, so the entries share
			// its ID.
			Journal journalInfo = ServiceWKL.createJournalInfo();
			String errMsg = "";
			// Validate Terminate process is allowed or not.
			if (ServiceWKL.getPdxState().intValue() == 1) {
				//-- Check all api are finished.
				ApiSemaphore.grab();
				// The count is read under the semaphore, so it cannot change between this check
				// and the terminate call that follows.
				if (ServiceWKL.getStartCount() != 0) {
					ApiSemaphore.release();
					// - pdx_terminate() is failed.
					errMsg = "0x0101000200000018";
					// The semaphore was released just above, so the journal write and the throw
					// run without it.
					this.addInfoToJournal(MethodType.Terminate, 8, journalInfo, errMsg);
					throw new OperationsException(errMsg);
				} else {
					// The start entry is written while the semaphore is still held; it is released
					// only in the finally block.
					this.addInfoToJournal(MethodType.Terminate, 1, journalInfo, null);
					try {
						PdxBiz.getInstance().terminate();
					} catch (InterruptedException inRupEx) {
						throw inRupEx;
					} catch (IOException ioEx) {
						throw ioEx;
					} finally {
						// Runs whether or not PdxBiz.terminate throws: the semaphore is released,
						// the state becomes null, the status 2 entry is written with the journal's
						// own ID as its root, and the connection string is cleared.
						ApiSemaphore.release();
						ServiceWKL.setPdxState(null);
						// -- add info into Journal : API Terminate is successful.
						this.addInfoToJournal( MethodType.Terminate, 2, journalInfo, "", journalInfo.getJournalID());
						// With the string cleared, pdx_Stop and pdx_Terminate reject calls as not
						// running, and the next pdx_Start's validateDbx reads the registry again.
						CMCommsRegion.setDbxStringConnection(null);
					}
				}
			} else {
				errMsg = "0x0101000200000017";
				// - pdx_terminate() is failed.
				this.addInfoToJournal(MethodType.Terminate, 8, journalInfo, errMsg);
				throw new OperationsException(errMsg);
			}
	}

	public void terminate() {
	}

	/**
	 * -- Add information of current's process to the Journal.
	 */
	private void addInfoToJournal(MethodType methodType, int status, Journal journalInfo, String errMsg) {
		// -- add message to Journal.
		JournalParamWrapper journalParam = JournalWKL.getInstance().createInstance();
		// The entry is filled in on a JournalWKL wrapper, and JournalBiz receives only that
		// wrapper's key.
		journalParam.setMethod(methodType);
		journalParam.setStatus(status);
		journalParam.setErrMsg(errMsg);
		journalParam.setJournalInfo(journalInfo);
		JournalBiz.getInstance().addJournal(journalParam.getKey());
		// The wrapper is removed after the journal write; a failure to remove it is only printed,
		// so it never replaces the exception the caller is about to throw.
		try {
			JournalWKL.getInstance().removeDataObject(journalParam.getKey());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Same as the four-argument form, except that it first sets the root ID on the caller's
	 * Journal, which changes that object. pdx_Terminate passes the journal's own ID.
	 */
	private void addInfoToJournal(MethodType methodType, int status, Journal journalInfo, String errMsg, UUID rootID) {
		// -- add message to Journal.
		journalInfo.setRootID(rootID);
		JournalParamWrapper journalParam = JournalWKL.getInstance().createInstance();
		journalParam.setMethod(methodType);
		journalParam.setStatus(status);
		journalParam.setErrMsg(errMsg);
		journalParam.setJournalInfo(journalInfo);
		JournalBiz.getInstance().addJournal(journalParam.getKey());
		try {
			JournalWKL.getInstance().removeDataObject(journalParam.getKey());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Maps a state to an error code: null, 4 and 1 each have a code, and any other state gives an
	 * empty string. The callers reach it only with states that have a code.
	 */
	private String getStateMessage(Integer state) {
		String errMsg = "";
		if (state == null) {
			errMsg = "0x0101000200000002";
		} else if (state.intValue() == 4) {
			errMsg = "0x0101000200000001";
		} else if (state.intValue() == 1) {
			errMsg = "0x0101000200000012";
		}
		return errMsg;
	}

	/**
	 * Returns a new Journal on each call, with the start or stop arguments copied into its
	 * description. Any other argument type gets a Journal with nothing copied in.
	 */
	private Journal getJournalInfo(Object pdxpStartStop) {

		Journal journalInfo = ServiceWKL.createJournalInfo();

		if (pdxpStartStop instanceof PdxpStart) {
			PdxpStart startParam = (PdxpStart) pdxpStartStop;
			journalInfo.getJournalDesc().setConnectToAppDB(startParam.getConnectToAppDB());
			journalInfo.getJournalDesc().setConnectionPoolSize(startParam.getConnectionPoolSize());
			journalInfo.getJournalDesc().setRenderDocumentTasks(startParam.getRenderDocumentTasks());
			journalInfo.getJournalDesc().setTemplateRepository(startParam.getTemplateRepository());
			journalInfo.getJournalDesc().setDiscardRenderRequests(startParam.getDiscardRenderRequests());
		} else if (pdxpStartStop instanceof PdxpStop) {
			PdxpStop stopParam = (PdxpStop) pdxpStartStop;
			journalInfo.getJournalDesc().setDrsEndsUpon(stopParam.getDRS_EndsUpon());
			journalInfo.getJournalDesc().setTrsEndsUpon(stopParam.getTRS_EndsUpon());
		}

		return journalInfo;
	}

	/**
	 * Follows the pattern shared by the API calls below. Under the semaphore it rejects any state
	 * other than 2 and raises the render and total counters, then runs the call through
	 * MainService, lowers the counters under the semaphore, and returns the stored result as a
	 * string. A null result or a stored exception is thrown instead.
	 */
	public String pdx_RenderDocument(PdxpRenderDocument renderDocumentParam) throws Exception {
		if (renderDocumentParam == null) {
			throw new NullPointerException();
		}
		// Taken before the state check, so the check and the counter increments happen as one step
		// for every caller using the semaphore.
		ApiSemaphore.grab();
		SxLogger.getLogger().info(String.format("Start Call API %s.", "pdx_RenderDocument"));
		// Both a null state and any state other than 2 are rejected with the same exception.
		if (ServiceWKL.getPdxState() == null || ServiceWKL.getPdxState().intValue() != 2)
		{
            SxLogger.getLogger().info(String.format("Reject API %s because PDX's state is %s.", "pdx_RenderDocument", ServiceWKL.getPdxState()));
			ApiSemaphore.release();
			throw new PdxServiceException("Service not running");
		}
		// Render-type calls (render, search render and export) raise the render counter as well as
		// the total one.
		ApiCallCount.increasePdx_Api_Render_Count();
		this.increaseAPICount();  
		ApiSemaphore.release();
		SxLogger.getLogger().info(String.format("System accepted API %s and starting process.", "pdx_RenderDocument"));
		// The parameters travel through the ApiWKL store: the wrapper is keyed, and only the key
		// is passed on.
		ApiParamWrapper apiParamWrapper = ApiWKL.getInstance().createInstance();
		apiParamWrapper.setApiType(ApiType.AddRenderRequest);
		apiParamWrapper.setParamRender(renderDocumentParam);
		SxLogger.getLogger().info("Api push data to WKL and send Token Key for proccess.");
		// The result is read from the wrapper after this call returns.
		MainService.getInstance().processApi(apiParamWrapper.getKey());
		ApiSemaphore.grab();
		ApiCallCount.decreasePdx_Api_Render_Count();
		ApiCallCount.decreasePdx_Api_Count();
		ApiSemaphore.release();
		// The wrapper is removed from the store before its result is read; the local reference
		// still holds the result.
		ApiWKL.getInstance().removeDataObject(apiParamWrapper.getKey());
		SxLogger.getLogger().info("Api remove data from WKL and get result from WKL.");
		Object result = apiParamWrapper.getResult();
		// A null result means the worker stored nothing, and the caller gets a generic failure.
		if (result == null) {
			SxLogger.getLogger().info("Api throws exception.");
			throw new Exception("Operation failed!");
		} else if (result instanceof Exception) {
			SxLogger.getLogger().info("Api throws exception.");
			// An exception stored by the worker is thrown as it is, so the caller sees the
			// worker's own error type.
			throw (Exception) result;
		}
		SxLogger.getLogger().info("Api returns success.");
		return result.toString();
	}

	/**
	 * Same flow as pdx_RenderDocument, with the SearchRender type and the render counter; the
	 * stored result must be a PdxResultSet or the cast throws.
	 */
	public PdxResultSet pdx_SearchRender(PdxpSearchRender searchRenderParam) throws Exception {
		if (searchRenderParam == null) {
			throw new NullPointerException();
		}
		ApiSemaphore.grab();
		SxLogger.getLogger().info(String.format("Start Call API %s.", "pdx_SearchRender"));
		if (ServiceWKL.getPdxState() == null || ServiceWKL.getPdxState().intValue() != 2)
		{
            SxLogger.getLogger().info(String.format("Reject API %s because PDX's state is %s.", "pdx_SearchRender", ServiceWKL.getPdxState()));
			ApiSemaphore.release();
			throw new PdxServiceException("Service not running");
		}
		// Increase Render API count
		ApiCallCount.increasePdx_Api_Render_Count();
		this.increaseAPICount();
		ApiSemaphore.release();

		SxLogger.getLogger().info(String.format("System accepted API %s and starting process.", "pdx_SearchRender"));
		ApiParamWrapper apiParamWrapper = ApiWKL.getInstance().createInstance();
		apiParamWrapper.setApiType(ApiType.SearchRender);
		apiParamWrapper.setParamSearchRender(searchRenderParam);
		SxLogger.getLogger().info("Api push data to WKL and send Token Key for proccess.");
		MainService.getInstance().processApi(apiParamWrapper.getKey());
		ApiSemaphore.grab();
		ApiCallCount.decreasePdx_Api_Render_Count();
		ApiCallCount.decreasePdx_Api_Count();
		ApiSemaphore.release();
		ApiWKL.getInstance().removeDataObject(apiParamWrapper.getKey());
		SxLogger.getLogger().info("Api remove data from WKL and get result from WKL.");
		Object result = apiParamWrapper.getResult();
		if (result == null) {
			SxLogger.getLogger().info("Api throws exception.");
			throw new Exception("Operation failed!");
		} else if (result instanceof Exception) {
			SxLogger.getLogger().info("Api throws exception.");
			throw (Exception) result;
		}
		SxLogger.getLogger().info("Api returns success.");
		return (PdxResultSet) result;
	}

	/**
	 * Same flow as pdx_RenderDocument, but only the total counter is changed, and the wrapper is
	 * removed before the counter goes down. The result is parsed from its string form, so it must
	 * hold an integer or parseInt throws.
	 */
	public int pdx_Category(PdxpCategory params) throws Exception {
		if (params == null) {
			throw new NullPointerException();
		}
		ApiSemaphore.grab();
		SxLogger.getLogger().info(String.format("Start Call API %s.", "pdx_Category"));
		if (ServiceWKL.getPdxState() == null || ServiceWKL.getPdxState().intValue() != 2)
		{
            SxLogger.getLogger().info(String.format("Reject API %s because PDX's state is %s.", "pdx_Category", ServiceWKL.getPdxState()));
			ApiSemaphore.release();
			throw new PdxServiceException("Service not running");
		}
		this.increaseAPICount();
		ApiSemaphore.release();
		SxLogger.getLogger().info(String.format("System accepted API %s and starting process.", "pdx_Category"));
		ApiParamWrapper apiParamWrapper = ApiWKL.getInstance().createInstance();
		apiParamWrapper.setApiType(ApiType.Category);
		apiParamWrapper.setParamCategory(params);
		SxLogger.getLogger().info("Api push data to WKL and send Token Key for proccess.");
		MainService.getInstance().processApi(apiParamWrapper.getKey());
		ApiWKL.getInstance().removeDataObject(apiParamWrapper.getKey());
		SxLogger.getLogger().info("Api remove data from WKL and get result from WKL.");
		ApiSemaphore.grab();
		ApiCallCount.decreasePdx_Api_Count();
		ApiSemaphore.release();
		Object result = apiParamWrapper.getResult();
		if (result == null) {
			SxLogger.getLogger().info("Api throws exception.");
			throw new Exception("Operation failed!");
		} else if (result instanceof Exception) {
			SxLogger.getLogger().info("Api throws exception.");
			throw (Exception) result;
		}
		SxLogger.getLogger().info("Api returns success.");
		return Integer.parseInt(result.toString());
	}

	/**
	 * Same flow as pdx_Category with the SearchCategory type; the result is cast to PdxResultSet.
	 */
	public PdxResultSet pdx_SearchCategory(PdxpSearchCategory params) throws Exception {
		if (params == null) {
			throw new NullPointerException();
		}
		ApiSemaphore.grab();
		SxLogger.getLogger().info(String.format("Start Call API %s.", "pdx_SearchCategory"));
		if (ServiceWKL.getPdxState() == null || ServiceWKL.getPdxState().intValue() != 2)
		{
            SxLogger.getLogger().info(String.format("Reject API %s because PDX's state is %s.", "pdx_SearchCategory", ServiceWKL.getPdxState()));
			ApiSemaphore.release();
			throw new PdxServiceException("Service not running");
		}
		this.increaseAPICount();
		ApiSemaphore.release();
		SxLogger.getLogger().info(String.format("System accepted API %s and starting process.", "pdx_SearchCategory"));
		ApiParamWrapper apiParamWrapper = ApiWKL.getInstance().createInstance();
		apiParamWrapper.setApiType(ApiType.SearchCategory);
		apiParamWrapper.setParamSearchCategory(params);
		SxLogger.getLogger().info("Api push data to WKL and send Token Key for proccess.");
		MainService.getInstance().processApi(apiParamWrapper.getKey());
		ApiWKL.getInstance().removeDataObject(apiParamWrapper.getKey());
		SxLogger.getLogger().info("Api remove data from WKL and get result from WKL.");
		ApiSemaphore.grab();
		ApiCallCount.decreasePdx_Api_Count();
		ApiSemaphore.release();
		Object result = apiParamWrapper.getResult();
		if (result == null) {
			SxLogger.getLogger().info("Api throws exception.");
			throw new Exception("Operation failed!");
		} else if (result instanceof Exception) {
			SxLogger.getLogger().info("Api throws exception.");
			throw (Exception) result;
		}
		SxLogger.getLogger().info("Api returns success.");
		return (PdxResultSet) result;
	}

	/**
	 * Same flow as pdx_Category with the GetTemplate type; the result is cast to PdxResultSet.
	 */
	public PdxResultSet pdx_GetTemplateInfo(PdxpGetTemplateInfo params) throws Exception {
		if (params == null) {
			throw new NullPointerException();
		}
		ApiSemaphore.grab();
		SxLogger.getLogger().info(String.format("Start Call API %s.", "pdx_GetTemplateInfo"));
		if (ServiceWKL.getPdxState() == null || ServiceWKL.getPdxState().intValue() != 2)
		{
            SxLogger.getLogger().info(String.format("Reject API %s because PDX's state is %s.", "pdx_GetTemplateInfo", ServiceWKL.getPdxState()));
			ApiSemaphore.release();
			throw new PdxServiceException("Service not running");
		}
		this.increaseAPICount();
		ApiSemaphore.release();
		SxLogger.getLogger().info(String.format("System accepted API %s and starting process.", "pdx_GetTemplateInfo"));
		ApiParamWrapper apiParamWrapper = ApiWKL.getInstance().createInstance();
		apiParamWrapper.setApiType(ApiType.GetTemplate);
		apiParamWrapper.setParamGetTemplateInfo(params);
		SxLogger.getLogger().info("Api push data to WKL and send Token Key for proccess.");
		MainService.getInstance().processApi(apiParamWrapper.getKey());
		ApiWKL.getInstance().removeDataObject(apiParamWrapper.getKey());
		SxLogger.getLogger().info("Api remove data from WKL and get result from WKL.");
		ApiSemaphore.grab();
		ApiCallCount.decreasePdx_Api_Count();
		ApiSemaphore.release();
		Object result = apiParamWrapper.getResult();
		if (result == null) {
			SxLogger.getLogger().info("Api throws exception.");
			throw new Exception("Operation failed!");
		} else if (result instanceof Exception) {
			SxLogger.getLogger().info("Api throws exception.");
			throw (Exception) result;
		}
		SxLogger.getLogger().info("Api returns success.");
		return (PdxResultSet) result;
	}

	/**
	 * Same flow as pdx_Category with the SearchTemplate type; the result is cast to PdxResultSet.
	 */
	public PdxResultSet pdx_SearchTemplate(PdxpSearchTemplate params) throws Exception {
		if (params == null) {
			throw new NullPointerException();
		}
		ApiSemaphore.grab();
		SxLogger.getLogger().info(String.format("Start Call API %s.", "pdx_SearchTemplate"));
		if (ServiceWKL.getPdxState() == null || ServiceWKL.getPdxState().intValue() != 2)
		{
            SxLogger.getLogger().info(String.format("Reject API %s because PDX's state is %s.", "pdx_SearchTemplate", ServiceWKL.getPdxState()));
			ApiSemaphore.release();
			throw new PdxServiceException("Service not running");
		}
		this.increaseAPICount();
		ApiSemaphore.release();
		SxLogger.getLogger().info(String.format("System accepted API %s and starting process.", "pdx_SearchTemplate"));
		ApiParamWrapper apiParamWrapper = ApiWKL.getInstance().createInstance();
		apiParamWrapper.setApiType(ApiType.SearchTemplate);
		apiParamWrapper.setParamSearchTemplate(params);
		SxLogger.getLogger().info("Api push data to WKL and send Token Key for proccess.");
		MainService.getInstance().processApi(apiParamWrapper.getKey());
		ApiWKL.getInstance().removeDataObject(apiParamWrapper.getKey());
		SxLogger.getLogger().info("Api remove data from WKL and get result from WKL.");
		ApiSemaphore.grab();
		ApiCallCount.decreasePdx_Api_Count();
		ApiSemaphore.release();
		Object result = apiParamWrapper.getResult();
		if (result == null) {
			SxLogger.getLogger().info("Api throws exception.");
			throw new Exception("Operation failed!");
		} else if (result instanceof Exception) {
			SxLogger.getLogger().info("Api throws exception.");
			throw (Exception) result;
		}
		SxLogger.getLogger().info("Api returns success.");
		return (PdxResultSet) result;
	}

	/**
	 * Same flow as pdx_Category with the UpdateTemplate type; the stored Integer is turned into a
	 * boolean below.
	 */
	public boolean pdx_UpdateTemplate(PdxpUpdateTemplate params) throws Exception {
		if (params == null) {
			throw new NullPointerException();
		}
		ApiSemaphore.grab();
		SxLogger.getLogger().info(String.format("Start Call API %s.", "pdx_UpdateTemplate"));
		if (ServiceWKL.getPdxState() == null || ServiceWKL.getPdxState().intValue() != 2)
		{
            SxLogger.getLogger().info(String.format("Reject API %s because PDX's state is %s.", "pdx_UpdateTemplate", ServiceWKL.getPdxState()));
			ApiSemaphore.release();
			throw new PdxServiceException("Service not running");
		}
		this.increaseAPICount();
		ApiSemaphore.release();
		SxLogger.getLogger().info(String.format("System accepted API %s and starting process.", "pdx_UpdateTemplate"));
		ApiParamWrapper apiParamWrapper = ApiWKL.getInstance().createInstance();
		apiParamWrapper.setApiType(ApiType.UpdateTemplate);
		apiParamWrapper.setParamUpdateTemplate(params);
		SxLogger.getLogger().info("Api push data to WKL and send Token Key for proccess.");
		MainService.getInstance().processApi(apiParamWrapper.getKey());
		ApiWKL.getInstance().removeDataObject(apiParamWrapper.getKey());
		SxLogger.getLogger().info("Api remove data from WKL and get result from WKL.");
		ApiSemaphore.grab();
		ApiCallCount.decreasePdx_Api_Count();
		ApiSemaphore.release();
		Object result = apiParamWrapper.getResult();
		if (result == null) {
			SxLogger.getLogger().info("Api throws exception.");
			throw new Exception("Operation failed!");
		} else if (result instanceof Exception) {
			SxLogger.getLogger().info("Api throws exception.");
			throw (Exception) result;
		}
		SxLogger.getLogger().info("Api returns success.");
		// The DAO stores the update count: 0 when the RecordVersion is stale or the template is not active.
		return (Integer) result > 0;
	}

	/**
	 * Same flow as pdx_Category with the DeleteTemplate type; the stored result is parsed as an
	 * int from its string form.
	 */
	public int pdx_DeleteTemplate(PdxpDeleteTemplate params) throws Exception {
		if (params == null) {
			throw new NullPointerException();
		}
		ApiSemaphore.grab();
		SxLogger.getLogger().info(String.format("Start Call API %s.", "pdx_DeleteTemplate"));
		if (ServiceWKL.getPdxState() == null || ServiceWKL.getPdxState().intValue() != 2)
		{
            SxLogger.getLogger().info(String.format("Reject API %s because PDX's state is %s.", "pdx_DeleteTemplate", ServiceWKL.getPdxState()));
			ApiSemaphore.release();
			throw new PdxServiceException("Service not running");
		}
		this.increaseAPICount();
		ApiSemaphore.release();
		SxLogger.getLogger().info(String.format("System accepted API %s and starting process.", "pdx_DeleteTemplate"));
		ApiParamWrapper apiParamWrapper = ApiWKL.getInstance().createInstance();
		apiParamWrapper.setApiType(ApiType.DeleteTemplate);
		apiParamWrapper.setParamDeleteTemplate(params);
		SxLogger.getLogger().info("Api push data to WKL and send Token Key for proccess.");
		MainService.getInstance().processApi(apiParamWrapper.getKey());
		ApiWKL.getInstance().removeDataObject(apiParamWrapper.getKey());
		SxLogger.getLogger().info("Api remove data from WKL and get result from WKL.");
		ApiSemaphore.grab();
		ApiCallCount.decreasePdx_Api_Count();
		ApiSemaphore.release();
		Object result = apiParamWrapper.getResult();
		if (result == null) {
			SxLogger.getLogger().info("Api throws exception.");
			throw new Exception("Operation failed!");
		} else if (result instanceof Exception) {
			SxLogger.getLogger().info("Api throws exception.");
			throw (Exception) result;
		}
		SxLogger.getLogger().info("Api returns success.");
		return Integer.parseInt(result.toString());
	}

	/**
	 * Same flow as pdx_Category with the ApproveTemplate type; the stored result must be a
	 * Boolean, which is unboxed on return.
	 */
	public boolean pdx_ApproveTemplate(PdxpApproveTemplate params) throws Exception {
		if (params == null) {
			throw new NullPointerException();
		}
		ApiSemaphore.grab();
		SxLogger.getLogger().info(String.format("Start Call API %s.", "pdx_ApproveTemplate"));
		if (ServiceWKL.getPdxState() == null || ServiceWKL.getPdxState().intValue() != 2)
		{
            SxLogger.getLogger().info(String.format("Reject API %s because PDX's state is %s.", "pdx_ApproveTemplate", ServiceWKL.getPdxState()));
			ApiSemaphore.release();
			throw new PdxServiceException("Service not running");
		}
		this.increaseAPICount();
		ApiSemaphore.release();
		SxLogger.getLogger().info(String.format("System accepted API %s and starting process.", "pdx_ApproveTemplate"));
		ApiParamWrapper apiParamWrapper = ApiWKL.getInstance().createInstance();
		apiParamWrapper.setApiType(ApiType.ApproveTemplate);
		apiParamWrapper.setParamApproveTemplate(params);
		SxLogger.getLogger().info("Api push data to WKL and send Token Key for proccess.");
		MainService.getInstance().processApi(apiParamWrapper.getKey());
		ApiWKL.getInstance().removeDataObject(apiParamWrapper.getKey());
		SxLogger.getLogger().info("Api remove data from WKL and get result from WKL.");
		ApiSemaphore.grab();
		ApiCallCount.decreasePdx_Api_Count();
		ApiSemaphore.release();
		Object result = apiParamWrapper.getResult();
		if (result == null) {
			SxLogger.getLogger().info("Api throws exception.");
			throw new Exception("Operation failed!");
		} else if (result instanceof Exception) {
			SxLogger.getLogger().info("Api throws exception.");
			throw (Exception) result;
		}
		SxLogger.getLogger().info("Api returns success.");
		return (Boolean) result;
	}

	/**
	 * Same flow as pdx_RenderDocument, including the render counter, but the wrapper is removed
	 * before the counters go down; the result is returned as its string form.
	 */
	public String pdx_ExportTemplate(PdxpExportTemplate params) throws Exception {
		if (params == null) {
			throw new NullPointerException();
		}
		ApiSemaphore.grab();
		SxLogger.getLogger().info(String.format("Start Call API %s.", "pdx_ExportTemplate"));
		if (ServiceWKL.getPdxState() == null || ServiceWKL.getPdxState().intValue() != 2)
		{
            SxLogger.getLogger().info(String.format("Reject API %s because PDX's state is %s.", "pdx_ExportTemplate", ServiceWKL.getPdxState()));
			ApiSemaphore.release();
			throw new PdxServiceException("Service not running");
		}
		
		ApiCallCount.increasePdx_Api_Render_Count();
		this.increaseAPICount();
		ApiSemaphore.release();
		SxLogger.getLogger().info(String.format("System accepted API %s and starting process.", "pdx_ExportTemplate"));
		ApiParamWrapper apiParamWrapper = ApiWKL.getInstance().createInstance();
		apiParamWrapper.setApiType(ApiType.ExportTemplate);
		apiParamWrapper.setParamExportTemplate(params);
		SxLogger.getLogger().info("Api push data to WKL and send Token Key for proccess.");
		MainService.getInstance().processApi(apiParamWrapper.getKey());
		ApiWKL.getInstance().removeDataObject(apiParamWrapper.getKey());
		SxLogger.getLogger().info("Api remove data from WKL and get result from WKL.");
		ApiSemaphore.grab();
		ApiCallCount.decreasePdx_Api_Render_Count();
		ApiCallCount.decreasePdx_Api_Count();
		ApiSemaphore.release();
		Object result = apiParamWrapper.getResult();
		if (result == null) {
			SxLogger.getLogger().info("Api throws exception.");
			throw new Exception("Operation failed!");
		} else if (result instanceof Exception) {
			SxLogger.getLogger().info("Api throws exception.");
			throw (Exception) result;
		}
		SxLogger.getLogger().info("Api returns success.");
		return result.toString();
	}

	/**
	 * Same flow as pdx_Category with the SearchFailedTemplate type; the result is cast to
	 * PdxResultSet.
	 */
	public PdxResultSet pdx_FailedTemplate(PdxpFailedTemplate params) throws Exception {
		if (params == null) {
			throw new NullPointerException();
		}
		ApiSemaphore.grab();
		SxLogger.getLogger().info(String.format("Start Call API %s.", "pdx_FailedTemplate"));
		if (ServiceWKL.getPdxState() == null || ServiceWKL.getPdxState().intValue() != 2)
		{
            SxLogger.getLogger().info(String.format("Reject API %s because PDX's state is %s.", "pdx_FailedTemplate", ServiceWKL.getPdxState()));
			ApiSemaphore.release();
			throw new PdxServiceException("Service not running");
		}
		this.increaseAPICount();
		ApiSemaphore.release();
		SxLogger.getLogger().info(String.format("System accepted API %s and starting process.", "pdx_FailedTemplate"));
		ApiParamWrapper apiParamWrapper = ApiWKL.getInstance().createInstance();
		apiParamWrapper.setApiType(ApiType.SearchFailedTemplate);
		apiParamWrapper.setParamSearchFailedTemplate(params);
		SxLogger.getLogger().info("Api push data to WKL and send Token Key for proccess.");
		MainService.getInstance().processApi(apiParamWrapper.getKey());
		ApiWKL.getInstance().removeDataObject(apiParamWrapper.getKey());
		SxLogger.getLogger().info("Api remove data from WKL and get result from WKL.");
		ApiSemaphore.grab();
		ApiCallCount.decreasePdx_Api_Count();
		ApiSemaphore.release();
		Object result = apiParamWrapper.getResult();
		if (result == null) {
			SxLogger.getLogger().info("Api throws exception.");
			throw new Exception("Operation failed!");
		} else if (result instanceof Exception) {
			SxLogger.getLogger().info("Api throws exception.");
			throw (Exception) result;
		}
		SxLogger.getLogger().info("Api returns success.");
		return (PdxResultSet) result;
	}

	/**
	 * Same flow as pdx_Category with the GetFailedInfo type; the result is cast to PdxResultSet.
	 */
	public PdxResultSet pdx_GetFailedInfo(PdxpGetFailedInfo params) throws Exception {
		if (params == null) {
			throw new NullPointerException();
		}
		ApiSemaphore.grab();
		SxLogger.getLogger().info(String.format("Start Call API %s.", "pdx_GetFailedInfo"));
		if (ServiceWKL.getPdxState() == null || ServiceWKL.getPdxState().intValue() != 2)
		{
            SxLogger.getLogger().info(String.format("Reject API %s because PDX's state is %s.", "pdx_GetFailedInfo", ServiceWKL.getPdxState()));
			ApiSemaphore.release();
			throw new PdxServiceException("Service not running");
		}
		this.increaseAPICount();
		ApiSemaphore.release();
		SxLogger.getLogger().info(String.format("System accepted API %s and starting process.", "pdx_GetFailedInfo"));
		ApiParamWrapper apiParamWrapper = ApiWKL.getInstance().createInstance();
		apiParamWrapper.setApiType(ApiType.GetFailedInfo);
		apiParamWrapper.setParamGetFailedInfo(params);
		SxLogger.getLogger().info("Api push data to WKL and send Token Key for proccess.");
		MainService.getInstance().processApi(apiParamWrapper.getKey());
		ApiWKL.getInstance().removeDataObject(apiParamWrapper.getKey());
		SxLogger.getLogger().info("Api remove data from WKL and get result from WKL.");
		ApiSemaphore.grab();
		ApiCallCount.decreasePdx_Api_Count();
		ApiSemaphore.release();
		Object result = apiParamWrapper.getResult();
		if (result == null) {
			SxLogger.getLogger().info("Api throws exception.");
			throw new Exception("Operation failed!");
		} else if (result instanceof Exception) {
			SxLogger.getLogger().info("Api throws exception.");
			throw (Exception) result;
		}
		SxLogger.getLogger().info("Api returns success.");
		return (PdxResultSet) result;
	}

	/**
	 * Raises the total API count and records its peak. For example, with count 3 and peak 3, one
	 * more call makes both 4; after that count drops to 3, a later call brings it back to 4 and
	 * the peak stays at 4. Every caller holds ApiSemaphore, so the read, compare and set run as
	 * one step.
	 */
	private void increaseAPICount() {
		ApiCallCount.increasePdx_Api_Count();
		if (ApiCallCount.getPdx_Api_Count() > ApiCallCount.getPdx_Max_Api_Count()) {
			ApiCallCount.setPdx_Max_Api_Count(ApiCallCount.getPdx_Api_Count());
		}
	}	
}
