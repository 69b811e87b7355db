/*
 * Walks the parameters of a render argument and appends one formatted message per failing check,
 * so the caller gets every problem at once.
 */
package com.rentalin.prontodoc.sx.utils;

import java.text.MessageFormat;

import com.rentalin.prontodoc.sx.core.SQLConvertTypeHelper;
import com.rentalin.prontodoc.sx.core.SQLTypeName;
import com.rentalin.prontodoc.sx.entity.SXParameter;
import com.rentalin.prontodoc.sx.entity.SXRenderArgument;
import com.rentalin.prontodoc.sx.enums.PDX_IPM;

/**
 * Checks that render arguments use only the types and lengths SX supports.
 */
public class SxValidator {

    /**
     * @return "" when every parameter is valid, otherwise the messages of the invalid ones
     */
    public static String validateRenderArgType(SXRenderArgument renderArg) {
        String errMsg = "";
        // A null argument or a null parameter list counts as valid and gives the empty text.
        if (renderArg == null || renderArg.getParameters() == null)
            return errMsg;
        for (SXParameter param : renderArg.getParameters()) {
            String typeName = param.getDataType().getName();
            if (SQLConvertTypeHelper.getSqlTypeFromString(typeName) == SQLTypeName.UNKNOW_TYPE) {
                errMsg += MessageFormat.format(PDX_IPM.ipm_0x0901000400000001, typeName);
                // An unknown type skips the length check, so each parameter adds at most one
                // message.
                continue;
            }
            try {
                // Only whether the conversion throws matters, and its result is dropped; messages
                // are joined with no separator.
                Utility.getDataTypeLengthFromSXLength(param.getDataType().getLength());
            } catch (IllegalArgumentException ex) {
                errMsg += MessageFormat.format(PDX_IPM.ipm_0x0901000500000003, param.getName());
            }
        }
        return errMsg;
    }
}
