/*
 * Tests ImageLayer, a layer built from an Image whose width and height start at that image's pixel
 * size. The tests check that initial sizing, the size setters and how they treat small and
 * negative values, and rendering. The rendering test draws sixteen offset copies of an image into
 * a buffered image and writes the result to a PNG file; nothing about the pixels is asserted. The
 * private writeImage helper picks an ImageIO writer for the format and streams the image to a
 * file.
 */
package org.prisatro.image;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.Iterator;
import java.util.NoSuchElementException;

import javax.imageio.ImageIO;
import javax.imageio.ImageWriter;
import javax.imageio.stream.ImageOutputStream;
import javax.swing.ImageIcon;

import junit.framework.TestCase;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

/**
 * Unit tests for the org.prisatro.image.ImageLayer class.
 */
public class TestImageLayer extends TestCase {
    public void testConstructor() {
    	// The image is loaded through ImageIcon, which finishes loading before returning, so the
    	// icon's width and height are known when the layer is built.
    	ImageIcon icon = new ImageIcon(TestImageLayer.class.getResource("/../test/TestImage01.png"));
        ImageLayer layer = new ImageLayer(icon.getImage());
        
        assertTrue(layer.getWidth() == icon.getIconWidth());
        assertTrue(layer.getHeight() == icon.getIconHeight());
    }

    public void testGetSetDimension() {
        int value = 400;
    	ImageIcon icon = new ImageIcon(TestImageLayer.class.getResource("/../test/TestImage01.png"));
        ImageLayer layer = new ImageLayer(icon.getImage());

        // Confirms that 400 differs from the image's own size first, otherwise the round trips
        // below would prove nothing.
        assertFalse(layer.getWidth() == value);
        assertFalse(layer.getHeight() == value);

        layer.setWidth(value);
        assertTrue(layer.getWidth() == value);

        layer.setHeight(value);
        assertTrue(layer.getHeight() == value);

        // Setting a very small width or height is expected not to take effect.
        layer.setWidth(2);
        assertFalse(layer.getWidth() == 2);

        layer.setHeight(2);
        assertFalse(layer.getHeight() == 2);

        try {
            // Unlike a small value, which is ignored, a negative size must throw.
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

    public void testDraw01() {
        Image image = new BufferedImage(400, 130, BufferedImage.TYPE_INT_ARGB);
        Graphics2D graphicsContext = (Graphics2D) image.getGraphics();
        
        // Draw a box around the design space.
        graphicsContext.setColor(Color.BLACK);
        // Width and height minus one keep the outline inside the image, because drawRect covers
        // width+1 pixels: on a 400-pixel image, 399 makes it end on the last column.
        graphicsContext.drawRect(0, 0, image.getWidth(null) - 1, image.getHeight(null) - 1);

        ImageIcon icon = new ImageIcon(TestImageLayer.class.getResource("/../test/TestImage01.png"));
        ImageLayer layer = new ImageLayer(icon.getImage());
        layer.setX(10);
        layer.setY(10);
        
        // Sixteen copies, each 4 pixels right of and below the last, from (10,10) to (70,70);
        // later copies paint over earlier ones.
        for (int nLayer = 0; nLayer < 16; ++nLayer) {
            layer.draw(graphicsContext);
            layer.setX(layer.getX() + 4);
            layer.setY(layer.getY() + 4);
        }

        try {
            // The file goes to test/results relative to the working directory; an IOException is
            // printed to standard error and turned into a test failure.
            writeImage(image, "png", "test/results/TestImageLayer_TestDraw01.png");
        } catch (IOException e) {
            e.printStackTrace(System.err);
            fail("Unable to write image");
        }
    }

    //
    // Helper methods
    //
    private void writeImage(Image image, String formatName, String fileName) throws IOException {
        Iterator imageWriterSet = ImageIO.getImageWritersByFormatName(formatName);
        ImageWriter writer = null;
        
        try {
            // Only the first writer offered for the format is used; an empty iterator means the
            // format cannot be written, reported as IllegalArgumentException.
            writer = (ImageWriter) imageWriterSet.next();
        } catch (NoSuchElementException e) {
            throw new IllegalArgumentException("Unable to write images of format " + formatName);
        }
        
        // try-with-resources closes the stream and finally disposes the writer, on success or
        // failure; the cast requires a BufferedImage, which is what the caller passes.
        try (ImageOutputStream output = ImageIO.createImageOutputStream(new File(fileName))) {
            writer.setOutput(output);
            writer.write((BufferedImage) image);
        } finally {
            writer.dispose();
        }
    }

    public static void main(String[] args) {
        // Runs the suite with the text runner and then exits with status 0 whatever results were
        // printed.
        TestRunner.run(new TestSuite(TestImageLayer.class));
        System.exit(0);
    }
}
