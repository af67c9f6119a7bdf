/*
 * Creates and edits a small XML file whose root holds named child elements with text values. It
 * reads with the DOM parser and writes the whole document back through a Transformer. Both public
 * methods report success as a boolean and only log a parse, build or write failure.
 * setElementValue is the shared step that either reuses an element or appends a new one.
 */
package com.obvelia.change.unlock.utils;

import android.content.Context;
import android.util.Log;

import com.obvelia.change.unlock.content.wo3de1ke3ai2xing2zuo1.Constant;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.io.File;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

public class XmlUtils {

	public XmlUtils(Context context) {
	}

	/** 新建current.xml: current_id 和 install_flag 都是id */
	public boolean createXmlFile(String path, String id) {
		try {
			Document doc = DocumentBuilderFactory.newInstance()
					.newDocumentBuilder().newDocument();
			// createXmlFile builds a fresh document, so whatever file is at path is replaced, not
			// merged.
			Element root = doc.createElement(Constant.CURRENT_ROOT_NAME);
			doc.appendChild(root);
			setElementValue(doc, Constant.ELEMENT_FIR_NAME, id);
			setElementValue(doc, Constant.ELEMENT_SEC_NAME, id);
			writeXml(doc, path);
			return true;
		} catch (Exception e) {
			Log.e("XmlUtils", "createXmlFile error: " + e.getMessage());
			return false;
		}
	}

	/** 把根下的elementName设为value，没有就加上 */
	public boolean updateValueToXml(String path, String value,
			String elementName) {
		try {
			Document doc = DocumentBuilderFactory.newInstance()
					.newDocumentBuilder().parse(new File(path));
			setElementValue(doc, elementName, value);
			writeXml(doc, path);
			return true;
		} catch (Exception e) {
			Log.e("XmlUtils", "updateValueToXml error: " + e.getMessage());
			return false;
		}
	}

	private void setElementValue(Document doc, String elementName,
			String value) {
		Element root = doc.getDocumentElement();
		// getElementsByTagName searches every descendant in document order, so a nested element
		// with this name also counts. Only the first match gets the new value; any duplicates keep
		// their old text.
		NodeList list = root.getElementsByTagName(elementName);
		Element element;
		if (list.getLength() > 0) {
			element = (Element) list.item(0);
		} else {
			element = doc.createElement(elementName);
			root.appendChild(element);
		}
		// setTextContent replaces all of the element's children with one text node.
		element.setTextContent(value);
	}

	private void writeXml(Document doc, String path) throws Exception {
		// A default Transformer copies the tree unchanged and adds no indentation.
		Transformer transformer = TransformerFactory.newInstance()
				.newTransformer();
		transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
		// If the parent directory of path does not exist, transform throws and the calling method
		// returns false.
		transformer.transform(new DOMSource(doc), new StreamResult(new File(path)));
	}
}
