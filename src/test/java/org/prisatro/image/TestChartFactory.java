/*
 * Exercises ChartFactory end to end. It first checks which image formats the factory reports it
 * can read and write, then builds many bar, line, multi-series and pie charts from a ChartData
 * and, in most cases, a ChartStyle, and writes each as a PNG under test/results. A typical test
 * sets up the style (paint slots, bar paints, key type, fonts, image and text layers), fills the
 * data, calls one of the create methods and hands the returned Image to writeImage. Single-series
 * data uses addPoint. Multi-series data names each series with addKeyLabel, then adds rows as one
 * addLabel followed by one addValue per key label. The only state shared between tests is the
 * factory field set in setUp. The last three tests assert concrete results: the image width for 30
 * columns, a single XAxisLabels layer left in the style, and an unchanged count of open file
 * descriptors.
 */
package org.prisatro.image;

import java.awt.Color;
import java.awt.Font;
import java.awt.GradientPaint;
import java.awt.Image;
import java.io.File;
import java.net.URI;
import java.net.URISyntaxException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;

import junit.framework.TestCase;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

/**
 * JUnit 3 style. The runner finds every public no-argument method whose name starts with "test" by
 * reflection and runs each on a fresh instance after setUp. Most of these methods assert nothing
 * about the pixels they produce. They pass whenever building the chart and writing the file finish
 * without an exception.
 */
public class TestChartFactory extends TestCase {
    /**
     * Assigned in setUp before every test body runs, so test code can use it without a null check.
     * testMultiRow09 and testPie07 declare a local variable with the same name that hides this
     * field for the rest of their bodies.
     */
    private ChartFactory factory;

    /**
     * JUnit calls this before each test method, so every test starts with the field filled from
     * getInstance, whatever an earlier test did.
     */
    protected void setUp() {
        factory = ChartFactory.getInstance();
    }

    /**
     * Checks the reading side: two raster format names are accepted, two other names and the empty
     * string are rejected, and null must raise IllegalArgumentException rather than return false.
     */
    public void testCanReadFormat() {
        assertTrue(factory.canReadFormat("png"));
        assertTrue(factory.canReadFormat("jpg"));
        assertFalse(factory.canReadFormat("pdf"));
        assertFalse(factory.canReadFormat("sh"));
        assertFalse(factory.canReadFormat(""));

        // fail throws junit's AssertionFailedError, which is not an IllegalArgumentException. If
        // canReadFormat(null) returns normally, that error escapes the catch below and the test
        // fails. Only the expected exception is swallowed.
        try {
            factory.canReadFormat(null);
            fail("Expected IllegalArgumentException since the argument is null");
        } catch (IllegalArgumentException e) {
            // OK!
        }
    }

    /**
     * Mirrors testCanReadFormat for the writing side with the same five inputs. A name accepted
     * for reading but not for writing, or the other way round, makes just one of the two tests
     * fail, which shows which side differs.
     */
    public void testCanWriteFormat() {
        assertTrue(factory.canWriteFormat("png"));
        assertTrue(factory.canWriteFormat("jpg"));
        assertFalse(factory.canWriteFormat("pdf"));
        assertFalse(factory.canWriteFormat("sh"));
        assertFalse(factory.canWriteFormat(""));

        // Same null pattern as the read test. Returning any boolean for null counts as a failure,
        // because control then reaches fail inside the try.
        try {
            factory.canWriteFormat(null);
            fail("Expected IllegalArgumentException since the argument is null");
        } catch (IllegalArgumentException e) {
            // OK!
        }
    }

    /**
     * Simplest chart path: a title, eighteen single-value points and the createBarChart overload
     * that takes no style, so the test configures no colours, key, fonts or layers of its own.
     */
    public void testBar01() {
        ChartData data = new ChartData();
        data.setTitle("Scottish Fishing Vessels by District, 1997");

        // Each addPoint pairs one label with one value. The values here are whole numbers between
        // 28 and 353 and are not sorted, so the chart gets bars of mixed heights in call order.
        data.addPoint("Aberdeen", 46);
        data.addPoint("Arbroath", 72);
        data.addPoint("Ayr", 181);
        data.addPoint("Buckle", 151);
        data.addPoint("Campbelltown", 190);
        data.addPoint("Eyemouth", 125);
        data.addPoint("Fraserburgh", 271);
        data.addPoint("Kinlochbervie", 28);
        data.addPoint("Lochinver", 32);
        data.addPoint("Mallaig", 248);
        data.addPoint("Oban", 175);
        data.addPoint("Orkney", 206);
        data.addPoint("Peterhead", 159);
        data.addPoint("Pittenweem", 103);
        data.addPoint("Shetland", 221);
        data.addPoint("Stornoway", 353);
        data.addPoint("Ullapool", 60);
        data.addPoint("Wick", 142);

        // Without a style argument, anything this chart needs beyond the data has to be supplied
        // inside the factory.
        Image image = factory.createBarChart(data);

        // The path is relative, so the PNG is written under test/results in the process's working
        // directory. Any exception is printed to standard error and then turned into a JUnit
        // failure with a fixed message. The printed stack trace is the only place the real cause
        // shows up.
        try {
            factory.writeImage(image, "test/results/TestChartFactory_TestBar01.png");
        } catch (Exception ex) {
            ex.printStackTrace(System.err);
            fail("Unable to write image");
        }
    }

    /**
     * Combines a style that has a border, value labels, key type 1, one changed paint slot and a
     * single bar paint with an image layer loaded through the classpath. Ten points follow.
     */
    public void testBar02() {
        ChartStyle style = new ChartStyle();
        // Paint slots are addressed by index, and only slot 3 changes here. The float Color
        // constructor takes each component on a 0.0 to 1.0 scale, so (1.0, 1.0, 0.8) puts all
        // three channels near full. A component outside that range makes the constructor throw
        // IllegalArgumentException.
        style.setPaint(3, new Color(1.0f, 1.0f, 0.8f));
        style.setBorderEnabled(true);
        style.setValueLabelsEnabled(true);
        style.setKeyType(1);
        // The single-argument setBarPaint takes no index, unlike the indexed form used from
        // testBar03 on.
        style.setBarPaint(Color.YELLOW);

        try {
            ImageLayer image =
                    new ImageLayer(
                            new URI(
                                    "file://"
                                            + TestChartMetrics.class
                                                    .getResource("/../test/TestImage10.gif")
                                                    .getPath()));

            // X and Y position the layer, and Z is set explicitly to 31. Some later layers skip
            // setZ and keep whatever value ImageLayer starts with.
            image.setX(40);
            image.setY(406);
            image.setZ(31);
            style.addLayer(image);
        } catch (URISyntaxException ex) {
            ex.printStackTrace(System.err);
            fail("Unable to access the image URI: " + ex);
        }

        ChartData data = new ChartData();
        data.setTitle("April 2003 Java Servlet Engine IP Addresses (www.netcraft.com)");

        // Ten points in strictly descending order, from 9253 down to 264. In testBar03, the same
        // ten labels come with unsorted values.
        data.addPoint("Tomcat", 9253);
        data.addPoint("Resin", 9059);
        data.addPoint("IBM", 9049);
        data.addPoint("Oracle", 5156);
        data.addPoint("WebLogic", 1716);
        data.addPoint("Orion", 1062);
        data.addPoint("Jetty", 635);
        data.addPoint("JavaWebServer", 388);
        data.addPoint("SilverStream", 370);
        data.addPoint("JRun", 264);

        // The style is passed along with the data, including the image layer added above. No other
        // test shares this style object, so what the factory does to it stays within this test.
        Image image = factory.createBarChart(data, style);

        try {
            factory.writeImage(image, "test/results/TestChartFactory_TestBar02.png");
        } catch (Exception ex) {
            ex.printStackTrace(System.err);
            fail("Unable to write image");
        }
    }

    /**
     * Sets all five paint slots, 0 to 4, gives only the first bar its own colour, and adds one
     * text layer. The ten values are unsorted, and the largest is more than twice the next one.
     */
    public void testBar03() {
        ChartStyle style = new ChartStyle();
        style.setPaint(0, new Color(1.0f, 1.0f, 0.9f));
        style.setPaint(1, new Color(0.0f, 0.2f, 0.0f));
        style.setPaint(2, new Color(0.1f, 0.5f, 0.1f));
        style.setPaint(3, new Color(0.4f, 0.8f, 0.4f));
        style.setPaint(4, new Color(0.0f, 0.1f, 0.0f));

        // Only bar index 0 is given a colour. The other nine points keep whatever paint the style
        // holds for their indices.
        style.setBarPaint(0, new Color(0.9f, 0.9f, 0.6f));

        style.setKeyType(0);
        style.setValueLabelsEnabled(true);
        style.setBorderEnabled(true);

        // A TextLayer carries a fixed string. Font, colour and position are set separately, and
        // the font size of 12 is in points, as for any java.awt.Font.
        TextLayer text = new TextLayer("Source: Netcraft (www.netcraft.com)");
        text.setFont(new Font("SansSerif", Font.BOLD, 12));
        text.setFontColor(Color.WHITE);
        text.setX(300);
        text.setY(100);
        text.setZ(31);
        style.addLayer(text);

        ChartData data = new ChartData();
        data.setTitle("April 2003 Java Servlet Engine Sites");

        // The largest value, 138664, is the second point, so the tallest bar is not first. The
        // next largest is 64532, about 2.15 times smaller.
        data.addPoint("Tomcat", 64532);
        data.addPoint("Resin", 138664);
        data.addPoint("IBM", 38730);
        data.addPoint("Oracle", 18072);
        data.addPoint("WebLogic", 6819);
        data.addPoint("Orion", 6358);
        data.addPoint("Jetty", 1865);
        data.addPoint("JavaWebServer", 949);
        data.addPoint("SilverStream", 966);
        data.addPoint("JRun", 17859);

        Image image = factory.createBarChart(data, style);

        try {
            factory.writeImage(image, "test/results/TestChartFactory_TestBar03.png");
        } catch (Exception ex) {
            ex.printStackTrace(System.err);
            fail("Unable to write image");
        }
    }

    /**
     * Mixes solid colours and GradientPaint across the paint slots, sets one colour for the bars
     * through the unindexed setter, and adds one image layer and two text layers. The sixteen
     * points include two zeros.
     */
    public void testBar04() {
        ChartStyle style = new ChartStyle();
        style.setPaint(0, new Color(1.0f, 1.0f, 0.9f));
        style.setPaint(1, new Color(0.0f, 0.2f, 0.0f));
        // GradientPaint shades from the first colour at the first point to the second colour at
        // the second point. Here the line runs from (320,240) to (640,480), so the shading changes
        // diagonally. With the acyclic constructor, positions past either end keep that end's
        // colour.
        style.setPaint(
                2,
                new GradientPaint(
                        320, 240, new Color(0.1f, 0.5f, 0.1f),
                        640, 480, new Color(0.0f, 0.3f, 0.1f)));
        style.setPaint(
                3,
                new GradientPaint(
                        250, 135, new Color(0.4f, 0.8f, 0.4f),
                        500, 270, new Color(0.3f, 0.7f, 0.3f)));
        style.setPaint(4, new Color(0.0f, 0.1f, 0.0f));

        // Four-decimal components such as 0.9451 are ordinary floats, multiplied into the 0 to 255
        // range by the Color constructor.
        style.setBarPaint(new Color(0.9451f, 0.9451f, 0.1059f));

        style.setKeyType(1);

        try {
            ImageLayer image =
                    new ImageLayer(
                            new URI(
                                    "file://"
                                            + TestChartMetrics.class
                                                    .getResource("/../test/TestImage03.gif")
                                                    .getPath()));

            image.setX(416);
            image.setY(231);
            image.setZ(41);
            style.addLayer(image);
        } catch (URISyntaxException ex) {
            ex.printStackTrace(System.err);
            fail("Unable to access the image URI: " + ex);
        }

        // Both text layers are built through the variable text. It is reassigned below only after
        // the first layer has been added, so each addLayer call receives a different object.
        TextLayer text = new TextLayer("Tornado reported at 22:56:00");
        text.setFont(new Font("SansSerif", Font.BOLD, 14));
        text.setFontColor(Color.WHITE);
        text.setX(355);
        text.setY(195);
        text.setZ(41);
        style.addLayer(text);

        text =
                new TextLayer(
                        "http://thunder.msfc.nasa.gov/bookshelf/docs/white_paper_driscoll.html");
        text.setFont(new Font("SansSerif", Font.BOLD, 14));
        text.setFontColor(Color.WHITE);
        text.setX(60);
        text.setY(430);
        // Z 101 on this text layer, while the image layer and the first text layer above share 41.
        text.setZ(101);
        style.addLayer(text);

        ChartData data = new ChartData();
        data.setTitle("Storm Cell Lightning Strikes (17 Apr 1995)");

        // The labels look like clock times but are passed as plain strings. Nothing here parses
        // them, so their order is just the order of these calls.
        data.addPoint("22:50:00", 2);
        data.addPoint("22:50:30", 1);
        data.addPoint("22:51:00", 2);
        data.addPoint("22:51:30", 1);
        data.addPoint("22:52:00", 75);
        data.addPoint("22:52:30", 121);
        data.addPoint("22:53:00", 95);
        data.addPoint("22:53:30", 58);
        data.addPoint("22:54:00", 51);
        data.addPoint("22:54:30", 30);
        data.addPoint("22:55:00", 5);
        data.addPoint("22:55:30", 3);
        // Zero values appear twice, here and in the last point, so the chart must cope with bars
        // that have no height next to a peak of 121.
        data.addPoint("22:56:00", 0);
        data.addPoint("22:56:30", 2);
        data.addPoint("22:57:00", 1);
        data.addPoint("22:57:30", 0);

        Image image = factory.createBarChart(data, style);

        try {
            factory.writeImage(image, "test/results/TestChartFactory_TestBar04.png");
        } catch (Exception ex) {
            ex.printStackTrace(System.err);
            fail("Unable to write image");
        }
    }

