/*
 * Part of the stand-in for the app's backend server (stubs/server): the web pages the app opens (about, share pages, push links): plain HTML with a title.
 * Each page is a "pages" record of seed.json (path, title, body). The page carries the meta tags
 * WebActivity reads for sharing (dzjShareTitle, dzjShareDesc, dzjShareImageUrl, dzjShareLinkUrl)
 * and lists the query it was asked with, e.g. the id of the record it shows. The case page
 * (fordetails) shows the case that caseInfoId names, and a share page of type 2 the offline class
 * that id names: its title, tag and background, and its content as the app posted it (with its
 * pictures).
 */
package com.ixtatec.insureexpert.server;

import java.nio.charset.StandardCharsets;
import java.util.Map;

final class PageRoutes {

    private static final String[] PATHS = {
            "dzj-app/share/detail", "dzj-app/share/details", "dzj-app/share/fordetails",
            "dzj-app/resource/protocol/aboutUs.html", "dzj-app/resource/protocol/userAgreement.html",
            "dzj-app/resource/protocol/visitAgreement.html", "dzj-app/resource/protocol/appointCoachAgreement.html",
            "dzj-app/resource/protocol/quickCoachAgreement.html",
            "dzj-app/resource/expert/details.jsp", "dzj-app/resource/expert/lecturer.html",
            "dzj-app/dataList/examples/agreement.html", "dzj-app/dataList/examples/study_details.html",
            "dzj-app/dataList/examples/details.html", "dzj-app/dataList/examples/businessNum.html",
            "dzj-app/dataList/examples/businessNum2.html", "dzj-app/dataList/examples/guidance_course.html",
            "dzj-app/dataList/examples/guidance_supervisor.html", "dzj-app/dataList/examples/courseEarnings.html",
            "dzj-app/appShare/shareDetail.html", "dzj-app/appShare/detail.html", "dzj-app/appShare/customization.html",
    };

    /**
     * The type of a share page (AppApi.shareDetailUrl) that shows an offline class.
     */
    private static final int OFFLINE_CLASS = 2;

    private PageRoutes() {
    }

    static void register(StubServer server) {
        for (final String path : PATHS) {
            server.route(path, call -> page(call, path));
        }
    }

    static Reply page(Call call, String path) {
        Map<String, Object> record = record(call, path);
        Map<String, Object> page = record == null ? call.store.first("pages", "path", path) : record;
        String title = escape(String.valueOf(page.get("title")));
        String text = String.valueOf(page.get(record == null ? "body" : "content"));
        String link = "http://" + call.host + "/" + path;
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>")
                .append(title).append("</title>");
        meta(html, "dzjShareTitle", title);
        meta(html, "dzjShareDesc", escape(text));
        meta(html, "dzjShareImageUrl", "http://" + call.host + "/dzj-app/resource/icon.png");
        meta(html, "dzjShareLinkUrl", link);
        html.append("</head><body><h1>").append(title).append("</h1>");
        for (String field : new String[]{"tag_name", "background"}) {
            if (page.containsKey(field)) {
                html.append("<p>").append(escape(String.valueOf(page.get(field)))).append("</p>");
            }
        }
        html.append("<p>").append(record == null ? escape(text) : text).append("</p><dl>");
        for (Map.Entry<String, Object> param : call.params.entrySet()) {
            html.append("<dt>").append(escape(param.getKey())).append("</dt><dd>")
                    .append(escape(String.valueOf(param.getValue()))).append("</dd>");
        }
        html.append("</dl></body></html>");
        return Reply.bytes("text/html;charset=UTF-8", html.toString().getBytes(StandardCharsets.UTF_8));
    }

    /**
     * The record the page shows, by the query it was asked with, or null.
     */
    private static Map<String, Object> record(Call call, String path) {
        if (path.equals("dzj-app/share/fordetails")) {
            return call.store.first("cases", "id", call.integer("caseInfoId", 0));
        }
        return path.equals("dzj-app/share/detail") && call.integer("type", 0) == OFFLINE_CLASS
                ? call.store.first("offlineLearnings", "id", call.integer("id", 0)) : null;
    }

    private static void meta(StringBuilder html, String name, String content) {
        html.append("<meta name=\"").append(name).append("\" content=\"").append(content).append("\">");
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
