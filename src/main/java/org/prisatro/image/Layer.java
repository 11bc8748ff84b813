package org.prisatro.image;

import java.awt.Color;
import java.awt.Graphics2D;

/**
 * <code>Layer</code> is the superclass for all classes that will draw different
 * portions of the chart.
 * 
 * <p>By default, some attibutes are initialized with the following values:</p>
 * 
 * <pre>
 *    x              = 0
 *    y              = 0
 *    z              = 101
 *    width          = 0
 *    height         = 0
 *    background     = null
 *    border         = false
 *    borderColor    = null
 * </pre>
 * 
 */
public class Layer
{
	/**
	 * Default color for the border. Currently <code>BLACK</code>.
	 */
	public static final Color DEFAULT_BORDER_COLOR = Color.BLACK;

	/**
	 * Default for the border.  Currently <code>false</code>.
	 */
	public static final boolean DEFAULT_BORDER = false;

	/** x coordinate of the reference point */
	protected int x = 0;

	/** y coordinate of the reference point */
	protected int y = 0;

	/** Depth of the layer from the bottom. */
	protected int z = 0;

	/** width of the rectangular region >= 0 */
	protected int width = 0;

	/** height of the rectangular region >= 0 */
	protected int height = 0;

	/** Color of the background, if non-null. */
	protected Color background = null;

	/** Whether or not a border will be drawn around the layer. */
	protected boolean border = false;

	/** Color of the border using <code>this.border == true</code> */
	protected Color borderColor = null;

	/**
	* Creates a new <code>Layer</code> instance.  The height or width
	* are not given default values.  The default z-order of the layer
	* is 101.
	*/
	public Layer()
	{
		// The field initialiser leaves z at 0; this call is what gives every layer its base depth
		// of 101, which subclasses then override with their own setZ.
		setZ(101);
	}

	/**
	 * Draws this layer, filling the background and/or border.
	 *
	 * @param g reference to the drawing context
	 */
	public void draw(Graphics2D g)
	{
		// Exactly one of three paths runs, chosen by border and background; with neither set
		// nothing is drawn, so a bare Layer is invisible.
		if (border && background == null)
		{
			/*
			 * Draw a border only.
			 */
			g.setColor(borderColor);

			/*
			 * -1 is required for width & height because the
			 * w & h are zero-based for height & width
			 */
			g.drawRect(getX(), getY(), getWidth() - 1, getHeight() - 1);
		}
		else
		{
			// Background is filled first so the border drawn after it stays on top.
			if (border && background != null)
			{
				/*
				 * Draw both a border & background
				 */
				g.setColor(background);
				// Width and height are reduced by one here as well, so the fill stops one pixel
				// short of the right and bottom edges that drawRect outlines.
				g.fillRect(getX(), getY(), getWidth() - 1, getHeight() - 1);

				/*
				 * No border color specified, use the background color
				 * so it blends or notice the outline.
				 */
				if (borderColor == null)
				{
					// With no border colour the border is a raised 3-D rectangle in the background
					// colour, painted over the fill.
					g.setColor(background);
					g.fill3DRect(getX(), getY(), getWidth() - 1, getHeight() - 1, true);
				}
				else
				{
					g.setColor(borderColor);
					g.drawRect(getX(), getY(), getWidth() - 1, getHeight() - 1);
				}
			}
			else
			{
				if (!border && background != null)
				{
					/*
					 * Draw only a background
					 */
					g.setColor(background);
					g.fillRect(getX(), getY(), getWidth() - 1, getHeight() - 1);
				}
			}
		}
	}

	/** Returns the current values of <code>background</code> */
	public Color getBackground()
	{
		return background;
	}

	/** Returns the current values of <code>border</code> */
	public boolean getBorder()
	{
		return border;
	}

	/** Returns the current values of <code>borderColor</code> */
	public Color getBorderColor()
	{
		return borderColor;
	}

	/**
	 * Returns the current values of <code>height</code>
	 *
	 */
	public int getHeight()
	{
		return height;
	}

	/** Returns the current values of <code>width</code> */
	public int getWidth()
	{
		return width;
	}

	/** Returns the current values of <code>x</code> */
	public int getX()
	{
		return x;
	}

	/** Returns the current values of <code>y</code> */
	public int getY()
	{
		return y;
	}

	/** Returns the current values of <code>z</code> */
	public int getZ()
	{
		return z;
	}

	/** Sets the color of the <code>background</code> */
	public void setBackground(Color background)
	{
		this.background = background;
	}

	/**
	 * Sets whether or not the border will be drawn.
	 *
	 * @param border border on == true
	 */
	public void setBorder(boolean border)
	{
		this.border = border;
	}

	/** Sets the color of the <code>borderColor</code> */
	public void setBorderColor(Color borderColor)
	{
		this.borderColor = borderColor;
	}

	/**
	 * Sets the height of the <code>Layer</code>
	 *
	 * @param height the height of the layer >= 0
	 */
	public void setHeight(int height)
	{
		// Negative sizes are rejected; zero is allowed, which makes draw pass -1 and so draws
		// nothing visible.
		if (height < 0)
		{
			throw new IllegalArgumentException("Invalid height " + height);
		}

		this.height = height;
	}

	/**
	 * Sets the width of the <code>Layer</code>
	 *
	 * @param width the width of the layer >= 0
	 */
	public void setWidth(int width)
	{
		if (width < 0)
		{
			throw new IllegalArgumentException("Invalid width " + width);
		}

		this.width = width;
	}

	/** Sets the value of <code>x</code> */
	public void setX(int x)
	{
		this.x = x;
	}

	/** Sets the value of <code>y</code> */
	public void setY(int y)
	{
		this.y = y;
	}

	/** Sets the value of <code>z</code> */
	public void setZ(int z)
	{
		this.z = z;
	}
}
