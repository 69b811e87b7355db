/*
 * Type names for database values, with getEnum turning a name string into a constant and falling
 * back to Unknown.
 */
package com.rentalin.prontodoc.sx.core;

/**
 * 数据库引擎支持的数据类型枚举
 * 
 *
 */
public enum SQLTypeName {
    /**
     * unknown type
     */
    UNKNOW_TYPE,
    TINYINT,
    SMALLINT,
    INT,
    BIGINT,
    FLOAT,
    REAL,
    DECIMAL,
    NUMERIC,
    BIT,
    BINARY,
    VARBINARY,
    TIMESTAMP,
    SMALLDATETIME,
    DATETIME,
    IMAGE,
    CHAR,
    TEXT,
    NCHAR,
    NTEXT,
    NVARCHAR,
    VARCHAR,
    SMALLMONEY,
    MONEY,
    SQL_VARIANT,
    UNIQUEIDENTIFIER,
    XML,
    BOOLEAN,
    PARAMETER,
    /**
     * 对象数组类型（业务对象返回的）
     */
    ARRAY,
    /**
     * 图像对象数组类型（业务对象返回的）
     */
    ASIMAGE,
    Unknown;
    /**
     * 
     * @see 通过数据类型字符串获取其SQLTypeName枚举
     * @param src 需要转换的字符串
     * @return 转换结果SQLTypeName枚举类型
     */
    public static SQLTypeName getEnum(String src) {
        SQLTypeName result;
        try {
            // valueOf is exact and case-sensitive: "INT" gives INT, but "int" or null throws and
            // ends up as Unknown, never UNKNOW_TYPE.
            result = SQLTypeName.valueOf(src);
        } catch (Exception ex) {
            result = SQLTypeName.Unknown;
        }
        return result;
    }

}
