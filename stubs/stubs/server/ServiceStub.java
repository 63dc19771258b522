/*
 * Stand-in for the maker's web service and image/catalog server, which cannot be reached here.
 * A small HTTP server on 127.0.0.1 (JDK only) that answers every SOAP method the app calls on its
 * two endpoints (/catalogwebservice.asmx and /webservice.asmx, see DATA.md) from the rows of
 * stubs/data/service-data.txt, honouring the date block (isModifiedDateNull / modifiedDate) and
 * marking removed rows with IsDeleted / TransStatus / status. It also serves the product and
 * cabinet images, data sheets and the catalog PDF from the placeholder files beside the data.
 * Run alone: java -cp target/classes stubs.server.ServiceStub <port> [data dir]
 */
package stubs.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public final class ServiceStub {

    static final String NS = "http://soapservice.example/";
    static final String CATALOG = "/catalogwebservice.asmx";
    static final String COMPANY = "/webservice.asmx";
    /** Table names reported by GetUpdatedTablesNew, in this order; each is a section of the data file. */
    static final List<String> TABLES = Arrays.asList("ProductGroup", "Category", "Product", "Power Management",
            "Evvarex CubeIT", "Evvarex ThinLine", "Evvarex Standards", "CS_CabinetSystem_Cabinet_Attrib_Desc",
            "PM_PowerManagement_AttribDesc", "WMC_EvvaRexCubeIT_AttribDesc", "WMC_EvvaRexStandards_AttribDesc",
            "WMC_EvvaRexThinLine_AttribDesc");
    private static final DateTimeFormatter TS = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS");
    private static final DateTimeFormatter US = DateTimeFormatter.ofPattern("M/d/yyyy[ H:mm[:ss]]", Locale.US);

    /** One SOAP method: its endpoint, data section, record element, date block and deletion marks. */
    private static final class Method {
        final String endpoint, section, record;
        final boolean dated, isDeleted, transStatus;

        Method(String endpoint, String section, String record, boolean dated, boolean isDeleted, boolean transStatus) {
            this.endpoint = endpoint;
            this.section = section;
            this.record = record;
            this.dated = dated;
            this.isDeleted = isDeleted;
            this.transStatus = transStatus;
        }
    }

    private static final Map<String, Method> METHODS = new HashMap<>();

    static {
        METHODS.put("GetUpdatedTablesNew", new Method(CATALOG, null, null, true, false, false));
        METHODS.put("GetContentChangedStatus", new Method(CATALOG, null, null, false, false, false));
        METHODS.put("GetCategories", new Method(CATALOG, "Category", "CategoryInfo", true, true, false));
        METHODS.put("GetGroups", new Method(CATALOG, "ProductGroup", "GroupInfo", true, true, false));
        METHODS.put("GetProducts", new Method(CATALOG, "Product", "ProductInfo", true, true, false));
        METHODS.put("GetPowerProductsListLatestUpdates", new Method(CATALOG, "Power Management", "PowerProductInfo", true, true, true));
        METHODS.put("GetCabinetSelectorDesc", new Method(COMPANY, "CS_CabinetSystem_Cabinet_Attrib_Desc", "CabinetDescriptionInfo", false, true, false));
        METHODS.put("GetCabinetsLatestUpdates", new Method(COMPANY, "CabinetProducts", null, true, false, false));
        METHODS.put("GetPowerManagementDetails", new Method(COMPANY, "PM_PowerManagement_AttribDesc", "PowerManagementInfo", false, false, false));
        METHODS.put("GetEvvarexCubeITLatestUpdates", new Method(COMPANY, "Evvarex CubeIT", "CubeItEvvaRexInfo", true, true, true));
        METHODS.put("GetEvvarexThinLineLatestUpdates", new Method(COMPANY, "Evvarex ThinLine", "ThinLineEvvaRexInfo", true, true, true));
        METHODS.put("GetEvvarexStandardLatestUpdates", new Method(COMPANY, "Evvarex Standards", "StandardEvvaRexInfo", true, true, true));
        METHODS.put("GetEvvaRexCubeITDesc", new Method(COMPANY, "WMC_EvvaRexCubeIT_AttribDesc", "EvvaRexDescInfo", false, false, false));
        METHODS.put("GetEvvaRexStandardDesc", new Method(COMPANY, "WMC_EvvaRexStandards_AttribDesc", "EvvaRexDescInfo", false, false, false));
        METHODS.put("GetEvvaRexThinLineDesc", new Method(COMPANY, "WMC_EvvaRexThinLine_AttribDesc", "EvvaRexDescInfo", false, false, false));
    }

    private final Map<String, List<Map<String, String>>> data;
    private final Set<String> partNumbers = new HashSet<>();
    private final byte[] png, pdf;

    private ServiceStub(Path dir) throws IOException {
        data = load(dir.resolve("service-data.txt"));
        png = Files.readAllBytes(dir.resolve("placeholder.png"));
        pdf = Files.readAllBytes(dir.resolve("placeholder.pdf"));
        for (List<Map<String, String>> rows : data.values()) {
            for (Map<String, String> row : rows) {
                for (Map.Entry<String, String> e : row.entrySet()) {
                    if (e.getKey().equalsIgnoreCase("PartNumber") && !deleted(row)) partNumbers.add(e.getValue());
                }
            }
        }
    }

    /** Starts a server on 127.0.0.1 (port 0 = any free port) and returns its address, e.g. http://127.0.0.1:8080. */
    public static String start(int port) throws IOException {
        return start(port, Paths.get(System.getProperty("stubs.data", "stubs/data")));
    }

    static String start(int port, Path dataDir) throws IOException {
        ServiceStub stub = new ServiceStub(dataDir);
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        server.createContext("/", stub::handle);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "service-stub");
            t.setDaemon(true);
            return t;
        }));
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        String url = args.length > 1 ? start(port, Paths.get(args[1])) : start(port);
        System.out.println("Service stand-in listening on " + url);
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().toLowerCase(Locale.ROOT);
            String host = ex.getRequestHeaders().getFirst("Host");
            String base = "http://" + (host != null ? host : "127.0.0.1:" + ex.getLocalAddress().getPort());
            if (ex.getRequestMethod().equals("POST") && (path.equals(CATALOG) || path.equals(COMPANY))) {
                soap(ex, path, base);
            } else if (ex.getRequestMethod().equals("GET")) {
                String part = query(ex, "partNumber");
                if (path.equals("/general/product_catalog.pdf")) {
                    send(ex, 200, "application/pdf", pdf);
                } else if ((path.equals("/productimage.aspx") || path.equals("/cabinetimage.aspx")) && partNumbers.contains(part)) {
                    send(ex, 200, "image/png", png);
                } else if (path.startsWith("/documents/") && path.endsWith(".pdf")
                        && partNumbers.contains(ex.getRequestURI().getPath().substring(11).replaceAll("\\.pdf$", ""))) {
                    send(ex, 200, "application/pdf", pdf);
                } else {
                    send(ex, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
                }
            } else {
                send(ex, 405, "text/plain", "Method not allowed".getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static String query(HttpExchange ex, String name) {
        String q = ex.getRequestURI().getRawQuery();
        if (q == null) return null;
        for (String pair : q.split("&")) {
            int i = pair.indexOf('=');
            if (i > 0 && pair.substring(0, i).equalsIgnoreCase(name)) {
                return URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8);
            }
        }
        return null;
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    // ---- SOAP ----

    private void soap(HttpExchange ex, String path, String base) throws IOException {
        Element call;
        try (InputStream in = ex.getRequestBody()) {
            call = methodElement(in.readAllBytes());
        } catch (Exception e) {
            fault(ex, "soap:Client", "Server was unable to read request. " + e.getMessage());
            return;
        }
        // Like the real service, the SOAPAction header names the method; the body element must agree.
        String action = ex.getRequestHeaders().getFirst("SOAPAction");
        String name = action == null ? call.getLocalName() : action.replace("\"", "").replace(NS, "");
        Method m = METHODS.get(name);
        if (m == null || !m.endpoint.equals(path) || !name.equals(call.getLocalName())) {
            fault(ex, "soap:Client", "Server did not recognize the value of HTTP Header SOAPAction: " + action + ".");
            return;
        }
        LocalDateTime after;
        try {
            after = m.dated ? after(param(call, "isModifiedDateNull"), param(call, "modifiedDate")) : null;
        } catch (IllegalArgumentException e) {
            fault(ex, "soap:Server", "Server was unable to read request. " + e.getMessage());
            return;
        }
        StringBuilder sb = new StringBuilder();
        if (name.equals("GetUpdatedTablesNew")) {
            for (String table : TABLES) {
                if (!rows(table, after).isEmpty()) element(sb, "TableName", table);
            }
            status(sb);
        } else if (name.equals("GetContentChangedStatus")) {
            LocalDateTime since;
            try {
                since = parseDate(param(call, "lastUpdatedTS"));
            } catch (IllegalArgumentException e) {
                fault(ex, "soap:Server", "Server was unable to read request. " + e.getMessage());
                return;
            }
            boolean changed = false;
            for (String section : data.keySet()) changed |= !rows(section, since).isEmpty();
            element(sb, "IsContentChanged", String.valueOf(changed));
            status(sb);
        } else if (name.equals("GetCabinetsLatestUpdates")) {
            element(sb, null, cabinetsJson(rows(m.section, after), base));
        } else {
            for (Map<String, String> row : rows(m.section, after)) record(sb, m, row, base);
        }
        String xml = "<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\""
                + " xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\"><soap:Body>"
                + "<" + name + "Response xmlns=\"" + NS + "\"><" + name + "Result>" + sb + "</" + name + "Result></" + name + "Response>"
                + "</soap:Body></soap:Envelope>";
        send(ex, 200, "text/xml; charset=utf-8", xml.getBytes(StandardCharsets.UTF_8));
    }

    private static Element methodElement(byte[] body) throws Exception {
        DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
        f.setNamespaceAware(true);
        f.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        Element env = f.newDocumentBuilder().parse(new ByteArrayInputStream(body)).getDocumentElement();
        Element soapBody = firstElement(env);
        Element call = soapBody == null ? null : firstElement(soapBody);
        if (call == null || !"Body".equals(soapBody.getLocalName())) throw new IllegalArgumentException("No SOAP body.");
        return call;
    }

    private static Element firstElement(Node parent) {
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element) return (Element) n;
        }
        return null;
    }

    private static String param(Element call, String name) {
        for (Node n = call.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element && name.equals(n.getLocalName())) return n.getTextContent();
        }
        throw new IllegalArgumentException("Missing parameter " + name + ".");
    }

    /** The date block: null (all current rows) when isModifiedDateNull is true, else the date after which rows changed. */
    private static LocalDateTime after(String isNull, String date) {
        if (isNull.trim().equalsIgnoreCase("true")) return null;
        if (!isNull.trim().equalsIgnoreCase("false")) throw new IllegalArgumentException("isModifiedDateNull is not a boolean.");
        return parseDate(date);
    }

    static LocalDateTime parseDate(String s) {
        String t = s.trim().replace(' ', 'T').replaceAll("(Z|[+-]\\d\\d:\\d\\d)$", "");
        try {
            return t.contains("T") ? LocalDateTime.parse(t) : LocalDate.parse(t).atStartOfDay();
        } catch (DateTimeParseException e) {
            try {
                return s.trim().contains(":") ? LocalDateTime.parse(s.trim(), US) : LocalDate.parse(s.trim(), US).atStartOfDay();
            } catch (DateTimeParseException e2) {
                throw new IllegalArgumentException("String '" + s + "' was not recognized as a valid DateTime.");
            }
        }
    }

    /** Rows of a section: with after == null the current (not deleted) rows, else every row modified after it. */
    private List<Map<String, String>> rows(String section, LocalDateTime after) {
        List<Map<String, String>> out = new ArrayList<>();
        for (Map<String, String> row : data.getOrDefault(section, new ArrayList<>())) {
            String modified = row.get("Modified");
            if (after == null ? !deleted(row) : modified != null && parseDate(modified).isAfter(after)) out.add(row);
        }
        return out;
    }

    private static boolean deleted(Map<String, String> row) {
        return "1".equals(row.get("Deleted"));
    }

    /** ErrorCode/ErrorMessage and the time of the latest change in the data. */
    private void status(StringBuilder sb) {
        LocalDateTime latest = LocalDateTime.MIN;
        for (List<Map<String, String>> rows : data.values()) {
            for (Map<String, String> row : rows) {
                if (row.containsKey("Modified") && parseDate(row.get("Modified")).isAfter(latest)) latest = parseDate(row.get("Modified"));
            }
        }
        element(sb, "LastUpdatedTS", latest.format(TS));
        element(sb, "ErrorCode", "0");
        element(sb, "ErrorMessage", "");
    }

    private void record(StringBuilder sb, Method m, Map<String, String> row, String base) {
        sb.append('<').append(m.record).append('>');
        fields(sb, row, base);
        if (m.isDeleted) element(sb, "IsDeleted", deleted(row) ? "1" : "0");
        if (m.transStatus) element(sb, "TransStatus", deleted(row) ? "3" : "1");
        if (m.section.equals("Product")) {
            for (Map<String, String> detail : data.getOrDefault("ProductDetails", new ArrayList<>())) {
                if (detail.get("ProductId").equals(row.get("ProductId"))) {
                    sb.append("<ProductDetailsInfo>");
                    fields(sb, detail, base);
                    sb.append("</ProductDetailsInfo>");
                }
            }
        }
        sb.append("</").append(m.record).append('>');
    }

    private static void fields(StringBuilder sb, Map<String, String> row, String base) {
        for (Map.Entry<String, String> e : row.entrySet()) {
            if (!e.getKey().equals("Modified") && !e.getKey().equals("Deleted")) {
                element(sb, e.getKey(), e.getValue().replace("{base}", base));
            }
        }
    }

    /** {"products":[{...the row's keys...,"status":0|1}]}; status 1 tells the app to delete the part. */
    private static String cabinetsJson(List<Map<String, String>> rows, String base) {
        StringBuilder json = new StringBuilder("{\"products\":[");
        for (Map<String, String> row : rows) {
            json.append(json.charAt(json.length() - 1) == '[' ? "{" : ",{");
            for (Map.Entry<String, String> e : row.entrySet()) {
                if (!e.getKey().equals("Modified") && !e.getKey().equals("Deleted")) {
                    json.append('"').append(e.getKey()).append("\":\"").append(jsonEscape(e.getValue().replace("{base}", base))).append("\",");
                }
            }
            json.append("\"status\":").append(deleted(row) ? 1 : 0).append('}');
        }
        return json.append("]}").toString();
    }

    private static String jsonEscape(String s) {
        StringBuilder b = new StringBuilder();
        for (char c : s.toCharArray()) {
            if (c == '"' || c == '\\') b.append('\\').append(c);
            else if (c < 0x20) b.append(String.format("\\u%04x", (int) c));
            else b.append(c);
        }
        return b.toString();
    }

    /** Appends <name>text</name> (just the text when name is null), escaped, with no whitespace. */
    private static void element(StringBuilder sb, String name, String text) {
        if (name != null) sb.append('<').append(name).append('>');
        sb.append(text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;"));
        if (name != null) sb.append("</").append(name).append('>');
    }

    private static void fault(HttpExchange ex, String code, String message) throws IOException {
        StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body><soap:Fault>");
        element(sb, "faultcode", code);
        element(sb, "faultstring", message);
        sb.append("</soap:Fault></soap:Body></soap:Envelope>");
        send(ex, 500, "text/xml; charset=utf-8", sb.toString().getBytes(StandardCharsets.UTF_8));
    }

    // ---- data file ----

    /**
     * Reads the data file: [Section] headers, records of "Key: value" lines separated by blank
     * lines, # comments. A value "a / b" gives one row per alternative (every combination of the
     * record's alternatives); then {#} becomes the row's number within the record (01, 02, ...) and
     * {Key} the row's value of Key. {base} is left for the reply, which puts the server's address.
     */
    static Map<String, List<Map<String, String>>> load(Path file) throws IOException {
        Map<String, List<Map<String, String>>> sections = new LinkedHashMap<>();
        List<Map<String, String>> current = null;
        Map<String, String> record = new LinkedHashMap<>();
        List<String> lines = new ArrayList<>(Files.readAllLines(file, StandardCharsets.UTF_8));
        lines.add("");
        for (String line : lines) {
            String t = line.trim();
            if (t.startsWith("#")) continue;
            if (t.isEmpty() || t.startsWith("[")) {
                if (!record.isEmpty()) {
                    if (current == null) throw new IOException("Record before any [Section] in " + file);
                    current.addAll(expand(record));
                    record = new LinkedHashMap<>();
                }
                if (t.startsWith("[")) {
                    current = sections.computeIfAbsent(t.substring(1, t.length() - 1), k -> new ArrayList<>());
                }
            } else {
                int colon = t.indexOf(':');
                if (colon < 1) throw new IOException("Not a 'Key: value' line in " + file + ": " + line);
                record.put(t.substring(0, colon).trim(), t.substring(colon + 1).trim());
            }
        }
        return sections;
    }

    private static List<Map<String, String>> expand(Map<String, String> record) {
        List<Map<String, String>> rows = new ArrayList<>();
        rows.add(new LinkedHashMap<>());
        for (Map.Entry<String, String> e : record.entrySet()) {
            List<Map<String, String>> next = new ArrayList<>();
            for (Map<String, String> row : rows) {
                for (String alternative : e.getValue().split(" / ", -1)) {
                    Map<String, String> copy = new LinkedHashMap<>(row);
                    copy.put(e.getKey(), alternative);
                    next.add(copy);
                }
            }
            rows = next;
        }
        for (int i = 0; i < rows.size(); i++) {
            Map<String, String> row = rows.get(i);
            String number = String.format("%02d", i + 1);
            row.replaceAll((k, v) -> v.replace("{#}", number));
            Map<String, String> values = new HashMap<>(row);
            row.replaceAll((k, v) -> {
                for (Map.Entry<String, String> ref : values.entrySet()) v = v.replace("{" + ref.getKey() + "}", ref.getValue());
                return v;
            });
        }
        return rows;
    }
}
