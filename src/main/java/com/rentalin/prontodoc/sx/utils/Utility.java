/*
 * Static helpers that connect query results, the serializer and the render pipeline. Row maps from
 * database queries become RenderRequestInfo and TemplateInfo objects, and their text-encoded
 * argument columns go through the deserialize helpers. Those helpers return null for null or blank
 * text and otherwise delegate to SerializeHelper, while the serialize helpers do the reverse and
 * map null to null. Other helpers wrap an insert in a retrying T-SQL batch, validate string
 * fields, map a render request to an output path and extension, and translate parameter lengths
 * between the SX entity shapes and the core types. No state is kept between calls.
 */
package com.rentalin.prontodoc.sx.utils;

import com.rentalin.prontodoc.sx.core.ApproximateDataTypeLength;
import com.rentalin.prontodoc.sx.core.DataAgrument;
import com.rentalin.prontodoc.sx.core.DataTypeLength;
import com.rentalin.prontodoc.sx.core.NumberDataTypeLength;
import com.rentalin.prontodoc.sx.core.Parameter;
import com.rentalin.prontodoc.sx.core.PdwxObjects.EmailInfo;
import com.rentalin.prontodoc.sx.core.SQLTypeName;
import com.rentalin.prontodoc.sx.core.SxSystemParameter;
import com.rentalin.prontodoc.sx.core.SystemParameter;
import com.rentalin.prontodoc.sx.entity.RenderRequestInfo;
import com.rentalin.prontodoc.sx.entity.SXLength;
import com.rentalin.prontodoc.sx.entity.SXParameter;
import com.rentalin.prontodoc.sx.entity.SXRenderArgument;
import com.rentalin.prontodoc.sx.entity.SXRenderArgumentValue;
import com.rentalin.prontodoc.sx.entity.TemplateInfo;
import com.rentalin.prontodoc.sx.wkl.common.UtilsWKL;

import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.naming.OperationNotSupportedException;

public class Utility {
	
	/// <summary>
	/// Build SQL insert command, retried inside a transaction on duplicate key errors
	/// </summary>
	public static String buildSqlInsertCommand(String insertCommand)
	{
		// Builds a T-SQL batch with a counter, a label to jump back to, a TRY block that runs the
		// caller's statement in its own transaction, and a CATCH block that either rolls back and
		// jumps to the label or gives up. The result is only text; nothing here runs it.
		StringBuilder sbInsert = new StringBuilder();
		sbInsert.append(" DECLARE @RetryCount int;");
		sbInsert.append("\n");
		sbInsert.append(" SET @RetryCount = 0;");
		sbInsert.append("\n");
		sbInsert.append(" RETRYINSERT:");
		sbInsert.append("\n");
		sbInsert.append("BEGIN TRY");
		sbInsert.append("\n");
		// The counter is raised at the start of every attempt, before the transaction opens, so
		// when the CATCH block tests it its value equals the attempt number.
		sbInsert.append("    SET @RetryCount = @RetryCount + 1;");
		sbInsert.append("\n");
		sbInsert.append("    BEGIN TRANSACTION ");
		sbInsert.append("\n");
		sbInsert.append("\n");
		// The caller's text is appended verbatim with no escaping or checks, so it must be
		// complete T-SQL statements that can run between the BEGIN and COMMIT around it.
		sbInsert.append(insertCommand);
		sbInsert.append("\n");
		sbInsert.append("    COMMIT TRANSACTION");
		sbInsert.append("\n");
		sbInsert.append(" END TRY");
		sbInsert.append("\n");
		sbInsert.append(" BEGIN CATCH");
		sbInsert.append("\n");
		// Trace of the limit: attempt 1 fails with this error at count 1 and jumps back, and
		// attempt 25 fails at count 25 and still jumps back. Attempt 26 fails at count 26 and
		// falls to ELSE, so the statement runs at most 26 times. Any other error number goes
		// straight to ELSE on the first failure.
		sbInsert.append("    IF((Error_Number() = 2627) AND (@RetryCount <= 25))");
		sbInsert.append("\n");
		sbInsert.append("       BEGIN");
		sbInsert.append("\n");
		// Rolling back before the jump closes the failed attempt's transaction, so the next BEGIN
		// TRANSACTION starts a new one instead of nesting inside it.
		sbInsert.append("           ROLLBACK TRANSACTION;");
		sbInsert.append("\n");
		sbInsert.append("           GOTO RetryInsert;");
		sbInsert.append("\n");
		sbInsert.append("       END");
		sbInsert.append("\n");
		sbInsert.append("    ELSE");
		sbInsert.append("\n");
		sbInsert.append("       BEGIN");
		sbInsert.append("\n");
		// The guard skips ROLLBACK when no transaction is open, which SQL Server would otherwise
		// report as an error of its own.
		sbInsert.append("           IF @@TRANCOUNT > 0 ROLLBACK TRANSACTION;");
		sbInsert.append("\n");
		// The failure is not re-raised. The batch reports it only as a one-row result holding 0,
		// and a successful run produces no result from the wrapper itself.
		sbInsert.append("           SELECT 0;");
		sbInsert.append("\n");
		sbInsert.append("       END");
		sbInsert.append("\n");
		sbInsert.append(" END CATCH");
		sbInsert.append("\n");
		return sbInsert.toString();
	}

