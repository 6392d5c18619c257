// Stands for the bank's servers that the app calls: one listener on 127.0.0.1 at the address of the app's
// setting mobile.banking.server ("host:port"). HTTP requests go to the REST services under /MobileBankingServer/
// and to the JSON services sent through Volley (the other paths); a connection that does not open with an HTTP
// request line is handed to the message transport's line protocol (lineProtocol), which shares this state.
package stub.server;

import com.sun.net.httpserver.HttpServer;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

public class BankServer {

    public static final String REST_PATH = "/MobileBankingServer/";

    /** A family of paths (e.g. "account" for account/login, account/log-out) and its handler. */
    public interface Route {
        /** Answers the call, or returns false when the family has no such path. */
        boolean handle(Call call) throws IOException;
    }

    /** Serves a connection that is no HTTP one; in holds its first bytes again. */
    public interface LineProtocol {
        void serve(Socket socket, InputStream in) throws IOException;
    }

    /** REST families: first segment of the path under REST_PATH. Later parts add theirs here. */
    static final Map<String, Route> rest = new HashMap<>();
    /** Volley JSON services: first segment of the path. */
    static final Map<String, Route> services = new HashMap<>();

    static {
        rest.put("pre-login", new PreLoginRoutes());
        rest.put("general", new GeneralRoutes());
        rest.put("account", new AccountRoutes());
        rest.put("access-token", new AccessTokenRoutes());
        rest.put("deposit", new DepositRoutes());
        rest.put("notebook", new NotebookRoutes());
        rest.put("promissory", new PromissoryRoutes());
        rest.put("authentication", new DigitalSignRoutes());
        rest.put("digital-certificate", new DigitalCertificateRoutes());
        rest.put("neobank", new NeoBankRoutes());
        rest.put("digital", new DigitalRoutes());
        rest.put("sama-cheque", new ChequeInquiryRoutes());
        rest.put("pichak", new ChequeInquiryRoutes());
        rest.put("issue-card", new IssueCardRoutes());
        rest.put("transfer", new TransferRoutes());
        rest.put("otp", new TransferOtpRoutes());
        rest.put("satchel", new SatchelTransferRoutes());
        rest.put("bail", new BailRoutes());
        rest.put("shaparak", new ShaparakRoutes());
        rest.put("broker", new BrokerRoutes());
        rest.put("samat", new SamatRoutes());
        rest.put("loan", new LoanRequestRoutes());
        rest.put("chakad", new ChakadRoutes());
        rest.put("deposit-offline-close", new DepositCloseRoutes());
        rest.put("harim", new CardTransferRoutes());
        rest.put("customer", new CustomerRoutes());
        rest.put("branch", new BranchRoutes());
        rest.put("open-deposit", new OpenDepositRoutes());
        rest.put("card", new CardRoutes());
        rest.put("pod", new BillRoutes());
        rest.put("bill", new BillRoutes());
        services.put("keyValue", new KeyValueRoutes());
        services.put("inquiryCharge", new ChargeReportRoutes());
        services.put("sayad", new SayadRoutes());
        services.put("loginInformation", new InboxRoutes());
        services.put("notification", new InboxRoutes());
        services.put("sendFeedback", new InboxRoutes());
        services.put("transferCeiling", new CeilingRoutes());
        services.put("loanRequest", new LoanRequestRoutes());
        services.put("organization", new SpecialOrganizationRoutes());
        services.put("InvoiceReport", new InvoiceReportRoutes());
    }

    public static volatile BankState state;
    /** The stand-in's own RSA key: the public half goes out as loginPublicKey and cardPublicKey. */
    public static KeyPair keys;
    public static volatile LineProtocol lineProtocol = new MessageProtocol();

    private static HttpServer http;
    private static ServerSocket listener;

    /** Loads the state (system property bank.state, else stubs/server/bank-state.json) and listens; port 0 picks one. */
    public static synchronized int start(int port) throws IOException {
        state = BankState.load(Paths.get(System.getProperty("bank.state", "stubs/server/bank-state.json")));
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(2048);
            keys = generator.generateKeyPair();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", exchange -> new Call(exchange).dispatch());
        http.setExecutor(Executors.newCachedThreadPool());
        http.start();
        listener = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        ServerSocket accepting = listener;
        Thread thread = new Thread(() -> accept(accepting), "bank-stand-in");
        thread.setDaemon(true);
        thread.start();
        return listener.getLocalPort();
    }

    public static synchronized void stop() throws IOException {
        if (listener != null)
            listener.close();
        if (http != null)
            http.stop(0);
        listener = null;
        http = null;
    }

    /** The public half of keys, X.509 (SubjectPublicKeyInfo) in Base64. */
    static String publicKey() {
        return Base64.getEncoder().encodeToString(keys.getPublic().getEncoded());
    }

    static Route route(String path) {
        if (path.startsWith(REST_PATH))
            return rest.get(Call.segment(path.substring(REST_PATH.length()), 0));
        return services.get(Call.segment(path.substring(1), 0));
    }

    private static void accept(ServerSocket accepting) {
        while (!accepting.isClosed()) {
            try {
                Socket socket = accepting.accept();
                new Thread(() -> serve(socket), "bank-stand-in-connection").start();
            } catch (IOException e) {
                // closed by stop()
            }
        }
    }

    /** An HTTP request line opens with a method and a space; a line of the message transport is Base64 text. */
    private static void serve(Socket socket) {
        try {
            InputStream in = new BufferedInputStream(socket.getInputStream());
            in.mark(16);
            byte[] head = in.readNBytes(8);
            in.reset();
            if (new String(head, StandardCharsets.ISO_8859_1).matches("[A-Z]{3,7} .*")) {
                Socket inner = new Socket(InetAddress.getLoopbackAddress(), http.getAddress().getPort());
                Thread upstream = new Thread(() -> copy(in, socket, inner), "bank-stand-in-upstream");
                upstream.start();
                copy(inner.getInputStream(), inner, socket);
                closeQuietly(socket);
                closeQuietly(inner);
            } else if (lineProtocol != null) {
                lineProtocol.serve(socket, in);
            } else {
                socket.close();
            }
        } catch (IOException e) {
            closeQuietly(socket);
        }
    }

    /** Copies one direction of a proxied HTTP connection, then ends the other side's output. */
    private static void copy(InputStream from, Socket fromSocket, Socket to) {
        try {
            OutputStream out = to.getOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = from.read(buffer)) >= 0; ) {
                out.write(buffer, 0, n);
                out.flush();
            }
            to.shutdownOutput();
        } catch (IOException e) {
            closeQuietly(fromSocket);
            closeQuietly(to);
        }
    }

    private static void closeQuietly(Socket socket) {
        try {
            socket.close();
        } catch (IOException ignored) {
        }
    }

    /** Command line: BankServer [port]; prints the setting to pass to the app. */
    public static void main(String[] args) throws Exception {
        int port = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("-Dmobile.banking.server=127.0.0.1:" + port);
        Thread.currentThread().join();
    }
}
