package com.adventnet.me.opmanager.chart;

import java.io.IOException;

import javax.servlet.http.HttpSession;

import org.jfree.chart.ChartRenderingInfo;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.servlet.ServletUtilities;

/** Saves charts as PNG files that /servlet/DisplayChart?filename= serves. */
public class OpManagerServletUtilities {

	/** Saves the chart and returns the file's name. */
	public static String saveChartAsPNG(JFreeChart chart, int width, int height, ChartRenderingInfo info, HttpSession session) throws IOException {
		return ServletUtilities.saveChartAsPNG(chart, width, height, info, session);
	}
}