    /**
     * The data gets no setTitle call in this test. Three image layers and a blue text layer are
     * stacked on the style instead, with a border, key type 2, a bold 12-point label font and
     * value labels enabled.
     */
    public void testBar05() {
        ChartStyle style = new ChartStyle();
        style.setBorderEnabled(true);
        style.setLabelFont(new Font("SansSerif", Font.BOLD, 12));
        style.setKeyType(2);
        style.setValueLabelsEnabled(true);

        try {
            ImageLayer src =
                    new ImageLayer(
                            new URI(
                                    "file://"
                                            + TestChartMetrics.class
                                                    .getResource("/../test/TestImage04.png")
                                                    .getPath()));

            // Only this first image layer gets a Z value (101). The layers target and title leave
            // Z at its starting value.
            src.setX(20);
            src.setY(20);
            src.setZ(101);
            style.addLayer(src);

            ImageLayer target =
                    new ImageLayer(
                            new URI(
                                    "file://"
                                            + TestChartMetrics.class
                                                    .getResource("/../test/TestImage09.png")
                                                    .getPath()));

            target.setX(40);
            target.setY(396);
            // Added without setZ, like the title layer after it.
            style.addLayer(target);

            ImageLayer title =
                    new ImageLayer(
                            new URI(
                                    "file://"
                                            + TestChartMetrics.class
                                                    .getResource("/../test/TestImage14.png")
                                                    .getPath()));

            title.setX(12);
            title.setY(180);
            style.addLayer(title);
        } catch (URISyntaxException ex) {
            ex.printStackTrace(System.err);
            fail("Unable to access the image URI: " + ex);
        }

        TextLayer text = new TextLayer("Source: Netcraft (www.netcraft.com)");
        text.setFont(new Font("SansSerif", Font.PLAIN, 12));
        // The text is pure blue: red and green at 0.0, blue at 1.0.
        text.setFontColor(new Color(0.0f, 0.0f, 1.0f));
        text.setX(415);
        text.setY(455);
        text.setZ(101);
        style.addLayer(text);

        ChartData data = new ChartData();
        // 03.14 and 01.19 are floating-point literals. The decimal point stops the leading zero
        // from meaning octal, so the values are simply 3.14 and 1.19.
        data.addPoint("Apache", 68.43);
        data.addPoint("Microsoft", 20.86);
        data.addPoint("Sun", 03.14);
        data.addPoint("Zeus", 01.19);

        Image image = factory.createBarChart(data, style);

        try {
            factory.writeImage(image, "test/results/TestChartFactory_TestBar05.png");
        } catch (Exception ex) {
            ex.printStackTrace(System.err);
            fail("Unable to write image");
        }
    }

    /**
     * After the data is filled in, this test replaces each bar's paint with a vertical gradient
     * built from that bar's current paint. Paint slots are set for indices 0, 1, 3 and 4, and a
     * single text layer keeps its default font and Z.
     */
    public void testBar06() {
        ChartStyle style = new ChartStyle();
        style.setPaint(0, new Color(0.5f, 0.0f, 0.0f));
        style.setPaint(1, new Color(0.95f, 0.85f, 0.85f));
        style.setPaint(3, new Color(1.0f, 1.0f, 0.8f));
        style.setPaint(4, new Color(0.2f, 0.0f, 0.0f));

        TextLayer text = new TextLayer("Source: TechRepublic survey");
        // Only colour and position are set on this layer. Font and Z keep the values TextLayer
        // starts with.
        text.setFontColor(new Color(0.5f, 0.0f, 0.0f));
        text.setX(390);
        text.setY(445);
        style.addLayer(text);

        style.setValueLabelsEnabled(true);
        style.setKeyType(0);

        ChartData data = new ChartData();
        data.setTitle("Most Influential Factors in Moving to Linux");

        data.addPoint("Cost", 40.0);
        data.addPoint("Ease of Implementation", 10.0);
        data.addPoint("Ease of Training", 3.6);
        data.addPoint("Reliability", 39.2);
        data.addPoint("Scalability", 7.2);

        // Runs once per point, five times here. getTotalValues is read from the data as the loop
        // runs, so the loop has to come after the addPoint calls. Placed before them, it would
        // count only the points added so far.
        for (int i = 0; i < data.getTotalValues(); ++i) {
            // Java evaluates all arguments before the call, so both getBarPaint(i) reads see the
            // old paint, and the gradient is built from it. The cast needs that old paint to be a
            // java.awt.Color; a non-Color paint there would throw ClassCastException. x is 330 at
            // both ends, so the colour changes only with y: the base colour at y=340 and the
            // brightened one at y=200.
            style.setBarPaint(
                    i,
                    new GradientPaint(
                            330,
                            340,
                            (Color) style.getBarPaint(i),
                            330,
                            200,
                            Palette.brighten(style.getBarPaint(i), 3)));
        }

        Image image = factory.createBarChart(data, style);

        try {
            factory.writeImage(image, "test/results/TestChartFactory_TestBar06.png");
        } catch (Exception ex) {
            ex.printStackTrace(System.err);
            fail("Unable to write image");
        }
    }

    /**
     * Adds a JPEG image layer and two blue text layers to sixteen points, with key type 1 and
     * value labels on. The bar colour carries an alpha of 0.9.
     */
    public void testBar07() {
        ChartStyle style = new ChartStyle();
        style.setPaint(3, new Color(0.16f, 0.36f, 0.35f));
        style.setPaint(4, new Color(0.0f, 0.2f, 0.0f));

        style.setValueLabelsEnabled(true);

        try {
            ImageLayer image =
                    new ImageLayer(
                            new URI(
                                    "file://"
                                            + TestChartMetrics.class
                                                    .getResource("/../test/TestImage05.jpg")
                                                    .getPath()));

            image.setX(77);
            image.setY(74);
            image.setZ(31);
            style.addLayer(image);
        } catch (URISyntaxException ex) {
            ex.printStackTrace(System.err);
            fail("Unable to access the image URI: " + ex);
        }

        TextLayer text =
                new TextLayer(
                        "Source: British Columbia Ministry of Water, Land, and Air Protection");
        text.setFont(new Font("SansSerif", Font.BOLD, 12));
        text.setFontColor(new Color(0.0f, 0.0f, 1.0f));
        text.setX(120);
        text.setY(410);
        style.addLayer(text);

        text =
                new TextLayer(
                        "http://wlapwww.gov.bc.ca/soerpt/995wildlife/gheron.html");
        text.setFont(new Font("SansSerif", Font.BOLD, 12));
        text.setFontColor(new Color(0.0f, 0.0f, 1.0f));
        text.setX(145);
        text.setY(425);
        style.addLayer(text);

        style.setKeyType(1);
        // The fourth float argument is alpha, 0.9 here, on the same 0.0 to 1.0 scale as the colour
        // components, so the colour is slightly translucent.
        style.setBarPaint(new Color(0.94f, 0.94f, 0.0f, 0.9f));

        ChartData data = new ChartData();
        data.setTitle("PCB Contaminants in Great Blue Heron Eggs (mg/kg)");

        // The labels are year strings with gaps between some of the years. As strings they give
        // ChartData no numeric x position, only an order.
        data.addPoint("1977", 7.3);
        data.addPoint("1982", 4.4);
        data.addPoint("1983", 1.6);
        data.addPoint("1985", 2.4);
        data.addPoint("1986", 1.1);
        data.addPoint("1987", 1.2);
        data.addPoint("1988", 1.3);
        data.addPoint("1989", 0.8);
        data.addPoint("1990", 1);
        data.addPoint("1991", 1.8);
        data.addPoint("1992", 1);
        data.addPoint("1993", 1.7);
        data.addPoint("1994", 1.9);
        data.addPoint("1996", 3.4);
        data.addPoint("1998", 0.9);
        data.addPoint("2000", 1.1);

        Image image = factory.createBarChart(data, style);

        try {
            factory.writeImage(image, "test/results/TestChartFactory_TestBar07.png");
        } catch (Exception ex) {
            ex.printStackTrace(System.err);
            fail("Unable to write image");
        }
    }

    /**
     * Stresses layout: a title far longer than the others, 34 points, negative values, zeros,
     * values spread over several orders of magnitude, and one label much longer than the rest. The
     * border is on and key type 1 is used.
     */
    public void testBar08() {
        ChartStyle style = new ChartStyle();
        style.setPaint(0, new Color(1.0f, 1.0f, 1.0f));
        style.setPaint(1, new Color(0.16f, 0.35f, 0.64f));
        style.setPaint(
                2,
                new GradientPaint(
                        210, 160, new Color(0.16f, 0.35f, 0.64f),
                        420, 320, new Color(0.1f, 0.3f, 0.5f)));
        style.setPaint(3, new Color(0.84f, 0.84f, 1.0f));
        style.setPaint(4, new Color(0.0f, 0.0f, 0.0f));

        style.setKeyType(1);
        style.setBarPaint(new Color(0.64f, 0.92f, 0.55f));
        style.setBorderEnabled(true);

        ChartData data = new ChartData();
        data.setTitle(
                "Long Title String Long Title String Long Title String Long Title String Long Title String Long Title String");

        // The label "- -" is added five times, so the data holds repeated labels. Negative values
        // occur four times (-1200, -12020, -11200, -13200) and zeros three times, so values fall
        // on both sides of zero.
        data.addPoint("- -", -1200);
        data.addPoint("\"Watch out for", 91253);
        data.addPoint("novel uses for COMGRAM", 90549);
        data.addPoint("(CONtractor GRAMmar", -12020);
        data.addPoint("defined by the", 3995156);
        data.addPoint("imperfect past,", 0.0);
        data.addPoint("the insufficient present", 10362.0);
        data.addPoint("and the absolutely", 6375);
        data.addPoint("perfect future.\"", 3688);
        data.addPoint("-- Grammar advice from", 2135370);
        data.addPoint("Amron Katz", 2464);
        data.addPoint("- -", 97253);
        data.addPoint("I took a course in", 96059);
        data.addPoint("speed reading and was", -11200);
        data.addPoint("able to read War and Peace", 8995156);
        data.addPoint("in twenty minutes.", 0);
        data.addPoint("It's about Russia.", 1062.1);
        data.addPoint("-- Woody Allen", 6135);
        data.addPoint("- -", 3818);
        data.addPoint("Quidquid latine dictum sit,", 3701);
        data.addPoint("altum viditur.", 2641);
        data.addPoint("(Whatever is said in Latin", 92532);
        data.addPoint("sounds profound)", 90593);
        data.addPoint("- -", -13200);
        data.addPoint("If you are", 7295254);
        data.addPoint("seeing these, I", 0);
        data.addPoint("must have finally", 1062.0);
        data.addPoint("gotten around to", 635);
        data.addPoint("fixing ChartStyle.MAX_BARS.", 388);
        data.addPoint("Bully", 370);
        data.addPoint("for", 264);
        // The largest value, 18995156, is about 72,000 times the smallest positive one, 264. That
        // ratio sets how much of the value axis the small bars get.
        data.addPoint("me", 18995156);
        data.addPoint("- -", 1277);
        // The last label is a single string constant joined at compile time. It is far wider than
        // any other label in this chart.
        data.addPoint(
                "Children are unpredictable.  You never know what inconsistency they're going "
                        + "to catch you in next.  --Franklin P. Jones",
                71234);

        Image image = factory.createBarChart(data, style);

        try {
            factory.writeImage(image, "test/results/TestChartFactory_TestBar08.png");
        } catch (Exception ex) {
            ex.printStackTrace(System.err);
            fail("Unable to write image");
        }
    }

