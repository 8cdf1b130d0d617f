/*
 * Shows a centred text field pre-filled with the block entity's temperature reduction and an
 * Accept button. On Accept, the text is parsed as a double and sent to the server as a
 * `set_pressure_relief_value` command carrying the block position, and then the container closes.
 * `init` builds both widgets and keeps the field in `valueInput`, which the button callback reads
 * later. `render` draws its own title and label and then every registered widget by hand, because
 * `renderBg` paints no texture.
 */
package com.galnorel.client;

import com.galnorel.menu.PressureReliefMenu;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.components.Renderable;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

/**
 * Screen for modifying pressure relief block temperature reduction value.
 * Provides an EditBox for input and an Accept button to set the value.
 */
public class PressureReliefScreen extends AbstractSensorScreen<PressureReliefMenu> {
    /**
     * Assigned in `init`; the Accept callback reads it, so it only holds a widget once `init` has
     * run.
     */
    private EditBox valueInput;

    public PressureReliefScreen(PressureReliefMenu menu, Inventory playerInventory, Component title) {
        super(menu, playerInventory, title);
    }

    @Override
    protected void init() {
        super.init();

        // Layout is relative to the screen centre: the field sits at `centerY` and the button 30
        // pixels below it, both 100 wide and starting 50 left of centre so they are horizontally
        // centred.
        int centerX = this.width / 2;
        int centerY = this.height / 2;

        // Create EditBox for temperature reduction value input
        valueInput = new EditBox(this.font, centerX - 50, centerY, 100, 20, Component.literal("Temperature Reduction"));
        // Seeds the field from the menu's block entity, so reopening the screen shows the stored
        // value rather than a blank box.
        valueInput.setValue(String.valueOf(this.menu.getBlockEntity().getTemperatureReduction()));
        valueInput.setResponder(this::onValueChanged);
        this.addRenderableWidget(valueInput);

        // Create Accept button
        this.addRenderableWidget(Button.builder(Component.literal("Accept"), (button) -> {
            try {
                // Text such as "2.5" or "1e1" parses, and for a block at (10, 64, -3) with input 2
                // the command sent is "set_pressure_relief_value 10 64 -3 2.0", because the double
                // is concatenated. Empty or non-numeric text throws here, so nothing is sent and
                // the catch restores the stored value.
                double value = Double.parseDouble(valueInput.getValue());

                // Send command to set the value
                this.minecraft.player.connection.sendCommand("set_pressure_relief_value " +
                    this.menu.getBlockEntity().getBlockPos().getX() + " " +
                    this.menu.getBlockEntity().getBlockPos().getY() + " " +
                    this.menu.getBlockEntity().getBlockPos().getZ() + " " + value);

                // Close the screen
                this.minecraft.player.closeContainer();
            } catch (NumberFormatException e) {
                // Invalid input, reset to current value
                valueInput.setValue(String.valueOf(this.menu.getBlockEntity().getTemperatureReduction()));
            }
        }).bounds(centerX - 50, centerY + 30, 100, 20).build());
    }

    private void onValueChanged(String value) {
        // Validate that it's a valid number
        try {
            Double.parseDouble(value);
        } catch (NumberFormatException e) {
        }
    }

    @Override
    protected void renderBg(GuiGraphics guiGraphics, float partialTick, int mouseX, int mouseY) {
        // No background texture
    }

    @Override
    public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        // Paints the screen backdrop first so that text and widgets drawn after it stay on top.
        this.renderBackground(guiGraphics, mouseX, mouseY, partialTick);

        // Draw title
        int centerX = this.width / 2;
        int centerY = this.height / 2;

        Component title = Component.literal("Pressure Relief Block");
        // Centres text by subtracting half its pixel width from the screen centre; the title sits
        // 50 pixels above centre.
        guiGraphics.drawString(this.font, title, centerX - this.font.width(title) / 2, centerY - 50, 0xFFFFFF);

        // Draw description
        Component description = Component.literal("Temperature Reduction:");
        // The label goes 20 pixels above centre, just over the field.
        guiGraphics.drawString(this.font, description, centerX - this.font.width(description) / 2, centerY - 20, 0xFFFFFF);

        // Render all widgets
        for (Renderable widget : this.renderables) {
            // `super.render` is never called, so this loop is what makes the field and the Accept
            // button visible.
            widget.render(guiGraphics, mouseX, mouseY, partialTick);
        }
    }
}
