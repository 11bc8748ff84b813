package org.prisatro.image;

/**
 * Maintains information about each chart attribute, such as maximum bar spacing,
 * maximum bar depth, text positions, etc.
 */ 
public class ChartMetrics {
  // Metric definitions (positive numbers)
  public static final int METRIC_BASE_BAR_OFFSET = 0;
  /**
   * The indexes 0 to 11 match the columns of the two column tables below, in the same order, so
   * they must stay in step with the table layout.
   */
  public static final int METRIC_BAR_INTERVAL = 1;
  public static final int METRIC_BAR_WIDTH = 2;
  public static final int METRIC_KEY_WIDTH = 3;
  public static final int METRIC_KEY_OFFSET_X = 4;
  public static final int METRIC_KEY_OFFSET_Y = 5;
  public static final int METRIC_KEY_COLUMNS = 6;
  public static final int METRIC_KEY_ROWS = 7;
  public static final int METRIC_MAX_LABEL_WIDTH = 8;
  public static final int METRIC_LABEL_DIAGONAL = 9;
  public static final int METRIC_DIAGONAL_X = 10;
  public static final int METRIC_DIAGONAL_Y = 11;
  public static final int METRIC_DEPTH_OFFSET = 12;
  public static final int METRIC_BAR_DEPTH = 13;

  public static final int METRIC_LABEL_INTERVAL = 14;
  public static final int METRIC_LABEL_SIGNIFICANT_FIGURES = 15;
  public static final int METRIC_Y_AXIS_LABELS = 16;
  public static final int METRIC_TITLE_Y = 17;
  public static final int METRIC_TITLE_SHADOW_Y = 18;
  public static final int METRIC_HORIZONTAL_KEY_OFFSET_X = 19;
  /**
   * Size of the metrics array; get and set reject any index at or above it.
   */
  private final static int TOTAL_METRICS = 20;

  // Coordinates
  public static final int COORD_BACKDROP_X = 0;
  public static final int COORD_BACKDROP_Y = 1;

  /**
   * This height and the next offset are constants and are not held in the metrics array.
   */
  public static final int KEY_HEIGHT = 18;
  public static final int HORIZONTAL_KEY_OFFSET_Y = 390;

  /**
   * Only the first 12 metrics come from the column tables; indexes 12 and up are set in code.
   */
  private final static int TOTAL_COLUMN_METRICS = 12;
  /**
   * The plot height in pixels that maxChartValue is scaled to. For example, a maximum of 100 gives
   * 100 * 1.15 = 115 and 275 / 115 ≈ 2.39 pixels per unit.
   */
  private final static int FIXED_CHART_HEIGHT = 275;  // Value divided by the maximum chart value to get the pixel interval
  /**
   * The top of the scale is set 15% above the largest value, so the tallest bar stays below the
   * top of the plot.
   */
  private final static double MAXIMUM_VALUE_MARGIN = 1.15;  // Make the bars a little bit smaller

  public static final int DIAGONAL_KEY_MAX_LABEL_WIDTH = 144;
  public static final int DIAGONAL_KEY_LINE_CHART_MAX_LABEL_WIDTH = 36;

  private final static int DEFAULT_LABELS_SIGNIFICANT_FIGURES = 1;
  private final static int DEFAULT_Y_AXIS_LABELS = 4;
  private final static int DEFAULT_TITLE_Y = 43;
  private final static int DEFAULT_TITLE_SHADOW_Y = 46;
  private final static int DEFAULT_HORIZONTAL_KEY_OFFSET_X = 0;

