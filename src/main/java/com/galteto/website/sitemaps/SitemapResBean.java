/*
 * One sitemap entry with loc, lastmod, changefreq and priority fields, all Strings with plain
 * getters and setters.
 */
package com.galteto.website.sitemaps;

public class SitemapResBean {

	private String loc;
	private String lastmod;
	private String changefreq;
	/**
	 * Priority is text rather than a number, so no range is enforced here.
	 */
	private String priority;

	public String getLoc() {
		return loc;
	}

	public void setLoc(String loc) {
		this.loc = loc;
	}

	public String getLastmod() {
		return lastmod;
	}

	public void setLastmod(String lastmod) {
		this.lastmod = lastmod;
	}

	public String getChangefreq() {
		return changefreq;
	}

	public void setChangefreq(String changefreq) {
		this.changefreq = changefreq;
	}

	public String getPriority() {
		return priority;
	}

	public void setPriority(String priority) {
		this.priority = priority;
	}
}
