/*
 * Runs a shared-death boss challenge on the server scoreboard. A sidebar objective shows one
 * kill-count line per boss, an elapsed-time line and, after failure, a status line, while a second
 * data objective stores the elapsed seconds and a numeric challenge state. The static fields
 * state, elapsedSeconds and failedPlayerName mirror that stored data and are shared by every
 * handler. onServerStarted must run first: it disables the challenge outside hardcore or calls
 * initScoreboard, which rebuilds the lines and reloads time and state. Ticks advance the timer
 * while ACTIVE and animate the title; boss deaths add kills and may complete the challenge, while
 * a player death during ACTIVE fails it for everyone.
 */
package com.example.scoreboard;

import com.example.util.ColorUtils;

import net.minecraft.class_124;
import net.minecraft.class_1309;
import net.minecraft.class_1510;
import net.minecraft.class_1528;
import net.minecraft.class_1550;
import net.minecraft.class_1934;
import net.minecraft.class_2561;
import net.minecraft.class_2583;
import net.minecraft.class_266;
import net.minecraft.class_269;
import net.minecraft.class_274;
import net.minecraft.class_2767;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_5251;
import net.minecraft.class_5903;
import net.minecraft.class_5904;
import net.minecraft.class_5905;
import net.minecraft.class_6880;
import net.minecraft.class_7260;
import net.minecraft.class_7923;
import net.minecraft.class_8646;
import net.minecraft.class_9013;
import net.minecraft.class_9014;
import net.minecraft.class_9015;
import net.minecraft.class_9020;
import net.minecraft.class_9025;
import net.minecraft.server.MinecraftServer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * スコアボードをワールド上に構築・制御し、ボスの経過時間や討伐状況を同期させるとともに、
 * 共有の死と挑戦失敗のメカニクスを制御するマネージャークラス (1.21.1 完全対応)
 */
public class BossScoreboardManager {
    /**
     * Every handler finds the sidebar objective by this name, and initScoreboard creates it only
     * when that lookup returns null.
     */
    public static final String OBJECTIVE_NAME = "hardcore_boss";
    /**
     * Holds TIME_DATA_HOLDER and STATE_HOLDER, so these internal numbers are kept out of the
     * objective that initScoreboard puts on the sidebar.
     */
    public static final String DATA_OBJECTIVE_NAME = "hardcore_data";
    public static final Logger LOGGER = LoggerFactory.getLogger("BossScoreboard");

    // 左側に表示する各ボスの固定カラー
    public static final int COLOR_ELDER_GUARDIAN = 0x55EFC4; // Mint
    public static final int COLOR_WITHER = 0xA29BFE;         // Lavender
    public static final int COLOR_ENDER_DRAGON = 0xFD79A8;   // Pink
    public static final int COLOR_WARDEN = 0x00CEC9;         // Teal

    // 数値表示用のベースカラー (クリーム色、ゴールド、グリーン)
    public static final int COLOR_NUMBERS = 0xFDCB6E;        // Cream/Gold
    public static final int COLOR_VICTORY_GOLD = 0xF1C40F;   // ゴールド
    public static final int COLOR_VICTORY_GREEN = 0x2ECC71;  // グリーン
    /**
     * Shared by the fixed failed title and the failure status line.
     */
    public static final int COLOR_FAILED = 0xC0392B;         // 挑戦失敗時の深紅色

    // タイマー表示用のカラー
    public static final int COLOR_TIME_LABEL = 0x2ECC71;     // 緑色 ("Time : " ラベル)
    public static final int COLOR_TIME_VALUE = 0xFFFFFF;     // 白色 (具体的な時間)

    // 挑戦モードの状態
    public enum ChallengeState {
        /**
         * Only ACTIVE lets the timer advance and boss kills count. COMPLETED and FAILED are stored
         * as 1 and 2 under STATE_HOLDER, and DISABLED is never written, so any other value or no
         * value reloads as ACTIVE.
         */
        DISABLED, // ハードコアワールドではない
        ACTIVE,   // ハードコアワールドで挑戦進行中
        COMPLETED,// 4体すべて撃破済み (挑戦完了)
        FAILED    // プレイヤーが1人でも死亡して挑戦失敗
    }

