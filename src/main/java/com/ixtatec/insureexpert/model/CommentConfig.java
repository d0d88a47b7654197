/*
 * Records the circle and comment positions, the comment type and the reply target; toString prints
 * a null replyUser as an empty string.
 */
package com.ixtatec.insureexpert.model;

public class CommentConfig {
	public enum Type{
		PUBLIC("public"),REPLY("reply");
		private String value;
		Type(String v){
			this.value = v;
		}
	};
	public int circlePosition;
	public int commentPosition;
	public Type commentType;
	public User replyUser;

	@Override
	public String toString() {
		String replyUserStr = replyUser != null ?replyUser.toString():"";
		return "circlePosition = "+circlePosition+"; commentPosition = "+commentPosition+"; commentType ＝ "+commentType+"; replyUser = "+replyUserStr;
	}
}
