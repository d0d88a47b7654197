package com.ixtatec.insureexpert.helper;

/**
 * 名片帮助类. CardActivity keeps one for its card; nothing on it is called.
 */
public class CardHelper {
}