    // 各ボスの撃破カウントをロードするためのキー
    public static final class_9015 ELDER_GUARDIAN_HOLDER = class_9015.method_55422("elder_guardian");
    public static final class_9015 WITHER_HOLDER = class_9015.method_55422("wither");
    public static final class_9015 ENDER_DRAGON_HOLDER = class_9015.method_55422("ender_dragon");
    public static final class_9015 WARDEN_HOLDER = class_9015.method_55422("warden");

    // 時間・状態追跡用の内部ホルダー
    public static final class_9015 TIME_HOLDER = class_9015.method_55422("_time_display");
    /**
     * These two holders live on the data objective, whereas TIME_HOLDER lives on the sidebar
     * objective and carries only display text at a fixed score of -100.
     */
    public static final class_9015 TIME_DATA_HOLDER = class_9015.method_55422("_elapsed_seconds");
    public static final class_9015 STATE_HOLDER = class_9015.method_55422("_challenge_state");

    // 挑戦失敗時・死亡時に表示するステータスライン
    public static final class_9015 STATUS_HOLDER = class_9015.method_55422("_status_display");

    // 挑戦失敗時のタイトルテキスト
    public static final class_2561 TITLE_FAILED = class_2561.method_43470("HARDCORE [FAILED]").method_27696(
            class_2583.field_24360.method_27703(class_5251.method_27717(COLOR_FAILED)).method_10982(true)
    );

    // 挑戦状態ステータス
    private static ChallengeState state = ChallengeState.DISABLED;
    /**
     * Set only when a player's death fails the challenge, and used in the status line, log and
     * messages; onServerStarted resets it to null, and it is not stored on the scoreboard.
     */
    private static String failedPlayerName = null;

    // 挑戦の開始からの経過時間（秒）
    private static int elapsedSeconds = 0;

    /**
     * 経過秒数を長期間スケール（XXd XXh XXm）や分秒表示（X m XX s）に動的フォーマット
     */
    public static String formatTime(int totalSecs) {
        // Caps the input at 8,643,600 seconds, so the longest possible result is "100d 1h 0m".
        int maxSeconds = 86400 * 100 + 3600; // 100 days + 1 hour
        if (totalSecs > maxSeconds) {
            totalSecs = maxSeconds;
        }

        // For example, 3,725 seconds gives 0 days, 1 hour, 2 minutes and 5 seconds, so the hours
        // branch prints "1h 02m 05s".
        int days = totalSecs / 86400;
        int remAfterDays = totalSecs % 86400;
        int hours = remAfterDays / 3600;
        int remAfterHours = remAfterDays % 3600;
        int minutes = remAfterHours / 60;
        int seconds = remAfterHours % 60;

        // The day format drops seconds, so 90,061 seconds prints "1d 1h 1m".
        if (days >= 1) {
            // 1日以上は XXd XXh XXm 形式
            return String.format("%dd %dh %dm", days, hours, minutes);
        } else if (hours >= 1) {
            // 1時間以上 1日未満は X h XX m XX s 形式
            return String.format("%dh %02dm %02ds", hours, minutes, seconds);
        } else {
            // 1時間未満は X m XX s 形式
            return String.format("%dm %02ds", minutes, seconds);
        }
    }

    /**
     * 経過秒数を美しい装飾テキストコンポーネントに整形する (例: "Time : 1m 05s")
     */
    public static class_2561 buildTimeComponent(int totalSecs) {
        String formatted = formatTime(totalSecs);

        // The label and the value are separately styled parts: the bold label uses
        // COLOR_TIME_LABEL and the formatted value is appended as a bold white child, giving "Time
        // : 1m 05s" for 65 seconds.
        return class_2561.method_43470("Time : ")
                .method_27696(class_2583.field_24360.method_27703(class_5251.method_27717(COLOR_TIME_LABEL)).method_10982(true))
                .method_10852(
                        class_2561.method_43470(formatted)
                                .method_27696(class_2583.field_24360.method_27703(class_5251.method_27717(COLOR_TIME_VALUE)).method_10982(true))
                );
    }