  /**
   * One row per column count, from 1 to 24. Lookups clamp to the last row, so more than 24 columns
   * reuse the row for 24.
   */
  private final static int[][] DEFAULT_BARCHART_COLUMN_METRICS = {
    // Base Bar | Bar   | Bar    | Key   | Key Offset | Key Offset | Key     | Key  | Max Label | Label    | Diagonal| Diagonal
    // Offset   | Intvl | Width  | Width | X          | Y          |Columns  | Rows | Width     | Diagonal | X coord | Y coord
    {  260,       90,     90,     330,    196,         380,         1,        4,     350,        114,       474,      55   },   // 1 column
    {  180,       70,     90,     330,    196,         380,         1,        5,     350,        110,       420,      111  },   // 2
    {  120,       80,     80,     330,    196,         380,         1,        5,     350,        112,       376,      152  },   // 3
    {  104,       50,     70,     330,    196,         380,         1,        5,     350,        86,        355,      175  },   // 4
    {  80,        32,     70,     330,    196,         380,         1,        5,     350,        72,        340,      188  },   // 5
    {  73,        25,     60,     220,    140,         380,         2,        5,     200,        59,        333,      197  },   // 6
    {  73,        22,     50,     220,    140,         380,         2,        5,     200,        51,        326,      201  },   // 7
    {  73,        21,     42,     220,    140,         380,         2,        5,     200,        45,        326,      203  },   // 8
    {  73,        20,     36,     220,    140,         380,         2,        5,     200,        40,        320,      205  },   // 9
    {  73,        18,     33,     220,    140,         380,         2,        5,     200,        36,        319,      204  },   // 10
    {  73,        18,     28,     180,    80,          380,         3,        5,     160,        33,        315,      210  },   // 11
    {  73,        18,     24,     180,    80,          380,         3,        5,     160,        30,        315,      210  },   // 12
    {  73,        18,     21,     180,    80,          380,         3,        5,     160,        28,        313,      212  },   // 13
    {  73,        18,     18,     180,    80,          380,         3,        5,     160,        26,        313,      212  },   // 14
    {  73,        18,     16,     180,    80,          380,         3,        5,     160,        24,        313,      212  },   // 15
    {  73,        18,     14,     160,    10,          380,         4,        5,     130,        23,        311,      214  },   // 16
    {  73,        18,     12,     160,    10,          380,         4,        5,     130,        21,        315,      210  },   // 17
    {  73,        18,     10,     160,    10,          380,         4,        5,     130,        20,        310,      215  },   // 18
    {  73,        17,     10,     160,    10,          380,         4,        5,     130,        19,        313,      212  },   // 19
    {  73,        16,     9,      160,    10,          380,         4,        5,     130,        18,        308,      217  },   // 20
    {  73,        15,     9,      160,    10,          374,         4,        6,     130,        17,        312,      213  },   // 21
    {  73,        14,     9,      160,    10,          374,         4,        6,     130,        16,        315,      210  },   // 22
    {  73,        13,     9,      160,    10,          374,         4,        6,     130,        16,        309,      218  },   // 23
    {  73,        12,     9,      160,    10,          374,         4,        6,     130,        15,        311,      216  }    // 24
  };

  /**
   * Same layout as the bar chart table. For charts with several values per column, the key columns
   * are indexed by values per column instead of by column count.
   */
  private final static int[][] DEFAULT_LINECHART_COLUMN_METRICS = {
    // Base Bar | Bar   | Bar    | Key   | Key Offset | Key Offset | Key     | Key  | Max Label | Label    | Diagonal| Diagonal
    // Offset   | Intvl | Width  | Width | X          | Y          |Columns  | Rows | Width     | Diagonal | X coord | Y coord
    {  260,       90,     90,     330,    196,         410,         1,        4,     200,        114,       482,      58   },   // 1 column
    {  180,       70,     90,     330,    196,         410,         1,        4,     200,        110,       426,      114  },   // 2
    {  120,       80,     80,     330,    196,         410,         1,        4,     200,        112,       382,      158  },   // 3
    {  104,       50,     70,     330,    196,         410,         1,        4,     200,        86,        360,      180  },   // 4
    {  68,        32,     70,     330,    140,         410,         2,        4,     200,        72,        338,      202  },   // 5
    {  68,        25,     60,     220,    140,         410,         2,        4,     200,        59,        338,      202  },   // 6
    {  68,        22,     50,     220,    140,         410,         2,        4,     200,        51,        330,      210  },   // 7
    {  68,        21,     42,     220,    140,         410,         2,        4,     200,        45,        322,      208  },   // 8
    {  68,        20,     36,     220,    140,         410,         3,        4,     200,        40,        320,      210  },   // 9
    {  68,        18,     33,     220,    140,         410,         3,        4,     200,        36,        320,      210  },   // 10
    {  68,        16,     30,     180,    140,         410,         3,        4,     200,        33,        315,      210  },   // 11
    {  68,        15,     27,     180,    140,         410,         3,        4,     200,        30,        315,      210  },   // 12
    {  68,        14,     25,     180,    140,         410,         4,        4,     200,        28,        313,      212  },   // 13
    {  68,        12,     24,     180,    140,         410,         4,        4,     200,        26,        313,      212  },   // 14
    {  68,        12,     22,     180,    140,         410,         4,        4,     200,        24,        313,      212  },   // 15
    {  68,        10,     21,     160,    140,         410,         4,        4,     200,        22,        313,      212  },   // 16
    {  68,        10,     19,     160,    140,         410,         5,        4,     200,        21,        310,      215  },   // 17
    {  68,        8,      20,     160,    140,         410,         5,        4,     200,        20,        310,      215  },   // 18
    {  68,        8,      18,     160,    140,         410,         5,        4,     200,        19,        306,      219  },   // 19
    {  68,        8,      17,     160,    140,         410,         5,        4,     200,        18,        308,      217  },   // 20
    {  68,        8,      16,     160,    140,         410,         6,        4,     200,        17,        312,      213  },   // 21
    {  68,        8,      15,     160,    140,         410,         6,        4,     200,        16,        315,      210  },   // 22
    {  68,        8,      14,     160,    140,         410,         6,        4,     200,        16,        309,      218  },   // 23
    {  68,        8,      13,     160,    140,         410,         6,        4,     200,        15,        311,      216  }    // 24
  };

