/*
 * Parses XML text with the JDK DOM parser, then walks the tree down from the root element to build
 * Gson JSON. For each element, toJson(Element) picks one of three results: a trimmed string, the
 * inner markup serialised by innerMarkup, or an object that recurses into the child elements. The
 * public toJson puts that result under the root's name, and parse hands the object to Gson.
 */
package com.galteto.util.questioncd;

import java.io.StringReader;
import java.io.StringWriter;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

/**
 * Reads a question's XML text as JSON: an element becomes a key; an element holding only text its text, any other
 * element below the root its inner markup; an element repeated under one parent an array. parse maps it onto
 * QuestionMapperBeanCD. External entities and DTDs are not read.
 */
public class XmlToJsonCD {

	public Object parse(String xmlText) throws Exception {
		return new Gson().fromJson(toJson(xmlText), QuestionMapperBeanCD.class);
	}

	public JsonObject toJson(String xmlText) throws Exception {
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		// These features must be set before newDocumentBuilder is called, and setFeature throws if
		// the parser lacks one, so then no document is read.
		factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
		factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		Element root = factory.newDocumentBuilder()
				.parse(new InputSource(new StringReader(xmlText))).getDocumentElement();
		JsonObject json = new JsonObject();
		// For example, <q><a>1</a></q> yields {"q":{"a":"1"}}, a single-key object that Gson then
		// binds.
		json.add(root.getNodeName(), toJson(root));
		return json;
	}

	private JsonElement toJson(Element element) throws Exception {
		NodeList children = element.getChildNodes();
		// Whitespace-only text such as indentation does not count as text, but any other
		// non-element node with non-blank content, a comment included, sets hasText.
		boolean hasElements = false, hasText = false;
		for (int i = 0; i < children.getLength(); i++) {
			Node child = children.item(i);
			if (child.getNodeType() == Node.ELEMENT_NODE)
				hasElements = true;
			else if (child.getTextContent().trim().length() > 0)
				hasText = true;
		}
		if (!hasElements)
			return new JsonPrimitive(element.getTextContent().trim());
		// Only the document root can become an object, so <q><opt><b>x</b></opt></q> gives opt the
		// string "<b>x</b>".
		if (hasText || element != element.getOwnerDocument().getDocumentElement())
			return new JsonPrimitive(innerMarkup(element));

		JsonObject json = new JsonObject();
		for (int i = 0; i < children.getLength(); i++) {
			if (children.item(i).getNodeType() != Node.ELEMENT_NODE)
				continue;
			Element child = (Element) children.item(i);
			JsonElement value = toJson(child);
			JsonElement existing = json.get(child.getNodeName());
			// For a repeated name, the first value is stored as it is and the second turns it into
			// [first, second]. Later values are appended, so three <a> children 1, 2, 3 end as
			// ["1","2","3"].
			if (existing == null) {
				json.add(child.getNodeName(), value);
			} else {
				if (!existing.isJsonArray()) {
					JsonArray array = new JsonArray();
					array.add(existing);
					json.add(child.getNodeName(), array);
					existing = array;
				}
				existing.getAsJsonArray().add(value);
			}
		}
		return json;
	}

	private String innerMarkup(Element element) throws Exception {
		Transformer transformer = TransformerFactory.newInstance().newTransformer();
		// Each child is written separately into the same writer, so without this setting every
		// piece would start with its own XML declaration.
		transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
		StringWriter writer = new StringWriter();
		NodeList children = element.getChildNodes();
		for (int i = 0; i < children.getLength(); i++) {
			transformer.transform(new DOMSource(children.item(i)), new StreamResult(writer));
		}
		return writer.toString().trim();
	}
}
