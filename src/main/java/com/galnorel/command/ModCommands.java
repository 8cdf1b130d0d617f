/*
 * Registers this mod's commands. Through `@EventBusSubscriber`, the static `@SubscribeEvent`
 * method runs when NeoForge posts RegisterCommandsEvent, and it passes the event's dispatcher to
 * each command class's static register method in turn.
 */
package com.galnorel.command;

import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.RegisterCommandsEvent;

@EventBusSubscriber
public class ModCommands {

    @SubscribeEvent
    public static void onRegisterCommands(RegisterCommandsEvent event) {
        // All calls share the same dispatcher, and each adds its command tree to it.
        InspectBlockCommand.register(event.getDispatcher());
        ScanPhysicalBlocksCommand.register(event.getDispatcher());
        DebugPhysicalEntitiesCommand.register(event.getDispatcher());
        DebugSubLevelsCommand.register(event.getDispatcher());
        SetBlockSizeCommand.register(event.getDispatcher());
        SetPumpSpeedCommand.register(event.getDispatcher());
        SetTurbineSpeedCommand.register(event.getDispatcher());
        SetSensorMultiplierCommand.register(event.getDispatcher());
        CheckRadiationCommand.register(event.getDispatcher());
        SetStationConnectionCommand.register(event.getDispatcher());
        SetPressureReliefValueCommand.register(event.getDispatcher());
        SetUraniumPlayerDistanceCommand.register(event.getDispatcher());
    }
}
