package com.milavan.wireless.cdss.protocol.response;

import java.util.ArrayList;
import java.util.List;

/**
 * Control frame of type 2: the named topics (all when empty) are cleared and initialised again.
 */
public class ReinitCommand extends Command {
    public List<String> topics = new ArrayList<>();
}
