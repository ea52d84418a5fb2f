package com.lorvirex.common.util;

import java.util.UUID;

public class IdUtils {

    /** a new random id for a batch of events */
    public static String generateSessionId() {
        return UUID.randomUUID().toString();
    }
}
