package org.prisatro.image;

import java.awt.Graphics2D;
import java.awt.RenderingHints;

/**
 * <code>Slices</code> draws the current <code>ChartData</code> as a 3-D pie chart slices.
 * 
 */
public class Slices
extends Layer
{
	/** Object representing the data to draw */
	private ChartData data = null;

	/** Object containing the Paints required to draw the chart */
	private ChartStyle style = null;

	/**
	 * Creates a new <code>Slices</code> instance.
	 *
	 * @param data object containing the data to be drawn
	 * @param style object containing the Paint's required to draw the chart
	 */
	public Slices(ChartData data, ChartStyle style)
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

		this.data = data;
		this.style = style;

		setHeight(style.getImageHeight());
		setWidth(style.getImageWidth());
		setZ(ChartMetrics.Z_INDEX_SLICES);
	}

	/**
	 * Draws this layer and the pie slices.
	 *
	 * @param g reference to the drawing context
	 */
	public void draw(Graphics2D g)
	{
		super.draw(g);

		// So anti-aliasing doesn't take place on the upper edges of gapped slices
		g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_OFF);
		// The ellipse geometry is fixed and does not follow the layer's width and height.
		int x = ChartMetrics.BACKDROP_PLACEMENT_X;  // Left-most x coordinate of the rect that circumscribes the slice
		int y = ChartMetrics.BACKDROP_PLACEMENT_Y;  // uppermost y coordinate of the rect that circumscribes the slice
		int width = ChartMetrics.BACKDROP_WIDTH;  // Width of the rect that circumscribes the slice
		int height = 254;  // height of the rect that circumscribes the slice

		// Slices start at -45 degrees and the last one ends at 315, one full turn.
		float start = ChartMetrics.PIE_ROTATION_ANGLE;
		float runningTotal = 0;  // Sum of the rounded angles of the slices drawn so far
		float previousStart = 0;
		float previousSweep = 0;
		double grandTotal = data.getTotalValue();
		for(int column=0; column<data.getTotalColumns() && column<ChartStyle.MAX_COLUMNS; column++){
			float sweep;
			// The last slice takes whatever angle is left, so rounding in earlier slices cannot
			// leave a gap or overlap at the end.
			if(column==data.getTotalColumns()-1){
				sweep = 315-start-runningTotal;
			}
			else{
				sweep = (float)(data.getValue(column) / grandTotal * 360);
			}

			// Alpha is forced to 1 so the darkened side is opaque even if the style paint is
			// translucent.
			g.setPaint(Palette.setAlpha(Palette.darken(style.getBarPaint(column)), 1f));

			// Forty-one arcs stacked one pixel apart form the 41-pixel-deep side wall of the
			// slice.
			for(int i=0; i<=ChartMetrics.PIE_DEPTH; i++){

				g.drawArc(x,
				y+i,
				width,
				height,
				Math.round(start+runningTotal),
				Math.round(sweep));
			}

			// Redraw the previous slice's side when this slice crosses the 1 degree mark
			if(column>0 && start+runningTotal<1 && start+runningTotal+sweep>1){
				g.setPaint(Palette.setAlpha(Palette.darken(style.getBarPaint(column-1)), 1f));
				for(int i=0; i<=ChartMetrics.PIE_DEPTH; i++){
					g.drawArc(x,
					y+i,
					width,
					height,
					Math.round(previousStart),
					Math.round(previousSweep));
				}
			}
			// The start and sweep are kept so the following slice can repaint this one's side.
			previousStart = start+runningTotal;
			previousSweep = sweep;
			// The rounded angle is accumulated so each slice starts exactly where the drawn one
			// before it ended.
			runningTotal+=Math.round(sweep);
		}

		// The second pass paints the top faces over the sides, so it must come after the first.
		runningTotal = 0;
		start = ChartMetrics.PIE_ROTATION_ANGLE;
		for(int column=0; column<data.getTotalColumns() && column<ChartStyle.MAX_COLUMNS; column++){
			float sweep;
			if(column==data.getTotalColumns()-1){
				sweep = 315-start-runningTotal;
			}
			else{
				sweep = (float)(data.getValue(column) / grandTotal * 360);
			}

			g.setPaint(style.getBarPaint(column));
			g.fillArc(x,
			y,
			width,
			height,
			Math.round(start+runningTotal),
			Math.round(sweep));
			// Outlines one pixel above, on and below the fill close the seams between adjacent
			// filled arcs.
			g.drawArc(x,
			y-1,
			width,
			height,
			Math.round(start+runningTotal),
			Math.round(sweep));
			g.drawArc(x,
			y,
			width,
			height,
			Math.round(start+runningTotal),
			Math.round(sweep));
			g.drawArc(x,
			y+1,
			width,
			height,
			Math.round(start+runningTotal),
			Math.round(sweep));

			runningTotal+=Math.round(sweep);
		}
		// Anti-aliasing is left on after drawing, whatever the hint was before this method ran.
		g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
	}
}
