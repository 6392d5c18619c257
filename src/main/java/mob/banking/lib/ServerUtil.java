package mob.banking.lib;

import java.security.SecureRandom;

class ServerUtil {
    private static final int nodeIndex;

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
        return Config.SERVER_IPs[nodeIndex];
    }

    static String getTomcatIP() {
        return Config.TOMCAT_IPs[nodeIndex];
    }

    static String getInternetPort() {
        return Config.INTERNET_PORTs[nodeIndex];
    }

    static String getTomcatPort() {
        return Config.TOMCAT_PORTs[nodeIndex];
    }
}
