/* Replacement for the Marker of the JFreeChart version the charts were written for: JFreeChart
 * 0.9.20's ValueMarker under its old name. */
package org.jfree.chart;

import java.awt.Paint;
import java.awt.Stroke;

import org.jfree.chart.plot.ValueMarker;

public class Marker extends ValueMarker {

	public Marker(double value, Paint paint, Stroke stroke, Paint outlinePaint, float alpha) {
		super(value, paint, stroke, outlinePaint, stroke, alpha);
	}
}