    /**
     * サーバー起動時（ワールドロード後）に呼び出される。
     * ハードコア検知と、それに基づいた挑戦モードの初期化または無効化を行う。
     */
    public static void onServerStarted(MinecraftServer server) {
        // 状態リセット
        failedPlayerName = null;
        // Both resets run even for non-hardcore worlds, so no values carry over from an earlier
        // session; on the hardcore path, initScoreboard then replaces elapsedSeconds with the
        // stored time.
        elapsedSeconds = 0;

        // DISABLED makes the tick and death handlers return at once, and makes the join handler
        // only send a warning.
        if (!server.method_3754()) {
            state = ChallengeState.DISABLED;
            LOGGER.info("[Hardcore Challenge] Non-hardcore world detected. Mod is DISABLED for this session.");
            
            // ハードコアでない場合はサイドバーからもこのMODのスコアボードをクリア（デフォルトに戻す）
            class_269 scoreboard = server.method_3845();
            class_266 objective = scoreboard.method_1170(OBJECTIVE_NAME);
            // The sidebar is cleared only while it shows this mod's objective, so a different
            // sidebar choice is left alone, and the objective itself stays on the scoreboard.
            if (objective != null && scoreboard.method_1189(class_8646.field_45157) == objective) {
                scoreboard.method_1158(class_8646.field_45157, null);
            }
            return;
        }

        LOGGER.info("[Hardcore Challenge] Hardcore world confirmed. Initializing challenge tracking (1.21.1)...");
        // ACTIVE is set before initScoreboard, which may replace it with FAILED or COMPLETED from
        // the stored state.
        state = ChallengeState.ACTIVE;
        
        // スコアボードの初期化
        initScoreboard(server);
    }

    /**
     * 毎ティック終了時に呼び出され、アニメーションの更新・タイマー加算を行う。
     */
    public static void onServerTick(MinecraftServer server) {
        if (state == ChallengeState.DISABLED) {
            return;
        }

        class_269 scoreboard = server.method_3845();
        class_266 objective = scoreboard.method_1170(OBJECTIVE_NAME);
        // With no sidebar objective, nothing ticks until initScoreboard runs again, which the
        // death handler does on a boss kill or on the first player death while ACTIVE.
        if (objective == null) {
            return;
        }

        // Looked up, or created, on every tick so the stored time always has somewhere to go.
        class_266 dataObjective = getOrCreateDataObjective(scoreboard);

        // 1. 毎秒（20ティックに一度）時間を更新
        if (server.method_3780() % 20 == 0) {
            // The clock stops once the challenge is COMPLETED or FAILED, so the time line freezes
            // at its last value.
            if (state == ChallengeState.ACTIVE) {
                elapsedSeconds++;
                
                // スコアを永続化させる
                class_9014 timeDataAccess = scoreboard.method_1180(TIME_DATA_HOLDER, dataObjective);
                // Writing every second keeps the stored value at most one second behind, and
                // initScoreboard reads it back after a restart.
                timeDataAccess.method_55410(elapsedSeconds);

                // 表示コンポーネントを更新
                updateTimeDisplay(scoreboard, objective);
            }
        }

        // 2. 2ティック（0.1秒）ごとに見出しのレインボー／グラデーションアニメーションを更新
        if (server.method_3780() % 2 == 0) {
            long time = System.currentTimeMillis();
            if (state == ChallengeState.ACTIVE) {
                class_2561 animatedTitle = ColorUtils.getAnimatedRainbowText("HARDCORE", time, 1.5f, true);
                objective.method_1121(animatedTitle);
            } else if (state == ChallengeState.COMPLETED) {
                class_2561 animatedTitle = ColorUtils.getAnimatedGradientText("HARDCORE [COMPLETED]", COLOR_VICTORY_GOLD, COLOR_VICTORY_GREEN, time, 1.2f, true);
                objective.method_1121(animatedTitle);
            } else if (state == ChallengeState.FAILED) {
                // FAILED reapplies the same fixed component, so that title does not animate.
                objective.method_1121(TITLE_FAILED);
            }
        }
    }

