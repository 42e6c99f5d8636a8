package com.ralnevio.engine;

import java.util.HashMap;
import java.util.Map;

/** The engine's static container, cleared by MelvelixAD.init. */
public class h {
    public static final Map<String, Object> a = new HashMap<String, Object>();
}