	/// <summary>
	/// Validate Value in NVarchar Type
	/// </summary>
	public static String validateNVarCharField(String fieldName, String value) {
		// Remove white spaces
		value = value == null ? value : value.trim();

		// This overload fixes the rules: the value is always required and may be at most 128
		// characters after trimming. An empty return string means the value passed.
		boolean isRequired = true;
		int size = 128;

		// Check Null, Empty or Only Spaces
		if (isRequired && StringUtils.isNullOrWhiteSpace(value)) {
			return MessageFormat.format("{0} is Null, Empty or only contains spaces.", fieldName);
		}

		// Check Length larger than expected
		if (!StringUtils.isNullOrWhiteSpace(value) && value.length() > size) {
			// Length is measured after trimming, so surrounding spaces never count. With size 5, "
			// abcdef " becomes "abcdef" (6 characters) and fails, while " abc " passes. The
			// message quotes the trimmed value.
			return MessageFormat.format("{0} is too long. Value: {1}.", fieldName, value);
		}

		return "";
	}

	/// <summary>
	/// Validate Value in NVarchar Type
	/// </summary>
	public static String validateNVarCharField(String fieldName, String value, boolean isRequired, int size) {
		// Remove white spaces
		value = value == null ? value : value.trim();

		// Check Null, Empty or Only Spaces
		if (isRequired && StringUtils.isNullOrWhiteSpace(value)) {
			return MessageFormat.format("{0} is Null, Empty or only contains spaces.", fieldName);
		}

		// Check Length larger than expected
		if (!StringUtils.isNullOrWhiteSpace(value) && value.length() > size) {
			return MessageFormat.format("{0} is too long. Value: {1}.", fieldName, value);
		}

		// Reached when the value passed both checks. This includes a null or blank value when
		// isRequired is false, because the length check skips blank values too.
		return "";
	}

	/// <summary>
	/// Create DBX SQL Param
	/// </summary>
	public static String createDBXSqlParam(String parameterName, UUID value, long dbType, int size) {
		// Sizes are filled in only when the caller passed 0. A nonzero size is kept as given, and
		// only the NVARCHAR and NTEXT ordinals get a default. dbType is compared with the enum
		// ordinal, so it must be the constant's position in SQLTypeName.
		if (size == 0 && SQLTypeName.NVARCHAR.ordinal() == dbType) {
			size = 128;
		}

		if (size == 0 && SQLTypeName.NTEXT.ordinal() == dbType) {
			size = 1073741823;
		}

		// The result is the value text with the size appended directly, with no separator. Value
		// "abc" with the NVARCHAR ordinal and size 0 gives "abc128", and size 0 with any other
		// type gives just "abc". A null value throws NullPointerException at toString.
		return size == 0 ? value.toString() : value.toString() + size;
	}

