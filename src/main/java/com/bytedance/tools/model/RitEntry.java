package com.bytedance.tools.model;

/**
 * One stored rit of the setting_rit table.
 */
public class RitEntry {
    public String rit;
}
