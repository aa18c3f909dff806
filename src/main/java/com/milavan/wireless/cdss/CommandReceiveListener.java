package com.milavan.wireless.cdss;

import java.util.ArrayList;

/**
 * Server commands: plain commands, and the re-init command that asks to clear a topic's data.
 */
public interface CommandReceiveListener {

    void onCommandReceive(ArrayList<String> commands);

    boolean onClearDataCommand(String topic);
}