	/// <summary>
	/// Create DBX SQL Param
	/// </summary>
	public static String createDBXSqlParam(String parameterName, String value, long dbType, int size) {
		if (size == 0 && SQLTypeName.NVARCHAR.ordinal() == dbType) {
			size = 128;
		}

		if (size == 0 && SQLTypeName.NTEXT.ordinal() == dbType) {
			size = 1073741823;
		}

		// Same size defaulting and concatenation as the UUID overload, applied to the string
		// itself.
		return size == 0 ? value.toString() : value.toString() + size;
	}
	/// <summary>
	/// Create DBX SQL Param
	/// </summary>
	public static String createDBXSqlParam(String parameterName, Integer value, long dbType, int size) {
		if (size == 0 && SQLTypeName.NVARCHAR.ordinal() == dbType) {
			size = 128;
		}

		if (size == 0 && SQLTypeName.NTEXT.ordinal() == dbType) {
			size = 1073741823;
		}

		// Same rule for a number: Integer 7 with an explicit size of 10 gives "710".
		return size == 0 ? value.toString() : value.toString() + size;
	}

	/// <summary>
	/// Convert byte array to a "0x"-prefixed hex string
	/// </summary>
	/// <param name="array"></param>
	public static String convertByteArrayToBinaryString(byte[] array) {
		// The array holds two characters per byte plus the "0x" prefix, so a 3-byte array gives an
		// 8-character string and an empty array gives just "0x". A null array throws
		// NullPointerException here.
		char[] c = new char[(array.length * 2) + 2];
		byte b;
		c[0] = '0';
		c[1] = 'x';
		// x walks the output: the loop header advances it once and the ++x inside advances it once
		// more, so each byte fills two slots starting at index 2.
		for (int y = 0, x = 2; y < array.length; ++y, ++x) {
			// The shift sign-extends negative bytes, and the & 0xf keeps only the high nibble, so
			// b always stays between 0 and 15.
			b = ((byte) ((array[y] >> 4) & 0xf));
			// Adding 0x30 maps 0-9 to '0'-'9', and adding 0x37 maps 10-15 to 'A'-'F' (10 + 0x37 =
			// 0x41 = 'A'). So {0x0F, 0xAB} gives "0x0FAB": uppercase, with no separators.
			c[x] = (char) (b > 9 ? b + 0x37 : b + 0x30);
			b = (byte) (array[y] & 0xf);
			c[++x] = (char) (b > 9 ? b + 0x37 : b + 0x30);
		}

		return new String(c);
	}

	public static String convertDateTimeToSpecialFormat(Date dateTime) {
		// Output is a four-digit year, two-digit month and two-digit day with no separators, in
		// the JVM default time zone. Creating a new formatter per call means no SimpleDateFormat
		// instance is shared between threads.
		SimpleDateFormat dateformatYYYYMMDD = new SimpleDateFormat("yyyyMMdd");
		return dateformatYYYYMMDD.format(dateTime);
	}

