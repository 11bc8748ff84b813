/*
 * JUnit tests for ChartData. They check how labels, values and labelled points are counted, how
 * getLabel and setTitle reject bad input, and how validateColumns compares the label count with
 * the value count. Each test builds its own ChartData, so no test depends on the order in which
 * the runner calls them. main runs the suite through the text runner.
 */
package org.prisatro.image;

import junit.framework.TestCase;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

/**
 * <code>TestChartData</code> contains the JUnit tests for the
 * {@link ChartData ChartData} object.
 *
 */
public class TestChartData
extends TestCase
{
	/**
	 * Reassigned at the start of every test, so nothing carries over between tests.
	 */
	private ChartData data;

	/**
	 * Test for {@link ChartData#addLabel(String) addLabel(String)}
	 */
	public void testAddLabel()
	{
		data = new ChartData();
		data.addLabel("Test");
		data.addLabel(this.toString());
		data.addLabel("\"Mr. CEO, tear down that wall.\"  Raymond to McNealy, 12 Feb 2004");
		data.addLabel("\"The luddites fighting the move to open source are certain to be defeated... The move is an inevitable societal trend.\"  Simon Phipps, Sun Chief Technology Evangelist, 23 Mar 2004");
		// Two null labels in a row must be accepted; this test only checks that addLabel does not
		// throw.
		data.addLabel(null);
		data.addLabel(null);
	}

	/**
	 * Test for {@link ChartData#addPoint(String,double) addPoint(String, double)}
	 * and {@link ChartData#addPoint(String,float) addPoint(String, float)}
	 */
	public void testAddPoint()
	{
		data = new ChartData();
		data.addPoint("int 10", 10);
		data.addPoint("float 1.5", (float)1.5);
		data.addPoint("double 3.14195", 3.14195);
		data.addPoint("Integer -2^31", Integer.MIN_VALUE);
		data.addPoint("Float 3.4E38", Float.MAX_VALUE);
		data.addPoint("Double 4.9E-324", Double.MIN_VALUE);
		data.addPoint("NaN", Double.NaN);
		data.addPoint("Infinity", Double.POSITIVE_INFINITY);
		// An empty label and two null labels are accepted like any other label.
		data.addPoint("", 0);
		data.addPoint(null, 0);
		data.addPoint(null, 0);

		// Eleven points give eleven values and eleven columns with one value each, so each
		// addPoint adds one label and one value.
		assertTrue(data.getTotalValues() == 11);
		assertTrue(data.getTotalColumns() == 11);
		assertTrue(data.getTotalValuesPerColumn() == 1);

		try
		{
			// A null value, which selects an overload taking an object, must throw
			// IllegalArgumentException whatever the label is.
			data.addPoint("", null);
			fail("Expected IllegalArgumentException since the value is null");
		}
		catch (IllegalArgumentException e)
		{
		}

		try
		{
			data.addPoint(null, null);
			fail("Expected IllegalArgumentException since the value is null");
		}
		catch (IllegalArgumentException e)
		{
		}
	}

	/**
	 * Test for {@link ChartData#addValue(double) addValue(double)}
	 * and {@link ChartData#addValue(float) addValue(float)}
	 * and {@link ChartData#addValue(int) addValue(int)}
	 */
	public void testAddValue()
	{
		data = new ChartData();
		data.addValue(1);
		data.addValue(0F);
		data.addValue(Math.PI);
		data.addValue(-Math.E);
		data.addValue(Integer.MAX_VALUE);
		data.addValue(Float.MIN_VALUE);
		data.addValue(Double.MAX_VALUE);
		// NaN and both infinities are stored and counted like any other value.
		data.addValue(Float.NaN);
		data.addValue(Float.POSITIVE_INFINITY);
		data.addValue(Double.NEGATIVE_INFINITY);

		assertTrue(data.getTotalValues() == 10);

		try
		{
			// A null value must be refused with IllegalArgumentException rather than stored.
			data.addValue(null);
			fail("Expected IllegalArgumentException since the value is null");
		}
		catch (IllegalArgumentException e)
		{
		}
	}

	/**
	 * Test for {@link ChartData#getLabel(int) getLabel(int)}
	 */
	public void testGetLabel()
	{
		data = new ChartData();
		data.addLabel("Match00");
		data.addLabel("\"The natural extension of grid computing is the Java grid [..] because the principles behind [Java] have been to introduce a fundamental abstraction layer between the code and state, and the underlying platform.\" Sun CTO Greg Papdopoulos, 8 Apr 2004");
		data.addLabel("Match01");
		data.addLabel("");
		data.addLabel("Developer\tMarch 2004\tPercent\tApril 2004\tPercent\tChange");
		data.addLabel("Apache\t32280582\t67.20\t33329879\t66.99\t-0.21");
		data.addLabel("Microsoft\t10099760\t21.02\t10691683\t21.49\t0.47");
		data.addLabel("SunONE\t1651575\t3.44\t1661229\t3.34\t-0.10");
		data.addLabel("Zeus\t762716\t1.59\t763302\t1.53\t-0.06");
		data.addLabel("Netcraft http://www.netcraft.com");
		// The null label still takes an index (10), which is why Match02 is found at 12 after
		// thirteen labels.
		data.addLabel(null);
		data.addLabel("At the time the Yankee Group made its findings publicly known, it made no mention of the fact that the survey had been done in association with Sunbelt Software, a Windows NT/2K/XP Tools Provider.");
		data.addLabel("Match02");

		assertTrue("Match00".equals(data.getLabel(0)));
		assertTrue("Match01".equals(data.getLabel(2)));
		assertTrue("Match02".equals(data.getLabel(12)));

		try
		{
			// Both ends out of range must throw IllegalArgumentException: -1, and 13, which is one
			// past the last index.
			data.getLabel(-1);
			fail("Expected IllegalArgumentException since the index is out of bounds");
		}
		catch (IllegalArgumentException e)
		{
		}

		try
		{
			data.getLabel(13);
			fail("Expected IllegalArgumentException since the index is out of bounds");
		}
		catch (IllegalArgumentException e)
		{
		}
	}

	/**
	 * Test for {@link ChartData#toString() toString()}
	 */
	public void testToString()
	{
		data = new ChartData();
		// toString must return non-null both before any data is added and after two points.
		assertNotNull(data.toString());

		data.addPoint("PI", Math.PI);
		data.addPoint("E", Math.E);

		assertNotNull(data.toString());
	}

	/**
	 * Test for {@link ChartData#setTitle(String) setTitle(String)}
	 * and {@link ChartData#getTitle() getTitle()}
	 */
	public void testGetSetTitle()
	{
		data = new ChartData();

		String title = "\"First they ignore you. Then they laugh at you. Then they fight you. Then you win.\" M Gandhi";
		String title2 = "It's just a jump to the left and then a step to the right.  Put your hands on your hips and pull your knees in tight.";
		String title3 = "\"But let your communication be Yea, yea; nay, nay: for whatsoever is more than these cometh of evil.\" -Matthew 5:37";

		// Each setTitle replaces the previous title, as each following getTitle shows.
		data.setTitle(title);
		assertEquals(title, data.getTitle());

		data.setTitle(title2);
		assertEquals(title2, data.getTitle());

		data.setTitle(title3);
		assertEquals(title3, data.getTitle());

		try
		{
			// A null title is rejected with IllegalArgumentException.
			data.setTitle(null);
			fail("Expected IllegalArgumentException since the value is null");
		}
		catch (IllegalArgumentException e)
		{
		}
	}

	/**
	 * Test for {@link ChartData#validate() validate()}
	 * There's no other way to test the void method than calling it
	 * with NO data added, then after each addition.
	 */
	public void testValidate()
	{
		data = new ChartData();
		ChartStyle style = new ChartStyle();
		ChartMetrics metrics = new ChartMetrics(data, style);

		// We SHOULD be able to validate() when there's nothing inside
		data.validate();

		// Validate after setting the title
		data.setTitle("Modern cyberspace is a deadly festering swamp, teeming with dangerous programs such as \"viruses,\" \"worms,\" \"Trojan horses,\" and \"licensed Microsoft software\" that can take over your computer and render it useless. -Dave Barry");
		data.validate();

		// Validate after adding data points, a label and a value
		data.addPoint("Quality Application Servers marketed by Oracle Corp", 0);
		data.addPoint("Application servers that come free with my breakfast cereal and are better than OAS", 6);
		data.addLabel("Reasons PL/SQL for the Web makes a lot of sense");
		data.addValue(0);
		// The two points plus one extra label and one extra value leave three labels and three
		// values, and validate must not throw.
		data.validate();

		// Change the title again and validate
		data.setTitle("I would not eat them here or there, I would not eat them anywhere.  I do not like green eggs and ham.  I do not like them, Sam I Am");
		data.validate();
	}

	/**
	 * Test for {@link ChartData#validateColumns() validateColumns()}
	 */
	public void testValidateColumns()
	{
		data = new ChartData();
		// An empty ChartData passes; one value against no labels must fail with
		// IllegalStateException.
		data.validateColumns();
		data.addValue(Math.E);

		try
		{
			data.validateColumns();
			// Expected failure since there is 1 value and 0 labels
			fail("Expected IllegalStateException since there is 1 value and 0 labels");
		}
		catch (IllegalStateException e)
		{
		}

		data.addLabel("Monday");
		data.validateColumns();
		data.addPoint("Tuesday", Math.PI);
		// After addPoint there are two labels and two values, one value per column.
		data.validateColumns();

		assertTrue(data.getTotalValues() == 2);
		assertTrue(data.getTotalColumns() == 2);
		assertTrue(data.getTotalValuesPerColumn() == 1);

		// A third value against two labels must fail, while a fourth makes two values per column
		// and passes.
		data.addValue(3);

		try
		{
			data.validateColumns();
			fail("Expected IllegalStateException since there are 3 values and 2 labels");
		}
		catch (IllegalStateException e)
		{
		}

		data.addValue(4.0);
		data.validateColumns();
		// A third label plus two more values gives six values over three labels, which passes.
		data.addLabel("");
		data.addValue(0);
		data.addValue(0);
		data.validateColumns();

		assertTrue(data.getTotalColumns() == 3);

		data.addValue(-7);
		data.addValue(8.0);
		data.addValue((float)0.999);
		// Nine values over three labels give three values per column.
		data.validateColumns();

		assertTrue(data.getTotalValues() == 9);
		assertTrue(data.getTotalValuesPerColumn() == 3);
		assertTrue(data.getTotalColumns() == 3);

		// A fourth label against nine values no longer gives a whole number per column and must
		// fail.
		data.addLabel("");

		try
		{
			data.validateColumns();
			fail("Expected IllegalStateException since there are 10 values and 3 labels");
		}
		catch (IllegalStateException e)
		{
		}

		// With a fresh ChartData, one label with no values must fail just as one value with no
		// labels did.
		data = new ChartData();
		data.validateColumns();
		data.addLabel("");

		try
		{
			data.validateColumns();
			// Expected failure since there are 0 values and 1 labels
			fail("Expected IllegalStateException since there are 0 values and 1 labels");
		}
		catch (IllegalStateException e)
		{
		}

		// -12 pairs with the empty label above, and the four points bring both counts to five.
		data.addValue(-12);
		data.addPoint("Number Two", 2);
		data.addPoint("Number Three", 3);
		data.addPoint("Number Four", 4);
		data.addPoint("Number Five", 5);
		data.validateColumns();

		assertTrue(data.getTotalValues() == 5);
		assertTrue(data.getTotalColumns() == 5);
		assertTrue(data.getTotalValuesPerColumn() == 1);
	}

	public static void main(String[] args)
	{
		TestRunner.run(new TestSuite(TestChartData.class));
		// Exits with status 0 once the run returns, whatever its outcome.
		System.exit(0);
	}
}
