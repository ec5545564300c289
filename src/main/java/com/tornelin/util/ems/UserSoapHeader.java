/*
 * Attaches a credentials header to every outgoing SOAP message of a client it is registered on.
 * For each message it builds a new DOM element holding the configured account and password, then
 * appends it to the message's header list.
 */
package com.tornelin.util.ems;

import java.util.List;

import javax.xml.namespace.QName;

import org.apache.cxf.binding.soap.SoapHeader;
import org.apache.cxf.binding.soap.SoapMessage;
import org.apache.cxf.binding.soap.interceptor.AbstractSoapInterceptor;
import org.apache.cxf.headers.Header;
import org.apache.cxf.helpers.DOMUtils;
import org.apache.cxf.interceptor.Fault;
import org.apache.cxf.phase.Phase;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class UserSoapHeader extends AbstractSoapInterceptor {
	/**
	 * Namespace of the header's root element only; the QName given to SoapHeader carries no
	 * namespace.
	 */
	private static String nameURI = "http://www.gdems.com/sdzzfwservice/webservice/mailQueryService";// 命名空间
	public UserSoapHeader() {
		// Registers the interceptor in the WRITE phase of the outbound chain.
		super(Phase.WRITE);
	}

	public void handleMessage(SoapMessage message) throws Fault {
		addSoapHeader(message);
	}

	private void addSoapHeader(SoapMessage message) {
		/*
		 * 采用JDK自带的DOM方式构造SOAP头，用户名和密码各为一个节点
		 */
		 QName _SOAPHeader_QNAME = new QName("RequestSOAPHeader");// 节点名称 

		// 1.创建一个代表HEADER的DOM文档对象
		Document doc = DOMUtils.createDocument();
		// 2.创建HEADER下面的节点
		Element spid = doc.createElement("spid");
		// Config is read for every message, so each request uses its current account and password
		// values.
		spid.setTextContent(Config.getAccount());
		Element sppwd = doc.createElement("sppwd");
		sppwd.setTextContent(Config.getPass());
		 // The root is namespaced, while the spid and sppwd children are created without a
		 // namespace.
		 Element root = doc.createElementNS(nameURI,
		 "RequestSOAPHeader");
		root.appendChild(spid);
		root.appendChild(sppwd);
		 SoapHeader head = new SoapHeader(_SOAPHeader_QNAME, root);
		List<Header> headers = message.getHeaders();
		// CXF writes the headers in this list into the SOAP Header of the outgoing message.
		headers.add(head);
		
	}

}