	public static ArrayList<RenderRequestInfo> convertDataTableToRenderObject(List<Map<String, Object>> result) {

		// Rows map one-to-one, and in order, to RenderRequestInfo objects, so an empty list gives
		// an empty result.
		ArrayList<RenderRequestInfo> lstDataObject = new ArrayList<RenderRequestInfo>();
		String temp;
		// Each row must hold ID columns as UUID text, which UUID.fromString rejects if malformed.
		// Date columns may be any java.util.Date (the driver gives Timestamp), and numeric columns
		// Integer. A different JDBC type causes a ClassCastException, while an absent key simply
		// leaves the field null.
		for (Map<String, Object> map : result) {
			RenderRequestInfo item = new RenderRequestInfo();

			temp = (String) map.get("RenderID");
			if (temp != null) {
				item.setRenderId(UUID.fromString(temp));
			}
			temp = (String) map.get("TemplateID");
			if (temp != null) {
				item.setTemplateId(UUID.fromString(temp));
			}
			temp = (String) map.get("TemplateIDR");
			if (temp != null) {
				item.setTemplateIdr(UUID.fromString(temp));
			}

			if (map.get("RenderStartDTG") != null) {
				// Each timestamp is rewrapped as java.sql.Date using its millisecond value, so the
				// time of day is still carried in the number even though java.sql.Date prints only
				// the date.
				item.setRenderStartDate(new java.sql.Date(((Date) map.get("RenderStartDTG")).getTime()));
			}
			if (map.get("RenderCompleteDTG") != null) {
				item.setRenderCompleteDate(new java.sql.Date(((Date) map.get("RenderCompleteDTG")).getTime()));
			}
			if (map.get("CreatedDTG") != null) {
				item.setCreatedDate(new java.sql.Date(((Date) map.get("CreatedDTG")).getTime()));
			}
			if (map.get("UpdatedDTG") != null) {
				item.setUpdatedDate(new java.sql.Date(((Date) map.get("UpdatedDTG")).getTime()));
			}
			if (map.get("RequestDTG") != null) {
				item.setRequestDate(new java.sql.Date(((Date) map.get("RequestDTG")).getTime()));
			}

			item.setReason((String) map.get("Reason"));
			// Numeric and text columns go straight to the setters, so an absent or SQL NULL column
			// sets null instead of being skipped like the UUID and date columns.
			item.setRenderMode((Integer) map.get("RenderMode"));
			item.setMedia((Integer) map.get("Media"));
			item.setChannel((Integer) map.get("Channel"));
			item.setUseLatest((Integer) map.get("UseLatest"));
			item.setChannelSpecificInfo((String) map.get("ChannelSpecificInfo"));
			item.setCreatedBy((String) map.get("CreatedBy"));
			item.setCreatedOn((String) map.get("CreatedOn"));
			item.setUpdatedBy((String) map.get("UpdatedBy"));
			item.setUpdatedOn((String) map.get("UpdatedOn"));
			item.setTemplateName((String) map.get("TemplateName"));
			item.setCategoryId((Integer) map.get("Category"));
			item.setSubCategoryId((Integer) map.get("SubCategory"));
			item.setRenderOption((Integer) map.get("RenderOption"));
			item.setMediaR((Integer) map.get("MediaR"));
			item.setClassifier((String) map.get("Classifier"));
			item.setClassifierR((String) map.get("ClassifierR"));
			item.setRenderOptionR((Integer) map.get("RenderOptionR"));
			item.setChannelR((Integer) map.get("ChannelR"));
			item.setUseLatestR((Integer) map.get("UseLatestR"));
			item.setTemplateVersion((Integer) map.get("TemplateVersion"));
			item.setTemplateVersionR((Integer) map.get("TemplateVersionR"));
			item.setDomainName((String) map.get("DomainName"));
			item.setDomainNameR((String) map.get("DomainNameR"));
			item.setRenderAction((Integer) map.get("RenderAction"));
			item.setMediaDescription((String) map.get("MediaDescription"));
			item.setMediaDescriptionR((String) map.get("MediaDescriptionR"));
			item.setRenderOptionDescription((String) map.get("RenderOptionDescription"));
			item.setRenderOptionDescriptionR((String) map.get("RenderOptionDescriptionR"));
			item.setChannelDescription((String) map.get("ChannelDescription"));
			item.setChannelDescriptionR((String) map.get("ChannelDescriptionR"));
			item.setUseLatestDescription((String) map.get("UseLatestDescription"));
			item.setUseLatestDescriptionR((String) map.get("UseLatestDescriptionR"));
			item.setRenderModeDescription((String) map.get("RenderModeDescription"));
			item.setDocumentRendered((String) map.get("DocumentRendered"));
			item.setCategoryName((String) map.get("CategoryName"));
			item.setCategoryNameR((String) map.get("CategoryNameR"));
			item.setSubCategoryName((String) map.get("SubCategoryName"));
			item.setSubCategoryNameR((String) map.get("SubCategoryNameR"));
			item.setTemplateType((Integer) map.get("TemplateType"));
			item.setTemplateTypeDescription((String) map.get("TemplateTypeDescription"));

			// The column holds serialized text. A blank string also ends up as null, because
			// deserializeRenderArgValue returns null for it.
			Object objRenderArgument = map.get("RenderArgument");

			if (objRenderArgument != null) {
				item.setRenderArgumentValue(objRenderArgument != null ? deserializeRenderArgValue((String)objRenderArgument) : null);
			}

			lstDataObject.add(item);
		}

		return lstDataObject;
	}

