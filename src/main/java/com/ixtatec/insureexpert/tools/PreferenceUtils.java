/*
 * Reads and writes typed values in one private SharedPreferences file, common_key_value, reached
 * through App.appContext, so that context must be set before any call. Every write uses commit,
 * which saves synchronously on the calling thread. saveCompany and saveYxyCompany store a
 * Company's name and code under two separate fixed key pairs in the same file.
 */
package com.ixtatec.insureexpert.tools;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.ixtatec.insureexpert.App;
import com.ixtatec.insureexpert.model.been.shop.Company;

/**
 * 配置选项管理器;
 */

public class PreferenceUtils {

    public static void putString(String name, String value) {
        // An empty value is skipped, not stored, so putString cannot clear an earlier value;
        // getString returns an empty string only for a name never set.
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(value)) {
            return;
        }
        App.appContext.getSharedPreferences("common_key_value", Context.MODE_PRIVATE).edit().putString(name, value).commit();
    }

    public static String getString(String name) {
        return App.appContext.getSharedPreferences("common_key_value", Context.MODE_PRIVATE).getString(name, "");
    }

    public static void putInt(String name, int value) {
        if (TextUtils.isEmpty(name)) {
            return;
        }
        App.appContext.getSharedPreferences("common_key_value", Context.MODE_PRIVATE).edit().putInt(name, value).commit();
    }

    public static int getInt(String name) {
        // A missing name reads as 0, the same as a stored 0.
        return App.appContext.getSharedPreferences("common_key_value", Context.MODE_PRIVATE).getInt(name, 0);
    }

    public static void putBoolean(String name, boolean value) {
        if (TextUtils.isEmpty(name)) {
            return;
        }
        App.appContext.getSharedPreferences("common_key_value", Context.MODE_PRIVATE).edit().putBoolean(name, value).commit();
    }

    public static boolean getBoolean(String name, boolean defaultValue) {
        return App.appContext.getSharedPreferences("common_key_value", Context.MODE_PRIVATE).getBoolean(name, defaultValue);
    }

    /*
     * 保存预定的公司
     */
    public static void saveCompany(Company company) {
        if (company != null) {
            // Name and code go through one editor, so they are committed together.
            SharedPreferences.Editor editor = App.appContext
                    .getSharedPreferences("common_key_value",
                            Context.MODE_PRIVATE).edit();
            editor.putString("company_name", company.getName());
            editor.putInt("company_code", company.getCode());
            editor.commit();
        }
    }
    /*
     * 保存 yxy 公司信息
     */

    public static void saveYxyCompany(Company company) {
        if (company != null) {
            SharedPreferences.Editor editor = App.appContext
                    .getSharedPreferences("common_key_value",
                            Context.MODE_PRIVATE).edit();
            // These keys differ from those of saveCompany, so both companies are kept side by
            // side.
            editor.putString("yxy_company_name", company.getName());
            editor.putInt("yxy_company_code", company.getCode());
            editor.commit();
        }
    }

}
