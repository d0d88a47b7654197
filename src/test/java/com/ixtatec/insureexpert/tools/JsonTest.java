/*
 * Checks how Json maps server text onto beans, lists and maps. Text that cannot be parsed gives
 * null for a single object and an empty list for an array.
 */
package com.ixtatec.insureexpert.tools;

import com.ixtatec.insureexpert.model.been.ParticularsBeen;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The screens turn the server's data into beans with Json; a time the server sends as a number
 * lands in a String field.
 */
public class JsonTest {

    @Test
    public void parsesObjectsArraysAndMaps() {
        ParticularsBeen one = Json.parseObject(
                "{\"id\":5,\"amount\":\"12.50\",\"lastupdatetime\":1700000000000}", ParticularsBeen.class);
        assertEquals(5, one.getId());
        assertEquals("12.50", one.getAmount());
        // The numeric lastupdatetime arrives as the digits of a String field.
        assertEquals("1700000000000", one.getLastupdatetime());

        List<ParticularsBeen> list = Json.parseArray("[{\"id\":1},{\"id\":2}]", ParticularsBeen.class);
        assertEquals(2, list.size());
        assertEquals(2, list.get(1).getId());

        assertEquals("a.png", Json.parseMap("{\"headicon\":\"a.png\"}").get("headicon"));
    }

    @Test
    public void badTextGivesNullObjectAndEmptyList() {
        // Bad text gives null for an object but an empty list, not null, for an array.
        assertNull(Json.parseObject("<html>", ParticularsBeen.class));
        assertTrue(Json.parseArray("<html>", ParticularsBeen.class).isEmpty());
    }
}
