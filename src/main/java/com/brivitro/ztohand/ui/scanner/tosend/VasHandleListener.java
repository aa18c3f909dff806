package com.brivitro.ztohand.ui.scanner.tosend;

import com.brivitro.ztohand.ui.scanner.vas.entity.Vas;

import java.util.List;

/**
 * Takes the value-added-service list of the bills being checked (VasHandleFactory.getVasHandler),
 * once the prompts for it are done. getData/setData hold the bills of the check.
 */
public interface VasHandleListener {

    void handle(List<Vas> vas);

    String[] getData();

    void setData(String[] bills);
}