	public static SXRenderArgumentValue deserializeRenderArgValue(String data) {
		// Null or blank text yields null without a parse attempt. Any other text goes to
		// SerializeHelper and the result is cast, so the serialized form must describe an
		// SXRenderArgumentValue.
		if (StringUtils.isNullOrWhiteSpace(data))
			return null;
		return (SXRenderArgumentValue) SerializeHelper.deserializeStringByJavax(data, SXRenderArgumentValue.class);
	}
	
	public static ArrayList<TemplateInfo> convertDataTableToTemplateObject(List<Map<String, Object>> resultSet) {

		// Mirrors the render-row conversion for template rows, with one difference: date columns
		// are stored as the Date objects from the map, without rewrapping as java.sql.Date.
		ArrayList<TemplateInfo> lstDataObject = new ArrayList<TemplateInfo>();
		String temp;
		for (Map<String, Object> map : resultSet) {
			TemplateInfo item = new TemplateInfo();

			temp = (String) map.get("TemplateID");
			if (temp != null) {
				item.setTemplateId(UUID.fromString(temp));
			}
			temp = (String) map.get("PluginID");
			if (temp != null) {
				item.setPluginId(UUID.fromString(temp));
			}
			temp = (String) map.get("SupersededBy");
			if (temp != null) {
				item.setSupersededBy(UUID.fromString(temp));
			}

			if (map.get("ExpiryDTG") != null) {
				item.setExpiryDTG((Date) map.get("ExpiryDTG"));
			}
			if (map.get("ExecutionDTG") != null) {
				item.setExecutionDTG((Date) map.get("ExecutionDTG"));
			}
			if (map.get("UpdatedDTG") != null) {
				item.setUpdateDate((Date) map.get("UpdatedDTG"));
			}
			if (map.get("CreatedDTG") != null) {
				item.setCreatedDate((Date) map.get("CreatedDTG"));
			}
			if (map.get("OnEmbargoDTG") != null) {
				item.setOnEmbargoDate((Date) map.get("OnEmbargoDTG"));
			}
			if (map.get("ApprovalDTG") != null) {
				item.setApprovalDate((Date) map.get("ApprovalDTG"));
			}

			item.setRecordVersion((Integer) map.get("RecordVersion"));
			item.setDomainName((String) map.get("DomainName"));
			item.setPluginName((String) map.get("PluginName"));
			item.setCreateOn((String) map.get("CreatedOn"));
			item.setCreateBy((String) map.get("CreatedBy"));
			item.setApprovalBy((String) map.get("ApprovalBy"));
			item.setDomainAlias((String) map.get("DomainAlias"));
			item.setClassifier((String) map.get("Classifier"));
			item.setReason((String) map.get("Reason"));
			item.setTemplateVersion((Integer) map.get("TemplateVersion"));
			item.setApprovalOn((String) map.get("ApprovalOn"));

			item.setStatus((Integer) map.get("Status"));
			item.setTemplateType((Integer) map.get("TemplateType"));
			item.setTemplateTypeDescription((String) map.get("TemplateTypeDescription"));
			item.setActive((Integer) map.get("Active"));
			item.setDeleted((Integer) map.get("Deleted"));
			item.setMedia((Integer) map.get("Media"));
			item.setChannel((Integer) map.get("Channel"));
			item.setUpdatedBy((String) map.get("UpdatedBy"));
			item.setUpdatedOn((String) map.get("UpdatedOn"));
			item.setTemplateName((String) map.get("TemplateName"));
			item.setRenderOption((Integer) map.get("RenderOption"));
			item.setCategoryId((Integer) map.get("Category"));
			item.setSubCategoryId((Integer) map.get("SubCategory"));
			item.setUseLatest((Integer) map.get("UseLatest"));
			// The three binary columns are cast to byte[] and stored as the map returns them, so
			// each must arrive as a byte array or be absent.
			item.setPdw((byte[]) map.get("Pdw"));
			item.setXsl((byte[]) map.get("Xsl"));
			item.setOsql((byte[]) map.get("Osql"));
			
			// The two serialized columns go through different readers. RenderArgument becomes an
			// SXRenderArgument, and SystemArgument becomes an SxSystemParameter via
			// deserializeSXSystemArg, not deserializeSystemArg.
			Object objRenderArgument = map.get("RenderArgument");
			
			if (objRenderArgument != null) {
				item.setRenderArgument(objRenderArgument != null ? deserializeRenderArg((String)objRenderArgument) : null);
			}

			Object objSystemArgument = map.get("SystemArgument");
			
			if (objSystemArgument != null) {
				item.setSystemArgument(objSystemArgument != null ? deserializeSXSystemArg((String)objSystemArgument) : null);
			}			

			lstDataObject.add(item);
		}

		return lstDataObject;
	}
	
