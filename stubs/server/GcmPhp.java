// Stand-in for the app's server script gcm.php.
package server;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.Vector;

public class GcmPhp {
	public static final Vector<String> received = new Vector<>();

	public static HttpServer start() throws Exception {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
		server.createContext("/closet/gcm.php", exchange -> {
			String query = exchange.getRequestURI().getQuery();
			boolean reg = query.startsWith("action=reg&regId=");
			if (reg) {
				received.add(query.substring(17));
			}
			exchange.sendResponseHeaders(reg ? 200 : 400, -1);
		});
		server.start();
		return server;
	}
}
