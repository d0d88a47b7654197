/*
 * Reads the vod token from the "InsureExpert.VideoPreferences" preferences file, using the context
 * held in InsureExpertCache; the class offers no setter for it.
 */
package com.ixtatec.insureexpert.im.config.preference;

import android.content.Context;
import android.content.SharedPreferences;

import com.ixtatec.insureexpert.im.InsureExpertCache;

/**
 * 视频（点播）相关的设置
 */
public class VideoPreferences {

    private final static String KEY_VOD_TOKEN = "KEY_VOD_TOKEN";

    /**
     * The saved vod token, or "" when none was saved.
     */
    public static String getVodToken() {
        return getSharedPreferences().getString(KEY_VOD_TOKEN, "");
    }

    /**
     * Needs InsureExpertCache.setContext to have run first, like UserPreferences.
     */
    private static SharedPreferences getSharedPreferences() {
        return InsureExpertCache.getContext().getSharedPreferences("InsureExpert.VideoPreferences", Context.MODE_PRIVATE);
    }
}
