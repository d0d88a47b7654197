/*
 * Wraps fastjson parsing: parseArray and parseObject print parse errors and return a fallback, an
 * empty list or null, while parseMap lets exceptions through to the caller.
 */
package com.ixtatec.insureexpert.tools;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Json工具类
 */
public class Json {

    /**
     * 只有一层,转化成对应bean的集合
     */
    public final static <T> List<T> parseArray(String json, Class<T> tClass) {
        List<T> beans = new ArrayList<>();
        try {
            // On a parse error the empty list set above is kept, so in that case callers get an
            // empty list, not null.
            beans = JSON.parseArray(json, tClass);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return beans;
    }

    /**
     * 转化成对应的bean
     *
     * @param str 源json字符
     */
    public final static <T> T parseObject(String str, Class<T> tClass) {
        T t = null;
        try {
            t = JSON.parseObject(str, tClass);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return t;
    }

    /**
     * 转化成Map
     *
     * @param str 源json字符
     */
    public static Map<String, Object> parseMap(String str) {
        // The anonymous TypeReference subclass keeps the generic Map type at runtime so fastjson
        // can build a Map<String, Object>.
        return JSON.parseObject(str, new TypeReference<Map<String, Object>>() {
        });
    }

}
