/*
 * Holds one folder name, written with a leading and a trailing slash.
 */
package com.ixtatec.insureexpert.tools;

/**
 * 存放文件路径
 */

public class PathConstants {

    /**
     * 创建的文件夹
     */
    public static class Folder {
        public static String dirName = "/insureexpert/";
    }


}