	/// <summary>
    /// Deserialize Email Info
    /// </summary>
    public static EmailInfo deserializeEmailInfo(String data)
    {
        // Same rule as the other readers: null or blank gives null, and anything else is handed to
        // SerializeHelper and cast to EmailInfo.
        if (StringUtils.isNullOrWhiteSpace(data))
            return null;

        return (EmailInfo)SerializeHelper.deserializeStringByJavax(data, EmailInfo.class);
    }
    
    /// <summary>
    /// Deserialize Render Argument
    /// </summary>
    public static SXRenderArgument deserializeRenderArg(String data)
    {
        if (StringUtils.isNullOrWhiteSpace(data))
            return null;

        return (SXRenderArgument)SerializeHelper.deserializeStringByJavax(data, SXRenderArgument.class);
    }

    public static SxSystemParameter deserializeSXSystemArg(String data)
    {
        if (StringUtils.isNullOrWhiteSpace(data))
            return null;
        return (SxSystemParameter) SerializeHelper.deserializeStringByJavax(data, SxSystemParameter.class);
    }
    
    /**
     * Inverse of deserializeSXSystemArg. null maps to null, and on the way back a null or blank
     * string also gives null, so a missing argument survives a round trip as null.
     */
    public static String serializeSXSystemArg(SxSystemParameter data) {
        if(data == null) {
        	return null;
		}
        
        return SerializeHelper.serializeObjectByJavax(data);
    }
    
    public static SystemParameter deserializeSystemArg(String data)
    {
        if (StringUtils.isNullOrWhiteSpace(data))
            return null;

        return (SystemParameter)SerializeHelper.deserializeStringByJavax(data,SystemParameter.class);
    }
    
    public static String serializeSystemArg(SystemParameter data) {
        if(data == null) {
			return null;
		}
        return SerializeHelper.serializeObjectByJavax(data);
    }
    
    public static String serializeRenderArg(SXRenderArgument data) {
    	if(data == null) {
			return null;
		}
    	return SerializeHelper.serializeObjectByJavax(data);
    }
    
	public static String serializeRenderArgvalue(SXRenderArgumentValue data) {
		if (data == null) {
			return null;
		}
		return SerializeHelper.serializeObjectByJavax(data);
	}
	
    /**
     * Generates output file path to store rendered document
     * @param isComputerFolder true: computer folder of the request. false: temporary folder
     * @throws OperationNotSupportedException if the requested media isn't supported
     */
	public static String generateOutputFilePath(RenderRequestInfo renderRequestInfo, boolean isComputerFolder, boolean isEmail) throws OperationNotSupportedException {
		// createdOn is required even when the temporary folder is chosen and it goes unused, so
		// every valid request must carry it.
		if (renderRequestInfo == null || renderRequestInfo.getRenderMode() == null || renderRequestInfo.getCreatedOn() == null) {
			throw new IllegalArgumentException("Render request is invalid");
		}

		String outputFolderPath = isComputerFolder ? FileUtils.getComputerFolder(renderRequestInfo.getCreatedOn()) : FileUtils.getTemporaryFolder();
		// The eMail subfolder is added only under the computer folder; with isComputerFolder
		// false, isEmail has no effect.
		if (isComputerFolder && isEmail) { // Adds eMail at the end of the path
			outputFolderPath = FileUtils.pathCombine(outputFolderPath, "eMail");
		}

		String outputFileName;
		switch (renderRequestInfo.getRenderMode()) {
		// Modes 1 and 2 pass fixed media 4, option 2 and channel 16, which generateFileName turns
		// into "<renderId>.pdf" whatever the request's own settings are.
		case 1:
		case 2:
			outputFileName = generateFileName(renderRequestInfo.getRenderId(), 4, 2, 16);
			break;
		// Mode 4 uses the request's own media, option and channel, so it can yield any extension
		// generateFileName knows. Mode 8 depends only on the template type.
		case 4:
			outputFileName = generateFileName(renderRequestInfo.getRenderId(), renderRequestInfo.getMediaR(), renderRequestInfo.getRenderOptionR(), renderRequestInfo.getChannelR());
			break;
		case 8:
			outputFileName = getFileNameByTemplateType(renderRequestInfo.getRenderId(), renderRequestInfo.getTemplateType());
			break;
		// Any other mode stops with IllegalArgumentException before a path is built.
		default:
			throw new IllegalArgumentException(new StringBuilder("Int value of Enum is invalid: {0}").append(renderRequestInfo.getRenderModeDescription()).toString());
		}

		return FileUtils.pathCombine(outputFolderPath, outputFileName);
	}
    
