package org.prisatro.image;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;

/**
 * This class contains all the information needed to draw a Chart, with the
 * exception of the ChartData and ChartMetrics.
 *
 * This class allows the user to configure font, colour and style options.
 *
 * Layers can be added to ChartStyle objects for more complex Chart production.
 *
 */
public class ChartStyle {

    /**
     * Chart type codes are contiguous from 0 to 2, and setChartType relies on that by
     * range-checking between CHART_TYPE_BAR and CHART_TYPE_PIE.
     */
    public static final int CHART_TYPE_BAR = 0;
    public static final int CHART_TYPE_LINE = 1;
    public static final int CHART_TYPE_PIE = 2;
    public static final int DEFAULT_CHART_TYPE = CHART_TYPE_BAR;
    // LINE-CHART Stuff
    public static final boolean DEFAULT_SHOW_POINT_MARKS = false;
    public static final int DEFAULT_POINT_MARK_SIZE = 4;
    // Paint Entry points
    public static final int COLOR_LABEL = 0;
    public static final int COLOR_SHADOW = 1;
    public static final int COLOR_BACKGROUND = 2;
    public static final int COLOR_WALL = 3;
    public static final int COLOR_EDGE = 4;
    /** The default width */
    private static final int DEFAULT_IMAGE_WIDTH = 640;
    /** The default height */
    private static final int DEFAULT_IMAGE_HEIGHT = 480;
    /** The default maximum number of columns */
    public static final int MAX_COLUMNS = 24;
    /** The default maximum number of lines */
    public static final int MAX_LINES = 8;
    /** The default maximum number of bars */
    public static final int MAX_BARS = 24;
    /** The highest valid attribute index */
    private static final int MAX_ATTRIBUTES = 4;
    /** The default horizontal padding */
    private static final int IMAGE_HORIZONTAL_MARGIN = 8;
    /** The default vertical padding */
    private static final int IMAGE_VERTICAL_MARGIN = 2;
    // ----------------------------------------------------------------------------------------------------
    // FONT options
    // ----------------------------------------------------------------------------------------------------
    //
    /** The key font's default name */
    public static final String DEFAULT_KEY_FONT_NAME = "SansSerif";
    /** The key font's default size */
    public static final int DEFAULT_KEY_FONT_SIZE = 14;
    /** The key font's default style */
    public static final int DEFAULT_KEY_FONT_STYLE = Font.BOLD;
    /** The key font's default object */
    public static final Font DEFAULT_KEY_FONT =
            new Font(DEFAULT_KEY_FONT_NAME, DEFAULT_KEY_FONT_STYLE,
                     DEFAULT_KEY_FONT_SIZE);
    /** The label font's default name */
    public static final String DEFAULT_LABEL_FONT_NAME = "SansSerif";
    /** The label font's default size */
    public static final int DEFAULT_LABEL_FONT_SIZE = 10;
    /** The label font's default style */
    public static final int DEFAULT_LABEL_FONT_STYLE = Font.BOLD;
    /** The label font's default object */
    public static final Font DEFAULT_LABEL_FONT =
            new Font(DEFAULT_LABEL_FONT_NAME, DEFAULT_LABEL_FONT_STYLE,
                     DEFAULT_LABEL_FONT_SIZE);
    /** The scale font's default name */
    public static final String DEFAULT_SCALE_FONT_NAME = "SansSerif";
    /** The scale font's default size */
    public static final int DEFAULT_SCALE_FONT_SIZE = 14;
    /** The scale font's default style */
    public static final int DEFAULT_SCALE_FONT_STYLE = Font.BOLD;
    /** The scale font's default object */
    public static final Font DEFAULT_SCALE_FONT =
            new Font(DEFAULT_SCALE_FONT_NAME, DEFAULT_SCALE_FONT_STYLE,
                     DEFAULT_SCALE_FONT_SIZE);
    /** The title font's default name */
    public static final String DEFAULT_TITLE_FONT_NAME = "SansSerif";
    /** The title font's default size */
    public static final int DEFAULT_TITLE_FONT_SIZE = 24;
    /** The title font's default style */
    public static final int DEFAULT_TITLE_FONT_STYLE = Font.BOLD;
    /** The title font's default object */
    public static final Font DEFAULT_TITLE_FONT =
            new Font(DEFAULT_TITLE_FONT_NAME, DEFAULT_TITLE_FONT_STYLE,
                     DEFAULT_TITLE_FONT_SIZE);
    /** The key font's default minimum size */
    public static final int DEFAULT_KEY_FONT_MINIMUM_SIZE = 9;
    /** The scale font's default minimum size */
    public static final int DEFAULT_SCALE_FONT_MINIMUM_SIZE = 10;
    /** The title font's default minimum size */
    public static final int DEFAULT_TITLE_FONT_MINIMUM_SIZE = 14;
    /**
     * The scale label's (Y-AXIS labels) width must be less than this value;
     * - if doesn't try and make smaller (up to scale font minimum)
     */
    private static final int SCALE_LABEL_MAXIMUM_WIDTH = 35;
    // ----------------------------------------------------------------------------------------------------
    // MISC options
    // ----------------------------------------------------------------------------------------------------
    //    
    // Minimum alpha used for bars and labels
    public static final float MINIMUM_LABEL_ALPHA = 0.6f;
    /**
     * Key type associating each bar with its own color.
     */
    public static final int KEY_TYPE_BAR_COLOR_ASSOCIATION = 0;
    /**
     * Key type placed just under each bar, at 45 degrees.
     */
    public static final int KEY_TYPE_DIAGONAL_BAR_LABELS = 1;
    /** Key type placed just under each bar, horizontally. */
    public static final int KEY_TYPE_HORIZONTAL_BAR_LABELS = 2;
    /**
     * The default key type used when drawing the chart.
     *
     * @see #KEY_TYPE_BAR_COLOR_ASSOCIATION
     *
     */
    public static final int DEFAULT_KEY_TYPE = KEY_TYPE_BAR_COLOR_ASSOCIATION;
    /**
     * label, shadow, background, wall, edge
     */
    private static final float[] DEFAULT_CHART_COLORS = {
        0.0f, 0.0f, 0.7f, // blue
        0.85f, 0.85f, 0.95f, // pastel blue/white  
        1.0f, 1.0f, 1.0f, // white
        0.840f, 0.840f, 1.000f, // pastel blue 
        0.0f, 0.0f, 0.3f  // dark blue
    };
    /**
     * Each colour takes three consecutive floats (R, G, B in 0-1), giving 24 entries, which must
     * be at least MAX_BARS because setBarPaint(Paint) writes indexes 0 to MAX_BARS-1.
     */
    private static final float[] DEFAULT_BAR_COLORS = {
        0.1882f, 0.9451f, 0.1059f, // green
        0.9451f, 0.1882f, 0.1059f, // red 
        0.1059f, 0.9451f, 0.9451f, // bright blue
        0.9451f, 0.1059f, 0.9451f, // lilac 
        0.9451f, 0.9451f, 0.1059f, // yellow
        0.9843f, 0.5961f, 0.0667f, // gold 
        0.4705f, 0.9491f, 0.7450f, // teal 
        0.7450f, 0.7450f, 0.9451f, // sky blue 
        1.0f, 0.8f, 0.8f, // pink 
        0.9451f, 0.7450f, 0.9451f, // pastel lilac 
        0.9451f, 0.9451f, 0.7450f, // light yellow 
        0.9451f, 0.7450f, 0.4705f, // light orange 
        0.7450f, 0.9451f, 0.4705f, // light green
        0.6901f, 0.9568f, 0.8784f, // light teal
        1.0f, 1.0f, 1.0f, // white,
        0.5f, 0.5f, 1.0f, // blue, nice
        0.9f, 0.4f, 0.4f, // red, nice 
        1.0f, 1.0f, 0.4f, // yellow, bright  
        0.0f, 0.8f, 0.2f, // green, nice 
        0.7f, 0.7f, 0.7f, // grey 
        0.7f, 0.5f, 0.2f, // brown 
        0.0f, 0.7f, 1.0f, // azure 
        0.8f, 0.6f, 0.0f, // ochre 
        0.7f, 0.2f, 0.7f, // purpleish 
    };
    /** Draw a solid border around the chart? Default is <code>false</code> */
    private boolean isBorderEnabled;
    /** Enable the use of value labels above bars or positioned on pie slices */
    private boolean isValueLabelsEnabled;
    // Which chart type should be drawn?
    private int chartType;
    private int keyFontMinimumSize;
    private int scaleFontMinimumSize;
    private int titleFontMinimumSize;
    private int keyType;
    private int imageWidth;
    private int imageHeight;
    private Font keyFont;
    private Font labelFont;
    private Font scaleFont;
    private Font titleFont;
    /**
     * Holds five Paints, indexed by the COLOR_* codes from 0 to MAX_ATTRIBUTES.
     */
    private List chartPaints;
    private List barPaints;
    private boolean showPointMarks;
    private int pointMarkSize;
    // Store the Z-ordered graphical elements in here
    private SortedMap layers = null;
    // Unique number assigned to each layer addition, so that layers with the same Z can be ordered
    private int layerNumber = 0;

