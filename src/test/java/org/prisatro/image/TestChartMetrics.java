/*
 * Exercises ChartMetrics, built from a ChartData holding a title and four labelled points plus a
 * default ChartStyle. One test writes the same value to each of slots 0 to 11 and reads it back.
 * It then checks that slot indices -1 and 99, and a negative value, are rejected with
 * IllegalArgumentException. The other test walks every coordinate position of arrays 0 and 1, then
 * checks that out-of-range array numbers and positions are rejected the same way. Each test builds
 * its own data, style and metrics, so the shared fields carry nothing from one test to the next.
 */
package org.prisatro.image;

import junit.framework.TestCase;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

/**
 * Unit tests for the org.prisatro.image.ChartMetrics class.
 */
public class TestChartMetrics extends TestCase {
    private ChartData data;
    private ChartStyle style;
    private ChartMetrics metrics;

    public void testGetSet() {
        data = new ChartData();
        style = new ChartStyle();

        int value = 12;

        data.setTitle("Netcraft (www.netcraft.com) April 2004 Web Server Market Share");
        data.addPoint("Apache",    68.82);
        data.addPoint("Microsoft", 23.37);
        data.addPoint("Zeus",       1.19);
        data.addPoint("SunONE",     0.92);

        metrics = new ChartMetrics(data, style);

        // Twelve slots, 0 through 11, must accept a write; because the same value 12 goes into
        // every slot, this proves each slot stores and returns it but not that the slots are kept
        // apart.
        metrics.set(0, value);
        assertTrue(metrics.get(0) == value);
        metrics.set(1, value);
        assertTrue(metrics.get(1) == value);
        metrics.set(2, value);
        assertTrue(metrics.get(2) == value);
        metrics.set(3, value);
        assertTrue(metrics.get(3) == value);
        metrics.set(4, value);
        assertTrue(metrics.get(4) == value);
        metrics.set(5, value);
        assertTrue(metrics.get(5) == value);
        metrics.set(6, value);
        assertTrue(metrics.get(6) == value);
        metrics.set(7, value);
        assertTrue(metrics.get(7) == value);
        metrics.set(8, value);
        assertTrue(metrics.get(8) == value);
        metrics.set(9, value);
        assertTrue(metrics.get(9) == value);
        metrics.set(10, value);
        assertTrue(metrics.get(10) == value);
        metrics.set(11, value);
        assertTrue(metrics.get(11) == value);

        try {
            // Index -1 sits just below the accepted range and 99 far above it; both must throw.
            metrics.set(-1, value);
            fail("Expected IllegalArgumentException since the index is invalid");
        } catch (IllegalArgumentException expected) {
        }

        try {
            metrics.set(99, value);
            fail("Expected IllegalArgumentException since the index is invalid");
        } catch (IllegalArgumentException expected) {
        }

        try {
            // Index 10 was accepted above, so this failure can only come from the negative value,
            // meaning set checks the value as well as the index.
            metrics.set(10, -1);
            fail("Expected IllegalArgumentException since the value is invalid");
        } catch (IllegalArgumentException expected) {
        }

        try {
            // get applies the same index bounds as set: -1 and 99 must both throw.
            metrics.get(-1);
            fail("Expected IllegalArgumentException since the index is invalid");
        } catch (IllegalArgumentException expected) {
        }

        try {
            metrics.get(99);
            fail("Expected IllegalArgumentException since the index is invalid");
        } catch (IllegalArgumentException expected) {
        }
    }

    public void testGetCoordinate() {
        data = new ChartData();
        style = new ChartStyle();

        int value = 12;

        data.setTitle("Netcraft (www.netcraft.com) April 2004 Web Server Market Share");
        data.addPoint("Apache",    68.82);
        data.addPoint("Microsoft", 23.37);
        data.addPoint("Zeus",       1.19);
        data.addPoint("SunONE",     0.92);

        metrics = new ChartMetrics(data, style);

        // The bound comes from array 0 but is also used for array 1, so the test passes only if
        // array 1 has at least as many coordinates as array 0; the returned coordinates are not
        // checked, only that no exception is thrown.
        for (int i = 0; i < metrics.getTotalCoordinates(0); i++) {
            metrics.getCoordinate(0, i);
            metrics.getCoordinate(1, i);
        }

        try {
            // Array numbers -1 and 99 are refused by getTotalCoordinates here and by getCoordinate
            // below, while 0 and 1 were accepted in the loop.
            metrics.getTotalCoordinates(-1);
            fail("Expected IllegalArgumentException since the array is invalid");
        } catch (IllegalArgumentException expected) {
        }

        try {
            metrics.getTotalCoordinates(99);
            fail("Expected IllegalArgumentException since the array is invalid");
        } catch (IllegalArgumentException expected) {
        }

        try {
            metrics.getCoordinate(-1, 0);
            fail("Expected IllegalArgumentException since the array is invalid");
        } catch (IllegalArgumentException expected) {
        }

        try {
            metrics.getCoordinate(99, 0);
            fail("Expected IllegalArgumentException since the array is invalid");
        } catch (IllegalArgumentException expected) {
        }

        try {
            // Position checks for array 0: -1 must fail, and 99 relies on the four-point data
            // giving array 0 fewer than 100 coordinates.
            metrics.getCoordinate(0, -1);
            fail("Expected IllegalArgumentException since the array is invalid");
        } catch (IllegalArgumentException expected) {
        }

        try {
            metrics.getCoordinate(0, 99);
            fail("Expected IllegalArgumentException since the index is invalid");
        } catch (IllegalArgumentException expected) {
        }
    }

    public static void main(String args[]) {
        // Runs the suite with the text runner and then exits with status 0 whatever results were
        // printed.
        TestRunner.run(new TestSuite(TestChartMetrics.class));
        System.exit(0);
    }
}
