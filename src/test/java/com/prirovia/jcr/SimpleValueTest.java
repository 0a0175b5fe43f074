/*
 * Checks SimpleValue and StringValue against values from the repository's ValueFactory, the string
 * conversions of StringValue, and round trips through JcrDateFormat.
 */
package com.prirovia.jcr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.math.BigDecimal;
import java.text.ParsePosition;
import java.util.Calendar;
import java.util.Date;

import javax.jcr.Property;
import javax.jcr.PropertyType;
import javax.jcr.RepositoryException;
import javax.jcr.Value;
import javax.jcr.ValueFactory;
import javax.jcr.ValueFormatException;

import org.junit.Test;

public class SimpleValueTest extends RepositoryTestCase {

    @Test
    public void comparesRepositoryStringValues() throws RepositoryException {
        ValueFactory valueFactory = session.getValueFactory();
        Value value = valueFactory.createValue("red");
        assertEquals(new StringValue("red"), SimpleValue.asSimpleValue(value));
        assertFalse(new StringValue("green").equals(value));
        // A LONG value gives null from asSimpleValue, and StringValue("42") is not equal to it.
        // Equality therefore depends on the value's type as well as its text.
        assertNull(SimpleValue.asSimpleValue(valueFactory.createValue(42L)));
        assertFalse(new StringValue("42").equals(valueFactory.createValue(42L)));
        SimpleProperty property = new SimpleProperty(root.setProperty("color", value));
        assertEquals(PropertyType.STRING, SimpleProperty.Type.getType(property.getType()).getId());
        assertEquals(new StringValue("red"), property.getValue());
    }

    @Test
    public void convertsStringValues() throws Exception {
        assertEquals(42L, new StringValue("42").getLong());
        assertEquals(new BigDecimal("1.5"), new StringValue("1.5").getDecimal());
        assertTrue(new StringValue("true").getBoolean());
        // "é" encodes to two UTF-8 bytes, so this two-character string has a size of 3.
        assertEquals(3, new StringValue("é!").getBinary().getSize());
        assertThrows(ValueFormatException.class, () -> new StringValue("1.5").getLong());
        assertThrows(ValueFormatException.class, () -> new StringValue("red").getDecimal());
        assertThrows(ValueFormatException.class, () -> new StringValue("red").getDate());
    }

    @Test
    public void formatsAndParsesJcrDates() throws RepositoryException {
        JcrDateFormat format = new JcrDateFormat();
        Date date = new Date(1796973782839L);
        assertEquals("2026-12-11T07:23:02.839Z", format.format(date));
        assertEquals("2026-12-11T07:23:02.839Z", DateUtils.JCR_FORMATTER.format(date));
        assertEquals(date, format.parse(format.format(date), new ParsePosition(0)));
        // The same instant written one hour later with a +01:00 offset parses to the same Date.
        // Text that is not a date yields null instead.
        assertEquals(date, format.parse("2026-12-11T08:23:02.839+01:00", new ParsePosition(0)));
        assertNull(format.parse("yesterday", new ParsePosition(0)));
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        Property property = root.setProperty("date", calendar);
        // A DATE property read as a string gives the JCR date text, which StringValue parses back
        // to the exact millisecond.
        assertEquals(date, new StringValue(property.getString()).getDate().getTime());
    }
}
