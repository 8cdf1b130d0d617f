package com.galnorel.data;

/**
 * Holds the current turbine shaft speed.
 */
public class TurbineSpeedData {
    /**
     * One static value for the whole process, shared by every caller; any float is stored
     * unchanged, with no range check.
     */
    private static float shaftSpeed = 1024.0f;
    
    /**
     * Gets the current shaft speed at turbine axis level.
     * @return Shaft speed
     */
    public static float getShaftSpeed() {
        return shaftSpeed;
    }
    
    /**
     * Sets the current shaft speed at turbine axis level.
     * @param speed Shaft speed
     */
    public static void setShaftSpeed(float speed) {
        shaftSpeed = speed;
    }
}
