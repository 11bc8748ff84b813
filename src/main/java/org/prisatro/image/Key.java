package org.prisatro.image;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.Paint;

/**
 * The Key shown in a bar chart is NOT held within this class, this is the
 * key relating to the colours to the side for the bar and keys in line charts.
 *
 */
public class Key extends Layer {

    private ChartData data = null;
    private ChartStyle style = null;
    private ChartMetrics metrics = null;

    /**
     * Constructor - Create a Key to draw on a chart
     *
     * @param chartData The ChartData for the corresponding chart
     * @param chartStyle The ChartStyle for the corresponding chart
     * @param chartMetrics The ChartMetrics for the corresponding chart
     */
    public Key(ChartData chartData, ChartStyle chartStyle, ChartMetrics chartMetrics) {
        super();
        if (chartData == null) {
            throw new IllegalArgumentException("Invalid ChartData " + chartData);
        }
        if (chartStyle == null) {
            throw new IllegalArgumentException("Invalid ChartStyle " + chartStyle);
        }
        if (chartMetrics == null) {
            throw new IllegalArgumentException("Invalid ChartMetrics " + chartMetrics);
        }
        this.data = chartData;
        this.style = chartStyle;
        this.metrics = chartMetrics;
        // The key layer covers the whole image
        setHeight(style.getImageHeight());
        setWidth(style.getImageWidth());
        setZ(ChartMetrics.Z_INDEX_KEY);
    }

    /**
     * Draw the key to a graphics context: a colored square and a label for
     * each key entry.
     *
     * @param surface The graphics context to draw to
     * @see Layer#draw(Graphics2D)
     */
    @Override
    public void draw(Graphics2D surface) {
        super.draw(surface);
        Paint keyPaint;
        String keyString;
        // If the width of the labels is too large then adjust (resize or truncate as necessary)
        style.prepareLabelKey(data, metrics);
        // Set the font used to draw the labels etc
        surface.setFont(style.getKeyFont());
        // For each label on the key draw a small square and the text to the side of it
        // 9x9 pixels, colored and 3D-ified.
        for (int index = 0; index < data.getTotalKeys() && index < ChartStyle.MAX_LINES; index++) {
            keyString = data.getKeyLabel(index);
            // Draw the small square
            keyPaint = style.getBarPaint(index);
            // Paints that are neither GradientPaint nor Color are not set here, so the square
            // takes whatever paint is current, which is the label paint after the first entry.
            if (keyPaint instanceof GradientPaint) {
                surface.setPaint(Palette.setAlpha(Palette.blend((GradientPaint) keyPaint),
                                                  1.0f));
            } else if (keyPaint instanceof Color) {
                surface.setPaint(Palette.setAlpha(keyPaint, 1.0f));
            }
            surface.fill3DRect(metrics.get(ChartMetrics.METRIC_KEY_OFFSET_X) +
                               (metrics.get(ChartMetrics.METRIC_KEY_WIDTH) * (index / metrics.get(ChartMetrics.METRIC_KEY_ROWS))),
                               metrics.get(ChartMetrics.METRIC_KEY_OFFSET_Y) + ChartMetrics.KEY_HEIGHT *
                               (index % metrics.get(ChartMetrics.METRIC_KEY_ROWS)), 9, 9, true);
            // Draw the text
            surface.setPaint(style.getPaint(ChartStyle.COLOR_LABEL));
            // Text sits 18 px to the right of its square, with its baseline 9 px down, level with
            // the square's bottom edge.
            surface.drawString(keyString,
                               metrics.get(ChartMetrics.METRIC_KEY_OFFSET_X) + metrics.get(ChartMetrics.METRIC_KEY_WIDTH) *
                               (index / metrics.get(ChartMetrics.METRIC_KEY_ROWS)) + 18,
                               metrics.get(ChartMetrics.METRIC_KEY_OFFSET_Y) + ChartMetrics.KEY_HEIGHT *
                               (index % metrics.get(ChartMetrics.METRIC_KEY_ROWS)) + 9);
        } // for each keyLabel
    }
}