    /**
     * time_displayのコンポーネントを変更（フォーマット再生成）し、更新する
     */
    private static void updateTimeDisplay(class_269 scoreboard, class_266 objective) {
        // Rewritten once per second while ACTIVE and once from initScoreboard; each call replaces
        // the whole line's text with the current elapsedSeconds.
        class_9014 timeAccess = scoreboard.method_1180(TIME_HOLDER, objective);
        timeAccess.method_55411(buildTimeComponent(elapsedSeconds));
        timeAccess.method_55412(class_9020.field_47557); // サイドバー右端の数字を隠す
        timeAccess.method_55410(-100); // ボスリストの下に表示されるように固定する
    }

    private static class_266 getOrCreateDataObjective(class_269 scoreboard) {
        class_266 dataObjective = scoreboard.method_1170(DATA_OBJECTIVE_NAME);
        // Created by whichever caller first needs it, with the same arguments as the sidebar
        // objective apart from its name and title.
        if (dataObjective == null) {
            dataObjective = scoreboard.method_1168(
                    DATA_OBJECTIVE_NAME,
                    class_274.field_1468,
                    class_2561.method_43470("Hardcore Data"),
                    class_274.class_275.field_1472,
                    true,
                    null
            );
        }
        return dataObjective;
    }

    /**
     * プレイヤーがワールドに参加（接続）した際に呼び出される。
     * サイドバー表示の強制維持と、通知メッセージの送信を行う。
     */
    public static void onPlayerJoin(class_3222 player, MinecraftServer server) {
        // If either the state is DISABLED or the server is not hardcore, the player gets only the
        // warning and the sidebar is not touched.
        if (state == ChallengeState.DISABLED || !server.method_3754()) {
            // ハードコア以外のワールド参加時は、無効化されている旨を通知する
            class_2561 disabledNotice = class_2561.method_43470("⚠ [Hardcore Challenge] This world is NOT in Hardcore mode. Mod challenge and Shared Death mechanics are currently DISABLED.")
                    .method_27692(class_124.field_1065);
            player.method_43496(disabledNotice);
            return;
        }

        // ハードコアワールドに入った場合、スコアボードをサイドバーに強制固定して表示させる
        class_269 scoreboard = server.method_3845();
        class_266 objective = scoreboard.method_1170(OBJECTIVE_NAME);
        if (objective != null) {
            // The sidebar is pinned again on each join, but a missing objective is not recreated
            // here.
            scoreboard.method_1158(class_8646.field_45157, objective);
        }
        
        // Players joining a COMPLETED challenge get no message, only the pinned sidebar.
        if (state == ChallengeState.ACTIVE) {
            class_2561 welcomeMsg = class_2561.method_43470("⚔ [Hardcore Challenge] Hardcore Mode detected! Defeat all 4 bosses without anyone dying!")
                    .method_27692(class_124.field_1075);
            player.method_43496(welcomeMsg);
        } else if (state == ChallengeState.FAILED) {
            // 既に失敗済みのワールドに入った場合
            player.method_7336(class_1934.field_9219); // 強制的に観戦モードにする
            class_2561 failedNotice = class_2561.method_43470("☠ [Hardcore Challenge] This world's Hardcore Challenge has already FAILED.")
                    .method_27692(class_124.field_1061);
            player.method_43496(failedNotice);
        }
    }

