/*
 * Holds a String as a JCR value of type STRING and derives every other typed view from that text
 * on demand. Numbers come from the Java parsers, dates from DateUtils.JCR_FORMATTER and binary
 * data from the UTF-8 bytes. Each parse failure becomes a ValueFormatException, with the parser's
 * exception as cause where there is one. getBoolean never fails.
 */
package com.prirovia.jcr;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.text.ParsePosition;
import java.util.Calendar;
import java.util.Date;

import javax.jcr.Binary;
import javax.jcr.RepositoryException;
import javax.jcr.ValueFormatException;

public class StringValue extends SimpleValue {

    private String text;

    public StringValue(String text) {
        super(SimpleProperty.Type.STRING);
        this.text = text;
    }

    @Override
    public String getString() {
        return (this.text);
    }

    /**
     * Each call encodes the text afresh and returns a new stream positioned at 0, so several
     * streams can be read independently.
     */
    @Override
    public InputStream getStream() throws RepositoryException {
        return getBinary().getStream();
    }

    @Override
    public Binary getBinary() {
        // Size and read offsets count UTF-8 bytes, not characters. For example, "é!" has two
        // characters but three bytes.
        final byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        return new Binary() {

            @Override
            public InputStream getStream() {
                return new ByteArrayInputStream(bytes);
            }

            @Override
            public int read(byte[] buffer, long position) {
                // Copies into the start of buffer, beginning at the given byte offset. With 3
                // bytes, a 2-byte buffer and position 2, it copies 1 byte and returns 1. A
                // position at or past the end returns -1.
                int result = -1;
                if (position < bytes.length) {
                    result = Math.min(buffer.length, bytes.length - (int) position);
                    System.arraycopy(bytes, (int) position, buffer, 0, result);
                }
                return (result);
            }

            @Override
            public long getSize() {
                return bytes.length;
            }

            // There is nothing to release, because the bytes exist only in memory.
            @Override
            public void dispose() {
            }
        };
    }

    @Override
    public long getLong() throws ValueFormatException {
        long result;
        try {
            // Long.parseLong neither trims whitespace nor accepts a fraction, so "1.5" and " 42"
            // both fail here, whereas getDouble below accepts surrounding whitespace.
            result = Long.parseLong(text);
        } catch (NumberFormatException e) {
            throw new ValueFormatException(e.getMessage(), e);
        }
        return (result);
    }

    @Override
    public double getDouble() throws ValueFormatException {
        double result;
        try {
            result = Double.parseDouble(text);
        } catch (NumberFormatException e) {
            throw new ValueFormatException(e.getMessage(), e);
        }
        return (result);
    }

    @Override
    public BigDecimal getDecimal() throws ValueFormatException {
        BigDecimal result;
        try {
            result = new BigDecimal(text);
        } catch (NumberFormatException e) {
            throw new ValueFormatException(e.getMessage(), e);
        }
        return (result);
    }

    @Override
    public Calendar getDate() throws ValueFormatException {
        // A null result means the text did not parse, and it is turned into a ValueFormatException
        // below.
        Date date = DateUtils.JCR_FORMATTER.parse(text, new ParsePosition(0));
        if (date == null) {
            throw new ValueFormatException(text + " is not a date");
        }
        // The Calendar uses the default time zone, so the instant is kept but any offset written
        // in the text is not.
        Calendar result = Calendar.getInstance();
        result.setTime(date);
        return (result);
    }

    @Override
    public boolean getBoolean() {
        // Gives true only for "true" in any letter case. Any other text, including null, gives
        // false without an exception.
        return Boolean.parseBoolean(text);
    }
}
