/*
 * Holds one course comment: its id, the id of the course it belongs to, its text and a creation
 * time string, with no null handling.
 */
package com.ixtatec.insureexpert.model.been;

public class CurriculumCommentBeen {
    private int id;
    private int curriculumId;
    private String content;
    private String createtime;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Exposed as curriculum_id through the accessors, although the field is curriculumId.
     */
    public int getCurriculum_id() {
        return curriculumId;
    }

    public void setCurriculum_id(int curriculum_id) {
        this.curriculumId = curriculum_id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createTime) {
        this.createtime = createTime;
    }
}
