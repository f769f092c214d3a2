/*
 * Serializable holder of a company's id, name, logo address and description, with plain getters
 * and setters and no checks.
 */
package com.dalvebex.hgzy.network.http.base;

import java.io.Serializable;

/**
 * 公司信息
 */
public class CompanyModel implements Serializable {

	/**
	 * Fixed serial version id for the serialized form.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * All fields are strings and stay null until set.
	 */
	private String companyID;

	private String companyName;

	private String companyLogoUrl;

	private String companyDescription;

	public String getCompanyID() {
		return companyID;
	}

	public void setCompanyID(String companyID) {
		this.companyID = companyID;
	}

	public String getCompanyName() {
		return companyName;
	}

	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}

	public String getCompanyLogoUrl() {
		return companyLogoUrl;
	}

	public void setCompanyLogoUrl(String companyLogoUrl) {
		this.companyLogoUrl = companyLogoUrl;
	}

	public String getCompanyDescription() {
		return companyDescription;
	}

	public void setCompanyDescription(String companyDescription) {
		this.companyDescription = companyDescription;
	}

}
