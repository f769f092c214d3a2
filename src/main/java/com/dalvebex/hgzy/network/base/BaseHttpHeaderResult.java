/*
 * Maps the header fields shared by every reply, plus a nested holder of paging fields for list
 * replies.
 */
package com.dalvebex.hgzy.network.base;

/**
 * 所有应答的头部：code 为 "000000" 表示成功，其他 code 为失败，errorMsg 是给用户看的失败原因。
 * 具体应答类继承它并加上 result 字段。
 */
public class BaseHttpHeaderResult {

	public static final String CODE_OK = "000000";

	private String code;

	private String errorMsg;

	private String memo;

	public boolean isOk() {
		// Called on the constant, so a null code gives false rather than an error; only the exact
		// string matches.
		return CODE_OK.equals(code);
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getErrorMsg() {
		return errorMsg;
	}

	public void setErrorMsg(String errorMsg) {
		this.errorMsg = errorMsg;
	}

	public String getMemo() {
		return memo;
	}

	public void setMemo(String memo) {
		this.memo = memo;
	}

	/**
	 * 分页数据，子类加上 content 列表。
	 */
	public static class BaseHttpResultData {

		/**
		 * first and last are taken as sent and are not derived from totalPages.
		 */
		private boolean first;

		private boolean last;

		private int totalPages;

		private int numberOfElements;

		public boolean isFirst() {
			return first;
		}

		public void setFirst(boolean first) {
			this.first = first;
		}

		public boolean isLast() {
			return last;
		}

		public void setLast(boolean last) {
			this.last = last;
		}

		public int getTotalPages() {
			return totalPages;
		}

		public void setTotalPages(int totalPages) {
			this.totalPages = totalPages;
		}

		public int getNumberOfElements() {
			return numberOfElements;
		}

		public void setNumberOfElements(int numberOfElements) {
			this.numberOfElements = numberOfElements;
		}
	}
}
