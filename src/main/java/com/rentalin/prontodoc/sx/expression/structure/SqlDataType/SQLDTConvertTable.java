/*
 * Answers whether two SQL type names can meet in an expression without an explicit cast, and which
 * of the two the pair resolves to. The constructor builds a fixed matrix of rows, each holding a
 * from-type, a to-type and a cast kind, plus a map from each supported SQLTypeName to an
 * SQLDTPrecedence constant whose enum ordinal sets the direction of conversion.
 * IsConvertFromLowerToHigherPrecedenceDataType picks that direction from the two ordinals, asks
 * GetValue for the cast kind by a linear search of the matrix, and returns the target type only
 * when the kind is DoNotNeedCast or Implicit. Both collections are filled only during
 * construction, and no method changes them afterwards.
 */
package com.rentalin.prontodoc.sx.expression.structure.SqlDataType;

import com.rentalin.prontodoc.sx.core.SQLTypeName;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Instances share nothing: each constructor call allocates its own 676 matrix rows and 27 map
 * entries. Since no method mutates them later, one instance gives the same answer for a given pair
 * on every call and can be reused for all lookups.
 */
public class SQLDTConvertTable {
    /**
     * Conversion matrix in insertion order, one SQLDTConvertNode per ordered pair of 26 source
     * types and 26 target types. Lookups scan it front to back and stop at the first row that
     * equals the probe. If a duplicate pair were appended, the earlier row would win and the later
     * one would never be read. Apart from that, the order of rows carries no meaning.
     */
    private ArrayList<SQLDTConvertNode> repository = new ArrayList<SQLDTConvertNode>();
    /**
     * Maps each supported type name to its SQLDTPrecedence constant; only the constant's ordinal
     * is used, to decide which side of a pair converts into the other. Membership also works as
     * the supported-type check: IsConvertFromLowerToHigherPrecedenceDataType returns UNKNOW_TYPE
     * at once for any name that was never put here, UNKNOW_TYPE itself included.
     */
    private Map<SQLTypeName, SQLDTPrecedence> dataTypePrecedence = new HashMap<SQLTypeName, SQLDTPrecedence>();

    /**
     * Builds a ready instance with nothing loaded lazily, so all 676 rows and 27 precedence
     * entries exist before the first query is made.
     */
    public SQLDTConvertTable() {
        // Neither init method reads the other's collection, so the two calls could be swapped
        // without effect. Skipping the first would leave an empty list, where every GetValue gives
        // NotAllow. Skipping the second would leave an empty map, where every pair gives
        // UNKNOW_TYPE.
        InitGlobalConvertTable();
        InitDataTypePrecedence();
    }

    /**
     * Resolves a pair of operand types to the single type the pair converts into, or UNKNOW_TYPE
     * when no cast-free conversion applies. Argument order does not change the result, because the
     * direction comes from precedence ordinals and not from which argument came first: (INT,
     * BIGINT) and (BIGINT, INT) give the same answer. The type returned is always the one with the
     * smaller SQLDTPrecedence ordinal, or UNKNOW_TYPE; the larger-ordinal side is never returned
     * for two different types.
     */
    public SQLTypeName IsConvertFromLowerToHigherPrecedenceDataType(SQLTypeName type1, SQLTypeName type2) {
        SQLCastType castType;
        SQLDTConvertNode node;
        // UNKNOW_TYPE is both the starting value and the failure value. Callers therefore cannot
        // tell an unsupported type name from a pair that needs an explicit cast or is not allowed
        // at all.
        SQLTypeName typeReturn = SQLTypeName.UNKNOW_TYPE;
        // Both names need a precedence entry, otherwise get(...).ordinal() below would throw a
        // NullPointerException for the absent key. A null argument also stops here, because
        // containsKey(null) is false for a HashMap in which no null key was ever put.
        if (dataTypePrecedence.containsKey(type1) && dataTypePrecedence.containsKey(type2)) {
            // A fresh probe carrying only the two types. GetValue matches it against the stored
            // rows through SQLDTConvertNode.equals, so whatever that method compares decides which
            // row, if any, is found.
            node = new SQLDTConvertNode();
            // convert from the type with the larger precedence ordinal to the other one
            if (dataTypePrecedence.get(type1).ordinal() > dataTypePrecedence.get(type2).ordinal()) {
                // Worked case: if SQLDTPrecedence declares BINARY at a larger ordinal than CHAR,
                // the probe is BINARY→CHAR, which the matrix marks Implicit, so CHAR is returned.
                // With the enum order reversed, the probe would be CHAR→BINARY, marked Explicit,
                // and the result would be UNKNOW_TYPE.
                node.setFromType(type1);
                node.setToType(type2);
            } else {
                // Reached when type2 has the larger ordinal and also when the ordinals are equal.
                // Equal ordinals occur only when the same type is passed twice, because every map
                // entry points to a differently named constant. The probe is then a diagonal row:
                // for (TEXT, TEXT) it is TEXT→TEXT, which is DoNotNeedCast, so the result is TEXT.
                node.setFromType(type2);
                node.setToType(type1);
            }
            // GetValue falls back to NotAllow when no stored row equals the probe, and the switch
            // below turns that into UNKNOW_TYPE.
            castType = GetValue(node);
            // Only DoNotNeedCast and Implicit produce a type. Explicit, RequestExplicit, NotAllow
            // and NeutralXml all fall to default. So DECIMAL with NUMERIC, which is
            // RequestExplicit in both directions, and XML with XML, which is NeutralXml, both
            // yield UNKNOW_TYPE even though their rows exist.
            switch (castType) {
                // The labels fall through, so a same-type pair and a pair that converts silently
                // are reported the same way, by the target type alone. DoNotNeedCast appears only
                // on diagonal rows of the matrix, so here the target equals both inputs.
                case DoNotNeedCast:
                case Implicit:
                    // The target side of the probe is returned, which is the smaller-ordinal type
                    // of the two inputs.
                    typeReturn = node.getToType();
                    break;
                default:
                    typeReturn = SQLTypeName.UNKNOW_TYPE;
                    break;
            }
        }
        // Single exit: a pair that failed the guard returns the UNKNOW_TYPE set at the declaration
        // above.
        return typeReturn;
    }

    /**
     * Returns the cast kind recorded for the probe's from/to pair by scanning repository in order,
     * which costs up to 676 equals calls per lookup. Each stored row is the receiver of equals and
     * the probe is its argument. A pair with no equal row, or any probe against an empty
     * repository, gives NotAllow. Callers therefore see no difference between a pair that is not
     * listed and one listed as NotAllow; Contains is the way to tell them apart.
     */
    public SQLCastType GetValue(SQLDTConvertNode node) {
        // NotAllow is what the caller gets whenever the loop finds no equal row.
        SQLCastType value = SQLCastType.NotAllow;
        for (SQLDTConvertNode subNode : repository) {
            // The first match wins and break ends the scan. Each ordered pair is added only once
            // by InitGlobalConvertTable, so the break only saves the remaining comparisons and
            // does not choose between competing rows.
            if (subNode.equals(node)) {
                value = subNode.getCastType();
                break;
            }
        }
        return value;
    }

    /**
     * Reports whether any stored row equals the given node, using the same equals test as
     * GetValue. Within this class it is the only way to separate a pair that has no row from one
     * stored as NotAllow, since GetValue returns NotAllow for both.
     */
    public boolean Contains(SQLDTConvertNode value) {
        // false is the answer for an empty list and for any node that no row equals.
        boolean flagReturn = false;
        // Index loop over the live list that stops at the first equal row. Its cost grows with the
        // position of the match and reaches all 676 rows for a miss.
        for (int index = 0; index < repository.size(); index++) {

            if (repository.get(index).equals(value)) {
                flagReturn = true;
                break;
            }
        }
        return flagReturn;
    }