    /**
     * The constructor initializes all the default values for fonts and
     * dimensions.
     */
    public ChartStyle() {
        // Setup the defaults for this chart
        // Lines round the chart
        isBorderEnabled = false;
        isValueLabelsEnabled = false;
        // Type to draw, if unset always draw a bar
        setChartType(DEFAULT_CHART_TYPE);
        // Set the font
        keyFontMinimumSize = DEFAULT_KEY_FONT_MINIMUM_SIZE;
        scaleFontMinimumSize = DEFAULT_SCALE_FONT_MINIMUM_SIZE;
        titleFontMinimumSize = DEFAULT_TITLE_FONT_MINIMUM_SIZE;
        keyType = DEFAULT_KEY_TYPE;
        // Set the various fonts to be used
        keyFont = DEFAULT_KEY_FONT;
        labelFont = DEFAULT_LABEL_FONT;
        scaleFont = DEFAULT_SCALE_FONT;
        titleFont = DEFAULT_TITLE_FONT;
        // Default image size
        imageWidth = DEFAULT_IMAGE_WIDTH;
        imageHeight = DEFAULT_IMAGE_HEIGHT;
        // Setup the default Paints for the various components
        chartPaints = new ArrayList(DEFAULT_CHART_COLORS.length / 3);
        for (int index = 0; index < DEFAULT_CHART_COLORS.length; index += 3) {
            chartPaints.add(new Color(DEFAULT_CHART_COLORS[index],
                                      DEFAULT_CHART_COLORS[index + 1],
                                      DEFAULT_CHART_COLORS[index + 2], 1.0f));
        }
        // Copies the 24 default bar colours into a mutable list, so later setBarPaint calls change
        // only this instance.
        barPaints = new ArrayList(DEFAULT_BAR_COLORS.length / 3);
        for (int index = 0; index < DEFAULT_BAR_COLORS.length; index += 3) {
            barPaints.add(new Color(DEFAULT_BAR_COLORS[index],
                                    DEFAULT_BAR_COLORS[index + 1],
                                    DEFAULT_BAR_COLORS[index + 2], 1.0f));
        }
        // Line Chart style extra/default parameters
        showPointMarks = DEFAULT_SHOW_POINT_MARKS;
        pointMarkSize = DEFAULT_POINT_MARK_SIZE;
        layers = new TreeMap();
    }

