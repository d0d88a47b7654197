/*
 * Plain data holder for one comment, with numeric ids and flags, two long timestamps and several
 * text fields. Its getters and setters store and return values unchanged.
 */
package com.ixtatec.insureexpert.model;

public class CoachComment {
	// 评论
	private int id, user_id,type,target_id,adopt,enable_status;
	/**
	 * The two timestamps also default to 0; no unit or time zone is applied by this class.
	 */
	private long createtime, lastupdatetime;
	/**
	 * The string fields start as empty strings, so a freshly built comment reads as blank rather
	 * than null.
	 */
	private String content = "", imgs = "", nickname = "", headicon = "", list_tag_content = "";

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getUser_id() {
		return user_id;
	}

	public void setUser_id(int user_id) {
		this.user_id = user_id;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getTarget_id() {
		return target_id;
	}

	public void setTarget_id(int target_id) {
		this.target_id = target_id;
	}

	public int getAdopt() {
		return adopt;
	}

	public void setAdopt(int adopt) {
		this.adopt = adopt;
	}

	public int getEnable_status() {
		return enable_status;
	}

	public void setEnable_status(int enable_status) {
		this.enable_status = enable_status;
	}

	public long getCreatetime() {
		return createtime;
	}

	public void setCreatetime(long createtime) {
		this.createtime = createtime;
	}

	public long getLastupdatetime() {
		return lastupdatetime;
	}

	public void setLastupdatetime(long lastupdatetime) {
		this.lastupdatetime = lastupdatetime;
	}

	public String getContent() {
		return content;
	}

	/**
	 * There is no null check here, so passing null replaces the empty default and getContent then
	 * returns null.
	 */
	public void setContent(String content) {
		this.content = content;
	}

	public String getImgs() {
		return imgs;
	}

	public void setImgs(String imgs) {
		this.imgs = imgs;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getHeadicon() {
		return headicon;
	}

	public void setHeadicon(String headicon) {
		this.headicon = headicon;
	}

	public String getList_tag_content() {
		return list_tag_content;
	}

	public void setList_tag_content(String list_tag_content) {
		this.list_tag_content = list_tag_content;
	}
}
