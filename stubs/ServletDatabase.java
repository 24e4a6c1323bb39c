/*
 * STAND-IN for the app's database servlet (servletURL in Foablak), which is not part of this project.
 * A small HTTP server on 127.0.0.1 that runs the app's SQL on the local Firebird database with Jaybird.
 * The app reaches it as its HTTP proxy (-Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=PORT), so the
 * servletURL stays as written. Started by stubs/servlet_start.sh:
 *   java -cp jaybird.jar stubs/ServletDatabase.java PORT JDBC_URL USER PASSWORD
 *
 * Contract (SegedFuggvenyek on the app's side): the POST body is a Java-serialized String, the six
 * values of SegedFuggvenyek.getInput joined with "\n", the SQL last. The answer is a serialized String:
 * Base64 of its UTF-8 text.
 *   DDL_XML: the query's rows go to an XML file (<RESULT><ROW><COL>value</COL>...</ROW>...</RESULT>);
 *            the answer is the file's URL, and the file is served at that URL + "_utf8".
 *   DML:     the statement runs and is committed; the answer is "OK".
 *   A database error answers "ERROR " + its message; a request that can't be read, a plain "ERROR ...".
 * The database that the app names (adatbazisNeve) and its user and password are not used: the
 * JDBC_URL, USER and PASSWORD given here are.
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Base64;
import java.util.Properties;
import java.util.concurrent.atomic.AtomicInteger;

public class ServletDatabase {

    static String jdbcUrl;
    static Properties kapcsolat = new Properties();
    static Path xmlMappa;
    static AtomicInteger sorszam = new AtomicInteger();

    public static void main(String[] args) throws Exception {
        int port = Integer.parseInt(args[0]);
        jdbcUrl = args[1];
        kapcsolat.setProperty("user", args[2]);
        kapcsolat.setProperty("password", args[3]);
        kapcsolat.setProperty("charSet", "UTF-8");
        xmlMappa = Files.createTempDirectory("servlet-xml");
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            try {
                if (exchange.getRequestMethod().equals("GET")) xmlFajl(exchange);
                else keres(exchange);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                exchange.close();
            }
        });
        server.start();
        System.out.println("ServletDatabase stand-in on 127.0.0.1:" + port + " -> " + jdbcUrl);
    }

    /** GET URL + "_utf8": the XML file written for a DDL_XML request. */
    static void xmlFajl(HttpExchange exchange) throws IOException {
        String nev = exchange.getRequestURI().getPath().replaceAll(".*/", "").replace("_utf8", "");
        Path fajl = xmlMappa.resolve(nev);
        if (!Files.isRegularFile(fajl)) {
            exchange.sendResponseHeaders(404, -1);
            return;
        }
        valasz(exchange, Files.readAllBytes(fajl), "text/xml; charset=UTF-8");
    }

    /** POST: one SQL request. */
    static void keres(HttpExchange exchange) throws IOException {
        String[] ertekek;
        try {
            ertekek = ((String) new ObjectInputStream(exchange.getRequestBody()).readObject()).split("\n", 6);
        } catch (Exception e) {
            ertekek = new String[0];
        }
        String szoveg;
        if (ertekek.length < 6) {
            szoveg = "ERROR the request can't be read";
        } else {
            try {
                szoveg = Base64.getEncoder().encodeToString(
                        futtat(ertekek[4], ertekek[5], exchange.getRequestHeaders().getFirst("Host"))
                                .getBytes(StandardCharsets.UTF_8));
            } catch (SQLException e) {
                szoveg = Base64.getEncoder().encodeToString(("ERROR " + e.getMessage()).getBytes(StandardCharsets.UTF_8));
            }
        }
        ByteArrayOutputStream bajtok = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bajtok)) {
            out.writeObject(szoveg);
        }
        valasz(exchange, bajtok.toByteArray(), "application/x-java-serialized-object");
    }

    static String futtat(String tipus, String sql, String host) throws SQLException, IOException {
        try (Connection con = DriverManager.getConnection(jdbcUrl, kapcsolat); Statement st = con.createStatement()) {
            if (tipus.equals("DML")) {
                st.execute(sql);
                return "OK";
            }
            if (!tipus.equals("DDL_XML")) throw new SQLException("unknown request kind: " + tipus);
            StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<RESULT>\n");
            try (ResultSet rs = st.executeQuery(sql)) {
                int oszlopok = rs.getMetaData().getColumnCount();
                while (rs.next()) {
                    xml.append("<ROW>");
                    for (int i = 1; i <= oszlopok; i++) {
                        String ertek = rs.getString(i);
                        xml.append("<COL>").append(ertek == null ? "" : ertek.replace("&", "&amp;")
                                .replace("<", "&lt;").replace(">", "&gt;")).append("</COL>");
                    }
                    xml.append("</ROW>\n");
                }
            }
            String nev = sorszam.incrementAndGet() + ".xml";
            Files.write(xmlMappa.resolve(nev), xml.append("</RESULT>\n").toString().getBytes(StandardCharsets.UTF_8));
            return "http://" + host + "/xml/" + nev;
        }
    }

    static void valasz(HttpExchange exchange, byte[] body, String contentType) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(body);
        }
    }
}
