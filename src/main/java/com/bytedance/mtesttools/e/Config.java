/*
 * Serializable record of a name and whether it is enabled.
 */
package com.bytedance.mtesttools.e;

import java.io.Serializable;

/**
 * Config实体
 *
 */

public class Config implements Serializable
{
    
    public String name;
    
    public boolean enabled;
}
