// Stand-in for a TV on the local network that DLNA casting plays videos on (a host device, not an
// SDK). It listens on a free loopback port and answers one-line commands, one per connection:
// NAME, PLAY <url>, PAUSE, STOP and STATE. It records the URL it was told to play and its state.
// Instead of SSDP discovery, the running TVs are listed in a registry in this JVM, which
// com.android.cast.dlna.dmc.DLNACastService reads. The Start launcher and tests start one.
package standin;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class TvStandIn implements Closeable {
    public enum State {
        STOPPED,
        PLAYING,
        PAUSED
    }

    private static final List<TvStandIn> RUNNING = new CopyOnWriteArrayList<>();

    public final String name;
    private final ServerSocket server;
    private volatile String url;
    private volatile State state = State.STOPPED;

    private TvStandIn(String name, ServerSocket server) {
        this.name = name;
        this.server = server;
        Thread thread = new Thread(this::serve, "TvStandIn " + name);
        thread.setDaemon(true);
        thread.start();
    }

    /** Starts a TV called name on a free loopback port and lists it in the registry. */
    public static TvStandIn start(String name) throws IOException {
        TvStandIn tv = new TvStandIn(name, new ServerSocket(0, 50, InetAddress.getLoopbackAddress()));
        RUNNING.add(tv);
        return tv;
    }

    /** Where the running TVs listen. */
    public static List<InetSocketAddress> addresses() {
        List<InetSocketAddress> list = new ArrayList<>();
        for (TvStandIn tv : RUNNING) {
            list.add((InetSocketAddress) tv.server.getLocalSocketAddress());
        }
        return list;
    }

    /** The last URL the TV was told to play, or null. */
    public String getUrl() {
        return url;
    }

    public State getState() {
        return state;
    }

    /** Switches the TV off: it leaves the registry and stops answering. */
    @Override
    public void close() throws IOException {
        RUNNING.remove(this);
        server.close();
    }

    private void serve() {
        while (!server.isClosed()) {
            try (Socket socket = server.accept();
                 BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
                 PrintWriter out = new PrintWriter(socket.getOutputStream(), true, StandardCharsets.UTF_8)) {
                out.println(answer(in.readLine()));
            } catch (IOException e) {
                // A closed server ends the loop; a broken connection only loses its command.
            }
        }
    }

    private synchronized String answer(String command) {
        if (command == null) {
            return "ERROR no command";
        }
        if (command.equals("NAME")) {
            return name;
        }
        if (command.startsWith("PLAY ")) {
            url = command.substring("PLAY ".length());
            state = State.PLAYING;
            return "OK";
        }
        if (command.equals("PAUSE")) {
            if (state != State.PLAYING) {
                return "ERROR not playing";
            }
            state = State.PAUSED;
            return "OK";
        }
        if (command.equals("STOP")) {
            state = State.STOPPED;
            return "OK";
        }
        if (command.equals("STATE")) {
            return state + (url != null ? " " + url : "");
        }
        return "ERROR unknown command";
    }
}
