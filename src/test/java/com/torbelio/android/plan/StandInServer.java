package com.torbelio.android.plan;

import com.rentalor.http.ServerHost;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Starts the stand-in server (stubs/server/server.py) once per test run on a free port of this
 * machine and points the app's host setting (system property planner.server) at it.
 */
public final class StandInServer {

    private static String url;
    private static File log;

    private StandInServer() {
    }

    public static synchronized String start() throws IOException, InterruptedException {
        if (url != null) {
            return url;
        }
        int port;
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        log = new File("target/stand-in-server-" + port + ".log");
        Process process = new ProcessBuilder("python3", "stubs/server/server.py", "--port", String.valueOf(port))
                .redirectErrorStream(true)
                .redirectOutput(log)
                .start();
        Runtime.getRuntime().addShutdownHook(new Thread(process::destroy));
        for (int i = 0; i < 100; i++) {
            try (Socket ignored = new Socket("127.0.0.1", port)) {
                url = "http://127.0.0.1:" + port;
                System.setProperty("planner.server", url);
                return url;
            } catch (IOException notYet) {
                Thread.sleep(100);
            }
        }
        process.destroy();
        throw new IOException("the stand-in server did not start");
    }

    /** What the server printed: the codes it "sends" by SMS or mail, and each request. */
    public static File log() {
        return log;
    }

    /** What the server answers for an address the app hands to a browser (an export). */
    public static byte[] fetch(String appUrl) throws IOException {
        try (InputStream in = new URL(ServerHost.resolve(appUrl)).openStream()) {
            return in.readAllBytes();
        }
    }

    /** The text cells of a spreadsheet (.xlsx): its shared strings, or null when it is none. */
    public static String sheetText(byte[] xlsx) throws IOException {
        try (ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(xlsx))) {
            for (ZipEntry e; (e = zip.getNextEntry()) != null; ) {
                if (e.getName().equals("xl/sharedStrings.xml")) {
                    return new String(zip.readAllBytes(), StandardCharsets.UTF_8);
                }
            }
        }
        return null;
    }
}