    /**
     * First multi-series test. It sets the style's chart type and then calls the general
     * createChart, which receives only data and style, so whatever selects the kind of chart has
     * to come from those two.
     */
    public void testLine01() {
        ChartStyle style = new ChartStyle();
        style.setChartType(1);
        style.setKeyType(1);

        // Two bar paints for two series, indices 0 and 1, matching the two key labels added below.
        style.setBarPaint(0, new Color(0.4f, 0.0f, 0.3f));
        style.setBarPaint(1, new Color(0.9f, 0.2f, 0.1f));

        ChartData data = new ChartData();
        data.setTitle("Turn Results");

        // Key labels name the series. After that, each addLabel starts a row and is followed by
        // one addValue per key label, two here, so the values alternate between the first and the
        // second series in every row.
        data.addKeyLabel("BoN/K");
        data.addKeyLabel("Masada");

        data.addLabel("0");
        data.addValue(20);
        data.addValue(20);

        data.addLabel("1");
        data.addValue(19);
        data.addValue(20);

        data.addLabel("2");
        data.addValue(18);
        data.addValue(20);

        data.addLabel("3");
        data.addValue(18);
        data.addValue(20);

        // Row labels need not be numbers. This one is text within a run of digit strings, and four
        // more text labels follow further down.
        data.addLabel("BoN");
        data.addValue(18);
        data.addValue(20);

        data.addLabel("5");
        data.addValue(15);
        data.addValue(20);

        data.addLabel("6");
        data.addValue(12);
        data.addValue(16);

        data.addLabel("CoP");
        data.addValue(12);
        data.addValue(16);

        data.addLabel("ET");
        data.addValue(12);
        data.addValue(16);

        data.addLabel("K");
        data.addValue(12);
        data.addValue(9);

        data.addLabel("10");
        data.addValue(12);
        data.addValue(2);

        data.addLabel("11");
        data.addValue(7);
        data.addValue(0);

        // Twelve rows of two values, 24 values in all, go to createChart.
        Image image = factory.createChart(data, style);

        try {
            factory.writeImage(image, "test/results/TestChartFactory_TestLine01.png");
        } catch (Exception ex) {
            ex.printStackTrace(System.err);
            fail("Unable to write image");
        }
    }

    /**
     * Eight series over fourteen rows. Each row adds exactly eight values, listed in key-label
     * order. All eight series colours are translucent, and point marks are shown.
     */
    public void testLine02() {
        ChartStyle style = new ChartStyle();
        style.setChartType(1);

        // Slot 2 is a diagonal gradient from (210,160) to (420,320). The other slots are solid
        // colours.
        style.setPaint(0, new Color(1.0f, 1.0f, 0.9f));
        style.setPaint(1, new Color(0.0f, 0.2f, 0.0f));
        style.setPaint(
                2,
                new GradientPaint(
                        210, 160, new Color(0.1f, 0.5f, 0.1f),
                        420, 320, new Color(0.0f, 0.45f, 0.0f)));
        style.setPaint(3, new Color(0.4f, 0.8f, 0.4f));
        style.setPaint(4, new Color(0.0f, 0.1f, 0.0f));
        style.setBorderEnabled(true);

        style.setKeyType(1);
        style.setShowPointMarks(true);

        // Every series colour has alpha 0.8. Indices 0 to 7 cover the eight key labels added
        // below.
        style.setBarPaint(0, new Color(0.9451f, 0.1882f, 0.1f, 0.8f));
        style.setBarPaint(1, new Color(0.9843f, 0.5961f, 0.07f, 0.8f));
        style.setBarPaint(2, new Color(0.3f, 1.0f, 0.3f, 0.8f));
        style.setBarPaint(3, new Color(0.2f, 0.2f, 1.0f, 0.8f));
        style.setBarPaint(4, new Color(0.9451f, 0.1059f, 0.94f, 0.8f));
        style.setBarPaint(5, new Color(0.8f, 0.8f, 0.0f, 0.8f));
        style.setBarPaint(6, new Color(0.6f, 0.1f, 0.2f, 0.8f));
        style.setBarPaint(7, new Color(1.0f, 1.0f, 1.0f, 0.8f));

        ChartData data = new ChartData();
        data.setTitle("Peak Categories by Number of Calls");

        data.addKeyLabel("Custom - Ardvaark");
        data.addKeyLabel("Custom - Galleto");
        data.addKeyLabel("Custom - Integrated POD");
        data.addKeyLabel("Custom - MRP");
        data.addKeyLabel("Desktop - Malware");
        data.addKeyLabel("Servers - Document Management");
        data.addKeyLabel("Networks - Connectivity");
        data.addKeyLabel("Networks - Email");

        // Each row block is one addLabel followed by eight addValue calls. The fifth value is 0 in
        // 11 of the 14 rows, so that series sits at zero most of the time.
        data.addLabel("M 9/6");
        data.addValue(1);
        data.addValue(4);
        data.addValue(11);
        data.addValue(2);
        data.addValue(0);
        data.addValue(4);
        data.addValue(7);
        data.addValue(6);

        data.addLabel("T 9/7");
        data.addValue(0);
        data.addValue(6);
        data.addValue(3);
        data.addValue(1);
        data.addValue(0);
        data.addValue(4);
        data.addValue(8);
        data.addValue(5);

        data.addLabel("W 9/8");
        data.addValue(1);
        data.addValue(3);
        data.addValue(10);
        data.addValue(1);
        data.addValue(0);
        data.addValue(5);
        data.addValue(1);
        data.addValue(4);

        data.addLabel("T 9/9");
        data.addValue(0);
        data.addValue(1);
        data.addValue(3);
        data.addValue(2);
        data.addValue(0);
        data.addValue(4);
        data.addValue(0);
        data.addValue(9);

        data.addLabel("F 9/10");
        data.addValue(1);
        data.addValue(1);
        data.addValue(2);
        data.addValue(4);
        data.addValue(0);
        data.addValue(4);
        data.addValue(0);
        data.addValue(7);

        data.addLabel("S 9/11");
        data.addValue(0);
        data.addValue(1);
        data.addValue(0);
        data.addValue(3);
        data.addValue(0);
        data.addValue(0);
        data.addValue(0);
        data.addValue(0);

        data.addLabel("S 9/12");
        data.addValue(0);
        data.addValue(0);
        data.addValue(1);
        data.addValue(1);
        data.addValue(0);
        data.addValue(0);
        data.addValue(0);
        data.addValue(0);

        data.addLabel("M 9/13");
        data.addValue(12);
        data.addValue(3);
        data.addValue(0);
        data.addValue(19);
        data.addValue(1);
        data.addValue(4);
        data.addValue(0);
        data.addValue(0);

        data.addLabel("T 9/14");
        data.addValue(16);
        data.addValue(7);
        data.addValue(0);
        data.addValue(12);
        data.addValue(6);
        data.addValue(5);
        data.addValue(0);
        data.addValue(0);

        data.addLabel("W 9/15");
        data.addValue(4);
        data.addValue(8);
        data.addValue(0);
        data.addValue(12);
        data.addValue(0);
        data.addValue(1);
        data.addValue(0);
        data.addValue(0);

        data.addLabel("T 9/16");
        data.addValue(0);
        data.addValue(12);
        data.addValue(1);
        data.addValue(5);
        data.addValue(1);
        data.addValue(0);
        data.addValue(0);
        data.addValue(0);

        data.addLabel("F 9/17");
        data.addValue(0);
        data.addValue(3);
        data.addValue(4);
        data.addValue(1);
        data.addValue(0);
        data.addValue(0);
        data.addValue(0);
        data.addValue(0);

        data.addLabel("S 9/18");
        data.addValue(0);
        data.addValue(0);
        data.addValue(2);
        data.addValue(2);
        data.addValue(0);
        data.addValue(0);
        data.addValue(0);
        data.addValue(0);

        data.addLabel("S 9/19");
        data.addValue(0);
        data.addValue(0);
        data.addValue(1);
        data.addValue(5);
        data.addValue(0);
        data.addValue(0);
        data.addValue(0);
        data.addValue(0);

        Image image = factory.createChart(data, style);

        try {
            factory.writeImage(image, "test/results/TestChartFactory_TestLine02.png");
        } catch (Exception ex) {
            ex.printStackTrace(System.err);
            fail("Unable to write image");
        }
    }

    /**
     * Same eight-series shape as testLine02, but over eleven rows with values up to 814728. The
     * series colours are opaque, the border is on, and point marks are enlarged to size 6.
     */
    public void testLine03() {
        ChartStyle style = new ChartStyle();
        style.setChartType(1);
        style.setPaint(0, new Color(0.0f, 0.1f, 0.7f));
        style.setPaint(3, new Color(1.0f, 1.0f, 0.9f));
        style.setPaint(4, new Color(0.0f, 0.0f, 0.0f));

        style.setKeyType(1);
        style.setBorderEnabled(true);

        style.setShowPointMarks(true);
        // Mark size 6, compared with 5 in testLine04. Tests that only enable point marks keep the
        // size ChartStyle starts with.
        style.setPointMarkSize(6);

        style.setBarPaint(0, new Color(0.9451f, 0.1882f, 0.1059f));
        style.setBarPaint(1, new Color(0.9843f, 0.5961f, 0.0667f));
        style.setBarPaint(2, new Color(0.1882f, 0.7451f, 0.1059f));
        style.setBarPaint(3, new Color(0.2f, 0.2f, 1.0f));
        style.setBarPaint(4, new Color(0.9451f, 0.1059f, 0.9451f));
        style.setBarPaint(5, new Color(0.8f, 0.8f, 0.0f));
        style.setBarPaint(6, new Color(0.6f, 0.1f, 0.2f));
        style.setBarPaint(7, new Color(0.0f, 0.4f, 0.1f));

        ChartData data = new ChartData();
        data.setTitle("Compromised Windows 2K+ Server Traffic");

        data.addKeyLabel("Microsoft-DS Sources");
        data.addKeyLabel("Microsoft-DS Targets");
        data.addKeyLabel("MS-SQL-S Sources");
        data.addKeyLabel("MS-SQL-S Targets");
        data.addKeyLabel("NetBIOS-NS Sources");
        data.addKeyLabel("NetBIOS-NS Targets");
        data.addKeyLabel("NetBIOS-SSN Sources");
        data.addKeyLabel("NetBIOS-SSN Targets");

        // Within each row the values follow the order of the key labels, so the first value of
        // every row belongs to the first series.
        data.addLabel("8/28");
        data.addValue(369111);
        data.addValue(151330);
        data.addValue(9923);
        data.addValue(14843);
        data.addValue(15930);
        data.addValue(148900);
        data.addValue(24629);
        data.addValue(30750);

        data.addLabel("8/29");
        // 792567 is the row maximum here, while the third series stays near 20000. The series
        // differ in size by more than thirty times across the chart.
        data.addValue(792567);
        data.addValue(209094);
        data.addValue(21780);
        data.addValue(40687);
        data.addValue(21553);
        data.addValue(215164);
        data.addValue(30995);
        data.addValue(98002);

        data.addLabel("8/30");
        data.addValue(504577);
        data.addValue(122203);
        data.addValue(18231);
        data.addValue(17233);
        data.addValue(21134);
        data.addValue(167229);
        data.addValue(52692);
        data.addValue(112815);

        data.addLabel("8/31");
        data.addValue(814728);
        data.addValue(253267);
        data.addValue(22374);
        data.addValue(37019);
        data.addValue(36492);
        data.addValue(230224);
        data.addValue(51340);
        data.addValue(87729);

        data.addLabel("9/1");
        data.addValue(797670);
        data.addValue(268238);
        data.addValue(24345);
        data.addValue(33067);
        data.addValue(36491);
        data.addValue(238555);
        data.addValue(48476);
        data.addValue(170650);

        data.addLabel("9/2");
        data.addValue(740808);
        data.addValue(243930);
        data.addValue(24011);
        data.addValue(44851);
        data.addValue(35553);
        data.addValue(232850);
        data.addValue(47752);
        data.addValue(198998);

        data.addLabel("9/3");
        data.addValue(735762);
        data.addValue(215556);
        data.addValue(22116);
        data.addValue(39651);
        data.addValue(33838);
        data.addValue(232527);
        data.addValue(46141);
        data.addValue(211998);

        data.addLabel("9/4");
        data.addValue(699300);
        data.addValue(188257);
        data.addValue(19288);
        data.addValue(87331);
        data.addValue(23767);
        data.addValue(178592);
        data.addValue(42219);
        data.addValue(173769);

        data.addLabel("9/5");
        data.addValue(696474);
        data.addValue(211101);
        data.addValue(19581);
        data.addValue(34480);
        data.addValue(20999);
        data.addValue(157343);
        data.addValue(40266);
        data.addValue(78668);

        data.addLabel("9/6");
        data.addValue(741702);
        data.addValue(180191);
        data.addValue(22087);
        data.addValue(95206);
        data.addValue(31363);
        data.addValue(193665);
        data.addValue(46611);
        data.addValue(157081);

        data.addLabel("9/7");
        data.addValue(447580);
        data.addValue(226929);
        data.addValue(16576);
        data.addValue(67022);
        data.addValue(19476);
        data.addValue(218071);
        data.addValue(34471);
        data.addValue(130507);

        Image image = factory.createChart(data, style);

        try {
            factory.writeImage(image, "test/results/TestChartFactory_TestLine03.png");
        } catch (Exception ex) {
            ex.printStackTrace(System.err);
            fail("Unable to write image");
        }
    }

