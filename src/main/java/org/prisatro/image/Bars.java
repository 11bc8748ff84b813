/*
 * Draws one three-dimensional bar per chart column, or a stepped group of bars when each column
 * holds several values. draw walks the ChartData columns, capped at ChartStyle.MAX_COLUMNS, and
 * works out each front face's corners from ChartMetrics. It hands single-value columns to drawBar
 * and multi-value ones to drawColumnBar. Both helpers paint in the same order: the filled front
 * face, the darkened top and right faces, the edge-coloured outlines, then an optional value label
 * in a small box. Values are stored column by column, so value j of column i sits at index i *
 * valuesPerColumn + j.
 */
package org.prisatro.image;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;

/**
 * <p>Draws the bars</p>
 */
public class Bars extends Layer {
    
    //---Object Variables---
    
    /** Data to paint bars */
    private ChartData data = null;
    
    /** Styles to paint bars */
    private ChartStyle style = null;
    
    /** Metrics to paint bars */
    private ChartMetrics metrics = null;

    //---Constructor---
    
    /**
     * <p>Creates a <code>Bars</code>.</p>
     * 
     * @param data data used to draw bars
     * @param style styles used to paint the bars
     * @param metrics metrics used to paint the bars
     */
    public Bars( ChartData data, ChartStyle style, ChartMetrics metrics ) {

        // All three objects are dereferenced in draw and its helpers without checks, so a null is
        // rejected at construction.
        if( data == null ) {
            throw new IllegalArgumentException( "Invalid ChartData " +data );
        }
        
        if( style == null ) {
            throw new IllegalArgumentException( "Invalid ChartStyle " +style );
        }
        
        if( metrics == null ) {
            throw new IllegalArgumentException( "Invalid ChartMetrics " +metrics );
        }
        
        this.data = data;
        this.style = style;
        this.metrics = metrics;
        
        setHeight( style.getImageHeight() );
        setWidth( style.getImageWidth() );
        setZ( ChartMetrics.Z_INDEX_BARS );
    }
    
    //---Public Methods---

    /** @see Layer#draw( Graphics2D ) */
    @Override
    public void draw( Graphics2D g ) {
        
        super.draw( g );
        
        // The same two arrays are reused for every bar. Both helpers only read them, so each pass
        // can overwrite them.
        double newValue = 0.0d;
        int x[] = new int[4];
        int y[] = new int[4];
        
        // getTotalColumns and getTotalValuesPerColumn both run ChartData.validateColumns, so
        // drawing throws IllegalStateException when the value count is not a positive multiple of
        // the label count. With no labels and no values the column count is 0 and nothing is
        // drawn.
        for( int i = 0; i < data.getTotalColumns() && i < ChartStyle.MAX_COLUMNS; i++ ) {
            
            // Columns are spaced one bar width plus one interval apart, starting at the base
            // offset. Points 0 and 1 are the left edge and points 2 and 3 the right. For example
            // offset 40, width 20, interval 10 and i = 2 give x = 100, 100, 120, 120.
            x[0] = metrics.get( ChartMetrics.METRIC_BASE_BAR_OFFSET ) + i * ( metrics.get( ChartMetrics.METRIC_BAR_WIDTH ) + metrics.get( ChartMetrics.METRIC_BAR_INTERVAL ) );
            x[1] = metrics.get( ChartMetrics.METRIC_BASE_BAR_OFFSET ) + i * ( metrics.get( ChartMetrics.METRIC_BAR_WIDTH ) + metrics.get( ChartMetrics.METRIC_BAR_INTERVAL ) );
            x[2] = metrics.get( ChartMetrics.METRIC_BASE_BAR_OFFSET ) + metrics.get( ChartMetrics.METRIC_BAR_WIDTH ) + i * ( 
                metrics.get( ChartMetrics.METRIC_BAR_WIDTH ) + metrics.get( ChartMetrics.METRIC_BAR_INTERVAL ) );
            x[3] = metrics.get( ChartMetrics.METRIC_BASE_BAR_OFFSET ) + metrics.get( ChartMetrics.METRIC_BAR_WIDTH ) + i * ( 
                metrics.get( ChartMetrics.METRIC_BAR_WIDTH ) + metrics.get( ChartMetrics.METRIC_BAR_INTERVAL ) );
            
            for( int j = 0; j < data.getTotalValuesPerColumn(); j++ ) {
                
                // A negative value is drawn with zero height. The helpers still receive the
                // unclamped value for the label.
                newValue = Math.max( data.getValue( i * data.getTotalValuesPerColumn() + j ), 
                                     0.0d );
            
                // Points 0 and 3 are the bottom corners on the fixed line y = 350. Points 1 and 2
                // are the top corners.
                y[0] = 350;
                // The top rises by value times pixelInterval, truncated to int. For example value
                // 12.5 and pixelInterval 4 give a top at 300. The min keeps the top from falling
                // below 350.
                y[1] = Math.min( 350 - ( ( int )( newValue * metrics.getPixelInterval() ) ), 350 );
                
                y[2] = Math.min( 350 - ( ( int )( newValue * metrics.getPixelInterval() ) ), 350 );
                
                y[3] = 350;
        
                // With one value per column, i * 1 + 0 equals i, so drawBar labels the same value
                // the height came from. i also picks the bar's paint.
                if( data.getTotalValuesPerColumn() == 1 ) {
                    
                    drawBar( g, data.getValue( i ), x, y, i, style, metrics );
                }
                else {
                        
                    // Multi-value bars are coloured by their position j within the column rather
                    // than by column i, so each series keeps one paint across all columns.
                    drawColumnBar( g, data.getValue( i * data.getTotalValuesPerColumn() + j ), j, data.getTotalValuesPerColumn(), x, y, i, style, metrics );
                }   
            }
        }
    }
    
