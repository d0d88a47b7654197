/*
 * Mutable data holder for one shared item, pairing the item's own details (title, introduction,
 * cover picture, video address, tag, view count, price and access flags) with its author's details
 * and a list of comments. Every field has a plain getter and setter with no checks or derived
 * values. String fields start as empty strings and the list starts empty, so a fresh instance
 * returns no null until a setter is given one.
 */
package com.ixtatec.insureexpert.model;

import com.ixtatec.insureexpert.model.been.CommentBean;

import java.util.ArrayList;
import java.util.List;

public class PartakesBeen {

	/**
	 * Starts at -1 rather than Java's default 0, so a status that was never set can be told apart
	 * from a real 0.
	 */
	private int collect_status = -1;
	private String createtime = "";
	private String title = "";
	private String name = "";
	private String introduction = "";
	private String cover_pic = "";
	private String video_url = "";
	private String professionName = "";// 个人的专业
	/**
	 * Starts as an empty mutable list. The getter hands out this same instance, so a caller that
	 * adds to the returned list changes the bean. setComments replaces the reference outright, and
	 * that includes null.
	 */
	private List<CommentBean> comments = new ArrayList<>();
	private String expert_introduction = "";  // 专家介绍
	private String icon = "";
	private String tag_name = "";
	/**
	 * Kept apart from the comments list. Nothing here updates it when the list changes, so the
	 * count can differ from comments.size().
	 */
	private int commentsCount = 0;
	private int id = -1;
	private int expert_id = -1;
	/**
	 * price and view_qualification have no initialiser and so start at 0. This differs from the -1
	 * used for id, expert_id, type, view_count and collect_status.
	 */
	private float price;
	private int view_count = -1;
	private int play_purview = 0;//0免费，1付费
	private int type = -1;
	private int view_qualification;

	public int getCollect_status() {
		return collect_status;
	}

	public void setCollect_status(int collect_status) {
		this.collect_status = collect_status;
	}

	public String getCreatetime() {
		return createtime;
	}

	public void setCreatetime(String createtime) {
		this.createtime = createtime;
	}

	public String getProfessionName() {
		return professionName;
	}

	public String getTag_name() {
		return tag_name;
	}

	public void setTag_name(String tag_name) {
		this.tag_name = tag_name;
	}

	public List<CommentBean> getComments() {
		return comments;
	}

	public void setComments(List<CommentBean> comments) {
		this.comments = comments;
	}

	public String getExpert_introduction() {
		return expert_introduction;
	}

	public void setExpert_introduction(String expert_introduction) {
		this.expert_introduction = expert_introduction;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public int getCommentsCount() {
		return commentsCount;
	}

	public void setCommentsCount(int commentsCount) {
		this.commentsCount = commentsCount;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setProfessionName(String professionName) {
		this.professionName = professionName;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public float getPrice() {
		return price;
	}

	public void setPrice(float price) {
		this.price = price;
	}

	public String getIntroduction() {
		return introduction;
	}

	public void setIntroduction(String introduction) {
		this.introduction = introduction;
	}

	public String getCover_pic() {
		return cover_pic;
	}

	public void setCover_pic(String cover_pic) {
		this.cover_pic = cover_pic;
	}

	public String getVideo_url() {
		return video_url;
	}

	public void setVideo_url(String video_url) {
		this.video_url = video_url;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getExpert_id() {
		return expert_id;
	}

	public void setExpert_id(int expert_id) {
		this.expert_id = expert_id;
	}

	public int getView_count() {
		return view_count;
	}

	public void setView_count(int view_count) {
		this.view_count = view_count;
	}

	public int getPlay_purview() {
		return play_purview;
	}

	public void setPlay_purview(int play_purview) {
		this.play_purview = play_purview;
	}

	public int getView_qualification() {
		return view_qualification;
	}

	public void setView_qualification(int view_qualification) {
		this.view_qualification = view_qualification;
	}
}
