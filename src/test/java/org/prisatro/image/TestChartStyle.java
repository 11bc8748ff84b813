/*
 * Checks the defaults and setter rules of ChartStyle, using a freshly constructed instance in each
 * test. The defaults covered are border and value labels off, key type 0, minimum key and title
 * font sizes of 9 and 14, and the four fonts equal to the class's DEFAULT_ constants. Each setter
 * is checked by a round trip through its getter. Rejected input, meaning null colours and fonts or
 * out-of-range key types and font sizes, must raise IllegalArgumentException. Colour checks
 * compare float components within a tolerance rather than exactly.
 */
package org.prisatro.image;

import java.awt.Color;
import java.awt.Font;

import junit.framework.TestCase;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

/**
 * Unit tests for the org.prisatro.image.ChartStyle class.
 */
public class TestChartStyle extends TestCase {
    public void testGetSetBarPaint() {
        ChartStyle style = new ChartStyle();

        try {
            // Both setBarPaint overloads, with and without an index, must refuse a null colour;
            // index 3 is used only to reach the indexed overload.
            style.setBarPaint(3, null);
            fail("Expected IllegalArgumentException since the color attribute is null.");
        } catch (IllegalArgumentException expected) {
        }

        try {
            style.setBarPaint(null);
            fail("Expected IllegalArgumentException since the color attribute is null.");
        } catch (IllegalArgumentException expected) {
        }
    }

    public void testGetSetBooleans() {
        ChartStyle style = new ChartStyle();

        // Both flags start false, so the true-then-false sequence shows the setter changing state
        // in each direction.
        assertFalse(style.getBorderEnabled());
        style.setBorderEnabled(true);
        assertTrue(style.getBorderEnabled());
        style.setBorderEnabled(false);
        assertFalse(style.getBorderEnabled());

        assertFalse(style.getValueLabelsEnabled());
        style.setValueLabelsEnabled(true);
        assertTrue(style.getValueLabelsEnabled());
        style.setValueLabelsEnabled(false);
        assertFalse(style.getValueLabelsEnabled());
    }

    public void testGetSetPaint() {
        ChartStyle style = new ChartStyle();

        // Each channel passes through java.awt.Color, which keeps it as an 8-bit integer, so it
        // reads back rounded: 0.8888 becomes round(0.8888*255)=227, i.e. 0.8902, and alpha 0.3
        // becomes 77/255=0.3020; the 0.01 tolerance below absorbs this.
        float values[] = {0.9999f, 0.8888f, 0.0000f, 0.3000f};

        style.setPaint(0, new Color(values[0], values[1], values[2], values[3]));
        assertTrue(Math.abs(values[0] - style.getPaintValues(0)[0]) < 0.01f);
        assertTrue(Math.abs(values[1] - style.getPaintValues(0)[1]) < 0.01f);
        assertTrue(Math.abs(values[2] - style.getPaintValues(0)[2]) < 0.01f);
        assertTrue(Math.abs(values[3] - style.getPaintValues(0)[3]) < 0.01f);

        // Paint slots 0 to 4 are each given the same colour, which shows every slot accepts and
        // returns it but not that the slots stay independent.
        style.setPaint(1, new Color(values[0], values[1], values[2], values[3]));
        assertTrue(Math.abs(values[0] - style.getPaintValues(1)[0]) < 0.01f);
        assertTrue(Math.abs(values[1] - style.getPaintValues(1)[1]) < 0.01f);
        assertTrue(Math.abs(values[2] - style.getPaintValues(1)[2]) < 0.01f);
        assertTrue(Math.abs(values[3] - style.getPaintValues(1)[3]) < 0.01f);

        style.setPaint(2, new Color(values[0], values[1], values[2], values[3]));
        assertTrue(Math.abs(values[0] - style.getPaintValues(2)[0]) < 0.01f);
        assertTrue(Math.abs(values[1] - style.getPaintValues(2)[1]) < 0.01f);
        assertTrue(Math.abs(values[2] - style.getPaintValues(2)[2]) < 0.01f);
        assertTrue(Math.abs(values[3] - style.getPaintValues(2)[3]) < 0.01f);

        style.setPaint(3, new Color(values[0], values[1], values[2], values[3]));
        assertTrue(Math.abs(values[0] - style.getPaintValues(3)[0]) < 0.01f);
        assertTrue(Math.abs(values[1] - style.getPaintValues(3)[1]) < 0.01f);
        assertTrue(Math.abs(values[2] - style.getPaintValues(3)[2]) < 0.01f);
        assertTrue(Math.abs(values[3] - style.getPaintValues(3)[3]) < 0.01f);

        style.setPaint(4, new Color(values[0], values[1], values[2], values[3]));
        assertTrue(Math.abs(values[0] - style.getPaintValues(4)[0]) < 0.01f);
        assertTrue(Math.abs(values[1] - style.getPaintValues(4)[1]) < 0.01f);
        assertTrue(Math.abs(values[2] - style.getPaintValues(4)[2]) < 0.01f);
        assertTrue(Math.abs(values[3] - style.getPaintValues(4)[3]) < 0.01f);

        try {
            // A null colour is rejected even at an index that just accepted a valid one.
            style.setPaint(3, null);
            fail("Expected IllegalArgumentException since the color value is null");
        } catch (IllegalArgumentException expected) {
        }
    }