    /**
     * エンティティが死亡した際に呼び出される。
     * ボスの死亡検知はもちろん、プレイヤーの死亡時も検知して共有の死と挑戦失敗を実行する。
     */
    public static void onEntityDeath(class_1309 entity) {
        if (state == ChallengeState.DISABLED) {
            return;
        }

        // Only deaths in a server world are handled; the pattern variable then gives access to the
        // server.
        if (!(entity.method_37908() instanceof class_3218 world)) {
            return;
        }

        MinecraftServer server = world.method_8503();
        // The hardcore check is repeated, so on a non-hardcore server no death changes anything,
        // whatever the state.
        if (server == null || !server.method_3754()) {
            return;
        }

        // 1. 死亡したのが「プレイヤー」の場合の処理 (共有の死＝挑戦失敗)
        if (entity instanceof class_3222 deadPlayer) {
            // Player deaths are routed before the ACTIVE check, but handlePlayerDeath checks
            // ACTIVE itself, so a death after completion or failure changes nothing.
            handlePlayerDeath(deadPlayer, server);
            return;
        }

        // ステータスが "ACTIVE" でない場合（既に失敗 or 完了済み）は、ボスのスコア進行を行わない
        if (state != ChallengeState.ACTIVE) {
            return;
        }

        // 2. 死亡したのがターゲットのボスの場合のスコア加算
        class_9015 targetHolder = null;
        String bossName = null;

        // These instanceof checks choose which of the four holders gets the kill; any other entity
        // leaves targetHolder null and is ignored.
        if (entity instanceof class_1550) {
            targetHolder = ELDER_GUARDIAN_HOLDER;
            bossName = "Elder Guardian";
        } else if (entity instanceof class_1528) {
            targetHolder = WITHER_HOLDER;
            bossName = "Wither";
        } else if (entity instanceof class_1510) {
            targetHolder = ENDER_DRAGON_HOLDER;
            bossName = "Ender Dragon";
        } else if (entity instanceof class_7260) {
            targetHolder = WARDEN_HOLDER;
            bossName = "Warden";
        }

        if (targetHolder != null) {
            class_269 scoreboard = server.method_3845();
            class_266 objective = scoreboard.method_1170(OBJECTIVE_NAME);
            if (objective == null) {
                // A missing objective is rebuilt before counting, which also reloads
                // elapsedSeconds and state, so the kill still has a line to count on.
                objective = initScoreboard(server);
            }

            // ScoreAccess を利用してスコアを +1 加算する
            class_9014 scoreAccess = scoreboard.method_1180(targetHolder, objective);
            // The incremented count is returned, so a second Wither kill logs 2; kills beyond the
            // first only raise the number shown.
            int newCount = scoreAccess.method_55413();

            LOGGER.info("Boss defeated: {}! Global count is now: {}", bossName, newCount);

            // 全てのボスを撃破したかチェック
            checkChallengeCompletion(server);
        }
    }

