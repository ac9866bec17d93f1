package com.bytedance.tools.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * The stored form of a setting value in setting_global_info: Base64 of the value's UTF-8 bytes.
 */
public class SettingValueCodec {

    public static String encode(String value) {
        return Base64.encodeToString(value.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    /**
     * Throws on a stored form that is not Base64; DebugInfoFragment then skips that row.
     */
    public static String decode(String stored) {
        return new String(Base64.decode(stored, Base64.NO_WRAP), StandardCharsets.UTF_8);
    }
}
