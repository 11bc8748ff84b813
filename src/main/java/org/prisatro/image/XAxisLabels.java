package org.prisatro.image;

import java.awt.FontMetrics;
import java.awt.Graphics2D;

/**
    X-axis labels.
    
    @see Layer */
public class XAxisLabels extends Layer {
    /** ChartData. */
    private ChartData data = null;
    
    /** ChartStyle. */
    private ChartStyle style = null;
    
    /** ChartMetrics. */
    private ChartMetrics metrics = null;
    
    /** Creates an XAxisLabels object.  The initial z-index is set to 80.
        @param data The chart data
        @param style The chart style
        @param metrics The chart metrics
        @exception IllegalArgumentException Thrown if <code>data</code>,
    <code>style</code>, or <code>metrics</code> is null */
    public XAxisLabels(ChartData data, ChartStyle style, ChartMetrics metrics) {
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
        
        setHeight(style.getImageHeight());
        setWidth(style.getImageWidth());
        setZ(ChartMetrics.Z_INDEX_AXIS_LABEL);
    }
    
    /** {@inheritDoc} */
    @Override
    public void draw(Graphics2D g2) {
        super.draw(g2);
        
        // Only key types 0, 1 and 2 are supported. Any other value fails when the layer is drawn,
        // not when it is built.
        switch(style.getKeyType()) {
            case ChartStyle.KEY_TYPE_BAR_COLOR_ASSOCIATION:
                drawXAxisLabelsWithBarColorAssociation(g2);
                break;
                
            case ChartStyle.KEY_TYPE_DIAGONAL_BAR_LABELS:
                drawXAxisLabelsWithDiagonalBarLabels(g2);
                break;
                
            case ChartStyle.KEY_TYPE_HORIZONTAL_BAR_LABELS:
                drawXAxisLabelsWithHorizontalBarLabels(g2);
                break;
                
            default:
                throw new IllegalArgumentException("Unknown key type " + style.getKeyType());
        }
    }
    
    private void drawXAxisLabelsWithBarColorAssociation(Graphics2D g2) {
        String xLabel = null;
        
        //X labels
        g2.setFont(style.getKeyFont());
        // Labels fill columns of METRIC_KEY_ROWS rows each. For example, if that value is 6, label
        // 8 goes in column 1, row 2.
        for(int i = 0;(i < data.getTotalColumns()) && (i < ChartStyle.MAX_COLUMNS);i++) { //at most 24 labels
            //label
            xLabel = data.getLabel(i);
            
            //color
            g2.setPaint(style.getBarPaint(i));
            // A 9x9 color swatch, with rows spaced 18 pixels apart and columns spaced
            // METRIC_KEY_WIDTH pixels apart.
            g2.fillRect(metrics.get(ChartMetrics.METRIC_KEY_OFFSET_X) + (metrics.get(ChartMetrics.METRIC_KEY_WIDTH) * (i / metrics.get(ChartMetrics.METRIC_KEY_ROWS))), metrics.get(ChartMetrics.METRIC_KEY_OFFSET_Y) + (ChartMetrics.KEY_HEIGHT * (i % metrics.get(ChartMetrics.METRIC_KEY_ROWS))), 9, 9);
            g2.setPaint(style.getPaint(ChartStyle.COLOR_EDGE));
            g2.drawRect(metrics.get(ChartMetrics.METRIC_KEY_OFFSET_X) + (metrics.get(ChartMetrics.METRIC_KEY_WIDTH) * (i / metrics.get(ChartMetrics.METRIC_KEY_ROWS))), metrics.get(ChartMetrics.METRIC_KEY_OFFSET_Y) + (ChartMetrics.KEY_HEIGHT * (i % metrics.get(ChartMetrics.METRIC_KEY_ROWS))), 9, 9);
            
            //text
            g2.setPaint(style.getPaint(ChartStyle.COLOR_LABEL));
            // The text starts 18 pixels right of its swatch, with the baseline at the swatch's
            // bottom edge.
            g2.drawString(xLabel, metrics.get(ChartMetrics.METRIC_KEY_OFFSET_X) + (metrics.get(ChartMetrics.METRIC_KEY_WIDTH) * (i / metrics.get(ChartMetrics.METRIC_KEY_ROWS))) + 18, metrics.get(ChartMetrics.METRIC_KEY_OFFSET_Y) + (ChartMetrics.KEY_HEIGHT * (i % metrics.get(ChartMetrics.METRIC_KEY_ROWS))) + 9);
        }
    }
    
    private void drawXAxisLabelsWithDiagonalBarLabels(Graphics2D g2) {
        String xLabel = null;
        
        //X labels
        g2.rotate(Math.toRadians(45d));
        g2.translate(0, -130);
        g2.setFont(style.getKeyFont());
        for(int i = 0;(i < data.getTotalColumns()) && (i < ChartStyle.MAX_COLUMNS);i++) { //at most 24 labels
            //label
            xLabel = data.getLabel(i);
            
            //text
            g2.setPaint(style.getPaint(ChartStyle.COLOR_LABEL));
            // The added 130 cancels the -130 translation. Each label steps along the rotated axes
            // by METRIC_LABEL_DIAGONAL.
            g2.drawString(xLabel, metrics.get(ChartMetrics.METRIC_DIAGONAL_X) + (metrics.get(ChartMetrics.METRIC_LABEL_DIAGONAL) * i), metrics.get(ChartMetrics.METRIC_DIAGONAL_Y) - (metrics.get(ChartMetrics.METRIC_LABEL_DIAGONAL) * i) + 130);
        }
        g2.translate(0, 130);
        g2.rotate(Math.toRadians(-45d));
    }
    
    private void drawXAxisLabelsWithHorizontalBarLabels(Graphics2D g2) {
        String xLabel = null;
        
        //X labels
        FontMetrics fm = g2.getFontMetrics(style.getKeyFont());
        g2.setPaint(style.getPaint(ChartStyle.COLOR_LABEL));
        g2.setFont(style.getKeyFont());
        for(int i = 0;(i < data.getTotalColumns()) && (i < ChartStyle.MAX_COLUMNS);i++) { //at most 24 labels
            //label
            xLabel = data.getLabel(i);
            
            //text, centered under its bar
            g2.drawString(xLabel, metrics.get(ChartMetrics.METRIC_BASE_BAR_OFFSET) + metrics.get(ChartMetrics.METRIC_HORIZONTAL_KEY_OFFSET_X) + (i * (metrics.get(ChartMetrics.METRIC_BAR_WIDTH) + metrics.get(ChartMetrics.METRIC_BAR_INTERVAL))) - (fm.stringWidth(xLabel) / 2) + (metrics.get(ChartMetrics.METRIC_BAR_WIDTH) / 2), ChartMetrics.HORIZONTAL_KEY_OFFSET_Y);
        }
    }
}
