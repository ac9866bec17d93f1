/*
 * Holds one serializable ad unit record whose public fields are set directly, and lets units be
 * sorted by ascending priority through compareTo.
 */
package com.bytedance.mtesttools.e;

import java.io.Serializable;

/**
 * AdUnit实体
 *
 */

public class AdUnit implements Serializable, Comparable{
    
    public String channel;
    
    public String codeId;
    
    public int biddingType;
    
    public int height;
    
    public String url;
    
    public int priority; //排序依据
    
    public int iconId;
    
    public String slotId;
    
    public int minDuration;
    
    public int loadStatus;
    
    public int loadType; //广告形式
    
    @Override
    public int compareTo(Object o) {
        int ret = 0;
        if (o == null ) {
            ret = 1;
        } else {
            AdUnit other = (AdUnit)o;
            // Orders by priority alone: 3 against 5 gives -1, 5 against 3 gives 1, and equal
            // priorities give 0. A null argument ranks below this unit.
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
