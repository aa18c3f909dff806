package com.pelrofen.idcardscan.sdk;

import java.io.Serializable;

/**
 * Text lines read from an ID card. Front side (cardTypeZero): 0 name, 1 sex, 2 nation, 3 birth
 * date, 4 address, 5 ID number; back side: 7 issuing authority, 14 validity.
 */
public class ResultData implements Serializable {
    private boolean cardTypeZero;
    private String line0Text;
    private String line1Text;
    private String line2Text;
    private String line3Text;
    private String line4Text;
    private String line5Text;
    private String line7Text;
    private String line14Text;
    private String imagePath;
    private String itemImagePath;
    private int rotateAngle;

    public void setCardTypeZero(boolean cardTypeZero) {
        this.cardTypeZero = cardTypeZero;
    }

    public boolean isCardTypeZero() {
        return cardTypeZero;
    }

    public String getImagePath() {
        return imagePath;
    }

    public String getLine0Text() {
        return line0Text;
    }

    public void setLine0Text(String line0Text) {
        this.line0Text = line0Text;
    }

    public void setLine1Text(String line1Text) {
        this.line1Text = line1Text;
    }

    public void setLine2Text(String line2Text) {
        this.line2Text = line2Text;
    }

    public void setLine3Text(String line3Text) {
        this.line3Text = line3Text;
    }

    public void setLine4Text(String line4Text) {
        this.line4Text = line4Text;
    }

    public String getLine5Text() {
        return line5Text;
    }

    public void setLine5Text(String line5Text) {
        this.line5Text = line5Text;
    }

    public void setLine7Text(String line7Text) {
        this.line7Text = line7Text;
    }

    public void setLine14Text(String line14Text) {
        this.line14Text = line14Text;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public void setItemImagePath(String itemImagePath) {
        this.itemImagePath = itemImagePath;
    }

    public void setRotateAngle(int rotateAngle) {
        this.rotateAngle = rotateAngle;
    }
}
