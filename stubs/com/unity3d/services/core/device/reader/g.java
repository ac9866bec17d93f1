// Stand-in for the Unity Ads services (outside code, not served by any registry): a reader of the SDK info map.
package com.unity3d.services.core.device.reader;

import java.util.Map;

public interface g {

    Map a();
}
