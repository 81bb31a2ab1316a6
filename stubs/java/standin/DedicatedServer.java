// The stand-in dedicated server, not Minecraft's or Fabric's code: it does the host's part and no more.
// Like Fabric Loader, it creates each `main` entrypoint of fabric.mod.json and calls onInitialize; then
// it starts a world, plays the game's events from console lines, and prints what each player receives.
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.PacketSender;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.class_1282;
import net.minecraft.class_1309;
import net.minecraft.class_1510;
import net.minecraft.class_1528;
import net.minecraft.class_1550;
import net.minecraft.class_1934;
import net.minecraft.class_2561;
import net.minecraft.class_2583;
import net.minecraft.class_266;
import net.minecraft.class_2767;
import net.minecraft.class_3222;
import net.minecraft.class_5903;
import net.minecraft.class_5904;
import net.minecraft.class_5905;
import net.minecraft.class_7260;
import net.minecraft.class_8646;
import net.minecraft.class_9020;
import net.minecraft.class_9022;
import net.minecraft.class_9025;
import net.minecraft.server.MinecraftServer;

public class DedicatedServer extends MinecraftServer {
    private static final String USAGE = "Commands: join NAME | tick [N] | kill elder_guardian|wither|ender_dragon|warden|zombie"
            + " | die NAME (an online player) | restart [hardcore|normal] | sidebar | stop";
    private final PrintStream out;

    public DedicatedServer(boolean hardcore, PrintStream out) {
        this.hardcore = hardcore;
        this.out = out;
    }

    public static void main(String[] args) throws Exception {
        loadMods();
        DedicatedServer server = new DedicatedServer(List.of(args).contains("--hardcore"), System.out);
        server.start();
        BufferedReader console = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        // stop just ends the loop: SERVER_STOPPING and SERVER_STOPPED never fire, though Fabric
        // fires both when the game's server shuts down.
        for (String line; (line = console.readLine()) != null && !line.trim().equals("stop"); ) {
            server.command(line);
        }
    }

    /** Creates each entrypoints.main class named in fabric.mod.json and calls its onInitialize. */
    public static List<ModInitializer> loadMods() throws Exception {
        List<ModInitializer> mods = new ArrayList<>();
        try (Reader reader = new InputStreamReader(
                DedicatedServer.class.getResourceAsStream("/fabric.mod.json"), StandardCharsets.UTF_8)) {
            for (JsonElement entrypoint : JsonParser.parseReader(reader).getAsJsonObject()
                    .getAsJsonObject("entrypoints").getAsJsonArray("main")) {
                // Each entry must be a plain class-name string. Fabric Loader also accepts an
                // object with value and adapter, on which getAsString throws here, and it also
                // runs server entrypoints, which are never read here.
                ModInitializer mod = (ModInitializer) Class.forName(entrypoint.getAsString())
                        .getDeclaredConstructor().newInstance();
                mod.onInitialize();
                mods.add(mod);
            }
        }
        return mods;
    }

    /** Starts the world: the tick count from 0, then SERVER_STARTED. */
    public void start() {
        ticks = 0;
        out.println("Server started (" + (hardcore ? "hardcore" : "normal") + ")");
        // Only SERVER_STARTED fires; Fabric also fires SERVER_STARTING before it.
        ServerLifecycleEvents.SERVER_STARTED.invoker().onServerStarted(this);
    }

    /** Runs one console line. */
    public void command(String line) {
        String[] words = line.trim().split("\\s+");
        String command = words[0];
        String arg = words.length > 1 ? words[1] : null;
        class_1309 dying = command.equals("kill") ? creature(arg) : command.equals("die") ? player(arg) : null;
        if (command.equals("tick") && (arg == null || arg.matches("\\d{1,9}"))) {
            for (int i = arg == null ? 1 : Integer.parseInt(arg); i > 0; i--) {
                // Only END_SERVER_TICK fires each tick; Fabric also fires START_SERVER_TICK at the
                // start of every tick.
                ticks++;
                ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(this);
            }
        } else if (command.equals("join") && arg != null) {
            class_3222 player = new class_3222(getOverworld(), arg);
            method_3760().method_14571().add(player);
            out.println(arg + " joined the game");
            ServerPlayConnectionEvents.JOIN.invoker().onPlayReady(player.field_13987, new PacketSender() { }, this);
        } else if (dying != null) {
            out.println(arg + " died");
            ServerLivingEntityEvents.AFTER_DEATH.invoker().afterDeath(dying, new class_1282());
        } else if (command.equals("restart") && (arg == null || arg.matches("hardcore|normal"))) {
            // The same world: the scoreboard stays; players are disconnected.
            method_3760().method_14571().clear();
            hardcore = arg == null ? hardcore : arg.equals("hardcore");
            start();
        } else if (command.equals("sidebar")) {
            printSidebar();
        } else {
            out.println(USAGE);
        }
    }

