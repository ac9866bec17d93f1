/*
 * Named group holding a list of placements; the list starts null.
 */
package com.bytedance.mtesttools.e;

import java.util.List;

/**
 * Placement分组实体
 *
 */

public class PlacementGroup
{
    
    public String name;
    
    public List<Placement> placements;
}