    /**
     * Five series over eighteen rows. The fourth series is zero in every row, so one flat series
     * sits among four that grow or hold steady. The text layer keeps its default Z.
     */
    public void testLine04() {
        ChartStyle style = new ChartStyle();
        style.setChartType(1);

        // Slot 3 gets a gradient from (310,205) to (240,305). Between those points x falls by 70
        // while y rises by 100, so the shading runs down and to the left. The other slots are
        // solid colours set afterwards.
        style.setPaint(
                3,
                new GradientPaint(
                        310, 205, new Color(0.7f, 1.0f, 0.7f),
                        240, 305, new Color(0.3f, 1.0f, 0.3f)));
        style.setPaint(0, new Color(0.0f, 0.0f, 0.6f));
        style.setPaint(1, new Color(0.9f, 0.9f, 1.0f));
        style.setPaint(4, new Color(0.0f, 0.1f, 0.0f));

        TextLayer text = new TextLayer("Source: Netcraft (www.netcraft.com)");
        text.setFont(new Font("SansSerif", Font.PLAIN, 12));
        text.setFontColor(new Color(0.0f, 0.0f, 0.6f));
        text.setX(400);
        text.setY(462);
        style.addLayer(text);

        // Key type 1 with point marks of size 5. The five series colours follow, one per key
        // label.
        style.setKeyType(1);
        style.setShowPointMarks(true);
        style.setPointMarkSize(5);

        style.setBarPaint(0, Color.RED);
        style.setBarPaint(1, Color.BLUE);
        style.setBarPaint(2, Color.GRAY);
        style.setBarPaint(3, new Color(0.7f, 0.0f, 0.7f));
        style.setBarPaint(4, new Color(1.0f, 1.0f, 0.4f));

        ChartData data = new ChartData();
        data.setTitle("Totals for Active Servers Across All Domains");

        data.addKeyLabel("Apache");
        data.addKeyLabel("Microsoft");
        data.addKeyLabel("Sun");
        data.addKeyLabel("NCSA");
        data.addKeyLabel("Other");

        data.addLabel("Jun 00");
        data.addValue(383000);
        data.addValue(190000);
        data.addValue(21000);
        // 000000 has a leading zero, so Java reads it as an octal int literal. All its digits are
        // zero, so the value is still 0. A literal such as 000009 would not compile, since 9 is
        // not an octal digit.
        data.addValue(000000);
        data.addValue(84000);

        data.addLabel("Sep 00");
        data.addValue(540000);
        data.addValue(198000);
        data.addValue(22500);
        data.addValue(000000);
        data.addValue(88000);

        data.addLabel("Dec 00");
        data.addValue(630000);
        data.addValue(206000);
        data.addValue(19500);
        data.addValue(000000);
        data.addValue(88500);

        data.addLabel("Mar 01");
        data.addValue(660000);
        data.addValue(270000);
        data.addValue(20000);
        data.addValue(000000);
        data.addValue(87000);

        data.addLabel("Jun 01");
        data.addValue(730000);
        data.addValue(340000);
        data.addValue(19000);
        data.addValue(000000);
        data.addValue(92000);

        data.addLabel("Sep 01");
        data.addValue(790000);
        data.addValue(360000);
        data.addValue(19500);
        data.addValue(000000);
        data.addValue(90000);

        data.addLabel("Dec 01");
        data.addValue(890000);
        data.addValue(359000);
        data.addValue(21000);
        data.addValue(000000);
        data.addValue(88000);

        data.addLabel("Mar 02");
        data.addValue(960000);
        data.addValue(380000);
        data.addValue(20500);
        data.addValue(000000);
        data.addValue(91000);

        data.addLabel("Jun 02");
        // From this row on, the first series passes one million. These values still sit far below
        // Integer.MAX_VALUE, 2147483647.
        data.addValue(1080000);
        data.addValue(430000);
        data.addValue(21000);
        data.addValue(000000);
        data.addValue(92500);

        data.addLabel("Sep 02");
        data.addValue(1060000);
        data.addValue(420000);
        data.addValue(20000);
        data.addValue(000000);
        data.addValue(93000);

        data.addLabel("Dec 02");
        data.addValue(1080000);
        data.addValue(415000);
        data.addValue(18500);
        data.addValue(000000);
        data.addValue(93500);

        data.addLabel("Mar 03");
        data.addValue(1160000);
        data.addValue(440000);
        data.addValue(19000);
        data.addValue(000000);
        data.addValue(93000);

        data.addLabel("Jun 03");
        data.addValue(1260000);
        data.addValue(445000);
        data.addValue(21000);
        data.addValue(000000);
        data.addValue(92500);

        data.addLabel("Sep 03");
        data.addValue(1350000);
        data.addValue(476000);
        data.addValue(20500);
        data.addValue(000000);
        data.addValue(93000);

        data.addLabel("Dec 03");
        data.addValue(1476000);
        data.addValue(486000);
        data.addValue(18000);
        data.addValue(000000);
        data.addValue(94000);

        data.addLabel("Mar 04");
        data.addValue(1530000);
        data.addValue(522000);
        data.addValue(17500);
        data.addValue(000000);
        data.addValue(94500);

        data.addLabel("Jun 04");
        data.addValue(1620000);
        data.addValue(540000);
        data.addValue(16500);
        data.addValue(000000);
        data.addValue(94000);

        data.addLabel("Sep 04");
        data.addValue(1746000);
        data.addValue(558000);
        data.addValue(16500);
        data.addValue(000000);
        data.addValue(94500);

        Image image = factory.createChart(data, style);

        try {
            factory.writeImage(image, "test/results/TestChartFactory_TestLine04.png");
        } catch (Exception ex) {
            ex.printStackTrace(System.err);
            fail("Unable to write image");
        }
    }

    /**
     * Plots eight shifted and scaled sine and cosine curves, sampled at 24 points. Only the first
     * and last x labels are filled in, and the title uses a 40-point bold Dialog font.
     */
    public void testLine05() {
        // Kept in one variable so that the same escaped character goes into four key labels and
        // both end labels.
        String pi = "\u03c0";

        ChartStyle style = new ChartStyle();
        style.setChartType(1);
        style.setKeyType(1);

        style.setBarPaint(0, new Color(0.9451f, 0.1882f, 0.1059f));
        style.setBarPaint(1, new Color(0.9843f, 0.5961f, 0.0667f));
        style.setBarPaint(2, new Color(0.1882f, 0.7451f, 0.1059f));
        style.setBarPaint(3, new Color(0.2f, 0.2f, 1.0f));
        style.setBarPaint(4, new Color(0.9451f, 0.1059f, 0.9451f));
        style.setBarPaint(5, new Color(0.8f, 0.8f, 0.0f));
        style.setBarPaint(6, new Color(0.6f, 0.1f, 0.2f));
        style.setBarPaint(7, new Color(0.0f, 0.4f, 0.1f));

        style.setTitleFont(new Font("Dialog", Font.BOLD, 40));

        ChartData data = new ChartData();
        data.setTitle("y = F(x)");

        data.addKeyLabel("y = sin(x) + 2");
        data.addKeyLabel("y = cos(x) + 2");
        data.addKeyLabel("y = sin(x + " + pi + ") + 2");
        data.addKeyLabel("y = cos(x + " + pi + ") + 2");
        data.addKeyLabel("y = 2sin(x) + 2");
        data.addKeyLabel("y = 2cos(x) + 2");
        data.addKeyLabel("y = 2sin(x + " + pi + ") + 2");
        data.addKeyLabel("y = 2cos(x + " + pi + ") + 2");

        // PASSES sets both the number of rows and which row gets the closing label (PASSES - 1,
        // that is 23).
        final int PASSES = 24;

        for (int i = 0; i < PASSES; ++i) {
            // Steps from -pi to about pi over the passes
            double x = (0.27318 * (double) i) - Math.PI;

            // Only rows 0 and 23 get visible labels. The other 22 rows get an empty string, so
            // each row still has a label to go with its eight values.
            if (i == 0) {
                data.addLabel("-" + pi);
            } else if (i == PASSES - 1) {
                data.addLabel("" + pi);
            } else {
                data.addLabel("");
            }

            // Adding 2.0f keeps every curve non-negative. sin and cos range from -1 to 1, so the
            // plain curves lie between 1 and 3 and the doubled ones between 0 and 4. The float
            // literal is widened to double before the addition.
            data.addValue(Math.sin(x) + 2.0f);
            data.addValue(Math.cos(x) + 2.0f);
            // sin(x + pi) equals -sin(x), and cos(x + pi) equals -cos(x), so these two curves
            // mirror the first two about the value 2.
            data.addValue(Math.sin(x + Math.PI) + 2.0f);
            data.addValue(Math.cos(x + Math.PI) + 2.0f);
            data.addValue((Math.sin(x) * 2.0f) + 2.0f);
            data.addValue((Math.cos(x) * 2.0f) + 2.0f);
            // The doubled curves mirror each other the same way about 2, reaching 0 where their
            // partners reach 4.
            data.addValue((Math.sin(x + Math.PI) * 2.0f) + 2.0f);
            data.addValue((Math.cos(x + Math.PI) * 2.0f) + 2.0f);
        }

        Image image = factory.createChart(data, style);

        try {
            factory.writeImage(image, "test/results/TestChartFactory_TestLine05.png");
        } catch (Exception ex) {
            ex.printStackTrace(System.err);
            fail("Unable to write image");
        }
    }

    /**
     * Sets no chart type and calls createLineChart directly. It plots eight polynomial curves over
     * the integers -10 to 10, with key type 1, point marks on, and a translucent paint in slot 3.
     */
    public void testLine06() {
        ChartStyle style = new ChartStyle();
        style.setPaint(3, new Color(0.7f, 0.7f, 1.0f, 0.7f));
        try {
            ImageLayer text =
                    new ImageLayer(
                            new URI(
                                    "file://"
                                            + TestChartMetrics.class
                                                    .getResource("/../test/TestImage01.png")
                                                    .getPath()));

            // The only layer in this test, placed at (164,138) with Z 29.
            text.setX(164);
            text.setY(138);
            text.setZ(29);
            style.addLayer(text);
        } catch (URISyntaxException ex) {
            ex.printStackTrace(System.err);
            fail("Unable to access the image URI: " + ex);
        }

        style.setKeyType(1);
        style.setShowPointMarks(true);

        style.setBarPaint(0, new Color(0.9451f, 0.1882f, 0.1059f));
        style.setBarPaint(1, new Color(0.9843f, 0.5961f, 0.0667f));
        style.setBarPaint(2, new Color(0.1882f, 0.7451f, 0.1059f));
        style.setBarPaint(3, new Color(0.2f, 0.2f, 1.0f));
        style.setBarPaint(4, new Color(0.9451f, 0.1059f, 0.9451f));
        style.setBarPaint(5, new Color(0.8f, 0.8f, 0.0f));
        style.setBarPaint(6, new Color(0.6f, 0.1f, 0.2f));
        style.setBarPaint(7, new Color(0.0f, 0.4f, 0.1f));

        // A 40-point plain Serif title, compared with the bold Dialog title of testLine05.
        style.setTitleFont(new Font("Serif", Font.PLAIN, 40));

        ChartData data = new ChartData();
        data.setTitle("y = F(x)");

        // Eight key labels, one for each addValue call per row in the loop below, in the same
        // order.
        data.addKeyLabel("y = x\u00b2");
        data.addKeyLabel("y = 2x\u00b2");
        data.addKeyLabel("y = x\u00b2 / 2");
        data.addKeyLabel("y = x\u2074 / 100");
        data.addKeyLabel("y = -(x\u00b2) + 200");
        data.addKeyLabel("y = -(2x\u00b2) + 200");
        data.addKeyLabel("y = (x\u00b2 / -2) + 200");
        data.addKeyLabel("y = |x\u00b3| / 5");

        // i runs over 21 integers, -10 through 10, giving 21 rows labelled by String.valueOf, for
        // example "-10".
        for (int i = -10; i <= 10; ++i) {
            data.addLabel(String.valueOf(i));
            // i * i is int arithmetic. The largest intermediate, i*i*i*i = 10000 at i = 10 or -10,
            // is nowhere near overflow.
            data.addValue(i * i);
            data.addValue(2.0 * i * i);
            // Dividing by 2.0 rather than 2 makes this a floating-point division: at i = 3 it
            // gives 4.5, where 9 / 2 would give 4.
            data.addValue(i * i / 2.0);
            data.addValue((i * i * i * i) / 100.0);
            // Across all eight curves every value lies between 0 and 200. At i = 10 the last four
            // calls give 100, 0, 150 and 200, and at i = 0 the three downward parabolas all give
            // 200.
            data.addValue((-1.0 * (i * i)) + 200.0);
            data.addValue((-2.0 * (i * i)) + 200.0);
            data.addValue((((i * i) / -2.0) + 200.0));
            // Math.abs turns the negative cubes for i < 0 into positive values, so i = -10 gives
            // 1000 / 5.0 = 200, the same as i = 10.
            data.addValue(Math.abs(i * i * i) / 5.0);
        }

        Image image = factory.createLineChart(data, style);

        try {
            factory.writeImage(image, "test/results/TestChartFactory_TestLine06.png");
        } catch (Exception ex) {
            ex.printStackTrace(System.err);
            fail("Unable to write image");
        }
    }

