package org.prisatro.image;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

/**
    Represents a Layer of text.  A single line of text, with
    an optional border and background color.
    
    @see Layer */
public class TextLayer extends Layer {
    /** The default font. */
    public static final Font DEFAULT_FONT = new Font("Arial", Font.PLAIN, 12);
    
    /** Default font color. */
    public static final Color DEFAULT_FONT_COLOR = Color.BLACK;
    
    /** Default border color. */
    public static final Color DEFAULT_BORDER_COLOR = Color.BLACK;
    
    /** Horizontal margin between text and border. */
    private static final int TEXT_HORIZONTAL_BORDER = 4;
    
    /** Vertical margin between text and border. */
    private static final int TEXT_VERTICAL_BORDER = 4;
    
    /** Text. */
    protected String text = null;
    
    /** Font. */
    protected Font font = DEFAULT_FONT;
    
    /** Font color. */
    protected Color fontColor = DEFAULT_FONT_COLOR;
    
    /** Creates a TextLayer object.
        @param text The text in the text label */
    public TextLayer(String text) {
        // Text is set before the font, so the size computed in setFont can measure a non-null
        // string.
        setText(text);
        setFont(DEFAULT_FONT);
    }
    
    /** {@inheritDoc} */
    @Override
    public void draw(Graphics2D g2) {
        // Border and background are drawn first, so the text is painted over them.
        super.draw(g2);
        
        FontMetrics fontMetrics = g2.getFontMetrics(getFont());
        
        //draw text
        if(text != null) {
            g2.setColor(getFontColor());
            g2.setFont(this.font);
            // Centers the text horizontally. For a width of 220 and a text 100 pixels wide, the
            // text starts 60 pixels right of x. The baseline sits one font size plus 3 pixels
            // below y.
            g2.drawString(text, getX() + (getWidth() - fontMetrics.stringWidth(text)) / 2, getY() + font.getSize() + TextLayer.TEXT_VERTICAL_BORDER - 1);
        }
    }
    
    /** Returns the font.
        @return The font for the text */
    public Font getFont() {
        return font;
    }
    
    /** Returns the color of the font.
        @return The color of the font */
    public Color getFontColor() {
        return fontColor;
    }
    
    /** Sets the font for the text.
        @param font The font for the text
        @exception IllegalArgumentException Thrown if <code>font</code> is null */
    public void setFont(Font font) {
        if(font == null) {
            throw new IllegalArgumentException("Invalid font " + font);
        }
        
        // Changing the font resets the width and height to the text's natural size. Any custom
        // size set earlier is lost.
        this.font = font;
        
        //set the width, height
        BufferedImage bi = new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB);
        Graphics2D g2 = bi.createGraphics();
        FontMetrics fm = g2.getFontMetrics(font);
        // The natural width is the text width plus 4 pixels of margin on each side, so a 50-pixel
        // text gives a width of 58.
        setWidth(fm.stringWidth(text) + TextLayer.TEXT_HORIZONTAL_BORDER * 2);
        setHeight(font.getSize() + TextLayer.TEXT_VERTICAL_BORDER * 2 + fm.getDescent());
        g2.dispose();
    }
    
    /** Sets the font color.
        @param fontColor The font color
        @exception IllegalArgumentException Thrown if <code>fontColor</code>
    is null */
    public void setFontColor(Color fontColor) {
        if(fontColor == null) {
            throw new IllegalArgumentException("Invalid fontColor " + fontColor);
        }
        this.fontColor = fontColor;
    }
    
    /** {@inheritDoc}
        @exception IllegalArgumentException Thrown if <code>height</code> is less than zero */
    @Override
    public void setHeight(int height) {
        // The parent setter rejects negative values before the minimum is applied here.
        super.setHeight(height);
        
        //keep the height at least as large as the text needs
        if(text != null) {
            BufferedImage bi = new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB);
            Graphics2D g2 = bi.createGraphics();
            FontMetrics fm = g2.getFontMetrics(font);
            // The minimum height is the font size plus the descent plus 8 pixels of margin. Keep
            // this formula equal to the one in setFont.
            this.height = Math.max(height, font.getSize() + fm.getDescent() + TextLayer.TEXT_VERTICAL_BORDER * 2);
            g2.dispose();
        }
    }
    
    /** Sets the text label.
        @param text The text label
        @exception IllegalArgumentException Thrown if <code>text</code> is null */
    public void setText(String text) {
        if(text == null) {
            throw new IllegalArgumentException("Unable to set text to " + text);
        }
        
        this.text = text;
        
        //reset preferred height and width
        setFont(font);
    }
    
    /** {@inheritDoc}
        @exception IllegalArgumentException Thrown if <code>width</code> is less than zero */
    @Override
    public void setWidth(int width) {
        super.setWidth(width);
        
        //keep the width at least as large as the text needs
        if(text != null) {
            BufferedImage bi = new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB);
            Graphics2D g2 = bi.createGraphics();
            FontMetrics fm = g2.getFontMetrics(font);
            
            // A width smaller than the text width plus 8 pixels is silently replaced by that
            // minimum.
            this.width = Math.max(width, fm.stringWidth(text) + TextLayer.TEXT_HORIZONTAL_BORDER * 2);
            g2.dispose();
        }
    }
}