    /**
     * Generates file name for rendered document
     * @throws OperationNotSupportedException if the media isn't supported
     */
    private static String generateFileName(UUID requestID, Integer mediaR, Integer renderOptionR, Integer channelR) throws OperationNotSupportedException {
		String fileEx;
		// The Integer parameters are unboxed here, so a null option or channel throws
		// NullPointerException. Only option 2 together with channel 16 chooses by media; for
		// example, option 2 with channel 8 gives ".pdwr" for any media.
		if (renderOptionR == 2 && channelR == 16) {
			// Trace: media 8 with option 2 and channel 16 gives "<id>.mwxml", while media 16 with
			// the same option and channel throws OperationNotSupportedException. A null media
			// throws NullPointerException when the switch unboxes it.
			switch (mediaR) {
			case 2:
				fileEx = ".xps";
				break;
			case 4:
				fileEx = ".pdf";
				break;
			case 8:
				fileEx = ".mwxml";
				break;
			default:
				throw new OperationNotSupportedException("This Media currently isn't supported.");
			}
		} else {
			fileEx = ".pdwr";
		}

		// The name is the UUID's canonical text plus the extension, with no folder part.
		return requestID.toString() + fileEx;
    }
    
    /**
     * Generate eMail folder
     */
    public static String generateEmailFolder(String onComputer) {
		// Gives "<repository>/<onComputer>/eMail" with the platform separator.
		return FileUtils.pathCombine(UtilsWKL.getRepositoryFolder(), onComputer, "eMail");
	}
    
	/**
	 * Generate PDW file name from renderID
	 */
	public static String getFileNameByTemplateType(UUID renderID, Integer templateType) {
		if (templateType == null) {
			throw new IllegalArgumentException("Template type is null");
		}
		String fileExtention = null;
		
		// Only template type 2 is recognised and gives ".pdw". Every other value throws, so any
		// returned name ends in ".pdw".
		switch(templateType) {
		case 2:
			fileExtention = ".pdw";
			break;
		default:
			throw new IllegalArgumentException("Template type is not supported");
		}
		
		return renderID + fileExtention;
	}
	
