/*
 * Frames the whole image with a three-pixel bevel whose shades are derived from the background
 * colour. When the style enables the border, draw reads the background's RGBA values. It picks
 * darker shades for a light background and lighter ones for a dark one, then draws three nested
 * rings of lines. When the border is disabled, no lines are drawn.
 */
package org.prisatro.image;

import java.awt.Color;
import java.awt.Graphics2D;

/**
 * <p>Draws the border.</p>
 */
public class Border extends Layer {
    
    //---Object Variables---
    
    /** Styles used to paint the layer */
    private ChartStyle style = null;
    
    //---Constructor---
    
    /**
     * <p>Creates a <code>Border</code>.</p>
     * 
     * @param style styles used to paint the border
     */
    public Border( ChartStyle style ) {
        
        // draw dereferences the style without a check, so a null is rejected here.
        if( style == null ) {
            throw new IllegalArgumentException( "Invalid ChartStyle " +style );
        }
        
        this.style = style;
        
        setHeight( style.getImageHeight() );
        setWidth( style.getImageWidth() );
        // Unlike the other layers shown, the z index is the literal 10 rather than a ChartMetrics
        // constant.
        setZ( 10 );
    }
    
    //---Public Methods---

    /** @see Layer#draw( Graphics2D ) */
    @Override
    public void draw( Graphics2D g ) {
        
        super.draw( g );
        
        // These are the last pixel column and row, so lines at right and bottom fall inside the
        // image.
        int right = style.getImageWidth() - 1;
        int bottom = style.getImageHeight() - 1;
        Color color = null;
        Color color2 = null;
        Color color3 = null;
        Color color4 = null;
        Color color5 = null;
        Color color6 = null;
        
        if( style.getBorderEnabled() ) {
            
            float red = style.getPaintValues( ChartStyle.COLOR_BACKGROUND )[ 0 ];
            float green = style.getPaintValues( ChartStyle.COLOR_BACKGROUND )[ 1 ];
            float blue = style.getPaintValues( ChartStyle.COLOR_BACKGROUND )[ 2 ];
            float alpha = style.getPaintValues( ChartStyle.COLOR_BACKGROUND )[ 3 ];
            
            // A light background (average channel above 0.5) gets darker shades, each channel
            // floored at 0. The pairs color/color4, color2/color5 and color3/color6 are equal, at
            // 0.078, 0.157 and 0.235 below the background.
            if( ( ( red + green + blue ) / 3 ) > 0.5f ) {
                
                color = new Color( Math.max( 0.0f, red - 0.078f ),
                                   Math.max( 0.0f, green - 0.078f ),
                                   Math.max( 0.0f, blue - 0.078f ),
                                   alpha );
                
                color2 = new Color( Math.max( 0.0f, red - 0.157f ),
                    Math.max( 0.0f, green - 0.157f ),
                    Math.max( 0.0f, blue - 0.157f ),
                    alpha );
                
                color3 = new Color( Math.max( 0.0f, red - 0.235f ),
                    Math.max( 0.0f, green - 0.235f ),
                    Math.max( 0.0f, blue - 0.235f ),
                    alpha );
                
                color4 = new Color( Math.max( 0.0f, red - 0.078f ),
                    Math.max( 0.0f, green - 0.078f ),
                    Math.max( 0.0f, blue - 0.078f ),
                    alpha );
                
                color5 = new Color( Math.max( 0.0f, red - 0.157f ),
                    Math.max( 0.0f, green - 0.157f ),
                    Math.max( 0.0f, blue - 0.157f ),
                    alpha );
                
                color6 = new Color( Math.max( 0.0f, red - 0.235f ),
                    Math.max( 0.0f, green - 0.235f ),
                    Math.max( 0.0f, blue - 0.235f ),
                    alpha );
            }
            else {
                
                // A dark background gets the same three steps upward, capped at 1. For example
                // (0.2, 0.2, 0.2) gives 0.278, 0.357 and 0.435, with alpha unchanged.
                color = new Color( Math.min( 1.0f, red + 0.078f ),
                    Math.min( 1.0f, green + 0.078f ),
                    Math.min( 1.0f, blue + 0.078f ),
                    alpha );
                
                color2 = new Color( Math.min( 1.0f, red + 0.157f ),
                    Math.min( 1.0f, green + 0.157f ),
                    Math.min( 1.0f, blue + 0.157f ),
                    alpha );
                
                color3 = new Color( Math.min( 1.0f, red + 0.235f ),
                    Math.min( 1.0f, green + 0.235f ),
                    Math.min( 1.0f, blue + 0.235f ),
                    alpha );
                
                color4 = new Color( Math.min( 1.0f, red + 0.078f ),
                    Math.min( 1.0f, green + 0.078f ),
                    Math.min( 1.0f, blue + 0.078f ),
                    alpha );
                
                color5 = new Color( Math.min( 1.0f, red + 0.157f ),
                    Math.min( 1.0f, green + 0.157f ),
                    Math.min( 1.0f, blue + 0.157f ),
                    alpha );
                
                color6 = new Color( Math.min( 1.0f, red + 0.235f ),
                    Math.min( 1.0f, green + 0.235f ),
                    Math.min( 1.0f, blue + 0.235f ),
                    alpha );
            }

            // Top and left strokes go from the largest shift on the outer ring to the smallest on
            // the ring two pixels in.
            g.setColor( color6 );
            // The outer top line covers the corner pixel (right, 0) and the outer left line covers
            // (0, bottom), so those corners keep the top-left shade.
            g.drawLine( 0, 0, right, 0 );
            g.drawLine( 0, 0, 0, bottom );
            
            g.setColor( color5 );
            g.drawLine( 1, 1, right - 1, 1 );
            g.drawLine( 1, 1, 1, bottom - 1 );
                
            g.setColor( color4 );
            g.drawLine( 2, 2, right - 2, 2 );
            g.drawLine( 2, 2, 2, bottom - 2 );
                
            // Bottom and right strokes also put the largest shift outermost. Each starts one pixel
            // further in than its ring's top or left line, so it leaves those corners alone; for
            // example the outer right line starts at y = 1.
            g.setColor( color3 );
            g.drawLine( right, 1, right, bottom );
            g.drawLine( 1, bottom, right, bottom );
                
            g.setColor( color2 );
            g.drawLine( right - 1, 2, right - 1, bottom - 1 );
            g.drawLine( 2, bottom - 1, right - 1, bottom - 1 );
            
            g.setColor( color );
            g.drawLine( right - 2, 3, right - 2, bottom - 2 );
            g.drawLine( 3, bottom - 2, right - 2, bottom - 2 );
        }
    }
}
