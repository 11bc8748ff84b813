package org.prisatro.image;

import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Panel;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.Iterator;
import java.util.NoSuchElementException;

import javax.imageio.ImageIO;
import javax.imageio.ImageWriter;
import javax.imageio.stream.ImageOutputStream;

/**
 * Factory to create an image of a bar chart, line chart or pie chart.  <p>
 *
 * Typical barchart code would look like the following: <p>
 *
 * <i><blockquote><pre>
 * ChartData barChartValues = new ChartData();
 * barChartValues.setTitle("Barchart Example");
 * barChartValues.addValue("Canada", "1", 66.5);
 * barChartValues.addValue("China", "1", 9.2);
 * barChartValues.addValue("Great Britain", "1", 9.3);
 * barChartValues.addValue("Japan", "1", 5.1);
 * barChartValues.addValue("U.S.A.", "1", 115.6);
 * ChartFactory factory = ChartFactory.getInstance();
 *
 * // Create the image in memory
 * Image image = factory.createBarChart(barChartValues);
 *
 * // Write the image to a file, specifying the file type
 * factory.writeImage(image, "jpg", "barchart.jpg");
 *
 * // write the image to a file, determining the file type from the extension
 * factory.writeImage(image, "barchart.jpg");
 *
 * </pre></blockquote></i> <p>
 *
 * It is also possible to adjust the ChartStyle and ChartMetrics objects.
 * These objects contain the formatting data: size, colors, etc. for the 
 * elements that make up the chart.
 */ 
public class ChartFactory {
  /**
   * The panel is created once in the constructor, sized 200 by 200 and kept hidden; nothing shown
   * here draws on it.
   */
  private static Panel panel;
  private static ChartFactory chartFactory;
  
  /**
   * Private so that instances come only from getInstance.
   */
  private ChartFactory() {
    panel = new Panel();
    panel.setBounds(0, 0, 200, 200);
    panel.setVisible(false);
  }

  /**
   * Adds the layers every chart type shares. Draw order is decided by the layer iterator of
   * ChartStyle, not by the order of these calls.
   */
  private void addCommonLayers(ChartData data, ChartStyle style, ChartMetrics metrics) {
    style.addLayer(new Background(style));
    style.addLayer(new Border(style));
    style.addLayer(new Title(data, style, metrics));
    style.addLayer(new XAxisLabels(data, style, metrics));
  }

  /**
   * A null format is rejected with IllegalArgumentException rather than passed to ImageIO. Returns
   * true when at least one registered reader handles the format name.
   */
  public boolean canReadFormat(String format) {
    if (format == null) {
      throw new IllegalArgumentException("Illegal format " + format);
    }
    return ImageIO.getImageReadersByFormatName(format).hasNext();
  }

  /**
   * Same contract as canReadFormat, but for writers; writeImage needs a writer, so this is the
   * check to make before calling it.
   */
  public boolean canWriteFormat(String format) {
    if (format == null) {
      throw new IllegalArgumentException("Illegal format " + format);
    }
    return ImageIO.getImageWritersByFormatName(format).hasNext();
  }

  /**
   * Returns an Image object of a barchart with the given ChartData values.
   *
   * @param values Data for the barchart
   */ 
  public synchronized Image createBarChart(ChartData values) {
    // A fresh ChartStyle starts with no layers, so each call builds its own layer set.
    ChartStyle style = new ChartStyle();
    return createBarChart(values, style, new ChartMetrics(values, style)); 
  }

  /**
   * Returns an Image object of a barchart with the given ChartData values
   * and the ChartStyle style.
   *
   * @param values Data for the barchart
   * @param style The style for the chart
   */ 
  public synchronized Image createBarChart(ChartData values, ChartStyle style) {
    return createBarChart(values, style, new ChartMetrics(values, style)); 
  }

