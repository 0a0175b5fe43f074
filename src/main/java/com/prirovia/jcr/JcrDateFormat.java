package com.prirovia.jcr;

import java.text.DateFormat;
import java.text.FieldPosition;
import java.text.ParsePosition;
import java.util.Date;

public class JcrDateFormat extends DateFormat  {

    @Override
    public StringBuffer format(Date date, StringBuffer sb, FieldPosition fp) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public Date parse(String string, ParsePosition pp) {
        throw new UnsupportedOperationException("Not supported yet.");
    }
}