    private class_1309 creature(String type) {
        return type == null ? null : switch (type) {
            case "elder_guardian" -> new class_1550(getOverworld());
            case "wither" -> new class_1528(getOverworld());
            case "ender_dragon" -> new class_1510(getOverworld());
            case "warden" -> new class_7260(getOverworld());
            case "zombie" -> new class_1309(getOverworld()) { };
            default -> null;
        };
    }

    private class_3222 player(String name) {
        return method_3760().method_14571().stream()
                .filter(player -> player.method_5820().equals(name)).findFirst().orElse(null);
    }

    /** The sidebar's title, then its lines by score, highest first (ties by holder name, as the game shows them). */
    private void printSidebar() {
        class_266 objective = method_3845().method_1189(class_8646.field_45157);
        if (objective == null) {
            out.println("The sidebar is empty");
            return;
        }
        out.println(ansi(objective.getDisplayName()));
        List<Map.Entry<String, class_266.Score>> lines = new ArrayList<>(objective.getScores().entrySet());
        lines.sort(Comparator.<Map.Entry<String, class_266.Score>>comparingInt(line -> -line.getValue().method_55397())
                .thenComparing(Map.Entry::getKey));
        for (Map.Entry<String, class_266.Score> line : lines) {
            class_266.Score score = line.getValue();
            class_9022 format = score.numberFormat != null ? score.numberFormat : objective.getNumberFormat();
            class_2561 number = class_2561.method_43470(String.valueOf(score.method_55397()))
                    .method_27696(format instanceof class_9025 styled ? styled.style : class_2583.field_24360);
            out.println("  " + (score.displayText != null ? ansi(score.displayText) : line.getKey())
                    + (format instanceof class_9020 ? "" : "  " + ansi(number)));
        }
    }

    @Override
    public void sendMessage(class_2561 message) {
        out.println("[broadcast] " + ansi(message));
    }

    @Override
    public void onPlayerReceived(class_3222 player, Object received) {
        String what;
        if (received instanceof class_2561 chat) {
            what = "chat: " + ansi(chat);
        } else if (received instanceof class_5904 title) {
            what = "title: " + ansi(title.text());
        } else if (received instanceof class_5903 subtitle) {
            what = "subtitle: " + ansi(subtitle.text());
        } else if (received instanceof class_5905 times) {
            what = "title times: in " + times.fadeInTicks + ", stay " + times.stayTicks + ", out " + times.fadeOutTicks + " ticks";
        } else if (received instanceof class_2767 sound) {
            what = "sound: " + sound.sound.value().id + " volume " + sound.volume + " pitch " + sound.pitch;
        } else if (received instanceof class_1934 mode) {
            what = "game mode: " + mode.id;
        } else {
            what = String.valueOf(received);
        }
        out.println("[" + player.method_5820() + "] " + what);
    }

    /** The text with ANSI 24-bit colour and bold escapes; each part takes what its style leaves unset from its parent. */
    static String ansi(class_2561 text) {
        return ansi(text, class_2583.field_24360);
    }

    private static String ansi(class_2561 text, class_2583 parentStyle) {
        class_2583 style = text.getStyle().withParent(parentStyle);
        StringBuilder result = new StringBuilder();
        if (style.getColor() != null) {
            int rgb = style.getColor().getRgb();
            result.append("\u001b[38;2;").append(rgb >> 16).append(';').append(rgb >> 8 & 0xFF).append(';').append(rgb & 0xFF).append('m');
        }
        if (style.isBold()) {
            result.append("\u001b[1m");
        }
        result.append(text.getLiteralString()).append("\u001b[0m");
        for (class_2561 sibling : text.getSiblings()) {
            result.append(ansi(sibling, style));
        }
        return result.toString();
    }
}
