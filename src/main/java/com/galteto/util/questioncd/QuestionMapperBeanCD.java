package com.galteto.util.questioncd;

/** A common-data question as XmlToJsonCD reads it: {@code <item><description>…</description></item>}. */
public class QuestionMapperBeanCD {

	private ItemBeanCD item;

	public ItemBeanCD getItem() {
		return item;
	}

	public void setItem(ItemBeanCD item) {
		this.item = item;
	}
}
