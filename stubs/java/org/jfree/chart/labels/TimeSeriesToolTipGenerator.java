/* Replacement for the TimeSeriesToolTipGenerator of the JFreeChart version the charts were written
 * for: JFreeChart 0.9.20's StandardXYToolTipGenerator with the date format. */
package org.jfree.chart.labels;

import java.text.DateFormat;
import java.text.NumberFormat;

public class TimeSeriesToolTipGenerator extends StandardXYToolTipGenerator {

	public TimeSeriesToolTipGenerator(DateFormat dateFormat, NumberFormat numberFormat) {
		super(DEFAULT_TOOL_TIP_FORMAT, dateFormat, numberFormat);
	}
}
