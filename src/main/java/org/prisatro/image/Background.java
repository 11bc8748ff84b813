package org.prisatro.image;

import java.awt.Graphics2D;

/**
 * <p>Draws the background.</p>
 */
public class Background extends Layer {
    
    //---Object Variables---
    
    /** Styles used to paint the layer */
    private ChartStyle style = null;
    
    //---Constructor---
    
    /**
     * <p>Creates a <code>Background</code>.</p>
     * 
     * @param style styles used to paint the background
     */
    public Background( ChartStyle style ) {
        
        if( style == null ) {
            throw new IllegalArgumentException( "Invalid ChartStyle " +style );
        }
        
        this.style = style;
        
        setHeight( style.getImageHeight() );
        setWidth( style.getImageWidth() );
        // Background and Border both use Z 10, so any ordering between them is left to whatever
        // sorts the layers.
        setZ( ChartMetrics.Z_INDEX_BACKGROUND );
    }
    
    //---Public Methods---

    /** @see Layer#draw( Graphics2D ) */
    @Override
    public void draw( Graphics2D g ) {
        
        super.draw( g );
        
        g.setPaint( style.getPaint( ChartStyle.COLOR_BACKGROUND ) );
        
        // Fills the whole image area from the style's size, not the layer's own width and height.
        g.fillRect( 0, 0, style.getImageWidth(), style.getImageHeight() );
    }
}