    /**
     * Add a graphical layer to the chart - these 'floating' graphical elements
     * can have arbitrary X,Y,W,H and a User-Defined Z order.
     *
     * @param layer The graphical layer (or overlay) to be drawn on top of the
     * chart data.
     */
    public void addLayer(Layer layer) {
        // Out-of-range Z is clamped onto the layer itself, so the caller's Layer ends up with the
        // stored value.
        String zKey, sequenceKey;
        // Sanity check on the Z order - in range 0-99999999
        if (layer.getZ() < ChartMetrics.MIN_Z_INDEX) {
            layer.setZ(ChartMetrics.MIN_Z_INDEX);
        }
        if (layer.getZ() > ChartMetrics.MAX_Z_INDEX) {
            layer.setZ(ChartMetrics.MAX_Z_INDEX);
        }
        // Add the Z order
        zKey = "" + layer.getZ();
        // Pad to a minimum of 8 chars long '123' -> '00000123'
        while (zKey.length() < 8) {
            zKey = "0" + zKey;
        } // Within a Z-order, draw in same sequence added
        // The counter is never reset, so two additions get different keys even at the same Z, and
        // one Layer added twice is stored twice; past 8 digits the key grows longer and the
        // ordering no longer holds.
        sequenceKey = "" + ++layerNumber;
        while (sequenceKey.length() < 8) {
            sequenceKey = "0" + sequenceKey;
        } // Add to the sorted map in the correct Z and Sequence order
        layers.put(zKey + sequenceKey, layer);  // key = Z order padded, layer
    }

    /**
     * Gets the paint used when plotting bars
     *
     * @param index index of the bar
     * @return The saved paint object
     */
    public Paint getBarPaint(int index) {
        // Sanity Check
        if (index < 0 || index >= barPaints.size()) {
            throw new IllegalArgumentException("Unable to access bar paint " + index);
        }
        // Return the Paint object at the requested index
        return (Paint) barPaints.get(index);
    }

    /**
     * Get the state of the border. By default there is no border around the
     * chart
     *
     * @return <code>true</code> if the border is set to be drawn.
     */
    public boolean getBorderEnabled() {
        return isBorderEnabled;
    }

    /**
     * Retrieve a component's paint used when plotting the chart. Where
     * attribute = {Label, Shadow, Background, Wall, Edge} These are
     * indentified within the ChartStyle class as:<br> <tt>label = 0
     * shadow = 1 background = 2 wall = 3 edge = 4 </tt>
     *
     * @param index Attribute for which the paint or color is required
     * @return The Paint to be used
     */
    public Paint getPaint(int index) {
        // Sanity Check
        if (index < 0 || index > MAX_ATTRIBUTES) {
            throw new IllegalArgumentException("Unable to get paint for attribute " + index);
        }
        // Return the Paint or color to be used
        return (Paint) chartPaints.get(index);
    }

