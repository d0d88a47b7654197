/*
 * Holds the live gift type, plus a list of gifts kept as one JSON string in private
 * SharedPreferences. saveGifts writes that list and getGifts reads it back, both through
 * App.appContext, so no Context is passed.
 */
package com.ixtatec.insureexpert.video.nim.model;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.ixtatec.insureexpert.App;
import com.ixtatec.insureexpert.tools.Json;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播礼物。礼物列表由 AppApi.liveGifts 拉取后缓存在本地，直播间从缓存读取。
 */
public class Gift {

    private static final String PREFS_NAME = "LiveGifts";
    private static final String KEY_GIFTS = "gifts";

    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Replaces the cached list; it survives restarts.
     */
    public static void saveGifts(List<Gift> gifts) {
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putString(KEY_GIFTS, JSON.toJSONString(gifts));
        // commit writes synchronously on the calling thread.
        editor.commit();
    }

    /**
     * The cached list, empty before the first successful liveGifts.
     */
    public static List<Gift> getGifts() {
        String text = getPreferences().getString(KEY_GIFTS, "");
        // No stored value means no list was saved yet, so parsing is skipped.
        if (TextUtils.isEmpty(text)) {
            return new ArrayList<>();
        }
        // The stored text is the fastjson form of a Gift list, so it parses back by the id and
        // name properties.
        return Json.parseArray(text, Gift.class);
    }

    private static SharedPreferences getPreferences() {
        return App.appContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
}
