/* Replacement for the platform's class of the same name (com.alrania framework, not available here): only the members the project calls. */
package com.alrania.base.util;

import java.text.DateFormat;
import java.text.ParseException;
import java.util.Date;

public class DateUtils {

    public static String date2Str(Date date, DateFormat format) {
        return date == null ? null : format.format(date);
    }

    public static Date str2Date(String str, DateFormat format) {
        try {
            return str == null ? null : format.parse(str);
        } catch (ParseException e) {
            throw new IllegalArgumentException("日期格式错误：" + str, e);
        }
    }
}
