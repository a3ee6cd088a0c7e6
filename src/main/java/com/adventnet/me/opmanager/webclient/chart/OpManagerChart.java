/*
 * Builds JFreeChart images for the web client: a percentage meter, a used/free pie, an
 * availability pie, and line, area, per-series area and stacked-area time charts. Each image is
 * saved as a PNG through OpManagerServletUtilities.saveChartAsPNG with the session. The time
 * charts take a Vector of Properties entries holding parallel Times and Values arrays.
 * getXYDataset turns these into an XYSeriesCollection and, through
 * getRequiredSeriesNameFromValues, appends min, max, average and 95th average to each series name;
 * the 95th average also places a red marker. Every chart method reads the session attribute
 * generate_pdf: when it is "true" only the image file name is returned, otherwise the HTML image
 * map is first written to the response.
 */
package com.adventnet.me.opmanager.webclient.chart;

import com.adventnet.me.opmanager.chart.AreaXYChart;
import com.adventnet.me.opmanager.chart.LineXYChart;
import com.adventnet.me.opmanager.chart.OpManagerServletUtilities;
import com.adventnet.me.opmanager.chart.PieChart;
import com.adventnet.me.opmanager.chart.StackedAreaXYChart;
import com.adventnet.me.opmanager.utils.OpManagerLogger;
import com.adventnet.nms.util.NmsUtil;

import java.awt.Color;
import java.awt.Font;
import java.awt.GradientPaint;
import java.awt.Insets;
import java.io.PrintWriter;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.jfree.chart.ChartRenderingInfo;
import org.jfree.chart.ChartUtilities;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.Marker;
import org.jfree.chart.TextTitle;
import org.jfree.chart.annotations.XYPointerAnnotation;
import org.jfree.chart.axis.DateAxis;
import org.jfree.chart.axis.NumberAxis;
import org.jfree.chart.axis.ValueAxis;
import org.jfree.chart.entity.StandardEntityCollection;
import org.jfree.chart.labels.TimeSeriesToolTipGenerator;
import org.jfree.chart.plot.MeterPlot;
import org.jfree.chart.plot.Pie3DPlot;
import org.jfree.chart.plot.PiePlot;
import org.jfree.chart.plot.XYPlot;
import org.jfree.data.DateRange;
import org.jfree.data.DefaultPieDataset;
import org.jfree.data.DefaultTableXYDataset;
import org.jfree.data.DefaultValueDataset;
import org.jfree.data.XYSeries;
import org.jfree.data.XYSeriesCollection;

public class OpManagerChart {
	/**
	 * Lazily created by getInstance; the chart methods are all static and never read it.
	 */
	private static OpManagerChart opManagerChart = null;

	public static OpManagerChart getInstance() {
		if (opManagerChart == null) {
			opManagerChart = new OpManagerChart();
		}
		return opManagerChart;
	}

	/**
	 * Draws a chord-style dial for the percentage in value. nameOfTheMO only appears in the log
	 * message, and userName and filename are not read. value is parsed before the try, so a
	 * non-numeric string throws NumberFormatException to the caller instead of being logged.
	 */
	public static String createMeterChart(String nameOfTheMO, String value,
			String userName, String filename, HttpSession session,
			HttpServletResponse response) {
		DefaultValueDataset data = new DefaultValueDataset(new Integer(value));
		MeterPlot meter = new MeterPlot(data);
		meter.setUnits("%");
		// Above 90 the value text is red, otherwise white: "91" turns red, "90" stays white.
		if (Integer.parseInt(value) > 90) {
			meter.setValuePaint(Color.red);
		} else {
			meter.setValuePaint(Color.white);
		}

		meter.setTickLabelType(MeterPlot.VALUE_LABELS);
		meter.setBackgroundPaint(new GradientPaint(0.0f, 10.0f, Color.white,
				100.0f, 1000.0f, Color.white));
		meter.setDialType(MeterPlot.DIALTYPE_CHORD);
		try {
			JFreeChart chart = new JFreeChart("Meter Chart", new Font(
					"Verdena", Font.BOLD, 0), meter, false);

			chart.setBackgroundPaint(new GradientPaint(0.0f, 10.0f, Color.white,
					100.0f, 1000.0f, Color.white));
			ChartRenderingInfo info = new ChartRenderingInfo(
					new StandardEntityCollection());
			// Renders a 180x180 PNG; info collects the chart entities that writeImageMap turns
			// into the HTML map below.
			String imageFileName = OpManagerServletUtilities.saveChartAsPNG(chart,
					180, 180, info, session);
			// In PDF mode only the file name goes back, and nothing is written to the response.
			String generatepdf = (String) session.getAttribute("generate_pdf");
			if (generatepdf != null && generatepdf.equals("true")) {
				return imageFileName;
			} else {

				// getWriter throws IllegalStateException if the response's output stream was
				// already taken; that lands in the catch and the method returns null.
				PrintWriter out = response.getWriter();
				ChartUtilities.writeImageMap(out, imageFileName, info);
			}
			return imageFileName;
		} catch (Exception e) {
			OpManagerLogger.printLog(1, "Error while Creating Graph."
					+ nameOfTheMO + " " + e);
			return null;
		}
	}