  public static final int BACKDROP_PLACEMENT_X = 58;
  public static final int BACKDROP_PLACEMENT_Y = 66; 
  public static final int BACKDROP_WIDTH = 501;
  public static final int BACKDROP_HEIGHT = 294;

  public static final int PIE_DEPTH = 40;
  public static final float PIE_ROTATION_ANGLE = -45;

  // Backdrop coordinates (the backdrop is drawn with an 18 pixel depth)
  private static final int[] BACKDROP_X = {
    BACKDROP_PLACEMENT_X,
    BACKDROP_PLACEMENT_X,
    BACKDROP_PLACEMENT_X + 18,
    BACKDROP_PLACEMENT_X + BACKDROP_WIDTH + 18,
    BACKDROP_PLACEMENT_X + BACKDROP_WIDTH + 18,
    BACKDROP_PLACEMENT_X + BACKDROP_WIDTH,
    BACKDROP_PLACEMENT_X };
  /**
   * Each y value pairs with the x value at the same index in BACKDROP_X.
   */
  private static final int[] BACKDROP_Y = {
    BACKDROP_PLACEMENT_Y + BACKDROP_HEIGHT,
    BACKDROP_PLACEMENT_Y + 18,
    BACKDROP_PLACEMENT_Y,
    BACKDROP_PLACEMENT_Y,
    BACKDROP_PLACEMENT_Y + BACKDROP_HEIGHT - 18,
    BACKDROP_PLACEMENT_Y +  BACKDROP_HEIGHT,
    BACKDROP_PLACEMENT_Y +  BACKDROP_HEIGHT };

  // Z-indexes
  public static final int Z_INDEX_BACKGROUND = 10,
    Z_INDEX_BORDER = 20,
    Z_INDEX_BACKDROP = 30,
    Z_INDEX_SCALE = 40,
    Z_INDEX_BARS = 50,
    Z_INDEX_SLICES = 60,
    Z_INDEX_LINES = 70,
    Z_INDEX_AXIS_LABEL = 80,
    Z_INDEX_KEY = 90,
    Z_INDEX_TITLE = 100;

  /**
   * The bounds for z-indexes. The standard layers use multiples of 10, which leaves gaps for
   * layers between them.
   */
  public static final int MIN_Z_INDEX = 0, MAX_Z_INDEX = 99999999; 

  private int[] metrics;
  private double maxValue;
  private double maxChartValue;
  private double pixelInterval;
  private ChartData data;
  private ChartStyle style;

  /**
   * Sets all of the metrics based on the given data and style.
   *
   * @param data The data
   * @param style The style
   */ 
  public ChartMetrics(ChartData data, ChartStyle style) {
    this.style = style;
    this.data = data;
    // The column metrics are filled before the data metrics. initializeColumnMetrics reads the
    // chart type from the style, so the type must be set before construction.
    metrics = new int[TOTAL_METRICS];
    initializeColumnMetrics();
    initializeMetrics(data);
  }

  /**
   * Get a metric value.
   *
   * @param type The metric
   */ 
  public int get(int type) {
    // Only the range of the index is checked; any stored value is returned.
    if (type < 0 || type >= TOTAL_METRICS) {
      throw new IllegalArgumentException("Unable to get metric " + type);
    }
    return metrics[type];
  }

