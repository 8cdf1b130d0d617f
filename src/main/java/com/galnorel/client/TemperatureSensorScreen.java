/*
 * Shows a centred field holding the temperature sensor's signal multiplier and an Accept button
 * that submits it. The `onMultiplierChanged` responder resets any negative entry to "1.0" while
 * typing. Accept parses the text and sends a `set_sensor_multiplier` command with the block
 * coordinates and the word "temperature", then closes the container. It mirrors the pressure
 * sensor screen, differing only in the trailing command word and the displayed text. `init` must
 * run before either callback, since both use the field it stores.
 */
package com.galnorel.client;

import com.galnorel.menu.TemperatureSensorMenu;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.components.Renderable;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

/**
 * Screen for modifying temperature sensor signal multiplier.
 * Provides an EditBox for input and an Accept button to set the multiplier.
 */
public class TemperatureSensorScreen extends AbstractSensorScreen<TemperatureSensorMenu> {
    /**
     * Set in `init` and read later by both the edit responder and the Accept callback.
     */
    private EditBox multiplierInput;

    public TemperatureSensorScreen(TemperatureSensorMenu menu, Inventory playerInventory, Component title) {
        super(menu, playerInventory, title);
    }

    @Override
    protected void init() {
        super.init();

        // Everything is positioned from the screen centre: the field at `centerY` and the button
        // 30 pixels lower, each 100 wide starting 50 left of centre.
        int centerX = this.width / 2;
        int centerY = this.height / 2;

        // Create EditBox for multiplier input
        multiplierInput = new EditBox(this.font, centerX - 50, centerY, 100, 20, Component.literal("Multiplier"));
        // Pre-fills the current multiplier from the block entity, so opening and accepting without
        // edits keeps the value.
        multiplierInput.setValue(String.valueOf(this.menu.getBlockEntity().getSignalMultiplier()));
        // The responder fires on each edit, which is how negative input is blocked before
        // submission.
        multiplierInput.setResponder(this::onMultiplierChanged);
        this.addRenderableWidget(multiplierInput);

        // Create Accept button
        this.addRenderableWidget(Button.builder(Component.literal("Accept"), (button) -> {
            try {
                // Input like "1.5" at block (0, 60, 0) sends "set_sensor_multiplier 0 60 0 1.5
                // temperature". Unparseable or empty text throws, so nothing is sent, the catch
                // puts the stored value back, and the screen stays open.
                double multiplier = Double.parseDouble(multiplierInput.getValue());

                // Send command to set multiplier
                this.minecraft.player.connection.sendCommand("set_sensor_multiplier " +
                    this.menu.getBlockEntity().getBlockPos().getX() + " " +
                    this.menu.getBlockEntity().getBlockPos().getY() + " " +
                    this.menu.getBlockEntity().getBlockPos().getZ() + " " + multiplier + " temperature");

                // Close the screen
                this.minecraft.player.closeContainer();
            } catch (NumberFormatException e) {
                // Invalid input, reset to current value
                multiplierInput.setValue(String.valueOf(this.menu.getBlockEntity().getSignalMultiplier()));
            }
        }).bounds(centerX - 50, centerY + 30, 100, 20).build());
    }

    /**
     * "-3" becomes "1.0", while text that cannot yet parse, such as "-" or ".", is left untouched
     * because the exception is ignored.
     */
    private void onMultiplierChanged(String value) {
        // Validate that it's not negative; a zero may begin a fraction such as 0.5
        try {
            double multiplier = Double.parseDouble(value);
            if (multiplier < 0) {
                // Any re-entry of the responder sees "1.0", which is non-negative, so it ends
                // there.
                multiplierInput.setValue("1.0"); // Default
            }
        } catch (NumberFormatException e) {
        }
    }

    @Override
    protected void renderBg(GuiGraphics guiGraphics, float partialTick, int mouseX, int mouseY) {
        // No background texture
    }

    @Override
    public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        // Painting the backdrop first keeps it underneath the text and widgets.
        this.renderBackground(guiGraphics, mouseX, mouseY, partialTick);

        // Draw title
        int centerX = this.width / 2;
        int centerY = this.height / 2;

        Component title = Component.literal("Temperature Sensor");
        // Centres the title 50 pixels above the middle by offsetting half its measured width.
        guiGraphics.drawString(this.font, title, centerX - this.font.width(title) / 2, centerY - 50, 0xFFFFFF);

        // Draw description
        Component description = Component.literal("Degrees per signal:");
        // The label is placed 20 pixels above centre, right over the field.
        guiGraphics.drawString(this.font, description, centerX - this.font.width(description) / 2, centerY - 20, 0xFFFFFF);

        // Render all widgets
        for (Renderable widget : this.renderables) {
            // `super.render` is skipped, so this loop alone draws the field and the button.
            widget.render(guiGraphics, mouseX, mouseY, partialTick);
        }
    }
}
