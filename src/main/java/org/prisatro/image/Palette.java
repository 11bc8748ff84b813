/*
 * Static colour helpers for shading chart paints. blend averages two colours, brighten and darken
 * shift RGB by a fixed step per iteration, and setAlpha replaces the alpha of a Color or of both
 * ends of a GradientPaint. A GradientPaint passed to brighten or darken is first reduced to the
 * blend of its two colours. Any other kind of Paint makes those methods return null.
 */
package org.prisatro.image;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Paint;

/**
 * <code>Palette</code> provides utility methods.
 *
 */
public class Palette
{
	/** Constant for computing the percentage to modify multiple paints */
	private static final float BASE_DEGREE = 0.157F;

	/** The private constructor to prevent instantiation. */
	private Palette()
	{
	}

	/**
	 * Blend two <code>Color</code>s
	 */
	public static Color blend(Color c1, Color c2)
	{
		/*
		 * The alphas are averaged as well
		 */
		float red = (c1.getRed() + c2.getRed()) / (255F + 255F);
		float green = (c1.getGreen() + c2.getGreen()) / (255F + 255F);
		float blue = (c1.getBlue() + c2.getBlue()) / (255F + 255F);
		float alpha = (c1.getAlpha() + c2.getAlpha()) / (255F + 255F);

		// Dividing each sum by 510 yields the mean as a float in 0..1; a red of 255 blended with 0
		// gives 0.5.
		return new Color(red, green, blue, alpha);
	}

	public static Color blend(GradientPaint p)
	{
		return blend(p.getColor1(), p.getColor2());
	}

	public static Color brighten(Color c)
	{
		return brighten(c, 1);
	}

	public static Color brighten(Paint p)
	{
		Color c = null;

		if (p instanceof Color)
		{
			c = brighten((Color) p, 1);
		}
		else
		{
			if (p instanceof GradientPaint)
			{
				c = brighten(blend((GradientPaint) p), 1);
			}
		}

		return c;
	}

	/**
	 * Shifts each RGB component by <code>BASE_DEGREE * iterations</code>,
	 * clamped to the range 0..1.
	 */
	public static Color brighten(Color c, int iterations)
	{
		// A negative count darkens, which is how darken works by passing -i here. With 2
		// iterations the step is 0.314, so a red of 200 (about 0.784) becomes 1.098 and is clamped
		// to 1.
		float percent = BASE_DEGREE * iterations;
		float[] RGB = {
			c.getRed() / 255F,
			c.getGreen() / 255F,
			c.getBlue() / 255F};
		// Alpha is carried over unshifted; only the three colour components move.
		float alpha = c.getAlpha() / 255F;

		for (int i = 0; i < RGB.length; i++)
		{
			RGB[i] += percent;
			if (RGB[i] > 1)
			{
				RGB[i] = 1;
			}
			else
			{
				if (RGB[i] < 0)
				{
					RGB[i] = 0;
				}
			}
		}

		return new Color(RGB[0], RGB[1], RGB[2], alpha);
	}

	public static Color brighten(Paint p, int iterations)
	{
		Color c = null;

		if (p instanceof Color)
		{
			c = brighten((Color) p, iterations);
		}
		else
		{
			if (p instanceof GradientPaint)
			{
				c = brighten(blend((GradientPaint) p), iterations);
			}
		}

		return c;
	}

	public static Color darken(Color c)
	{
		return brighten(c, -1);
	}

	public static Color darken(Paint p)
	{
		Color c = null;

		if (p instanceof Color)
		{
			c = brighten((Color) p, -1);
		}
		else
		{
			if (p instanceof GradientPaint)
			{
				c = brighten(blend((GradientPaint) p), -1);
			}
		}

		return c;
	}

	public static Color darken(Color c, int i)
	{
		return brighten(c, -1 * i);
	}

	public static Color darken(Paint p, int i)
	{
		Color c = null;

		if (p instanceof Color)
		{
			c = brighten((Color) p, -1 * i);
		}
		else
		{
			if (p instanceof GradientPaint)
			{
				c = brighten(blend((GradientPaint) p), -1 * i);
			}
		}

		return c;
	}

	/**
	 * Sets the alpha value for the given <code>Color</code> or <code>GradientPaint</code>.
	 *
	 */
	public static Paint setAlpha(Paint p, float alpha)
	{
		if (p instanceof Color)
		{
			// alpha is scaled to 0..255 and truncated, so 0.5 gives 127. Color rejects components
			// outside 0..255, so alpha must stay within 0..1.
			p = new Color(
				((Color) p).getRed(),
				((Color) p).getGreen(),
				((Color) p).getBlue(),
				(int) (alpha * 255));
		}
		else
		{
			if (p instanceof GradientPaint)
			{
				Color c1 =  ((GradientPaint) p).getColor1();
				Color c1a = new Color(
					c1.getRed(),
					c1.getGreen(),
					c1.getBlue(),
					(int) (alpha * 255));
				Color c2 = ((GradientPaint) p).getColor2();
				Color c2a = new Color(
					c2.getRed(),
					c2.getGreen(),
					c2.getBlue(),
					(int) (alpha * 255));

				// The gradient is rebuilt on the same two end points with the new colours.
				p = new GradientPaint(
					((GradientPaint) p).getPoint1(),
					c1a,
					((GradientPaint) p).getPoint2(),
					c2a);
			}
		}

		// A Paint that is neither a Color nor a GradientPaint comes back as given.
		return p;
	}
}