    /**
     * Retrieve the floats (R, G, B, ALPHA 0-1) for a paint used when plotting
     * the chart. Where attribute = {Label, Shadow, Background, Wall, Edge} These
     * are indentified within the ChartStyle class as:<br> <tt>label = 0
     * shadow = 1 background = 2 wall = 3 edge = 4 </tt>
     *
     * @param index Attribute for which the paint or color is required
     * @return The Red, Green, Blue and Alpha values as floats look like
     * {0-1.0,0-1.0,0-1.0,0-1.0} (R,G,B,A)
     */
    public float[] getPaintValues(int index) {
        // Sanity Check
        if (index < 0 || index >= chartPaints.size()) {
            throw new IllegalArgumentException("Unable to access chart paint " + index);
        }
        // Return the Paint or color to be used
        float[] rgba = new float[]{0, 0, 0, 0};
        Color thisColor;
        // GradientPaint is reduced to its first colour and any other Paint type to Color.GRAY, so
        // the result is always four floats in the 0-1 range.
        Paint thisPaint = (Paint) chartPaints.get(index);
        if (thisPaint instanceof Color) {
            thisColor = (Color) thisPaint;
        } else if (thisPaint instanceof GradientPaint) {
            thisColor = ((GradientPaint) thisPaint).getColor1();
        } else // Any other paint type pretend Gray
        {
            thisColor = Color.GRAY;
        }
        // Split the retrieved color into separate floats for R,G,B,A
        rgba[0] = thisColor.getRed() / 255.0f;
        rgba[1] = thisColor.getGreen() / 255.0f;
        rgba[2] = thisColor.getBlue() / 255.0f;
        rgba[3] = thisColor.getAlpha() / 255.0f;
        // Return the RGBA floats
        return rgba;
    }

    /**
     * Get the type of chart that will be drawn. This is one of the predefined
     * <code>CHART_TYPE_???</code>
     *
     * @return The saved chart type (e.g. pie or bar etc)
     * @see ChartStyle#setChartType(int)
     */
    public int getChartType() {
        return chartType;
    }

    /**
     * Get the image height, in pixels, to be generated.
     *
     * @return The saved image height
     * @see ChartStyle#getImageWidth()
     */
    public int getImageHeight() {
        return imageHeight;
    }

    /**
     * Get the image width, in pixels, to be generated.
     *
     * @return The saved image width
     * @see ChartStyle#getImageHeight()
     */
    public int getImageWidth() {
        return imageWidth;
    }

    /**
     * Get the key font to be drawn. This can be set using {@link #setKeyFont}.
     * The default can be found {@link #DEFAULT_KEY_FONT here}
     *
     * @return The saved key font object
     * @see ChartStyle#setKeyFont(java.awt.Font)
     */
    public Font getKeyFont() {
        return keyFont;
    }

    /**
     * Get the minimum size the key font is allowed to be. The font is
     * automatically resized when the metrics are requested to keep the text
     * within a reasonable size. The minimum allowed font size can be changed by
     * <code>setKeyFontMinimumSize()</code>. The default can be found
     * {@link #DEFAULT_KEY_FONT_MINIMUM_SIZE here}
     *
     * @return The size used when changing the key's font
     * @see ChartStyle#setKeyFontMinimumSize(int)
     */
    public int getKeyFontMinimumSize() {
        return keyFontMinimumSize;
    }

    /**
     * Get the type of key to be drawn. This can be one of
     * <code>KEY_TYPE_BAR_COLOR_ASSOCIATION (default)</code>,
     * <code>KEY_TYPE_DIAGONAL_BAR_LABELS</code> or
     * <code>KEY_TYPE_HORIZONTAL_BAR_LABELS</code>.
     *
     * @return The type of key used when drawing a chart
     * @see ChartStyle#setKeyType(int)
     */
    public int getKeyType() {
        return keyType;
    }

    /**
     * Return an individual layer identified by the key provided. If the layer
     * is not found, null is returned.
     *
     * @param key the unique identifier for the layer
     * @return The saved object stored at index key
     * @see ChartStyle#addLayer(Layer)
     */
    public Layer getLayer(String key) {
        // Expects the 16-character composite key built by addLayer, not a Z value; the keys come
        // from getLayerIterator.
        return (Layer) layers.get(key);
    }

    /**
     * Return an iterator that provides access to the layers.
     *
     * @return A way to traverse the stored layers
     * @see ChartStyle#addLayer(Layer)
     */
    public Iterator getLayerIterator() {
        // Returns keys, not layers, in ascending Z then insertion order; each one has to be passed
        // to getLayer.
        return layers.keySet().iterator();
    }

    /**
     * Get the label font to be drawn. This can be set using
     * {@link #setLabelFont}. The default can be found {@link #DEFAULT_LABEL_FONT here}
     *
     * @return The stored labelins <code>java.awt.Font</code>
     * @see ChartStyle#setLabelFont(java.awt.Font)
     */
    public Font getLabelFont() {
        return labelFont;
    }

    /**
     * Get the size used when drawing point markers
     *
     * @return The size of the point marker
     */
    public int getPointMarkSize() {
        return pointMarkSize;
    }

    /**
     * Get the scale font to be drawn. This can be set using
     * {@link #setScaleFont}. The default can be found {@link #DEFAULT_SCALE_FONT here}
     *
     * @return The saved <code>java.awt.Font</code>
     * @see ChartStyle#setScaleFont(java.awt.Font)
     */
    public Font getScaleFont() {
        return scaleFont;
    }

    /**
     * Whether to draw point markers on a line chart.
     *
     * @return The state of the flag (<code>true</code> = draw, <code>false</code> = don't draw)
     */
    public boolean getShowPointMarks() {
        return showPointMarks;
    }

