/*
 * Carries one page of the pending-pickup list as answered by the L1 unprocessed-list query. It
 * holds the paging counts, a type string, a dates string and the sender entries. Every value is
 * read and written through plain accessors.
 */
package com.brivitro.ztohand.pickup.task.api.entity;

import com.brivitro.base.net.BaseEntity;

import java.util.List;

public class PickupTaskItemBean extends BaseEntity {
	private int pageCount;
	private int pageNo;
	private int totalPage;
	private int pageSize;
	private String type;
	private String dates;
	/**
	 * Null until it is set, so readers get null rather than an empty list when no entries were
	 * assigned.
	 */
	private List<SenderBean> list;

	public int getPageCount() {
		return pageCount;
	}

	public void setPageCount(int pageCount) {
		this.pageCount = pageCount;
	}

	public int getPageNo() {
		return pageNo;
	}

	public void setPageNo(int pageNo) {
		this.pageNo = pageNo;
	}

	public int getTotalPage() {
		return totalPage;
	}

	public void setTotalPage(int totalPage) {
		this.totalPage = totalPage;
	}

	public List<SenderBean> getList() {
		return list;
	}

	public void setList(List<SenderBean> list) {
		this.list = list;
	}

	/**
	 * Leaves out pageSize, type and dates. The list prints through the toString of each SenderBean
	 * it contains.
	 */
	@Override
	public String toString() {
		return "PickupTaskItemBean{" +
				"pageCount=" + pageCount +
				", pageNo=" + pageNo +
				", totalPage=" + totalPage +
				", list=" + list +
				'}';
	}

	public int getPageSize() {
		return pageSize;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getDates() {
		return dates;
	}

	public void setDates(String dates) {
		this.dates = dates;
	}
}
