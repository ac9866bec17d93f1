package com.bytedance.tools.util;

import java.util.ArrayList;
import java.util.List;

/**
 * The rits last read from setting_rit, shared in-process.
 */
public class RitCache {
    public static final List<String> rits = new ArrayList<>();
}