    /**
     * @param g graphics context to paint
     * @param value payload value to paint
     * @param x horizontal coordinates of the bar
     * @param y vertical coordinates of the bar
     * @param index index used to paint the bar
     * @param style styles used to paint the bar
     * @param metrics metrics used to paint the bar
     */
    private void drawBar( Graphics2D g, double value, int x[], int y[],
        int index, ChartStyle style, ChartMetrics metrics ) {
        
        Font font = null;
        
        font = style.getLabelFont();
        // Metrics are taken for the label font up front, so the label can be measured even though
        // g's font is only switched once a label is drawn.
        FontMetrics fontMetrics = g.getFontMetrics( font );
        int fontX = 0;
        int fontY = 0;
            
        // The front face is painted first so that the side faces and outlines drawn later sit on
        // top of it.
        g.setPaint( style.getBarPaint( index ) );
        g.fillPolygon( x, y, x.length );
        
        // The two side faces are offset by the bar depth right and up, giving the bar its depth.
        g.setColor( Palette.darken( style.getBarPaint( index ) ) );
        // Top face: the front's top edge from point 1 to point 2 and its shifted copy. With depth
        // 8 and a top at y 300, the far edge lies at y 292.
        g.fillPolygon( new int[] { x[1], 
                                   x[1] + metrics.get( ChartMetrics.METRIC_BAR_DEPTH ),
                                   x[2] + metrics.get( ChartMetrics.METRIC_BAR_DEPTH ),
                                   x[2] }, 
                       new int[] { y[1], 
                                   y[1] - metrics.get( ChartMetrics.METRIC_BAR_DEPTH ),
                                   y[2] - metrics.get( ChartMetrics.METRIC_BAR_DEPTH ),
                                   y[2] }, 4 );
                                                             
        // Right face: the same shift applied to the front's right edge (points 2 and 3), so its
        // back-bottom corner sits depth pixels above the baseline.
        g.fillPolygon( new int[] { x[2], 
                                   x[2] + metrics.get( ChartMetrics.METRIC_BAR_DEPTH ),
                                   x[3] + metrics.get( ChartMetrics.METRIC_BAR_DEPTH ),
                                   x[3] }, 
                       new int[] { y[2], 
                                   y[2] - metrics.get( ChartMetrics.METRIC_BAR_DEPTH ),
                                   y[3] - metrics.get( ChartMetrics.METRIC_BAR_DEPTH ),
                                   y[3] }, 4 );
        
        // Outlines come after all fills so that no fill covers them. They trace the same three
        // polygons.
        g.setPaint( style.getPaint( ChartStyle.COLOR_EDGE ) );
        g.drawPolygon( x, y, x.length );
        
        g.drawPolygon( new int[] { x[1], 
                                   x[1] + metrics.get( ChartMetrics.METRIC_BAR_DEPTH ),
                                   x[2] + metrics.get( ChartMetrics.METRIC_BAR_DEPTH ),
                                   x[2] }, 
                       new int[] { y[1], 
                                   y[1] - metrics.get( ChartMetrics.METRIC_BAR_DEPTH ),
                                   y[2] - metrics.get( ChartMetrics.METRIC_BAR_DEPTH ),
                                   y[2] }, 4 );
                                                             
        g.drawPolygon( new int[] { x[2], 
                                   x[2] + metrics.get( ChartMetrics.METRIC_BAR_DEPTH ),
                                   x[3] + metrics.get( ChartMetrics.METRIC_BAR_DEPTH ),
                                   x[3] }, 
                       new int[] { y[2], 
                                   y[2] - metrics.get( ChartMetrics.METRIC_BAR_DEPTH ),
                                   y[3] - metrics.get( ChartMetrics.METRIC_BAR_DEPTH ),
                                   y[3] }, 4 );
        
        // A label is drawn only when the bar top lies more than one font size above the backdrop's
        // first Y coordinate. The check uses that backdrop point, not the fixed 350 line.
        if( style.getValueLabelsEnabled() && ( metrics.getCoordinate( ChartMetrics.COORD_BACKDROP_Y, 0 ) - y[1] > style.getLabelFont().getSize() ) ) {

            g.setFont( style.getLabelFont() );
            
            String s = null;
            
            // A value within 0.1 of its integer part (truncated toward zero) prints as that
            // integer, so 7.05 gives "7" and -3.02 gives "-3". 7.95 is 0.95 away, so it takes the
            // decimal branch.
            if( Math.abs( value - ( int )( value ) ) < 0.1f ) {
                
                s = "" +( int )( value );
            }
            else {
                
                s = "" +value;
                
                // Characters are cut from the end until at most two digits follow the dot, which
                // truncates rather than rounds: "12.3456" becomes "12.34".
                while( s.length() - s.indexOf( "." ) > 3 ) {
                    
                    s = s.substring( 0, s.length() - 1 );
                }
            }
            
            // The text is centred on the front face. A face from 100 to 120 and text 10 wide give
            // fontX 100 + 10 - 5 + 1 = 106. The baseline sits one font size plus 3 pixels below
            // the bar top.
            fontX = x[ 1 ] + ( x[ 2 ] - x[ 1 ] ) / 2 - fontMetrics.stringWidth( s ) / 2 + 1;
            fontY = y[ 1 ] + style.getLabelFont().getSize() + 3;
            
            // The box behind the text is filled with the bar paint passed through Palette.setAlpha
            // with 1.0 and then outlined in the edge paint. It spans from 4 pixels left of the
            // text to 2 right of it, and from one font size above the baseline to 2 below.
            g.setPaint( Palette.setAlpha( style.getBarPaint( index ), 1.0f ) );
            
            g.fillPolygon( new int[] { fontX - 4,
                                       fontX + fontMetrics.stringWidth( s ) + 2,
                                       fontX + fontMetrics.stringWidth( s ) + 2,
                                       fontX - 4 },
                            new int[] { fontY - font.getSize(),
                                        fontY - font.getSize(),
                                        fontY + 2,
                                        fontY + 2 },
                            4 );
            
            g.setPaint( style.getPaint( ChartStyle.COLOR_EDGE ) );
            
            g.drawPolygon( new int[] { fontX - 4,
                                       fontX + fontMetrics.stringWidth( s ) + 2,
                                       fontX + fontMetrics.stringWidth( s ) + 2,
                                       fontX - 4 },
                            new int[] { fontY - font.getSize(),
                                        fontY - font.getSize(),
                                        fontY + 2,
                                        fontY + 2 },
                            4 );
            
            g.setPaint( Palette.setAlpha( style.getPaint( ChartStyle.COLOR_EDGE ), 1.0f ) );
            
            g.drawString( s, fontX, fontY );
        }
    }
    
