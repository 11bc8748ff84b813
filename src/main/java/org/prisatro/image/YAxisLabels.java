package org.prisatro.image;

import java.awt.FontMetrics;
import java.awt.Graphics2D;

/**
    Y-axis labels.
    
    @see Layer */
public class YAxisLabels extends Layer {
    /** ChartStyle. */
    private ChartStyle style = null;
    
    /** ChartMetrics. */
    private ChartMetrics metrics = null;
    
    /** Creates an YAxisLabels object.  The initial z-index is set to 80.
        @param style The chart style
        @param metrics The chart metrics
        @exception IllegalArgumentException Thrown if <code>style</code>
    or <code>metrics</code> is null */
    public YAxisLabels(ChartStyle style, ChartMetrics metrics) {
        if(style == null) {
            throw new IllegalArgumentException("Invalid ChartStyle " + style);
        }
        if(metrics == null) {
            throw new IllegalArgumentException("Invalid ChartMetrics " + metrics);
        }
        
        this.style = style;
        this.metrics = metrics;
        
        setHeight(style.getImageHeight());
        setWidth(style.getImageWidth());
        setZ(ChartMetrics.Z_INDEX_AXIS_LABEL);
    }
    
    /** {@inheritDoc} */
    @Override
    public void draw(Graphics2D g2) {
        super.draw(g2);
        
        //for easy access
        int[] xPoints = new int[metrics.getTotalCoordinates(ChartMetrics.COORD_BACKDROP_X)];
        int[] yPoints = new int[metrics.getTotalCoordinates(ChartMetrics.COORD_BACKDROP_Y)];
        for(int i = 0;i < xPoints.length;i++) {
            xPoints[i] = metrics.getCoordinate(ChartMetrics.COORD_BACKDROP_X, i);
            yPoints[i] = metrics.getCoordinate(ChartMetrics.COORD_BACKDROP_Y, i);
        }
        
        g2.setPaint(style.getPaint(ChartStyle.COLOR_EDGE));
        // Every scale value is passed to prepareScale before any label is drawn.
        for(int i = 0;i < metrics.get(ChartMetrics.METRIC_Y_AXIS_LABELS);i++) {
            //prepare each scale value
            style.prepareScale("" + (i * metrics.get(ChartMetrics.METRIC_LABEL_INTERVAL)));
        }
        
        FontMetrics fm = null;
        
        //draw Y-axis labels
        g2.setPaint(style.getPaint(ChartStyle.COLOR_LABEL));
        g2.setFont(style.getScaleFont());
        fm = g2.getFontMetrics(style.getScaleFont());
        String label = "0";
        // Labels step upward by METRIC_LABEL_INTERVAL units per label and stop once a label would be 70
        // pixels or less from the top. The float product is truncated to whole pixels.
        for(int i = 0;(yPoints[4] - (int)((float)i * metrics.get(ChartMetrics.METRIC_LABEL_INTERVAL) * metrics.getPixelInterval())) > 70;i++) {
            label = "" + (i * metrics.get(ChartMetrics.METRIC_LABEL_INTERVAL));
            // Labels are right-aligned to end at x = 50.
            g2.drawString(label, 50 - fm.stringWidth(label), yPoints[0] + 10 - (int)((float)i * metrics.get(ChartMetrics.METRIC_LABEL_INTERVAL) * metrics.getPixelInterval()));
        }
    }
}
