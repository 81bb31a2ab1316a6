/*
 * Wires the mod into four server events: startup, the end of each tick, a living entity's death
 * and a player joining. Each one goes to a static handler in BossScoreboardManager, which holds
 * all challenge state. It also offers a helper that builds namespaced identifiers under MOD_ID.
 */
package com.example;

import com.example.scoreboard.BossScoreboardManager;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.class_2960;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ExampleMod implements ModInitializer {
	/**
	 * Also used as the logger name and as the namespace of every identifier that id() builds.
	 */
	public static final String MOD_ID = "hardcore_boss_challenge";
	public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

	@Override
	public void onInitialize() {
		LOGGER.info("Initializing Hardcore Challenge Boss Scoreboard Mod (Minecraft 1.21.1)...");

		// 1. サーバー起動時（ワールドロード後）の処理を登録
		ServerLifecycleEvents.SERVER_STARTED.register(BossScoreboardManager::onServerStarted);

		// 2. サーバーの毎ティック終了時の処理を登録 (タイトルアニメーション・タイマー更新)
		ServerTickEvents.END_SERVER_TICK.register(BossScoreboardManager::onServerTick);

		// 3. エンティティが死亡した直後の処理を登録
		ServerLivingEntityEvents.AFTER_DEATH.register((entity, damageSource) -> {
			BossScoreboardManager.onEntityDeath(entity);
		});
		
		// 4. プレイヤー参加時の処理を登録
		ServerPlayConnectionEvents.JOIN.register((handler, sender, server) -> {
			// Passes the joining player from the connection handler, together with the server, so
			// the manager can pin the sidebar and message that player.
			BossScoreboardManager.onPlayerJoin(handler.method_32311(), server);
		});

		LOGGER.info("Hardcore Challenge Boss Scoreboard Mod initialized successfully.");
	}

	/**
	 * ID生成ヘルパー (1.21.1対応)
	 */
	public static class_2960 id(String path) {
		// Joins MOD_ID with the given path, so "timer" yields namespace hardcore_boss_challenge
		// and path timer.
		return class_2960.method_60655(MOD_ID, path);
	}
}
