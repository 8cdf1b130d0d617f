// Stand-in console actions for the client screen (not the real game client): screen, type, press.
package host;

import java.util.Arrays;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.components.Renderable;
import net.minecraft.client.gui.screens.Screen;

public final class ClientConsole {
    // screen: what the open screen draws; type <text>: into its first text box; press <label>: that button.
    public static boolean handle(String[] words) {
        String action = words[0], text = String.join(" ", Arrays.copyOfRange(words, 1, words.length));
        if (!action.equals("screen") && !action.equals("type") && !action.equals("press")) return false;
        Screen screen = Minecraft.getInstance().screen;
        GuiGraphics graphics = new GuiGraphics();
        if (screen == null) System.out.println("No screen open");
        else if (action.equals("screen")) screen.render(graphics, 0, 0, 0);
        else if (!act(screen, action.equals("type"), text, graphics))
            System.out.println(action.equals("type") ? "Error: the screen has no text box" : "Error: no button '" + text + "'");
        graphics.lines.forEach(System.out::println);
        return true;
    }

    private static boolean act(Screen screen, boolean type, String text, GuiGraphics graphics) {
        for (Renderable widget : screen.renderables) {
            if (type && widget instanceof EditBox box) {
                box.setValue(text);
                box.render(graphics, 0, 0, 0);
                return true;
            }
            if (!type && widget instanceof Button button && button.getMessage().getString().equals(text)) {
                button.onPress();
                return true;
            }
        }
        return false;
    }
}
