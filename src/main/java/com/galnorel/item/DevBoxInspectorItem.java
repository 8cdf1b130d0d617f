/*
 * Server-side inspection tool: when a sneaking player uses it, it picks the block in front of
 * them, branches on the block's type and sends chat lines describing a pressure box, a station
 * link or a sensor reading. The use method chooses the branch and the position, and the three
 * private senders only format and send messages. Box data comes from PressureBoxManager by
 * position, while station and sensor data come from the block entity at the clicked position.
 */
package com.galnorel.item;

import com.galnorel.block.ModBlocks;
import com.galnorel.block.entity.PressureSensorBlockEntity;
import com.galnorel.block.entity.StationBlockEntity;
import com.galnorel.block.entity.TemperatureSensorBlockEntity;
import com.galnorel.pressure.box.PressureBox;
import com.galnorel.pressure.box.PressureBoxManager;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;

/**
 * Narzędzie deweloperskie do inspekcji klatek ciśnieniowych
 * Shift + RMB na kratkę metalową pokazuje szczegółowe informacje o klatce
 */
public class DevBoxInspectorItem extends Item {
    
    /**
     * Stack size 1 is the only property set.
     */
    public DevBoxInspectorItem() {
        super(new Properties().stacksTo(1));
    }
    
    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        ItemStack itemstack = player.getItemInHand(hand);
        
        // Only the server with a sneaking player acts; on the client or without sneaking, control
        // falls through to the final success and no message is sent.
        if (!level.isClientSide() && player.isShiftKeyDown()) {
            // Pobierz blok, na który patrzy gracz
            HitResult hitResult = player.pick(5.0D, 0.0F, false);
            // pick reaches 5 blocks with partial tick 0 and ignores fluids; a miss is not a
            // BlockHitResult, so the position becomes the block containing the ray's end point,
            // which usually lands in the final else branch.
            BlockPos targetPos = hitResult instanceof BlockHitResult blockHit
                    ? blockHit.getBlockPos()
                    : BlockPos.containing(hitResult.getLocation());
            BlockState targetState = level.getBlockState(targetPos);
            
            // Sprawdź czy to nie jest uran - pozwól uranowi działać normalnie
            if (targetState.is(ModBlocks.URANIUM.get())) {
                // Uranium returns pass so the interaction is not consumed and can continue; every
                // other handled block returns success.
                return InteractionResultHolder.pass(itemstack);
            }
            
            // Sprawdź czy to kratka metalowa
            if (targetState.is(ModBlocks.PRESSURE_RESISTANT_METAL.get())) {
                // A metal block outside any detected box gets the error line and then reaches the
                // final success, so a use on metal returns success either way.
                PressureBox box = PressureBoxManager.getBoxAt(level, targetPos);
                if (box != null) {
                    sendBoxInfo(player, box, targetPos);
                    return InteractionResultHolder.success(itemstack);
                } else {
                    player.sendSystemMessage(Component.literal("§cTen blok nie jest częścią wykrytej klatki ciśnieniowej!"));
                }
            }
            // Sprawdź czy to blok stacji
            else if (targetState.is(ModBlocks.FLUID_INTAKE.get())) {
                // The label is a fixed string chosen here, not read from the block; all three
                // station blocks share sendConnectionInfo.
                sendConnectionInfo(level, player, targetPos, "Fluid Intake");
                return InteractionResultHolder.success(itemstack);
            }
            else if (targetState.is(ModBlocks.STEAM_SEPARATOR.get())) {
                sendConnectionInfo(level, player, targetPos, "Steam Separator");
                return InteractionResultHolder.success(itemstack);
            }
            else if (targetState.is(ModBlocks.TURBINE.get())) {
                sendConnectionInfo(level, player, targetPos, "Turbine");
                return InteractionResultHolder.success(itemstack);
            }
            // Sprawdź czy to czujnik temperatury
            else if (targetState.is(ModBlocks.TEMPERATURE_SENSOR.get())) {
                // The boolean tells sendSensorInfo which block entity type to expect: true for
                // temperature, false for pressure.
                sendSensorInfo(level, player, targetPos, "Temperature Sensor", true);
                return InteractionResultHolder.success(itemstack);
            }
            // Sprawdź czy to czujnik ciśnienia
            else if (targetState.is(ModBlocks.PRESSURE_SENSOR.get())) {
                sendSensorInfo(level, player, targetPos, "Pressure Sensor", false);
                return InteractionResultHolder.success(itemstack);
            }
            else {
                // Any other block only gets this hint; nothing in the world changes.
                player.sendSystemMessage(Component.literal("§cMusisz kliknąć na blok ściany klatki (pressure_resistant_metal) lub blok systemu rur!"));
            }
        }
        
