import java.awt.Image;
import java.io.IOException;

import org.prisatro.image.ChartData;
import org.prisatro.image.ChartFactory;

/**
 * Writes a small bar chart to the file named by the first argument, or to barchart.png.
 */
public class BarChartExample {
  public static void main(String[] args) throws IOException {
    // With no argument the file name falls back to barchart.png, which resolves against the
    // working directory.
    String fileName = args.length > 0 ? args[0] : "barchart.png";

    ChartData data = new ChartData();
    data.setTitle("Barchart Example");
    data.addPoint("Canada", 66.5);
    data.addPoint("China", 9.2);
    data.addPoint("Great Britain", 9.3);
    data.addPoint("Japan", 5.1);
    data.addPoint("U.S.A.", 115.6);

    ChartFactory factory = ChartFactory.getInstance();
    // Without a style argument, createBarChart applies the factory's default styling.
    Image image = factory.createBarChart(data);
    factory.writeImage(image, fileName);
  }
}
