/*
 * Tests the base Layer type: its position, z-index, size, border and background accessors, and
 * drawing onto a Graphics2D. Two rendering tests write PNG files without asserting pixels. The
 * first draws a bordered square sixteen times in shifting colours, plus four border and background
 * combinations. The second mixes ImageLayer and TextLayer instances at different z-indexes.
 * Ordering in the second comes from addLayer, which keys each layer in a TreeMap by z-index and
 * insertion count, so iterating the map draws lower z first and equal z in the order added. The
 * writeImage helper streams a BufferedImage through an ImageIO writer.
 */
package org.prisatro.image;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.SortedMap;
import java.util.TreeMap;

import javax.imageio.ImageIO;
import javax.imageio.ImageWriter;
import javax.imageio.stream.ImageOutputStream;
import javax.swing.ImageIcon;

import junit.framework.TestCase;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

/**
 * Unit tests for the org.prisatro.image.Layer class.
 */
public class TestLayer extends TestCase {
    /**
     * Static and never reset, so the counter keeps growing across every addLayer call made in one
     * run of the class.
     */
    private static int layerNumber = 0;

    public void addLayer(SortedMap layerSet, Layer layer) {
        // Key = z*1000 + counter: with the counter starting at 0, a first layer at z 2 gets 2001
        // and a third layer at z 1 gets 1003, so lower z sorts first and equal z keeps insertion
        // order; this holds only while the counter stays below 1000, after which keys spill into
        // the next z band.
        layerSet.put(new Integer(layer.getZ() * 1000 + ++layerNumber), layer);
    }

    public void testGetSetDimension() {
        int value = 83;
        Layer layer = new Layer();

        // 83 is first checked against every default, so each round trip below shows a real change.
        assertFalse(layer.getX() == value);
        assertFalse(layer.getY() == value);
        assertFalse(layer.getZ() == value);
        assertFalse(layer.getWidth() == value);
        assertFalse(layer.getHeight() == value);

        layer.setX(value);
        assertTrue(layer.getX() == value);
        layer.setY(value);
        assertTrue(layer.getY() == value);
        layer.setZ(value);
        assertTrue(layer.getZ() == value);

        layer.setWidth(value);
        assertTrue(layer.getWidth() == value);
        layer.setHeight(value);
        assertTrue(layer.getHeight() == value);

        try {
            // Negative width and height must throw rather than being stored.
            layer.setWidth(-1);
            fail("Expected IllegalArgumentException since the value is invalid");
        } catch (IllegalArgumentException expected) {
        }
        
        try {
            layer.setHeight(-1);
            fail("Expected IllegalArgumentException since the value is invalid");
        } catch (IllegalArgumentException expected) {
        }
    }

    public void testGetSet() {
        Layer layer = new Layer();

        // The default border flag is read rather than assumed, and flipping it twice must restore
        // it.
        boolean border = layer.getBorder();
        layer.setBorder(!border);
        assertTrue(layer.getBorder() != border);
        layer.setBorder(border);
        assertTrue(layer.getBorder() == border);

        Color color = new Color(0.11f, 0.22f, 0.33f);
        assertFalse(color.equals(layer.getBackground()));
        layer.setBackground(color);
        assertTrue(layer.getBackground().equals(color));
        // A null background is accepted and read back as null; testDraw01 later draws with one.
        layer.setBackground(null);
        assertTrue(layer.getBackground() == null);
    }

