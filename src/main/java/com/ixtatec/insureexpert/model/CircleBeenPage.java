/*
 * Holds one page of circle list items with total size, page size and page number. It does not
 * extend BaseBean. getDataList returns null until a list has been set.
 */
package com.ixtatec.insureexpert.model;

import com.ixtatec.insureexpert.model.been.CircleBeen;

import java.util.List;

/**
 *  保险圈子列表分页
 */

public class CircleBeenPage {
	
	private int totalSize;
	private int pageSize;
	private int pageNo;
	private boolean isHaveNextPage = false;

	private List<CircleBeen> dataList;


	public int getTotalSize() {
		return totalSize;
	}

	public void setTotalSize(int totalSize) {
		this.totalSize = totalSize;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	public int getPageSize() {
		return pageSize;
	}

	public void setPageNo(int pageNo) {
		this.pageNo = pageNo;
	}

	public int getPageNo() {
		return pageNo;
	}

	public void setDataList(List<CircleBeen> dataList) {
		this.dataList = dataList;
	}

	public List<CircleBeen> getDataList() {
		return dataList;
	}

	/**
	 * True only while curPage is less than totalPage; for example, curPage 4 with totalPage 5
	 * gives true.
	 */
	public boolean isHaveNextPage(int totalPage, int curPage) {
		isHaveNextPage = curPage < totalPage;
		return isHaveNextPage;
	}

}
