/*
 * Holds one labelled numeric point with a colour string: a name, a Double y value and a colour,
 * each null until set.
 */
package com.galteto.students.backups;

public class ReportBean {

	private String name;
	private Double y;
	private String color;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Double getY() {
		return y;
	}

	public void setY(Double y) {
		this.y = y;
	}

	public String getColor() {
		return color;
	}

	public void setColor(String color) {
		this.color = color;
	}
}