    /**
     * プレイヤーの死亡による「挑戦失敗（共有の死）」を処理する。
     */
    private static void handlePlayerDeath(class_3222 deadPlayer, MinecraftServer server) {
        // Only the first qualifying death fails the challenge; later deaths see FAILED and return.
        if (state != ChallengeState.ACTIVE || !server.method_3754()) {
            return;
        }

        state = ChallengeState.FAILED;
        // The name is recorded before any scoreboard work, so the status line, log, chat and
        // subtitle all use it.
        failedPlayerName = deadPlayer.method_5820();

        class_269 scoreboard = server.method_3845();
        class_266 objective = scoreboard.method_1170(OBJECTIVE_NAME);
        if (objective == null) {
            objective = initScoreboard(server);
            // initScoreboard reloads the state, and FAILED is not saved until below.
            state = ChallengeState.FAILED;
        }

        class_266 dataObjective = getOrCreateDataObjective(scoreboard);

        // 状態を失敗に更新・永続化 (2 = FAILED)
        class_9014 stateAccess = scoreboard.method_1180(STATE_HOLDER, dataObjective);
        // initScoreboard maps a stored 2 back to FAILED when the server starts again, so the
        // failure survives a restart.
        stateAccess.method_55410(2);

        // ヘッダーを深紅の【FAILED】に固定する
        objective.method_1121(TITLE_FAILED);

        // ステータスラインを失敗状態（誰が死んだか）に更新 (-200で一番下)
        class_9014 statusAccess = scoreboard.method_1180(STATUS_HOLDER, objective);
        // With the number format hidden, as on the time line, only the bold red text "Status: ☠
        // FAILED (name)" shows.
        statusAccess.method_55411(class_2561.method_43470("Status: ☠ FAILED (" + failedPlayerName + ")")
                .method_27696(class_2583.field_24360.method_27703(class_5251.method_27717(COLOR_FAILED)).method_10982(true)));
        statusAccess.method_55412(class_9020.field_47557);
        statusAccess.method_55410(-200);

        LOGGER.warn("Player {} died! The Hardcore Challenge has FAILED!", failedPlayerName);

        // サーバー全体へチャットで通知
        class_2561 broadcastMsg = class_2561.method_43470("☠ " + failedPlayerName + " has died! The Hardcore Challenge has FAILED!")
                .method_27695(class_124.field_1061, class_124.field_1067);
        server.method_3760().method_43514(broadcastMsg, false);

        // 派手なタイトル演出と効果音を全プレイヤーに送信し、全員を観戦モードにする！
        class_2561 title = class_2561.method_43470("CHALLENGE FAILED!")
                .method_27695(class_124.field_1079, class_124.field_1067);
        class_2561 subtitle = class_2561.method_43470("Defeated because " + failedPlayerName + " died")
                .method_27692(class_124.field_1061);

        // Fade-in, stay and fade-out are given in ticks, so 10, 80 and 20 mean 0.5, 4 and 1
        // second.
        class_5905 timesPacket = new class_5905(10, 80, 20);
        class_5904 titlePacket = new class_5904(title);
        class_5903 subtitlePacket = new class_5903(subtitle);
        
        class_6880<class_3414> witherSound = class_7923.field_41172.method_47983(class_3417.field_15136);
        class_6880<class_3414> thunderBoltSound = class_7923.field_41172.method_47983(class_3417.field_14865);

        // Every online player, not only the one who died, is switched to spectator, and the same
        // three title packet objects are sent to each one.
        for (class_3222 player : server.method_3760().method_14571()) {
            // 全員を強制的に観戦モードへ
            player.method_7336(class_1934.field_9219);

            player.field_13987.method_14364(timesPacket);
            player.field_13987.method_14364(titlePacket);
            player.field_13987.method_14364(subtitlePacket);
            
            // 効果音を送信
            class_2767 witherPacket = new class_2767(
                    witherSound, class_3419.field_15250, player.method_23317(), player.method_23318(), player.method_23321(), 1.0f, 0.8f, player.method_59922().method_43055()
            );
            // Each sound packet is built per player at that player's own coordinates, with a seed
            // from that player's random source.
            player.field_13987.method_14364(witherPacket);

            class_2767 thunderPacket = new class_2767(
                    thunderBoltSound, class_3419.field_15250, player.method_23317(), player.method_23318(), player.method_23321(), 0.8f, 1.0f, player.method_59922().method_43055()
            );
            player.field_13987.method_14364(thunderPacket);
        }
    }

