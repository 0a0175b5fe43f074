package com.prirovia.jcr;

import java.text.DateFormat;
import java.text.SimpleDateFormat;

public class DateUtils {

    public static final DateFormat JCR_FORMATTER = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
}
