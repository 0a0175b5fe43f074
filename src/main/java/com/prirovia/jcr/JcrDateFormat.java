/*
 * Bridges the legacy DateFormat API to a java.time formatter, writing dates as ISO-8601 timestamps
 * in UTC with milliseconds and an offset, and parsing such text back into Date.
 */
package com.prirovia.jcr;

import java.text.DateFormat;
import java.text.FieldPosition;
import java.text.ParsePosition;
import java.time.DateTimeException;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.Date;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class JcrDateFormat extends DateFormat  {

    private static final Logger LOG = LoggerFactory.getLogger(JcrDateFormat.class);
    private static final DateTimeFormatter FORMATTER = DateTimeFormatter.ofPattern("uuuu-MM-dd'T'HH:mm:ss.SSSXXX");

    @Override
    public StringBuffer format(Date date, StringBuffer sb, FieldPosition fp) {
        // Formatting at UTC makes the offset part print as Z; the FieldPosition argument is
        // ignored.
        return sb.append(FORMATTER.format(date.toInstant().atOffset(ZoneOffset.UTC)));
    }

    @Override
    public Date parse(String string, ParsePosition pp) {
        Date result = null;
        try {
            // Instant.from needs the offset that the pattern's XXX part parses; unparseable text,
            // including text without an offset, is logged at trace level and yields null.
            result = Date.from(Instant.from(FORMATTER.parse(string, pp)));
        } catch (DateTimeException e) {
            LOG.trace(e.getMessage(), e);
        }
        return (result);
    }
}
