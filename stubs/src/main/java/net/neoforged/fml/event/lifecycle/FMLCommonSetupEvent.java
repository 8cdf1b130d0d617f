// Stand-in for NeoForge 21.1's FMLCommonSetupEvent (not the real loader): posted on the mod bus after registration.
package net.neoforged.fml.event.lifecycle;

import net.neoforged.bus.api.Event;

public class FMLCommonSetupEvent extends Event {}