    /**
     * Passes two-value rows to createBarChart, so the bar path has to handle more than one series
     * per label. The sixteen year labels and first-series values match testBar07's single series
     * exactly.
     */
    public void testMultiRow01() {
        ChartStyle style = new ChartStyle();
        style.setPaint(3, new Color(1.0f, 1.0f, 0.8f));
        style.setKeyType(1);

        style.setBarPaint(0, new Color(0.94f, 0.2f, 0.0f));
        style.setBarPaint(1, new Color(0.50f, 0.7f, 0.94f));

        ChartData data = new ChartData();
        data.setTitle("Contaminants in Great Blue Heron Eggs (mg/kg)");

        data.addKeyLabel("PCB");
        data.addKeyLabel("DDE");

        data.addLabel("1977");
        data.addValue(7.3);
        data.addValue(2.4);

        data.addLabel("1982");
        data.addValue(4.4);
        data.addValue(1.4);

        data.addLabel("1983");
        data.addValue(1.6);
        data.addValue(0.6);

        data.addLabel("1985");
        data.addValue(2.4);
        data.addValue(1);

        data.addLabel("1986");
        data.addValue(1.1);
        data.addValue(0.3);

        data.addLabel("1987");
        data.addValue(1.2);
        data.addValue(0.5);

        data.addLabel("1988");
        data.addValue(1.3);
        data.addValue(0.4);

        data.addLabel("1989");
        data.addValue(0.8);
        data.addValue(0.5);

        data.addLabel("1990");
        data.addValue(1);
        data.addValue(0.4);

        data.addLabel("1991");
        data.addValue(1.8);
        data.addValue(0.8);

        data.addLabel("1992");
        data.addValue(1);
        data.addValue(0.3);

        data.addLabel("1993");
        data.addValue(1.7);
        data.addValue(1.6);

        data.addLabel("1994");
        data.addValue(1.9);
        data.addValue(1);

        data.addLabel("1996");
        data.addValue(3.4);
        data.addValue(0.9);

        data.addLabel("1998");
        data.addValue(0.9);
        data.addValue(0.3);

        data.addLabel("2000");
        data.addValue(1.1);
        data.addValue(0.4);

        // createBarChart gets the same two-key layout that the line tests send to createChart.
        Image image = factory.createBarChart(data, style);

        try {
            factory.writeImage(image, "test/results/TestChartFactory_TestMultiRow01.png");
        } catch (Exception ex) {
            ex.printStackTrace(System.err);
            fail("Unable to write image");
        }
    }

    /**
     * No title is set. Two image layers and three bar colours are used over eleven rows, with slot
     * 3 given a translucent colour at alpha 0.7.
     */
    public void testMultiRow02() {
        ChartStyle style = new ChartStyle();
        style.setPaint(3, new Color(0.7f, 0.7f, 1.0f, 0.7f));

        try {
            ImageLayer text =
                    new ImageLayer(
                            new URI(
                                    "file://"
                                            + TestChartMetrics.class
                                                    .getResource("/../test/TestImage12.png")
                                                    .getPath()));

            // This layer sets no Z, unlike the second one, which gets 29.
            text.setX(110);
            text.setY(10);
            style.addLayer(text);

            ImageLayer text2 =
                    new ImageLayer(
                            new URI(
                                    "file://"
                                            + TestChartMetrics.class
                                                    .getResource("/../test/TestImage01.png")
                                                    .getPath()));

            text2.setX(164);
            text2.setY(136);
            text2.setZ(29);
            style.addLayer(text2);
        } catch (URISyntaxException ex) {
            ex.printStackTrace(System.err);
            fail("Unable to access the image URI: " + ex);
        }

        style.setKeyType(1);

        style.setBarPaint(0, new Color(1.0f, 0.39f, 0.39f));
        style.setBarPaint(1, new Color(0.48f, 0.95f, 0.74f));
        style.setBarPaint(2, new Color(0.97f, 0.95f, 0.74f));

        ChartData data = new ChartData();

        data.addKeyLabel("Budget");
        data.addKeyLabel("Actual");
        data.addKeyLabel("Variance");

        // The third value of each row is the first minus the second: GM gives 91000 - 90000 =
        // 1000, R & D gives 11500 - 9500 = 2000, and CFO gives 12000 - 12000 = 0. Every row below
        // keeps that relation.
        data.addLabel("GM");
        data.addValue(91000);
        data.addValue(90000);
        data.addValue(1000);

        data.addLabel("CFO");
        data.addValue(12000);
        data.addValue(12000);
        data.addValue(0);

        data.addLabel("Legal");
        data.addValue(8000);
        data.addValue(7500);
        data.addValue(500);

        data.addLabel("R & D");
        data.addValue(11500);
        data.addValue(9500);
        data.addValue(2000);

        data.addLabel("MFG");
        data.addValue(53000);
        data.addValue(49000);
        data.addValue(4000);

        data.addLabel("QUAL");
        data.addValue(2700);
        data.addValue(2300);
        data.addValue(400);

        data.addLabel("INF");
        data.addValue(30000);
        data.addValue(26000);
        data.addValue(4000);

        data.addLabel("D & C");
        data.addValue(5100);
        data.addValue(3800);
        data.addValue(1300);

        data.addLabel("HR");
        data.addValue(17000);
        data.addValue(13500);
        data.addValue(3500);

        data.addLabel("PR");
        data.addValue(21000);
        data.addValue(18000);
        data.addValue(3000);

        data.addLabel("ENG");
        data.addValue(35000);
        data.addValue(32000);
        data.addValue(3000);

        Image image = factory.createBarChart(data, style);

        try {
            factory.writeImage(image, "test/results/TestChartFactory_TestMultiRow02.png");
        } catch (Exception ex) {
            ex.printStackTrace(System.err);
            fail("Unable to write image");
        }
    }

    /**
     * Three series over sixteen rows, with no title. An image layer sits near the top, slot 0 gets
     * a dark blue, and each series gets a vertical gradient.
     */
    public void testMultiRow03() {
        ChartStyle style = new ChartStyle();
        style.setPaint(0, new Color(0.2f, 0.35f, 0.64f));

        try {
            ImageLayer text =
                    new ImageLayer(
                            new URI(
                                    "file://"
                                            + TestChartMetrics.class
                                                    .getResource("/../test/TestImage02.png")
                                                    .getPath()));

            text.setX(44);
            text.setY(20);
            style.addLayer(text);
        } catch (URISyntaxException ex) {
            ex.printStackTrace(System.err);
            fail("Unable to access the image URI: " + ex);
        }

        style.setKeyType(1);

        // All three gradients run from y=360 up to y=115 at x=320. The bottom point gets an
        // opaque, darker colour; the top point gets a lighter colour with alpha 0.9. Since x is
        // the same at both ends, the colour depends only on y, and outside 115..360 it holds the
        // nearer end colour.
        style.setBarPaint(
                0,
                new GradientPaint(
                        320, 360, new Color(0.1f, 0.6f, 0.0f, 1.0f),
                        320, 115, new Color(0.4f, 0.9f, 0.3f, 0.9f)));
        style.setBarPaint(
                1,
                new GradientPaint(
                        320, 360, new Color(0.8f, 0.1f, 0.0f, 1.0f),
                        320, 115, new Color(1.0f, 0.4f, 0.3f, 0.9f)));
        style.setBarPaint(
                2,
                new GradientPaint(
                        320,
                        360,
                        new Color(0.9f, 0.9f, 0.2f, 1.0f),
                        320,
                        115,
                        new Color(1.0f, 1.0f, 0.4f, 0.9f)));

        ChartData data = new ChartData();

        data.addKeyLabel("Anderson Appreciation");
        data.addKeyLabel("DCC Strategic Allocation Growth");
        data.addKeyLabel("Richards Small-Cap Value");

        // Every row adds three values in key-label order. The second series grows from 5122 to
        // 22500 over the sixteen rows.
        data.addLabel("Dec 01");
        data.addValue(16317);
        data.addValue(5122);
        data.addValue(7321);

        data.addLabel("Mar 02");
        data.addValue(15817);
        data.addValue(5322);
        data.addValue(7121);

        data.addLabel("Jun 02");
        data.addValue(15200);
        data.addValue(6120);
        data.addValue(7220);

        data.addLabel("Sep 02");
        data.addValue(16500);
        data.addValue(6820);
        data.addValue(7520);

        data.addLabel("Dec 02");
        data.addValue(17700);
        data.addValue(7820);
        data.addValue(7120);

        data.addLabel("Mar 03");
        data.addValue(18200);
        data.addValue(9130);
        data.addValue(7500);

        data.addLabel("Jun 03");
        data.addValue(18400);
        data.addValue(12000);
        data.addValue(8300);

        data.addLabel("Sep 03");
        data.addValue(14100);
        data.addValue(13100);
        data.addValue(9300);

        data.addLabel("Dec 03");
        data.addValue(15000);
        data.addValue(13000);
        data.addValue(9700);

        data.addLabel("Mar 04");
        data.addValue(16000);
        data.addValue(15500);
        data.addValue(11700);

        data.addLabel("Jun 04");
        data.addValue(16200);
        data.addValue(17500);
        data.addValue(12500);

        data.addLabel("Sep 04");
        data.addValue(14300);
        data.addValue(19200);
        data.addValue(15100);

        data.addLabel("Dec 04");
        data.addValue(13100);
        data.addValue(19800);
        data.addValue(17500);

        data.addLabel("Mar 05");
        data.addValue(11100);
        data.addValue(20000);
        data.addValue(19500);

        data.addLabel("Jun 05");
        data.addValue(12100);
        data.addValue(19500);
        data.addValue(21500);

        data.addLabel("Sep 05");
        data.addValue(15100);
        data.addValue(22500);
        data.addValue(22000);

        Image image = factory.createBarChart(data, style);

        try {
            factory.writeImage(image, "test/results/TestChartFactory_TestMultiRow03.png");
        } catch (Exception ex) {
            ex.printStackTrace(System.err);
            fail("Unable to write image");
        }
    }

    /**
     * The title is set on the data, and two image layers are added with no text layer. The first
     * series gets a diagonal gradient, and the other two get solid colours.
     */
    public void testMultiRow04() {
        ChartStyle style = new ChartStyle();
        try {
            ImageLayer subtitle =
                    new ImageLayer(
                            new URI(
                                    "file://"
                                            + TestChartMetrics.class
                                                    .getResource("/../test/TestImage11.png")
                                                    .getPath()));

            subtitle.setX(147);
            subtitle.setY(424);
            subtitle.setZ(31);
            style.addLayer(subtitle);

            ImageLayer title =
                    new ImageLayer(
                            new URI(
                                    "file://"
                                            + TestChartMetrics.class
                                                    .getResource("/../test/TestImage14.png")
                                                    .getPath()));

            title.setX(12);
            title.setY(180);
            style.addLayer(title);
        } catch (URISyntaxException ex) {
            ex.printStackTrace(System.err);
            fail("Unable to access the image URI: " + ex);
        }

        style.setKeyType(1);

        // The gradient runs from (560,110) to (75,340). That line is long and slanted, so the
        // first series' bars shade differently depending on where they stand.
        style.setBarPaint(
                0,
                new GradientPaint(
                        560, 110, new Color(0.3f, 1.0f, 0.3f),
                        75, 340, new Color(0.0f, 0.5f, 0.0f)));
        style.setBarPaint(1, new Color(0.9451f, 0.1882f, 0.1059f));
        style.setBarPaint(2, new Color(0.9f, 0.9f, 0.2f));

        ChartData data = new ChartData();
        data.setTitle("Browser Trends for w3schools.com Visitors");

        data.addKeyLabel("Internet Explorer");
        data.addKeyLabel("Mozilla / Mozilla Firefox");
        data.addKeyLabel("Opera");

        // Each row's three values add up to a little under 100; this row gives 84.1 + 8.2 + 2.1 =
        // 94.4.
        data.addLabel("1/04");
        data.addValue(84.1);
        data.addValue(8.2);
        data.addValue(2.1);

        data.addLabel("2/04");
        data.addValue(83);
        data.addValue(9);
        data.addValue(2.2);

        data.addLabel("3/04");
        data.addValue(82.8);
        data.addValue(9.6);
        data.addValue(2.1);

        data.addLabel("4/04");
        data.addValue(82.5);
        data.addValue(10.3);
        data.addValue(2.1);

        data.addLabel("5/04");
        data.addValue(81.8);
        data.addValue(11);
        data.addValue(2.2);

        data.addLabel("6/04");
        data.addValue(80.7);
        data.addValue(11.8);
        data.addValue(2.3);

        data.addLabel("7/04");
        data.addValue(78.7);
        data.addValue(13.8);
        data.addValue(2.3);

        data.addLabel("8/04");
        data.addValue(77.3);
        data.addValue(15.5);
        data.addValue(2.3);

        data.addLabel("9/04");
        data.addValue(75.8);
        data.addValue(16.9);
        data.addValue(2.3);

        data.addLabel("10/04");
        data.addValue(75.2);
        data.addValue(17.5);
        data.addValue(2.2);

        data.addLabel("11/04");
        data.addValue(73.5);
        data.addValue(19.3);
        data.addValue(2.2);

        data.addLabel("12/04");
        data.addValue(70.8);
        data.addValue(21.3);
        data.addValue(2.0);

        data.addLabel("1/05");
        data.addValue(69.7);
        data.addValue(23.3);
        data.addValue(1.9);

        data.addLabel("2/05");
        data.addValue(69);
        data.addValue(26.6);
        data.addValue(2.1);

        data.addLabel("3/05");
        data.addValue(67.7);
        data.addValue(26.7);
        data.addValue(1.8);

        data.addLabel("4/05");
        data.addValue(65.8);
        data.addValue(28.5);
        data.addValue(1.9);

        Image image = factory.createBarChart(data, style);

        try {
            factory.writeImage(image, "test/results/TestChartFactory_TestMultiRow04.png");
        } catch (Exception ex) {
            ex.printStackTrace(System.err);
            fail("Unable to write image");
        }
    }

