package com.galteto.pojo.response;

/**
 * Three independent nullable Integers. Nothing here ties rank to testCount or to less.
 */
public class TestSumAnalyticsRanks {
	private Integer testCount, rank, less;

	/**
	 * @return the testCount
	 */
	public Integer getTestCount() {
		return testCount;
	}

	/**
	 * @param testCount the testCount to set
	 */
	public void setTestCount(Integer testCount) {
		this.testCount = testCount;
	}

	/**
	 * @return the rank
	 */
	public Integer getRank() {
		return rank;
	}

	/**
	 * @param rank the rank to set
	 */
	public void setRank(Integer rank) {
		this.rank = rank;
	}

	/**
	 * @return the less
	 */
	public Integer getLess() {
		return less;
	}

	/**
	 * @param less the less to set
	 */
	public void setLess(Integer less) {
		this.less = less;
	}

	
}
