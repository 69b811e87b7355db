package com.rentalin.prontodoc.sx.core;

import java.math.BigDecimal;
import java.util.Date;

/** Meta data store defined constants
 *
 */
public interface CoreObjectConstants {
	/** The default max size
	 */
	final int DefaultMaxSize = -1;

	/**
	 * Sql Server max or min constants 
	 *
	 */
	public interface SqlMaxSize{
		/**The binary max size
		 */
		int Binary = 8000;

		/**The varbinary max size
		 */
		int VarBinary = 2147483645;

		/**The char max size
		 */
		int Char = 8000;

		/**The varchar max size
		 */
		int VarChar = 2147483645;

		/**The nchar max size
		 */
		int NChar = 4000;

		/**The nvarchar max size
		 */
		int NVarChar = 1073741822;

		/**The numeric decimal max pre-scale
		 */
		int DecimalNumaricPreScale = 38;

		/**The datetime min value
		 */
		Date DateTimeMin = new Date(1753 - 1900, 0, 1, 0, 0, 0);

		/**The datetime max value
		 */
		Date DateTimeMax = new Date(9999 - 1900, 11, 31, 23, 59, 59);

		/**The smalldatetime min value
		 */
		Date SmallDateTimeMin = new Date(1900 - 1900, 0, 1, 0, 0, 0);

		/**The smalldatetime max value
		 */
		Date SmallDateTimeMax = new Date(2079 - 1900, 5, 6, 23, 59, 0);

		/**The float negative min value
		 */
		double FloatNegativeMin = -1.79E308;

		/**The float negative max value
		 */
		double FloatNegativeMax = -2.23E-308;

		/**The float positive min value
		 */
		double FloatPositiveMin = 2.23E-308;

		/**The float positive max value
		 */
		double FloatPositiveMax = 1.79E308;

		/**The real negative min value
		 */
		float RealNegativeMin = -3.40E38f;

		/**The real negative max value
		 */
		float RealNegativeMax = -1.18E-38f;

		/**The real positive min value
		 */
		float RealPositiveMin = 1.18E-38f;

		/**The real positive max value
		 */
		float RealPositiveMax = 3.40E38f;

		/**The money min Value
		 */
		BigDecimal MoneyMin = new BigDecimal(-9.223372036854776E14);

		/**The money max Value
		 */
		BigDecimal MoneyMax = new BigDecimal(9.223372036854776E14);

		/**The smallmoney min Value
		 */
		BigDecimal SmallMoneyMin = new BigDecimal(-2.147483647E5);

		/**The smallmoney max value
		 */
		BigDecimal SmallMoneyMax = new BigDecimal(2.147483647E5);

		/**The money precision
		 */
		int MoneyPrecision = 19;

		/**The money scale
		 */
		int MoneyScale = 4;

		/**The smallmoney precision
		 */
		int SmallMoneyPrecision = 10;

		/**The smallmoney scale
		 */
		int SmallMoneyScale = 4;

		/**The text max size
		 */
		int Text = 2147483647;

		/**The NText max size
		 */
		int NText = 1073741823;

		/**The image max size
		 */
		int Image = 2147483647;

		/**The Xml max size
		 */
		int Xml = 2097152;

		/**The timestamp max size
		 */
		int TimeStamp = 8;
	}
}
