/*
 * Queries a mail item through a SOAP web service by building a fresh CXF client proxy for
 * IMailQueryService on each call. UserSoapHeader is registered so that each outgoing request
 * carries the account credentials in its header. The request body is hand-built JSON, sent
 * together with a signature that EncryptUtil computes from it and the charset name.
 */
package com.tornelin.util.ems;

import java.util.ArrayList;
import java.util.List;

import org.apache.cxf.interceptor.Interceptor;
import org.apache.cxf.jaxws.JaxWsProxyFactoryBean;
import org.apache.cxf.message.Message;

public class EMSUtil {

	/**
	 * 邮件查询
	 * 
	 * @param mailcode 邮件号
	 * @return 查询结果
	 * @throws Exception
	 */
	public static String queryMail(String mailcode) throws Exception {

		JaxWsProxyFactoryBean svr = new JaxWsProxyFactoryBean();
		UserSoapHeader wh = new UserSoapHeader();
		List<Interceptor<? extends Message>> outList = new ArrayList<Interceptor<? extends Message>>();
		outList.add(wh);
		svr.setOutInterceptors(outList);
		svr.setServiceClass(IMailQueryService.class);
		svr.setAddress("http://www.gdems.com/sdzzfwservice/webservice/mailQueryService");//正式地址
		IMailQueryService client = (IMailQueryService) svr.create();
		// Only mailcode is escaped, so the configured name and password must not contain quotes or
		// backslashes. A null mailcode becomes the text null, giving {"mailcode":"null",...}.
		String args0 ="{\"mailcode\":\""+jsonEscape(mailcode)+"\",\"vuserno\":\"" + Config.getName() + "\",\"password\":\""
				+ Config.getNamePass() +"\"}";
		// The same plaintext args0 is signed with the configured sign value, and the service
		// receives the text, its signature and the charset name.
		String args1 = EncryptUtil.encrypt(args0, Config.getSign(),
				"utf-8");// 加密
		String args2 = "utf-8";
		return client.queryMail(args0, args1, args2);
	}

	private static String jsonEscape(String value) {
		if (value == null) {
			return null;
		}
		StringBuilder sb = new StringBuilder(value.length());
		for (int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);
			if (c == '"' || c == '\\') {
				sb.append('\\').append(c);
			} else if (c < 0x20) {
				sb.append(String.format("\\u%04x", (int) c));
			} else {
				sb.append(c);
			}
		}
		return sb.toString();
	}

	public static void main(String[] args) throws Exception {
		// Manual check that prints the raw service response for one mail code.
		System.out.println(queryMail("EC540153533CS"));
	}

}