    /**
     * Key type 2 with three translucent bar colours, two image layers and five rows.
     */
    public void testMultiRow05() {
        ChartStyle style = new ChartStyle();

        style.setKeyType(2);

        style.setBarPaint(0, new Color(0.2f, 0.9f, 0.1f, 0.8f));
        style.setBarPaint(1, new Color(0.9f, 0.2f, 0.1f, 0.8f));
        style.setBarPaint(2, new Color(1.0f, 1.0f, 0.2f, 0.8f));

        try {
            ImageLayer text =
                    new ImageLayer(
                            new URI(
                                    "file://"
                                            + TestChartMetrics.class
                                                    .getResource("/../test/TestImage07.png")
                                                    .getPath()));

            text.setX(80);
            text.setY(404);
            text.setZ(31);
            style.addLayer(text);

            ImageLayer title =
                    new ImageLayer(
                            new URI(
                                    "file://"
                                            + TestChartMetrics.class
                                                    .getResource("/../test/TestImage14.png")
                                                    .getPath()));

            title.setX(12);
            title.setY(180);
            style.addLayer(title);
        } catch (URISyntaxException ex) {
            ex.printStackTrace(System.err);
            fail("Unable to access the image URI: " + ex);
        }

        ChartData data = new ChartData();
        data.setTitle(
                "Favored Development Platform for Free/Libre and Open Source Developers");

        data.addKeyLabel("EU");
        data.addKeyLabel("Japan");
        data.addKeyLabel("Asia");

        // Values sum to 100 down each series, not across a row. The first series gives 85.3 + 6.6
        // + 0.9 + 2.2 + 5.0 = 100.0, and the third gives 71.4 + 8.3 + 2.3 + 15.0 + 3.0 = 100.0.
        data.addLabel("Linux");
        data.addValue(85.3);
        data.addValue(50.6);
        data.addValue(71.4);

        data.addLabel("BSD");
        data.addValue(6.6);
        data.addValue(8.8);
        data.addValue(8.3);

        data.addLabel("Mac OS");
        data.addValue(0.9);
        data.addValue(5.2);
        data.addValue(2.3);

        data.addLabel("Windows");
        data.addValue(2.2);
        data.addValue(31.2);
        data.addValue(15.0);

        data.addLabel("Other");
        data.addValue(5.0);
        data.addValue(4.3);
        data.addValue(3.0);

        Image image = factory.createBarChart(data, style);

        try {
            factory.writeImage(image, "test/results/TestChartFactory_TestMultiRow05.png");
        } catch (Exception ex) {
            ex.printStackTrace(System.err);
            fail("Unable to write image");
        }
    }

    public void testMultiRow06() {
        ChartStyle style = new ChartStyle();
        style.setKeyType(1);
        style.setTitleFont(new Font("SansSerif", Font.PLAIN, 34));
        style.setKeyFont(new Font("SansSerif", Font.PLAIN, 12));

        // Each gradient runs from y=120 to y=480 at x=320, going from alpha 0.7 at the top to
        // alpha 0.9 at the bottom. The arguments are separated by tabs, which Java treats like any
        // other whitespace.
        style.setBarPaint(
                0,
                new GradientPaint(
                        320,	120,	new Color(0.2f, 0.9f, 0.1f, 0.7f),
                        320,	480,	new Color(0.0f, 0.5f, 0.0f, 0.9f)));
        style.setBarPaint(
                1,
                new GradientPaint(
                        320,	120,	new Color(0.4f, 0.4f, 1.0f, 0.7f),
                        320,	480,	new Color(0.1f, 0.1f, 1.0f, 0.9f)));
        style.setBarPaint(
                2,
                new GradientPaint(
                        320,	120,	new Color(1.0f, 0.4f, 0.2f, 0.7f),
                        320,	480,	new Color(0.9f, 0.2f, 0.1f, 0.9f)));

        ChartData data = new ChartData();
        // The escapes keep the source file ASCII. At run time they are ordinary Java chars, and
        // how they are drawn depends on the glyphs the fonts available to the JVM can supply.
        data.setTitle("\u0627\u0644\u063a\u0627\u0645 \u0645\u0636\u0627\u0636 \u0644\u0644\u0623\u0641\u0631\u0627\u062f");

        data.addKeyLabel(
                "\u0628\u0637\u0646 \u0627\u0644\u0641\u064a\u0644");
        data.addKeyLabel(
                "\u0627\u0641\u0646\u062f\u0645 \u0669\u0668\u0661");
        data.addKeyLabel(
                "\u0627\u0633\u062f \u0641\u064a \u0627\u0644\u0635\u062d\u0631\u0623");

        data.addLabel(
                "\u0631\u0628\u0639\u0629");
        data.addValue(430);
        data.addValue(320);
        data.addValue(20);

        data.addLabel(
                "\u0645 \u0664\u0666");
        data.addValue(340);
        data.addValue(40);
        // 000 is an octal literal equal to 0, the same as the 000000 values in testLine04.
        data.addValue(000);

        data.addLabel(
                "\u0637\u0644 \u0669");
        data.addValue(50);
        data.addValue(30);
        data.addValue(10);

        data.addLabel(
                "\u0627\u0644\u0631\u0628\u0627\u062a");
        data.addValue(10);
        data.addValue(180);
        data.addValue(70);

        data.addLabel(
                "\u0628\u0644\u0628\u064a\u0633");
        data.addValue(180);
        data.addValue(50);
        data.addValue(30);

        data.addLabel(
                "\u0643\u0648\u0646\u062a\u0633");
        data.addValue(80);
        data.addValue(120);
        data.addValue(20);

        data.addLabel(
                "\u0627\u0628\u0648 \u0645");
        data.addValue(140);
        data.addValue(60);
        data.addValue(40);

        data.addLabel("\u0645 \u0661\u0664");
        data.addValue(80);
        data.addValue(80);
        data.addValue(90);

        data.addLabel(
                "\u0637\u0646\u062a\u0629");
        data.addValue(10);
        data.addValue(300);
        data.addValue(000);

        data.addLabel(
                "\u0634\u0628\u0627\u0643");
        data.addValue(10);
        data.addValue(10);
        data.addValue(000);

        data.addLabel(
                "\u0637\u0644 \u0628\u0627\u062f\u0631");
        data.addValue(30);
        data.addValue(110);
        data.addValue(40);

        data.addLabel("\u0645 \u0662\u0661");
        data.addValue(000);
        data.addValue(20);
        data.addValue(000);

        data.addLabel("\u0637\u0644 \u0664");
        data.addValue(000);
        data.addValue(20);
        data.addValue(60);

        data.addLabel("\u0645\u0642\u062d\u0629");
        data.addValue(000);
        data.addValue(240);
        data.addValue(000);

        data.addLabel(
                "\u0645\u062f\u064a\u0646\u0629");
        data.addValue(130);
        data.addValue(130);
        data.addValue(000);

        data.addLabel(
                "\u0627\u0628\u0648 \u0641");
        data.addValue(70);
        data.addValue(20);
        data.addValue(000);

        Image image = factory.createBarChart(data, style);

        try {
            factory.writeImage(image, "test/results/TestChartFactory_TestMultiRow06.png");
        } catch (Exception ex) {
            ex.printStackTrace(System.err);
            fail("Unable to write image");
        }
    }

    /**
     * Four series taken from two parallel arrays instead of literal call blocks. Each series gets
     * a vertical gradient, and one text layer is added.
     */
    public void testMultiRow07() {
        ChartStyle style = new ChartStyle();
        style.setKeyType(1);

        style.setBarPaint(
                0,
                new GradientPaint(
                        320, 360, new Color(0.1f, 0.6f, 0.0f, 1.0f),
                        320, 115, new Color(0.4f, 0.9f, 0.3f, 0.9f)));
        style.setBarPaint(
                1,
                new GradientPaint(
                        320, 360, new Color(0.8f, 0.1f, 0.0f, 1.0f),
                        320, 115, new Color(1.0f, 0.4f, 0.3f, 0.9f)));
        style.setBarPaint(
                2,
                new GradientPaint(
                        320, 360, new Color(0.4f, 0.4f, 1.0f, 1.0f),
                        320, 115, new Color(0.8f, 0.8f, 1.0f, 0.9f)));
        style.setBarPaint(
                3,
                new GradientPaint(
                        320, 360, new Color(0.9f, 0.9f, 0.2f, 1.0f),
                        320, 115, new Color(1.0f, 1.0f, 0.4f, 0.9f)));
        TextLayer text = new TextLayer("Source: Netcraft (www.netcraft.com)");
        text.setFont(new Font("SansSerif", Font.PLAIN, 12));
        text.setFontColor(Color.BLUE);
        text.setX(415);
        text.setY(455);
        text.setZ(101);
        style.addLayer(text);

        // Nineteen row labels. data_y must hold exactly four times as many entries, in row order,
        // for the loop below to stay in bounds.
        String	data_r[]	=	{	"Jun 00",	"Sep 00",	"Dec 00",	"Mar 01",
                "Jun 01",	"Sep 01",	"Dec 01",	"Mar 02",
                "Jun 02",	"Sep 02",	"Dec 02",	"Mar 03",
                "Jun 03",	"Sep 03",	"Dec 03",	"Mar 04",
                "Jun 04",	"Sep 04",	"Dec 04" };

        // Flat array read four values per row: entries 4r to 4r+3 belong to row r. Row 2 (Dec 00),
        // for example, is entries 8 to 11: 630000, 206000, 19500, 88500. With 19 rows that makes
        // 76 entries.
        int	data_y[]	=	{	383000,	190000,	 21000,	 84000,
                540000,	198000,	 22500,	 88000,
                630000,	206000,	 19500,	 88500,
                660000,	270000,	 20000,	 87000,
                730000,	340000,	 19000,	 92000,
                790000,	360000,	 19500,	 90000,
                890000,	359000,	 21000,	 88000,
                960000,	380000,	 20500,	 91000,
                1080000,	430000,	 21000,	 92500,
                1060000,	420000,	 20000,	 93000,
                1080000,	415000,	 18500,	 93500,
                1160000,	440000,	 19000,	 93000,
                1260000,	445000,	 21000,	 92500,
                1350000,	476000,	 20500,	 93000,
                1476000,	486000,	 18000,	 94000,
                1530000,	522000,	 17500,	 94500,
                1620000,	540000,	 16500,	 94000,
                1746000,	558000,	 16500,	 94500,
                1850000,	560000,	 16200,	 95000	};

        ChartData data = new ChartData();
        data.setTitle("Totals for Active Servers Across All Domains");

        data.addKeyLabel("Apache");
        data.addKeyLabel("Microsoft");
        data.addKeyLabel("Sun");
        data.addKeyLabel("Other");

        // The loop runs data_r.length times. Adding a label without its four values, or the other
        // way round, would throw ArrayIndexOutOfBoundsException at data_y[(count_r*4)+3].
        for (int count_r = 0; count_r < data_r.length; count_r++) {
            data.addLabel(data_r[count_r]);
            // The int array elements go to addValue in the same order as the four key labels
            // above.
            data.addValue(data_y[count_r*4]);
            data.addValue(data_y[(count_r*4)+1]);
            data.addValue(data_y[(count_r*4)+2]);
            data.addValue(data_y[(count_r*4)+3]);
        }

        Image image = factory.createBarChart(data, style);

        try {
            factory.writeImage(image, "test/results/TestChartFactory_TestMultiRow07.png");
        } catch (Exception ex) {
            ex.printStackTrace(System.err);
            fail("Unable to write image");
        }
    }

