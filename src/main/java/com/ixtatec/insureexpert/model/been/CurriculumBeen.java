/*
 * Holds one course entry: title, introduction, name, icon, play URL, view count and category name.
 * There are no defaults and no null handling, so every String getter may return null.
 */
package com.ixtatec.insureexpert.model.been;

/**
 * 课程实体
 */
public class CurriculumBeen {

    private int pageView;
    private String playUrl;
    private String title;
    private String introduction;
    private String name;
    private String icon;
    private String sortName;//课程类型名称

    /**
     * The accessors use snake_case names such as play_url, page_view and sort_name, while the
     * fields are camelCase. Binding through accessors and binding through fields therefore see
     * different property names.
     */
    public String getPlay_url() {
        return playUrl;
    }

    public void setPlay_url(String play_url) {
        this.playUrl = play_url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getPage_view() {
        return pageView;
    }

    public void setPage_view(int page_view) {
        this.pageView = page_view;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getSort_name() {
        return sortName;
    }

    public void setSort_name(String sort_name) {
        this.sortName = sort_name;
    }
}
