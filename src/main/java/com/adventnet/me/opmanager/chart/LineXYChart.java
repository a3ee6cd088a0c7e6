package com.adventnet.me.opmanager.chart;

import org.jfree.chart.renderer.StandardXYItemRenderer;

/** Samples over time drawn as lines. */
public class LineXYChart extends XYChart {

	public LineXYChart() {
		super(new StandardXYItemRenderer(StandardXYItemRenderer.LINES));
	}
}