  /**
   * Get a coordinate value.
   *
   * @param array The array
   * @param position The position in the array
   */ 
  public int getCoordinate(int array, int position) {
    switch (array) {
      case COORD_BACKDROP_X:
        if (position >= 0 && position < BACKDROP_X.length) {
          return BACKDROP_X[position];
        } else {
          // The message gives the array length as the upper bound, but that index itself is
          // rejected.
          throw new IllegalArgumentException("Index " + position + " is invalid.  " +
            "Only indexes between 0 and " + BACKDROP_X.length + " are allowed.");
        }
      case COORD_BACKDROP_Y:
        if (position >= 0 && position < BACKDROP_Y.length) {
          return BACKDROP_Y[position];
        } else {
          throw new IllegalArgumentException("Index " + position + " is invalid.  " +
            "Only indexes between 0 and " + BACKDROP_Y.length + " are allowed.");
        }
      default:
        throw new IllegalArgumentException("Unknown array " + array);
    }
  }

  /**
   * Returns the maximum label width.  Required to properly place the
   * labels on the key.
   *
   * @param data The data for the chart
   * @param style The style for the chart
   */ 
  public int getMaxLabelWidth(ChartData data, ChartStyle style) {
    switch (style.getKeyType()) {
      case ChartStyle.KEY_TYPE_BAR_COLOR_ASSOCIATION:
        return metrics[ChartMetrics.METRIC_MAX_LABEL_WIDTH];
      case ChartStyle.KEY_TYPE_DIAGONAL_BAR_LABELS:
        // Key type 1 gives the wider fixed width only to a bar chart with one value per column.
        if (style.getChartType() == ChartStyle.CHART_TYPE_BAR && data.getTotalValuesPerColumn() == 1) {
          return ChartMetrics.DIAGONAL_KEY_MAX_LABEL_WIDTH;
        } else {
          return ChartMetrics.DIAGONAL_KEY_LINE_CHART_MAX_LABEL_WIDTH;
        }
      case ChartStyle.KEY_TYPE_HORIZONTAL_BAR_LABELS:
        // Share the backdrop width between the columns, leaving one pixel between them
        int backdropWidth = BACKDROP_X[3] - BACKDROP_X[2];
        int totalColumns = data.getTotalColumns();
        int keyWidthMinusMargins = backdropWidth - (totalColumns - 1);
        return (keyWidthMinusMargins) / totalColumns;
      default:
        throw new IllegalArgumentException("Unknown key type " + style.getKeyType());
    }
  }

  /**
   * Returns the pixel interval = number of pixels per unit of value on the scale.
   */ 
  public double getPixelInterval() {
    return pixelInterval;
  }

  /**
   * Get the maximum number of coordinate values.
   *
   * @param metric The metric
   */ 
  public int getTotalCoordinates(int metric) {
    switch (metric) {
      case COORD_BACKDROP_X:
        return BACKDROP_X.length;
      case COORD_BACKDROP_Y:
        return BACKDROP_Y.length;
      default:
        throw new IllegalArgumentException("Unknown array " + metric);
    }
  }