    /**
     * Fills the 26-by-26 matrix with one block of 26 rows per source type, each block listing its
     * targets in the same sequence from BINARY to XML. Each row states the cast a value of the
     * source type needs to become the target type. The two directions of a pair are separate rows
     * and often differ: BINARY→FLOAT is NotAllow while FLOAT→BINARY is Implicit. It is called
     * once, from the constructor. A second call would append a copy that lookups never reach,
     * because the first copy always matches first.
     */
    private void InitGlobalConvertTable() {
        // BINARY as source: the diagonal is DoNotNeedCast, and FLOAT, REAL, NTEXT and TEXT are
        // NotAllow. Every other target, including DATETIME, UNIQUEIDENTIFIER, IMAGE and XML, is
        // Implicit, and none is Explicit. IsConvertFromLowerToHigherPrecedenceDataType reads these
        // rows only when BINARY holds the larger ordinal of the pair. In that case BINARY with INT
        // resolves to INT, while BINARY with FLOAT resolves to UNKNOW_TYPE.
        repository.add(new SQLDTConvertNode(SQLTypeName.BINARY, SQLTypeName.BINARY, SQLCastType.DoNotNeedCast));
        repository.add(new SQLDTConvertNode(SQLTypeName.BINARY, SQLTypeName.VARBINARY, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.BINARY, SQLTypeName.CHAR, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.BINARY, SQLTypeName.VARCHAR, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.BINARY, SQLTypeName.NCHAR, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.BINARY, SQLTypeName.NVARCHAR, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.BINARY, SQLTypeName.DATETIME, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.BINARY, SQLTypeName.SMALLDATETIME, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.BINARY, SQLTypeName.DECIMAL, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.BINARY, SQLTypeName.NUMERIC, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.BINARY, SQLTypeName.FLOAT, SQLCastType.NotAllow));
        repository.add(new SQLDTConvertNode(SQLTypeName.BINARY, SQLTypeName.REAL, SQLCastType.NotAllow));
        repository.add(new SQLDTConvertNode(SQLTypeName.BINARY, SQLTypeName.BIGINT, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.BINARY, SQLTypeName.INT, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.BINARY, SQLTypeName.SMALLINT, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.BINARY, SQLTypeName.TINYINT, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.BINARY, SQLTypeName.MONEY, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.BINARY, SQLTypeName.SMALLMONEY, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.BINARY, SQLTypeName.BIT, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.BINARY, SQLTypeName.TIMESTAMP, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.BINARY, SQLTypeName.UNIQUEIDENTIFIER, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.BINARY, SQLTypeName.IMAGE, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.BINARY, SQLTypeName.NTEXT, SQLCastType.NotAllow));
        repository.add(new SQLDTConvertNode(SQLTypeName.BINARY, SQLTypeName.TEXT, SQLCastType.NotAllow));
        repository.add(new SQLDTConvertNode(SQLTypeName.BINARY, SQLTypeName.SQL_VARIANT, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.BINARY, SQLTypeName.XML, SQLCastType.Implicit));

        // VARBINARY as source has the same shape as the BINARY block: Implicit to BINARY and to
        // every other target except FLOAT, REAL, NTEXT and TEXT, which are NotAllow.
        // BINARY→VARBINARY and VARBINARY→BINARY are both Implicit, so that pair resolves to
        // whichever of the two has the smaller precedence ordinal, in either argument order.
        repository.add(new SQLDTConvertNode(SQLTypeName.VARBINARY, SQLTypeName.BINARY, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.VARBINARY, SQLTypeName.VARBINARY, SQLCastType.DoNotNeedCast));
        repository.add(new SQLDTConvertNode(SQLTypeName.VARBINARY, SQLTypeName.CHAR, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.VARBINARY, SQLTypeName.VARCHAR, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.VARBINARY, SQLTypeName.NCHAR, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.VARBINARY, SQLTypeName.NVARCHAR, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.VARBINARY, SQLTypeName.DATETIME, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.VARBINARY, SQLTypeName.SMALLDATETIME, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.VARBINARY, SQLTypeName.DECIMAL, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.VARBINARY, SQLTypeName.NUMERIC, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.VARBINARY, SQLTypeName.FLOAT, SQLCastType.NotAllow));
        repository.add(new SQLDTConvertNode(SQLTypeName.VARBINARY, SQLTypeName.REAL, SQLCastType.NotAllow));
        repository.add(new SQLDTConvertNode(SQLTypeName.VARBINARY, SQLTypeName.BIGINT, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.VARBINARY, SQLTypeName.INT, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.VARBINARY, SQLTypeName.SMALLINT, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.VARBINARY, SQLTypeName.TINYINT, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.VARBINARY, SQLTypeName.MONEY, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.VARBINARY, SQLTypeName.SMALLMONEY, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.VARBINARY, SQLTypeName.BIT, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.VARBINARY, SQLTypeName.TIMESTAMP, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.VARBINARY, SQLTypeName.UNIQUEIDENTIFIER, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.VARBINARY, SQLTypeName.IMAGE, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.VARBINARY, SQLTypeName.NTEXT, SQLCastType.NotAllow));
        repository.add(new SQLDTConvertNode(SQLTypeName.VARBINARY, SQLTypeName.TEXT, SQLCastType.NotAllow));
        repository.add(new SQLDTConvertNode(SQLTypeName.VARBINARY, SQLTypeName.SQL_VARIANT, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.VARBINARY, SQLTypeName.XML, SQLCastType.Implicit));

        // CHAR as source has no NotAllow target. BINARY, VARBINARY and TIMESTAMP are Explicit, and
        // every other type, down to IMAGE, NTEXT, TEXT and XML, is Implicit. The reverse rows
        // differ: TIMESTAMP→CHAR is Implicit. So CHAR paired with TIMESTAMP gives CHAR when
        // TIMESTAMP has the larger ordinal and UNKNOW_TYPE when CHAR does.
        repository.add(new SQLDTConvertNode(SQLTypeName.CHAR, SQLTypeName.BINARY, SQLCastType.Explicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.CHAR, SQLTypeName.VARBINARY, SQLCastType.Explicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.CHAR, SQLTypeName.CHAR, SQLCastType.DoNotNeedCast));
        repository.add(new SQLDTConvertNode(SQLTypeName.CHAR, SQLTypeName.VARCHAR, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.CHAR, SQLTypeName.NCHAR, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.CHAR, SQLTypeName.NVARCHAR, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.CHAR, SQLTypeName.DATETIME, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.CHAR, SQLTypeName.SMALLDATETIME, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.CHAR, SQLTypeName.DECIMAL, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.CHAR, SQLTypeName.NUMERIC, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.CHAR, SQLTypeName.FLOAT, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.CHAR, SQLTypeName.REAL, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.CHAR, SQLTypeName.BIGINT, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.CHAR, SQLTypeName.INT, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.CHAR, SQLTypeName.SMALLINT, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.CHAR, SQLTypeName.TINYINT, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.CHAR, SQLTypeName.MONEY, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.CHAR, SQLTypeName.SMALLMONEY, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.CHAR, SQLTypeName.BIT, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.CHAR, SQLTypeName.TIMESTAMP, SQLCastType.Explicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.CHAR, SQLTypeName.UNIQUEIDENTIFIER, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.CHAR, SQLTypeName.IMAGE, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.CHAR, SQLTypeName.NTEXT, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.CHAR, SQLTypeName.TEXT, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.CHAR, SQLTypeName.SQL_VARIANT, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.CHAR, SQLTypeName.XML, SQLCastType.Implicit));

        // VARCHAR as source repeats the CHAR pattern: Explicit to BINARY, VARBINARY and TIMESTAMP,
        // DoNotNeedCast to itself, and Implicit everywhere else, CHAR included. CHAR→VARCHAR is
        // Implicit too, so CHAR with VARCHAR always resolves to the smaller-ordinal one of the two
        // and never to UNKNOW_TYPE.
        repository.add(new SQLDTConvertNode(SQLTypeName.VARCHAR, SQLTypeName.BINARY, SQLCastType.Explicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.VARCHAR, SQLTypeName.VARBINARY, SQLCastType.Explicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.VARCHAR, SQLTypeName.CHAR, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.VARCHAR, SQLTypeName.VARCHAR, SQLCastType.DoNotNeedCast));
        repository.add(new SQLDTConvertNode(SQLTypeName.VARCHAR, SQLTypeName.NCHAR, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.VARCHAR, SQLTypeName.NVARCHAR, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.VARCHAR, SQLTypeName.DATETIME, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.VARCHAR, SQLTypeName.SMALLDATETIME, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.VARCHAR, SQLTypeName.DECIMAL, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.VARCHAR, SQLTypeName.NUMERIC, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.VARCHAR, SQLTypeName.FLOAT, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.VARCHAR, SQLTypeName.REAL, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.VARCHAR, SQLTypeName.BIGINT, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.VARCHAR, SQLTypeName.INT, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.VARCHAR, SQLTypeName.SMALLINT, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.VARCHAR, SQLTypeName.TINYINT, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.VARCHAR, SQLTypeName.MONEY, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.VARCHAR, SQLTypeName.SMALLMONEY, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.VARCHAR, SQLTypeName.BIT, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.VARCHAR, SQLTypeName.TIMESTAMP, SQLCastType.Explicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.VARCHAR, SQLTypeName.UNIQUEIDENTIFIER, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.VARCHAR, SQLTypeName.IMAGE, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.VARCHAR, SQLTypeName.NTEXT, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.VARCHAR, SQLTypeName.TEXT, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.VARCHAR, SQLTypeName.SQL_VARIANT, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.VARCHAR, SQLTypeName.XML, SQLCastType.Implicit));

        // NCHAR as source is Explicit to BINARY, VARBINARY and TIMESTAMP, as CHAR is, but IMAGE is
        // NotAllow here where CHAR→IMAGE is Implicit. The reverse row IMAGE→NCHAR is also
        // NotAllow, so NCHAR with IMAGE gives UNKNOW_TYPE whichever ordinal is larger. NCHAR with
        // TEXT or NTEXT is Implicit in both directions and always resolves.
        repository.add(new SQLDTConvertNode(SQLTypeName.NCHAR, SQLTypeName.BINARY, SQLCastType.Explicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.NCHAR, SQLTypeName.VARBINARY, SQLCastType.Explicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.NCHAR, SQLTypeName.CHAR, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.NCHAR, SQLTypeName.VARCHAR, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.NCHAR, SQLTypeName.NCHAR, SQLCastType.DoNotNeedCast));
        repository.add(new SQLDTConvertNode(SQLTypeName.NCHAR, SQLTypeName.NVARCHAR, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.NCHAR, SQLTypeName.DATETIME, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.NCHAR, SQLTypeName.SMALLDATETIME, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.NCHAR, SQLTypeName.DECIMAL, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.NCHAR, SQLTypeName.NUMERIC, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.NCHAR, SQLTypeName.FLOAT, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.NCHAR, SQLTypeName.REAL, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.NCHAR, SQLTypeName.BIGINT, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.NCHAR, SQLTypeName.INT, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.NCHAR, SQLTypeName.SMALLINT, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.NCHAR, SQLTypeName.TINYINT, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.NCHAR, SQLTypeName.MONEY, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.NCHAR, SQLTypeName.SMALLMONEY, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.NCHAR, SQLTypeName.BIT, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.NCHAR, SQLTypeName.TIMESTAMP, SQLCastType.Explicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.NCHAR, SQLTypeName.UNIQUEIDENTIFIER, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.NCHAR, SQLTypeName.IMAGE, SQLCastType.NotAllow));
        repository.add(new SQLDTConvertNode(SQLTypeName.NCHAR, SQLTypeName.NTEXT, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.NCHAR, SQLTypeName.TEXT, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.NCHAR, SQLTypeName.SQL_VARIANT, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.NCHAR, SQLTypeName.XML, SQLCastType.Implicit));

        // NVARCHAR as source matches the NCHAR block row for row apart from its own diagonal:
        // Explicit to BINARY, VARBINARY and TIMESTAMP, NotAllow to IMAGE, Implicit to the rest.
        // The reverse row TIMESTAMP→NVARCHAR is NotAllow, so NVARCHAR with TIMESTAMP yields
        // UNKNOW_TYPE in both directions, unlike CHAR with TIMESTAMP.
        repository.add(new SQLDTConvertNode(SQLTypeName.NVARCHAR, SQLTypeName.BINARY, SQLCastType.Explicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.NVARCHAR, SQLTypeName.VARBINARY, SQLCastType.Explicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.NVARCHAR, SQLTypeName.CHAR, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.NVARCHAR, SQLTypeName.VARCHAR, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.NVARCHAR, SQLTypeName.NCHAR, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.NVARCHAR, SQLTypeName.NVARCHAR, SQLCastType.DoNotNeedCast));
        repository.add(new SQLDTConvertNode(SQLTypeName.NVARCHAR, SQLTypeName.DATETIME, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.NVARCHAR, SQLTypeName.SMALLDATETIME, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.NVARCHAR, SQLTypeName.DECIMAL, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.NVARCHAR, SQLTypeName.NUMERIC, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.NVARCHAR, SQLTypeName.FLOAT, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.NVARCHAR, SQLTypeName.REAL, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.NVARCHAR, SQLTypeName.BIGINT, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.NVARCHAR, SQLTypeName.INT, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.NVARCHAR, SQLTypeName.SMALLINT, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.NVARCHAR, SQLTypeName.TINYINT, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.NVARCHAR, SQLTypeName.MONEY, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.NVARCHAR, SQLTypeName.SMALLMONEY, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.NVARCHAR, SQLTypeName.BIT, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.NVARCHAR, SQLTypeName.TIMESTAMP, SQLCastType.Explicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.NVARCHAR, SQLTypeName.UNIQUEIDENTIFIER, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.NVARCHAR, SQLTypeName.IMAGE, SQLCastType.NotAllow));
        repository.add(new SQLDTConvertNode(SQLTypeName.NVARCHAR, SQLTypeName.NTEXT, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.NVARCHAR, SQLTypeName.TEXT, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.NVARCHAR, SQLTypeName.SQL_VARIANT, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.NVARCHAR, SQLTypeName.XML, SQLCastType.Implicit));

        // DATETIME as source is Implicit only to the four character types, SMALLDATETIME and
        // SQL_VARIANT. The eleven targets from DECIMAL to BIT, plus BINARY, VARBINARY and
        // TIMESTAMP, are Explicit. UNIQUEIDENTIFIER, IMAGE, NTEXT, TEXT and XML are NotAllow. So
        // DATETIME with INT resolves to DATETIME only if INT has the larger ordinal, because
        // INT→DATETIME is Implicit while DATETIME→INT is Explicit.
        repository.add(new SQLDTConvertNode(SQLTypeName.DATETIME, SQLTypeName.BINARY, SQLCastType.Explicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.DATETIME, SQLTypeName.VARBINARY, SQLCastType.Explicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.DATETIME, SQLTypeName.CHAR, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.DATETIME, SQLTypeName.VARCHAR, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.DATETIME, SQLTypeName.NCHAR, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.DATETIME, SQLTypeName.NVARCHAR, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.DATETIME, SQLTypeName.DATETIME, SQLCastType.DoNotNeedCast));
        repository.add(new SQLDTConvertNode(SQLTypeName.DATETIME, SQLTypeName.SMALLDATETIME, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.DATETIME, SQLTypeName.DECIMAL, SQLCastType.Explicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.DATETIME, SQLTypeName.NUMERIC, SQLCastType.Explicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.DATETIME, SQLTypeName.FLOAT, SQLCastType.Explicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.DATETIME, SQLTypeName.REAL, SQLCastType.Explicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.DATETIME, SQLTypeName.BIGINT, SQLCastType.Explicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.DATETIME, SQLTypeName.INT, SQLCastType.Explicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.DATETIME, SQLTypeName.SMALLINT, SQLCastType.Explicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.DATETIME, SQLTypeName.TINYINT, SQLCastType.Explicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.DATETIME, SQLTypeName.MONEY, SQLCastType.Explicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.DATETIME, SQLTypeName.SMALLMONEY, SQLCastType.Explicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.DATETIME, SQLTypeName.BIT, SQLCastType.Explicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.DATETIME, SQLTypeName.TIMESTAMP, SQLCastType.Explicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.DATETIME, SQLTypeName.UNIQUEIDENTIFIER, SQLCastType.NotAllow));
        repository.add(new SQLDTConvertNode(SQLTypeName.DATETIME, SQLTypeName.IMAGE, SQLCastType.NotAllow));
        repository.add(new SQLDTConvertNode(SQLTypeName.DATETIME, SQLTypeName.NTEXT, SQLCastType.NotAllow));
        repository.add(new SQLDTConvertNode(SQLTypeName.DATETIME, SQLTypeName.TEXT, SQLCastType.NotAllow));
        repository.add(new SQLDTConvertNode(SQLTypeName.DATETIME, SQLTypeName.SQL_VARIANT, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.DATETIME, SQLTypeName.XML, SQLCastType.NotAllow));

        // SMALLDATETIME as source follows the DATETIME block exactly, with DATETIME as an Implicit
        // target in place of SMALLDATETIME. Since DATETIME and SMALLDATETIME are Implicit in both
        // directions, that pair always resolves to the smaller-ordinal one. SMALLDATETIME with XML
        // is NotAllow both ways and gives UNKNOW_TYPE.
        repository.add(new SQLDTConvertNode(SQLTypeName.SMALLDATETIME, SQLTypeName.BINARY, SQLCastType.Explicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.SMALLDATETIME, SQLTypeName.VARBINARY, SQLCastType.Explicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.SMALLDATETIME, SQLTypeName.CHAR, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.SMALLDATETIME, SQLTypeName.VARCHAR, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.SMALLDATETIME, SQLTypeName.NCHAR, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.SMALLDATETIME, SQLTypeName.NVARCHAR, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.SMALLDATETIME, SQLTypeName.DATETIME, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.SMALLDATETIME, SQLTypeName.SMALLDATETIME, SQLCastType.DoNotNeedCast));
        repository.add(new SQLDTConvertNode(SQLTypeName.SMALLDATETIME, SQLTypeName.DECIMAL, SQLCastType.Explicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.SMALLDATETIME, SQLTypeName.NUMERIC, SQLCastType.Explicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.SMALLDATETIME, SQLTypeName.FLOAT, SQLCastType.Explicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.SMALLDATETIME, SQLTypeName.REAL, SQLCastType.Explicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.SMALLDATETIME, SQLTypeName.BIGINT, SQLCastType.Explicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.SMALLDATETIME, SQLTypeName.INT, SQLCastType.Explicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.SMALLDATETIME, SQLTypeName.SMALLINT, SQLCastType.Explicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.SMALLDATETIME, SQLTypeName.TINYINT, SQLCastType.Explicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.SMALLDATETIME, SQLTypeName.MONEY, SQLCastType.Explicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.SMALLDATETIME, SQLTypeName.SMALLMONEY, SQLCastType.Explicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.SMALLDATETIME, SQLTypeName.BIT, SQLCastType.Explicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.SMALLDATETIME, SQLTypeName.TIMESTAMP, SQLCastType.Explicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.SMALLDATETIME, SQLTypeName.UNIQUEIDENTIFIER, SQLCastType.NotAllow));
        repository.add(new SQLDTConvertNode(SQLTypeName.SMALLDATETIME, SQLTypeName.IMAGE, SQLCastType.NotAllow));
        repository.add(new SQLDTConvertNode(SQLTypeName.SMALLDATETIME, SQLTypeName.NTEXT, SQLCastType.NotAllow));
        repository.add(new SQLDTConvertNode(SQLTypeName.SMALLDATETIME, SQLTypeName.TEXT, SQLCastType.NotAllow));
        repository.add(new SQLDTConvertNode(SQLTypeName.SMALLDATETIME, SQLTypeName.SQL_VARIANT, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.SMALLDATETIME, SQLTypeName.XML, SQLCastType.NotAllow));

        // DECIMAL as source is Implicit to every target except two groups. DECIMAL and NUMERIC are
        // RequestExplicit, and UNIQUEIDENTIFIER, IMAGE, NTEXT, TEXT and XML are NotAllow. Because
        // its diagonal is not DoNotNeedCast, passing DECIMAL twice to
        // IsConvertFromLowerToHigherPrecedenceDataType returns UNKNOW_TYPE rather than DECIMAL.
        // DECIMAL with NUMERIC, in either order, gives UNKNOW_TYPE as well.
        repository.add(new SQLDTConvertNode(SQLTypeName.DECIMAL, SQLTypeName.BINARY, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.DECIMAL, SQLTypeName.VARBINARY, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.DECIMAL, SQLTypeName.CHAR, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.DECIMAL, SQLTypeName.VARCHAR, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.DECIMAL, SQLTypeName.NCHAR, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.DECIMAL, SQLTypeName.NVARCHAR, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.DECIMAL, SQLTypeName.DATETIME, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.DECIMAL, SQLTypeName.SMALLDATETIME, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.DECIMAL, SQLTypeName.DECIMAL, SQLCastType.RequestExplicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.DECIMAL, SQLTypeName.NUMERIC, SQLCastType.RequestExplicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.DECIMAL, SQLTypeName.FLOAT, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.DECIMAL, SQLTypeName.REAL, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.DECIMAL, SQLTypeName.BIGINT, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.DECIMAL, SQLTypeName.INT, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.DECIMAL, SQLTypeName.SMALLINT, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.DECIMAL, SQLTypeName.TINYINT, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.DECIMAL, SQLTypeName.MONEY, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.DECIMAL, SQLTypeName.SMALLMONEY, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.DECIMAL, SQLTypeName.BIT, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.DECIMAL, SQLTypeName.TIMESTAMP, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.DECIMAL, SQLTypeName.UNIQUEIDENTIFIER, SQLCastType.NotAllow));
        repository.add(new SQLDTConvertNode(SQLTypeName.DECIMAL, SQLTypeName.IMAGE, SQLCastType.NotAllow));
        repository.add(new SQLDTConvertNode(SQLTypeName.DECIMAL, SQLTypeName.NTEXT, SQLCastType.NotAllow));
        repository.add(new SQLDTConvertNode(SQLTypeName.DECIMAL, SQLTypeName.TEXT, SQLCastType.NotAllow));
        repository.add(new SQLDTConvertNode(SQLTypeName.DECIMAL, SQLTypeName.SQL_VARIANT, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.DECIMAL, SQLTypeName.XML, SQLCastType.NotAllow));

        // NUMERIC as source is identical to the DECIMAL block: RequestExplicit to DECIMAL and to
        // itself, NotAllow to UNIQUEIDENTIFIER, IMAGE, NTEXT, TEXT and XML, Implicit elsewhere.
        // RequestExplicit is a separate SQLCastType value from Explicit. This class only separates
        // it from DoNotNeedCast and Implicit, so any further meaning it has is left to callers of
        // GetValue.
        repository.add(new SQLDTConvertNode(SQLTypeName.NUMERIC, SQLTypeName.BINARY, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.NUMERIC, SQLTypeName.VARBINARY, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.NUMERIC, SQLTypeName.CHAR, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.NUMERIC, SQLTypeName.VARCHAR, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.NUMERIC, SQLTypeName.NCHAR, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.NUMERIC, SQLTypeName.NVARCHAR, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.NUMERIC, SQLTypeName.DATETIME, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.NUMERIC, SQLTypeName.SMALLDATETIME, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.NUMERIC, SQLTypeName.DECIMAL, SQLCastType.RequestExplicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.NUMERIC, SQLTypeName.NUMERIC, SQLCastType.RequestExplicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.NUMERIC, SQLTypeName.FLOAT, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.NUMERIC, SQLTypeName.REAL, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.NUMERIC, SQLTypeName.BIGINT, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.NUMERIC, SQLTypeName.INT, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.NUMERIC, SQLTypeName.SMALLINT, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.NUMERIC, SQLTypeName.TINYINT, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.NUMERIC, SQLTypeName.MONEY, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.NUMERIC, SQLTypeName.SMALLMONEY, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.NUMERIC, SQLTypeName.BIT, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.NUMERIC, SQLTypeName.TIMESTAMP, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.NUMERIC, SQLTypeName.UNIQUEIDENTIFIER, SQLCastType.NotAllow));
        repository.add(new SQLDTConvertNode(SQLTypeName.NUMERIC, SQLTypeName.IMAGE, SQLCastType.NotAllow));
        repository.add(new SQLDTConvertNode(SQLTypeName.NUMERIC, SQLTypeName.NTEXT, SQLCastType.NotAllow));
        repository.add(new SQLDTConvertNode(SQLTypeName.NUMERIC, SQLTypeName.TEXT, SQLCastType.NotAllow));
        repository.add(new SQLDTConvertNode(SQLTypeName.NUMERIC, SQLTypeName.SQL_VARIANT, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.NUMERIC, SQLTypeName.XML, SQLCastType.NotAllow));

        // FLOAT as source differs from the integer blocks in one target: TIMESTAMP is NotAllow
        // instead of Implicit. TIMESTAMP→FLOAT is NotAllow too, so FLOAT with TIMESTAMP gives
        // UNKNOW_TYPE in either direction. DECIMAL and NUMERIC are Implicit targets here, and
        // DECIMAL→FLOAT is Implicit as well, so FLOAT with DECIMAL always resolves to the
        // smaller-ordinal one.
        repository.add(new SQLDTConvertNode(SQLTypeName.FLOAT, SQLTypeName.BINARY, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.FLOAT, SQLTypeName.VARBINARY, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.FLOAT, SQLTypeName.CHAR, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.FLOAT, SQLTypeName.VARCHAR, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.FLOAT, SQLTypeName.NCHAR, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.FLOAT, SQLTypeName.NVARCHAR, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.FLOAT, SQLTypeName.DATETIME, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.FLOAT, SQLTypeName.SMALLDATETIME, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.FLOAT, SQLTypeName.DECIMAL, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.FLOAT, SQLTypeName.NUMERIC, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.FLOAT, SQLTypeName.FLOAT, SQLCastType.DoNotNeedCast));
        repository.add(new SQLDTConvertNode(SQLTypeName.FLOAT, SQLTypeName.REAL, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.FLOAT, SQLTypeName.BIGINT, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.FLOAT, SQLTypeName.INT, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.FLOAT, SQLTypeName.SMALLINT, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.FLOAT, SQLTypeName.TINYINT, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.FLOAT, SQLTypeName.MONEY, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.FLOAT, SQLTypeName.SMALLMONEY, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.FLOAT, SQLTypeName.BIT, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.FLOAT, SQLTypeName.TIMESTAMP, SQLCastType.NotAllow));
        repository.add(new SQLDTConvertNode(SQLTypeName.FLOAT, SQLTypeName.UNIQUEIDENTIFIER, SQLCastType.NotAllow));
        repository.add(new SQLDTConvertNode(SQLTypeName.FLOAT, SQLTypeName.IMAGE, SQLCastType.NotAllow));
        repository.add(new SQLDTConvertNode(SQLTypeName.FLOAT, SQLTypeName.NTEXT, SQLCastType.NotAllow));
        repository.add(new SQLDTConvertNode(SQLTypeName.FLOAT, SQLTypeName.TEXT, SQLCastType.NotAllow));
        repository.add(new SQLDTConvertNode(SQLTypeName.FLOAT, SQLTypeName.SQL_VARIANT, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.FLOAT, SQLTypeName.XML, SQLCastType.NotAllow));

        // REAL as source mirrors FLOAT. It is Implicit to FLOAT, to the character and date types,
        // to DECIMAL through BIT and to SQL_VARIANT, and NotAllow to TIMESTAMP, UNIQUEIDENTIFIER,
        // IMAGE, NTEXT, TEXT and XML. REAL→BINARY is Implicit but BINARY→REAL is NotAllow, so REAL
        // with BINARY resolves to BINARY only when REAL has the larger ordinal.
        repository.add(new SQLDTConvertNode(SQLTypeName.REAL, SQLTypeName.BINARY, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.REAL, SQLTypeName.VARBINARY, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.REAL, SQLTypeName.CHAR, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.REAL, SQLTypeName.VARCHAR, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.REAL, SQLTypeName.NCHAR, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.REAL, SQLTypeName.NVARCHAR, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.REAL, SQLTypeName.DATETIME, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.REAL, SQLTypeName.SMALLDATETIME, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.REAL, SQLTypeName.DECIMAL, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.REAL, SQLTypeName.NUMERIC, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.REAL, SQLTypeName.FLOAT, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.REAL, SQLTypeName.REAL, SQLCastType.DoNotNeedCast));
        repository.add(new SQLDTConvertNode(SQLTypeName.REAL, SQLTypeName.BIGINT, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.REAL, SQLTypeName.INT, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.REAL, SQLTypeName.SMALLINT, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.REAL, SQLTypeName.TINYINT, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.REAL, SQLTypeName.MONEY, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.REAL, SQLTypeName.SMALLMONEY, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.REAL, SQLTypeName.BIT, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.REAL, SQLTypeName.TIMESTAMP, SQLCastType.NotAllow));
        repository.add(new SQLDTConvertNode(SQLTypeName.REAL, SQLTypeName.UNIQUEIDENTIFIER, SQLCastType.NotAllow));
        repository.add(new SQLDTConvertNode(SQLTypeName.REAL, SQLTypeName.IMAGE, SQLCastType.NotAllow));
        repository.add(new SQLDTConvertNode(SQLTypeName.REAL, SQLTypeName.NTEXT, SQLCastType.NotAllow));
        repository.add(new SQLDTConvertNode(SQLTypeName.REAL, SQLTypeName.TEXT, SQLCastType.NotAllow));
        repository.add(new SQLDTConvertNode(SQLTypeName.REAL, SQLTypeName.SQL_VARIANT, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.REAL, SQLTypeName.XML, SQLCastType.NotAllow));

        // BIGINT as source begins seven blocks (BIGINT, INT, SMALLINT, TINYINT, MONEY, SMALLMONEY,
        // BIT) that share one shape. Each is Implicit to every target except its DoNotNeedCast
        // diagonal, and NotAllow to UNIQUEIDENTIFIER, IMAGE, NTEXT, TEXT and XML. TIMESTAMP is
        // Implicit in these blocks, unlike in the FLOAT and REAL blocks.
        repository.add(new SQLDTConvertNode(SQLTypeName.BIGINT, SQLTypeName.BINARY, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.BIGINT, SQLTypeName.VARBINARY, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.BIGINT, SQLTypeName.CHAR, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.BIGINT, SQLTypeName.VARCHAR, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.BIGINT, SQLTypeName.NCHAR, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.BIGINT, SQLTypeName.NVARCHAR, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.BIGINT, SQLTypeName.DATETIME, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.BIGINT, SQLTypeName.SMALLDATETIME, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.BIGINT, SQLTypeName.DECIMAL, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.BIGINT, SQLTypeName.NUMERIC, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.BIGINT, SQLTypeName.FLOAT, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.BIGINT, SQLTypeName.REAL, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.BIGINT, SQLTypeName.BIGINT, SQLCastType.DoNotNeedCast));
        repository.add(new SQLDTConvertNode(SQLTypeName.BIGINT, SQLTypeName.INT, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.BIGINT, SQLTypeName.SMALLINT, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.BIGINT, SQLTypeName.TINYINT, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.BIGINT, SQLTypeName.MONEY, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.BIGINT, SQLTypeName.SMALLMONEY, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.BIGINT, SQLTypeName.BIT, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.BIGINT, SQLTypeName.TIMESTAMP, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.BIGINT, SQLTypeName.UNIQUEIDENTIFIER, SQLCastType.NotAllow));
        repository.add(new SQLDTConvertNode(SQLTypeName.BIGINT, SQLTypeName.IMAGE, SQLCastType.NotAllow));
        repository.add(new SQLDTConvertNode(SQLTypeName.BIGINT, SQLTypeName.NTEXT, SQLCastType.NotAllow));
        repository.add(new SQLDTConvertNode(SQLTypeName.BIGINT, SQLTypeName.TEXT, SQLCastType.NotAllow));
        repository.add(new SQLDTConvertNode(SQLTypeName.BIGINT, SQLTypeName.SQL_VARIANT, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.BIGINT, SQLTypeName.XML, SQLCastType.NotAllow));

        // INT as source has the same shape as BIGINT. Any two distinct types drawn from these
        // seven are Implicit in both directions, so INT with BIGINT returns whichever has the
        // smaller SQLDTPrecedence ordinal. For such pairs the answer therefore rests entirely on
        // the enum's declaration order and not on this matrix.
        repository.add(new SQLDTConvertNode(SQLTypeName.INT, SQLTypeName.BINARY, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.INT, SQLTypeName.VARBINARY, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.INT, SQLTypeName.CHAR, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.INT, SQLTypeName.VARCHAR, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.INT, SQLTypeName.NCHAR, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.INT, SQLTypeName.NVARCHAR, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.INT, SQLTypeName.DATETIME, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.INT, SQLTypeName.SMALLDATETIME, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.INT, SQLTypeName.DECIMAL, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.INT, SQLTypeName.NUMERIC, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.INT, SQLTypeName.FLOAT, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.INT, SQLTypeName.REAL, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.INT, SQLTypeName.BIGINT, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.INT, SQLTypeName.INT, SQLCastType.DoNotNeedCast));
        repository.add(new SQLDTConvertNode(SQLTypeName.INT, SQLTypeName.SMALLINT, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.INT, SQLTypeName.TINYINT, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.INT, SQLTypeName.MONEY, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.INT, SQLTypeName.SMALLMONEY, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.INT, SQLTypeName.BIT, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.INT, SQLTypeName.TIMESTAMP, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.INT, SQLTypeName.UNIQUEIDENTIFIER, SQLCastType.NotAllow));
        repository.add(new SQLDTConvertNode(SQLTypeName.INT, SQLTypeName.IMAGE, SQLCastType.NotAllow));
        repository.add(new SQLDTConvertNode(SQLTypeName.INT, SQLTypeName.NTEXT, SQLCastType.NotAllow));
        repository.add(new SQLDTConvertNode(SQLTypeName.INT, SQLTypeName.TEXT, SQLCastType.NotAllow));
        repository.add(new SQLDTConvertNode(SQLTypeName.INT, SQLTypeName.SQL_VARIANT, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.INT, SQLTypeName.XML, SQLCastType.NotAllow));

        // SMALLINT as source has the same shape. Worked case, SMALLINT with DATETIME:
        // SMALLINT→DATETIME is Implicit but DATETIME→SMALLINT is Explicit. So the result is
        // DATETIME if SMALLINT has the larger ordinal, and UNKNOW_TYPE otherwise.
        repository.add(new SQLDTConvertNode(SQLTypeName.SMALLINT, SQLTypeName.BINARY, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.SMALLINT, SQLTypeName.VARBINARY, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.SMALLINT, SQLTypeName.CHAR, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.SMALLINT, SQLTypeName.VARCHAR, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.SMALLINT, SQLTypeName.NCHAR, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.SMALLINT, SQLTypeName.NVARCHAR, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.SMALLINT, SQLTypeName.DATETIME, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.SMALLINT, SQLTypeName.SMALLDATETIME, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.SMALLINT, SQLTypeName.DECIMAL, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.SMALLINT, SQLTypeName.NUMERIC, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.SMALLINT, SQLTypeName.FLOAT, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.SMALLINT, SQLTypeName.REAL, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.SMALLINT, SQLTypeName.BIGINT, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.SMALLINT, SQLTypeName.INT, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.SMALLINT, SQLTypeName.SMALLINT, SQLCastType.DoNotNeedCast));
        repository.add(new SQLDTConvertNode(SQLTypeName.SMALLINT, SQLTypeName.TINYINT, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.SMALLINT, SQLTypeName.MONEY, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.SMALLINT, SQLTypeName.SMALLMONEY, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.SMALLINT, SQLTypeName.BIT, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.SMALLINT, SQLTypeName.TIMESTAMP, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.SMALLINT, SQLTypeName.UNIQUEIDENTIFIER, SQLCastType.NotAllow));
        repository.add(new SQLDTConvertNode(SQLTypeName.SMALLINT, SQLTypeName.IMAGE, SQLCastType.NotAllow));
        repository.add(new SQLDTConvertNode(SQLTypeName.SMALLINT, SQLTypeName.NTEXT, SQLCastType.NotAllow));
        repository.add(new SQLDTConvertNode(SQLTypeName.SMALLINT, SQLTypeName.TEXT, SQLCastType.NotAllow));
        repository.add(new SQLDTConvertNode(SQLTypeName.SMALLINT, SQLTypeName.SQL_VARIANT, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.SMALLINT, SQLTypeName.XML, SQLCastType.NotAllow));

        // TINYINT as source has the same shape. Against UNIQUEIDENTIFIER both rows are NotAllow,
        // this one and UNIQUEIDENTIFIER→TINYINT in its own block, so that pair gives UNKNOW_TYPE
        // regardless of ordinals. The same holds for every type from DATETIME through TIMESTAMP
        // paired with UNIQUEIDENTIFIER.
        repository.add(new SQLDTConvertNode(SQLTypeName.TINYINT, SQLTypeName.BINARY, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.TINYINT, SQLTypeName.VARBINARY, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.TINYINT, SQLTypeName.CHAR, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.TINYINT, SQLTypeName.VARCHAR, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.TINYINT, SQLTypeName.NCHAR, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.TINYINT, SQLTypeName.NVARCHAR, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.TINYINT, SQLTypeName.DATETIME, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.TINYINT, SQLTypeName.SMALLDATETIME, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.TINYINT, SQLTypeName.DECIMAL, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.TINYINT, SQLTypeName.NUMERIC, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.TINYINT, SQLTypeName.FLOAT, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.TINYINT, SQLTypeName.REAL, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.TINYINT, SQLTypeName.BIGINT, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.TINYINT, SQLTypeName.INT, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.TINYINT, SQLTypeName.SMALLINT, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.TINYINT, SQLTypeName.TINYINT, SQLCastType.DoNotNeedCast));
        repository.add(new SQLDTConvertNode(SQLTypeName.TINYINT, SQLTypeName.MONEY, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.TINYINT, SQLTypeName.SMALLMONEY, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.TINYINT, SQLTypeName.BIT, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.TINYINT, SQLTypeName.TIMESTAMP, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.TINYINT, SQLTypeName.UNIQUEIDENTIFIER, SQLCastType.NotAllow));
        repository.add(new SQLDTConvertNode(SQLTypeName.TINYINT, SQLTypeName.IMAGE, SQLCastType.NotAllow));
        repository.add(new SQLDTConvertNode(SQLTypeName.TINYINT, SQLTypeName.NTEXT, SQLCastType.NotAllow));
        repository.add(new SQLDTConvertNode(SQLTypeName.TINYINT, SQLTypeName.TEXT, SQLCastType.NotAllow));
        repository.add(new SQLDTConvertNode(SQLTypeName.TINYINT, SQLTypeName.SQL_VARIANT, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.TINYINT, SQLTypeName.XML, SQLCastType.NotAllow));

        // MONEY as source has the same shape. SMALLMONEY is an Implicit target here, and MONEY is
        // an Implicit target of SMALLMONEY, so the two always resolve to the smaller-ordinal one.
        // MONEY→TEXT and TEXT→MONEY are both NotAllow, so MONEY with TEXT gives UNKNOW_TYPE.
        repository.add(new SQLDTConvertNode(SQLTypeName.MONEY, SQLTypeName.BINARY, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.MONEY, SQLTypeName.VARBINARY, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.MONEY, SQLTypeName.CHAR, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.MONEY, SQLTypeName.VARCHAR, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.MONEY, SQLTypeName.NCHAR, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.MONEY, SQLTypeName.NVARCHAR, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.MONEY, SQLTypeName.DATETIME, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.MONEY, SQLTypeName.SMALLDATETIME, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.MONEY, SQLTypeName.DECIMAL, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.MONEY, SQLTypeName.NUMERIC, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.MONEY, SQLTypeName.FLOAT, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.MONEY, SQLTypeName.REAL, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.MONEY, SQLTypeName.BIGINT, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.MONEY, SQLTypeName.INT, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.MONEY, SQLTypeName.SMALLINT, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.MONEY, SQLTypeName.TINYINT, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.MONEY, SQLTypeName.MONEY, SQLCastType.DoNotNeedCast));
        repository.add(new SQLDTConvertNode(SQLTypeName.MONEY, SQLTypeName.SMALLMONEY, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.MONEY, SQLTypeName.BIT, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.MONEY, SQLTypeName.TIMESTAMP, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.MONEY, SQLTypeName.UNIQUEIDENTIFIER, SQLCastType.NotAllow));
        repository.add(new SQLDTConvertNode(SQLTypeName.MONEY, SQLTypeName.IMAGE, SQLCastType.NotAllow));
        repository.add(new SQLDTConvertNode(SQLTypeName.MONEY, SQLTypeName.NTEXT, SQLCastType.NotAllow));
        repository.add(new SQLDTConvertNode(SQLTypeName.MONEY, SQLTypeName.TEXT, SQLCastType.NotAllow));
        repository.add(new SQLDTConvertNode(SQLTypeName.MONEY, SQLTypeName.SQL_VARIANT, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.MONEY, SQLTypeName.XML, SQLCastType.NotAllow));

        // SMALLMONEY as source has the same shape. Its row to SQL_VARIANT is Implicit while
        // SQL_VARIANT→SMALLMONEY is Explicit, so SMALLMONEY with SQL_VARIANT yields SQL_VARIANT
        // only when SMALLMONEY has the larger ordinal. The same split holds for every type whose
        // row into SQL_VARIANT is Implicit.
        repository.add(new SQLDTConvertNode(SQLTypeName.SMALLMONEY, SQLTypeName.BINARY, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.SMALLMONEY, SQLTypeName.VARBINARY, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.SMALLMONEY, SQLTypeName.CHAR, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.SMALLMONEY, SQLTypeName.VARCHAR, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.SMALLMONEY, SQLTypeName.NCHAR, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.SMALLMONEY, SQLTypeName.NVARCHAR, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.SMALLMONEY, SQLTypeName.DATETIME, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.SMALLMONEY, SQLTypeName.SMALLDATETIME, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.SMALLMONEY, SQLTypeName.DECIMAL, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.SMALLMONEY, SQLTypeName.NUMERIC, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.SMALLMONEY, SQLTypeName.FLOAT, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.SMALLMONEY, SQLTypeName.REAL, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.SMALLMONEY, SQLTypeName.BIGINT, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.SMALLMONEY, SQLTypeName.INT, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.SMALLMONEY, SQLTypeName.SMALLINT, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.SMALLMONEY, SQLTypeName.TINYINT, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.SMALLMONEY, SQLTypeName.MONEY, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.SMALLMONEY, SQLTypeName.SMALLMONEY, SQLCastType.DoNotNeedCast));
        repository.add(new SQLDTConvertNode(SQLTypeName.SMALLMONEY, SQLTypeName.BIT, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.SMALLMONEY, SQLTypeName.TIMESTAMP, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.SMALLMONEY, SQLTypeName.UNIQUEIDENTIFIER, SQLCastType.NotAllow));
        repository.add(new SQLDTConvertNode(SQLTypeName.SMALLMONEY, SQLTypeName.IMAGE, SQLCastType.NotAllow));
        repository.add(new SQLDTConvertNode(SQLTypeName.SMALLMONEY, SQLTypeName.NTEXT, SQLCastType.NotAllow));
        repository.add(new SQLDTConvertNode(SQLTypeName.SMALLMONEY, SQLTypeName.TEXT, SQLCastType.NotAllow));
        repository.add(new SQLDTConvertNode(SQLTypeName.SMALLMONEY, SQLTypeName.SQL_VARIANT, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.SMALLMONEY, SQLTypeName.XML, SQLCastType.NotAllow));

        // BIT as source is the last block of the shared shape. BIT converts implicitly to every
        // binary, character, date, numeric and money target. Each of those converts implicitly
        // back to BIT except DATETIME and SMALLDATETIME, whose rows to BIT are Explicit.
        repository.add(new SQLDTConvertNode(SQLTypeName.BIT, SQLTypeName.BINARY, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.BIT, SQLTypeName.VARBINARY, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.BIT, SQLTypeName.CHAR, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.BIT, SQLTypeName.VARCHAR, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.BIT, SQLTypeName.NCHAR, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.BIT, SQLTypeName.NVARCHAR, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.BIT, SQLTypeName.DATETIME, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.BIT, SQLTypeName.SMALLDATETIME, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.BIT, SQLTypeName.DECIMAL, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.BIT, SQLTypeName.NUMERIC, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.BIT, SQLTypeName.FLOAT, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.BIT, SQLTypeName.REAL, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.BIT, SQLTypeName.BIGINT, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.BIT, SQLTypeName.INT, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.BIT, SQLTypeName.SMALLINT, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.BIT, SQLTypeName.TINYINT, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.BIT, SQLTypeName.MONEY, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.BIT, SQLTypeName.SMALLMONEY, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.BIT, SQLTypeName.BIT, SQLCastType.DoNotNeedCast));
        repository.add(new SQLDTConvertNode(SQLTypeName.BIT, SQLTypeName.TIMESTAMP, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.BIT, SQLTypeName.UNIQUEIDENTIFIER, SQLCastType.NotAllow));
        repository.add(new SQLDTConvertNode(SQLTypeName.BIT, SQLTypeName.IMAGE, SQLCastType.NotAllow));
        repository.add(new SQLDTConvertNode(SQLTypeName.BIT, SQLTypeName.NTEXT, SQLCastType.NotAllow));
        repository.add(new SQLDTConvertNode(SQLTypeName.BIT, SQLTypeName.TEXT, SQLCastType.NotAllow));
        repository.add(new SQLDTConvertNode(SQLTypeName.BIT, SQLTypeName.SQL_VARIANT, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.BIT, SQLTypeName.XML, SQLCastType.NotAllow));

        // TIMESTAMP as source is Implicit to BINARY, VARBINARY, CHAR, VARCHAR, both date types,
        // DECIMAL, NUMERIC, the integer, money and bit types, and IMAGE. It is NotAllow to NCHAR,
        // NVARCHAR, FLOAT, REAL, UNIQUEIDENTIFIER, NTEXT, TEXT, SQL_VARIANT and XML, even though
        // most source types mark SQL_VARIANT Implicit. TIMESTAMP→IMAGE and IMAGE→TIMESTAMP are
        // both Implicit, so that pair always resolves.
        repository.add(new SQLDTConvertNode(SQLTypeName.TIMESTAMP, SQLTypeName.BINARY, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.TIMESTAMP, SQLTypeName.VARBINARY, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.TIMESTAMP, SQLTypeName.CHAR, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.TIMESTAMP, SQLTypeName.VARCHAR, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.TIMESTAMP, SQLTypeName.NCHAR, SQLCastType.NotAllow));
        repository.add(new SQLDTConvertNode(SQLTypeName.TIMESTAMP, SQLTypeName.NVARCHAR, SQLCastType.NotAllow));
        repository.add(new SQLDTConvertNode(SQLTypeName.TIMESTAMP, SQLTypeName.DATETIME, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.TIMESTAMP, SQLTypeName.SMALLDATETIME, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.TIMESTAMP, SQLTypeName.DECIMAL, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.TIMESTAMP, SQLTypeName.NUMERIC, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.TIMESTAMP, SQLTypeName.FLOAT, SQLCastType.NotAllow));
        repository.add(new SQLDTConvertNode(SQLTypeName.TIMESTAMP, SQLTypeName.REAL, SQLCastType.NotAllow));
        repository.add(new SQLDTConvertNode(SQLTypeName.TIMESTAMP, SQLTypeName.BIGINT, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.TIMESTAMP, SQLTypeName.INT, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.TIMESTAMP, SQLTypeName.SMALLINT, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.TIMESTAMP, SQLTypeName.TINYINT, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.TIMESTAMP, SQLTypeName.MONEY, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.TIMESTAMP, SQLTypeName.SMALLMONEY, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.TIMESTAMP, SQLTypeName.BIT, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.TIMESTAMP, SQLTypeName.TIMESTAMP, SQLCastType.DoNotNeedCast));
        repository.add(new SQLDTConvertNode(SQLTypeName.TIMESTAMP, SQLTypeName.UNIQUEIDENTIFIER, SQLCastType.NotAllow));
        repository.add(new SQLDTConvertNode(SQLTypeName.TIMESTAMP, SQLTypeName.IMAGE, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.TIMESTAMP, SQLTypeName.NTEXT, SQLCastType.NotAllow));
        repository.add(new SQLDTConvertNode(SQLTypeName.TIMESTAMP, SQLTypeName.TEXT, SQLCastType.NotAllow));
        repository.add(new SQLDTConvertNode(SQLTypeName.TIMESTAMP, SQLTypeName.SQL_VARIANT, SQLCastType.NotAllow));
        repository.add(new SQLDTConvertNode(SQLTypeName.TIMESTAMP, SQLTypeName.XML, SQLCastType.NotAllow));

        // UNIQUEIDENTIFIER as source is Implicit only to BINARY, VARBINARY, the four character
        // types and SQL_VARIANT. Every date, numeric, money, bit and TIMESTAMP target, as well as
        // IMAGE, NTEXT, TEXT and XML, is NotAllow. CHAR→UNIQUEIDENTIFIER is Implicit too, so CHAR
        // with UNIQUEIDENTIFIER always resolves to the smaller-ordinal side.
        repository.add(new SQLDTConvertNode(SQLTypeName.UNIQUEIDENTIFIER, SQLTypeName.BINARY, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.UNIQUEIDENTIFIER, SQLTypeName.VARBINARY, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.UNIQUEIDENTIFIER, SQLTypeName.CHAR, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.UNIQUEIDENTIFIER, SQLTypeName.VARCHAR, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.UNIQUEIDENTIFIER, SQLTypeName.NCHAR, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.UNIQUEIDENTIFIER, SQLTypeName.NVARCHAR, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.UNIQUEIDENTIFIER, SQLTypeName.DATETIME, SQLCastType.NotAllow));
        repository.add(new SQLDTConvertNode(SQLTypeName.UNIQUEIDENTIFIER, SQLTypeName.SMALLDATETIME, SQLCastType.NotAllow));
        repository.add(new SQLDTConvertNode(SQLTypeName.UNIQUEIDENTIFIER, SQLTypeName.DECIMAL, SQLCastType.NotAllow));
        repository.add(new SQLDTConvertNode(SQLTypeName.UNIQUEIDENTIFIER, SQLTypeName.NUMERIC, SQLCastType.NotAllow));
        repository.add(new SQLDTConvertNode(SQLTypeName.UNIQUEIDENTIFIER, SQLTypeName.FLOAT, SQLCastType.NotAllow));
        repository.add(new SQLDTConvertNode(SQLTypeName.UNIQUEIDENTIFIER, SQLTypeName.REAL, SQLCastType.NotAllow));
        repository.add(new SQLDTConvertNode(SQLTypeName.UNIQUEIDENTIFIER, SQLTypeName.BIGINT, SQLCastType.NotAllow));
        repository.add(new SQLDTConvertNode(SQLTypeName.UNIQUEIDENTIFIER, SQLTypeName.INT, SQLCastType.NotAllow));
        repository.add(new SQLDTConvertNode(SQLTypeName.UNIQUEIDENTIFIER, SQLTypeName.SMALLINT, SQLCastType.NotAllow));
        repository.add(new SQLDTConvertNode(SQLTypeName.UNIQUEIDENTIFIER, SQLTypeName.TINYINT, SQLCastType.NotAllow));
        repository.add(new SQLDTConvertNode(SQLTypeName.UNIQUEIDENTIFIER, SQLTypeName.MONEY, SQLCastType.NotAllow));
        repository.add(new SQLDTConvertNode(SQLTypeName.UNIQUEIDENTIFIER, SQLTypeName.SMALLMONEY, SQLCastType.NotAllow));
        repository.add(new SQLDTConvertNode(SQLTypeName.UNIQUEIDENTIFIER, SQLTypeName.BIT, SQLCastType.NotAllow));
        repository.add(new SQLDTConvertNode(SQLTypeName.UNIQUEIDENTIFIER, SQLTypeName.TIMESTAMP, SQLCastType.NotAllow));
        repository.add(new SQLDTConvertNode(SQLTypeName.UNIQUEIDENTIFIER, SQLTypeName.UNIQUEIDENTIFIER, SQLCastType.DoNotNeedCast));
        repository.add(new SQLDTConvertNode(SQLTypeName.UNIQUEIDENTIFIER, SQLTypeName.IMAGE, SQLCastType.NotAllow));
        repository.add(new SQLDTConvertNode(SQLTypeName.UNIQUEIDENTIFIER, SQLTypeName.NTEXT, SQLCastType.NotAllow));
        repository.add(new SQLDTConvertNode(SQLTypeName.UNIQUEIDENTIFIER, SQLTypeName.TEXT, SQLCastType.NotAllow));
        repository.add(new SQLDTConvertNode(SQLTypeName.UNIQUEIDENTIFIER, SQLTypeName.SQL_VARIANT, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.UNIQUEIDENTIFIER, SQLTypeName.XML, SQLCastType.NotAllow));

        // IMAGE as source allows only three conversions: Implicit to BINARY, VARBINARY and
        // TIMESTAMP. Everything else, including all character types and SQL_VARIANT, is NotAllow.
        // CHAR→IMAGE is Implicit, so CHAR with IMAGE resolves to IMAGE when CHAR has the larger
        // ordinal. When IMAGE is the larger, the IMAGE→CHAR row applies and gives UNKNOW_TYPE.
        repository.add(new SQLDTConvertNode(SQLTypeName.IMAGE, SQLTypeName.BINARY, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.IMAGE, SQLTypeName.VARBINARY, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.IMAGE, SQLTypeName.CHAR, SQLCastType.NotAllow));
        repository.add(new SQLDTConvertNode(SQLTypeName.IMAGE, SQLTypeName.VARCHAR, SQLCastType.NotAllow));
        repository.add(new SQLDTConvertNode(SQLTypeName.IMAGE, SQLTypeName.NCHAR, SQLCastType.NotAllow));
        repository.add(new SQLDTConvertNode(SQLTypeName.IMAGE, SQLTypeName.NVARCHAR, SQLCastType.NotAllow));
        repository.add(new SQLDTConvertNode(SQLTypeName.IMAGE, SQLTypeName.DATETIME, SQLCastType.NotAllow));
        repository.add(new SQLDTConvertNode(SQLTypeName.IMAGE, SQLTypeName.SMALLDATETIME, SQLCastType.NotAllow));
        repository.add(new SQLDTConvertNode(SQLTypeName.IMAGE, SQLTypeName.DECIMAL, SQLCastType.NotAllow));
        repository.add(new SQLDTConvertNode(SQLTypeName.IMAGE, SQLTypeName.NUMERIC, SQLCastType.NotAllow));
        repository.add(new SQLDTConvertNode(SQLTypeName.IMAGE, SQLTypeName.FLOAT, SQLCastType.NotAllow));
        repository.add(new SQLDTConvertNode(SQLTypeName.IMAGE, SQLTypeName.REAL, SQLCastType.NotAllow));
        repository.add(new SQLDTConvertNode(SQLTypeName.IMAGE, SQLTypeName.BIGINT, SQLCastType.NotAllow));
        repository.add(new SQLDTConvertNode(SQLTypeName.IMAGE, SQLTypeName.INT, SQLCastType.NotAllow));
        repository.add(new SQLDTConvertNode(SQLTypeName.IMAGE, SQLTypeName.SMALLINT, SQLCastType.NotAllow));
        repository.add(new SQLDTConvertNode(SQLTypeName.IMAGE, SQLTypeName.TINYINT, SQLCastType.NotAllow));
        repository.add(new SQLDTConvertNode(SQLTypeName.IMAGE, SQLTypeName.MONEY, SQLCastType.NotAllow));
        repository.add(new SQLDTConvertNode(SQLTypeName.IMAGE, SQLTypeName.SMALLMONEY, SQLCastType.NotAllow));
        repository.add(new SQLDTConvertNode(SQLTypeName.IMAGE, SQLTypeName.BIT, SQLCastType.NotAllow));
        repository.add(new SQLDTConvertNode(SQLTypeName.IMAGE, SQLTypeName.TIMESTAMP, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.IMAGE, SQLTypeName.UNIQUEIDENTIFIER, SQLCastType.NotAllow));
        repository.add(new SQLDTConvertNode(SQLTypeName.IMAGE, SQLTypeName.IMAGE, SQLCastType.DoNotNeedCast));
        repository.add(new SQLDTConvertNode(SQLTypeName.IMAGE, SQLTypeName.NTEXT, SQLCastType.NotAllow));
        repository.add(new SQLDTConvertNode(SQLTypeName.IMAGE, SQLTypeName.TEXT, SQLCastType.NotAllow));
        repository.add(new SQLDTConvertNode(SQLTypeName.IMAGE, SQLTypeName.SQL_VARIANT, SQLCastType.NotAllow));
        repository.add(new SQLDTConvertNode(SQLTypeName.IMAGE, SQLTypeName.XML, SQLCastType.NotAllow));

        // NTEXT as source is Implicit to the four character types, TEXT and XML, and NotAllow to
        // everything else, BINARY and VARBINARY included. XML→NTEXT is NotAllow, so NTEXT with XML
        // resolves to XML only when NTEXT has the larger precedence ordinal.
        repository.add(new SQLDTConvertNode(SQLTypeName.NTEXT, SQLTypeName.BINARY, SQLCastType.NotAllow));
        repository.add(new SQLDTConvertNode(SQLTypeName.NTEXT, SQLTypeName.VARBINARY, SQLCastType.NotAllow));
        repository.add(new SQLDTConvertNode(SQLTypeName.NTEXT, SQLTypeName.CHAR, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.NTEXT, SQLTypeName.VARCHAR, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.NTEXT, SQLTypeName.NCHAR, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.NTEXT, SQLTypeName.NVARCHAR, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.NTEXT, SQLTypeName.DATETIME, SQLCastType.NotAllow));
        repository.add(new SQLDTConvertNode(SQLTypeName.NTEXT, SQLTypeName.SMALLDATETIME, SQLCastType.NotAllow));
        repository.add(new SQLDTConvertNode(SQLTypeName.NTEXT, SQLTypeName.DECIMAL, SQLCastType.NotAllow));
        repository.add(new SQLDTConvertNode(SQLTypeName.NTEXT, SQLTypeName.NUMERIC, SQLCastType.NotAllow));
        repository.add(new SQLDTConvertNode(SQLTypeName.NTEXT, SQLTypeName.FLOAT, SQLCastType.NotAllow));
        repository.add(new SQLDTConvertNode(SQLTypeName.NTEXT, SQLTypeName.REAL, SQLCastType.NotAllow));
        repository.add(new SQLDTConvertNode(SQLTypeName.NTEXT, SQLTypeName.BIGINT, SQLCastType.NotAllow));
        repository.add(new SQLDTConvertNode(SQLTypeName.NTEXT, SQLTypeName.INT, SQLCastType.NotAllow));
        repository.add(new SQLDTConvertNode(SQLTypeName.NTEXT, SQLTypeName.SMALLINT, SQLCastType.NotAllow));
        repository.add(new SQLDTConvertNode(SQLTypeName.NTEXT, SQLTypeName.TINYINT, SQLCastType.NotAllow));
        repository.add(new SQLDTConvertNode(SQLTypeName.NTEXT, SQLTypeName.MONEY, SQLCastType.NotAllow));
        repository.add(new SQLDTConvertNode(SQLTypeName.NTEXT, SQLTypeName.SMALLMONEY, SQLCastType.NotAllow));
        repository.add(new SQLDTConvertNode(SQLTypeName.NTEXT, SQLTypeName.BIT, SQLCastType.NotAllow));
        repository.add(new SQLDTConvertNode(SQLTypeName.NTEXT, SQLTypeName.TIMESTAMP, SQLCastType.NotAllow));
        repository.add(new SQLDTConvertNode(SQLTypeName.NTEXT, SQLTypeName.UNIQUEIDENTIFIER, SQLCastType.NotAllow));
        repository.add(new SQLDTConvertNode(SQLTypeName.NTEXT, SQLTypeName.IMAGE, SQLCastType.NotAllow));
        repository.add(new SQLDTConvertNode(SQLTypeName.NTEXT, SQLTypeName.NTEXT, SQLCastType.DoNotNeedCast));
        repository.add(new SQLDTConvertNode(SQLTypeName.NTEXT, SQLTypeName.TEXT, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.NTEXT, SQLTypeName.SQL_VARIANT, SQLCastType.NotAllow));
        repository.add(new SQLDTConvertNode(SQLTypeName.NTEXT, SQLTypeName.XML, SQLCastType.Implicit));

        // TEXT as source mirrors NTEXT: Implicit to CHAR, VARCHAR, NCHAR, NVARCHAR, NTEXT and XML,
        // and NotAllow to the rest. NTEXT→TEXT and TEXT→NTEXT are both Implicit, so those two
        // always resolve to the smaller-ordinal one. Against BINARY both directions are NotAllow,
        // which gives UNKNOW_TYPE.
        repository.add(new SQLDTConvertNode(SQLTypeName.TEXT, SQLTypeName.BINARY, SQLCastType.NotAllow));
        repository.add(new SQLDTConvertNode(SQLTypeName.TEXT, SQLTypeName.VARBINARY, SQLCastType.NotAllow));
        repository.add(new SQLDTConvertNode(SQLTypeName.TEXT, SQLTypeName.CHAR, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.TEXT, SQLTypeName.VARCHAR, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.TEXT, SQLTypeName.NCHAR, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.TEXT, SQLTypeName.NVARCHAR, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.TEXT, SQLTypeName.DATETIME, SQLCastType.NotAllow));
        repository.add(new SQLDTConvertNode(SQLTypeName.TEXT, SQLTypeName.SMALLDATETIME, SQLCastType.NotAllow));
        repository.add(new SQLDTConvertNode(SQLTypeName.TEXT, SQLTypeName.DECIMAL, SQLCastType.NotAllow));
        repository.add(new SQLDTConvertNode(SQLTypeName.TEXT, SQLTypeName.NUMERIC, SQLCastType.NotAllow));
        repository.add(new SQLDTConvertNode(SQLTypeName.TEXT, SQLTypeName.FLOAT, SQLCastType.NotAllow));
        repository.add(new SQLDTConvertNode(SQLTypeName.TEXT, SQLTypeName.REAL, SQLCastType.NotAllow));
        repository.add(new SQLDTConvertNode(SQLTypeName.TEXT, SQLTypeName.BIGINT, SQLCastType.NotAllow));
        repository.add(new SQLDTConvertNode(SQLTypeName.TEXT, SQLTypeName.INT, SQLCastType.NotAllow));
        repository.add(new SQLDTConvertNode(SQLTypeName.TEXT, SQLTypeName.SMALLINT, SQLCastType.NotAllow));
        repository.add(new SQLDTConvertNode(SQLTypeName.TEXT, SQLTypeName.TINYINT, SQLCastType.NotAllow));
        repository.add(new SQLDTConvertNode(SQLTypeName.TEXT, SQLTypeName.MONEY, SQLCastType.NotAllow));
        repository.add(new SQLDTConvertNode(SQLTypeName.TEXT, SQLTypeName.SMALLMONEY, SQLCastType.NotAllow));
        repository.add(new SQLDTConvertNode(SQLTypeName.TEXT, SQLTypeName.BIT, SQLCastType.NotAllow));
        repository.add(new SQLDTConvertNode(SQLTypeName.TEXT, SQLTypeName.TIMESTAMP, SQLCastType.NotAllow));
        repository.add(new SQLDTConvertNode(SQLTypeName.TEXT, SQLTypeName.UNIQUEIDENTIFIER, SQLCastType.NotAllow));
        repository.add(new SQLDTConvertNode(SQLTypeName.TEXT, SQLTypeName.IMAGE, SQLCastType.NotAllow));
        repository.add(new SQLDTConvertNode(SQLTypeName.TEXT, SQLTypeName.NTEXT, SQLCastType.Implicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.TEXT, SQLTypeName.TEXT, SQLCastType.DoNotNeedCast));
        repository.add(new SQLDTConvertNode(SQLTypeName.TEXT, SQLTypeName.SQL_VARIANT, SQLCastType.NotAllow));
        repository.add(new SQLDTConvertNode(SQLTypeName.TEXT, SQLTypeName.XML, SQLCastType.Implicit));

        // SQL_VARIANT as source has no Implicit row. It is Explicit to every target from BINARY to
        // BIT and to UNIQUEIDENTIFIER, NotAllow to TIMESTAMP, IMAGE, NTEXT, TEXT and XML, and
        // DoNotNeedCast only to itself. Whenever SQL_VARIANT holds the larger ordinal of two
        // distinct types, the result is UNKNOW_TYPE. A result other than UNKNOW_TYPE needs the
        // partner to have the larger ordinal and an Implicit row into SQL_VARIANT.
        repository.add(new SQLDTConvertNode(SQLTypeName.SQL_VARIANT, SQLTypeName.BINARY, SQLCastType.Explicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.SQL_VARIANT, SQLTypeName.VARBINARY, SQLCastType.Explicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.SQL_VARIANT, SQLTypeName.CHAR, SQLCastType.Explicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.SQL_VARIANT, SQLTypeName.VARCHAR, SQLCastType.Explicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.SQL_VARIANT, SQLTypeName.NCHAR, SQLCastType.Explicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.SQL_VARIANT, SQLTypeName.NVARCHAR, SQLCastType.Explicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.SQL_VARIANT, SQLTypeName.DATETIME, SQLCastType.Explicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.SQL_VARIANT, SQLTypeName.SMALLDATETIME, SQLCastType.Explicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.SQL_VARIANT, SQLTypeName.DECIMAL, SQLCastType.Explicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.SQL_VARIANT, SQLTypeName.NUMERIC, SQLCastType.Explicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.SQL_VARIANT, SQLTypeName.FLOAT, SQLCastType.Explicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.SQL_VARIANT, SQLTypeName.REAL, SQLCastType.Explicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.SQL_VARIANT, SQLTypeName.BIGINT, SQLCastType.Explicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.SQL_VARIANT, SQLTypeName.INT, SQLCastType.Explicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.SQL_VARIANT, SQLTypeName.SMALLINT, SQLCastType.Explicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.SQL_VARIANT, SQLTypeName.TINYINT, SQLCastType.Explicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.SQL_VARIANT, SQLTypeName.MONEY, SQLCastType.Explicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.SQL_VARIANT, SQLTypeName.SMALLMONEY, SQLCastType.Explicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.SQL_VARIANT, SQLTypeName.BIT, SQLCastType.Explicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.SQL_VARIANT, SQLTypeName.TIMESTAMP, SQLCastType.NotAllow));
        repository.add(new SQLDTConvertNode(SQLTypeName.SQL_VARIANT, SQLTypeName.UNIQUEIDENTIFIER, SQLCastType.Explicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.SQL_VARIANT, SQLTypeName.IMAGE, SQLCastType.NotAllow));
        repository.add(new SQLDTConvertNode(SQLTypeName.SQL_VARIANT, SQLTypeName.NTEXT, SQLCastType.NotAllow));
        repository.add(new SQLDTConvertNode(SQLTypeName.SQL_VARIANT, SQLTypeName.TEXT, SQLCastType.NotAllow));
        repository.add(new SQLDTConvertNode(SQLTypeName.SQL_VARIANT, SQLTypeName.SQL_VARIANT, SQLCastType.DoNotNeedCast));
        repository.add(new SQLDTConvertNode(SQLTypeName.SQL_VARIANT, SQLTypeName.XML, SQLCastType.NotAllow));

        // XML as source is Explicit to BINARY, VARBINARY and the four character types, and
        // NotAllow to every other target. No row in this block lets
        // IsConvertFromLowerToHigherPrecedenceDataType return a type, so any pair in which XML has
        // the larger ordinal yields UNKNOW_TYPE. When XML has the smaller ordinal, BINARY,
        // VARBINARY, the character types, NTEXT and TEXT reach it through Implicit rows.
        repository.add(new SQLDTConvertNode(SQLTypeName.XML, SQLTypeName.BINARY, SQLCastType.Explicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.XML, SQLTypeName.VARBINARY, SQLCastType.Explicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.XML, SQLTypeName.CHAR, SQLCastType.Explicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.XML, SQLTypeName.VARCHAR, SQLCastType.Explicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.XML, SQLTypeName.NCHAR, SQLCastType.Explicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.XML, SQLTypeName.NVARCHAR, SQLCastType.Explicit));
        repository.add(new SQLDTConvertNode(SQLTypeName.XML, SQLTypeName.DATETIME, SQLCastType.NotAllow));
        repository.add(new SQLDTConvertNode(SQLTypeName.XML, SQLTypeName.SMALLDATETIME, SQLCastType.NotAllow));
        repository.add(new SQLDTConvertNode(SQLTypeName.XML, SQLTypeName.DECIMAL, SQLCastType.NotAllow));
        repository.add(new SQLDTConvertNode(SQLTypeName.XML, SQLTypeName.NUMERIC, SQLCastType.NotAllow));
        repository.add(new SQLDTConvertNode(SQLTypeName.XML, SQLTypeName.FLOAT, SQLCastType.NotAllow));
        repository.add(new SQLDTConvertNode(SQLTypeName.XML, SQLTypeName.REAL, SQLCastType.NotAllow));
        repository.add(new SQLDTConvertNode(SQLTypeName.XML, SQLTypeName.BIGINT, SQLCastType.NotAllow));
        repository.add(new SQLDTConvertNode(SQLTypeName.XML, SQLTypeName.INT, SQLCastType.NotAllow));
        repository.add(new SQLDTConvertNode(SQLTypeName.XML, SQLTypeName.SMALLINT, SQLCastType.NotAllow));
        repository.add(new SQLDTConvertNode(SQLTypeName.XML, SQLTypeName.TINYINT, SQLCastType.NotAllow));
        repository.add(new SQLDTConvertNode(SQLTypeName.XML, SQLTypeName.MONEY, SQLCastType.NotAllow));
        repository.add(new SQLDTConvertNode(SQLTypeName.XML, SQLTypeName.SMALLMONEY, SQLCastType.NotAllow));
        repository.add(new SQLDTConvertNode(SQLTypeName.XML, SQLTypeName.BIT, SQLCastType.NotAllow));
        repository.add(new SQLDTConvertNode(SQLTypeName.XML, SQLTypeName.TIMESTAMP, SQLCastType.NotAllow));
        repository.add(new SQLDTConvertNode(SQLTypeName.XML, SQLTypeName.UNIQUEIDENTIFIER, SQLCastType.NotAllow));
        repository.add(new SQLDTConvertNode(SQLTypeName.XML, SQLTypeName.IMAGE, SQLCastType.NotAllow));
        repository.add(new SQLDTConvertNode(SQLTypeName.XML, SQLTypeName.NTEXT, SQLCastType.NotAllow));
        repository.add(new SQLDTConvertNode(SQLTypeName.XML, SQLTypeName.TEXT, SQLCastType.NotAllow));
        repository.add(new SQLDTConvertNode(SQLTypeName.XML, SQLTypeName.SQL_VARIANT, SQLCastType.NotAllow));
        // The only NeutralXml row in the matrix, and the only diagonal that is neither
        // DoNotNeedCast nor RequestExplicit. The switch in
        // IsConvertFromLowerToHigherPrecedenceDataType sends it to default, so XML paired with
        // itself yields UNKNOW_TYPE.
        repository.add(new SQLDTConvertNode(SQLTypeName.XML, SQLTypeName.XML, SQLCastType.NeutralXml));

    }

