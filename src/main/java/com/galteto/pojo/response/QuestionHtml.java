/*
 * Copies a BeanQuestion's id and type fields into a QuestionSetBean, parses its XML body through
 * XmlToJsonCD, and rebuilds the body as one HTML string. The two flags decide only whether the
 * correct response and the explanations are appended at the end.
 */
package com.galteto.pojo.response;

import com.galteto.students_testdetail.beans.QuestionSetBean;
import com.galteto.util.questioncd.XmlToJsonCD;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Turns a question of the question bank, whose text is XML
 * ({@code <item><questionBody>…</questionBody><responseChoice>…</responseChoice>…<correctResponse>…</correctResponse><explanations>…</explanations></item>}),
 * into a question of a test page, its body as HTML: the question, then its choices, then on request the correct response and the explanations.
 */
public class QuestionHtml {

	public QuestionSetBean getXmlParser(BeanQuestion questionObj, boolean showCorrectResponse, boolean showExplanations) throws Exception {
		QuestionSetBean questionSetObj = new QuestionSetBean();
		questionSetObj.setQuestionId(questionObj.getQuestionId());
		questionSetObj.setItemId(questionObj.getItemId());
		questionSetObj.setQuestionDisplayId(questionObj.getQuestionDisplayId());
		if (questionObj.getQuestionType() != null) {
			// Spaces become hyphens, so "Multiple Choice" becomes "Multiple-Choice"; a null type
			// leaves the field unset.
			questionSetObj.setQuestionType(questionObj.getQuestionType().replace(" ", "-"));
		}
		questionSetObj.setQuestionTypeLabel(questionObj.getQuestionTypeLabel());
		questionSetObj.setCommonDataDescription(questionObj.getCommonDataDescription());

		JsonObject json = new XmlToJsonCD().toJson(questionObj.getQuestionBody());
		// The value of the first top-level entry is taken as the item. An empty object makes
		// next() throw, and that exception leaves the method.
		JsonObject item = json.entrySet().iterator().next().getValue().getAsJsonObject();

		StringBuilder html = new StringBuilder(text(item.get("questionBody")));
		JsonElement choices = item.get("responseChoice");
		if (choices != null) {
			html.append("<ol type=\"A\">");
			// Both an array and a single element are handled. Two choices x and y give <ol
			// type="A"><li>x</li><li>y</li></ol>, which displays as A and B.
			if (choices.isJsonArray()) {
				for (JsonElement choice : choices.getAsJsonArray()) {
					html.append("<li>").append(text(choice)).append("</li>");
				}
			} else {
				html.append("<li>").append(text(choices)).append("</li>");
			}
			html.append("</ol>");
		}
		if (showCorrectResponse && item.has("correctResponse")) {
			html.append("<p class=\"correct-response\">").append(text(item.get("correctResponse"))).append("</p>");
		}
		if (showExplanations && item.has("explanations")) {
			html.append("<div class=\"explanations\">").append(text(item.get("explanations"))).append("</div>");
		}
		questionSetObj.setQuestionBody(html.toString());
		return questionSetObj;
	}

	/**
	 * A null gives an empty string, and a primitive gives its plain text. Anything else, such as a
	 * nested object or array, is written as its JSON text.
	 */
	private String text(JsonElement value) {
		if (value == null)
			return "";
		return value.isJsonPrimitive() ? value.getAsString() : value.toString();
	}
}
