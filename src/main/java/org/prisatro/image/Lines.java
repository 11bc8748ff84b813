/*
 * Draws a line chart as a layer the size of the whole image. The base draw first paints any
 * background or border. Each series is one position inside every column of the ChartData, and it
 * is joined from column to column with a thickened line. If ChartStyle turns point marks on, a
 * second pass puts a small raised square on every point. Positions come from ChartMetrics, and
 * only the first ChartStyle.MAX_COLUMNS columns are drawn.
 */
package org.prisatro.image;

import java.awt.Graphics2D;

public class Lines
extends Layer
{
	private ChartData data = null;
	private ChartStyle style = null;
	private ChartMetrics metrics = null;

	public Lines(ChartData data, ChartStyle style, ChartMetrics metrics)
	{
		super();

		if (data == null)
		{
			throw new IllegalArgumentException("Invalid ChartData " + data);
		}
		if (style == null)
		{
			throw new IllegalArgumentException("Invalid ChartStyle " + style);
		}
		if (metrics == null)
		{
			throw new IllegalArgumentException("Invalid ChartMetrics " + metrics);
		}

		this.data = data;
		this.style = style;
		this.metrics = metrics;

		setHeight(style.getImageHeight());
		setWidth(style.getImageWidth());
		setZ(ChartMetrics.Z_INDEX_LINES);
	}

	public void draw(Graphics2D g)
	{
		super.draw(g);

		double value = 0;
		int x = 0;
		int y = 0;
		// px and py keep, for each series, the point drawn in the previous column so the next
		// column can join to it.
		int py[] = new int[data.getTotalValuesPerColumn()];
		int px[] = new int[data.getTotalValuesPerColumn()];
		for(int column = 0; column<data.getTotalColumns() && column<ChartStyle.MAX_COLUMNS; column++){
			for(int v=0; v<data.getTotalValuesPerColumn(); v++){
				g.setPaint(style.getBarPaint(v % data.getTotalValuesPerColumn()));
				// Values are stored column by column, so series v of column c sits at v + c *
				// perColumn; with two values per column, series 0 of column 1 is index 2. Negative
				// values are drawn as zero.
				value = Math.max(data.getValue(v+column*data.getTotalValuesPerColumn()), 0);
				// x is the horizontal centre of the column
				x = metrics.get(ChartMetrics.METRIC_BASE_BAR_OFFSET) + column*(metrics.get(ChartMetrics.METRIC_BAR_WIDTH) + metrics.get(ChartMetrics.METRIC_BAR_INTERVAL)) + metrics.get(ChartMetrics.METRIC_BAR_WIDTH)/2;
				y = Math.min(350 - (int) (value * metrics.getPixelInterval()), 350);
				// The first column has no previous point to join; the three offset strokes widen
				// the line by one pixel to the right and downward.
				if(column>0){
					g.drawLine(px[v], py[v], x, y);
					g.drawLine(px[v]+1, py[v], x+1, y);
					g.drawLine(px[v], py[v]+1, x, y+1);
				}
				px[v] = x;
				py[v] = y;
			}
		}
		// Marks go in a separate pass after all the lines, so no later line is drawn over them.
		if(style.getShowPointMarks()){
			for(int i=0; i<data.getTotalColumns() && i<ChartStyle.MAX_COLUMNS; i++){
				for(int row=0; row<data.getTotalValuesPerColumn(); row++){
					g.setPaint(style.getBarPaint(row % data.getTotalValuesPerColumn()));
					value = Math.max(data.getValue(row+i*data.getTotalValuesPerColumn()), 0);
					x = metrics.get(ChartMetrics.METRIC_BASE_BAR_OFFSET) + i*(metrics.get(ChartMetrics.METRIC_BAR_WIDTH) + metrics.get(ChartMetrics.METRIC_BAR_INTERVAL)) + metrics.get(ChartMetrics.METRIC_BAR_WIDTH)/2;
					y = Math.min(350 - (int) (value * metrics.getPixelInterval()), 350);
					g.fill3DRect(x-style.getPointMarkSize()/2, y-style.getPointMarkSize()/2, style.getPointMarkSize(), style.getPointMarkSize(), true);
				}
			}
		}
	}
}
