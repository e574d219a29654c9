/*
 * Holds one named, coloured series of Double values. The data list is kept by reference and may
 * hold nulls, since List<Double> allows them.
 */
package com.galteto.students_testdetail.analytics;

import java.util.List;

public class SectionPerformanceBean {

	private String name;
	private String color;
	private List<Double> data;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getColor() {
		return color;
	}

	public void setColor(String color) {
		this.color = color;
	}

	public List<Double> getData() {
		return data;
	}

	public void setData(List<Double> data) {
		this.data = data;
	}
}
