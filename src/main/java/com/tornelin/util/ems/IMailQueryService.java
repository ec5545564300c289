/*
 * Declares the JAX-WS contract that the CXF proxy implements. It has one operation whose three
 * string parameters and result map to unqualified elements arg0, arg1, arg2 and return. These are
 * wrapped in queryMail and queryMailResponse elements in the service namespace.
 */
package com.tornelin.util.ems;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.xml.ws.RequestWrapper;
import javax.xml.ws.ResponseWrapper;

@WebService(targetNamespace = "http://service.webservice.zzfw.routdata.com/", name = "IMailQueryService")
public interface IMailQueryService {

	/**
	 * EMSUtil passes the JSON request, its signature and the charset name, in that order.
	 */
	@WebMethod
	@WebResult(name = "return", targetNamespace = "")
	@RequestWrapper(localName = "queryMail", targetNamespace = "http://service.webservice.zzfw.routdata.com/", className = "com.routdata.zzfw.webservice.service.QueryMail")
	@ResponseWrapper(localName = "queryMailResponse", targetNamespace = "http://service.webservice.zzfw.routdata.com/", className = "com.routdata.zzfw.webservice.service.QueryMailResponse")
	public String queryMail(
			@WebParam(name = "arg0", targetNamespace = "") String arg0,
			@WebParam(name = "arg1", targetNamespace = "") String arg1,
			@WebParam(name = "arg2", targetNamespace = "") String arg2) throws Exception;

}
