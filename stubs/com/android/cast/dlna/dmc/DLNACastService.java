// Stand-in for DLNA-Cast's DLNACastService, the bound service that finds TVs and casts to them. There
// is no UPnP here: it finds the TV stand-ins (standin.TvStandIn) through their registry on the
// loopback and sends them one-line commands. Binding gives a CastBinder; its service's answers come
// on the main thread.
package com.android.cast.dlna.dmc;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import standin.TvStandIn;

public class DLNACastService extends Service {
    static final int TIMEOUT_MS = 2000;

    /** A TV found on the network. */
    public static final class Device {
        /** host:port, unique on the network. */
        public final String id;
        public final String name;
        final InetSocketAddress address;

        Device(InetSocketAddress address, String name) {
            this.address = address;
            this.id = address.getHostString() + ":" + address.getPort();
            this.name = name;
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof Device && ((Device) o).id.equals(id) && Objects.equals(((Device) o).name, name);
        }

        @Override
        public int hashCode() {
            return id.hashCode();
        }
    }

    public interface DeviceListener {
        void onDeviceAdded(Device device);

        void onDeviceRemoved(Device device);
    }

    public interface ActionCallback {
        /** success is false when the TV could not be reached or refused; message is its answer. */
        void onResult(boolean success, String message);
    }

    public final class CastBinder extends Binder {
        public DLNACastService getService() {
            return DLNACastService.this;
        }
    }

    private final Handler main = new Handler(Looper.getMainLooper());
    private final ExecutorService io = Executors.newSingleThreadExecutor();
    private final Map<String, Device> devices = new LinkedHashMap<>();

    @Override
    public IBinder onBind(Intent intent) {
        return new CastBinder();
    }

    @Override
    public void onDestroy() {
        io.shutdownNow();
        super.onDestroy();
    }

    /**
     * Looks for TVs; listener hears of each one found that was not known yet, and of each known one
     * that no longer answers.
     */
    public void search(DeviceListener listener) {
        io.execute(() -> {
            List<Device> found = new ArrayList<>();
            for (InetSocketAddress address : TvStandIn.addresses()) {
                try {
                    found.add(new Device(address, send(address, "NAME")));
                } catch (IOException e) {
                    // A TV that does not answer is not there.
                }
            }
            main.post(() -> {
                for (Device known : new ArrayList<>(devices.values())) {
                    if (!found.contains(known)) {
                        devices.remove(known.id);
                        listener.onDeviceRemoved(known);
                    }
                }
                for (Device device : found) {
                    if (devices.put(device.id, device) == null) {
                        listener.onDeviceAdded(device);
                    }
                }
            });
        });
    }

    public void play(Device device, String url, ActionCallback callback) {
        command(device, "PLAY " + url, callback);
    }

    public void pause(Device device, ActionCallback callback) {
        command(device, "PAUSE", callback);
    }

    public void stop(Device device, ActionCallback callback) {
        command(device, "STOP", callback);
    }

    private void command(Device device, String command, ActionCallback callback) {
        io.execute(() -> {
            String answer;
            try {
                answer = send(device.address, command);
            } catch (IOException e) {
                answer = "ERROR " + e;
            }
            String message = answer;
            if (callback != null) {
                main.post(() -> callback.onResult("OK".equals(message), message));
            }
        });
    }

    private static String send(InetSocketAddress address, String command) throws IOException {
        try (Socket socket = new Socket()) {
            socket.connect(address, TIMEOUT_MS);
            socket.setSoTimeout(TIMEOUT_MS);
            PrintWriter out = new PrintWriter(socket.getOutputStream(), true, StandardCharsets.UTF_8);
            out.println(command);
            String answer = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8)).readLine();
            if (answer == null) {
                throw new IOException("no answer");
            }
            return answer;
        }
    }
}
