package com.adventnet.me.opmanager.chart;

import java.awt.Color;
import java.awt.Font;
import java.awt.Insets;
import java.awt.Paint;

import org.jfree.chart.ChartRenderingInfo;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.axis.DateAxis;
import org.jfree.chart.axis.NumberAxis;
import org.jfree.chart.entity.StandardEntityCollection;
import org.jfree.chart.plot.XYPlot;
import org.jfree.chart.renderer.XYItemRenderer;
import org.jfree.data.DateRange;

/**
 * A chart of samples over time: a JFreeChart around an XYPlot with a date axis, drawn by the
 * renderer of the subclass. The chart is saved as an image, so it cannot be zoomed.
 */
public abstract class XYChart {

	private static final Paint[] PLOT_COLORS = {new Color(0x3366CC), new Color(0xDC3912), new Color(0xFF9900),
			new Color(0x109618), new Color(0x990099), new Color(0x0099C6)};

	private final XYPlot plot;

	private final JFreeChart chart;

	private final ChartRenderingInfo info = new ChartRenderingInfo(new StandardEntityCollection());

	protected XYChart(XYItemRenderer renderer) {
		plot = new XYPlot(null, new DateAxis("Time"), new NumberAxis(), renderer);
		chart = new JFreeChart("", JFreeChart.DEFAULT_TITLE_FONT, plot, true);
	}

	public XYPlot getXYPlot() {
		return plot;
	}

	public JFreeChart getChart() {
		return chart;
	}

	public ChartRenderingInfo getChartRenderingInfo() {
		return info;
	}

	public void setBackground(Color color) {
		chart.setBackgroundPaint(color);
	}

	public void setZoomable(boolean zoomable) {
	}

	public void setTimeSeries(boolean timeSeries) {
		plot.setDomainAxis(timeSeries ? new DateAxis("Time") : new NumberAxis());
	}

	public void setTitleFont(Font font) {
		chart.getTitle().setFont(font);
	}

	public void setBackgroundImageAlpha(float alpha) {
		chart.setBackgroundImageAlpha(alpha);
	}

	public void setYAxisLabel(String label) {
		plot.getRangeAxis().setLabel(label);
	}

	public void setPlotInsets(Insets insets) {
		plot.setInsets(insets);
	}

	/** Gives each series its colour of the chart's palette. */
	public void setPlotColors() {
		for (int i = 0; i < PLOT_COLORS.length; i++) {
			plot.getRenderer().setSeriesPaint(i, PLOT_COLORS[i]);
		}
	}

	/** The palette's colour of the series index. */
	public Paint getPlotColors(int seriesIndex) {
		return PLOT_COLORS[seriesIndex % PLOT_COLORS.length];
	}

	public void setXAxisRange(DateRange range) {
		plot.getDomainAxis().setRange(range);
	}

	public void autoRangeVertical() {
		plot.getRangeAxis().setAutoRange(true);
	}

	public void autoRangeHorizontal() {
		plot.getDomainAxis().setAutoRange(true);
	}
}