    /**
     * Registers the 27 supported type names, each against the SQLDTPrecedence constant of the same
     * name. The put order is alphabetical and has no effect, since a HashMap keeps no order.
     * Conversion direction is decided by each constant's ordinal, its position in the
     * SQLDTPrecedence declaration, so reordering that enum changes which side of every pair
     * becomes the target. Every type used as a source or target in the matrix has an entry here.
     */
    private void InitDataTypePrecedence() {
        dataTypePrecedence.put(SQLTypeName.BIGINT, SQLDTPrecedence.BIGINT);
        dataTypePrecedence.put(SQLTypeName.BINARY, SQLDTPrecedence.BINARY);
        dataTypePrecedence.put(SQLTypeName.BIT, SQLDTPrecedence.BIT);
        // BOOLEAN is the one key here with no row in the conversion matrix. A pair containing it
        // passes the containsKey guard and reaches GetValue with a type that no stored row lists.
        // When equals finds no row, the NotAllow default turns into UNKNOW_TYPE.
        dataTypePrecedence.put(SQLTypeName.BOOLEAN, SQLDTPrecedence.BOOLEAN);
        dataTypePrecedence.put(SQLTypeName.CHAR, SQLDTPrecedence.CHAR);
        dataTypePrecedence.put(SQLTypeName.DATETIME, SQLDTPrecedence.DATETIME);
        dataTypePrecedence.put(SQLTypeName.DECIMAL, SQLDTPrecedence.DECIMAL);
        dataTypePrecedence.put(SQLTypeName.FLOAT, SQLDTPrecedence.FLOAT);
        dataTypePrecedence.put(SQLTypeName.IMAGE, SQLDTPrecedence.IMAGE);
        dataTypePrecedence.put(SQLTypeName.INT, SQLDTPrecedence.INT);
        dataTypePrecedence.put(SQLTypeName.MONEY, SQLDTPrecedence.MONEY);
        dataTypePrecedence.put(SQLTypeName.NCHAR, SQLDTPrecedence.NCHAR);
        dataTypePrecedence.put(SQLTypeName.NTEXT, SQLDTPrecedence.NTEXT);
        dataTypePrecedence.put(SQLTypeName.NUMERIC, SQLDTPrecedence.NUMERIC);
        dataTypePrecedence.put(SQLTypeName.NVARCHAR, SQLDTPrecedence.NVARCHAR);
        dataTypePrecedence.put(SQLTypeName.REAL, SQLDTPrecedence.REAL);
        dataTypePrecedence.put(SQLTypeName.SMALLDATETIME, SQLDTPrecedence.SMALLDATETIME);
        dataTypePrecedence.put(SQLTypeName.SMALLINT, SQLDTPrecedence.SMALLINT);
        dataTypePrecedence.put(SQLTypeName.SMALLMONEY, SQLDTPrecedence.SMALLMONEY);
        dataTypePrecedence.put(SQLTypeName.SQL_VARIANT, SQLDTPrecedence.SQL_VARIANT);
        dataTypePrecedence.put(SQLTypeName.TEXT, SQLDTPrecedence.TEXT);
        dataTypePrecedence.put(SQLTypeName.TIMESTAMP, SQLDTPrecedence.TIMESTAMP);
        dataTypePrecedence.put(SQLTypeName.TINYINT, SQLDTPrecedence.TINYINT);
        dataTypePrecedence.put(SQLTypeName.UNIQUEIDENTIFIER, SQLDTPrecedence.UNIQUEIDENTIFIER);
        dataTypePrecedence.put(SQLTypeName.VARBINARY, SQLDTPrecedence.VARBINARY);
        dataTypePrecedence.put(SQLTypeName.VARCHAR, SQLDTPrecedence.VARCHAR);
        dataTypePrecedence.put(SQLTypeName.XML, SQLDTPrecedence.XML);
    }
}