	/**
	 * value becomes the Used slice and 100 minus it the Free slice, so "30" gives Free 70 and Used
	 * 30. As in the meter, parsing happens before the try, so bad input reaches the caller.
	 */
	public static String createPieChart(String nameOfTheMO, String value,
			String userName, String filename, HttpSession session,
			HttpServletResponse response) {
		DefaultPieDataset data = new DefaultPieDataset();
		boolean _3d = true;

		// Insertion order fixes the section indexes: Free is 0 and Used is 1. The calls below rely
		// on this, pulling Used out by 10% and painting Free magenta and Used blue.
		data.setValue("Free", 100 - Integer.parseInt(value));
		data.setValue("Used", Integer.parseInt(value));
		PieChart pie = new PieChart();
		((PiePlot) (pie.getPlot())).setDataset(data);
		pie.set3Deffect(_3d);// show pie as 3D
		pie.setTitleText(" ");
		pie.setTitleFont(new Font("Verdena", Font.BOLD, 0));// title font
		pie.setPlotSectionLabelType(3);
		pie.setPlotOutlineColor(Color.white);
		pie.getPlot().setForegroundAlpha(0.6f);// perculation of slices
		((Pie3DPlot) (pie.getPlot())).setDepthFactor(0.2);
		((Pie3DPlot) (pie.getPlot())).setExplodePercent(1, 0.10);
		((Pie3DPlot) (pie.getPlot())).setPaint(0, Color.magenta);
		((Pie3DPlot) (pie.getPlot())).setPaint(1, Color.blue);
		try {
			JFreeChart chart = pie.getChart();
			chart.setBackgroundPaint(Color.white);
			ChartRenderingInfo info = new ChartRenderingInfo(
					new StandardEntityCollection());
			String imageFileName = OpManagerServletUtilities.saveChartAsPNG(chart,
					180, 180, info, session);
			String generatepdf = (String) session.getAttribute("generate_pdf");
			if (generatepdf != null && generatepdf.equals("true")) {
				return imageFileName;
			} else {
				PrintWriter out = response.getWriter();
				ChartUtilities.writeImageMap(out, imageFileName, info);
			}
			return imageFileName;
		} catch (Exception e) {
			OpManagerLogger.printLog(1, "Error while Creating Graph."
					+ nameOfTheMO + " " + e);
			return null;
		}
	}

	/**
	 * Returns a Properties bag holding the XYSeriesCollection under dataset, plus arrays indexed
	 * by input position: seriesName (plain names), series (names with statistics) and avg (95th
	 * averages as strings). An entry with null or empty Values adds no series and leaves its
	 * series and avg slots null, which generateZoomAreaChart relies on to realign indexes.
	 */
	private static Properties getXYDataset(Vector data) {
		int size = data.size();
		Properties p = null;
		Properties resData = new Properties();
		XYSeriesCollection dataset = new XYSeriesCollection();
		Long[] value = null;
		Properties prop = null;
		Long[] times = null;
		Long startTime = null;
		Long endTime = null;
		// Sized to the number of input entries, not to the number of series that end up in the
		// dataset.
		String series[] = new String[size];
		String seriesName[] = new String[size];
		String avg[] = new String[size];
		XYSeries xy = null;
		String yaxis = "";
		for (int j = 0; j < size; j++) {
			prop = (Properties) data.elementAt(j);
			value = (Long[]) prop.get("Values");
			times = (Long[]) prop.get("Times");
			Long val;
			Long zero = new Long(0);
			// yaxis is overwritten by every entry, so only the last entry's YAXISTEXT is returned
			// for the whole chart.
			yaxis = (prop.getProperty("YAXISTEXT"));
			String NameOfSeries = prop.getProperty("seriesName");
			if (NameOfSeries != null) {
				seriesName[j] = NameOfSeries;
			} else {
				seriesName[j] = yaxis;
			}
			// Statistics come from the raw values, where -1 samples are skipped, while the plotted
			// points below show -1 as 0.
			if (value != null && value.length != 0) {
				p = getRequiredSeriesNameFromValues(seriesName[j], value);
				series[j] = p.getProperty("seriesName");
				avg[j] = p.getProperty("avg");
				xy = new XYSeries(series[j]);
				// Values is read at each index of Times, so it must be at least as long as Times.
				// An entry with values but an empty Times keeps its name and avg yet adds no
				// series. startTime and endTime are overwritten by each entry with samples, so the
				// last such entry sets the returned range.
				if (times.length > 0) {
					startTime = times[0];
					endTime = times[times.length - 1];
					for (int i = 0; i < times.length; i++) {
						Long time = times[i];
						val = value[i];
						// -1 marks a missing sample and is plotted at 0.
						if (val.longValue() == -1) {
							val = zero;
						}
						xy.add(time.longValue(), val);
					}
					dataset.addSeries(xy);
				}
			}
		}
		resData.put("seriesName", seriesName);

		resData.put("dataset", dataset);
		resData.put("avg", avg);
		// Properties extends Hashtable, which throws NullPointerException on a null value. A last
		// entry without YAXISTEXT fails here. If no entry had samples, startTime is still null and
		// its put below fails. Callers catch this and return null.
		resData.put("yaxis", yaxis);
		resData.put("series", series);
		resData.put("startTime", startTime);
		resData.put("endTime", endTime);
		return resData;

	}

