/*
 * Builds the request signature for the mail query service; MD5 gives 16 bytes, so the Base64
 * result is always 24 characters.
 */
package com.tornelin.util.ems;

import java.security.MessageDigest;
import java.util.Base64;

public class EncryptUtil {

	/**
	 * 签名：content与key相连，按charset取字节，MD5后Base64编码
	 */
	public static String encrypt(String content, String key, String charset) throws Exception {
		MessageDigest md5 = MessageDigest.getInstance("MD5");
		return Base64.getEncoder().encodeToString(md5.digest((content + key).getBytes(charset)));
	}

}