        // Client side, non-sneaking and unmatched or boxless cases all end here with success.
        return InteractionResultHolder.success(itemstack);
    }
    
    /**
     * Sends a header and ten lines, all values read from box; leak percentage, pump pressure,
     * temperature and calculated pressure are formatted to two decimals, so 3.14159 prints as
     * 3.14.
     */
    private void sendBoxInfo(Player player, PressureBox box, BlockPos clickedPos) {
        player.sendSystemMessage(Component.literal("§6=== DIAGNOSTYKA KLATKI CIŚNIENIOWEJ ==="));
        player.sendSystemMessage(Component.literal("§eWymiary: §f" + box.getWidth() + "x" + box.getHeight() + "x" + box.getDepth()));
        player.sendSystemMessage(Component.literal("§eMin Pos: §f" + box.getMinPos()));
        player.sendSystemMessage(Component.literal("§eMax Pos: §f" + box.getMaxPos()));
        player.sendSystemMessage(Component.literal("§eObjętość: §f" + box.getVolume() + " bloków³"));
        player.sendSystemMessage(Component.literal("§eUbytki: §f" + box.getLeakCount() + " bloków"));
        player.sendSystemMessage(Component.literal("§eNieszczelność: §f" + String.format("%.2f", box.getLeakPercentage()) + "%"));
        player.sendSystemMessage(Component.literal("§eCiśnienie (pump): §f" + String.format("%.2f", box.getBars()) + " bar"));
        player.sendSystemMessage(Component.literal("§eTemperatura: §f" + String.format("%.2f", box.getTemperature()) + "°C"));
        player.sendSystemMessage(Component.literal("§eCiśnienie (całkowite): §f" + String.format("%.2f", box.getCalculatedBars()) + " bar"));
        // Shows the green closed label when isValid is true and the red open label otherwise.
        player.sendSystemMessage(Component.literal("§eStatus: §f" + (box.isValid() ? "§aZAMKNIĘTA" : "§cOTWARTA")));
    }
    
    /**
     * Reports the station linked to a station block entity; if the position holds any other block
     * entity or none, only the error line follows the header.
     */
    private void sendConnectionInfo(Level level, Player player, BlockPos pos, String blockType) {
        player.sendSystemMessage(Component.literal("§6=== INFO POŁĄCZEŃ: " + blockType + " ==="));
        player.sendSystemMessage(Component.literal("§ePozycja bloku: §f" + pos));
        
        // Sprawdź czy blok ma połączoną stację
        if (level.getBlockEntity(pos) instanceof StationBlockEntity stationEntity) {
            BlockPos connectedPos = stationEntity.getConnectedStationPos();
            if (connectedPos != null) {
                BlockState connectedState = level.getBlockState(connectedPos);
                // Block.toString gives the block's debug text, not a translated name.
                String stationType = connectedState.getBlock().toString();
                player.sendSystemMessage(Component.literal("§aPołączony z: §f" + stationType + " §7na pozycji: §f" + connectedPos));
            } else {
                player.sendSystemMessage(Component.literal("§cBrak połączonej stacji!"));
            }
        } else {
            player.sendSystemMessage(Component.literal("§cTo nie jest stacja!"));
        }
    }
    
    /**
     * The block entity is read only when its type agrees with the flag: a temperature sensor only
     * when isTemperatureSensor is true, a pressure sensor only when it is false; a mismatch or a
     * missing entity gives the error line.
     */
    private void sendSensorInfo(Level level, Player player, BlockPos pos, String sensorType, boolean isTemperatureSensor) {
        player.sendSystemMessage(Component.literal("§6=== INFO CZUJNIKA: " + sensorType + " ==="));
        player.sendSystemMessage(Component.literal("§ePozycja bloku: §f" + pos));
        
        // Sprawdź czy to czujnik temperatury i pobierz jego multiplier
        if (level.getBlockEntity(pos) instanceof TemperatureSensorBlockEntity tempSensor && isTemperatureSensor) {
            // The multiplier is printed as degrees per signal step and the redstone value over 15.
            double multiplier = tempSensor.getSignalMultiplier();
            double temperature = tempSensor.getTemperature();
            int redstone = tempSensor.getRedstoneSignal();
            player.sendSystemMessage(Component.literal("§eWspółczynnik sygnału: §f" + multiplier + " °C/sygnał"));
            player.sendSystemMessage(Component.literal("§eWykryta temperatura: §f" + String.format("%.2f", temperature) + " °C"));
            player.sendSystemMessage(Component.literal("§eAktualny sygnał redstone: §f" + redstone + "/15"));
        }
        // Sprawdź czy to czujnik ciśnienia i pobierz jego multiplier
        else if (level.getBlockEntity(pos) instanceof PressureSensorBlockEntity pressureSensor && !isTemperatureSensor) {
            // Same three readings for a pressure sensor, with the multiplier in bar per signal
            // step.
            double multiplier = pressureSensor.getSignalMultiplier();
            double pressure = pressureSensor.getPressure();
            int redstone = pressureSensor.getRedstoneSignal();
            player.sendSystemMessage(Component.literal("§eWspółczynnik sygnału: §f" + multiplier + " barów/sygnał"));
            player.sendSystemMessage(Component.literal("§eWykryte ciśnienie: §f" + String.format("%.2f", pressure) + " bar"));
            player.sendSystemMessage(Component.literal("§eAktualny sygnał redstone: §f" + redstone + "/15"));
        } else {
            player.sendSystemMessage(Component.literal("§cNie udało się odczytać danych czujnika!"));
        }
    }

    /**
     * Adds the same two tooltip lines whatever the stack, context or flag.
     */
    @Override
    public void appendHoverText(ItemStack pStack, TooltipContext pContext, List<Component> pTooltip, TooltipFlag pTooltipFlag) {
        pTooltip.add(Component.literal("§7Narzędzie deweloperskie do inspekcji").withStyle(ChatFormatting.GRAY));
        pTooltip.add(Component.literal("§7Shift + RMB na kratkę/uran aby uzyskać informacje").withStyle(ChatFormatting.DARK_GRAY));
    }
}
