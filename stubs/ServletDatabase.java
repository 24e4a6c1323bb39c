/*
 * STAND-IN for the app's database servlet (servletURL in Foablak), which is not part of this project.
 * A small HTTPS server on 127.0.0.1 that runs the app's SQL on the local Firebird database with Jaybird.
 * The app reaches it as its HTTPS proxy (-Dhttps.proxyHost=127.0.0.1 -Dhttps.proxyPort=PORT): a CONNECT
 * opens a tunnel to the TLS server, whose certificate (KEYSTORE) names the servletURL's host, so the
 * servletURL stays as written. Started by stubs/servlet_start.sh:
 *   java -cp jaybird.jar stubs/ServletDatabase.java PORT JDBC_URL USER PASSWORD KEYSTORE KEYSTORE_PASSWORD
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
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Base64;
import java.util.Properties;
import java.util.concurrent.atomic.AtomicInteger;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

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
        char[] jelszo = args[5].toCharArray();
        KeyManagerFactory kulcsok = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kulcsok.init(KeyStore.getInstance(new File(args[4]), jelszo), jelszo);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(kulcsok.getKeyManagers(), null, null);
        HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls));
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
        ServerSocket proxy = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
        System.out.println("ServletDatabase stand-in on 127.0.0.1:" + port + " -> " + jdbcUrl);
        while (true) {
            Socket kliens = proxy.accept();
            new Thread(() -> alagut(kliens, server.getAddress().getPort())).start();
        }
    }

    /** The proxy's side: reads the CONNECT request up to its empty line, then joins the client to the TLS server. */
    static void alagut(Socket kliens, int tlsPort) {
        try {
            InputStream be = kliens.getInputStream();
            for (int utolsok = 0; utolsok != 0x0d0a0d0a; ) {
                int b = be.read();
                if (b < 0) throw new IOException("no CONNECT request");
                utolsok = (utolsok << 8) | b;
            }
            Socket cel = new Socket("127.0.0.1", tlsPort);
            kliens.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
            new Thread(() -> atad(cel, kliens)).start();
            atad(kliens, cel);
        } catch (IOException e) {
            try { kliens.close(); } catch (IOException x) { }
        }
    }

    /** Copies one way until either end closes, then closes both. */
    static void atad(Socket honnan, Socket hova) {
        try (honnan; hova) {
            honnan.getInputStream().transferTo(hova.getOutputStream());
        } catch (IOException e) {
        }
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
            return "https://" + host + "/xml/" + nev;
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
