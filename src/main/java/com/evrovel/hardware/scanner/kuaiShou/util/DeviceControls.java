package com.evrovel.hardware.scanner.kuaiShou.util;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/**
 * MTK GPIO 控制（/sys/class/misc/mtgpio/pin）：写 "-wdout&lt;pin&gt; 1" 给该脚供电，"0" 断电
 */
public class DeviceControls {
    private final BufferedWriter ctrlFile;

    public DeviceControls(String path) throws IOException {
        ctrlFile = new BufferedWriter(new FileWriter(new File(path), false));
    }

    public void PowerOnDevice(int gpio) {
        write("-wdout" + gpio + " 1");
    }

    public void PowerOffDevice(int gpio) {
        write("-wdout" + gpio + " 0");
    }

    private void write(String command) {
        try {
            ctrlFile.write(command);
            ctrlFile.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
