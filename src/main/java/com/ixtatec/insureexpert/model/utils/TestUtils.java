package com.ixtatec.insureexpert.model.utils;

import com.ixtatec.insureexpert.model.CommonRealmUtils;

/**
 * <p>
 *
 * Realm 工具测试类
 */
public class TestUtils extends CommonRealmUtils {
}
