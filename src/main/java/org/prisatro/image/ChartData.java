package org.prisatro.image;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Provides access to the data used by <code>Chart</code> to
 * generate a <code>BufferedImage</code> object.<p>
 */
public class ChartData {

    //---Object Variables---
    
    /** Values to be charted */
    private List values = null;
    
    /** Labels for charted values */
    private List labels = null;
    
    /** Labels for values */
    private List keyLabels = null;
    
    /** Title for chart */
    private String title = "";
    
    /** Number of values per column */
    private int valuesPerColumn = 0;
    
    //---Constructor---
    
    /**
     * <p>Creates <code>ChartData</code>.</p>
     */
    public ChartData() {
        
        values = new ArrayList();
        labels = new ArrayList();
        keyLabels = new ArrayList();
    }
    
    //---Public Methods---
    
    /**
     * <p>Adds a key label to the end of <code>ChartData</code>.</p>
     * 
     * @param s key label to add to <code>ChartData</code>
     */
    public void addKeyLabel( String s ) {
        
        keyLabels.add( s );
    }
    
    /**
     * <p>Adds a label to the end of <code>ChartData</code>.</p>
     * 
     * @param s label to add to <code>ChartData</code>
     */
    public void addLabel( String s ) {
        
        labels.add( s );
    }
    
    /**
     * <p>Adds a point to <code>ChartData</code>including its label.  
     * This method assumes there is a value for every label.</p>
     * 
     * @param s label to add to <code>ChartData</code>
     * @param f value to add to <code>ChartData</code>
     */
    public void addPoint( String s, float f ) {
        
        if( labels.size() != values.size() ) {
            
            throw new IllegalStateException( 
                "Unable to add label " +s
                    +" and value " +f
                        +" to ChartData\n" 
                            +toString() );
        }
        
        addLabel( s );
        addValue( f );
    }
    
    /**
     * @see ChartData#addPoint( String, float )
     */
    public void addPoint( String s, double d ) throws IllegalStateException {
        
        if( labels.size() != values.size() ) {
            
            throw new IllegalStateException( 
                "Unable to add label " +s
                    +" and value " +d
                        +" to ChartData\n" 
                            +toString() );
        }
        
        addLabel( s );
        addValue( d );
    }
    
    /**
     * @see ChartData#addPoint( String, float )
     */
    public void addPoint( String s, int i ) {
        
        if( labels.size() != values.size() ) {
            
            throw new IllegalStateException( 
                "Unable to add label " +s
                    +" and value " +i
                        +" to ChartData\n" 
                            +toString() );
        }
        
        addLabel( s );
        addValue( i );
    }
    
    /**
     * @see ChartData#addPoint( String, float )
     */
    public void addPoint( String s, Number num ) {

        if( labels.size() != values.size() ) {
            
            throw new IllegalStateException( 
                "Unable to add label " +s
                    +" and value " +num
                        +" to ChartData\n" 
                            +toString() );
        }
        
        // This overload adds the value before the label, so a null num throws before any label is
        // added and both lists stay unchanged.
        addValue( num );
        addLabel( s );
    }
    
    /**
     * <p>Adds a value to the end of <code>ChartData</code> as
     * a <code>java.lang.Double</code> object. Values must be added
     * for each label in <code>ChartData</code> in the order
     * associated with the labels.</p>
     * 
     * @param f value to add to <code>ChartData</code>
     */
    public void addValue( float f ) {
        
        values.add( new Double( f ) );
    }
    
    /**
     * @see ChartData#addValue( float )
     */
    public void addValue( double d ) {
        
        values.add( new Double( d ) );
    }
    
    /**
     * @see ChartData#addValue( float )
     */
    public void addValue( int i ) {
        
        values.add( new Double( i ) );
    }
    
    /**
     * @see ChartData#addValue( float )
     */
    public void addValue( Number num ) {

        if( num == null ) {
            
            throw new IllegalArgumentException( "Illegal value " +num );
        }
        
        values.add( new Double( num.doubleValue() ) );
    }
    
