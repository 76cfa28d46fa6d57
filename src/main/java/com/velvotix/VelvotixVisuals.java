package com.velvotix;

import net.fabricmc.api.ModInitializer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Основной класс мода VelvotixVisuals.
 * Выполняет инициализацию мода при запуске игры.
 */
public class VelvotixVisuals implements ModInitializer {
	
	/**
	 * Идентификатор мода
	 */
	public static final String MOD_ID = "velvotix-visuals";

	/**
	 * Логгер для вывода информации в консоль
	 */
	public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

	/**
	 * Этот метод вызывается при запуске игры.
	 */
	@Override
	public void onInitialize() {
		// Only logs a line. HUD, world rendering and key handling are all registered by the client
		// initializer.
		LOGGER.info("VelvotixVisuals загружен!");
	}
}
