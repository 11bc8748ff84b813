/*
 * Unit tests drive TextLayer through its public setters and check how it sizes itself around its
 * text. Each setText or setFont call recomputes width and height from the font's metrics plus
 * fixed margins, and setWidth or setHeight keep a value only if it is at least that large, so
 * several tests assert that small sizes are raised while large ones are kept. The drawing test
 * paints a series of labels onto one image and saves it as a PNG for viewing, asserting nothing
 * about the pixels.
 */
package org.prisatro.image;

import java.awt.Color;
import java.awt.Font;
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

import junit.framework.TestCase;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

public class TestTextLayer extends TestCase {
    public TestTextLayer() {
    }
    
    public void testConstructor() {
        TextLayer textLayer = new TextLayer("Text");
        
        // The constructor sizes the layer through setText, so both dimensions come out positive
        // for non-empty text; the test also expects no background by default.
        assertTrue(textLayer.getWidth() > 0);
        assertTrue(textLayer.getHeight() > 0);
        assertTrue(textLayer.getFont() != null);
        assertTrue(textLayer.getFontColor() != null);
        assertTrue(textLayer.getBackground() == null);
    }
    
    public void testGetSetDimension() {
        String text = "Text";
        int v = 113;
        TextLayer textLayer = new TextLayer(text);
        
        // The later asserts rely on 113 being larger than the minimum size for "Text" in the
        // default 12-point font, so the setters keep it unchanged, and these first checks show it
        // differs from the computed size.
        assertFalse(textLayer.getWidth() == v);
        assertFalse(textLayer.getHeight() == v);
        
        textLayer.setWidth(v);
        assertTrue(textLayer.getWidth() == v);
        textLayer.setHeight(v);
        assertTrue(textLayer.getHeight() == v);
        
        // A request of 2 is below the text's minimum width (string width plus 4 pixels on each
        // side), so the layer keeps the larger value.
        textLayer.setWidth(2);
        assertFalse(textLayer.getWidth() == 2);
        textLayer.setHeight(2);
        assertFalse(textLayer.getHeight() == 2);
        
        // The test expects negative sizes to be refused with IllegalArgumentException.
        try {
            textLayer.setWidth(-1);
            fail("Expected IllegalArgumentException since the value is invalid");
        } catch (IllegalArgumentException iae) { }
        
        try {
            textLayer.setHeight(-1);
            fail("Expected IllegalArgumentException since the value is invalid");
        } catch (IllegalArgumentException iae) { }
    }
    
    public void testGetSet() {
        TextLayer textLayer = new TextLayer("Text");
        Font f = new Font("Serif", Font.ITALIC, 19);
        // Each property of the Serif italic 19 font is checked to differ from the Arial plain 12
        // default first, so the asserts after setFont prove the change took effect.
        assertFalse(textLayer.getFont().getFontName().equals(f.getFontName()));
        assertFalse(textLayer.getFont().getSize() == f.getSize());
        assertFalse(textLayer.getFont().getStyle() == f.getStyle());
        textLayer.setFont(f);
        assertTrue(textLayer.getFont().getFontName().equals(f.getFontName()));
        assertTrue(textLayer.getFont().getSize() == f.getSize());
        assertTrue(textLayer.getFont().getStyle() == f.getStyle());
        
        Color c = new Color(.11f, .22f, .33f);
        assertFalse(c.equals(textLayer.getFontColor()));
        textLayer.setFontColor(c);
        assertTrue(textLayer.getFontColor().equals(c));
    }
    
    public void testDraw01() { //test border, background colors
        BufferedImage image = new BufferedImage(555, 140, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g2 = (Graphics2D)image.getGraphics();
        g2.setColor(Color.BLACK);
        g2.drawRect(0, 0, image.getWidth(null) - 1, image.getHeight(null) - 1);
        
        TextLayer textLayer = new TextLayer("Text label with border and background");
        textLayer.setX(10);
        textLayer.setY(10);
        textLayer.setBackground(new Color(1f, 1f, .4f));
        textLayer.setBorder(true);
        textLayer.setFont(new Font("Arial", Font.BOLD, 12));
        textLayer.setFontColor(new Color(0f, .2f, 1f));
        textLayer.draw(g2);
        
        // One layer can be reused because setText resizes it to fit the new text; Y steps of 25
        // place each label below the previous one.
        textLayer.setText("Text label with no background and no border");
        textLayer.setBorder(false);
        textLayer.setBackground(null);
        textLayer.setY(35);
        textLayer.draw(g2);
        
        textLayer.setText("Text label with background but no border");
        textLayer.setBorder(false);
        textLayer.setBackground(new Color(1f, 1f, .4f));
        textLayer.setY(60);
        textLayer.draw(g2);
        
        textLayer.setText("Text label with border but no background");
        textLayer.setBorder(true);
        textLayer.setBackground(null);
        textLayer.setY(85);
        textLayer.draw(g2);
        
        TextLayer textLayer2 = new TextLayer("Text label with custom width");
        textLayer2.setFont(new Font("Serif", Font.BOLD, 14));
        textLayer2.setFontColor(new Color(.5f, 0f, 0f));
        textLayer2.setBorder(true);
        textLayer2.setWidth(220);
        textLayer2.setX(300);
        textLayer2.setY(10);
        textLayer2.draw(g2);
        
        // setText recomputes the width from the new text, replacing the 220 set earlier, and
        // setWidth(2) is then raised to that text's minimum.
        textLayer2.setText("Text label with custom width too small");
        textLayer2.setWidth(2);
        textLayer2.setY(40);
        textLayer2.draw(g2);
        
        textLayer2.setText("Text label with custom height");
        textLayer2.setHeight(34);
        textLayer2.setY(70);
        textLayer2.draw(g2);
        
        textLayer2.setText("Text label with custom height too small");
        // As with width, a height of 2 is raised to font size plus descent plus 8 pixels of
        // vertical margin.
        textLayer2.setHeight(2);
        textLayer2.setY(108);
        textLayer2.draw(g2);
        
        //write the image
        try {
            // The output path is relative to the working directory.
            writeImage(image, "png", "test/results/TestTextLayer_TestDraw01.png");
        } catch (IOException e) {
            e.printStackTrace(System.err);
            fail("Unable to write image");
        }
    }
    
    private void writeImage(Image image, String format, String filename)
    throws IOException {
        ImageWriter writer = null;
        
        //set up a writer from the format specified
        Iterator iter = ImageIO.getImageWritersByFormatName(format);
        // An empty iterator, meaning no writer for the format, is turned into
        // IllegalArgumentException.
        try {
            writer = (ImageWriter)iter.next();
        } catch (NoSuchElementException e) {
            throw new IllegalArgumentException("Unable to write images of format " + format);
        }
        
        // try-with-resources closes the stream and finally disposes the writer even when write
        // throws; the cast requires the image to be a BufferedImage.
        try (ImageOutputStream output = ImageIO.createImageOutputStream(new File(filename))) {
            writer.setOutput(output);
            writer.write((BufferedImage)image);
        } finally {
            writer.dispose();
        }
    }
    
    public static void main(String[] args) {
        TestRunner.run(new TestSuite(TestTextLayer.class));
        System.exit(0);
    }
}