    /**
     * スコアボードの初期セットアップと1.21.1のコンポーネントベースの構築を行う
     */
    @SuppressWarnings("deprecation")
    public static class_266 initScoreboard(MinecraftServer server) {
        class_269 scoreboard = server.method_3845();
        class_266 objective = scoreboard.method_1170(OBJECTIVE_NAME);

        class_2561 initialTitle = ColorUtils.getAnimatedRainbowText("HARDCORE", 0, 1.5f, true);
        // An existing objective is reused with its stored scores, and only a new one gets the
        // rainbow title built at time 0.
        if (objective == null) {
            objective = scoreboard.method_1168(
                    OBJECTIVE_NAME,
                    class_274.field_1468,
                    initialTitle,
                    class_274.class_275.field_1472,
                    true,
                    null
            );
        }

        // データ保持用オブジェクティブ
        class_266 dataObjective = getOrCreateDataObjective(scoreboard);

        // 内部データ用のホルダーを表示用オブジェクティブから取り除く
        scoreboard.method_1155(TIME_DATA_HOLDER, objective);
        scoreboard.method_1155(STATE_HOLDER, objective);

        // 右側に表示される数値のNumberFormatをクリームイエロー・太字に設定
        objective.method_55382(new class_9025(
                class_2583.field_24360.method_27703(class_5251.method_27717(COLOR_NUMBERS)).method_10982(true)
        ));

        // 経過時間の復元・反映 (セーブデータから読み出す)
        class_9013 timeInfo = scoreboard.method_55430(TIME_DATA_HOLDER, dataObjective);
        // A stored time lets the clock resume; with none, the timer starts at 0, and that 0 is
        // written at once so the next load finds a value.
        if (timeInfo != null) {
            elapsedSeconds = timeInfo.method_55397();
        } else {
            elapsedSeconds = 0;
            class_9014 timeDataAccess = scoreboard.method_1180(TIME_DATA_HOLDER, dataObjective);
            timeDataAccess.method_55410(0);
        }

        // 左側のボス名行を装飾して登録
        initBossLine(scoreboard, objective, ELDER_GUARDIAN_HOLDER, "Elder Guardian", COLOR_ELDER_GUARDIAN);
        initBossLine(scoreboard, objective, WITHER_HOLDER, "Wither", COLOR_WITHER);
        initBossLine(scoreboard, objective, ENDER_DRAGON_HOLDER, "Ender Dragon", COLOR_ENDER_DRAGON);
        initBossLine(scoreboard, objective, WARDEN_HOLDER, "Warden", COLOR_WARDEN);

        // 時間表示行をボスリストの下に配置し初期化する
        updateTimeDisplay(scoreboard, objective);

        // ステータスの復元・反映 (セーブデータから読み出す)
        class_9013 stateInfo = scoreboard.method_55430(STATE_HOLDER, dataObjective);
        // A stored 2 means FAILED and 1 means COMPLETED; any other value, or none as in a fresh
        // world, means ACTIVE. Only FAILED sets its title here, because the tick handler animates
        // the COMPLETED title.
        if (stateInfo != null) {
            int stateVal = stateInfo.method_55397();
            if (stateVal == 2) {
                state = ChallengeState.FAILED;
                objective.method_1121(TITLE_FAILED);
            } else if (stateVal == 1) {
                state = ChallengeState.COMPLETED;
            } else {
                state = ChallengeState.ACTIVE;
            }
        } else {
            state = ChallengeState.ACTIVE;
        }

        // 今回のワールドセッション時、サイドバーを強制的にこのオブジェクティブに固定して上書きする
        scoreboard.method_1158(class_8646.field_45157, objective);

        // 既存のスコアをチェックし、すべてのボスの討伐が完了しているかを確認する
        if (state == ChallengeState.ACTIVE) {
            // Checks the stored scores at load, so if all four are already at least 1, the state
            // becomes COMPLETED and the celebration plays right then.
            checkChallengeCompletion(server);
        }

        // Returned so a caller that found no objective can carry on with this one.
        return objective;
    }

    /**
     * 各ボス名の行を形式化して設定する
     */
    private static void initBossLine(class_269 scoreboard, class_266 objective, class_9015 holder, String bossName, int hexColor) {
        class_9014 scoreAccess = scoreboard.method_1180(holder, objective);
        
        // ◈アイコン付きの装飾テキストを生成 (太字適応)
        class_2561 lineDisplay = ColorUtils.formatBossLine("◈", bossName, hexColor, true);
        scoreAccess.method_55411(lineDisplay);
        
        // すでにスコア値が登録されている（点数が入っている）場合は、クリアせず現状のスコアをそのまま維持する！
        class_9013 info = scoreboard.method_55430(holder, objective);
        if (info == null) {
            scoreAccess.method_55410(0);
        }
    }

    /**
     * スコアボードから各ボスの現在の討伐数を取得する
     */
    private static int getScoreValue(class_269 scoreboard, class_266 objective, class_9015 holder) {
        class_9013 info = scoreboard.method_55430(holder, objective);
        // A holder with no stored score counts as 0 kills.
        return (info != null) ? info.method_55397() : 0;
    }