    /**
     * @param g graphics context to paint
     * @param value payload value to paint
     * @param column column to paint
     * @param totalValuesPerColumn total values per column
     * @param x horizontal coordinates of the bar
     * @param y vertical coordinates of the bar
     * @param index index used to paint the bar
     * @param style styles used to paint the bar
     * @param metrics metrics used to paint the bar
     */
    private void drawColumnBar( Graphics2D g, double value, int column, int totalValuesPerColumn,
        int x[], int y[], int index, ChartStyle style, ChartMetrics metrics ) {
        
        // The shift is applied to copies, so the caller's arrays keep the values draw built. The
        // label code below reads those unshifted x and y values.
        int newX[] = new int[x.length];
        int newY[] = new int[y.length];
        
        // Each series in a column is shifted left and down
        for( int i = 0; i < x.length; i++ ) {
                
            // Series j moves left by the depth offset * j and down by the same amount, with an extra
            // half-step up for every series, so the bars step back diagonally.
            newX[i] = x[i] - metrics.get( ChartMetrics.METRIC_DEPTH_OFFSET )  * column;
            // For example, depth offset 10 and column 2 move x by -20 and y by -5 + 20 = +15,
            // while column 0 only rises by 5. The half step uses integer division, so an odd
            // offset of 7 gives 3.
            newY[i] = y[i] - metrics.get( ChartMetrics.METRIC_DEPTH_OFFSET ) / 2 + metrics.get( ChartMetrics.METRIC_DEPTH_OFFSET )  * column;
        }
        
        g.setPaint( style.getBarPaint( column ) );
        g.fillPolygon( newX, newY, newX.length );
        g.setColor( Palette.darken( style.getBarPaint( column ) ) );
            
        // The top and right faces are built exactly as in drawBar, but from the shifted corners.
        g.fillPolygon( new int[] { newX[1], 
                                   newX[1] + metrics.get( ChartMetrics.METRIC_BAR_DEPTH ),
                                   newX[2] + metrics.get( ChartMetrics.METRIC_BAR_DEPTH ),
                                   newX[2] }, 
                       new int[] { newY[1], 
                                   newY[1] - metrics.get( ChartMetrics.METRIC_BAR_DEPTH ),
                                   newY[2] - metrics.get( ChartMetrics.METRIC_BAR_DEPTH ),
                                   newY[2] }, 4 );
                            
        g.fillPolygon( new int[] { newX[2], 
                                   newX[2] + metrics.get( ChartMetrics.METRIC_BAR_DEPTH ),
                                   newX[3] + metrics.get( ChartMetrics.METRIC_BAR_DEPTH ),
                                   newX[3] }, 
                       new int[] { newY[2], 
                                   newY[2] - metrics.get( ChartMetrics.METRIC_BAR_DEPTH ),
                                   newY[3] - metrics.get( ChartMetrics.METRIC_BAR_DEPTH ),
                                   newY[3] }, 4 );
        
        // As in drawBar, the outlines follow all fills so that they stay visible.
        g.setPaint( style.getPaint( ChartStyle.COLOR_EDGE ) );
        g.drawPolygon( newX, newY, newX.length );
        
        g.drawPolygon( new int[] { newX[1], 
                                   newX[1] + metrics.get( ChartMetrics.METRIC_BAR_DEPTH ),
                                   newX[2] + metrics.get( ChartMetrics.METRIC_BAR_DEPTH ),
                                   newX[2] }, 
                       new int[] { newY[1], 
                                   newY[1] - metrics.get( ChartMetrics.METRIC_BAR_DEPTH ),
                                   newY[2] - metrics.get( ChartMetrics.METRIC_BAR_DEPTH ),
                                   newY[2] }, 4 );
                            
        g.drawPolygon( new int[] { newX[2], 
                                   newX[2] + metrics.get( ChartMetrics.METRIC_BAR_DEPTH ),
                                   newX[3] + metrics.get( ChartMetrics.METRIC_BAR_DEPTH ),
                                   newX[3] }, 
                       new int[] { newY[2], 
                                   newY[2] - metrics.get( ChartMetrics.METRIC_BAR_DEPTH ),
                                   newY[3] - metrics.get( ChartMetrics.METRIC_BAR_DEPTH ),
                                   newY[3] }, 4 );
        
        // The label threshold grows by one depth offset per series, matching the downward shift of
        // later series. It is measured from the unshifted top y[1].
        if( style.getValueLabelsEnabled() && ( metrics.getCoordinate( ChartMetrics.COORD_BACKDROP_Y, 0 ) - y[1] > style.getLabelFont().getSize() + column * metrics.get( ChartMetrics.METRIC_DEPTH_OFFSET ) ) ) {

            FontMetrics fontMetrics = null;
            Font font = null;
            
            font = style.getLabelFont();
            fontMetrics = g.getFontMetrics( font );
            g.setFont( style.getLabelFont() );
            
            String s = null;
            
            // Same formatting as in drawBar: an integer when the value is within 0.1 of its
            // integer part, otherwise at most two decimals, truncated.
            if( Math.abs( value - ( int )( value ) ) < 0.1f ) {
                
                s = "" +( int )( value );
            }
            else {
                
                s = "" +value;
                
                while( s.length() - s.indexOf( "." ) > 3 ) {
                    
                    s = s.substring( 0, s.length() - 1 );
                }
            }
            
            // The position starts from the unshifted face and applies column * offset in both
            // directions, without the half step. A face from 100 to 120, text 10 wide, offset 10
            // and column 2 give fontX 86. fontY sits one font size minus 1, plus 20, below y[1].
            int fontX = x[ 1 ] + ( x[ 2 ] - x[ 1 ] ) / 2 - fontMetrics.stringWidth( s ) / 2 + 1 - ( column * metrics.get( ChartMetrics.METRIC_DEPTH_OFFSET ) );
            int fontY = y[ 1 ] + style.getLabelFont().getSize() + ( column * metrics.get( ChartMetrics.METRIC_DEPTH_OFFSET ) ) - 1;
            
            // The box uses the series paint, so it matches the bar it labels.
            g.setPaint( Palette.setAlpha( style.getBarPaint( column ), 1.0f ) );
            
            g.fillPolygon( new int[] { fontX - 4,
                                       fontX + fontMetrics.stringWidth( s ) + 2,
                                       fontX + fontMetrics.stringWidth( s ) + 2,
                                       fontX - 4 },
                            new int[] { fontY - font.getSize(),
                                        fontY - font.getSize(),
                                        fontY + 2,
                                        fontY + 2 },
                            4 );
            
            g.setPaint( style.getPaint( ChartStyle.COLOR_EDGE ) );
            
            g.drawPolygon( new int[] { fontX - 4,
                                       fontX + fontMetrics.stringWidth( s ) + 2,
                                       fontX + fontMetrics.stringWidth( s ) + 2,
                                       fontX - 4 },
                            new int[] { fontY - font.getSize(),
                                        fontY - font.getSize(),
                                        fontY + 2,
                                        fontY + 2 },
                            4 );
            
            g.setPaint( Palette.setAlpha( style.getPaint( ChartStyle.COLOR_EDGE ), 1.0f ) );
            
            g.drawString( s, fontX, fontY );
        }
    }
}