    /**
     * Get the title font to be drawn. This can be set using
     * {@link #setTitleFont}. The default can be found {@link #DEFAULT_TITLE_FONT here}
     *
     * @return The saved <code>java.awt.Font</code>
     * @see ChartStyle#setTitleFont(java.awt.Font)
     */
    public Font getTitleFont() {
        return titleFont;
    }

    /**
     * Get the minimum size the title font is allowed to be. The font is
     * automatically resized when the metrics are requested to keep the text
     * within a reasonable size. The minimum allowed font size can be changed by
     * <code>setTitleFontMinimumSize()</code>. The default can be found
     * {@link #DEFAULT_TITLE_FONT_MINIMUM_SIZE here}
     *
     * @return The size used when changing the title's font
     * @see ChartStyle#setTitleFontMinimumSize(int)
     */
    public int getTitleFontMinimumSize() {
        return titleFontMinimumSize;
    }

    /**
     * Get whether value labels are drawn above bars or pie slices in the chart.
     *
     * @return Whether to draw labels (<code>true</code>) or ignore
     * them (<code>false</code>, default).
     */
    public boolean getValueLabelsEnabled() {
        return isValueLabelsEnabled;
    }

    /**
     * Modify the column labels of the data to try to ensure that the entire
     * text is drawn and that it fits and is appropriate in length.
     *
     * @param data The ChartData whose labels are adjusted
     * @param metrics The ChartMetrics giving the available space
     */
    public void prepareKey(ChartData data, ChartMetrics metrics) {
        // Create a buffered image to run some metrics on
        Graphics2D tempBuffer = new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB).createGraphics();
        // A 1x1 image is enough to get a Graphics2D for measuring text, because nothing is drawn
        // on it.
        FontMetrics metric = tempBuffer.getFontMetrics(getKeyFont());     // Metrics to work out the font size
        int fontSize = getKeyFont().getSize();      // Default font size to use in drawing
        // Get max size for keys+labels within chart area
        int maxLabelWidth = metrics.getMaxLabelWidth(data, this);