    /**
     * Same array-driven layout as testMultiRow07, with four fund series over sixteen rows. An
     * image layer is added, and the same vertical gradient span is used.
     */
    public void testMultiRow08() {
        ChartStyle style = new ChartStyle();
        style.setPaint(0, new Color(0.2f, 0.35f, 0.64f));

        try {
            ImageLayer image =
                    new ImageLayer(
                            new URI(
                                    "file://"
                                            + TestChartMetrics.class
                                                    .getResource("/../test/TestImage02.png")
                                                    .getPath()));

            image.setX(44);
            image.setY(20);
            style.addLayer(image);
        } catch (URISyntaxException ex) {
            ex.printStackTrace(System.err);
            fail("Unable to access the image URI: " + ex);
        }

        style.setKeyType(1);

        style.setBarPaint(
                0,
                new GradientPaint(
                        320, 360, new Color(0.1f, 0.6f, 0.0f, 1.0f),
                        320, 115, new Color(0.4f, 0.9f, 0.3f, 0.9f)));
        style.setBarPaint(
                1,
                new GradientPaint(
                        320, 360, new Color(0.8f, 0.1f, 0.0f, 1.0f),
                        320, 115, new Color(1.0f, 0.4f, 0.3f, 0.9f)));
        style.setBarPaint(
                2,
                new GradientPaint(
                        320, 360, new Color(0.9f, 0.9f, 0.2f, 1.0f),
                        320, 115, new Color(1.0f, 1.0f, 0.4f, 0.9f)));
        style.setBarPaint(
                3,
                new GradientPaint(
                        320, 360, new Color(0.4f, 0.4f, 1.0f, 1.0f),
                        320, 115, new Color(0.8f, 0.8f, 1.0f, 0.9f)));

        // Sixteen row labels, so data_y below must hold 64 entries.
        String	data_r[]	=	{	"Dec 01",	"Mar 02",	"Jun 02",	"Sep 02",
                "Dec 02",	"Mar 03",	"Jun 03",	"Sep 03",
                "Dec 03",	"Mar 04",	"Jun 04",	"Sep 04",
                "Dec 04",	"Mar 05",	"Jun 05",	"Sep 05" };

        // Row r again occupies entries 4r to 4r+3. Row 1 (Mar 02), for example, is 15817, 5322,
        // 7121, 2200.
        int	data_y[]	=	{	16317,	5122,	7321,	2150,
                15817,	5322,	7121,	2200,
                15200,	6120,	7220,	2260,
                16500,	6820,	7520,	2510,
                17700,	7820,	7120,	2480,
                18200,	9130,	7500,	2710,
                18400,	12000,	8300,	2900,
                14100,	13100,	9300,	3100,
                15000,	13000,	9700,	3450,
                16000,	15500,	11700,	3600,
                16200,	17500,	12500,	3650,
                14300,	19200,	15100,	3200,
                13100,	19800,	17500,	3000,
                11100,	20000,	19500,	2400,
                12100,	19500,	21500,	2100,
                15100,	22500,	22000,	1700	};

        ChartData data = new ChartData();

        data.addKeyLabel("Anderson Appreciation");
        data.addKeyLabel("DCC Strategic Allocation Growth");
        data.addKeyLabel("Richards Small-Cap Value");
        data.addKeyLabel("Grozny Venture Fund");

        // Each pass adds one label and then four values, in the same pattern as testMultiRow07.
        for (int count_r = 0; count_r < data_r.length; count_r++) {
            data.addLabel(data_r[count_r]);
            data.addValue(data_y[count_r*4]);
            data.addValue(data_y[(count_r*4)+1]);
            data.addValue(data_y[(count_r*4)+2]);
            data.addValue(data_y[(count_r*4)+3]);
        }

        Image image = factory.createBarChart(data, style);

        try {
            factory.writeImage(image, "test/results/TestChartFactory_TestMultiRow08.png");
        } catch (Exception ex) {
            ex.printStackTrace(System.err);
            fail("Unable to write image");
        }
    }

    /**
     * Two series over twelve rows with value labels on. Slots 3 and 4 get translucent paints, the
     * bars are semi-transparent, and two image layers are added with Z 29.
     */
    public void testMultiRow09() {
        ChartStyle style = new ChartStyle();

        style.setKeyType(1);
        style.setPaint(4, new Color(0.0f, 0.0f, 0.2f, 0.5f));

        style.setPaint(
                3,
                new GradientPaint(
                        250, 135, new Color(0.7f, 0.7f, 1.0f, 0.6f),
                        500, 270, new Color(0.6f, 0.6f, 1.0f, 0.6f)));
        style.setValueLabelsEnabled(true);

        style.setBarPaint(0, new Color(0.2f, 0.9f, 0.1f, 0.8f));
        style.setBarPaint(1, new Color(1.0f, 1.0f, 0.2f, 0.8f));

        try {
            // The URI is built the same way as elsewhere, just folded onto fewer lines.
            ImageLayer text =
                    new ImageLayer(
                            new URI(
                                    "file://" +
                                    TestChartMetrics.class.getResource("/../test/TestImage13.png").getPath()));
            text.setX(140);
            text.setY(16);
            text.setZ(29);
            style.addLayer(text);

            ImageLayer text2 =
                    new ImageLayer(
                            new URI(
                                    "file://" +
                                    TestChartMetrics.class.getResource("/../test/TestImage01.png").getPath()));
            text2.setX(155);
            text2.setY(178);
            text2.setZ(29);
            style.addLayer(text2);
        } catch (URISyntaxException ex) {
            ex.printStackTrace(System.err);
            fail("Unable to access the image URI: " + ex);
        }

        ChartData data = new ChartData();
        data.addKeyLabel("Assets");
        data.addKeyLabel("Shareable Content Objects");

        data.addLabel("2/05");
        data.addValue(62);
        data.addValue(72);

        data.addLabel("3/05");
        data.addValue(8);
        data.addValue(12);

        data.addLabel("4/05");
        data.addValue(41);
        data.addValue(12);

        data.addLabel("5/05");
        data.addValue(63);
        data.addValue(8);

        data.addLabel("6/05");
        data.addValue(82);
        data.addValue(7);

        data.addLabel("7/05");
        data.addValue(71);
        data.addValue(17);

        data.addLabel("8/05");
        data.addValue(42);
        data.addValue(9);

        data.addLabel("9/05");
        data.addValue(24);
        data.addValue(33);

        data.addLabel("10/05");
        data.addValue(41);
        data.addValue(21);

        data.addLabel("11/05");
        data.addValue(21);
        data.addValue(7);

        data.addLabel("12/05");
        data.addValue(26);
        data.addValue(17);

        data.addLabel("1/06");
        data.addValue(32);
        data.addValue(24);

        // This local variable hides the field set in setUp. Both come from getInstance, and
        // everything below uses the local one.
        ChartFactory factory = ChartFactory.getInstance();

        Image image = factory.createBarChart(data, style);

        try {
            factory.writeImage(image, "test/results/TestChartFactory_TestMultiRow09.png");
        } catch (Exception ex) {
            ex.printStackTrace(System.err);
            fail("Unable to write image");
        }
    }

    /**
     * Calls createPieChart without setting a chart type. Two image layers and a blue source text
     * are added, and every slice paint is made translucent.
     */
    public void testPie01() {
        ChartStyle style = new ChartStyle();
        try {
            ImageLayer image =
                    new ImageLayer(
                            new URI(
                                    "file://"
                                            + TestChartMetrics.class
                                                    .getResource("/../test/TestImage09.png")
                                                    .getPath()));

            image.setX(230);
            image.setY(130);
            image.setZ(29);
            style.addLayer(image);

            ImageLayer title =
                    new ImageLayer(
                            new URI(
                                    "file://"
                                            + TestChartMetrics.class
                                                    .getResource("/../test/TestImage04.png")
                                                    .getPath()));

            title.setX(20);
            title.setY(10);
            title.setZ(101);
            style.addLayer(title);
        } catch (URISyntaxException ex) {
            ex.printStackTrace(System.err);
            fail("Unable to access the image URI: " + ex);
        }

        TextLayer text = new TextLayer("Source: Netcraft (www.netcraft.com)");
        text.setFont(new Font("SansSerif", Font.PLAIN, 12));
        text.setFontColor(new Color(0.0f, 0.0f, 1.0f));
        text.setX(370);
        text.setY(430);
        text.setZ(101);
        style.addLayer(text);

        ChartData data = new ChartData();
        data.addPoint("Apache", 68.43);
        data.addPoint("Microsoft", 20.86);
        data.addPoint("Sun", 03.14);
        data.addPoint("Zeus", 01.19);

        // Runs once per point, four times here, and replaces each bar paint with the same paint at
        // alpha 0.6. getBarPaint is read before setBarPaint runs. No cast is needed, unlike the
        // Palette.brighten calls in testBar06 and testPie02.
        for (int i = 0; i < data.getTotalValues(); ++i) {
            style.setBarPaint(i, Palette.setAlpha(style.getBarPaint(i), 0.6f));
        }

        Image image = factory.createPieChart(data, style);

        try {
            factory.writeImage(image, "test/results/TestChartFactory_TestPie01.png");
        } catch (Exception ex) {
            ex.printStackTrace(System.err);
            fail("Unable to write image");
        }
    }

    /**
     * Sets chart type 2 and uses createChart. The paint slots share the testBar06 colour scheme,
     * and each slice gets a gradient built from its current paint.
     */
    public void testPie02() {
        ChartStyle style = new ChartStyle();
        style.setChartType(2);

        TextLayer text = new TextLayer("Source: TechRepublic survey");
        text.setFont(new Font("SansSerif", Font.PLAIN, 12));
        text.setFontColor(new Color(0.5f, 0.0f, 0.0f));
        text.setX(425);
        text.setY(460);
        text.setZ(61);
        style.addLayer(text);

        style.setPaint(0, new Color(0.5f, 0.0f, 0.0f));
        style.setPaint(1, new Color(0.95f, 0.85f, 0.85f));
        style.setPaint(3, new Color(1.0f, 1.0f, 0.8f));
        style.setPaint(4, new Color(0.2f, 0.0f, 0.0f));

        ChartData data = new ChartData();
        data.setTitle("Most Influential Factors in Moving to Linux");

        data.addPoint("Cost", 40.0);
        data.addPoint("Ease of Implementation", 10.0);
        data.addPoint("Ease of Training", 3.6);
        data.addPoint("Reliability", 39.2);
        data.addPoint("Scalability", 7.2);

        // The bound stops at the smaller of 24 and the point count. With five points it runs for i
        // = 0 to 4; with thirty points it would stop after index 23.
        for (int i = 0; i < 24 && i < data.getTotalValues(); ++i) {
            // The colours are the reverse of testBar06: the brightened colour sits at (320,315)
            // and the original at (230,75). The cast again requires getBarPaint(i) to be a
            // java.awt.Color before this call replaces it.
            style.setBarPaint(
                    i,
                    new GradientPaint(
                            320,
                            315,
                            Palette.brighten(style.getBarPaint(i), 3),
                            230,
                            75,
                            (Color) style.getBarPaint(i)));
        }

        Image image = factory.createChart(data, style);

        try {
            factory.writeImage(image, "test/results/TestChartFactory_TestPie02.png");
        } catch (Exception ex) {
            ex.printStackTrace(System.err);
            fail("Unable to write image");
        }
    }

    /**
     * Uses the same title and eighteen points as testBar01, but with chart type 2 and a border,
     * through createChart, so the two images can be compared.
     */
    public void testPie03() {
        ChartStyle style = new ChartStyle();
        style.setChartType(2);

        style.setBorderEnabled(true);

        ChartData data = new ChartData();
        data.setTitle("Scottish Fishing Vessels by District, 1997");

        data.addPoint("Aberdeen", 46);
        data.addPoint("Arbroath", 72);
        data.addPoint("Ayr", 181);
        data.addPoint("Buckle", 151);
        data.addPoint("Campbelltown", 190);
        data.addPoint("Eyemouth", 125);
        data.addPoint("Fraserburgh", 271);
        data.addPoint("Kinlochbervie", 28);
        data.addPoint("Lochinver", 32);
        data.addPoint("Mallaig", 248);
        data.addPoint("Oban", 175);
        data.addPoint("Orkney", 206);
        data.addPoint("Peterhead", 159);
        data.addPoint("Pittenweem", 103);
        data.addPoint("Shetland", 221);
        data.addPoint("Stornoway", 353);
        data.addPoint("Ullapool", 60);
        data.addPoint("Wick", 142);

        Image image = factory.createChart(data, style);

        try {
            factory.writeImage(image, "test/results/TestChartFactory_TestPie03.png");
        } catch (Exception ex) {
            ex.printStackTrace(System.err);
            fail("Unable to write image");
        }
    }

    /**
     * Thirty slices with 40-point TimesRoman label and title fonts. Only paint slots 0, 1 and 4
     * are changed, and no layers are added.
     */
    public void testPie04() {
        ChartStyle style = new ChartStyle();

        style.setPaint(0, new Color(0.5f, 0.0f, 0.0f));
        style.setPaint(1, new Color(0.95f, 0.85f, 0.85f));
        style.setPaint(4, new Color(0.5f, 0.0f, 0.0f));

        style.setLabelFont(new Font("TimesRoman", Font.PLAIN, 40));
        style.setTitleFont(new Font("TimesRoman", Font.BOLD, 40));

        ChartData data = new ChartData();
        data.setTitle("Top SourceForge.net Downloads");

        // The largest value, 84619648, fits easily in an int. It is about 31 times the smallest
        // value here, 2700694.
        data.addPoint("eMule", 84619648);
        data.addPoint("Azureus - BitTorrent Client", 36135722);
        data.addPoint("BitTorrent", 31994567);
        data.addPoint("CDex", 22181638);
        data.addPoint("DC++", 20865622);
        data.addPoint("VirtualDub", 17337162);
        data.addPoint("ZSNES", 8339503);
        data.addPoint("eMule Plus", 6031716);
        data.addPoint("phpMyAdmin", 5953722);
        data.addPoint("Dev-C++", 5617685);
        data.addPoint("Gaim", 5425713);
        data.addPoint("phpBB", 5318085);
        data.addPoint("JBoss.org", 5118948);
        data.addPoint("TightVNC", 4882808);
        data.addPoint("ffdshow", 4585258);
        data.addPoint("guliverkli", 4427596);
        data.addPoint("Shareaza", 4231303);
        data.addPoint("AFPL Ghostscript", 4064166);
        data.addPoint("ABC [Yet Another Bittorrent Client", 3987273);
        data.addPoint("Webmin", 3970738);
        data.addPoint("Miranda", 3836720);
        data.addPoint("FileZilla", 3686691);
        data.addPoint("The CvsGui project", 3545563);
        data.addPoint("7-Zip", 3523815);
        data.addPoint("AC3Filter", 3251402);
        data.addPoint("GnuWin32", 3080029);
        data.addPoint("AMSN", 2974954);
        data.addPoint("WinSCP", 2832310);
        data.addPoint("FlasKMPEG", 2775972);
        data.addPoint("VisualBoyAdvance", 2700694);

        Image image = factory.createPieChart(data, style);

        try {
            factory.writeImage(image, "test/results/TestChartFactory_TestPie04.png");
        } catch (Exception ex) {
            ex.printStackTrace(System.err);
            fail("Unable to write image");
        }
    }

