/*
 * Gathers in one object everything an expert's cover page shows: the expert's profile as an
 * ExpertBeen, a comment list with a separate count, and lists of honors, participations, articles,
 * books, self and team covers, plus two news lists. Each field is set on its own. commentCount is
 * stored apart from comments and is not derived from its size. Only getComments replaces null with
 * an empty list, and that list is stored, so items added to it stay in the bean.
 */
package com.ixtatec.insureexpert.model.been;

import com.ixtatec.insureexpert.model.BaseBean;

import java.util.ArrayList;
import java.util.List;

public class ExpertCoverDetailsBean extends BaseBean {
    private List<ExpertCommentBean> comments;
    private ExpertBeen user;
    private int commentCount;
    private List<ExpertHonorBean> honorList;
    private List<ExpertPartakesBean> partakes;
    private List<ExpertArticleBeen> aboutTeacher;
    private List<ExpertBookBean> publishBooks;
    private List<ExpertSelfCoverBean> selfCover;
    /**
     * commonNews and correlationNews share the element type ExpertNewsBean but are separate lists.
     */
    private List<ExpertNewsBean> commonNews;
    private List<ExpertNewsBean> correlationNews;
    private List<ExpertTeamCoverBean> teamCover;

    /**
     * Every list getter except getComments can return null, so callers must check before
     * iterating.
     */
    public List<ExpertHonorBean> getHonorList() {
        return honorList;
    }

    public void setHonorList(List<ExpertHonorBean> honorList) {
        this.honorList = honorList;
    }

    public List<ExpertNewsBean> getCorrelationNews() {
        return correlationNews;
    }

    public void setCorrelationNews(List<ExpertNewsBean> correlationNews) {
        this.correlationNews = correlationNews;
    }

    public List<ExpertPartakesBean> getPartakes() {
        return partakes;
    }

    public void setPartakes(List<ExpertPartakesBean> partakes) {
        this.partakes = partakes;
    }

    public List<ExpertArticleBeen> getAboutTeacher() {
        return aboutTeacher;
    }

    public void setAboutTeacher(List<ExpertArticleBeen> aboutTeacher) {
        this.aboutTeacher = aboutTeacher;
    }

    public List<ExpertBookBean> getPublishBooks() {
        return publishBooks;
    }

    public void setPublishBooks(List<ExpertBookBean> publishBooks) {
        this.publishBooks = publishBooks;
    }

    public List<ExpertSelfCoverBean> getSelfCover() {
        return selfCover;
    }

    public void setSelfCover(List<ExpertSelfCoverBean> selfCover) {
        this.selfCover = selfCover;
    }

    public List<ExpertNewsBean> getCommonNews() {
        return commonNews;
    }

    public void setCommonNews(List<ExpertNewsBean> commonNews) {
        this.commonNews = commonNews;
    }

    /**
     * Returns null until setUser is called. The field holds the caller's reference, so edits made
     * through that ExpertBeen show up here.
     */
    public ExpertBeen getUser() {
        return user;
    }

    public void setUser(ExpertBeen user) {
        this.user = user;
    }

    public List<ExpertCommentBean> getComments() {
        if (comments == null)
            comments = new ArrayList<>();
        return comments;
    }

    public void setComments(List<ExpertCommentBean> comments) {
        this.comments = comments;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public List<ExpertTeamCoverBean> getTeamCover() {
        return teamCover;
    }

    public void setTeamCover(List<ExpertTeamCoverBean> teamCover) {
        this.teamCover = teamCover;
    }
}
