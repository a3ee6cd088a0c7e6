package com.adventnet.me.opmanager.chart;

import org.jfree.chart.renderer.XYAreaRenderer;

/** Samples over time drawn as filled areas. */
public class AreaXYChart extends XYChart {

	public AreaXYChart() {
		super(new XYAreaRenderer());
	}
}
