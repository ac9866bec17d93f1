/*
 * Serializable placement record with a name, timeout, count and its ad units, held in a list that
 * starts empty.
 */
package com.bytedance.mtesttools.e;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Placement实体
 *
 */

public class Placement implements Serializable
{
    
    public String name;
    
    public int timeout;
    
    public int count;
    
    public ArrayList<AdUnit> adUnits = new ArrayList<>();
}