  /**
   * Initializes the column specific metrics based on number of columns.
   */ 
  private void initializeColumnMetrics() {
    // The chart only needs to be initialized if there is at least one column
    if (data.getTotalColumns() > 0) {

      // Pie charts use the single-series bar chart row as well, chosen by column count.
      if (style.getChartType() == ChartStyle.CHART_TYPE_BAR && data.getTotalValuesPerColumn() == 1
            || style.getChartType() == ChartStyle.CHART_TYPE_PIE ) {
        // Initialize all of the column metrics from the bar chart table
        for (int j = 0; j < TOTAL_COLUMN_METRICS; j++) {
          metrics[j] = DEFAULT_BARCHART_COLUMN_METRICS[Math.min(DEFAULT_BARCHART_COLUMN_METRICS.length - 1,
            data.getTotalColumns() - 1)][j];
        }
        // A single series is drawn without a depth offset.
        metrics[METRIC_DEPTH_OFFSET] = 0;
        metrics[METRIC_BAR_DEPTH] = 8;
      } else if (style.getChartType() == ChartStyle.CHART_TYPE_BAR && data.getTotalValuesPerColumn() > 1) {
        // Initialize the bar metrics from the bar chart table, based on number of columns
        for (int j = 0; j <= METRIC_BAR_WIDTH; j++) {
          metrics[j] = DEFAULT_BARCHART_COLUMN_METRICS[Math.min(DEFAULT_BARCHART_COLUMN_METRICS.length - 1,
            data.getTotalColumns() - 1)][j];
        }
        // Initialize the key metrics from the line chart table, based on values per column
        for (int j = METRIC_KEY_WIDTH; j <= METRIC_MAX_LABEL_WIDTH; j++) {
          metrics[j] = DEFAULT_LINECHART_COLUMN_METRICS[Math.min(DEFAULT_LINECHART_COLUMN_METRICS.length - 1,
            data.getTotalValuesPerColumn() - 1)][j];
        }

        // Adjust the depth based on number of bars being drawn
        switch (data.getTotalValuesPerColumn()) {
          case 2:
            metrics[METRIC_DEPTH_OFFSET] = 8;
            metrics[METRIC_BAR_DEPTH] = 4;
            break;
          case 3:
            metrics[METRIC_DEPTH_OFFSET] = 6;
            metrics[METRIC_BAR_DEPTH] = 3;
            break;
          case 4:
            metrics[METRIC_DEPTH_OFFSET] = 4;
            metrics[METRIC_BAR_DEPTH] = 2;
            break;
          default:
            throw new IllegalArgumentException("Illegal value " + data.getTotalValuesPerColumn() + " values per column");
        }

        // Initialize the rest of the line metrics
        metrics[METRIC_MAX_LABEL_WIDTH] = DEFAULT_LINECHART_COLUMN_METRICS[Math.min(DEFAULT_LINECHART_COLUMN_METRICS.length - 1,
          data.getTotalValuesPerColumn() - 1)][METRIC_MAX_LABEL_WIDTH];
        metrics[METRIC_LABEL_DIAGONAL] = DEFAULT_BARCHART_COLUMN_METRICS[Math.min(DEFAULT_BARCHART_COLUMN_METRICS.length - 1,
          data.getTotalColumns() - 1)][METRIC_LABEL_DIAGONAL];
        metrics[METRIC_DIAGONAL_X] = DEFAULT_BARCHART_COLUMN_METRICS[Math.min(DEFAULT_BARCHART_COLUMN_METRICS.length - 1,
          data.getTotalColumns() - 1)][METRIC_DIAGONAL_X];
        metrics[METRIC_DIAGONAL_Y] = DEFAULT_BARCHART_COLUMN_METRICS[Math.min(DEFAULT_BARCHART_COLUMN_METRICS.length - 1,
          data.getTotalColumns() - 1)][METRIC_DIAGONAL_Y];
        // The diagonal labels shift left and down by the depth offset. For example, with 3 columns
        // and 2 values: x is 376 - 8 = 368 and y is 152 + 8 = 160.
        metrics[METRIC_DIAGONAL_X] -= metrics[METRIC_DEPTH_OFFSET];
        metrics[METRIC_DIAGONAL_Y] += metrics[METRIC_DEPTH_OFFSET];
        // The horizontal key shifts left by the depth offset, so it can become negative, e.g. 0 -
        // 8 = -8.
        metrics[METRIC_HORIZONTAL_KEY_OFFSET_X] = DEFAULT_HORIZONTAL_KEY_OFFSET_X - metrics[METRIC_DEPTH_OFFSET];
      } else if (style.getChartType() == ChartStyle.CHART_TYPE_LINE) {
        // Initialize the bar metrics from the bar chart table, based on number of columns
        for (int j = 0; j <= METRIC_BAR_WIDTH; j++) {
          metrics[j] = DEFAULT_BARCHART_COLUMN_METRICS[Math.min(DEFAULT_BARCHART_COLUMN_METRICS.length - 1,
            data.getTotalColumns() - 1)][j];
        }
        // Initialize the key metrics from the line chart table, based on values per column
        for (int j = METRIC_KEY_WIDTH; j <= METRIC_MAX_LABEL_WIDTH; j++) {
          metrics[j] = DEFAULT_LINECHART_COLUMN_METRICS[Math.min(DEFAULT_LINECHART_COLUMN_METRICS.length - 1,
            data.getTotalValuesPerColumn() - 1)][j];
        }

        metrics[METRIC_MAX_LABEL_WIDTH] = DEFAULT_LINECHART_COLUMN_METRICS[Math.min(DEFAULT_LINECHART_COLUMN_METRICS.length - 1,
          data.getTotalValuesPerColumn() - 1)][METRIC_MAX_LABEL_WIDTH];
        metrics[METRIC_LABEL_DIAGONAL] = DEFAULT_BARCHART_COLUMN_METRICS[Math.min(DEFAULT_BARCHART_COLUMN_METRICS.length - 1,
          data.getTotalColumns() - 1)][METRIC_LABEL_DIAGONAL];
        metrics[METRIC_DIAGONAL_X] = DEFAULT_BARCHART_COLUMN_METRICS[Math.min(DEFAULT_BARCHART_COLUMN_METRICS.length - 1,
          data.getTotalColumns() - 1)][METRIC_DIAGONAL_X];
        metrics[METRIC_DIAGONAL_Y] = DEFAULT_BARCHART_COLUMN_METRICS[Math.min(DEFAULT_BARCHART_COLUMN_METRICS.length - 1,
          data.getTotalColumns() - 1)][METRIC_DIAGONAL_Y];
      }  // End line chart
    }
  }