    /**
     * Get DataTypeLength class from SXLength class 
     */
	public static DataTypeLength getDataTypeLengthFromSXLength(SXLength sxLength) {
		// Three input shapes are accepted, and each yields a different class. This first shape, a
		// missing object or all three fields blank, means no length and returns a plain
		// DataTypeLength.
		if (sxLength == null || (StringUtils.isNullOrWhiteSpace(sxLength.getValue()) && StringUtils.isNullOrWhiteSpace(sxLength.getPrecision()) && StringUtils.isNullOrWhiteSpace(sxLength.getScale()))) {
			return new DataTypeLength();
		}

		// A value alone, with no precision or scale: "10" gives ApproximateDataTypeLength(10) and
		// "0" is accepted, while "-1" and "abc" fail. Integer.parseInt accepts no surrounding
		// spaces, so " 10" fails too.
		if (!StringUtils.isNullOrWhiteSpace(sxLength.getValue()) && StringUtils.isNullOrWhiteSpace(sxLength.getPrecision()) && StringUtils.isNullOrWhiteSpace(sxLength.getScale())) {
			try {
				int value = Integer.parseInt(sxLength.getValue());
				if (value >= 0)
					return new ApproximateDataTypeLength(value);
			} catch (Exception e) {
			}
			// A parse failure is swallowed by the empty catch, and a negative number skips the
			// return, so both reach this same throw, which quotes the raw value.
			throw new IllegalArgumentException(MessageFormat.format("Value of sxLength.Value is invalid. Value = {0}.", sxLength.getValue()));
		}

		// Precision and scale together, with no value: "18" and "2" give NumberDataTypeLength(18,
		// 2). If either is negative or unparsable, the throw below is reached.
		if (StringUtils.isNullOrWhiteSpace(sxLength.getValue()) && !StringUtils.isNullOrWhiteSpace(sxLength.getPrecision()) && !StringUtils.isNullOrWhiteSpace(sxLength.getScale())) {
			try {
				int precision = Integer.parseInt(sxLength.getPrecision());
				int scale = Integer.parseInt(sxLength.getScale());
				if (precision >= 0 && scale >= 0)
					return new NumberDataTypeLength(precision, scale);
			} catch (Exception e) {
			}
			throw new IllegalArgumentException(MessageFormat.format("Value of sxLength.Precision or sxLength.Scale is invalid. Precision = {0}, Scale = {1}.", sxLength.getPrecision(), sxLength.getScale()));

		}
		// Every other mix lands here, such as a value with a precision, or a precision without a
		// scale.
		throw new IllegalArgumentException("SXLength object is invalid.");
	}

	/**
	 * Convert DataArgument to SXRenderArgument
	 * @throws Exception if a parameter has an invalid datatype length
	 */
	public static SXRenderArgument convertDataAgrumentToSXRenderArgument(DataAgrument renderArgument) throws Exception {
		// A renderArgument with no parameters converts to null, not to an empty argument. A null
		// renderArgument throws NullPointerException here.
		if (renderArgument.getParameters() == null || renderArgument.getParameters().size() == 0) {
			return null;
		}

		SXRenderArgument sxRenderArgument = new SXRenderArgument();
		ArrayList<SXParameter> lstSXParameter = new ArrayList<SXParameter>();
		SXParameter sxParameter;
		Parameter parameter;
		String errMsg = "";

		for (int i = 0; i < renderArgument.getParameters().size(); i++) {
			sxParameter = new SXParameter();
			parameter = renderArgument.getParameters().get(i);
			sxParameter.setName(parameter.getParamName());
			sxParameter.setBusinessName(parameter.getBizName());
			sxParameter.setTableColumn(parameter.getTechName());
			// The array flag must be set before the name, because the next statement reads isArray
			// to decide which name to store. For an array, the name recorded is its rank type
			// rather than ARRAY itself.
			sxParameter.getDataType().setArray(parameter.getDataType().getName() == SQLTypeName.ARRAY);
			sxParameter.getDataType()
					.setName(((sxParameter.getDataType().isArray()) ? parameter.getDataType().getRankType() : parameter.getDataType().getName()).toString());

			// One length becomes a single-number SXLength, and two become a pair in list order. A
			// null list leaves the parameter without a length.
			ArrayList<Integer> lstLength = parameter.getDataType().getDataTypeLength().getLength();
			if (lstLength != null) {
				switch (lstLength.size()) {
				case 1:
					sxParameter.getDataType().setLength(new SXLength(lstLength.get(0)));
					break;
				case 2:
					sxParameter.getDataType().setLength(new SXLength(lstLength.get(0), lstLength.get(1)));
					break;
				// Sizes of 0, or 3 and more, do not stop the loop. The message is appended with no
				// separator and the parameter is still added, so all bad parameters are reported
				// together.
				default:
					errMsg = errMsg + MessageFormat.format("Length of datatype is invalid. Parameter Name : {0}", parameter.getParamName());
					break;
				}
			}
			lstSXParameter.add(sxParameter);
		}
		
		// Any collected error discards the whole result, so a single bad length fails the
		// conversion even when the other parameters are valid.
		if(!errMsg.isEmpty()) {
			throw new Exception(errMsg);
		}

		sxRenderArgument.setParameters(lstSXParameter);
		return sxRenderArgument;
	}
}