    /**
     * 4体すべて撃破済みかを判定し、完了の場合はエフェクトを発動
     */
    public static void checkChallengeCompletion(MinecraftServer server) {
        if (state != ChallengeState.ACTIVE) {
            return;
        }

        class_269 scoreboard = server.method_3845();
        class_266 objective = scoreboard.method_1170(OBJECTIVE_NAME);
        if (objective == null) {
            return;
        }

        int elderGuardianKills = getScoreValue(scoreboard, objective, ELDER_GUARDIAN_HOLDER);
        int witherKills = getScoreValue(scoreboard, objective, WITHER_HOLDER);
        int enderDragonKills = getScoreValue(scoreboard, objective, ENDER_DRAGON_HOLDER);
        int wardenKills = getScoreValue(scoreboard, objective, WARDEN_HOLDER);

        // Each boss needs at least one kill, and extra kills of one boss cannot stand in for
        // another; counts of 3, 1, 1 and 0 leave the challenge ACTIVE.
        boolean allDefeated = elderGuardianKills >= 1 &&
                              witherKills >= 1 &&
                              enderDragonKills >= 1 &&
                              wardenKills >= 1;

        if (allDefeated) {
            // The state changes before the celebration, so any later call returns early and the
            // celebration plays once.
            state = ChallengeState.COMPLETED;
            
            // 状態をセーブデータに保存する
            class_266 dataObjective = getOrCreateDataObjective(scoreboard);
            class_9014 stateAccess = scoreboard.method_1180(STATE_HOLDER, dataObjective);
            // A stored 1 is read back as COMPLETED by initScoreboard after a restart.
            stateAccess.method_55410(1);

            // クールな演出とゴール祝福を発動する
            triggerVictoryCelebration(server);
        }
    }

    /**
     * 全ハードコアボス討伐完了時の演出（タイトルアニメーション、サウンド送信、チャット通知）を行う
     */
    private static void triggerVictoryCelebration(MinecraftServer server) {
        LOGGER.info("Hardcore Challenge completed! Triggering victory celebration...");

        // 1. サーバー全体へのチャットログ通知
        class_2561 broadcastMessage = class_2561.method_43470("Challenge Complete! All 4 Hardcore Bosses have been defeated!")
                .method_27695(class_124.field_1065, class_124.field_1067);
        server.method_3760().method_43514(broadcastMessage, false);
        
        // ヘッダー自体は state==COMPLETED のため、onServerTick 内の getAnimatedGradientText アニメーションで更新・適用されている。

        // 2. 全プレイヤーへタイトルと効果音を個別に送信
        class_2561 title = class_2561.method_43470("CHALLENGE COMPLETED!")
                .method_27696(class_2583.field_24360.method_27703(class_5251.method_27717(COLOR_VICTORY_GREEN)).method_10982(true));
        // Uses elapsedSeconds as frozen at this moment, so 4,000 seconds reads "All Hardcore
        // Bosses Defeated in 1h 06m 40s!".
        class_2561 subtitle = class_2561.method_43470("All Hardcore Bosses Defeated in " + formatTime(elapsedSeconds) + "!")
                .method_27696(class_2583.field_24360.method_27703(class_5251.method_27717(COLOR_NUMBERS)));

        // 0.5秒フェードイン、3.5秒表示、1秒フェードアウトのタイミングを設定
        class_5905 timesPacket = new class_5905(10, 70, 20);
        class_5904 titlePacket = new class_5904(title);
        class_5903 subtitlePacket = new class_5903(subtitle);
        
        // 効果音（ファンファーレ / チャレンジ完了）を送信
        class_6880<class_3414> challengeCompleteSound = class_7923.field_41172.method_47983(class_3417.field_15195);

        // Unlike a failure, completion changes no game mode; each player gets the title packets
        // and a sound at their own position.
        for (class_3222 player : server.method_3760().method_14571()) {
            player.field_13987.method_14364(timesPacket);
            player.field_13987.method_14364(titlePacket);
            player.field_13987.method_14364(subtitlePacket);

            // 効果音をクライアント座標に送信（ボリューム1.0、ピッチ1.0）
            class_2767 soundPacket = new class_2767(
                    challengeCompleteSound,
                    class_3419.field_15250,
                    player.method_23317(), player.method_23318(), player.method_23321(),
                    1.0f, 1.0f,
                    player.method_59922().method_43055()
            );
            player.field_13987.method_14364(soundPacket);
        }
    }

    /**
     * 現在の挑戦モードの状態取得
     */
    public static ChallengeState getState() {
        // This is the in-memory state, which matches the stored data only after onServerStarted
        // has run.
        return state;
    }

    /**
     * 現在の経過秒数取得
     */
    public static int getElapsedSeconds() {
        // Counts whole seconds and advances only while ACTIVE, one step every twenty server ticks.
        return elapsedSeconds;
    }
}
