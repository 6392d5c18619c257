package mob.banking.lib;

import java.security.SecureRandom;

class ServerUtil {
    private static final int nodeIndex;

    // The setting mobile.banking.server ("host:port", e.g. 127.0.0.1:<port> of a stand-in) takes the
    // place of every node's host and ports; without it the Config lists below are used.
    private static final String[] server = System.getProperty("mobile.banking.server", "").split(":");

    static {
        // Picked once per process, so all four getters use the same index into parallel Config
        // arrays.
        nodeIndex = getRandomNode();
    }

    private static int getRandomNode() {
        SecureRandom sr = new SecureRandom();
        return sr.nextInt(Config.SERVER_IPs.length);
    }

    static String getServerIP() {
        return server.length == 2 ? server[0] : Config.SERVER_IPs[nodeIndex];
    }

    static String getTomcatIP() {
        return server.length == 2 ? server[0] : Config.TOMCAT_IPs[nodeIndex];
    }

    static String getInternetPort() {
        return server.length == 2 ? server[1] : Config.INTERNET_PORTs[nodeIndex];
    }

    static String getTomcatPort() {
        return server.length == 2 ? server[1] : Config.TOMCAT_PORTs[nodeIndex];
    }
}
