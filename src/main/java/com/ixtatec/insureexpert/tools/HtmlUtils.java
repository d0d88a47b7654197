package com.ixtatec.insureexpert.tools;

/**
 * 富文本内容转网页
 */
public class HtmlUtils {

    /**
     * Puts an HTML fragment from the server into a whole page for a WebView: scaled to the device
     * width, with pictures and tables kept inside the screen.
     */
    public static String wrapHtml(String content) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1.0,user-scalable=no\">"
                + "<style>img,video,table{max-width:100%;height:auto;}body{margin:8px;word-wrap:break-word;}</style>"
                + "</head><body>" + content + "</body></html>";
    }

    public static String toHtml(String content) {
        return wrapHtml(content);
    }
}