  /**
   * Initializes metrics based only on ChartData.
   *
   * @param data The data to base the metrics on.
   */ 
  public void initializeMetrics(ChartData data) {
    // A maximum of 0 makes the pixel interval infinite, since this is double division.
    maxValue = data.getMaximumValue();
    maxChartValue = maxValue * MAXIMUM_VALUE_MARGIN;
    pixelInterval = FIXED_CHART_HEIGHT / maxChartValue;
    metrics[METRIC_LABEL_SIGNIFICANT_FIGURES] = DEFAULT_LABELS_SIGNIFICANT_FIGURES;
    metrics[METRIC_Y_AXIS_LABELS] = DEFAULT_Y_AXIS_LABELS;
    metrics[METRIC_TITLE_Y] = DEFAULT_TITLE_Y;
    metrics[METRIC_TITLE_SHADOW_Y] = DEFAULT_TITLE_SHADOW_Y;

    prepareLabelInterval();
  }

  /**
   * Prepares the value of the labels interval, which is the difference in
   * value between points on the y-axis which have a label.
   */ 
  private void prepareLabelInterval() {
    metrics[METRIC_LABEL_INTERVAL] = 1;
    // Pick a label interval that will create the correct number of labels
    while ((int)maxChartValue / metrics[METRIC_LABEL_INTERVAL] > metrics[METRIC_Y_AXIS_LABELS]) {
      metrics[METRIC_LABEL_INTERVAL]++;
    }
    // Adjust the label interval so that it is relevant in the real world
    int adjustedInterval = metrics[METRIC_LABEL_INTERVAL];
    int adjustInterval = 0;
    // The first division by 10 rounds, while * 10 / 10 leaves the value unchanged. For example, 29
    // rounds to 3, which scales back up to 30, and 123 goes to 12 and then to 1, which scales back
    // up to 100.
    while (adjustedInterval > 10) {
      adjustedInterval = Math.round((float)adjustedInterval / 10) * 10 / 10;
      adjustInterval++;
    }
    // Scale the label interval back up to a round value, e.g. from 2 to 20
    for (int i = 0; i < adjustInterval; i++) adjustedInterval *= 10;

    metrics[METRIC_LABEL_INTERVAL] = adjustedInterval;
  }

  /**
   * Prepare metrics values that depend on ChartData.
   *
   * @param data The data to base the metrics on.
   */ 
  public void prepareMetrics(ChartData data) {
    // Determine the maximum value and the maximum value in the graph in pixels
    maxValue = data.getMaximumValue();
    maxChartValue =  maxValue * MAXIMUM_VALUE_MARGIN;
    pixelInterval = FIXED_CHART_HEIGHT / maxChartValue;

    prepareLabelInterval();
  }

  /**
   * Set a metric value.
   *
   * @param type The type of metric.
   *
   * @param value The value for the given metric.
   */ 
  public void set(int type, int value) {
    // Negative values are rejected, but callers may overwrite the computed metrics, which
    // prepareMetrics does not reset apart from the label interval.
    if (type < 0 || type >= TOTAL_METRICS || value < 0) {
      throw new IllegalArgumentException("Unable to set metric " + type + " to value " + value);
    }
    metrics[type] = value;
  }
}
