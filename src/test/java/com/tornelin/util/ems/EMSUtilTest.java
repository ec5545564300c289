/*
 * Starts the stub mail query server as a separate JVM on a free port and makes it the JVM's HTTP
 * proxy, so plain HTTP requests that use the JDK's default proxy settings reach it. startStub runs
 * once before the tests, and stopStub ends the process afterwards.
 */
package com.tornelin.util.ems;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.net.ServerSocket;
import java.net.Socket;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class EMSUtilTest {

	private static Process stub;

	@BeforeClass
	public static void startStub() throws Exception {
		int port;
		// Binding port 0 lets the OS pick a free port. The socket is closed at once so the stub
		// process can bind that port itself.
		try (ServerSocket free = new ServerSocket(0)) {
			port = free.getLocalPort();
		}
		String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
		// The stub path is relative, so the tests must run from the project root.
		stub = new ProcessBuilder(java, "stubs/MailQueryServer.java", String.valueOf(port)).inheritIO().start();
		for (int i = 0;; i++) {
			try (Socket probe = new Socket("localhost", port)) {
				break;
			} catch (Exception e) {
				// Polls for up to about 30 seconds (300 tries, 100 ms apart). It gives up early
				// with the last connection error if the stub process has already exited.
				if (i == 300 || !stub.isAlive()) {
					throw e;
				}
				Thread.sleep(100);
			}
		}
		System.setProperty("http.proxyHost", "localhost");
		System.setProperty("http.proxyPort", String.valueOf(port));
	}

	@AfterClass
	public static void stopStub() {
		stub.destroy();
	}

	@Test
	public void queryMailReturnsTheMailsEvents() throws Exception {
		assertEquals("{\"result\":\"1\",\"events\":[\"2026-08-02 11:30 Foshan: posted\",\"2026-08-03 08:15 Guangzhou hub: in transit\"]}",
				EMSUtil.queryMail("EC540153547CS"));
	}

	@Test
	public void queryMailEscapesTheMailCode() throws Exception {
		// A trailing quote must reach the stub escaped. The stub then reads the code as
		// EC540153547CS" and finds no such mail. Unescaped, its field pattern would stop at the
		// first quote and match the known mail instead.
		assertEquals("{\"result\":\"0\",\"msg\":\"no such mail\"}", EMSUtil.queryMail("EC540153547CS\""));
	}

}
