/*
 * Returns the current local date and time in the JVM's default zone as zero-padded text; HH gives
 * 24-hour values 00 to 23.
 */
package com.galnotec.boot.util.flydate;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

/**
 * 日期工具类
 */
public class FlyDate {
    /**
     * 当前日期时间 yyyy-MM-dd HH:mm:ss
     *
     * @return
     */
    public static String getNowDateTime() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }
}
