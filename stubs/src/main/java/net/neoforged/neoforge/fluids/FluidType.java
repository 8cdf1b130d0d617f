// Stand-in for NeoForge 21.1's FluidType (not the real NeoForge): only the temperature, 300 K unless set.
package net.neoforged.neoforge.fluids;

public class FluidType {
    private final int temperature;

    public FluidType(Properties properties) { temperature = properties.temperature; }

    public int getTemperature() { return temperature; }

    public static final class Properties {
        private int temperature = 300;

        public static Properties create() { return new Properties(); }

        public Properties temperature(int temperature) { this.temperature = temperature; return this; }
    }
}