  /**
   * Returns an Image object of a barchart with the given ChartData values,
   * the ChartStyle style and the ChartMetrics metrics.
   *
   * @param values Data for the barchart
   * @param style The style for the chart
   * @param metrics The metrics for the chart
   */ 
  public synchronized Image createBarChart(ChartData values, ChartStyle style, ChartMetrics metrics) {
    // Validation runs before any metrics are computed, so invalid data fails before metrics or
    // layers are built.
    values.validate();  // Make sure the values are valid before drawing the chart
    // Chart type 0 is the bar chart; ChartMetrics and createChart both branch on this value.
    style.setChartType(ChartStyle.CHART_TYPE_BAR); // Specify that a barchart is being drawn

    // Metrics must be prepared before prepareStyle and before any layer is constructed, since the
    // layers take the metrics object.
    metrics.prepareMetrics(values);
    style.prepareStyle(values, metrics);
    addCommonLayers(values, style, metrics);

    style.addLayer(new Backdrop(style, metrics));
    style.addLayer(new Scale(style, metrics));
    style.addLayer(new YAxisLabels(style, metrics));
    style.addLayer(new Bars(values, style, metrics));
    // Don't show the key if there is only one value per column
    if (values.getTotalValuesPerColumn() > 1) {
      style.addLayer(new Key(values, style, metrics));
    }

    return drawLayers(style);
  }

  /**
   * Based on the type of the chart specified, calls one of the three options
   * for drawing charts.  If createChart is called instead of 
   * createBarChart, createLineChart or createPieChart, the chart type must be
   * specified in the ChartStyle object.
   *
   * @param values Data for the chart
   * @param style The style for the chart
   */ 
  public synchronized Image createChart(ChartData values, ChartStyle style) {
    return createChart(values, style, new ChartMetrics(values, style)); 
  }

  /**
   * Based on the type of the chart specified, calls one of the three options
   * for drawing charts.  If createChart is called instead of 
   * createBarChart, createLineChart or createPieChart, the chart type must be
   * specified in the ChartStyle object.
   *
   * @param values Data for the chart
   * @param style The style for the chart
   * @param metrics The metrics for the chart
   */ 
  public synchronized Image createChart(ChartData values, ChartStyle style, ChartMetrics metrics) {
    // Create the correct type of chart based on the chart type
    switch (style.getChartType()) {
      case ChartStyle.CHART_TYPE_BAR:
        return createBarChart(values, style, metrics);
      case ChartStyle.CHART_TYPE_LINE:
        return createLineChart(values, style, metrics);
      case ChartStyle.CHART_TYPE_PIE:
        return createPieChart(values, style, metrics);
      default:
        throw new IllegalArgumentException("Unknown chart type " + style.getChartType());
    }
  }

  /**
   * Returns an Image object of a linechart with the given ChartData values.
   *
   * @param values Data for the linechart
   */ 
  public synchronized Image createLineChart(ChartData values) {
    ChartStyle style = new ChartStyle();
    // Set before building ChartMetrics, because the metrics constructor reads the chart type to
    // choose its tables.
    style.setChartType(ChartStyle.CHART_TYPE_LINE); // Specify that a linechart is being drawn
    return createLineChart(values, style, new ChartMetrics(values, style)); 
  }

  /**
   * Returns an Image object of a linechart with the given ChartData values
   * and the ChartStyle style.
   *
   * @param values Data for the linechart
   * @param style The style for the chart
   */ 
  public synchronized Image createLineChart(ChartData values, ChartStyle style) {
    style.setChartType(ChartStyle.CHART_TYPE_LINE); // Specify that a linechart is being drawn
    return createLineChart(values, style, new ChartMetrics(values, style)); 
  }

  /**
   * Returns an Image object of a linechart with the given ChartData values,
   * the ChartStyle style and the ChartMetrics metrics.
   *
   * @param values Data for the linechart
   * @param style The style for the chart
   * @param metrics The metrics for the chart
   */ 
  public synchronized Image createLineChart(ChartData values, ChartStyle style, ChartMetrics metrics) {
    values.validate();  // Make sure the values are valid before drawing the chart
    style.setChartType(ChartStyle.CHART_TYPE_LINE); // Specify that a linechart is being drawn

    metrics.prepareMetrics(values);
    style.prepareStyle(values, metrics);
    addCommonLayers(values, style, metrics);

    style.addLayer(new Backdrop(style, metrics));
    style.addLayer(new Scale(style, metrics));
    style.addLayer(new YAxisLabels(style, metrics));
    // Line charts always get a key, unlike bar charts, whatever the number of values per column.
    style.addLayer(new Lines(values, style, metrics));
    style.addLayer(new Key(values, style, metrics));

    return drawLayers(style);
  }

