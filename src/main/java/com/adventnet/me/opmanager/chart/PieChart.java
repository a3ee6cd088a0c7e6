package com.adventnet.me.opmanager.chart;

import java.awt.Color;
import java.awt.Font;

import org.jfree.chart.JFreeChart;
import org.jfree.chart.labels.StandardPieItemLabelGenerator;
import org.jfree.chart.plot.Pie3DPlot;
import org.jfree.chart.plot.Plot;
import org.jfree.data.DefaultPieDataset;

/** A pie chart: a JFreeChart around a Pie3DPlot, flat when the 3-D effect is off. */
public class PieChart {

	/** Section labels by type: none, name, value, percent, name and value, name and percent, value and percent. */
	private static final String[] LABEL_FORMATS = {null, "{0}", "{1}", "{2}", "{0} = {1}", "{0} = {2}", "{1} ({2})"};

	private final Pie3DPlot plot = new Pie3DPlot(new DefaultPieDataset());

	private final JFreeChart chart = new JFreeChart("", JFreeChart.DEFAULT_TITLE_FONT, plot, false);

	public Plot getPlot() {
		return plot;
	}

	public JFreeChart getChart() {
		return chart;
	}

	public void set3Deffect(boolean threeD) {
		plot.setDepthFactor(threeD ? 0.2 : 0);
	}

	public void setTitleText(String text) {
		chart.getTitle().setText(text);
	}

	public void setTitleFont(Font font) {
		chart.getTitle().setFont(font);
	}

	public void setPlotSectionLabelType(int type) {
		String format = LABEL_FORMATS[type];
		plot.setLabelGenerator(format == null ? null : new StandardPieItemLabelGenerator(format));
	}

	public void setPlotOutlineColor(Color color) {
		plot.setOutlinePaint(color);
	}

	public void setBackground(Color color) {
		chart.setBackgroundPaint(color);
	}
}
