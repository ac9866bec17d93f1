// Stand-in for the Unity Ads services (outside code, not served by any registry): a store listener type; the code here calls none of its members.
package com.unity3d.services.store.listeners;

public interface c {
}
