/*
 * Names of the build types, kept as string constants.
 */
package com.brivitro.base.utils;

public interface AppBuildType {
    String DEBUG = "debug";
    String DEV = "dev";
    String QA = "qa";
    String STAGE = "stage";
    String SIT = "sit";
    String RELEASE = "release";
}
