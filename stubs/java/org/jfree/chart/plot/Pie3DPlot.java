/* Replacement for the Pie3DPlot of the JFreeChart version the charts were written for: JFreeChart
 * 0.9.20's PiePlot3D under its old name, with its setPaint(section, paint). */
package org.jfree.chart.plot;

import java.awt.Paint;

import org.jfree.data.PieDataset;

public class Pie3DPlot extends PiePlot3D {

	public Pie3DPlot(PieDataset dataset) {
		super(dataset);
	}

	public void setPaint(int section, Paint paint) {
		setSectionPaint(section, paint);
	}
}
