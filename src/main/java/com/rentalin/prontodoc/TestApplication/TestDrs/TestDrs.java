/*
 * A manual harness that serializes an EmailInfo to XML and back, calls a date-formatting helper,
 * and then starts PdxService against an application database. startPDX builds a PdxpStart from
 * constants and system properties, reports whether pdx_Start returned true, and logs start,
 * success or failure through SxLogger.
 */
package com.rentalin.prontodoc.TestApplication.TestDrs;

import com.rentalin.prontodoc.sx.PdxService;
import com.rentalin.prontodoc.sx.core.PdwxObjects.ChannelInfo;
import com.rentalin.prontodoc.sx.core.PdwxObjects.EmailInfo;
import com.rentalin.prontodoc.sx.core.PdwxObjects.SendMode;
import com.rentalin.prontodoc.sx.logging.SxLogger;
import com.rentalin.prontodoc.sx.param.PdxpStart;
import com.rentalin.prontodoc.sx.utils.SerializeHelper;
import com.rentalin.prontodoc.sx.utils.Utility;
import com.rentalin.prontodoc.sx.wkl.common.UtilsWKL;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class TestDrs
{

	/**
	 * JDBC URL for the application database, read from the system property
	 * prontodoc.connectToAppDB, with a SQL Server URL as the default.
	 */
	public static final String CONNSTR = System.getProperty("prontodoc.connectToAppDB", "jdbc:sqlserver://db-host.example;"
			+ "DatabaseName=TestEnd2End_FullDataType_20110524_bak;"
			+ "user=sa;password=DB_PASSWORD_PLACEHOLDER");

	public static void main(String[] args) throws Exception
	{
		EmailInfo emailInfo = new EmailInfo();
		// One BCC entry and a send mode give the serialization round trip a list field and a mode
		// field to carry.
		ArrayList<String> bcc = new ArrayList<String>();
		bcc.add("BCCC");
		emailInfo.setBcc(bcc);
		emailInfo.setPressSend(SendMode.Manual);

		String emailXml = TestDrs.SerializeChannelInfo(emailInfo);
		Utility.deserializeEmailInfo(emailXml);

		Date date = new Date();

		MessageFormat.format("{0,date,yyyyMMdd}", Calendar.getInstance().getTime());
		Utility.convertDateTimeToSpecialFormat(date);
		TestDrs.startPDX();

	}

	public static void startPDX() throws Exception
	{
		// In Thread.getStackTrace, element 0 is getStackTrace itself, so element 1 is this method
		// and yields "startPDX".
		String testCaseName = Thread.currentThread().getStackTrace()[1].getMethodName();
		try
		{
			System.out.println(String.format("Testing: %s", testCaseName));
			SxLogger.getLogger().debug(testCaseName + " started.");
			
			// The repository folder comes from prontodoc.repositoryFolder and falls back to a
			// local Windows path.
			UtilsWKL.setRepositoryFolder(System.getProperty("prontodoc.repositoryFolder", "C:\\Prontodoc Repository - Copy"));

			PdxService pdxService = new PdxService();

			PdxpStart startParam = new PdxpStart();
			startParam.setConnectToAppDB(CONNSTR);

			startParam.setConnectionPoolSize(3);
			startParam.setRenderDocumentTasks(1);
			startParam.setTemplateRepository(false);
			startParam.setDiscardRenderRequests(true);

			// pdx_Start reports its result as a boolean, and a false result is only printed, not
			// raised.
			if (pdxService.pdx_Start(startParam))
			{
				System.out.println("Connect To DB Successful");
			}
			else
			{
				System.out.println("Connect To DB Failed");
			}

			SxLogger.getLogger().debug(testCaseName + " succeeded.");
		}
		catch (Exception ex)
		{
			// Any Exception is printed and logged here rather than rethrown.
			System.out.println(ex.toString());
			SxLogger.getLogger().debug(testCaseName + " failed. Exception: " + ex.toString());
		}

	}

	public static String SerializeChannelInfo(ChannelInfo data)
	{
		// A null channel gives null instead of an XML string.
		if (data == null)
			return null;
		return SerializeHelper.serializeObjectByJavax(data);
	}
}