	/**
	 * Plots every series on one 600x250 line chart with a red 95th-average marker per series. The
	 * shown time range comes from the samples, through getXYDataset's startTime and endTime,
	 * unlike generateAreaChart, which takes it from chartProps.
	 */
	public static String generateMultiLineChart(String title, Vector data,
			HttpSession session, HttpServletResponse response) {
		try {
			Properties prop = getXYDataset(data);
			XYSeriesCollection dataset = (XYSeriesCollection) prop
					.get("dataset");
			String avgStr[] = (String[]) prop.get("avg");
			Date startTime = new Date(((Long) prop.get("startTime"))
					.longValue());
			Date endTime = new Date(((Long) prop.get("endTime")).longValue());
			SimpleDateFormat sdf = null;
			// date becomes today with hours, minutes and seconds set to zero in the default time
			// zone; its milliseconds are left as they were.
			Date date = new Date();
			date.setHours(0);
			date.setMinutes(0);
			date.setSeconds(0);
			// getTime is in milliseconds. Any start before that midnight, or within 86,400 ms
			// after it, gets the day-and-month pattern; later starts get the clock time only.
			if (startTime.getTime() - date.getTime() < 86400) {
				sdf = new SimpleDateFormat("dd-MMM h:mm a");
			} else {
				sdf = new SimpleDateFormat("h:mm a");
			}
			TimeSeriesToolTipGenerator ttg = new TimeSeriesToolTipGenerator(sdf,
					NumberFormat.getInstance());
			LineXYChart line = new LineXYChart();
			line.setTimeSeries(true);
			line.setTitleFont(new Font("Verdana", Font.BOLD, 11));
			line.setBackground(new Color(0xFFFFFF));
			line.setBackgroundImageAlpha(1.0f);
			line.setZoomable(false);
			line.getXYPlot().getRenderer().setToolTipGenerator(ttg);
			line.setPlotColors();
			ValueAxis valAxis = line.getXYPlot().getDomainAxis();
			// Keeps the auto-ranged time axis at least 5 axis units wide, so a range whose start
			// equals its end still has width.
			valAxis.setAutoRangeMinimumSize(5);

			line.setPlotInsets(new Insets(10, 10, 10, 10));
			// Each marker and its pointer sit at that series' 95th average. The pointer is
			// anchored at the first sample's time. A series without samples, or totally down,
			// has no 95th average and no marker.
			for (int i = 0; i < avgStr.length; i++) {
				if (avgStr[i] == null || avgStr[i].equals("")) {
					continue;
				}
				line.getXYPlot().addRangeMarker(
						new Marker(Double.parseDouble(avgStr[i]), Color.red,
								line.getXYPlot().getDomainGridlineStroke(),
								Color.red, 1.0f));
				line.getXYPlot()
						.addAnnotation(
								new XYPointerAnnotation("95th", startTime
										.getTime(), Double
										.parseDouble(avgStr[i]), 270.0));
			}

			line.getXYPlot().setDataset(dataset);
			JFreeChart chart = line.getChart();
			chart.setBackgroundPaint(Color.white);
			String sF = sdf.format(startTime);
			String eF = sdf.format(endTime);
			String graphTitle = "";
			// If start and end format to the same text, e.g. both "3:15 PM" under the clock-only
			// pattern, the subtitle reads Today (...) and the axis auto-ranges. Otherwise it reads
			// From ... to ... and the x axis is pinned to exactly startTime through endTime.
			if (sF.equals(eF)) {
				graphTitle += (NmsUtil
						.GetString("webclient.devices.graph.Today"))
						+ " (" + sF + ")";
			} else {

				graphTitle += (NmsUtil
						.GetString("webclient.devices.graph.From"))
						+ sF
						+ " " + (NmsUtil .GetString("webclient.devices.graph.to"))
						+ " " + eF;
				line.setXAxisRange(new DateRange(startTime, endTime));
			}

			chart.setTitle(new TextTitle(title, new Font("Helvitica",
					Font.BOLD, 11)));
			chart.addSubtitle(new TextTitle(graphTitle, new Font("Helvitica",
					Font.PLAIN, 11)));

			// The same info object is filled by saveChartAsPNG and then read by writeImageMap.
			ChartRenderingInfo info = line.getChartRenderingInfo();
			String imageFileName = OpManagerServletUtilities.saveChartAsPNG(chart,
					600, 250, info, session);
			String generatepdf = (String) session.getAttribute("generate_pdf");
			if (generatepdf != null && generatepdf.equals("true")) {
				return imageFileName;
			} else {
				PrintWriter out = response.getWriter();
				ChartUtilities.writeImageMap(out, imageFileName, info);
			}
			return imageFileName;
		} catch (Exception e) {
			OpManagerLogger
					.printLog(1, "Error while Creating Graph." + e);
			return null;
		}
	}