        // For each Key[] value check and adjust font if necessary
        for (int index = 0; index < data.getTotalColumns() && index < MAX_COLUMNS; index++) {
            String thisKey = data.getLabel(index);
            while (metric.stringWidth(thisKey) > maxLabelWidth && fontSize > getKeyFontMinimumSize()) {
                // Resize the font - for the loop/metric calculation
                metric = tempBuffer.getFontMetrics(new Font(getKeyFont().getName(),
                                                            getKeyFont().getStyle(), --fontSize));
            }   // while adjusting fontsize
        }   // for each Key value in data
        // Place the new font size into the style object
        setKeyFont(new Font(getKeyFont().getName(), getKeyFont().getStyle(), fontSize));
        // Check each key value and modify so it fits else truncate...
        for (int index = 0; index < data.getTotalColumns() && index < MAX_COLUMNS; index++) {
            String thisKey = data.getLabel(index);
            // When the minimum font size still leaves a label too wide, the label loses two
            // characters at a time until it fits.
            while (thisKey.length() > 0 && metric.stringWidth(thisKey) > maxLabelWidth) {
                // Remove characters until it fits
                thisKey = thisKey.substring(0, Math.max(0, thisKey.length() - 2));
            }   // while truncating
            // Update the copy with the truncated value
            data.setLabel(index, thisKey);
        } // for each key value check and possibly adjust
    }

    /**
     * Modify the key labels of the data to try to ensure that the entire text
     * is drawn and that it fits and is appropriate in length.
     *
     * @param data The ChartData whose key labels are adjusted
     * @param metrics The ChartMetrics giving the available space
     */
    public void prepareLabelKey(ChartData data, ChartMetrics metrics) {
        // Reset the key font to its default value
        setKeyFont(ChartStyle.DEFAULT_KEY_FONT);
        // Create a buffered image to run some metrics on
        Graphics2D tempBuffer = new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB).createGraphics();
        FontMetrics metric = tempBuffer.getFontMetrics(getKeyFont());     // Metrics to work out the font size
        int fontSize = getKeyFont().getSize();      // Default font size to use in drawing

        // Get max size for key labels
        int maxLabelWidth = metrics.get(ChartMetrics.METRIC_MAX_LABEL_WIDTH);

        // For each keyLabels[] value check and adjust font if necessary
        for (int index = 0; index < data.getTotalValuesPerColumn() && index < MAX_COLUMNS; index++) {
            String thisKey = data.getKeyLabel(index);
            while (metric.stringWidth(thisKey) > maxLabelWidth && fontSize > getKeyFontMinimumSize()) {
                // Resize the font - for the loop/metric calculation
                metric = tempBuffer.getFontMetrics(new Font(getKeyFont().getName(),
                                                            getKeyFont().getStyle(), --fontSize));
            }   // while adjusting fontsize
        }   // for each KeyLabels value in data
        // Place the new font size into the style object
        setKeyFont(new Font(getKeyFont().getName(), getKeyFont().getStyle(), fontSize));
        // Check each key label value and modify so it fits else truncate...
        for (int index = 0; index < data.getTotalValuesPerColumn() && index < MAX_COLUMNS; index++) {
            String thisKeyLabel = data.getKeyLabel(index);
            while (thisKeyLabel.length() > 0 && metric.stringWidth(thisKeyLabel) > maxLabelWidth) {
                // Remove characters until it fits
                thisKeyLabel = thisKeyLabel.substring(0, Math.max(0, thisKeyLabel.length() - 2));
            }   // while truncating
            // Update the copy with the truncated value
            data.setKeyLabel(index, thisKeyLabel);
        } // for each key-label value check and possibly adjust
    }

    /**
     * Check that the key type suits the chart type and data. Pie charts
     * always use the bar color association key, and multirow data cannot use it.
     *
     * @param data the ChartData object that houses the data to be drawn into a
     * Chart
     */
    public void prepareKeyType(ChartData data) {

        // First check that 'bar labels' aren't being used when drawing a pie
        if (getChartType() == CHART_TYPE_PIE) {
            // A pie chart always uses the colour-association key, whatever was set before.
            setKeyType(KEY_TYPE_BAR_COLOR_ASSOCIATION);
        }

        // If more than 1 row then the bar color association key cannot be used
        if (data.getTotalValuesPerColumn() > 1 && getKeyType() == KEY_TYPE_BAR_COLOR_ASSOCIATION) {
            throw new IllegalStateException("Multirow charts do not support the " +
                                            "ChartStyle.KEY_TYPE_BAR_COLOR_ASSOCIATION key type");
        }
    }

    /**
     * Shrink the scale font to try to ensure that the scale text is drawn
     * and that it fits and is appropriate in size.
     *
     * @param scale The scale text to be measured
     */
    public void prepareScale(String scale) {
        // Create a buffered image to run some metrics on
        Graphics2D tempBuffer = new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB).createGraphics();
        FontMetrics metric = tempBuffer.getFontMetrics(scaleFont);     // Metrics to work out the font size
        // Shrink the scale font until the text fits
        while (metric.stringWidth(scale) > SCALE_LABEL_MAXIMUM_WIDTH && scaleFont.getSize() > scaleFontMinimumSize) {
            // Resize the font - for the loop/metric calculation
            scaleFont = new Font(scaleFont.getFontName(), scaleFont.getStyle(), scaleFont.getSize() - 1);
            metric = tempBuffer.getFontMetrics(scaleFont);     // Metrics to work out the font size
        }   // while adjusting fontsize
    }

    /**
     * Before drawing the chart we will first prepare and tidy up the data and
     * style objects.
     *
     * @param data The ChartData that is to be drawn in this chart
     * @param metrics The ChartMetrics object constructed for the chart size
     * used
     * @see ChartStyle#prepareKey(ChartData,ChartMetrics)
     * @see #prepareLabelKey(ChartData,ChartMetrics)
     * @see ChartStyle#prepareScale(java.lang.String)
     * @see ChartStyle#prepareKeyType(ChartData)
     * @see ChartStyle#prepareTitle(java.lang.String)
     */
    public void prepareStyle(ChartData data, ChartMetrics metrics) {
        // Adjust the chart title if necessary, to stop it overlapping
        data.setTitle(prepareTitle(data.getTitle()));
        // Key type - where the labels are located on the chart
        prepareKeyType(data);
        // Trim the keys to a valid size
        prepareKey(data, metrics);
        // If drawing a line chart need to sync up the values...
        if (getChartType() == CHART_TYPE_LINE) {
            // Rows don't necessarily match so fix that problem here
            data.validateKeys();
        }
    }

    /**
     * Modify the Title (copy if necessary) to try to ensure that the entire
     * text is drawn and that it fits and is appropriate in size.
     *
     * @param title The title presently set in, or about to be set into, the
     * chart
     * @return An adjusted title that fits within the image and its fonts
     * @see ChartStyle#prepareKey(ChartData,ChartMetrics)
     * @see #prepareLabelKey(ChartData,ChartMetrics)
     * @see ChartStyle#prepareScale(java.lang.String)
     * @see ChartStyle#prepareKeyType(ChartData)
     */
    public String prepareTitle(String title) {
        // Create a buffered image to run some metrics on
        Graphics2D tempBuffer = new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB).createGraphics();
        FontMetrics metric = tempBuffer.getFontMetrics(titleFont); // Metrics to work out the font size
        String returnedTitle = title;

        // Check title and modify so it fits and doesn't overwrite other too much
        while (metric.stringWidth(returnedTitle) > (imageWidth - (2 * IMAGE_HORIZONTAL_MARGIN)) &&
               titleFont.getSize() > titleFontMinimumSize) {
            // Resize the font - for the loop/metric calculation
            titleFont = new Font(titleFont.getFontName(), titleFont.getStyle(), titleFont.getSize() - 1);
            metric = tempBuffer.getFontMetrics(titleFont);     // Reset metric
        }   // while adjusting fontsize

        // Truncate the title (only if the image width is exceeded though)
        while (metric.stringWidth(returnedTitle) > imageWidth) {
            // Remove characters until it fits
            returnedTitle = returnedTitle.substring(0, returnedTitle.length() - 2);
        }   // while truncating title
        return returnedTitle;
    }

    /**
     * Update the paint used when plotting bars.
     *
     * @param index index of the bar
     * @param barPaint New paint object for the bar
     */
    public void setBarPaint(int index, Paint barPaint) {
        // Sanity Check
        if (barPaint == null) {
            throw new IllegalArgumentException("Unable to set paint " + barPaint);
        }
        // Sanity Check
        if (index < 0 || index >= barPaints.size()) {
            throw new IllegalArgumentException("Unable to access bar paint " + index);
        }
        // Save the new Paint object
        barPaints.set(index, barPaint);
    }

    public void setBarPaint(Paint barPaint) {
        // Sanity Check
        if (barPaint == null) {
            throw new IllegalArgumentException("Unable to set paint " + barPaint);
        }
        // Overwrites the first MAX_BARS entries with the same Paint object, so every bar shares
        // it.
        for (int index = 0; index < MAX_BARS; index++) {
            barPaints.set(index, barPaint);
        }
    }

    /**
     * Set whether or not the chart should have a border drawn.
     *
     * @param newBorderState <code>true</code> means there should be a
     * recentagular border drawn around the entire chart image, and
     * <code>false</code> means that no border should be drawn around the chart
     * (default).
     */
    public void setBorderEnabled(boolean newBorderState) {
        this.isBorderEnabled = newBorderState;
    }

    /**
     * Update a component's paint used when plotting the chart. Where attribute
     * = {Label, Shadow, Background, Wall, Edge} These are indentified within the
     * ChartStyle class as:<br> <tt>label = 0
     * shadow = 1 background = 2 wall = 3 edge = 4 </tt>
     *
     * @param attribute Attribute for which the paint or color is to be set
     * @param attributePaint New paint object for the attribute
     */
    public void setPaint(int attribute, Paint attributePaint) {
        // Sanity Check
        if (attributePaint == null) {
            throw new IllegalArgumentException("Unable to set attribute " + attribute +
                                               " to paint " + attributePaint);
        }
        // Sanity Check
        if (attribute < 0 || attribute > MAX_ATTRIBUTES) {
            throw new IllegalArgumentException("Unable to set paint for attribute " + attribute);
        }
        // Save the new Paint object
        chartPaints.set(attribute, attributePaint);
    }

    /**
     * Set the type of chart to be drawn. This is one of the predefined
     * <code>CHART_TYPE_???</code>
     *
     * @param chartType An Integer specifying the chart to be drawn
     * @see ChartStyle#getChartType()
     */
    public void setChartType(int chartType) {
        // Sanity Check
        if (chartType < CHART_TYPE_BAR || chartType > CHART_TYPE_PIE) {
            throw new IllegalArgumentException("Invalid chart type " + chartType);
        }
        this.chartType = chartType;
    }

    /**
     * Set the key font to be drawn. Set this using a font created by calling
     * {@link java.awt.Font#Font} to specify the type and size of a format for
     * the key. The default can be found {@link #DEFAULT_KEY_FONT here}
     *
     * @param newKeyFont An instance to specify the key font
     * @see ChartStyle#getKeyFont()
     */
    public void setKeyFont(Font newKeyFont) {
        // Sanity Check
        if (newKeyFont == null) {
            throw new IllegalArgumentException("Unable to set key font to " + newKeyFont);
        }
        this.keyFont = newKeyFont;
    }

    /**
     * Set the minimum size of key font when the key font is automatically
     * resized. Set this to a larger value if labels are overwriting each other
     * or too small. The default can be found {@link #DEFAULT_KEY_FONT_MINIMUM_SIZE
     * here}
     *
     * @param newMinimumSize size the key font is allowed to be to still look
     * presentable.
     * @see ChartStyle#getKeyFontMinimumSize()
     */
    public void setKeyFontMinimumSize(int newMinimumSize) {
        // Sanity Check
        if (newMinimumSize < 1) {
            throw new IllegalArgumentException("Unable to set key font minimum size to " +
                                               newMinimumSize);
        }
        this.keyFontMinimumSize = newMinimumSize;
    }

    /**
     * Set the type of key to be drawn. This can be one of
     * <code>KEY_TYPE_BAR_COLOR_ASSOCIATION (default)</code>,
     * <code>KEY_TYPE_DIAGONAL_BAR_LABELS</code> or
     * <code>KEY_TYPE_HORIZONTAL_BAR_LABELS</code>.
     *
     * @param keyType type of the key to be drawn
     * @see ChartStyle#getKeyType()
     */
    public void setKeyType(int keyType) {
        // Sanity Check
        if (keyType != KEY_TYPE_BAR_COLOR_ASSOCIATION && keyType != KEY_TYPE_DIAGONAL_BAR_LABELS &&
            keyType != KEY_TYPE_HORIZONTAL_BAR_LABELS) {
            throw new IllegalArgumentException("Invalid key type " + keyType);
        }
        this.keyType = keyType;
    }

    /**
     * Set the label font to be drawn. Set this using a font created by calling
     * {@link java.awt.Font#Font} to specify the type and size of a format for
     * the labels. The default can be found {@link #DEFAULT_LABEL_FONT here}
     *
     * @param newLabelFont An instance to specify the label font
     * @see ChartStyle#getLabelFont()
     */
    public void setLabelFont(Font newLabelFont) {
        // Sanity Check
        if (newLabelFont == null) {
            throw new IllegalArgumentException("Illegal font " + newLabelFont);
        }
        this.labelFont = newLabelFont;
    }

    /**
     * Set the size used when drawing point markers
     *
     * @param newPointMarkSize - value >= 1
     * @see #getPointMarkSize()
     */
    public void setPointMarkSize(int newPointMarkSize) {
        // Sanity check
        if (newPointMarkSize < 1) {
            throw new IllegalArgumentException("Invalid point mark size " + newPointMarkSize);
        }
        this.pointMarkSize = newPointMarkSize;
    }

    /**
     * Set the scale label font to be drawn. Set this using a font created by
     * calling {@link java.awt.Font#Font} to specify the type and size of a
     * format for the scale label. The default can be found
     * {@link #DEFAULT_SCALE_FONT here}
     *
     * @param newScaleFont An instance to specify the scale font
     * @see ChartStyle#getScaleFont()
     */
    public void setScaleFont(Font newScaleFont) {
        // Sanity Check
        if (newScaleFont == null) {
            throw new IllegalArgumentException("Illegal font " + newScaleFont);
        }
        this.scaleFont = newScaleFont;
    }

    /**
     * Set the title font to be drawn. Set this using a font created by calling
     * {@link java.awt.Font#Font} to specify the type and size of a format for
     * the title. The default can be found {@link #DEFAULT_TITLE_FONT here}
     *
     * @param newTitleFont An instance to specify the title font
     * @see ChartStyle#getTitleFont()
     */
    public void setTitleFont(Font newTitleFont) {
        // Sanity Check
        if (newTitleFont == null) {
            throw new IllegalArgumentException("Illegal font " + newTitleFont);
        }
        this.titleFont = newTitleFont;
    }

    /**
     * Set whether or not to draw point marks
     *
     * @param newShowMarks - true = draw the marks
     * @see #getShowPointMarks()
     */
    public void setShowPointMarks(boolean newShowMarks) {
        this.showPointMarks = newShowMarks;
    }

    /**
     * Set the minimum size of title font when the title font is automatically
     * resized. Set this to a larger value if labels are overwriting each other
     * or too small. The default can be found
     * {@link #DEFAULT_TITLE_FONT_MINIMUM_SIZE here}
     *
     * @param newMinimumSize size the title font is allowed to be to still look
     * presentable.
     * @see ChartStyle#getTitleFontMinimumSize()
     */
    public void setTitleFontMinimumSize(int newMinimumSize) {
        // Sanity Check
        if (newMinimumSize < 1) {
            throw new IllegalArgumentException("Unable to set title font minimum size to " +
                                               newMinimumSize);
        }
        this.titleFontMinimumSize = newMinimumSize;
    }

    /**
     * Set whether to draw value labels above bars or pie slices in the chart.
     *
     * @param newLabelState whether to draw the value labels (<code>true</code>)
     * or ignore them (<code>false</code>, default)
     */
    public void setValueLabelsEnabled(boolean newLabelState) {
        this.isValueLabelsEnabled = newLabelState;
    }

    /**
     * Get the current ChartStyle object contents in a format suitable for
     * debugging or other information needs.
     *
     * @return The series of values in the style object to display
     * @see #getTitleFont
     * @see #getTitleFontMinimumSize
     * @see #getKeyFont
     * @see #getKeyType
     * @see #getKeyFontMinimumSize
     * @see #getBorderEnabled
     * @see #getPaint
     */
    @Override
    public String toString() {
        // Each bar paint goes on its own tab-indented line after the fixed five chart paints.
        String result = "ChartStyle " + this.hashCode();
        result += "\n\tTitle Font      : " + titleFont +
                "\n\tTitle Font Min  : " + titleFontMinimumSize +
                "\n\tKey Type        : " + keyType +
                "\n\tKey Font        : " + keyFont +
                "\n\tKey Font Min    : " + keyFontMinimumSize +
                "\n\tBorder Enabled  : " + isBorderEnabled +
                "\n\tLabel Paint     : " + chartPaints.get(COLOR_LABEL) +
                "\n\tShadow Paint    : " + chartPaints.get(COLOR_SHADOW) +
                "\n\tBackground Paint: " + chartPaints.get(COLOR_BACKGROUND) +
                "\n\tWall Paint      : " + chartPaints.get(COLOR_WALL) +
                "\n\tEdge Paint      : " + chartPaints.get(COLOR_EDGE) +
                "\n\tBar Paints      :\n\t";
        for (int i = 0; i < barPaints.size(); i++) {
            result += "\t" + barPaints.get(i) + "\n";
        }
        return result;
    }
}
