package org.prisatro.image;

import java.awt.Graphics2D;

/**
 * <code>Scale</code> draws a scale on the background of the chart
 * 
 */
public class Scale
extends Layer
{
	/** Object containing the style measurements of the chart */
	private ChartStyle style = null;

	/** Object containing various metrics about the data */
	private ChartMetrics metrics = null;

	/**
	 * Creates a new <code>Scale</code> instance.
	 * The arguments are initialized, layer width and height are also initialized, as
	 * well as the z-order of the layer.
	 *
	 * @param style object containing the style measurements for the chart
	 * @param metrics object containing various metrics about the data
	 */
	public Scale(ChartStyle style, ChartMetrics metrics)
	{
		super();

		if (style == null)
		{
			throw new IllegalArgumentException("Invalid ChartStyle " + style);
		}
		if (metrics == null)
		{
			throw new IllegalArgumentException("Invalid ChartMetrics " + metrics);
		}

		this.style = style;
		this.metrics = metrics;

		setHeight(style.getImageHeight());
		setWidth(style.getImageWidth());
		setZ(ChartMetrics.Z_INDEX_SCALE);
	}

	/**
	 * Draws this layer and the scale lines.
	 *
	 * @param g reference to the drawing context
	 */
	public void draw(Graphics2D g)
	{
		super.draw(g);

		// Copy the coordinates.
		int[] X = new int[metrics.getTotalCoordinates(ChartMetrics.COORD_BACKDROP_X)];
		// The loop bound is X.length, so the y coordinates are read with the x count; both must
		// have at least five entries for X[4] and Y[4].
		int[] Y = new int[metrics.getTotalCoordinates(ChartMetrics.COORD_BACKDROP_Y)];
		for (int i=0; i<X.length; i++)
		{
			X[i] = metrics.getCoordinate(ChartMetrics.COORD_BACKDROP_X, i);
			Y[i] = metrics.getCoordinate(ChartMetrics.COORD_BACKDROP_Y, i);
		}

		// Main grid lines
		g.setPaint(style.getPaint(ChartStyle.COLOR_EDGE));
		// One line per scale step of METRIC_LABEL_INTERVAL data units, converted to pixels, going up
		// from Y[4] until the line would reach y = 70.
		for (int i=0; Y[4]-((int)((float)i*metrics.get(ChartMetrics.METRIC_LABEL_INTERVAL)*metrics.getPixelInterval()))>70; i++)
		{
			// Draw the fold line
			g.drawLine(
				X[0],
				Y[0]-((int)((float)i*metrics.get(ChartMetrics.METRIC_LABEL_INTERVAL)*metrics.getPixelInterval())),
				X[2],
				Y[4]-((int)((float)i*metrics.get(ChartMetrics.METRIC_LABEL_INTERVAL)*metrics.getPixelInterval())));

			// Draw the right-side lower line
			g.drawLine(
				X[2],
				Y[4]-((int)((float)i*metrics.get(ChartMetrics.METRIC_LABEL_INTERVAL)*metrics.getPixelInterval())),
				X[4],
				Y[4]-((int)((float)i*metrics.get(ChartMetrics.METRIC_LABEL_INTERVAL)*metrics.getPixelInterval())));
		}
	}
}
