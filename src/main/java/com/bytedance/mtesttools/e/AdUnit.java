package com.bytedance.mtesttools.e;

import java.io.Serializable;

/**
 * AdUnit实体
 *
 */

public class AdUnit implements Serializable, Comparable{
    
    public String name;
    
    public String label;
    
    public int width;
    
    public int height;
    
    public String url;
    
    public int priority; //排序依据
    
    public int weight;
    
    public String type;
    
    public int minDuration;
    
    public int maxDuration;
    
    public int loadType; //广告形式
    
    @Override
    public int compareTo(Object o) {
        int ret = 0;
        if (o == null ) {
            ret = 1;
        } else {
            // Any argument that is not an AdUnit throws ClassCastException here.
            AdUnit other = (AdUnit)o;
            if (priority <= other.priority) {
                if (priority < other.priority) {
                    ret = -1;
                }
            } else {
                ret = 1;
            }
        }
        return ret;
    }
}
