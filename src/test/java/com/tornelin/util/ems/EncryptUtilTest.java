/*
 * Checks encrypt against a digest computed independently with openssl, using non-ASCII content so
 * that the charset argument affects the bytes hashed.
 */
package com.tornelin.util.ems;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class EncryptUtilTest {

	@Test
	public void encryptIsBase64OfMd5OfContentThenKeyInCharset() throws Exception {
		// printf '%s' '{"mailcode":"邮件"}signKey2026' | openssl md5 -binary | base64
		assertEquals("lVLUxzmHOFJzvvEY0l1lXS==", EncryptUtil.encrypt("{\"mailcode\":\"邮件\"}", "signKey2026", "utf-8"));
	}

}
