package com.ralnevio.engine;

import java.util.HashMap;
import java.util.Map;

/** The engine's static container, cleared by MelvelixAD.init. */
public class StaticContainer {
    public static final Map<String, Object> entries = new HashMap<String, Object>();
}
