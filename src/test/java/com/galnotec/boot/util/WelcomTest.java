/*
 * Checks that Welcom.welcom returns exactly the fixed greeting text, character for character.
 */
package com.galnotec.boot.util;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;

class WelcomTest {

    @Test
    void welcomGivesTheGreeting() {
        assertEquals("欢迎使用flybiner-boot!!", new Welcom().welcom());
    }
}