    public void testGetSetFonts() {
        ChartStyle style = new ChartStyle();

        Font usedFont = new Font("Courier", Font.ITALIC, 16);

        // A new style must report exactly the class's default font constants before anything is
        // set.
        assertEquals(style.getKeyFont(),   ChartStyle.DEFAULT_KEY_FONT);
        assertEquals(style.getLabelFont(), ChartStyle.DEFAULT_LABEL_FONT);
        assertEquals(style.getScaleFont(), ChartStyle.DEFAULT_SCALE_FONT);
        assertEquals(style.getTitleFont(), ChartStyle.DEFAULT_TITLE_FONT);

        // Each setter is followed at once by its getter, so a setter writing the wrong font field
        // would fail here.
        style.setKeyFont(usedFont);
        assertEquals(style.getKeyFont(), usedFont);
        style.setLabelFont(usedFont);
        assertEquals(style.getLabelFont(), usedFont);
        style.setScaleFont(usedFont);
        assertEquals(style.getScaleFont(), usedFont);
        style.setTitleFont(usedFont);
        assertEquals(style.getTitleFont(), usedFont);

        // Test user specified font;
        style.setKeyFont(style.getKeyFont().deriveFont((float)(style.getKeyFont().getSize() - 2)));
        // The key font drops from 16 to 14 and the other three rise from 16 to 18 through
        // deriveFont; Font equality includes size, so each getter must now return something other
        // than usedFont, showing the setter replaced the stored font.
        assertTrue(!style.getKeyFont().equals(usedFont));
        style.setLabelFont(style.getLabelFont().deriveFont((float)(style.getLabelFont().getSize() + 2)));
        assertTrue(!style.getLabelFont().equals(usedFont));
        style.setScaleFont(style.getScaleFont().deriveFont((float)(style.getScaleFont().getSize() + 2)));
        assertTrue(!style.getScaleFont().equals(usedFont));
        style.setTitleFont(style.getTitleFont().deriveFont((float)(style.getTitleFont().getSize() + 2)));
        assertTrue(!style.getTitleFont().equals(usedFont));

        try {
            // Null is rejected for the key, title and label fonts.
            style.setKeyFont(null);
            fail("Expected IllegalArgumentException since the font is null");
        } catch (IllegalArgumentException expected) {
        }

        try {
            style.setTitleFont(null);
            fail("Expected IllegalArgumentException since the font is null");
        } catch (IllegalArgumentException expected) {
        }

        try {
            style.setLabelFont(null);
            fail("Expected IllegalArgumentException since the font is null");
        } catch (IllegalArgumentException expected) {
        }
    }

    public void testGetSetKeyTitleFontMinimumSize() {
        ChartStyle style = new ChartStyle();
        int newSize = 13;

        // Key minimum 9 and title minimum 14 are the expected defaults, and 13 then replaces both.
        assertTrue(style.getKeyFontMinimumSize() == 9);
        assertTrue(style.getTitleFontMinimumSize() == 14);

        style.setKeyFontMinimumSize(newSize);
        assertTrue(newSize == style.getKeyFontMinimumSize());

        style.setTitleFontMinimumSize(newSize);
        assertTrue(newSize == style.getTitleFontMinimumSize());

        try {
            // A key size of -1 and a title size of 0 must both fail, so zero is not an accepted
            // title minimum.
            style.setKeyFontMinimumSize(-1);
            fail("Expected IllegalArgumentException since the font size is invlaid");
        } catch (IllegalArgumentException expected) {
        }

        try {
            style.setTitleFontMinimumSize(0);
            fail("Expected IllegalArgumentException since the font size is invlaid");
        } catch (IllegalArgumentException expected) {
        }
    }

    public void testGetSetKeyType() {
        ChartStyle style = new ChartStyle();

        assertTrue(style.getKeyType() == 0);
        // Key types 0, 1 and 2 are accepted; setting them in the order 2, 1, 0 means each
        // assertion sees a real change from the previous value.
        style.setKeyType(2);
        assertTrue(style.getKeyType() == 2);
        style.setKeyType(1);
        assertTrue(style.getKeyType() == 1);
        style.setKeyType(0);
        assertTrue(style.getKeyType() == 0);

        try {
            // -1 and 99 lie outside the accepted key types and must throw.
            style.setKeyType(-1);
            fail("Expected IllegalArgumentException since the key type is invlaid");
        } catch (IllegalArgumentException expected) {
        }

        try {
            style.setKeyType(99);
            fail("Expected IllegalArgumentException since the key type is invlaid");
        } catch (IllegalArgumentException expected) {
        }
    }

    public void testToString() {
        ChartStyle style = new ChartStyle();
        // Only checks that toString returns a non-null string; its content is not fixed here.
        String str = style.toString();
        assertNotNull(str);
    }

    public static void main(String args[]) {
        // Runs the suite with the text runner and then exits with status 0 whatever results were
        // printed.
        TestRunner.run(new TestSuite(TestChartStyle.class));
        System.exit(0);
    }
}
