/*
 * Declares int status codes as constants whose names spell out their own values. The values cover
 * negative codes, zero, single digits, the 100s, the 200s and the 10010s.
 */
package com.brivitro.framework.voip;

/**
 * Fields of an interface are implicitly public, static and final, so any class implementing it can
 * use these names unqualified.
 */
public interface StatusCodes {
    int CODE_202 = 202;
    int CODE_203 = 203;
    int CODE_204 = 204;
    int CODE_205 = 205;
    int CODE_206 = 206;
    int CODE_207 = 207;
    int CODE_208 = 208;
    int CODE_209 = 209;
    int CODE_210 = 210;
    int CODE_211 = 211;
    int CODE_224 = 224;
    int CODE_222 = 222;
    int CODE_223 = 223;
    /**
     * Shares the value 224 with CODE_224, so a comparison cannot tell them apart, and they cannot
     * both label cases of one switch.
     */
    int CODE_224_REPEATED = 224;
    int CODE_1 = 1;
    int CODE_2 = 2;
    int CODE_3 = 3;
    int CODE_4 = 4;
    int CODE_5 = 5;
    int CODE_6 = 6;
    int CODE_7 = 7;
    int CODE_8 = 8;
    int CODE_9 = 9;
    int CODE_10010 = 10010;
    int CODE_10011 = 10011;
    int CODE_10012 = 10012;
    int CODE_0 = 0;
    int CODE_10013 = 10013;
    int CODE_MINUS_1 = -1;
    int CODE_MINUS_2 = -2;
    int CODE_MINUS_3 = -3;
    int CODE_MINUS_4 = -4;
    int CODE_MINUS_5 = -5;
    int CODE_MINUS_6 = -6;
    int CODE_MINUS_7 = -7;
    int CODE_MINUS_8 = -8;
    int CODE_MINUS_11 = -11;
    int CODE_MINUS_100 = -100;
    int CODE_MINUS_101 = -101;
    int CODE_100 = 100;
    int CODE_101 = 101;
    int CODE_102 = 102;
    int CODE_103 = 103;
    int CODE_104 = 104;
    int CODE_105 = 105;
    int CODE_106 = 106;
    int CODE_107 = 107;
    int CODE_108 = 108;
    int CODE_109 = 109;
    int CODE_110 = 110;
    int CODE_111 = 111;
    int CODE_200 = 200;
    int CODE_201 = 201;
}
