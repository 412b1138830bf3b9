/*
 * Stand-in for the IM server that the app's IM client (com.ralvador.library.im.sdk) connects to,
 * which can't be had: a small working chat relay on loopback. It speaks the client's frames
 * (10-byte header: size, flag, type, serial; then the content) and keeps chat rooms in memory:
 * messages sent to a room are stored with increasing ids, served to queries and polls, and pushed
 * to the connections that registered for that room.
 *
 *   ImServer s = ImServer.start(0);                             // 0 = any free port
 *   System.setProperty("app.im", "127.0.0.1:" + s.port());      // read by IMClientConfig
 *   ...
 *   s.stop();
 *
 * `java imserver.ImServer [port]` runs it alone.
 */
package imserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.zip.DeflaterOutputStream;

public class ImServer {

    /** One stored chat message. */
    static final class Message {
        final long id;
        final long tm;
        final String data;

        Message(long id, long tm, String data) {
            this.id = id;
            this.tm = tm;
            this.data = data;
        }
    }

    /** One client connection: the rooms it joined and the rooms it registered for pushes. */
    final class Connection implements Runnable {
        final Socket socket;
        final Set<Integer> rooms = ConcurrentHashMap.newKeySet();
        final Set<Integer> registered = ConcurrentHashMap.newKeySet();
        String aid;

        Connection(Socket socket) {
            this.socket = socket;
        }

        @Override
        public void run() {
            try (DataInputStream in = new DataInputStream(socket.getInputStream())) {
                while (true) {
                    int size = in.readInt();
                    in.readUnsignedByte(); // flag
                    int type = in.readUnsignedByte();
                    in.readInt(); // serial number
                    byte[] body = new byte[size];
                    in.readFully(body);
                    handle(type, ByteBuffer.wrap(body));
                }
            } catch (IOException e) {
                // the client went away
            } finally {
                connections.remove(this);
                try {
                    socket.close();
                } catch (IOException ignored) {
                }
            }
        }

        void handle(int type, ByteBuffer in) throws IOException {
            switch (type) {
                case 1: // protocol
                    send(2, ByteBuffer.allocate(6).putInt(in.getInt()).put((byte) 0).put((byte) 0).array());
                    break;
                case 12: { // auth: aid, uuid, user agent, app id, uid
                    readString(in);
                    String uuid = readString(in);
                    aid = "a" + (uuid.isEmpty() ? String.valueOf(nextAid.incrementAndGet()) : uuid);
                    Out out = new Out().u8(1).str(aid).str("127.0.0.1").u16(port());
                    send(13, out.bytes());
                    break;
                }
                case 14: // login
                    send(15, new byte[]{1});
                    break;
                case 16: // heartbeat
                    send(17, new Out().u16(30).bytes());
                    break;
                case 21: { // request: sn, JSON body, feedback
                    String sn = readString(in);
                    JsonObject body = JsonParser.parseString(readString(in)).getAsJsonObject();
                    request(sn, body);
                    break;
                }
                default: // 18 (receipt) and others need no answer
                    break;
            }
        }

        void request(String sn, JsonObject body) throws IOException {
            JsonObject dt = body.getAsJsonObject("dt");
            int cty = dt.get("cty").getAsInt();
            JsonObject cdt = dt.getAsJsonObject("cdt");
            int cid = cdt.has("cid") ? cdt.get("cid").getAsInt() : 0;
            JsonObject reply = new JsonObject();
            switch (cty) {
                case 1: // join the room
                    rooms.add(cid);
                    break;
                case 2: // leave the room
                    rooms.remove(cid);
                    break;
                case 3: { // send a message to the room
                    String text = cdt.has("tdt") ? cdt.get("tdt").getAsString() : "";
                    Message m = room(cid).add(text);
                    reply.add("msgs", messages(List.of(m)));
                    pushToRegistered(cid, m, this);
                    break;
                }
                case 4: { // query or poll
                    long mid = cdt.has("mid") ? cdt.get("mid").getAsLong() : -1;
                    int len = cdt.has("len") && cdt.get("len").getAsInt() > 0 ? cdt.get("len").getAsInt() : 20;
                    int fr = cdt.has("fr") ? cdt.get("fr").getAsInt() : 0;
                    Room room = room(cid);
                    List<Message> found = fr == 1 ? room.before(mid, len) : room.after(mid, len);
                    reply.add("msgs", messages(found));
                    reply.addProperty("cnt", room.messages.size());
                    // A poll's max_id is the last message it hands over (the client asks next for
                    // the one after it); with none, the one before the id asked for.
                    reply.addProperty("max_id", fr == 1 || (found.isEmpty() && mid < 0) ? room.maxId()
                            : found.isEmpty() ? mid - 1 : found.get(found.size() - 1).id);
                    reply.addProperty("oln", online(cid));
                    reply.addProperty("itv", 2000);
                    JsonObject chat = new JsonObject();
                    chat.addProperty("chat_id", cid);
                    chat.addProperty("cnt", room.messages.size());
                    chat.addProperty("max_id", room.maxId());
                    chat.addProperty("fol_cnt", online(cid));
                    reply.add("chat", chat);
                    break;
                }
                case 10: // register for pushes of several rooms
                    registered.clear();
                    if (cdt.has("cids")) {
                        for (String s : cdt.get("cids").getAsString().split(",")) {
                            if (!s.trim().isEmpty()) {
                                registered.add(Integer.parseInt(s.trim()));
                            }
                        }
                    }
                    break;
                default:
                    break;
            }
            sendReceive(sn, body.has("type") ? body.get("type").getAsInt() : 0, cty, cid, reply);
        }