  /**
   * Returns an Image object of a piechart with the given ChartData values.
   *
   * @param values Data for the piechart
   */ 
  public synchronized Image createPieChart(ChartData values) {
    ChartStyle style = new ChartStyle();
    style.setChartType(ChartStyle.CHART_TYPE_PIE); // Specify that a pie chart is being drawn
    return createPieChart(values, style, new ChartMetrics(values, style)); 
  }

  /**
   * Returns an Image object of a piechart with the given ChartData values
   * and the ChartStyle style.
   *
   * @param values Data for the piechart
   * @param style The style for the chart
   */ 
  public synchronized Image createPieChart(ChartData values, ChartStyle style) {
    style.setChartType(ChartStyle.CHART_TYPE_PIE); // Specify that a pie chart is being drawn
    return createPieChart(values, style, new ChartMetrics(values, style)); 
  }

  /**
   * Returns an Image object of a piechart with the given ChartData values,
   * the ChartStyle style and the ChartMetrics metrics.
   *
   * @param values Data for the piechart
   * @param style The style for the chart
   * @param metrics The metrics for the chart
   */ 
  public synchronized Image createPieChart(ChartData values, ChartStyle style, ChartMetrics metrics) {
    values.validate();  // Make sure the values are valid before drawing the chart
    style.setChartType(ChartStyle.CHART_TYPE_PIE); // Specify that a pie chart is being drawn

    metrics.prepareMetrics(values);
    style.prepareStyle(values, metrics);
    addCommonLayers(values, style, metrics);
    // Pie charts add no backdrop, scale or y-axis labels; only the common layers and the slices
    // are drawn.
    style.addLayer(new Slices(values, style));

    return drawLayers(style);
  }

  /**
   * Layers are painted onto one RGB image in iterator order, so later layers cover earlier ones.
   */
  private static Image drawLayers(ChartStyle style) {
    // Create the image to draw the chart on
    BufferedImage image = new BufferedImage(style.getImageWidth(), style.getImageHeight(), BufferedImage.TYPE_INT_RGB);
    Graphics2D graphics = image.createGraphics();
    // Antialiasing is set once, before any layer draws, so every layer inherits it.
    graphics.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
    
    // Add the layers on top of each other
    Iterator layerIterator = style.getLayerIterator();
    while (layerIterator.hasNext()) {
      // The iterator yields layer names, which are looked up again to get the layer objects.
      style.getLayer((String)layerIterator.next()).draw(graphics);
    }
    // Return the final image with all the layers
    return image;
  }

  /**
   * Returns a singleton instance of the ChartFactory object.
   */
  public static synchronized ChartFactory getInstance() {
    if (chartFactory == null) {
      chartFactory = new ChartFactory();
    }
    return chartFactory;
  }

  /**
   * Writes the image out to the specified file. The file type is determined by
   * file extension.
   *
   * @param image The image
   * @param filename The file
   */ 
  public synchronized void writeImage(Image image, String filename) throws IOException {
    // Takes everything after the last dot, e.g. "barchart.jpg" gives "jpg". With no dot,
    // lastIndexOf returns -1 and the whole name becomes the type.
    String fileType = filename.substring(filename.lastIndexOf(".") + ".".length());
    writeImage(image, fileType, filename);
  }

  /**
   * Writes the image out to the specified filename with the specified file type.
   *
   * @param image The image
   * @param fileType The file type (png, jpeg, etc)
   * @param fileName The file
   */ 
  public synchronized void writeImage(Image image, String fileType, String fileName) throws IOException {
    // Only the first writer ImageIO returns for the format is used.
    Iterator writerIterator = ImageIO.getImageWritersByFormatName(fileType);

    ImageWriter writer;
    try {
      writer = (ImageWriter)writerIterator.next();
    } catch (NoSuchElementException e) {
      // An unknown format becomes IllegalArgumentException rather than NoSuchElementException.
      throw new IllegalArgumentException("Unable to write images of format " + fileType);
    }
    try (ImageOutputStream output = ImageIO.createImageOutputStream(new File(fileName))) {
      writer.setOutput(output);
      // The cast assumes the image came from this factory, which always returns a BufferedImage.
      writer.write( (BufferedImage)image);
    } finally {
      writer.dispose();
    }
  }
}
