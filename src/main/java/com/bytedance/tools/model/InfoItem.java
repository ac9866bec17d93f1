package com.bytedance.tools.model;

import java.util.List;

/**
 * One row of a debug list: a title with its value, or (itemType 1) a group header with children.
 */
public class InfoItem {
    public String title;
    public String value;
    public List<InfoItem> children;
    /**
     * 1 marks a group header whose children are listed under it.
     */
    public int itemType;
    /**
     * Set on privacy rows when the privacy settings are customized (id 19 stored as "1").
     */
    public boolean customized;
    /**
     * 0 is an on/off value ("1" or "0"); 1 is a text value of comma-separated parts.
     */
    public int valueType;
    /**
     * The row's _id in setting_global_info; 0 for rows that are not editable settings.
     */
    public int settingId;
}
