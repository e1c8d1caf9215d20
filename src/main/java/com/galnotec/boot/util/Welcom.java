/*
 * Returns one fixed welcome message string each time welcom is called.
 */
package com.galnotec.boot.util;

public class Welcom {
    public String welcom() {
        return "欢迎使用flybiner-boot!!";
    }
}
