// Stand-in for Forge's FMLPreInitializationEvent: the mod's logger and suggested config file.
package net.minecraftforge.fml.common.event;

import java.io.File;

import org.apache.logging.log4j.Logger;

public class FMLPreInitializationEvent {

    private final Logger modLog;
    private final File configFile;

    public FMLPreInitializationEvent(Logger modLog, File configFile) {
        this.modLog = modLog;
        this.configFile = configFile;
    }

    public Logger getModLog() {
        return modLog;
    }

    public File getSuggestedConfigurationFile() {
        return configFile;
    }
}
