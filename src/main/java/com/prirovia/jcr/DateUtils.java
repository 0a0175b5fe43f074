/*
 * Exposes one shared JcrDateFormat instance for writing and reading repository date strings.
 */
package com.prirovia.jcr;

import java.text.DateFormat;

public class DateUtils {

    public static final DateFormat JCR_FORMATTER = new JcrDateFormat();
}