	/**
	 * Plots all series on one area chart. Unlike the line chart, the time range and the image
	 * Width and Height come from chartProps as strings, with start and end in epoch milliseconds.
	 * A missing or non-numeric key throws, and the method returns null.
	 */
	public static String generateAreaChart(String title, Vector data,
			HttpSession session, HttpServletResponse response,
			Hashtable chartProps) {
		try {
			Properties prop = getXYDataset(data);
			XYSeriesCollection dataset = (XYSeriesCollection) prop
					.get("dataset");
			String avgStr[] = (String[]) prop.get("avg");
			// chartProps Title becomes the y-axis label when getXYDataset gave no yaxis string.
			String yaxis = prop.getProperty("yaxis");
			if (yaxis == null) {
				yaxis = (String) chartProps.get("Title");
			}
			Date startTime = new Date(Long.parseLong((String) chartProps
					.get("start")));
			Date endTime = new Date(Long.parseLong((String) chartProps
					.get("end")));
			SimpleDateFormat sdf = null;
			Date date = new Date();
			date.setHours(0);
			date.setMinutes(0);
			date.setSeconds(0);

			if (startTime.getTime() - date.getTime() < 86400) {
				sdf = new SimpleDateFormat("dd-MMM h:mm a");
			} else {
				sdf = new SimpleDateFormat("h:mm a");
			}
			TimeSeriesToolTipGenerator ttg = new TimeSeriesToolTipGenerator(sdf,
					NumberFormat.getInstance());

			AreaXYChart area = new AreaXYChart();
			area.setBackground(new Color(0xFFFFFF));
			area.setBackgroundImageAlpha(1.0f);
			area.setYAxisLabel(yaxis);
			area.setZoomable(false);
			area.getXYPlot().getRenderer().setToolTipGenerator(ttg);
			area.getXYPlot().setWeight(20);
			// Replaces the wrapper's domain axis with a DateAxis labelled Time, since the x values
			// are epoch milliseconds.
			area.getXYPlot().setDomainAxis(new DateAxis("Time"));
			// Integer tick units keep the range ticks on whole numbers.
			area.getXYPlot().getRangeAxis().setStandardTickUnits(
					NumberAxis.createIntegerTickUnits());
			area.setPlotColors();
			// Partial transparency lets overlapping areas show through one another.
			area.getXYPlot().setForegroundAlpha(0.65f);
			area.getXYPlot().setDataset(dataset);
			// 95th percentile marker for each series
			for (int i = 0; i < avgStr.length; i++) {
				// A marker is drawn only when the series has a 95th average (it has samples and
				// is not totally down) that is a non-negative int.
				if (avgStr[i] != null && !avgStr[i].equals("") && Integer.parseInt(avgStr[i]) >= 0) {
					area
							.getXYPlot()
							.addRangeMarker(
									new Marker(Double.parseDouble(avgStr[i]),
											Color.red, area.getXYPlot()
													.getDomainGridlineStroke(),
											Color.red, 1.0f));
					area.getXYPlot().addAnnotation(
							new XYPointerAnnotation("\t95th", startTime
									.getTime(), Double
									.parseDouble(avgStr[i]), 270.0));
				}
			}
			JFreeChart chart = area.getChart();
			chart.setBackgroundPaint(Color.white);
			String sF = sdf.format(startTime);
			String eF = sdf.format(endTime);
			String graphTitle = "";
			// Same-text start and end auto-range both axes; otherwise the x axis is pinned to
			// chartProps' start through end.
			if (sF.equals(eF)) {
				graphTitle += (NmsUtil
						.GetString("webclient.devices.graph.Today"))
						+ "(" + sF + ")";
				area.autoRangeVertical();
				area.autoRangeHorizontal();
			} else {
				graphTitle += (NmsUtil
						.GetString("webclient.devices.graph.From"))
						+ " "
						+ sF
						+ " " + (NmsUtil.GetString("webclient.devices.graph.to")) + eF;
				area.setXAxisRange(new DateRange(startTime, endTime));
			}

			// Runs in both branches, so the range axis is auto-ranged whichever subtitle case
			// applied.
			area.autoRangeVertical();
			chart.setTitle(new TextTitle(title, new Font("Helvitica",
					Font.BOLD, 11)));
			chart.addSubtitle(new TextTitle(graphTitle, new Font("Helvitica",
					Font.PLAIN, 11)));

			ChartRenderingInfo info = area.getChartRenderingInfo();
			// The image size is taken from chartProps Width and Height, both parsed from strings.
			String imageFileName = OpManagerServletUtilities.saveChartAsPNG(chart,
					Integer.parseInt((String) chartProps.get("Width")),
					Integer.parseInt((String) chartProps.get("Height")), info,
					session);
			String generatepdf = (String) session.getAttribute("generate_pdf");
			if (generatepdf != null && generatepdf.equals("true")) {
				return imageFileName;
			} else {
				PrintWriter out = response.getWriter();
				ChartUtilities.writeImageMap(out, imageFileName, info);
			}

			return imageFileName;
		} catch (Exception e) {
			OpManagerLogger
					.printLog(1, "Error while Creating Graph." + e);
			// Besides logging, this method also prints the stack trace.
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Draws one 720x190 area chart per series instead of one combined chart. It returns a
	 * Properties that maps graph0, graph1 and so on, by series position in the dataset, to the
	 * saved image names; with no series it is empty. chartProps is not read here, since the time
	 * range comes from the samples. Any exception returns null and drops the names collected so
	 * far.
	 */
	public static Properties generateZoomAreaChart(String title, Vector data,
			HttpSession session, HttpServletResponse response,
			Hashtable chartProps) {
		try {

			Properties p = new Properties();

			Properties prop = getXYDataset(data);
			String avgStr[] = (String[]) prop.get("avg");
			String seriesTitle[] = (String[]) prop.get("seriesName");
			Date startTime = new Date(((Long) prop.get("startTime"))
					.longValue());
			Date endTime = new Date(((Long) prop.get("endTime")).longValue());
			SimpleDateFormat sdf = null;
			Date date = new Date();
			date.setHours(0);
			date.setMinutes(0);
			date.setSeconds(0);

			if (startTime.getTime() - date.getTime() < 86400) {
				sdf = new SimpleDateFormat("dd-MMM h:mm a");
			} else {
				sdf = new SimpleDateFormat("h:mm a");
			}
			XYSeriesCollection dataset = (XYSeriesCollection) prop
					.get("dataset");

			if (dataset == null) {
				return null;
			}
			int totGraphs = dataset.getSeriesCount();
			// input position of series i: entries without samples made no series
			int j = -1;

			// one separate chart per series
			for (int i = 0; i < totGraphs; i++) {

				XYSeriesCollection SepColl = new XYSeriesCollection();
				// i counts series in the dataset, while avgStr and seriesTitle are indexed by
				// input position, so j skips the entries without samples (their avg is null).
				do {
					// For example, inputs A (samples), B (no samples) and C (samples) give avg [a,
					// null, c] and two series. At i=0 the loop stops at j=0; at i=1 it skips j=1
					// and stops at j=2, so C's title and marker go with series 1.
					j++;
				} while (avgStr[j] == null);
				XYSeries xySer = dataset.getSeries(i);
				// The series goes into this chart's own collection, so each chart plots exactly
				// one series.
				SepColl.addSeries(xySer);

				TimeSeriesToolTipGenerator ttg = new TimeSeriesToolTipGenerator(
						sdf, NumberFormat.getInstance());
				AreaXYChart area = new AreaXYChart();
				area.setBackground(new Color(0xFFFFFF));
				area.setBackgroundImageAlpha(1.0f);
				area.setZoomable(false);
				area.getXYPlot().getRenderer().setToolTipGenerator(ttg);
				area.getXYPlot().setWeight(20);
				area.getXYPlot().setDomainAxis(new DateAxis("Time"));
				area.getXYPlot().getRangeAxis().setStandardTickUnits(
						NumberAxis.createIntegerTickUnits());
				// The title argument becomes the y-axis label; the chart title is set to the
				// series' own name further down.
				area.setYAxisLabel(title);
				area.getXYPlot().setDataset(SepColl);
				// 95th percentile marker, none for a series totally down
				if (!avgStr[j].equals("") && Integer.parseInt(avgStr[j]) >= 0) {
					area
							.getXYPlot()
							.addRangeMarker(
									new Marker(Double.parseDouble(avgStr[j]),
											Color.red, area.getXYPlot()
													.getDomainGridlineStroke(),
											Color.red, 1.0f));
					area.getXYPlot().addAnnotation(
							new XYPointerAnnotation("\t95th", startTime
									.getTime(), Double
									.parseDouble(avgStr[j]), 270.0));
				}
				String sF = sdf.format(startTime);
				String eF = sdf.format(endTime);
				String graphTitle = "";

				if (sF.equals(eF)) {
					graphTitle += NmsUtil
							.GetString("webclient.devices.graph.Today")
							+ " ("
							+ sF + ")";
					area.autoRangeVertical();
				} else {
					graphTitle += NmsUtil
							.GetString("webclient.devices.graph.From") + " "
							+ sF + " "
							+ (NmsUtil.GetString("webclient.devices.graph.to")) + eF;
					area.setXAxisRange(new DateRange(startTime, endTime));
				}

				area.autoRangeVertical();
				// Specific for individual graph: Y axis starts from 0.
				XYPlot plot = area.getXYPlot();
				plot.getRangeAxis().setMinimumAxisValue(0);
				// The lone series is index 0 in its own chart, but it is painted with the color
				// the wrapper gives position i.
				plot.getRenderer().setSeriesPaint(0,area.getPlotColors(i));

				JFreeChart chart = area.getChart();

				// seriesTitle holds the name before statistics were appended; the decorated name
				// stays as the series key.
				chart.setTitle(new TextTitle(seriesTitle[j], new Font(
						"Helvitica", Font.BOLD, 11)));
				chart.addSubtitle(new TextTitle(graphTitle, new Font(
						"Helvitica", Font.PLAIN, 11)));

				ChartRenderingInfo info = area.getChartRenderingInfo();
				String imageFileName = OpManagerServletUtilities.saveChartAsPNG(
						chart, 720, 190, info, session);
				String generatepdf = (String) session
						.getAttribute("generate_pdf");
				if (generatepdf != null && generatepdf.equals("true")) {
					// Keys follow the dataset position i, not the input position j.
					p.put("graph" + i, imageFileName);
				} else {
					PrintWriter out = response.getWriter();
					ChartUtilities.writeImageMap(out, imageFileName, info);
					p.put("graph" + i, imageFileName);

				}

			}
			return p;
		} catch (Exception e) {
			OpManagerLogger
					.printLog(1, "Error while Creating Graph." + e);
			return null;
		}
	}

	/**
	 * Builds a stacked-area chart from getTableXYDataset, using raw values with -1 kept and with
	 * no statistics or 95th markers. As in generateAreaChart, the time range and image size come
	 * from chartProps.
	 */
	public static String generateStackedAreaChart(String title, Vector data,
			HttpSession session, HttpServletResponse response,
			Hashtable chartProps) {
		try {
			Properties prop = getTableXYDataset(data);
			DefaultTableXYDataset dataset = (DefaultTableXYDataset) prop
					.get("dataset");

			Date startTime = new Date(Long.parseLong((String) chartProps
					.get("start")));
			Date endTime = new Date(Long.parseLong((String) chartProps
					.get("end")));
			SimpleDateFormat sdf = null;
			Date date = new Date();
			date.setHours(0);
			date.setMinutes(0);
			date.setSeconds(0);
			if (startTime.getTime() - date.getTime() < 86400) {
				sdf = new SimpleDateFormat("dd-MMM h:mm a");
			} else {
				sdf = new SimpleDateFormat("h:mm a");
			}
			TimeSeriesToolTipGenerator ttg = new TimeSeriesToolTipGenerator(sdf,
					NumberFormat.getInstance());
			StackedAreaXYChart area = new StackedAreaXYChart();
			area.setTitleFont(new Font("Verdana", Font.BOLD, 11));
			area.setBackground(new Color(0xFFFFFF));

			// The y-axis label is the first entry's YAXISTEXT, which is null when that entry has
			// none.
			String series[] = (String[]) prop.get("series");
			if (series != null && series.length > 0) {
				area.setYAxisLabel(series[0]);
			}
			area.setZoomable(false);
			area.getXYPlot().getRenderer().setToolTipGenerator(ttg);
			area.getXYPlot().setWeight(20);
			area.getXYPlot().setDomainAxis(new DateAxis("Time"));
			area.setPlotColors();
			area.getXYPlot().getRangeAxis().setStandardTickUnits(
					NumberAxis.createIntegerTickUnits());
			ValueAxis valAxis = area.getXYPlot().getDomainAxis();
			// Same minimum auto-range width of 5 units as in the line chart.
			valAxis.setAutoRangeMinimumSize(5);
			area.setPlotInsets(new Insets(10, 10, 10, 10));
			area.getXYPlot().setDataset(dataset);
			JFreeChart chart = area.getChart();
			chart.setBackgroundPaint(Color.white);
			String sF = sdf.format(startTime);
			String eF = sdf.format(endTime);
			String graphTitle = "";
			if (sF.equals(eF)) {
				graphTitle += (NmsUtil
						.GetString("webclient.devices.graph.Today"))
						+ " ("
						+ sF + ")";
			} else {
				graphTitle += (NmsUtil
						.GetString("webclient.devices.graph.From"))
						+ " " + sF + " " + (NmsUtil.GetString("webclient.devices.graph.to")) + eF;
				// Only when start and end format differently is the x axis pinned to chartProps'
				// start through end.
				area.setXAxisRange(new DateRange(startTime, endTime));
			}

			chart.setTitle(new TextTitle(title, new Font("Helvitica",
					Font.BOLD, 11)));
			chart.addSubtitle(new TextTitle(graphTitle, new Font("Helvitica",
					Font.PLAIN, 11)));

			ChartRenderingInfo info = area.getChartRenderingInfo();
			String imageFileName = OpManagerServletUtilities.saveChartAsPNG(chart,
					Integer.parseInt((String) chartProps.get("Width")),
					Integer.parseInt((String) chartProps.get("Height")), info,
					session);
			String generatepdf = (String) session.getAttribute("generate_pdf");
			if (generatepdf != null && generatepdf.equals("true")) {
				return imageFileName;
			} else {
				PrintWriter out = response.getWriter();
				ChartUtilities.writeImageMap(out, imageFileName, info);
			}
			return imageFileName;
		} catch (Exception e) {
			OpManagerLogger.printLog(1,
					"Error while Creating Graph. " + e);

			return null;
		}
	}

	/**
	 * Returns, under seriesName, the name with min, max, average and 95th average of the
	 * non-negative samples appended and padded with spaces. Under avg it returns the 95th average
	 * as a string, or "" when every sample is negative. Example traced below: {-1, 10, 20, 30, 40}
	 * gives min 10, max 40, avg 25 and 95th average 20.
	 */
	private static Properties getRequiredSeriesNameFromValues(
			String seriesName, Long[] values) {
		// Sorting a copy leaves the caller's array untouched, since its order pairs with Times.
		values = (Long[]) values.clone();
		Properties prop = new Properties();

		Arrays.sort(values);
		int len = values.length;
		// The cut-off is taken over the full length, negatives included, and rounded down: 5
		// values give 475/100 = 4 and 40 give 38. The values from that index on are left out of
		// the 95th average.
		int _95thLength = (len * 95) / 100;
		int i = 0;
		// skip the negative (no data) values at the start of the sorted array
		for (i = 0; i < len; i++) {
			if (values[i] > -1) {
				break;
			}
		}
		// Every value is negative, so the name gets the totally-down label and avg is "". The
		// chart methods skip "" and draw no marker.
		if (i == len) {
			seriesName += " -" + (NmsUtil .GetString("webclient.devices.graph.totallydown"));
			prop.setProperty("seriesName", seriesName);

			prop.setProperty("avg", "");

			return prop;
		}
		// After sorting, the negatives sit first, so i is their count and values[i] is the
		// smallest valid sample. In the example, i = 1 and min = 10.
		int noOfNagativeVals = i;
		long min = values[i];
		long max = values[len - 1];
		long sum = 0;
		// Sums only the non-negative values: 10 + 20 + 30 + 40 = 100.
		for (; i < len; i++) {
			sum += values[i];
		}
		long discardValuesFor95th = 0;
		// Sums the values from the cut-off to the end, which are excluded from the 95th average;
		// in the example this is values[4] = 40.
		for (i = _95thLength; i < len; i++) {
			discardValuesFor95th += values[i];
		}
		// Integer division over the count of non-negative values, 100 / 4 = 25; at least one
		// exists here, so the divisor is never zero.
		long avg = sum / (len - noOfNagativeVals);
		long avg95th = 0;
		// Divides the rest by the number of non-negative values below the cut-off: (100 - 40) / (4
		// - 1) = 20. When the cut-off falls at or before the last negative, e.g. a lone value,
		// avg95th stays 0.
		if ((_95thLength - noOfNagativeVals) > 0) {
			avg95th = (sum - discardValuesFor95th)
					/ (_95thLength - noOfNagativeVals);
		}
		// Names over 25 characters keep their first 22 and last 3 characters around "...", 28 in
		// all.
		if (seriesName.length() > 25) {
			seriesName = seriesName.substring(0, 22)
					+ "..."
					+ seriesName.substring(seriesName.length() - 3,
							seriesName.length());
		}
		seriesName += " -   "
				+ (NmsUtil.GetString("webclient.devices.graph.Min"))
				+ " "
				+ min
				+ "   "
				+ (NmsUtil.GetString("webclient.devices.graph.Max")) + " "
				+ max + "   "
				+ (NmsUtil.GetString("webclient.devices.graph.Avg")) + " "
				+ avg + "   "
				+ (NmsUtil.GetString("webclient.devices.graph.95Avg")) + " "
				+ avg95th;
		// Names shorter than 100 characters are padded with the gap plus a third of it: 70
		// characters get 30 + 10 = 40 spaces and reach 110.
		if (seriesName.length() < 100) {
			int remain = 100 - seriesName.length();
			remain += (remain / 3);
			for (i = 0; i < remain; i++) {
				seriesName += " ";
			}
		}

		prop.setProperty("seriesName", seriesName);

		// The 95th average, not the plain average, is returned as avg and sets the red marker's
		// height.
		prop.setProperty("avg", avg95th + "");
		return prop;
	}

	/**
	 * Builds the stacked chart's DefaultTableXYDataset with one series per entry whose Times array
	 * is non-empty, named by YAXISTEXT and holding raw values with -1 kept. Times must be present
	 * in every entry. The returned keys match getXYDataset's, and the same Hashtable rule applies:
	 * a null startTime, when no entry had samples, throws on put.
	 */
	private static Properties getTableXYDataset(Vector data) {
		int size = data.size();
		Properties resData = new Properties();
		DefaultTableXYDataset dataset = new DefaultTableXYDataset();
		Long[] value = null;
		Properties prop = null;
		Long[] times = null;
		Long startTime = null;
		Long endTime = null;
		String series[] = new String[size];
		XYSeries xy = null;
		for (int j = 0; j < size; j++) {
			prop = (Properties) data.elementAt(j);
			value = (Long[]) prop.get("Values");
			times = (Long[]) prop.get("Times");
			Long val;
			series[j] = prop.getProperty("YAXISTEXT");
			xy = new XYSeries(series[j], false);

			if (times.length > 0) {
				startTime = times[0];
				endTime = times[times.length - 1];
				for (int i = 0; i < times.length; i++) {
					Long time = times[i];
					val = value[i];
					xy.add(time.longValue(), val);
				}
				dataset.addSeries(xy);
			}
		}

		resData.put("dataset", dataset);
		resData.put("series", series);
		resData.put("startTime", startTime);
		resData.put("endTime", endTime);
		return resData;

	}
	/**
	 * Draws an availability pie in which DownPercentage and UpPercentage from props become the
	 * downtime and uptime slices, labelled with the DownTime and UpTime strings. DownPercentage 5
	 * with DownTime "2h" gives a slice keyed "Downtime - 2h" of size 5. The image is saved at a
	 * fixed 240x180.
	 */
	public static String storeAvailAsImage(Properties props, Properties graphProps,
			String userName, String filename, HttpSession session,
			HttpServletResponse response) {
		try {
			// A non-numeric value in props or graphProps throws here and is logged by the outer
			// catch.
			long totTime = Long.parseLong(props.getProperty("TotalTime", "0"));
			String dt = props.getProperty("DownTime", "0");
			String ut = props.getProperty("UpTime", "0");
			int downPer = Integer.parseInt(props.getProperty("DownPercentage",
					"0"));
			int upPer = Integer.parseInt(props.getProperty("UpPercentage", "0"));
			DefaultPieDataset data = new DefaultPieDataset();
			// By insertion order, downtime is section 0 and uptime section 1, matching the red and
			// green section paints below.
			data.setValue("Downtime - " + dt, downPer);
			data.setValue("Uptime - " + ut, upPer);
			int width = Integer.parseInt(graphProps.getProperty("Width", "400"));
			int height = Integer.parseInt(graphProps
					.getProperty("Height", "300"));
			boolean _3d = (graphProps.getProperty("3D", "true"))
					.equals("true");
			float alpha = Float.parseFloat(graphProps
					.getProperty("Alapha", "0.5"));
			String title = graphProps.getProperty("Title", "Availability");
			int labelType = Integer.parseInt(graphProps.getProperty(
					"LabelType", "3"));
			PieChart pieChart = new PieChart();
			pieChart.setBackground(Color.white);
			((PiePlot) (pieChart.getPlot())).setDataset(data);
			pieChart.set3Deffect(_3d);// show pie as 3D
			((PiePlot) (pieChart.getPlot())).setSectionPaint(0, Color.red);
			((PiePlot) (pieChart.getPlot())).setSectionOutlinePaint(0, Color.red);
			((PiePlot) (pieChart.getPlot())).setSectionPaint(1, Color.green);
			((PiePlot) (pieChart.getPlot())).setSectionOutlinePaint(1, Color.green);
			((PiePlot) (pieChart.getPlot())).setSectionOutlinePaint(null);


			pieChart.setTitleText("");
			((Pie3DPlot) (pieChart.getPlot())).setInteriorGap(0.33);
			pieChart.setTitleFont(new Font("Verdena", Font.BOLD, 0));// title
																		// font
			pieChart.setPlotSectionLabelType(labelType);
			pieChart.setPlotOutlineColor(Color.white);

			// Failures while rendering or writing the map are printed to standard error by this
			// inner catch instead of being logged.
			try {
				JFreeChart chart = pieChart.getChart();
				chart.setBackgroundPaint(Color.white);
				ChartRenderingInfo info = new ChartRenderingInfo(
						new StandardEntityCollection());
				String imageFileName = OpManagerServletUtilities.saveChartAsPNG(
						chart, 240, 180, info, session);
				String generatepdf = (String) session
						.getAttribute("generate_pdf");
				if (generatepdf != null && generatepdf.equals("true")) {
					return imageFileName;
				} else {

					PrintWriter out = response.getWriter();
					ChartUtilities.writeImageMap(out, imageFileName, info);
				}

				return imageFileName;
			} catch (Exception ex) {
				ex.printStackTrace();
				return null;
			}
		} catch (Exception e) {
			OpManagerLogger.printLog(1,
					"Error while Creating Availablity Graph." + e);
			return null;
		}
	}

}
