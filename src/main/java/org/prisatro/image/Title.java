package org.prisatro.image;

import java.awt.FontMetrics;
import java.awt.Graphics2D;

/**
    The title in a chart.
    
    @see Layer */
public class Title extends Layer {
    /** ChartData. */
    private ChartData data = null;
    
    /** ChartStyle. */
    private ChartStyle style = null;
    
    /** ChartMetrics. */
    private ChartMetrics metrics = null;
    
    /** Creates a Title object.  The initial z-index is set to 100.
        @param data The chart data
        @param style The chart style
        @param metrics The chart metrics
        @exception IllegalArgumentException Thrown if <code>data</code>,
    <code>style</code>, or <code>metrics</code> is null */
    public Title(ChartData data, ChartStyle style, ChartMetrics metrics) {
        if(data == null) {
            throw new IllegalArgumentException("Invalid ChartData " + data);
        }
        if(style == null) {
            throw new IllegalArgumentException("Invalid ChartStyle " + style);
        }
        if(metrics == null) {
            throw new IllegalArgumentException("Invalid ChartMetrics " + metrics);
        }
        
        this.data = data;
        this.style = style;
        this.metrics = metrics;
        
        // The layer covers the whole chart image, so drawing coordinates are in image space.
        setHeight(style.getImageHeight());
        setWidth(style.getImageWidth());
        setZ(ChartMetrics.Z_INDEX_TITLE);
    }
    
    /** {@inheritDoc} */
    @Override
    public void draw(Graphics2D g2) {
        super.draw(g2);
        
        //draw title: an offset copy first, then the title text over it
        if(data.getTitle() != null) {
            g2.setFont(style.getTitleFont());
            FontMetrics fm = g2.getFontMetrics(style.getTitleFont());
            g2.setPaint(style.getPaint(ChartStyle.COLOR_SHADOW));
            // The offset copy, in paint 1, is drawn first and 3 pixels further right than the main
            // text so that the main text covers it.
            g2.drawString(data.getTitle(), (this.width - fm.stringWidth(data.getTitle())) / 2 + 4, metrics.get(ChartMetrics.METRIC_TITLE_SHADOW_Y));
            g2.setPaint(style.getPaint(ChartStyle.COLOR_LABEL));
            g2.drawString(data.getTitle(), (this.width - fm.stringWidth(data.getTitle())) / 2 + 1, metrics.get(ChartMetrics.METRIC_TITLE_Y));
        }
    }
}
