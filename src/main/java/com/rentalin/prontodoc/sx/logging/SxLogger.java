package com.rentalin.prontodoc.sx.logging;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Single logger of the SX library; every caller logs one String through debug, info or error.
 */
public class SxLogger {
    /**
     * One logger named "SX". Logging configuration must target that name.
     */
    private static final Logger logger = LoggerFactory.getLogger("SX");

    public static Logger getLogger() {
        return logger;
    }
}
