package com.galteto.students.backups;

import java.math.BigDecimal;

public class TestsYBean {

	private String color;
	private BigDecimal y;

	public String getColor() {
		return color;
	}

	public void setColor(String color) {
		this.color = color;
	}

	public BigDecimal getY() {
		return y;
	}

	public void setY(BigDecimal y) {
		this.y = y;
	}
}
