// Stand-in for the EMS mail query web service (SOAP 1.1, operation queryMail), which can't be reached from here.
// Start from the project's root: java stubs/MailQueryServer.java PORT. Its account and mails: stubs/mails.properties.
import com.sun.net.httpserver.HttpServer;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.xml.parsers.DocumentBuilderFactory;
import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

public class MailQueryServer {
	static final Properties DATA = new Properties();

	public static void main(String[] args) throws Exception {
		try (Reader in = new InputStreamReader(new FileInputStream("stubs/mails.properties"), StandardCharsets.UTF_8)) {
			DATA.load(in);
		}
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", Integer.parseInt(args[0])), 0);
		server.createContext("/sdzzfwservice/webservice/mailQueryService", exchange -> {
			int status = 200;
			String reply;
			try {
				DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
				factory.setNamespaceAware(true);
				reply = "<soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body>"
						+ "<ns2:queryMailResponse xmlns:ns2=\"http://service.webservice.zzfw.routdata.com/\"><return>"
						+ answer(factory.newDocumentBuilder().parse(exchange.getRequestBody())).replace("&", "&amp;").replace("<", "&lt;")
						+ "</return></ns2:queryMailResponse></soap:Body></soap:Envelope>";
			} catch (Exception e) {
				// Any failure, including a request that isn't well-formed XML, gives status 500
				// with the exception's text as the whole body, not the SOAP 1.1 Fault envelope
				// that the standard requires a SOAP server to send with a 500.
				status = 500;
				reply = e.toString();
			}
			byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
			exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=UTF-8");
			exchange.sendResponseHeaders(status, bytes.length);
			exchange.getResponseBody().write(bytes);
			exchange.close();
		});
		server.start();
		System.out.println("MailQueryServer listening on localhost:" + args[0]);
	}

	static String answer(Document request) throws Exception {
		if (!DATA.getProperty("spid").equals(text(request, "spid")) || !DATA.getProperty("sppwd").equals(text(request, "sppwd"))) {
			return refusal("wrong spid/sppwd");
		}
		String arg0 = text(request, "arg0");
		byte[] digest = MessageDigest.getInstance("MD5").digest((arg0 + DATA.getProperty("sign")).getBytes(text(request, "arg2")));
		if (!Base64.getEncoder().encodeToString(digest).equals(text(request, "arg1"))) {
			return refusal("wrong signature arg1");
		}
		if (!DATA.getProperty("vuserno").equals(field(arg0, "vuserno")) || !DATA.getProperty("password").equals(field(arg0, "password"))) {
			return refusal("wrong vuserno/password");
		}
		String events = DATA.getProperty("mail." + field(arg0, "mailcode"));
		if (events == null) {
			return "{\"result\":\"0\",\"msg\":\"no such mail\"}";
		}
		return "{\"result\":\"1\",\"events\":[\"" + String.join("\",\"", events.split("\\|")) + "\"]}";
	}

	static String refusal(String why) {
		return "{\"result\":\"-1\",\"msg\":\"" + why + "\"}";
	}

	static String text(Document request, String name) {
		NodeList nodes = request.getElementsByTagNameNS("*", name);
		return nodes.getLength() == 0 ? null : nodes.item(0).getTextContent();
	}

	// a string field of the JSON in arg0, unescaped
	static String field(String json, String key) {
		Matcher m = Pattern.compile("\"" + key + "\":\"((?:[^\"\\\\]|\\\\.)*)\"").matcher(json);
		if (!m.find()) {
			return null;
		}
		return Pattern.compile("\\\\(u[0-9a-fA-F]{4}|.)").matcher(m.group(1)).replaceAll(e -> Matcher.quoteReplacement(
				e.group(1).length() > 1 ? String.valueOf((char) Integer.parseInt(e.group(1).substring(1), 16)) : e.group(1)));
	}
}