    /**
     * Gives slice paints to indices 0 to 4 and 6, leaving index 5 and all indices from 7 on at
     * their starting paints. One image layer is added, with Z 61.
     */
    public void testPie05() {
        ChartStyle style = new ChartStyle();

        // Only slice 0 gets a gradient, from (540,240) to (240,70). The other five set paints are
        // solid colours.
        style.setBarPaint(
                0,
                new GradientPaint(
                        540,
                        240,
                        new Color(1.0f, 1.0f, 0.5f),
                        240,
                        70,
                        new Color(1.0f, 1.0f, 0.2f)));
        style.setBarPaint(1, new Color(1.0f, 0.0f, 0.0f));
        style.setBarPaint(2, new Color(0.1f, 0.0f, 1.0f));
        style.setBarPaint(3, new Color(0.5f, 1.0f, 0.0f));
        style.setBarPaint(4, new Color(0.8f, 0.8f, 0.3f));
        style.setBarPaint(6, new Color(0.5f, 0.5f, 0.5f));

        try {
            ImageLayer text =
                    new ImageLayer(
                            new URI(
                                    "file://"
                                            + TestChartMetrics.class
                                                    .getResource("/../test/TestImage06.png")
                                                    .getPath()));

            text.setX(355);
            text.setY(110);
            text.setZ(61);
            style.addLayer(text);
        } catch (URISyntaxException ex) {
            ex.printStackTrace(System.err);
            fail("Unable to access the image URI: " + ex);
        }

        ChartData data = new ChartData();
        data.setTitle("Favored OS / Distribution of Free/Libre and Open Source Developers");

        // The fifteen values sum to exactly 100.0, for example 48.1 + 13.8 + 9.8 + 9.2 = 80.9 for
        // the first four.
        data.addPoint("Debian", 48.1);
        data.addPoint("Red Hat", 13.8);
        data.addPoint("Mandrake", 9.8);
        data.addPoint("SuSE", 9.2);
        data.addPoint("FreeBSD", 4.9);
        data.addPoint("Slackware", 4.4);
        data.addPoint("Windows", 2.2);
        data.addPoint("OpenBSD", 1.3);
        data.addPoint("MacOS", 1.0);
        data.addPoint("BeOs", 0.9);
        data.addPoint("Solaris", 0.5);
        data.addPoint("NetBSD", 0.4);
        data.addPoint("OS/2", 0.2);
        data.addPoint("DOS", 0.1);
        data.addPoint("Other", 3.2);

        Image image = factory.createPieChart(data, style);

        try {
            factory.writeImage(image, "test/results/TestChartFactory_TestPie05.png");
        } catch (Exception ex) {
            ex.printStackTrace(System.err);
            fail("Unable to write image");
        }
    }

    /**
     * Thirty slices with all five paint slots set and no layers. The values are mostly descending,
     * but not strictly.
     */
    public void testPie06() {
        ChartStyle style = new ChartStyle();

        style.setPaint(0, new Color(1.0f, 1.0f, 0.2f));
        style.setPaint(1, new Color(0.1f, 0.1f, 0.1f));
        style.setPaint(2, new Color(0.0f, 0.0f, 0.0f));
        style.setPaint(3, new Color(0.4f, 0.8f, 0.4f));
        style.setPaint(4, new Color(0.2f, 0.2f, 0.2f));

        ChartData data = new ChartData();
        data.setTitle("2004 distrowatch.com Average Page Hits per Day");

        // Equal values occur: 832, 290 and 192 each appear twice. 832 appears again after 694, so
        // the points are not sorted.
        data.addPoint("Mandrake", 1457);
        data.addPoint("Fedora", 1202);
        data.addPoint("KNOPPIX", 910);
        data.addPoint("SuSE", 858);
        data.addPoint("Debian", 832);
        data.addPoint("MEPIS", 694);
        data.addPoint("Gentoo", 832);
        data.addPoint("Slackware", 669);
        data.addPoint("PCLinuxOS", 451);
        data.addPoint("Damn Small", 416);
        data.addPoint("Xandros", 367);
        data.addPoint("Red Hat", 343);
        data.addPoint("Ubuntu", 300);
        data.addPoint("Vine", 290);
        data.addPoint("FreeBSD", 290);
        data.addPoint("SLAX", 263);
        data.addPoint("Yoper", 242);
        data.addPoint("Linspire", 226);
        data.addPoint("Vector", 192);
        data.addPoint("Gnoppix", 192);
        data.addPoint("KANOTIX", 186);
        data.addPoint("Arch", 180);
        data.addPoint("Feather", 176);
        data.addPoint("Lycoris", 175);
        data.addPoint("Aurox", 162);
        data.addPoint("Buffalo", 158);
        data.addPoint("Turbolinux", 154);
        data.addPoint("Libranet", 147);
        data.addPoint("Mandows", 136);
        data.addPoint("Onebase", 131);

        Image image = factory.createPieChart(data, style);

        try {
            factory.writeImage(image, "test/results/TestChartFactory_TestPie06.png");
        } catch (Exception ex) {
            ex.printStackTrace(System.err);
            fail("Unable to write image");
        }
    }

    /**
     * Sets chart type 2 and uses createChart. Two image layers, a text layer built at run time,
     * and five translucent gradient slice paints are added.
     */
    public void testPie07() {
        ChartStyle style = new ChartStyle();
        style.setChartType(2);

        try {
            ImageLayer text =
                    new ImageLayer(
                            new URI(
                                    "file://"
                                            + TestChartMetrics.class
                                                    .getResource("/../test/TestImage02.png")
                                                    .getPath()));

            text.setX(40);
            text.setY(16);
            text.setZ(29);
            style.addLayer(text);

            ImageLayer text2 =
                    new ImageLayer(
                            new URI(
                                    "file://"
                                            + TestChartMetrics.class
                                                    .getResource("/../test/TestImage01.png")
                                                    .getPath()));
            text2.setX(155);
            text2.setY(178);
            text2.setZ(29);
            style.addLayer(text2);
        } catch (URISyntaxException ex) {
            ex.printStackTrace(System.err);
            fail("Unable to access the image URI: " + ex);
        }

        // The text includes the current date, formatted with the default locale. The image
        // therefore differs between runs and between locales, so its bytes cannot be compared with
        // a stored file.
        TextLayer text =
                new TextLayer(
                        "Updated "
                                + new SimpleDateFormat("dd MMM yyyy").format(new Date()));
        text.setFont(new Font("SansSerif", Font.PLAIN, 10));
        text.setFontColor(new Color(0.0f, 0.0f, 0.7f));
        text.setX(510);
        text.setY(460);
        text.setZ(61);
        style.addLayer(text);

        ChartData data = new ChartData();
        data.addPoint("DCC Strategic Allocation Growth", 10000);
        data.addPoint("Anderson Appreciation", 6000);
        data.addPoint("Richards Small-Cap Value", 3700);
        data.addPoint("Isokaze Pacific Rim Growth Fund", 2500);
        data.addPoint("Genju Venture Fund", 2400);

        // Each slice gradient goes from a lighter colour at (320,315) to a stronger one at
        // (230,75), both at alpha 0.6.
        style.setBarPaint(
                0,
                new GradientPaint(320, 315, new Color(0.4f, 1.0f, 0.4f, 0.6f), 230, 75, new Color(0.0f, 1.0f, 0.0f, 0.6f)));
        style.setBarPaint(
                1,
                new GradientPaint(320, 315, new Color(0.4f, 0.4f, 1.0f, 0.6f), 230, 75, new Color(0.0f, 0.0f, 1.0f, 0.6f)));
        style.setBarPaint(
                2,
                new GradientPaint(320, 315, new Color(1.0f, 0.4f, 0.4f, 0.6f), 230, 75, new Color(1.0f, 0.0f, 0.0f, 0.6f)));
        style.setBarPaint(
                3,
                new GradientPaint(320, 315, new Color(1.0f, 1.0f, 0.4f, 0.6f), 230, 75, new Color(1.0f, 1.0f, 0.0f, 0.6f)));
        style.setBarPaint(
                4,
                new GradientPaint(320, 315, new Color(0.9f, 0.4f, 1.0f, 0.6f), 230, 75, new Color(0.6f, 0.0f, 1.0f, 0.6f)));

        // Another local variable hides the field. It is taken from getInstance, as in
        // testMultiRow09.
        ChartFactory factory = ChartFactory.getInstance();

        Image image = factory.createChart(data, style);

        try {
            factory.writeImage(image, "test/results/TestChartFactory_TestPie07.png");
        } catch (Exception ex) {
            ex.printStackTrace(System.err);
            fail("Unable to write image");
        }
    }

    /**
     * More than 24 columns reuse the metrics for 24 instead of running off the end of the tables.
     */
    public void testLineMoreThan24Columns() {
        // Two series over thirty columns: the first rises from 0 to 29 while the second falls from
        // 30 to 1. Each label is followed by its two values.
        ChartData data = new ChartData();
        for (int i = 0; i < 30; i++) {
            data.addLabel("C" + i);
            data.addValue(i);
            data.addValue(30 - i);
        }
        // The key labels are added after all the rows, unlike the other multi-series tests, so
        // this data also covers that call order.
        data.addKeyLabel("Up");
        data.addKeyLabel("Down");
        ChartStyle style = new ChartStyle();
        // Uses a named key-type constant rather than a bare number, unlike the tests above.
        style.setKeyType(ChartStyle.KEY_TYPE_DIAGONAL_BAR_LABELS);

        Image image = factory.createLineChart(data, style);
        // The test passes only if createLineChart returns normally and the image is 640 pixels
        // wide. getWidth(null) passes no observer and returns -1 when the width is not yet known,
        // so the width must already be fixed when the image comes back.
        assertEquals(640, image.getWidth(null));
    }

    /**
     * A bar chart draws its x-axis labels once, from the layers every chart type shares.
     */
    public void testBarAddsOneXAxisLabels() {
        // Two single-value points and a default style are enough to drive the bar path once.
        ChartData data = new ChartData();
        data.addPoint("A", 1);
        data.addPoint("B", 2);
        ChartStyle style = new ChartStyle();
        // The returned image is ignored. The test inspects the style afterwards, so it depends on
        // createBarChart leaving its layers in the style object passed in.
        factory.createBarChart(data, style);

        int count = 0;
        // Raw Iterator over the layer keys. Each key is cast to String before lookup, so a
        // non-String key would throw ClassCastException and end the test with an error.
        Iterator keys = style.getLayerIterator();
        while (keys.hasNext()) {
            if (style.getLayer((String) keys.next()) instanceof XAxisLabels) {
                count++;
            }
        }
        // Exactly one XAxisLabels layer: zero or two would both fail here.
        assertEquals(1, count);
    }

    /**
     * writeImage closes the file it writes, so no file handle is left open after it.
     */
    public void testWriteImageClosesFile() throws Exception {
        // A one-point chart from the no-style overload is written once to create the file, then
        // once more between the two counts.
        ChartData data = new ChartData();
        data.addPoint("A", 1);
        Image image = factory.createBarChart(data);
        factory.writeImage(image, "test/results/TestChartFactory_Closed.png");
        // Counts the entries in /proc/self/fd, one per open descriptor of this process. This
        // relies on a /proc file system; where that directory does not exist, list() returns null
        // and this line throws NullPointerException. The count is taken after the first write, so
        // any lasting setup done by that call is already included.
        int open = new File("/proc/self/fd").list().length;
        factory.writeImage(image, "test/results/TestChartFactory_Closed.png");
        // Equal counts mean the second write left no extra descriptor open. Descriptors opened and
        // closed for other reasons between the two counts could also change the number.
        assertEquals(open, new File("/proc/self/fd").list().length);
    }

    /**
     * Runs the whole class with the JUnit text runner. TestSuite collects the test methods by
     * reflection.
     */
    public static void main(String[] args) {
        TestRunner.run(new TestSuite(TestChartFactory.class));
        // Exits with status 0 once the run returns. Results are reported only in the runner's text
        // output.
        System.exit(0);
    }
}