        /** A frame of type 19: msgid, the deflated and Base64-encoded JSON body, feedback 0. */
        void sendReceive(String sn, int type, int cty, int cid, JsonObject data) throws IOException {
            JsonObject cdt = new JsonObject();
            cdt.addProperty("cid", cid);
            cdt.addProperty("pri", 0);
            cdt.add("dt", data);
            JsonObject dt = new JsonObject();
            dt.addProperty("cty", cty);
            dt.add("cdt", cdt);
            JsonObject body = new JsonObject();
            body.addProperty("type", type);
            if (sn != null) {
                body.addProperty("sn", sn);
            }
            body.addProperty("aid", aid);
            body.add("dt", dt);
            send(19, new Out().str(UUID.randomUUID().toString()).str(deflate(GSON.toJson(body))).u8(0).bytes());
        }

        synchronized void send(int type, byte[] content) throws IOException {
            OutputStream out = socket.getOutputStream();
            out.write(ByteBuffer.allocate(10 + content.length).putInt(content.length).put((byte) 2).put((byte) type)
                    .putInt(0).put(content).array());
            out.flush();
        }
    }

    /** A chat room: its messages in the order they came. */
    static final class Room {
        final List<Message> messages = new CopyOnWriteArrayList<>();

        synchronized Message add(String data) {
            Message m = new Message(maxId() + 1, System.currentTimeMillis(), data);
            messages.add(m);
            return m;
        }

        long maxId() {
            return messages.isEmpty() ? 0 : messages.get(messages.size() - 1).id;
        }

        /** Up to len messages with id at most mid (the latest ones when mid is not positive), oldest first. */
        List<Message> before(long mid, int len) {
            List<Message> out = new ArrayList<>();
            for (Message m : messages) {
                if (mid <= 0 || m.id <= mid) {
                    out.add(m);
                }
            }
            return out.subList(Math.max(0, out.size() - len), out.size());
        }

        /** Up to len messages with id at least mid, oldest first; none while mid is negative (no position yet). */
        List<Message> after(long mid, int len) {
            List<Message> out = new ArrayList<>();
            for (Message m : messages) {
                if (mid >= 0 && m.id >= mid && out.size() < len) {
                    out.add(m);
                }
            }
            return out;
        }
    }

    static final Gson GSON = new Gson();

    final ServerSocket serverSocket;
    final List<Connection> connections = new CopyOnWriteArrayList<>();
    final Map<Integer, Room> rooms = new ConcurrentHashMap<>();
    final AtomicInteger nextAid = new AtomicInteger();

    private ImServer(ServerSocket serverSocket) {
        this.serverSocket = serverSocket;
    }

    public static ImServer start(int port) throws IOException {
        ImServer server = new ImServer(new ServerSocket(port, 50, InetAddress.getLoopbackAddress()));
        Thread accept = new Thread(() -> {
            while (!server.serverSocket.isClosed()) {
                try {
                    Connection c = server.new Connection(server.serverSocket.accept());
                    server.connections.add(c);
                    Thread t = new Thread(c, "imserver-connection");
                    t.setDaemon(true);
                    t.start();
                } catch (IOException e) {
                    return;
                }
            }
        }, "imserver-accept");
        accept.setDaemon(true);
        accept.start();
        return server;
    }

    public int port() {
        return serverSocket.getLocalPort();
    }

    public void stop() throws IOException {
        serverSocket.close();
        for (Connection c : connections) {
            c.socket.close();
        }
    }

    /** Adds a message to a room as if a user had sent it, and pushes it to those registered. */
    public void post(int cid, String data) throws IOException {
        pushToRegistered(cid, room(cid).add(data), null);
    }

    Room room(int cid) {
        return rooms.computeIfAbsent(cid, k -> new Room());
    }

    int online(int cid) {
        int n = 0;
        for (Connection c : connections) {
            if (c.rooms.contains(cid)) {
                n++;
            }
        }
        return n;
    }

    void pushToRegistered(int cid, Message m, Connection from) throws IOException {
        for (Connection c : connections) {
            if (c != from && c.registered.contains(cid)) {
                JsonObject data = new JsonObject();
                data.add("msgs", messages(List.of(m)));
                c.sendReceive(null, 0, 4, cid, data);
            }
        }
    }

    static JsonArray messages(List<Message> list) {
        JsonArray arr = new JsonArray();
        for (Message m : list) {
            JsonObject o = new JsonObject();
            o.addProperty("id", m.id);
            o.addProperty("tm", m.tm);
            o.addProperty("data", m.data);
            arr.add(o);
        }
        return arr;
    }

    static String readString(ByteBuffer in) {
        byte[] b = new byte[in.getInt()];
        in.get(b);
        return new String(b, StandardCharsets.UTF_8);
    }

    static String deflate(String s) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (DeflaterOutputStream out = new DeflaterOutputStream(bytes)) {
            out.write(s.getBytes(StandardCharsets.UTF_8));
        }
        return Base64.getEncoder().encodeToString(bytes.toByteArray());
    }

    /** Big-endian writer of the frame fields. */
    static final class Out {
        final ByteArrayOutputStream b = new ByteArrayOutputStream();

        Out u8(int v) {
            b.write(v);
            return this;
        }

        Out u16(int v) {
            b.write(v >>> 8);
            b.write(v);
            return this;
        }

        Out str(String s) {
            byte[] bytes = (s == null ? "" : s).getBytes(StandardCharsets.UTF_8);
            b.writeBytes(ByteBuffer.allocate(4).putInt(bytes.length).array());
            b.writeBytes(bytes);
            return this;
        }

        byte[] bytes() {
            return b.toByteArray();
        }
    }

    public static void main(String[] args) throws Exception {
        ImServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("IM relay on 127.0.0.1:" + s.port());
        Thread.currentThread().join();
    }
}
