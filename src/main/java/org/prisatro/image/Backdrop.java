/*
 * Paints the chart's backdrop: a wall polygon whose corner points come from ChartMetrics, two
 * shaded faces cut from those points, and edge lines on top. ChartStyle supplies the image size,
 * the wall and edge paints and the wall's RGBA values, and both objects are read again on every
 * draw call.
 */
package org.prisatro.image;

import java.awt.Color;
import java.awt.Graphics2D;

/**
 * <p>Draws the backdrop.</p>
 */
public class Backdrop extends Layer {
    
    //---Object Variables---
    
    /** Styles used to paint the layer */
    private ChartStyle style = null;
    
    /** Metrics used to paint the layer */
    private ChartMetrics metrics = null;
    
    //---Constructor---
    
    /**
     * <p>Creates a <code>Backdrop</code>.</p>
     * 
     * @param style styles used to paint the coordinate system
     * @param metrics metrics used to paint the coordinate system
     */
    public Backdrop( ChartStyle style, ChartMetrics metrics ) {
        
        // draw dereferences both objects without further checks, so a null fails here with a named
        // error instead of at paint time.
        if( style == null ) {
            throw new IllegalArgumentException( "Invalid ChartStyle " +style );
        }
        
        if( metrics == null ) {
            throw new IllegalArgumentException( "Invalid ChartMetrics " +metrics );
        }
        
        this.style = style;
        this.metrics = metrics;
        
        setHeight( style.getImageHeight() );
        setWidth( style.getImageWidth() );
        setZ( ChartMetrics.Z_INDEX_BACKDROP );
    }
    
    //---Public Methods---

    /** @see Layer#draw( Graphics2D ) */
    @Override
    public void draw( Graphics2D g ) {
        
        super.draw( g );
        
        // One loop bounded by the X count fills both arrays. There must be at least as many Y
        // coordinates as X ones, and at least six of each, because indexes up to 5 are read below.
        int [] x = new int[metrics.getTotalCoordinates( ChartMetrics.COORD_BACKDROP_X )];
        int [] y = new int[metrics.getTotalCoordinates( ChartMetrics.COORD_BACKDROP_Y )];
        
        for( int i = 0; i < x.length; i++ ) {
            
            x[i] = metrics.getCoordinate( ChartMetrics.COORD_BACKDROP_X, i );
            y[i] = metrics.getCoordinate( ChartMetrics.COORD_BACKDROP_Y, i );
        }
        
        g.setPaint( style.getPaint( ChartStyle.COLOR_WALL ) );
        g.fillPolygon( x, y, x.length );
        
        Color color;
        
        // Side faces are shaded slightly darker on light backdrops and lighter on dark ones
        if( ( ( style.getPaintValues( ChartStyle.COLOR_WALL )[ 0 ]
                + style.getPaintValues( ChartStyle.COLOR_WALL )[ 1 ]
                    + style.getPaintValues( ChartStyle.COLOR_WALL )[ 2 ] ) / 3 ) > 0.5f ) {
           
            // Light wall: each channel drops by 0.078 and is floored at 0 to stay in Color's 0 to
            // 1 float range. For example (0.8, 0.8, 0.8) becomes 0.722 per channel, with alpha
            // unchanged.
            color = new Color( Math.max( 0.0f, 
                                         style.getPaintValues( ChartStyle.COLOR_WALL )[ 0 ] - 0.078f ),
                               Math.max( 0.0f,
                                         style.getPaintValues( ChartStyle.COLOR_WALL )[ 1 ] - 0.078f ),
                               Math.max( 0.0f,
                                         style.getPaintValues( ChartStyle.COLOR_WALL )[ 2 ] - 0.078f ),
                               style.getPaintValues( ChartStyle.COLOR_WALL )[ 3 ] );
        }
        else {
            
            // Dark wall: each channel rises by 0.078 and is capped at 1. For example (0.3, 0.3,
            // 0.3) averages 0.3, which is not above 0.5, so it becomes 0.378 per channel.
            color = new Color( Math.min( 1.0f, 
                                         style.getPaintValues( ChartStyle.COLOR_WALL )[ 0 ] + 0.078f ),
                               Math.min( 1.0f,
                                         style.getPaintValues( ChartStyle.COLOR_WALL )[ 1 ] + 0.078f ),
                               Math.min( 1.0f,
                                         style.getPaintValues( ChartStyle.COLOR_WALL )[ 2 ] + 0.078f ),
                               style.getPaintValues( ChartStyle.COLOR_WALL )[ 3 ] );
        }

        g.setColor( color );
        // First face: points 0, 1 and 2, plus (x[2], y[4]), the spot straight below point 2 at
        // point 4's height.
        g.fillPolygon( new int[] { x[0], x[1], x[2], x[2] }, 
                       new int[] { y[0], y[1], y[2], y[4] }, 4 );
        
        // The second face shares that spot and adds points 0, 4 and 5.
        g.fillPolygon( new int[] { x[0], x[2], x[4], x[5] }, 
                       new int[] { y[0], y[4], y[4], y[5] }, 4 );
        
        g.setPaint( style.getPaint( ChartStyle.COLOR_EDGE ) );
        
        // Each point is joined to the next, but the last point is not joined back to the first.
        for( int i = 0; i < x.length - 1; i++ ) {
            
            g.drawLine( x[i], y[i], x[i + 1], y[i + 1] );
        }
        
        // This is the fold line between the two shaded faces.
        g.drawLine( x[2], y[2], x[2], y[4] );
    }
}
