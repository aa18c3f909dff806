/*
 * Holds a nullable list of integers under vas; @Keep stops code shrinking from removing or
 * renaming the class and its members.
 */
package com.brivitro.voip.core;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class VoipEscapeBean {

    private List<Integer> vas;


    public List<Integer> getVas() {
        return vas;
    }

    public void setVas(List<Integer> vas) {
        this.vas = vas;
    }


    @Override
    public String toString() {
        return "VoipEscapeBean{" +
                "vas=" + vas +
                '}';
    }

}