    public void testDraw01() {
        Image image = new BufferedImage(210, 140, BufferedImage.TYPE_INT_ARGB);

        Graphics2D graphicsContext = (Graphics2D) image.getGraphics();
        
        // Draw a box around the design space.
        graphicsContext.setColor(Color.BLACK);
        graphicsContext.drawRect(0, 0, image.getWidth(null) - 1, image.getHeight(null) - 1);

        Layer layer = new Layer();
        layer.setX(80);
        layer.setY(10);
        // A 60 by 60 square at (80,10); sixteen steps of 4 pixels put the last one at (140,70),
        // reaching (200,130), inside the 210 by 140 image.
        layer.setWidth(60);
        layer.setHeight(60);
        layer.setBorder(true);
        
        float redComponent = 0f;
        float blueComponent = 1.0f;
        
        for (int nLayer = 0; nLayer < 16; ++nLayer) {
            // Red rises and blue falls by 0.06 per copy, from (0,0,1) on the first to (0.9,0,0.1)
            // on the sixteenth, so every value stays inside Color's 0 to 1 range.
            layer.setBorderColor(new Color(redComponent, 0.0f, blueComponent));
            
            redComponent += 0.06;
            blueComponent -= 0.06f;
            
            layer.draw(graphicsContext);
            layer.setX(layer.getX() + 4);
            layer.setY(layer.getY() + 4);
        }

        Layer layer2 = new Layer();
        layer2.setX(10);
        layer2.setY(10);
        layer2.setWidth(60);
        layer2.setHeight(20);
        // The four draws of layer2 cover each border and background combination at y 10, 35, 60
        // and 85; 25-pixel steps with a height of 20 leave a 5-pixel gap between them.
        layer2.setBackground(new Color(1.0f, 1.0f, 0.4f));
        layer2.setBorder(true);
        layer2.draw(graphicsContext);

        layer2.setBorder(false);
        layer2.setBackground(null);
        layer2.setY(35);
        layer2.draw(graphicsContext);

        layer2.setBorder(false);
        layer2.setBackground(new Color(1.0f, 1.0f, 0.4f));
        layer2.setY(60);
        layer2.draw(graphicsContext);

        layer2.setBorder(true);
        layer2.setBackground(null);
        layer2.setY(85);
        layer2.draw(graphicsContext);

        try {
            writeImage(image, "png", "test/results/TestLayer_TestDraw01.png");
        } catch (IOException e) {
            e.printStackTrace(System.err);
            fail("Unable to write image");
        }
    }