    /**
     * <p>Returns a key label from <code>ChartData</code>.</p>
     * 
     * @param i index of the key label to return
     * @return key label 
     */
    public String getKeyLabel( int i ) {
        
        if( i < 0 || i >= keyLabels.size() ) {
            
            throw new IllegalArgumentException( 
                "Key label index " +i +" out of range\n" +toString() );
        }
        
        return( ( String )( keyLabels.get( i ) ) );
    }
    
    /**
     * <p>Returns a label from <code>ChartData</code>.</p>
     * 
     * @param i index of the label to return
     * @return label 
     */
    public String getLabel( int i ) {
        
        if( i < 0 || i >= labels.size() ) {
            
            throw new IllegalArgumentException( 
                "Label index " +i +" out of range\n" +toString() );
        }
        
        return( ( String )( labels.get( i ) ) );
    }
    
    /**
     * <p>Returns the maximum value in <code>ChartData</code>.</p>
     * 
     * @return maximum value
     */
    public double getMaximumValue() {
        
        // The search starts at zero, so data with only negative values reports 0 and never a
        // negative maximum.
        double maximumValue = 0.0f;
        
        for( int i = 0; i < values.size(); i++ ) {
            
            maximumValue = Math.max( ( ( Double )( values.get( i ) ) ).doubleValue(), 
                                     maximumValue );
        }
        
        return( maximumValue );
    }
    
    /**
     * <p>Returns the title associated with <code>ChartData</code>.</p>
     * 
     * @return title title associated with <code>ChartData</code>
     */
    public String getTitle() {
        
        return( title );
    }
    
    /**
     * <p>Returns the total number of columns.  Total columns are calculated
     * by dividing the total number of values by the total number of values 
     * per column.</p>
     * 
     * @return total number of columns
     */
    public int getTotalColumns() {
        
        int totalColumns = 0;
        
        // Throws IllegalStateException when labels and values do not divide evenly; with no labels
        // and no values it returns 0.
        validateColumns();
        
        if( getTotalValuesPerColumn() != 0 ) {
            
            totalColumns = getTotalValues() / getTotalValuesPerColumn();
        }
        
        return( totalColumns );
    }
    
    /**
     * <p>Returns the total number of key labels.</p>
     * 
     * @return total number of key labels
     */
    public int getTotalKeys() {
        
        // Throws unless there is exactly one key label for each value per column.
        validateKeys();
        return( keyLabels.size() );
    }
    
    /**
     * <p>Returns the total of all values in <code>ChartData</code>.
     * There is a limit of 24 values.</p>
     * 
     * @return total total of all values
     */
    public double getTotalValue() {
        
        double total = 0.0d;
        
        // Only the first 24 values are summed, matching the 24-column cap in Bars.
        for( int i = 0; i < values.size() && i < ChartStyle.MAX_COLUMNS; i++ ) {
            
            total += ( ( ( Double )( values.get( i ) ) ).doubleValue() );
        }
        
        return( total );
    }
    
    /**
     * <p>Returns the total number of values in <code>ChartData</code>.</p>
     * 
     * @return total number of values
     */
    public int getTotalValues() {
        
        return( values.size() );
    }
    
    /**
     * <p>Returns the total number of values per column in 
     * <code>ChartData</code>.</p>
     * 
     * @return total number of values per column
     */
    public int getTotalValuesPerColumn() {
        
        validateColumns();
        return( valuesPerColumn );
    }
    
    /**
     * <p>Returns a value from <code>ChartData</code>.</p>
     * 
     * @param i index of the value to return
     * @return value
     */
    public double getValue( int i ) {
                
        if( i < 0 || i >= values.size() ) {
            
            throw new IllegalArgumentException( 
                "Value index " +i +" out of range\n" +toString() );
        }
        
        return( ( ( Double )( values.get( i ) ) ).doubleValue() );
    }
    
