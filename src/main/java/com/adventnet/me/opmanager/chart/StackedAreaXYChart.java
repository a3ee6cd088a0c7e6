package com.adventnet.me.opmanager.chart;

import org.jfree.chart.renderer.StackedXYAreaRenderer;

/** Samples over time drawn as areas stacked on each other; its dataset is a table dataset. */
public class StackedAreaXYChart extends XYChart {

	public StackedAreaXYChart() {
		super(new StackedXYAreaRenderer());
	}
}
