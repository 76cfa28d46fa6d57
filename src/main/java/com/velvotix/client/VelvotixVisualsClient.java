package com.velvotix.client;

import com.velvotix.client.gui.features.DynamicIslandManager;
import com.velvotix.client.gui.features.DynamicIslandRenderer;
import com.velvotix.client.gui.features.RadialSwapMenu;
import com.velvotix.client.gui.features.SettingsManager;
import com.velvotix.client.gui.features.ShapeRenderer;
import com.velvotix.client.gui.features.StatusEffectsRenderer;
import com.velvotix.client.gui.menus.MainMenu;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderEvents;
import net.minecraft.class_310;

import org.lwjgl.glfw.GLFW;

/**
 * Клиентская часть мода VelvotixVisuals.
 * Здесь происходит рендеринг HUD - элементов (Dynamic Island, эффекты, радиальное меню),
 * рендеринг фигур в мире и обработка нажатия клавиши меню.
 */
public class VelvotixVisualsClient implements ClientModInitializer {

	/**
	 * Assigned in onInitializeClient before the world-render callback that uses it is registered.
	 */
	private ShapeRenderer shapeRenderer;
	/**
	 * True while the menu key was seen held on an earlier checked tick, so holding it opens the
	 * menu only once. It only changes while no screen is open, so releasing the key inside the menu
	 * leaves it true until the key is next seen up in game.
	 */
	private boolean keyPressed = false;

	/**
	 * SettingsManager.init runs before any callback is registered, so the first tick and frame
	 * already read loaded settings.
	 */
	@Override
	public void onInitializeClient() {
		System.out.println("VelvotixVisuals Recode загружен!");

		// Инициализация менеджера настроек
		SettingsManager.init();

		// Создание рендерера фигур
		shapeRenderer = new ShapeRenderer();

		// ─── События подключения к серверу ─────────────────────────────────────
		ClientPlayConnectionEvents.JOIN.register((handler, sender, client) -> {
			// The address's toString goes unchanged into the welcome notification text.
			String serverIp = handler.method_48296().method_10755().toString();
			DynamicIslandManager.onJoinServer(serverIp);
		});

		// ─── Регистрация рендеринга HUD ───────────────────────────────────────
		HudRenderCallback.EVENT.register((drawContext, tickCounter) -> {
			class_310 client = class_310.method_1551();
			if (client.field_1724 == null) return;  // не в игре

			// Размеры экрана
			int w = client.method_22683().method_4486();
			int h = client.method_22683().method_4502();
			float tickDelta = tickCounter.method_60637(false);

			// 1. Рендерим уведомления Dynamic Island
			DynamicIslandRenderer.render(drawContext, w, h, tickDelta);

			// 2. Рендерим эффекты зелий
			StatusEffectsRenderer.render(drawContext, w, h);

			// 3. Радиальное меню (рисуем поверх всего)
			int mouseX = (int) (client.field_1729.method_1603() *
					w /
					client.method_22683().method_4480());
			// The cursor is scaled by the HUD size over the method_4480/method_4507 size, then
			// truncated. Example: 540 * 270 / 1080 = 135.
			int mouseY = (int) (client.field_1729.method_1604() *
					h /
					client.method_22683().method_4507());

			// Drawn after the island and effects so it ends up on top of them.
			RadialSwapMenu.render(drawContext, w, h, mouseX, mouseY);
		});

		// ─── Обработка событий клиентского тика ───────────────────────────────
		// Вызывается каждый тик (1/20 секунды), используется для обновления состояния
		ClientTickEvents.END_CLIENT_TICK.register(client -> {
			// Both updates are skipped without a player, so notification timers stop counting
			// while out of game.
			if (client == null || client.field_1724 == null) return;

			// Обновление уведомлений Dynamic Island
			DynamicIslandManager.tickEffects();

			// Обновление состояния радиального меню
			RadialSwapMenu.updateState(client.method_22683().method_4490());
		});

		// ─── Рендеринг фигур в мире ───────────────────────────────────────────
		// Вызывается в конце рендеринга мира
		WorldRenderEvents.LAST.register(context -> {
			// Shapes draw only with a player present and Server Helper enabled. The player's
			// method_19538 result goes to renderAll.
			if (class_310.method_1551().field_1724 != null &&
					SettingsManager.isServerHelperEnabled()) {
				shapeRenderer.renderAll(
						class_310.method_1551().field_1724.method_19538());
			}
		});

		// ─── Обработка нажатия клавиши меню (открытие главного меню) ──────────
		ClientTickEvents.END_CLIENT_TICK.register(client -> {
			// Проверка: мы в игре и не открыт другой GUI экран
			if (client.field_1755 == null && client.field_1724 != null) {
				// The menu key follows the swap key's letter rule; anything else keeps R.
				int keyCode = RadialSwapMenu.letterKeyCode(SettingsManager.getMenuKey(), GLFW.GLFW_KEY_R);
				// Проверка нажатия клавиши меню через GLFW
				boolean isPressed = GLFW.glfwGetKey(
						client.method_22683().method_4490(),
						keyCode) == GLFW.GLFW_PRESS;

				// Одиночное срабатывание при нажатии (не при удержании)
				if (isPressed && !keyPressed) {
					keyPressed = true;
					// field_1755 is null here because of the check above, so MainMenu always gets
					// null as its parent.
					client.method_1507(
							new MainMenu(client.field_1755));   // открыть главное меню
				} else if (!isPressed) {
					keyPressed = false;   // сброс при отпускании клавиши
				}
			}
		});
	}
}