    /**
     * <p>Sets a key label in <code>ChartData</code>.</p>
     * 
     * @param i index of the key label to set
     * @param s key label to set
     */
    public void setKeyLabel( int i, String s ) {
        
        if( s == null ) {
            
            throw new IllegalArgumentException( 
                "Unable to set key label " +i +" to null\n" +toString() );
        }
        
        if( i < 0 || i >= keyLabels.size() ) {
            
            throw new IllegalArgumentException( 
                "Key label index " +i +" out of range\n" +toString() );
        }
        
        keyLabels.set( i, s );
    }
    
    /**
     * <p>Sets a label in <code>ChartData</code>.</p>
     * 
     * @param i index of the label to set
     * @param s label to set
     */
    public void setLabel( int i, String s ) {
        
        if( s == null ) {
            
            throw new IllegalArgumentException( 
                "Unable to set label " +i +" to null\n" +toString() );
        }
        
        if( i < 0 || i >= labels.size() ) {
            
            throw new IllegalArgumentException( 
                "Label index " +i +" out of range\n" +toString() );
        }
        
        labels.set( i, s );
    }
    
    /**
     * <p>Sets the title for <code>ChartData</code>.</p>
     * 
     * @param title title for <code>ChartData</code>
     */
    public void setTitle( String title ) {
        
        if( title == null ) {
            
            throw new IllegalArgumentException( "Unable to set title to " +title );
        }
        
        this.title = title;
    }
    
    /**
     * @return String representation of a <code>ChartData</code>
     */
    @Override
    public String toString() {
    
        int i = 0;
        String data = "ChartData "
            +hashCode() +"\n"
                +"KeyLabels:\n";
        
        for( i = 0; i < keyLabels.size(); i++ ) {
            
            data = data +"\t" +keyLabels.get( i ) +"\n";
        }
        
        data = data +"Labels:\n";
        
        for( i = 0; i < labels.size(); i++ ) {
            
            data = data +"\t" +labels.get( i ) +"\n";
        }
        
        data = data +"Values:\n";
            
        for( i = 0; i < values.size(); i++ ) {
            
            // Values are joined by tabs with no newline between them, unlike the labels above.
            data = data +"\t" +values.get( i );
        }
        
        return( data );
    }
    
    /**
     * <p>Throws an <code>IllegalStateException</code> if the
     * number of values is not an even multiple of the number 
     * of labels.</p>
     * 
     */
    public void validate() {
            
        validateColumns();
    }
    
    /**
     * <p>Throws an <code>IllegalStateException</code> if the
     * size of keyLabels is not equal to the number of
     * values per column.</p>
     * 
     */
    public void validateKeys() {
        
        if( getTotalValuesPerColumn() != keyLabels.size() ) {
            
            throw new IllegalStateException( 
                "Mismatch between number of values per column (" 
                    +getTotalValuesPerColumn() 
                        +") and key labels (" 
                            +keyLabels.size() 
                                +")\n" +toString() );
        }
    }
    
    /**
     * <p>Throws an <code>IllegalStateException</code> if the
     * number of values is not an even multiple of the number 
     * of labels, and updates the number of values per column.</p>
     * 
     * @throws IllegalStateException when the data objects is invalid
     */
    public void validateColumns() throws IllegalStateException {
            
        // Also refreshes valuesPerColumn; the getters call this, so every read re-checks the data.
        // For example, 6 values with 3 labels gives 2 values per column.
        if( labels.size() > 0 ) {
            
            // The count is stored before the check, so it holds the truncated quotient even when
            // the check then throws.
            valuesPerColumn = values.size() / labels.size();
            
            // Having labels but no values counts as a mismatch and throws.
            if( values.size() == 0 || values.size() % labels.size() != 0 ) {
                
                throw new IllegalStateException( 
                    "Mismatch between number of values (" 
                        +values.size() 
                            +") and labels (" 
                                +labels.size() 
                                    +")\n" +toString() );
            }    
        }
        else {
            
            if( values.size() != 0 ) {
                
                throw new IllegalStateException( 
                    "Mismatch between number of values (" 
                        +values.size() 
                            +") and labels (" 
                                +labels.size() 
                                    +")\n" +toString() );
            } 
        }
    }
}
