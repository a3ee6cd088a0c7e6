/* Replacement for the TextTitle of the JFreeChart version the charts were written for: JFreeChart
 * 0.9.20's org.jfree.chart.title.TextTitle under its old name. */
package org.jfree.chart;

import java.awt.Font;

public class TextTitle extends org.jfree.chart.title.TextTitle {

	public TextTitle(String text, Font font) {
		super(text, font);
	}
}