    public void testDraw02() {
        // The "z-index vs layer drawing order" unit test: layers are drawn
        // in the order of their z-index.

        int nMaxZLayerIndex = 3;

        // A TreeMap with Integer keys, filled only through addLayer; its key order is the draw
        // order used below.
        SortedMap layerSet = new TreeMap();

        // Tux image with z-index 2, drawn over the Daemon image at z-index 1.
        URL tuxUrl = TestLayer.class.getResource("/../test/TestImage07.png");
        ImageIcon tuxIcon = new ImageIcon(tuxUrl);
        ImageLayer tuxLayer = new ImageLayer(tuxIcon.getImage());

        tuxLayer.setX(10);
        tuxLayer.setY(10);
        // This layer and the z-1 layer added next share (10,10), so a correct sort paints this one
        // over it.
        tuxLayer.setZ(2);

        addLayer(layerSet, tuxLayer);

        // A second Tux image off to the side.
        tuxLayer = new ImageLayer(tuxIcon.getImage());

        tuxLayer.setX(100);
        // The second pair at x 100 repeats the same z-indexes so the same overlap can be compared
        // side by side.
        tuxLayer.setY(10);
        tuxLayer.setZ(2);

        addLayer(layerSet, tuxLayer);

        URL daemonUrl = TestLayer.class.getResource("/../test/TestImage08.png");
        ImageIcon daemonIcon = new ImageIcon(daemonUrl);
        ImageLayer daemonLayer = new ImageLayer(daemonIcon.getImage());

        daemonLayer.setX(10);
        daemonLayer.setY(10);
        daemonLayer.setZ(1);

        addLayer(layerSet, daemonLayer);

        // A second Daemon image off to the side.
        daemonLayer = new ImageLayer(daemonIcon.getImage());

        daemonLayer.setX(100);
        daemonLayer.setY(10);
        daemonLayer.setZ(1);

        addLayer(layerSet, daemonLayer);
        
        TextLayer textLayer = new TextLayer("Text label with z-index 3");
        textLayer.setX(10);
        textLayer.setY(80);
        textLayer.setBorder(true);
        
        Font testFont = new Font("SansSerif", Font.BOLD, 12);
        Color fontColor = new Color(0.0f, 0.2f, 1.0f);
        
        textLayer.setFont(testFont);
        textLayer.setFontColor(fontColor);
        
        Color backgroundColor = new Color(1.0f, 1.0f, 0.5f);
        textLayer.setBackground(backgroundColor);
        
        // Text layers get z 3, 0 and 10 in turn; the z-0 label is added after the images but must
        // still be painted beneath nothing, since it sorts first.
        textLayer.setZ(nMaxZLayerIndex);
        addLayer(layerSet, textLayer);

        textLayer = new TextLayer("Text label with z-index 0");
        textLayer.setX(10);
        textLayer.setY(94);
        textLayer.setBorder(true);
        
        textLayer.setFont(testFont);
        textLayer.setFontColor(fontColor);
        textLayer.setBackground(backgroundColor);
        
        textLayer.setZ(0);
        addLayer(layerSet, textLayer);

        textLayer = new TextLayer("Tux z: 2   Daemon z: 1");
        textLayer.setX(10);
        textLayer.setY(112);
        textLayer.setBorder(true);
        
        textLayer.setFont(testFont);
        textLayer.setFontColor(fontColor);
        textLayer.setBackground(Color.WHITE);
        
        // With the counter starting at 0, the seven keys are 2001, 2002, 1003, 1004, 3005, 6 and
        // 10007, so drawing runs 6, 1003, 1004, 2001, 2002, 3005, 10007.
        textLayer.setZ(10);
        addLayer(layerSet, textLayer);

        Image image = new BufferedImage(180, 140, BufferedImage.TYPE_INT_ARGB);
        Graphics2D graphicsContext = (Graphics2D) image.getGraphics();
        
        // Draw a box around the design space.
        graphicsContext.setColor(Color.BLACK);
        // Every layer is added to the map before any drawing starts, so the order in which they
        // were created has no effect beyond breaking ties within a z-index.
        graphicsContext.drawRect(0, 0, image.getWidth(null) - 1, image.getHeight(null) - 1);

        // Draw all of the Layers.
        Iterator layerIter = layerSet.keySet().iterator();
        
        // A TreeMap's keySet iterates in ascending key order, and that is what turns z-index into
        // painting order.
        while (layerIter.hasNext()) {
            Layer layer = (Layer) layerSet.get(layerIter.next());
            layer.draw(graphicsContext);
        }

        try {
            writeImage(image, "png", "test/results/TestLayer_TestDraw02.png");
        } catch (IOException e) {
            e.printStackTrace(System.err);
            fail("Unable to write image");
        }
    }

    //
    // Helper methods
    //
    private void writeImage(Image image, String formatName, String fileName)
        throws IOException {
        Iterator imageWriterSet = ImageIO.getImageWritersByFormatName(formatName);
        ImageWriter writer = null;

        try {
            // Only the first writer offered for the format is used; an empty iterator is reported
            // as IllegalArgumentException.
            writer = (ImageWriter) imageWriterSet.next();
        } catch (NoSuchElementException e) {
            throw new IllegalArgumentException("Unable to write images of format " + formatName);
        }


        // try-with-resources closes the stream and finally disposes the writer, on success or
        // failure; the cast requires a BufferedImage, which every caller passes.
        try (ImageOutputStream output = ImageIO.createImageOutputStream(new File(fileName))) {
            writer.setOutput(output);
            writer.write((BufferedImage) image);
        } finally {
            writer.dispose();
        }
    }

    /**
     * @param args Command line arguments to this application.
     */
    public static void main(String[] args) {
        // Runs the suite with the text runner and then exits with status 0 whatever results were
        // printed.
        TestRunner.run(new TestSuite(TestLayer.class));
        System.exit(0);
    }
}
